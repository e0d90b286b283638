// Stand-in for the Tencent navi support class com.tencent.navi.surport.net.NetBuilder (not served by any registry).
package com.tencent.navi.surport.net;

/** What one HTTP request of the navigation SDK is made of. */
public class NetBuilder {

    String url;
    byte[] bytes;
    String contentType;

    public NetBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetBuilder setbytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public NetBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }
}
