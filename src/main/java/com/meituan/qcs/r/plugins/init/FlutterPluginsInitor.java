/*
 * Holds the single PluginsHost that plugin code reads through getHost; init stores the host it is
 * given and then has the DataTransportManager singleton register its default plugins. Until init
 * runs, getHost returns an inline stub whose methods do nothing, log an error or return fixed
 * values, so a caller that reads the host early still gets a usable object.
 */
package com.meituan.qcs.r.plugins.init;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.r.plugins.inter.PluginsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public final class FlutterPluginsInitor {
    /**
     * Each guarded method first asks PatchProxy whether this redirect supplies a replacement; if
     * it does, the dispatched call runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String logTag = "flutter-QcsrFlutterPluginsInitor";
    /** Fallback host used until a real one is passed to init. */
    private static PluginsHost host = new PluginsHost() {
        // The anonymous stub has its own redirect, separate from the outer class's, for guarding
        // its methods.
        public static ChangeQuickRedirect patchRedirect;


        @Override
        public void catReport(Map<String, Object> data) {

        }

        @Override
        public int getBusinessType() {
            // The stub returns -1 as the business type, and the string getters below return empty
            // strings.
            return -1;
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public String getVersionName() {
            return "";
        }

        @Override
        public String getAppBuildType() {
            // Before init, the stub reports a debug build and, below, an environment that is not
            // the online network.
            return "debug";
        }

        @Override
        public boolean isOnLineNetEnv() {
            return false;
        }

        @Override
        public void smellBusinessLog(Class c, String tag, String message) {
            // smellBusinessLog is the only stub method with a visible effect: it logs an error,
            // which marks a call made before init.
            if (PatchProxy.isSupport(new Object[]{c, tag, message}, this, patchRedirect, false, "d145a34bcd8d1ae667ad0d652f9ef2bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{c, tag, message}, this, patchRedirect, false, "d145a34bcd8d1ae667ad0d652f9ef2bf");
                return;
            }
            Logger.error(logTag, "smellBusinessLog env is wrong");
        }

        @Override
        public void onStaticsEvent(@NonNull StaticsEvent event) {
            // do nothing
        }

        @Override
        public void reportFlutterMetricsByCat(String name, List<Float> values, Map<String, String> tagMap) {
            // do nothing
        }

        @Override
        public String getIntelligentCustomerServiceUrl(Map<String, Object> param) {
            // This returns null rather than an empty string, so callers must check the URL before
            // they use it.
            return null;
        }

    };

    /**
     * Replaces the fallback host, then starts data transport, so the transport can already see the
     * real host. A second call swaps the host again; the default plugins are registered only once.
     */
    public static void init(@NonNull PluginsHost initHost) {
        if (PatchProxy.isSupport(new Object[]{initHost}, null, patchRedirect, true, "e5096a4a115197620e2c177ab53c2ab2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{initHost}, null, patchRedirect, true, "e5096a4a115197620e2c177ab53c2ab2");
            return;
        }
        // The host is assigned before plugin registration, so registration code that calls getHost
        // sees the new host.
        host = initHost;
        DataTransportManager.getInstance().registerDefaultPlugins();
    }

    @NonNull
    public static PluginsHost getHost() {
        // This returns the stub before init, and afterwards the host from the most recent init
        // call.
        return host;
    }
}
