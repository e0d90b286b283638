/*
 * Holds one process-wide UpdateConfig that other code reads through getConfig and replaces through
 * setConfig. Until setConfig is called, the default instance returns an empty string from each of
 * its four getters, so a version check started before setup sends an empty environment.
 */
package com.meituan.qcs.r.module.update;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 外部使用这个字段的时候，需确保在使用前已经完成初始化
 */
public final class UpdateConfigHolder {
    public static ChangeQuickRedirect patchRedirect;
    @NonNull
    private static UpdateConfig config = new UpdateConfig() {
        private ChangeQuickRedirect patchRedirect;

        @Override
        public final
        @NonNull
        String getAppName() {
            return "";
        }

        @Override
        @NonNull
        public final String getBusinessLine() {
            return "";
        }

        @Override
        @NonNull
        public final String getEnvironment() {
            return "";
        }

        @Override
        @NonNull
        public final String getBuildType() {
            return "";
        }
    };

    @NonNull
    public static UpdateConfig getConfig() {
        return config;
    }

    /**
     * Replaces the shared instance for every later getConfig call, so call it during setup before
     * any update check reads the environment.
     */
    public static void setConfig(@NonNull UpdateConfig config) {
        UpdateConfigHolder.config = config;
    }

    /**
     * Implementations must return non-null strings for all four values, as the default does with
     * empty strings.
     */
    public interface UpdateConfig {
        @NonNull
        String getAppName();

        @NonNull
        String getBusinessLine();

        @NonNull
        String getEnvironment();

        @NonNull
        String getBuildType();
    }
}
