/*
 * Provides one shared Android InputFilter that passes each edit to InputUtils.filterAlphanumeric.
 */
package com.meituan.epassport.core.extra;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入字母、数字和下划线的过滤器
 */

public final class AlphanumericFilter implements InputFilter{

    /**
     * Holds no state, so one instance can serve every field.
     */
    private static final AlphanumericFilter INSTANCE = new AlphanumericFilter();

    public static InputFilter getInstance(){
        return INSTANCE;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Android uses the returned text in place of source, or keeps the edit on null.
        return InputUtils.filterAlphanumeric(source, start, end, dest, dstart, dend);
    }
}
