/*
 * Non-instantiable class whose only member is its private constructor.
 */
package com.meituan.qcs.fingerprint;

public final class FingerprintUtils {

    private FingerprintUtils() {
    }
}
