/*
 * Android service that hosts a RemoteDiggers object, returns it as the binder for every bind, and
 * forwards create and destroy to it. Each start command may carry a "runtime" and an "environment"
 * parcelable extra, which are passed on to the remote object. When the remote object reports that
 * it is disabled, the service stops itself using the latest start id.
 */
package com.meituan.qcs.diggers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meituan.qcs.diggers.stat.DiggersMonitor;
import com.meituan.qcs.diggers.util.DiggersLog;

public class DiggersService extends Service implements RemoteDiggers.ServiceCallback {
    private static final String TAG = "DiggersService";

    private final RemoteDiggers remote = new RemoteDiggers(this, this);

    private int startId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        remote.onCreate();
        DiggersLog.log(TAG, "onCreate called");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return remote;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Kept so onDisabled can stop the service for the most recent start; it stays -1 if the
        // service was only ever bound.
        this.startId = startId;
        if (intent != null) {
            // Each extra has its own try block, so a bad runtime extra does not prevent the
            // environment extra from being applied. Failures are reported to the monitor rather
            // than thrown.
            try {
                if (intent.hasExtra("runtime")) {
                    remote.setRuntime((DiggersRuntime) intent.getParcelableExtra("runtime"));
                }
            } catch (Throwable t) {
                DiggersMonitor.reportServiceException(t);
            }
            try {
                if (intent.hasExtra("environment")) {
                    remote.setEnvironment((Environment) intent.getParcelableExtra("environment"));
                }
            } catch (Throwable t) {
                DiggersMonitor.reportServiceException(t);
            }
        }
        // If the process is killed, the system restarts the service and delivers this last intent
        // again, so the runtime and environment are set once more.
        return START_REDELIVER_INTENT;
    }

    private void handleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            if (intent.hasExtra("runtime")) {
                remote.setRuntime((DiggersRuntime) intent.getParcelableExtra("runtime"));
            }
        } catch (Throwable t) {
            DiggersMonitor.reportServiceException(t);
        }
        try {
            if (intent.hasExtra("environment")) {
                remote.setEnvironment(intent.<Environment>getParcelableExtra("environment"));
            }
        } catch (Throwable t) {
            DiggersMonitor.reportServiceException(t);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        remote.onDestroy();
        DiggersLog.log(TAG, "onDestroy called");
    }

    @Override
    public final void onDisabled() {
        // stopSelf with a start id has no effect if a newer start request arrived after that id
        // was recorded.
        stopSelf(startId);
    }
}
