/*
 * Single-method callback that returns an int count when asked.
 */
package com.meituan.qcs.r.navigation;

public interface CountProvider {
    int getCount();
}
