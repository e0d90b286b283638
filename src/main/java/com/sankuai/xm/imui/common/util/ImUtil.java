package com.sankuai.xm.imui.common.util;

/**
 * Types the IM UI kit's plugins share.
 */
public final class ImUtil {
    private ImUtil() {
    }

    /** A plugin that can show what it knows of the session on screen. */
    public interface PluginListener {
        void showSessionInfo();
    }
}
