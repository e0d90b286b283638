// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.network): what the network sniffer last saw of one URL.
package com.meituan.android.common.sniffer.network;

public class NetworkInfo {
    public String url;
    public int statusCode;
    public long duration;
    public long time;
}
