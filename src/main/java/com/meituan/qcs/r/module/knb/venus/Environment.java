package com.meituan.qcs.r.module.knb.venus;

/**
 * Image storage environment of web uploads: where an uploaded file's key is downloaded from.
 */
public enum Environment {
    PRODUCT("https://storage.example/"),
    TEST("http://storage-corp.example/");

    public final String downloadUrl;

    Environment(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
