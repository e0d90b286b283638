package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.google.gson.annotations.SerializedName;

/**
 * The outline file the config names: the mainland and Taiwan outlines, parsed by Gson.
 */
public class GeoJson {

    @SerializedName("mainland")
    private Mainland mainland;

    @SerializedName("taiwan")
    private Taiwan taiwan;
}
