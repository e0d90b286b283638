package com.meituan.android.common.dfingerprint.collection.models;

import java.util.List;

/** The media part of the fingerprint: hashes of the oldest files and how many files there are in all. */
public class CacheConfig {
    public final List<HashInfo> list;
    public final int count;

    public CacheConfig(List<HashInfo> list, int count) {
        this.list = list;
        this.count = count;
    }
}
