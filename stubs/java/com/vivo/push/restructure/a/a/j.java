// Stand-in for the vivo push SDK's callback type that a message node is built with; it is the chain
// callback i.
package com.vivo.push.restructure.a.a;

interface j<T> extends i<T> {
}
