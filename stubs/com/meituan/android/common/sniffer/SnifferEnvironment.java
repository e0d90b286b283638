// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): what the app tells it about the current user.
package com.meituan.android.common.sniffer;

public interface SnifferEnvironment {

    String getUserId();

    String getCityId();
}
