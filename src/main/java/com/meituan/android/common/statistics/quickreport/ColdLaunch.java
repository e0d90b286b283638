/*
 * Loads the quick-report configuration once when the app starts cold. getInstance returns one
 * lazily built instance, and loadConfig hands a Runnable to StatisticsHandler.getConfig. That
 * Runnable reads the stored config into memory and then asks QuickReportConfigManager to update
 * it. The static QuickReportConfigManager.isLoadingConfig flag is shared with HotLaunch. It keeps
 * more than one load from being started while one is pending.
 */
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ColdLaunch {

    /**
     * Each method below first asks PatchProxy.isSupport whether this redirect handles it; when it
     * does, PatchProxy.accessDispatch runs in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the constructor. Its only job is to clear the shared isLoadingConfig flag when
     * updateConfig reports completion, so a later loadConfig can start again.
     */
    private QuickReportConfigManager.UpdateConfigListener updateConfigListener;

    private ColdLaunch() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "8c3789b68d5ae7f8ea1614a4c8565204", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "8c3789b68d5ae7f8ea1614a4c8565204");
        } else {
            this.updateConfigListener = new QuickReportConfigManager.UpdateConfigListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUpdateFinished() {
                    QuickReportConfigManager.isLoadingConfig = false;
                }
            };
        }
    }

    /**
     * INSTANCE lives in the nested InnerClass, which is initialised on its first access, so the
     * constructor runs lazily and only once.
     */
    public static final ColdLaunch getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "59d6e86174e5a85c73804170aac4eb1e", 5188146770730811392L) ? (ColdLaunch) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "59d6e86174e5a85c73804170aac4eb1e") : InnerClass.INSTANCE;
    }

    public void loadConfig(final Context context, final IEnvironment iEnvironment) {
        if (PatchProxy.isSupport(new Object[]{context, iEnvironment}, this, changeQuickRedirect, false, "122fbe12fe49998d65db9377a23ce2e6", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, iEnvironment}, this, changeQuickRedirect, false, "122fbe12fe49998d65db9377a23ce2e6");
        } else if (!QuickReportConfigManager.isLoadingConfig) {
            // The flag is set before the work is posted, so a second call arriving in the meantime
            // returns without queuing another load. On this path it is cleared only by
            // updateConfigListener.
            QuickReportConfigManager.isLoadingConfig = true;
            StatisticsHandler.getInstance().getConfig(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6689c5cd750a1dc11248e9f0a0ecbff", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6689c5cd750a1dc11248e9f0a0ecbff");
                        return;
                    }
                    // The stored config is loaded into memory before updateConfig is called, so a
                    // cold start has values to use while the update is pending.
                    QuickReportConfigManager.getInstance().readConfigToMemory(context);
                    QuickReportConfigManager.getInstance().updateConfig(context, iEnvironment, ColdLaunch.this.updateConfigListener);
                }
            });
        }
    }

    static class InnerClass {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ColdLaunch INSTANCE = new ColdLaunch();

        public InnerClass() {
        }
    }
}
