/*
 * Reports to the server when the user opens the recent-apps screen or uses a full-screen gesture
 * while the on-road service runs. As an OnRoadService lifecycle callback, onStart registers a
 * SystemDialogReceiver for ACTION_CLOSE_SYSTEM_DIALOGS on the application context and onStop
 * unregisters it, so broadcasts are only handled between service creation and destruction. For
 * each matching broadcast the receiver builds an AppStatus with status code 2, the driver uid, the
 * going order id, a timestamp, the battery level and the network type. It then posts the status
 * asynchronously through the IUploadWsApi upload endpoint and only logs the result.
 */
package com.meituan.qcs.r.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.ride.service.transport.IUploadWsApi;
import com.meituan.qcs.driver.service.utils.BatteryUtils;
import com.meituan.qcs.driver.service.utils.NetworkUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.xchannel.model.AppStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;

/**
 * Holds one receiver and one filter per instance; both are created lazily on the first onStart and
 * then reused, so a later onStart registers the same receiver object again.
 */
public final class AppStatusUploader implements OnRoadService.OnRoadServiceCallback {

    /**
     * Hot-patch hook: when it is set and PatchProxy reports support for a method, that method
     * dispatches to the patch and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "AppStatusUploader";
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    private SystemDialogReceiver receiver;
    private IntentFilter filter;

    @Override
    public void onStart(Service service) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{service}, this, patchRedirect, false, "42810975e82affd5de68f7920ab51255", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{service}, this, patchRedirect, false, "42810975e82affd5de68f7920ab51255");
            return;
        }
        if (receiver == null) {
            receiver = new SystemDialogReceiver();
        }
        if (filter == null) {
            filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        }
        try {
            // Registration goes through the application context, not the service, so
            // unregistration in onStop must use the same context; a failure here is only logged
            // and no status uploads happen.
            AppContextHolder.appContext.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onStop(Service service) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{service}, this, patchRedirect, false, "e1d16946332632068e62242fa182d001", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{service}, this, patchRedirect, false, "e1d16946332632068e62242fa182d001");
            return;
        }
        // Unregistering a receiver that was never registered throws IllegalArgumentException; it
        // is caught and logged here, so it never escapes into the service's onDestroy.
        try {
            AppContextHolder.appContext.unregisterReceiver(receiver);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Static nested class, so it holds no reference to the outer uploader; it gets its network
     * client once, at construction.
     */
    static class SystemDialogReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * The system puts the cause of the dialog dismissal under this key; only the two reasons
         * below trigger an upload.
         */
        public static final String EXTRA_REASON = "reason";
        public static final String REASON_RECENT_APPS = "recentapps"; // 多任务

        public static final String REASON_FS_GESTURE = "fs_gesture"; // 全面屏手势

        private NetworkService apiClient;

        private SystemDialogReceiver() {
            if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a1f9c685063b0a71f67b302104be4981", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a1f9c685063b0a71f67b302104be4981");
            } else {
                apiClient = NetworkServiceImpl.getInstance();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context, intent}, this, patchRedirect, false, "b7dc7e56f0f47fd17e17734670e70d40", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, patchRedirect, false, "b7dc7e56f0f47fd17e17734670e70d40");
                return;
            }
            String action = intent.getAction();
            String reason = intent.getStringExtra(EXTRA_REASON);

            // All three checks must pass: the action matches, a reason is present (getStringExtra
            // returns null when it is missing), and the reason equals recentapps or fs_gesture
            // ignoring case. For example, a broadcast with any other reason, or with no reason,
            // sends nothing.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                    && reason != null
                    && (reason.equalsIgnoreCase(REASON_RECENT_APPS) || reason.equalsIgnoreCase(REASON_FS_GESTURE))) {
                AppStatusInfo.AppStatus.AppStatusBuilder builder = AppStatusInfo.AppStatus.newBuilder();
                // The package-name field carries the driver's uid, and the process-name field
                // below carries the id of the TYPE_ON_GOING order from GoingOrderManager.
                builder.setPackageName(DriverManagerImpl.getInstance().getDriver().getUid());
                // Every upload sent from here uses FLAG_TWO, the value 2.
                builder.setStatusCode(FLAG_TWO);
                builder.setProcessName(GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING));
                builder.setTimestamp(TimeUtils.currentTimeMillis());
                // Extras are string-valued, so the battery level is converted with String.valueOf;
                // the debug log below prints both extras.
                builder.putExtras("batteryPct", String.valueOf(BatteryUtils.getBatteryLevel(context)));
                builder.putExtras("networkType", NetworkUtils.getNetworkType(context));
                Logger.debug(TAG, "report " + builder.getExtrasMap().toString());
                // onReceive runs on the main thread, so the call is enqueued: the network round
                // trip runs on a worker thread and only the result comes back here.
                Call<Object> call = apiClient.create(IUploadWsApi.class).uploadAppStatus((AppStatusInfo.AppStatus) builder.build());
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // A null response or a non-successful HTTP status is logged as false; the
                        // result is only logged and never retried.
                        Logger.debug(TAG, "upload finished " + (response != null && response.isSuccessful()));
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // In Retrofit an IOException means a transport failure such as no
                        // connection or a timeout; any other throwable is logged as other error.
                        Logger.debug(TAG, t instanceof IOException ? "response error " : "other error", t);
                        Logger.debug(TAG, "upload finished false");
                    }
                });
            }
        }
    }
}
