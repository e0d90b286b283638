/*
 * Supplies EditText filters that limit input to letters, digits and underscores plus a maximum
 * length; the shared filter calls back here for the regex check.
 */
package com.meituan.epassport.core.extra;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入工具类，提供inputfilter
 */

public final class InputUtils {

    public static InputFilter createInputFilter() {
        return AlphanumericFilter.getInstance();
    }

    /**
     * 验证字符串是否只由字母、数字和下划线组成，不符合时返回空串
     */
    private static CharSequence matchAlphanumeric(CharSequence source, int start,
                                                  int end, Spanned dest, int dstart, int dend) {
        // The pattern is compiled on each call and must match the whole source text. Returning
        // null keeps the input as typed, while returning "" drops it, so pasting "ab-c" inserts
        // nothing. A deletion passes an empty source, which fails the one-or-more match and gets
        // "", so the same text is removed anyway.
        String rex = "[0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_]+";
        Pattern pat = Pattern.compile(rex);
        Matcher m = pat.matcher(source.toString());
        if (!m.matches()) {
            return "";
        }
        return null;
    }

    /**
     * 设置输入内容过滤器，同时设置最大长度maxLength
     */
    public static void limitInput(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        // Replaces any filters already on the field, and the character check runs before the
        // length cap.
        InputFilter[] inputFilters = new InputFilter[2];
        inputFilters[0] = InputUtils.createInputFilter();
        inputFilters[1] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(inputFilters);
    }

    public static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return matchAlphanumeric(source, start, end, dest, dstart, dend);
    }
}
