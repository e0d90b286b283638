/*
 * Sets up the library once per process from a host Context and an AppInfoProvider. init stores
 * both in static fields, then initializes remote configuration, debug flags and logging, and
 * finally registers the web bridge handlers by name. Other code reads the stored state through
 * getAppContext, getHostInfo and isInitialized, which give null or false until init has stored it.
 * init and registerJsHandlers each first ask PatchProxy whether a loaded patch claims them; if one
 * does, the patch runs with the same arguments and the rest of the body is skipped.
 */
package com.sankuai.ehcore;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.bridge.knb.EnhanceOpenJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceShowJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceShowSkeletonJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceTransCompleteJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceTransJsHandler;
import com.sankuai.ehcore.debug.DebugConfig;
import com.sankuai.ehcore.debug.DebugFragment;

import java.io.File;

public final class EhCore {

    /**
     * Holds the Context exactly as passed to init and stays null until init runs.
     */
    private static Context appContext;
    /**
     * Set early in init, before configuration and handler registration, so it reads true even when
     * a later step throws and the outer catch drops the error.
     */
    private static boolean initialized;
    /**
     * Patch slot that PatchProxy checks at the start of init and registerJsHandlers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host app details given to init; getHostInfo returns null before that.
     */
    private static AppInfoProvider hostInfo;

    /**
     * 初始化EhCore
     *
     * @param context       应用上下文
     */
    public static void init(@NonNull Context context,
                            @NonNull AppInfoProvider appInfoProvider) {
        // When a patch claims init, nothing below runs, including the field assignments.
        if (PatchProxy.isSupport(new Object[]{context, appInfoProvider}, null, changeQuickRedirect, true, "80d3d8e9142dd31cd990ceacf97e15ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, appInfoProvider}, null, changeQuickRedirect, true, "80d3d8e9142dd31cd990ceacf97e15ec");
            return;
        }
        // Any exception from the steps below is caught and dropped, so init never throws to its
        // caller; the steps after the failing one do not run.
        try {
            // Store basic app info
            appContext = context;
            hostInfo = appInfoProvider;
            initialized = true;

            // Initialize horn configuration
            com.meituan.android.common.horn.Horn.init(context);

            // Configure debug mode
            DebugConfig debugConfig = DebugConfig.InstanceHolder.instance;
            // The debug setup can itself be taken over by a patch; otherwise it runs only while
            // debugConfig.initialized is still false.
            if (PatchProxy.isSupport(new Object[]{context}, debugConfig, DebugConfig.changeQuickRedirect, false, "98f112f675dd1330dfbb21ee07862204", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, debugConfig, DebugConfig.changeQuickRedirect, false, "98f112f675dd1330dfbb21ee07862204");
            } else if (!debugConfig.initialized) {
                // A stored preference flag forces debug mode before the offline marker check.
                if (com.sankuai.ehcore.util.EnvironmentUtils.getPreferenceFlag(context, DebugFragment.debugKey)) {
                    debugConfig.forceDebug(true);
                }
                try {
                    String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    // Offline debug is on when a marker file named after the version digits exists in external storage
                    StringBuilder builder = new StringBuilder(versionName.replace(".", "")).append("666888");
                    // Example: version name 1.2.3 becomes 123 followed by the fixed suffix, and
                    // that file is looked up directly under the external storage root.
                    debugConfig.offlineDebugEnabled = new File(Environment.getExternalStorageDirectory().getPath(), builder.toString()).exists();
                    // Set only after the file check succeeds; if anything here throws, the catch
                    // leaves it false, so a later init call repeats the whole debug setup.
                    debugConfig.initialized = true;
                    if (debugConfig.offlineDebugEnabled) {
                        com.sankuai.ehcore.tools.EhDebugLogger.info("eh offline debug open");
                    }
                } catch (Exception e) {
                    debugConfig.offlineDebugEnabled = false;
                }
            }

            // Setup logging
            com.sankuai.ehcore.tools.EhDebugLogger.init(context);

            // Apply specific horn config for internal testing
            if (com.sankuai.ehcore.util.EnvironmentUtils.isInternalTestEnv() &&
                    com.sankuai.ehcore.util.EnvironmentUtils.getPreferenceFlag(context, DebugFragment.hornDebugKey)) {
                // With the internal test preference set, HornConfig is first initialized in debug
                // mode; the normal init on the next line runs in every case.
                com.sankuai.ehcore.horn.HornConfig.getInstance().init(context, true);
            }
            com.sankuai.ehcore.horn.HornConfig.getInstance().init(context,false);

            // Register JS handlers for bridge
            registerJsHandlers();

        } catch (Exception error) {
            // Silently fail initialization
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Maps each bridge method name to its handler class in JsHandlerFactory; it runs last in init,
     * so handlers are registered only when every earlier step succeeded.
     */
    private static void registerJsHandlers() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ea2fa570c867a7b66c2b1eadc6d4765c", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ea2fa570c867a7b66c2b1eadc6d4765c");
            return;
        }
        com.dianping.titans.js.JsHandlerFactory.registerJsHandler("eh.show", EnhanceShowJsHandler.class);
        com.dianping.titans.js.JsHandlerFactory.registerJsHandler("eh.open", EnhanceOpenJsHandler.class);
        com.dianping.titans.js.JsHandlerFactory.registerJsHandler("eh.trans", EnhanceTransJsHandler.class);
        com.dianping.titans.js.JsHandlerFactory.registerJsHandler("eh.transComplete", EnhanceTransCompleteJsHandler.class);
        // The skeleton handler goes through the overload that also takes a string argument, unlike
        // the four registrations above.
        com.dianping.titans.js.JsHandlerFactory.registerJsHandler("eh.showSkeleton", "oGmdnqbVdmukXt7WKoRP23CDyswAVNBSOZ/oNYE/X8pBZPcZy1yrcr3LVRFWK1HJ0oTqruPTckJzHPREZ4NKYQ==", EnhanceShowSkeletonJsHandler.class);


    }

    /**
     * What the host app tells EhCore about itself. Channel and build ids default to the pay
     * config's, which is where EnvironmentUtils looks when no host info is set.
     */
    public interface AppInfoProvider {
        String getAppPackageName();

        String getAppVersion();

        /**
         * Each call asks AppConfig.getInstance() again; nothing is cached here.
         */
        default String getChannelId() {
            return com.meituan.android.paybase.config.AppConfig.getInstance().getChannelId();
        }

        default String getBuildId() {
            return com.meituan.android.paybase.config.AppConfig.getInstance().getBuildId();
        }
    }

    public static AppInfoProvider getHostInfo() {
        return hostInfo;
    }
}
