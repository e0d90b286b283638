// Stands in for the KNB web container's debug entry of one offline resource (its url, bundle scope and hash).
package com.sankuai.meituan.android.knb.debug.entity;

public class OfflineInfo {
    public String url;
    public String scope;
    public String hash;
}
