package com.meituan.qcsflutternavi;

/**
 * Constants of the Flutter navigation plugin.
 */
public final class NaviConstants {

    private NaviConstants() {
    }

    /**
     * Map view mode asked for by the Flutter side.
     */
    public enum NaviMode {
        MODE_2D,
        MODE_3D,
        MODE_2D_REMAINING
    }
}
