package com.dianping.networklog;

import android.content.Context;

public final class LogConfig {

    /**
     * The tag provider is ignored; only the writer is initialised.
     */
    @Deprecated
    public static void init(Context context, TagProvider tagProvider) {
        LogWriter.init(context);
    }

    /**
     * Whether logging is enabled.
     */
    private static boolean enabled = true;

    /**
     * @param enable true to enable logging
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * @return whether logging is enabled
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public interface TagProvider {

        String getTag();
    }
}
