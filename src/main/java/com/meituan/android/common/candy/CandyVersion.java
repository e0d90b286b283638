package com.meituan.android.common.candy;

/**
 * The request-signing protocol version.
 */
public enum CandyVersion {
    Ver1_0,
    Ver1_1
}
