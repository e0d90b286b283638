package com.meituan.qcs.r.module.knb.venus;

/**
 * Image storage environment of web uploads: where files are uploaded to and where an uploaded
 * file's key is downloaded from.
 */
public enum Environment {
    // The setting qcs.venus.uploadUrl points uploads at another server (runs and tests on this machine).
    PRODUCT(System.getProperty("qcs.venus.uploadUrl", "https://storage-upload.example/"), "https://storage.example/"),
    TEST("http://storage-upload-corp.example/", "http://storage-corp.example/");

    public final String uploadUrl;
    public final String downloadUrl;

    Environment(String uploadUrl, String downloadUrl) {
        this.uploadUrl = uploadUrl;
        this.downloadUrl = downloadUrl;
    }
}
