/*
 * Holds one process-wide pair of history-module configuration objects, a feature-switch set and a
 * URL provider, both built once in the private constructor and handed out by getOptions and
 * getStore. The single instance is created lazily through a nested holder class, on the first
 * getInstance call. The switches and URLs read CommonConfigManager, SettingsHolder and
 * AppConstants when they are called, not when they are built, so later config refreshes show up
 * without rebuilding the holder. Most methods first let PatchProxy take over the call when a patch
 * is registered.
 */
package com.meituan.qcs.r.android.moduleconfig.history;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.history.HistoryConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HistoryConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "HistoryConfigInstance";
    /**
     * Switch set assigned once in the constructor; each of its getters reads the current common
     * config again on every call.
     */
    @NonNull
    HistoryConfig.FeatureSwitches options;
    /**
     * URL provider assigned once in the constructor; its getters compute URLs on each call.
     */
    @NonNull
    HistoryConfig.UrlProvider store;

    /**
     * Initialization-on-demand holder: the JVM initializes this class only when getInstance first
     * touches it, and class initialization runs once, so exactly one HistoryConfigHolder is
     * created.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static HistoryConfigHolder instance = new HistoryConfigHolder();

        public InstanceHolder() {
        }

        public static HistoryConfigHolder getInstance() {
            return instance;
        }
    }

    public static HistoryConfigHolder getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch, the nested holder's instance is returned, so every call yields the same
        // object.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d621116c9d6abbbd6af9823f6d5a735d", 4611686018427387904L) ? (HistoryConfigHolder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d621116c9d6abbbd6af9823f6d5a735d") : InstanceHolder.getInstance();
    }

    private HistoryConfigHolder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc0fd015d0bb5b558721c8a98d9b485b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc0fd015d0bb5b558721c8a98d9b485b");
            return;
        }
        // Neither anonymous object caches a config value; each getter goes back to its source each
        // time.
        this.options = new HistoryConfig.FeatureSwitches() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean isFeatureOneEnabled() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7eee5551aa1cdcea298e1b2bc2e50a66", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7eee5551aa1cdcea298e1b2bc2e50a66")).booleanValue();
                }
                // Reads isOrderFeeDetailSupport from the config current at call time, so a
                // refreshed config changes the answer.
                return CommonConfigManager.getInstance().getConfig().isOrderFeeDetailSupport;
            }

            @Override
            public final boolean isFeatureTwoEnabled() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed0746ae8fd0a87814ac14f3e919ca30", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed0746ae8fd0a87814ac14f3e919ca30")).booleanValue();
                }
                return CommonConfigManager.getInstance().getConfig().isSupportRate;
            }

            // Features three and four are on unconditionally and ignore the config.
            @Override
            public final boolean isFeatureThreeEnabled() {
                return true;
            }

            @Override
            public final boolean isFeatureFourEnabled() {
                return true;
            }

            @Override
            public final boolean isImEnabled() {
                // Unlike its siblings this getter has no patch hook and reads chatEnable directly.
                return CommonConfigManager.getInstance().getConfig().chatEnable;
            }

            @Override
            public final boolean isFeatureFiveEnabled() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58d0ee532165575a320dbe38d8c831a7", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "58d0ee532165575a320dbe38d8c831a7")).booleanValue();
                }
                return CommonConfigManager.getInstance().getConfig().isSupportInvoice;
            }
        };
        this.store = new HistoryConfig.UrlProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @NonNull
            public final String getBaseUrl() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef522be5777a1f71528b199dffbe0777", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef522be5777a1f71528b199dffbe0777");
                }
                // The base URL comes straight from AppConstants on each call.
                return AppConstants.H5Urls.getH5BaseUrl();
            }

            @Override
            @Nullable
            public final String getUrl(String str) {
                Object[] objArr = {str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e04490b5ed37cc190f6c2a79146dce81", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e04490b5ed37cc190f6c2a79146dce81");
                } else if (SettingsHolder.getSettings().isEnabled() && CommonConfigManager.getInstance().getConfig().isSupportRefer) {
                    // The argument is passed through unchanged to build the order refer URL.
                    return AppConstants.CustomerServiceUrls.getOrderReferUrl(str);
                } else {
                    return null;
                }
            }
        };
    }

    @NonNull
    public final HistoryConfig.FeatureSwitches getOptions() {
        // Returns the same object on every call, since the field is set only in the constructor.
        return this.options;
    }

    @NonNull
    public final HistoryConfig.UrlProvider getStore() {
        return this.store;
    }
}
