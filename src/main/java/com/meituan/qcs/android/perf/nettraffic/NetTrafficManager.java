/*
 * Abstract entry point of the traffic monitor. Callers reach the single shared instance through
 * getInstance, which returns a NetTrafficManagerImpl kept by the nested holder class. start must
 * run first, because the implementation ignores collect and the interval setters until then.
 */
package com.meituan.qcs.android.perf.nettraffic;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 流量监控组件。
 */
public abstract class NetTrafficManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MODULE_NAME = "net-traffic";

    public static NetTrafficManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a Robust patch loaded, the patched method supplies the instance instead of the
        // holder.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "63077276b51a679e61cc3c33b1b7bb87", 5188146770730811392L)) {
            return (NetTrafficManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "63077276b51a679e61cc3c33b1b7bb87");
        }
        return SingletonHolder.get();
    }

    /**
     * 启动组件。
     */
    public abstract void start(Application application, MonitorConfig2 monitorConfig2);

    /**
     * 主动收集流量数据。
     */
    public abstract void collect(TrafficRecord trafficRecord);

    /**
     * 设置流量缓存的上报时间
     */
    public abstract void setReportInterval(long interval);

    /**
     * 监控流量
     */
    public abstract void setMonitorInterval(long interval);

    /**
     * 组件是否运行中。
     */
    public abstract boolean isRunning();

    /**
     * The JVM creates instance once, when this class is first initialized, which happens on the
     * first getInstance call.
     */
    static final class SingletonHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static NetTrafficManagerImpl instance = new NetTrafficManagerImpl();

        public SingletonHolder() {
        }

        public static NetTrafficManagerImpl get() {
            return instance;
        }
    }
}
