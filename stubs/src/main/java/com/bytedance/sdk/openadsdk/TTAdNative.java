// Stand-in for the Pangle ad SDK's ad loader, called members only.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
}
