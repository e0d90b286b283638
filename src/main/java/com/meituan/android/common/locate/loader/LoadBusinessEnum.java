package com.meituan.android.common.locate.loader;

/** The business an app runs the locate SDK for; it sets the loaders' default report interval. */
public enum LoadBusinessEnum {
    MEITUAN, HOMEBREW
}
