// Stands in for the Titans web container's offline bundle configuration: the bundles the server offers.
package com.dianping.titans.offline.entity;

import java.util.List;

public class BundleConfig {
    public List<BundleInfo> bundles;

    /** One offered bundle: its full package and, when there is one, the patch from the cached version. */
    public static class BundleInfo {
        public String bundleName;
        public String displayName;
        public String fileName;
        public String fullUrl;
        public String version;
        public String group;
        public Patch patch;
    }

    /** The server's answer to a bundle config request. */
    public static class Response {
        public int code;
        public BundleConfig data;
    }

    public static class Patch {
        public String patchName;
        public String patchUrl;
        public String patchMd5;
    }
}
