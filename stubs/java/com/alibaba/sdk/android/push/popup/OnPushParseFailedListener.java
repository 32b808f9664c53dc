// Stand-in for the Alibaba Cloud (EMAS) push SDK's OnPushParseFailedListener: told when the intent
// that opened the activity carries no push data, or push data that can't be read.
package com.alibaba.sdk.android.push.popup;

import android.content.Intent;

public interface OnPushParseFailedListener {

    void onNotPushData(Intent intent);

    void onParseFailed(Intent intent);
}
