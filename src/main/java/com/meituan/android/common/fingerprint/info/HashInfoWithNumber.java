package com.meituan.android.common.fingerprint.info;

/**
 * A hash over a set of items, with how many items went into it.
 */
public final class HashInfoWithNumber {
    public final String hash;
    public final int number;

    public HashInfoWithNumber(String hash, int number) {
        this.hash = hash;
        this.number = number;
    }

    @Override
    public String toString() {
        return hash + "#" + number;
    }
}
