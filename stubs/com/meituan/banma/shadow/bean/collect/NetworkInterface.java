// Stands in for the shadow SDK's count of calls to one network API (its report bean).
package com.meituan.banma.shadow.bean.collect;

public class NetworkInterface {
    public String api;
    public long count;

    public NetworkInterface(String api, long count) {
        this.api = api;
        this.count = count;
    }
}
