// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviStep (not served by any registry).
package com.amap.api.navi.model;

import java.util.List;

/** One step of a route: its links. */
public class AMapNaviStep {

    private final List<AMapNaviLink> links;

    public AMapNaviStep(List<AMapNaviLink> links) {
        this.links = links;
    }

    public List<AMapNaviLink> getLinks() {
        return links;
    }
}
