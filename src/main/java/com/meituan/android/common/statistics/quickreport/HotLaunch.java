/*
 * Refreshes the quick-report configuration when the app returns to the foreground. Like
 * ColdLaunch, it offers a lazily built singleton whose loadConfig posts a Runnable through
 * StatisticsHandler.getConfig. It is guarded by the same static
 * QuickReportConfigManager.isLoadingConfig flag, so a cold and a hot load never both start while
 * one is pending. Unlike the cold path, it does not reload memory; it only calls updateConfig when
 * needed.
 */
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.android.common.statistics.utils.FileUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotLaunch {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Clears the shared loading flag once updateConfig reports it has finished.
     */
    private QuickReportConfigManager.UpdateConfigListener updateConfigListener;

    private HotLaunch() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "d192458f71154d58edb65b2b1ce449a3", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "d192458f71154d58edb65b2b1ce449a3");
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
     * The instance is created on first access to InnerClass, so construction is deferred until it
     * is first requested and happens once.
     */
    public static final HotLaunch getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "298cf6f84f7d15bd9e35ae92bb8c5832", 5188146770730811392L) ? (HotLaunch) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "298cf6f84f7d15bd9e35ae92bb8c5832") : InnerClass.INSTANCE;
    }

    public void loadConfig(final Context context, final IEnvironment iEnvironment) {
        if (PatchProxy.isSupport(new Object[]{context, iEnvironment}, this, changeQuickRedirect, false, "f4be0da777973f0397b34aca309192b3", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, iEnvironment}, this, changeQuickRedirect, false, "f4be0da777973f0397b34aca309192b3");
        } else if (!QuickReportConfigManager.isLoadingConfig) {
            QuickReportConfigManager.isLoadingConfig = true;
            StatisticsHandler.getInstance().getConfig(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12aba167b9f888c208c33427fd1ea93d", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12aba167b9f888c208c33427fd1ea93d");
                    } else if (QuickReportConfigManager.getInstance().shouldRequestServer(context) || !FileUtil.hasFile(context, "quick")) {
                        QuickReportConfigManager.getInstance().updateConfig(context, iEnvironment, HotLaunch.this.updateConfigListener);
                    } else {
                        // No update is started here, so the listener never fires. Clearing the
                        // flag directly keeps later loadConfig calls from being blocked.
                        QuickReportConfigManager.isLoadingConfig = false;
                    }
                }
            });
        }
    }

    static class InnerClass {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HotLaunch INSTANCE = new HotLaunch();

        public InnerClass() {
        }
    }
}
