/*
 * Supplies the login module's ExtendContext by handing out shared service objects: platform,
 * logger, service registry, config store, remote config, HTTP scheduler, thread pool and a
 * monitor. The constructor calls init on the shared PlatformImpl, so unless that call is
 * redirected, getPlatform on any LoginExtend returns a platform that has already been initialised.
 * Every method except getConfig first asks PatchProxy whether patchRedirect supplies a
 * replacement; if so, the replacement runs and the method's own body is skipped. The class holds
 * no instance state: its getters return objects reached through static calls and fields, or build
 * a fresh Monitor.
 */
package com.sankuai.xm.login.extendimpl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.base.extendimpl.PlatformImpl;
import com.sankuai.xm.extend.ConfigFile;
import com.sankuai.xm.extend.ExtendConfig;
import com.sankuai.xm.extend.ExtendContext;
import com.sankuai.xm.extend.Logger;
import com.sankuai.xm.extend.Monitor;
import com.sankuai.xm.extend.Platform2;
import com.sankuai.xm.extend.Registry;
import com.sankuai.xm.hornconfig.ConfigManager;
import com.sankuai.xm.log.LogManager;
import com.sankuai.xm.monitor.MonitorManager;
import com.sankuai.xm.monitor.cat.CatMonitor;
import com.sankuai.xm.monitor.cat.CatEvent;
import com.sankuai.xm.monitor.statistics.TrafficStatisticsContext;
import com.sankuai.xm.network.HttpScheduler;
import com.sankuai.xm.network.httpurlconnection.HttpUrlConnectionManager;
import com.sankuai.xm.threadpool.ThreadPoolService;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.util.Map;

public final class LoginExtend implements ExtendContext {
    /**
     * Read by PatchProxy.isSupport at the start of each method except getConfig, to decide whether
     * a replacement runs instead of that method's body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The short is boxed with Short.valueOf only for the redirect argument array; without a
     * redirect, init receives the context and the short unchanged.
     */
    public LoginExtend(Context context, short s) {
        Object[] objArr = {context, Short.valueOf(s)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "674522fad5fab9449202f810410f4994", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "674522fad5fab9449202f810410f4994");
        } else {
            // The shared platform keeps only the first context and id it is given.
            PlatformImpl.getInstance().init(context, s);
        }
    }

    /**
     * Returns the PlatformImpl that the constructor initialised, typed as Platform2. A redirect's
     * result is cast to Platform2, so a replacement that returns another type fails with
     * ClassCastException.
     */
    @Override // com.sankuai.xm.extend.ExtendContext
    public final Platform2 getPlatform() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90d10abaaed5e4b3809d230673a94f90", 5188146770730811392L) ? (Platform2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90d10abaaed5e4b3809d230673a94f90") : PlatformImpl.getInstance();
    }

    /**
     * Hands out LogManager's instance as the Logger; nothing is built here.
     */
    @Override // com.sankuai.xm.extend.ExtendContext
    public final Logger getLogger() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d8661281a2648b53090ceabecd8e51f", 5188146770730811392L) ? (Logger) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d8661281a2648b53090ceabecd8e51f") : LogManager.getInstance();
    }

    /**
     * Makes the same ServiceRegistry.getInstance() call that getConfig makes, seen here through
     * the Registry interface.
     */
    @Override // com.sankuai.xm.extend.ExtendContext
    public final Registry getRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c09fb89bee814d340971fce5060cffee", 5188146770730811392L) ? (Registry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c09fb89bee814d340971fce5060cffee") : ServiceRegistry.getInstance();
    }

    /**
     * Without a redirect, each call creates a new anonymous Monitor, so two calls never return the
     * same object. The monitor holds no state of its own and forwards each method to a separate
     * backend: CatMonitor, MonitorManager or TrafficStatisticsContext.
     */
    @Override // com.sankuai.xm.extend.ExtendContext
    public final Monitor getMonitor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d2c684136f38762b250e56c463b9d76", 5188146770730811392L) ? (Monitor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d2c684136f38762b250e56c463b9d76") : new Monitor() {
            // A redirect hook belonging to the anonymous class, separate from the outer
            // patchRedirect, so the monitor's methods are redirected independently of the getters.
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.sankuai.xm.extend.Monitor
            public final void report(CatEvent catReport) {
                Object[] objArr2 = {catReport};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "96f3b558d035fad360f2094889b9b9c5", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "96f3b558d035fad360f2094889b9b9c5");
                } else {
                    CatMonitor.Holder.INSTANCE.report(catReport);
                }
            }

            @Override // com.sankuai.xm.extend.Monitor
            public final void trackEvent(String str, Map<String, Object> map) {
                Object[] objArr2 = {str, map};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5653bda93cdaadc4d8fd2ce43a21a4e4", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5653bda93cdaadc4d8fd2ce43a21a4e4");
                } else {
                    MonitorManager.getInstance().trackEvent(str, map);
                }
            }

            @Override // com.sankuai.xm.extend.Monitor
            public final void trackMetrics(String str, Map<String, Object> map) {
                Object[] objArr2 = {str, map};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8963534e430a3d855c5ec6e5071d8e98", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8963534e430a3d855c5ec6e5071d8e98");
                } else {
                    MonitorManager.getInstance().trackMetrics(str, map);
                }
            }

            @Override // com.sankuai.xm.extend.Monitor
            public final void recordSpan(long j, long j2) {
                // Both longs are boxed only for the redirect argument array; otherwise they reach
                // recordTraffic in the same order, j first and then j2.
                Object[] objArr2 = {new Long(j), new Long(j2)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8da9f2cde91a93278d40fccc85e75539", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8da9f2cde91a93278d40fccc85e75539");
                } else {
                    TrafficStatisticsContext.getInstance().recordTraffic(j, j2);
                }
            }
        };
    }

    @Override // com.sankuai.xm.extend.ExtendContext
    public final HttpScheduler getNetworkService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Calls setupSharkScheduler on every request and caches nothing here, so callers get
        // whatever that method returns each time.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5227c78c5985362eed432526975be04", 5188146770730811392L) ? (HttpScheduler) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5227c78c5985362eed432526975be04") : HttpUrlConnectionManager.setupSharkScheduler();
    }

    @Override // com.sankuai.xm.extend.ExtendContext
    public final ExtendConfig getExtendConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // ConfigManager's instance is returned as ExtendConfig, separate from the ConfigFile that
        // getConfig returns.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19b611befef7b21c577eb08c0d44b763", 5188146770730811392L) ? (ExtendConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19b611befef7b21c577eb08c0d44b763") : ConfigManager.getInstance();
    }

    // The IM SDK's own key-value store, shared with the registry.
    @Override // com.sankuai.xm.extend.ExtendContext
    public final ConfigFile getConfig() {
        // Unlike every other method in this class, there is no redirect check here, so this always
        // returns ServiceRegistry's instance.
        return ServiceRegistry.getInstance();
    }

    @Override // com.sankuai.xm.extend.ExtendContext
    public final ThreadPoolService getThreadPool() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Returns the static ScheduledTaskRunner field of ThreadScheduler.Holder directly; no pool
        // is created by this call.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c12a8976b6517ebfc0fc043ec207351", 5188146770730811392L) ? (ThreadPoolService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c12a8976b6517ebfc0fc043ec207351") : ThreadScheduler.Holder.ScheduledTaskRunner;
    }
}
