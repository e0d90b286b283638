package com.sankuai.ehcore.skeleton.util;

/**
 * Values shared by skeleton screens.
 */
public final class SkeletonConstants {
    /** Light grey of placeholder blocks (text and shapes) when the config names no colour. */
    public static final int DEFAULT_COLOR = 0xFFEEEEEE;

    private SkeletonConstants() {
    }
}
