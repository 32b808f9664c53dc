// Stand-in for the vivo push SDK's logger: AbstractMessageNode reports caught errors through a(tag, e).
package com.vivo.push.util;

import android.util.Log;

public final class t {

    private t() {
    }

    public static void a(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
