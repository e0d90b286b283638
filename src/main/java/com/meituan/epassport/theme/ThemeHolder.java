/*
 * Holds one process-wide EPassportTheme in a static field, starting from a default Builder build
 * until setTheme replaces it.
 */
package com.meituan.epassport.theme;

/**
 * 用于全局带上用户自定义的{@link EPassportTheme}，以供全局使用。
 */
public final class ThemeHolder {

    public static EPassportTheme theme = new EPassportTheme.Builder().build();

    public static EPassportTheme getTheme() {
        return theme;
    }

    public static void setTheme(EPassportTheme newTheme) {
        theme = newTheme;
    }
}
