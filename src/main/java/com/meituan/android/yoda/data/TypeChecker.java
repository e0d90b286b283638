package com.meituan.android.yoda.data;

/**
 * What a verification caller hands in to accept or refuse the verify types the server offers;
 * kept with the caller's package of result, listener and list index.
 */
public interface TypeChecker {
}
