// Stand-in for the vivo push SDK's message type that AbstractMessageNode carries through its chain
// (the SDK cannot be had; nothing reads a member of it, so it holds none).
package com.vivo.push.restructure.a;

public class a_2 {
}
