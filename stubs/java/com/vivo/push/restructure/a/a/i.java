// Stand-in for the vivo push SDK's message-chain callback: a(node, message, code) when a node stops
// the chain with a non-zero code, a(message) when the last node has passed it.
package com.vivo.push.restructure.a.a;

interface i<T> {

    void a(AbstractMessageNode<T> node, T message, int code);

    void a(T message);
}
