// Stands in for android.support.v4.app.JobIntentService (support library 26+, absent from the served 25.3.1).
package android.support.v4.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each enqueued intent through {@link #onHandleWork} on one background thread, one at a time,
 * and stops the service when no work is left (the pre-Android-O behaviour of the real class).
 */
public abstract class JobIntentService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private int pending;

    public static void enqueueWork(@NonNull Context context, @NonNull Class<?> cls, int jobId, @NonNull Intent work) {
        Intent intent = new Intent(work);
        intent.setComponent(new ComponentName(context, cls));
        context.startService(intent);
    }

    protected abstract void onHandleWork(@NonNull Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        synchronized (this) {
            pending++;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (intent != null) {
                        onHandleWork(intent);
                    }
                } finally {
                    synchronized (JobIntentService.this) {
                        pending--;
                        if (pending == 0) {
                            stopSelf(startId);
                        }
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
