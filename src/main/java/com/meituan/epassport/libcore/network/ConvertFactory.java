package com.meituan.epassport.libcore.network;

import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter the passport API reads and writes its JSON bodies with.
 */
public enum ConvertFactory {
    INSTANCE;

    private final GsonConverterFactory gsonConvertFactory = GsonConverterFactory.create();

    public GsonConverterFactory getGsonConvertFactory() {
        return gsonConvertFactory;
    }
}
