// Stands in for the Titans web container's installed offline bundle and its resources.
package com.dianping.titans.offline.entity;

import java.util.List;

public class CachedBundle {
    public String bundleName;
    public String displayName;
    public String fileName;
    public String group;
    public String url;
    public String drizzleId;
    public String hash;
    public int version;
    public boolean diff;
    public boolean patch;
    public long timestamp;
    public long time;
    public List<BundleResource> resources;

    @Override
    public String toString() {
        return "CachedBundle{" + bundleName + ", file=" + fileName + ", resources="
                + (resources == null ? 0 : resources.size()) + ", diff=" + diff + "}";
    }
}
