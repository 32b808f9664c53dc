// Stand-in for the vivo push SDK's task wrapper: runs an asynchronous message node on the executor.
package com.vivo.push.restructure.a.a;

final class b implements Runnable {

    private final AbstractMessageNode<?> node;

    b(AbstractMessageNode<?> node) {
        this.node = node;
    }

    @Override
    public void run() {
        node.dispatch();
    }
}
