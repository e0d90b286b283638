/*
 * Bridges the binding of the report service to the report activity. Once the service binder
 * arrives, it starts screen projection with the activity's stored projection manager, result code,
 * data intent, output directory and notification. If audio permission is missing, it asks for that
 * permission instead.
 */
package com.tencent.map.navi.feedback.screen.report;

import app.navi.device.StorageUtil;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

public class RecordServiceConnection implements ServiceConnection {

    final OneKeyReportActivity activity;

    RecordServiceConnection(OneKeyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        TnkReportService.ProjectionBinder projectionBinder = (TnkReportService.ProjectionBinder)service;
        if (projectionBinder == null){
            return;
        }
        // Recording starts only when audio permission is already held; otherwise this connection
        // records nothing.
        if (this.activity.hasPermission("android.permission.RECORD_AUDIO")) {
            if (projectionBinder.startProjection(this.activity.mediaProjectionManager,
                    this.activity.mResultCode,
                    this.activity.mData,
                    StorageUtil.getRefluxDir(this.activity.getActivity()),
                    this.activity.getNotification())) {
                // The report is sent only when the binder says recording actually began; a false
                // return sends no report.
                OneKeyReportManager.getInstance().reportByType(this.activity.getActivity(), 5);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests exist only from Android M (API 23); on older releases
            // without the permission, nothing happens.
            this.activity.requestAudioPermission();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
