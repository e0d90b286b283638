/*
 * Implements the monitor. start checks the config, builds a TrafficMonitor, resolves the current
 * network type and registers two record triggers with this object as their ReportTimeListener.
 * collect forwards named records to the monitor. onReportTime compares the live connection with
 * the stored networkType, updates it when the device moves to mobile or wifi, and asks the monitor
 * to schedule a collect. The started flag gates collect, onReportTime and both interval setters.
 */
package com.meituan.qcs.android.perf.nettraffic;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.qcs.android.perf.nettraffic.bean.NetworkType;
import com.meituan.qcs.android.perf.nettraffic.core.ReportTimeListener;
import com.meituan.qcs.android.perf.nettraffic.core.TrafficMonitor;
import com.meituan.qcs.android.perf.nettraffic.core.TrafficStorage;
import com.meituan.qcs.android.perf.nettraffic.core.recordtrigger.ActivityLifecycleRecordTrigger;
import com.meituan.qcs.android.perf.nettraffic.core.recordtrigger.NetworkTypeChange;
import com.meituan.qcs.android.perf.nettraffic.core.recordtrigger.RecordTrigger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 流量监控组件。
 */
public final class NetTrafficManagerImpl extends NetTrafficManager implements ReportTimeListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set to true before the arguments are checked, so a start that throws still leaves this true,
     * and later start calls return at once. In that state monitor stays null, which is why the
     * other methods check monitor before using it.
     */
    private volatile boolean started;
    private Application application;
    private TrafficMonitor monitor;
    private Context context;
    private NetworkType networkType;

    @Override
    public final void start(Application application, MonitorConfig2 monitorConfig2) {
        Object[] objArr = {application, monitorConfig2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07e3f97a3285465bca6e082e1912ea74", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07e3f97a3285465bca6e082e1912ea74");
            return;
        }
        if (started) return;
        started = true;
        if (application != null && monitorConfig2.listener != null) {
            // The enabled flag is read only here; it controls nothing else in start.
            if (monitorConfig2.enabled) {
                com.meituan.android.time.d.a(application);
            }
            this.application = application;
            this.context = application.getApplicationContext();
            // The monitor takes the listener, both intervals and the parent generator from the
            // config once; later edits to the config do not reach it.
            this.monitor = new TrafficMonitor(context, monitorConfig2.listener,
                    monitorConfig2.intervalSeconds, monitorConfig2.maxIntervalSeconds,
                    monitorConfig2.parentGenerator);
        } else {
            throw new IllegalArgumentException();
        }
        // Must follow monitor creation, because start needs both the monitor and the resolved
        // network type.
        networkType = resolveNetworkType(context);
        monitor.start(networkType.getValue());
        // Must come after application is assigned, because registerTrigger passes that field to
        // each trigger.
        registerTrigger(new ActivityLifecycleRecordTrigger());
        registerTrigger(new NetworkTypeChange());
    }

    private void registerTrigger(RecordTrigger recordTrigger) {
        Object[] objArr = {recordTrigger};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ece633ae5e86365096c1cc340f1918a0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ece633ae5e86365096c1cc340f1918a0");
        } else {
            recordTrigger.register(application, this);
        }
    }

    /**
     * Example: on wifi, wifi is stored as the last network and returned. With no network or an
     * unknown one, the stored value from an earlier run is returned instead, so the monitor still
     * starts with a concrete type.
     */
    private NetworkType resolveNetworkType(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3750045e5be56822905bd929deaa2ed", 5188146770730811392L)) {
            return (NetworkType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3750045e5be56822905bd929deaa2ed");
        }
        NetworkType connType = NetworkType.getConnType(context);
        if (connType != NetworkType.noNetWork && connType != NetworkType.unknown) {
            TrafficStorage.getInstance(context).setLastNetWork(connType);
        } else {
            // no usable connection now: fall back to the last stored network type
            connType = TrafficStorage.getInstance(context).getLastNetWork();
        }
        return connType;
    }

    @Override
    public final void collect(TrafficRecord trafficRecord) {
        Object[] objArr = {trafficRecord};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d5fb1b52a093d503c07dc6b178cb653", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d5fb1b52a093d503c07dc6b178cb653");
            return;
        }
        // Records are dropped before start and when the name is null or empty, since
        // TextUtils.isEmpty is true for both.
        if (!started) return;
        if (TextUtils.isEmpty(trafficRecord.name))
            return;

        if (monitor != null) {
            monitor.collect(trafficRecord);
        }
    }

    /**
     * Example: networkType is wifi and the device is now on mobile. networkType becomes mobile and
     * is stored, and scheduleCollect gets (wifi, mobile, interval). If the device now has no
     * network, networkType keeps wifi and scheduleCollect gets (wifi, wifi, interval).
     */
    @Override
    public final void onReportTime(long interval) {
        Object[] objArr = {new Long(interval)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f13e71e94bd81617db4db2c7584a981", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f13e71e94bd81617db4db2c7584a981");
            return;
        }
        if (!started) {
            return;
        }
        // Captured before any update, so the monitor is told both the previous type and the
        // current one.
        final NetworkType oldType = networkType;
        final NetworkType newType = NetworkType.getConnType(context);
        // Only a move to mobile or wifi counts as a change; no-network and unknown states keep the
        // last good type.
        if ((newType.equals(NetworkType.mobile) || newType.equals(NetworkType.wifi)) && oldType != newType) {
            networkType = newType;
            TrafficStorage.getInstance(context).setLastNetWork(newType);
        }
        if (monitor != null) {
            monitor.scheduleCollect(oldType.getValue(), networkType.getValue(), interval);
        }
    }

    /**
     * 设置定时器时长
     */
    @Override
    public final void setReportInterval(long interval) {
        Object[] objArr = {new Long(interval)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cba07531c1633cf1f1147f5a5703e783", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cba07531c1633cf1f1147f5a5703e783");
            return;
        }
        if (!started) {
            return;
        }
        onReportTime(interval);
    }

    /**
     * 上报定时器时长
     */
    @Override
    public final void setMonitorInterval(long interval) {
        Object[] objArr = {new Long(interval)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "621fbf2212a56df9c4efa9faac693444", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "621fbf2212a56df9c4efa9faac693444");
            return;
        }
        if (!started) {
            return;
        }
        if (monitor != null) {
            monitor.scheduleReport(interval);
        }
    }

    @Override
    public final boolean isRunning() {
        // Reports the started flag, which stays true even after a start that threw.
        return started;
    }
}
