/*
 * Requests a report when connectivity changes to Wi-Fi or mobile. register keeps the context and
 * recorder, then registers this object as a receiver for the connectivity-change broadcast. The
 * first broadcast received is ignored. Each later one looks up the current NetworkType through the
 * stored context and calls recorder with 0L only for the two accepted types. If registration
 * throws, the exception is swallowed and the trigger never fires.
 */
package com.meituan.qcs.android.perf.nettraffic.core.recordtrigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.meituan.qcs.android.perf.nettraffic.bean.NetworkType;
import com.meituan.qcs.android.perf.nettraffic.core.ReportTimeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网络收发策略:1.网络切换
 */
public class NetworkTypeChange extends BroadcastReceiver implements RecordTrigger {
    /**
     * True from construction until the first onReceive. It keeps the first broadcast after
     * registering, which reflects the state already present, from counting as a switch.
     */
    private boolean firstReceive;
    private ReportTimeListener recorder;

    /**
     * Used both to register the receiver and to look up the network type; onReceive ignores its
     * own context argument in favour of this one.
     */
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetworkTypeChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30b76ce04075a16a5c5eb8cfe22765a9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30b76ce04075a16a5c5eb8cfe22765a9");
            return;
        }
        firstReceive = true;
    }

    @Override
    public final void register(Context context, ReportTimeListener recorder) {
        if (PatchProxy.isSupport(new Object[]{context, recorder}, this, changeQuickRedirect, false, "afdcf6c9b5d18f37e43dd0493d227cfd", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, recorder}, this, changeQuickRedirect, false, "afdcf6c9b5d18f37e43dd0493d227cfd");
            return;
        }
        // Both fields are set before registering, because onReceive reads them as soon as a
        // broadcast arrives.
        this.context = context;
        this.recorder = recorder;
        registerReceiver();
    }

    private void registerReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9243af7ffe2d028c979e58033e8a013d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9243af7ffe2d028c979e58033e8a013d");
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registers this very instance, so the same object's firstReceive and recorder handle
            // every broadcast.
            context.registerReceiver(this, filter);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "4ad0cd1437849172107002d5daa18eba", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "4ad0cd1437849172107002d5daa18eba");
            return;
        }
        // Only the first delivery is dropped; every later delivery reaches the type check.
        if (firstReceive) {
            firstReceive = false;
            return;
        }
        NetworkType type = NetworkType.getConnType(this.context);
        // Any other type produces no report. Example: Wi-Fi to none reports nothing, and a later
        // change from none to mobile reports once.
        if (type.equals(NetworkType.wifi) || type.equals(NetworkType.mobile)) {
            recorder.onReportTime(0L);
        }
    }
}
