// Stands in for the Titans web container's offline resource: one URL served from an installed bundle.
package com.dianping.titans.offline.entity;

import java.util.Map;

public class BundleResource {
    public String resourceName;
    public String url;
    public boolean noQuery;
    public Map<String, String> headers;
    public String contentType;
    public String localPath;
    public String filePath;
    public String extension;
    public String bundleName;
    public String bundleUrl;
    public String fileName;
    public String drizzleId;
}
