// Stand-in for Meituan's trusted-time SDK (com.meituan.android.time): told whether the network time sync worked.
package com.meituan.android.time;

public interface TrustedTimeCallback {

    void trustedTimeCallBack(boolean success);
}
