package com.sankuai.meituan.android.knb.util;

import com.sankuai.meituan.android.knb.KnbEnv;

/**
 * The web container's debug switches: InstanceHolder gives the debug-tools config (on when the
 * debug panel turned it on), DebugHolder whether the app runs in debug mode.
 */
public final class KnbDebug {

    private KnbDebug() {
    }

    public static final class InstanceHolder {
        public static final DebugConfig INSTANCE = DebugConfig.getInstance();
    }

    public static final class DebugHolder {
        public static final DebugHolder INSTANCE = new DebugHolder();

        /** Where page recordings are written: the app's cache "knb_record" folder, set by KnbEnv.init. */
        public java.io.File recordDir;

        public boolean isDebugMode() {
            return KnbEnv.isDebugMode();
        }

        public static final class DebugConfig {
            public static boolean isEnabled() {
                return InstanceHolder.INSTANCE.isEnabled();
            }
        }
    }
}
