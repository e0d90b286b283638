/*
 * Bound service that hosts screen recording. A client binds, receives a ProjectionBinder and calls
 * startProjection. That call stores the projection grant in the service fields, puts the service
 * in the foreground with the given notification, and hands a MediaProjection and output path to
 * the shared ScreenRecordManager. Unbinding removes the foreground state, while the recorder
 * singleton keeps the projection it was given.
 */
package com.tencent.map.navi.feedback.screen.report;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.tencent.map.screen.ScreenRecordManager;
import com.tencent.navi.surport.logutil.TLog;

public class TnkReportService extends Service {

    private MediaProjectionManager projectionManager;
    private int mResultCode;
    private Intent mData;

    /**
     * The binder is a non-static inner class so startProjection can write the enclosing service's
     * fields; those fields must be set before startScreenRecording reads them.
     */
    class ProjectionBinder extends Binder {

        public boolean startProjection(MediaProjectionManager manager,
                                    int resultCode,
                                    Intent data,
                                    String path,
                                    Notification notification){
            projectionManager = manager;
            mResultCode = resultCode;
            mData = data;
            // Foreground promotion happens before the projection is requested; a null notification
            // skips it.
            showForegroundNotification(notification);
            return startScreenRecording(path);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        ProjectionBinder binder = new ProjectionBinder();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Passing true also removes the notification posted by showForegroundNotification.
            stopForeground(true);
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (projectionManager != null){
            projectionManager = null;
        }
    }

    private boolean startScreenRecording(String path){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Converts the result code and intent stored by startProjection into a projection.
            MediaProjection projection = projectionManager.getMediaProjection(mResultCode,mData);
            if (projection == null){
                TLog.e("MediaProjection", 1, "media projection is null");
                return false;
            }else if (ScreenRecordManager.getInctance().isRecording()){
                projection.stop();
                return false;
            }else if (projection != null){
                ScreenRecordManager.getInctance().init(projection,path);
                return true;
            }

        }
        // Below Lollipop (API 21) there is no MediaProjection, so this method always returns false
        // there.
        return false;
    }

    private void showForegroundNotification(Notification notification){
        if (notification != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // 100020 is the notification id; posting again with the same id replaces the earlier
            // notification.
            startForeground(100020,notification);
        }
    }

}
