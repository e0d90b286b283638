package com.sankuai.meituan.mapsdk.mapcore.config;

import com.google.gson.annotations.SerializedName;

/**
 * The SDK config the service answers with: which map each device bucket uses, and a command.
 */
public class Config {

    @SerializedName("adapter")
    private Adapter adapter;
}
