// Stand-in for the KNB web container's upload signature answer (com.sankuai.meituan.android.knb.image.VenusSignatureResponse).
package com.sankuai.meituan.android.knb.image;

public class VenusSignatureResponse {
    public String signature;
    public String bucket;
    public long expireTime;
}
