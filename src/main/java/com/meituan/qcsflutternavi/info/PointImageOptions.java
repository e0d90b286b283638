/*
 * Wraps the icon for a start or end route marker.
 */
package com.meituan.qcsflutternavi.info;

import com.meituan.qcs.android.map.interfaces.IconProvider;

public final class PointImageOptions {
    /**
     * NaviOptions reuses both keys, so they must stay in step with it.
     */
    public static final String startPointImageKey = "startPointImage";
    public static final String endPointImageKey = "endPointImage";
    public IconProvider pointMarkerImage;

    @Override
    public String toString() {
        return "pointMarketImage: " + (pointMarkerImage == null ? "null" : pointMarkerImage);
    }
}
