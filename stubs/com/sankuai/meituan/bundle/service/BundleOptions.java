// Stands in for the bundle download service's options: whether downloading is on and the folder tag.
package com.sankuai.meituan.bundle.service;

public class BundleOptions {
    public boolean enabled;
    public String tag;
}
