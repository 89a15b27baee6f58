// Stand-in for the Baidu Mobads SDK (not served): an internal holder of the SDK's ad object, which the code
// casts a reflected field value to.
package com.baidu.mobads.sdk.internal;

public class dn {
}
