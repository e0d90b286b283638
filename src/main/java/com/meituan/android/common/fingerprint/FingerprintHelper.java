package com.meituan.android.common.fingerprint;

/**
 * Empty final class whose private constructor blocks outside instantiation and subclassing.
 */
public final class FingerprintHelper {

    private FingerprintHelper() {
    }

}
