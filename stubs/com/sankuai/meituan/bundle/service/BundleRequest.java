// Stands in for the bundle download service's request: where a package comes from (url), its version or
// name (identifier) and its MD5 (checksum); for a target, url names the file the package is unpacked to.
package com.sankuai.meituan.bundle.service;

public class BundleRequest {
    public String url;
    public String identifier;
    public String checksum;
}
