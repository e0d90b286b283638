package com.meituan.android.common.candy;

import java.net.URI;

/**
 * Decides which requests are signed.
 */
public interface IWhiteListFilter {
    boolean shouldSign(URI uri);
}
