package com.sankuai.meituan.mapsdk.mapcore.area;

import com.google.gson.annotations.SerializedName;

/**
 * The outline config the service answers with: the outline file's version and where to fetch it.
 */
public class OutlineConfig {

    @SerializedName("version")
    private String version;

    @SerializedName("url")
    private String url;
}
