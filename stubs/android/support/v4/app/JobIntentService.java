// Stand-in for android.support.v4.app.JobIntentService (not in support-compat 25.3.1, the version served with its dependencies).
package android.support.v4.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A service that handles the work given to {@link #enqueueWork} one intent at a time, in order,
 * on a background thread, and stops when it has nothing left to do.
 */
public abstract class JobIntentService extends Service {

    private static final Map<ComponentName, Integer> JOB_IDS = new HashMap<>();

    private ExecutorService worker;
    private int pending;
    private int lastStartId;

    /** Hands work to the service cls; each service class has one job id. */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        if (work == null) {
            throw new IllegalArgumentException("work must not be null");
        }
        ComponentName component = new ComponentName(context, cls);
        synchronized (JOB_IDS) {
            Integer known = JOB_IDS.get(component);
            if (known != null && known != jobId) {
                throw new IllegalArgumentException("Given job ID " + jobId + " is different than previous " + known);
            }
            JOB_IDS.put(component, jobId);
        }
        context.startService(new Intent(work).setComponent(component));
    }

    /** Handles one piece of work, on a background thread. */
    protected abstract void onHandleWork(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        synchronized (this) {
            pending++;
            lastStartId = startId;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onHandleWork(intent);
                } finally {
                    int stopId;
                    synchronized (JobIntentService.this) {
                        stopId = --pending == 0 ? lastStartId : -1;
                    }
                    if (stopId >= 0) {
                        stopSelf(stopId);
                    }
                }
            }
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
