/*
 * Builds, once for the process, the Gson converter factory used by the short-URL client. Its Gson
 * sends ShareShortUrlResponse through ShareResponseDeserializer.
 */
package com.sankuai.android.share.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

public class ShareConverterProvider {

    private static Converter.Factory converterFactory;

    public static Converter.Factory getConverterFactory() {

        // The second null check inside the lock keeps concurrent first callers from each creating
        // their own factory.
        if (converterFactory == null) {
            synchronized (ShareConverterProvider.class) {
                if (converterFactory == null) {
                    converterFactory = GsonConverterFactory.create(createGson());
                }
            }
        }

        return converterFactory;
    }

    private static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Without this adapter, Gson would map JSON fields onto ShareShortUrlResponse by name and
        // the data object would never be flattened into urls.
        gsonBuilder.registerTypeAdapter(ShareShortUrlResponse.class, new ShareResponseDeserializer());
        return gsonBuilder.create();
    }
}
