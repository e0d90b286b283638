/*
 * Relays data-change notices between the processes of one app by broadcast. init keeps the
 * application context and listener in static fields and registers one static receiver for the
 * shared action. sendDataChange puts the key, the value's simple class name, the changed flag and
 * the sender's process name into an intent limited to the app's own package. Each process's
 * receiver drops broadcasts from its own process and passes the rest to the listener. Only the
 * type name of the value crosses processes, never the value itself. init must run before
 * sendDataChange, and because all state is static, every instance shares it.
 */
package com.meituan.banma.databoard.crossprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.meituan.banma.base.common.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BroadcastDataBoard implements CrossProcessDataBoard {
    /**
     * Each method first asks PatchProxy whether a redirect handles the call; if one does, the call
     * is dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "BroadCastDataChange";
    /**
     * Stays null until init runs; while it is null, the receiver ignores every broadcast.
     */
    private static DataChangeListener listener;
    private static Context appContext;
    public static final String ACTION_DATA_CHANGE = "databoard_broadcast_datachange";
    public static final String EXTRA_CHANGED = "databoard_broadcast_changed";
    public static final String EXTRA_KEY = "databoard_broadcast_key";
    public static final String EXTRA_PROCESS = "databoard_broadcast_process";
    public static final String EXTRA_TYPE = "databoard_broadcast_type";
    /**
     * One receiver shared by all instances, registered under ACTION_DATA_CHANGE.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onReceive(Context context, Intent intent) {
            Object[] objArr = {context, intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f89814b34ba737a6eea968ba6191b959", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f89814b34ba737a6eea968ba6191b959");
            } else if (BroadcastDataBoard.getListener() != null) {
                // Ignore broadcasts sent by this same process
                String stringExtra = intent.getStringExtra(BroadcastDataBoard.EXTRA_PROCESS);
                // If the process extra is missing, the name is null and the broadcast is still
                // delivered.
                if (stringExtra != null && stringExtra.equals(ProcessUtils.getCurrentProcessName())) {
                    return;
                }
                // Missing key or type extras arrive as null, and a missing changed flag arrives as
                // false.
                BroadcastDataBoard.getListener().onDataChanged(intent.getStringExtra(BroadcastDataBoard.EXTRA_KEY), intent.getStringExtra(BroadcastDataBoard.EXTRA_TYPE), intent.getBooleanExtra(BroadcastDataBoard.EXTRA_CHANGED, false));
            }
        }
    };

    public static DataChangeListener getListener() {
        return listener;
    }

    @Override // com.meituan.banma.databoard.crossprocess.CrossProcessDataBoard
    public final void init(Context context, DataChangeListener dataChangeListener) {
        Object[] objArr = {context, dataChangeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d71ad1b0436696cd2fc7fc2dea0bc85c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d71ad1b0436696cd2fc7fc2dea0bc85c");
            return;
        }
        // The application context is used so the registration does not depend on the lifetime of
        // the caller's context.
        appContext = context.getApplicationContext();
        listener = dataChangeListener;
        // appContext must be assigned before this call, because registration goes through the
        // static appContext and not through the argument.
        registerReceiver(appContext);
    }

    private void registerReceiver(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b59b301ff440a0c571f51789b313d43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b59b301ff440a0c571f51789b313d43");
            return;
        }
        IntentFilter intentFilter = new IntentFilter(ACTION_DATA_CHANGE);
        // From API 33 the export flag can be passed; not exported keeps broadcasts from other apps
        // away from this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, intentFilter);
        }
    }

    @Override // com.meituan.banma.databoard.crossprocess.CrossProcessDataBoard
    public final void sendDataChange(String key, Object value, boolean isChanged) {
        // The boolean is packed for the patch argument array as a Byte: 1 for true, 0 for false.
        Object[] objArr = {key, value, new Byte(isChanged ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7aba154909356974ecdb7badaba6e0ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7aba154909356974ecdb7badaba6e0ed");
            return;
        }
        Intent intent = new Intent(ACTION_DATA_CHANGE);
        // appContext is null until init runs. Setting the package sends the broadcast only to
        // receivers in this app, in any of its processes.
        intent.setPackage(appContext.getPackageName());
        // The sender's process name lets each receiver skip its own broadcasts.
        intent.putExtra(EXTRA_PROCESS, ProcessUtils.getCurrentProcessName());
        intent.putExtra(EXTRA_KEY, key);
        // value must not be null, because its class is read here; for a value of 5 the type extra is
        // "Integer".
        intent.putExtra(EXTRA_TYPE, value.getClass().getSimpleName());
        intent.putExtra(EXTRA_CHANGED, isChanged);
        appContext.sendBroadcast(intent);
    }
}
