// Stand-in for the vivo push SDK's shared executor: a() hands out one background executor on which
// asynchronous message nodes run.
package com.vivo.push.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class g {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "vivo-push-node");
        thread.setDaemon(true);
        return thread;
    });

    private g() {
    }

    public static ExecutorService a() {
        return EXECUTOR;
    }
}
