// Stand-in for the Alibaba Cloud (EMAS) push SDK's PopupNotifyClickListener: told the title, summary
// and extras of the notification that opened the activity.
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {

    void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
