package com.meituan.android.common.horn;

/**
 * Told the binary config file of a registered type: {@code result} is the file's path, null when
 * there is none.
 */
public interface HornFileCallback {
    void onChanged(boolean enable, String result);
}
