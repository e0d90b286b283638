package com.meituan.android.common.horn;

/**
 * Told the config of a registered type: {@code enable} is false when there is none, and then
 * {@code result} is null.
 */
public interface HornCallback {
    void onChanged(boolean enable, String result);
}
