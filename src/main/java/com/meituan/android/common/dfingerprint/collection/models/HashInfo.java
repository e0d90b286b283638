package com.meituan.android.common.dfingerprint.collection.models;

/** One media file as the fingerprint reports it: the hash of its name, size and time, and that time (seconds). */
public class HashInfo {
    public final String hash;
    public final long time;

    public HashInfo(String hash, long time) {
        this.hash = hash;
        this.time = time;
    }
}
