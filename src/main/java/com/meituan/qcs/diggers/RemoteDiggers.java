/*
 * Runs in the diggers service process and answers the calls the app's process makes through
 * IDiggersInterface. onCreate builds the EventFileWriter, starts an EventUploader given the
 * bounded queue and the writer, starts the LogUploader that handles upload commands, and
 * subscribes to commands so that a disabling one reaches the host through onDisabled. Before
 * onCreate the writer and uploader fields are null, and the methods that use them then do nothing
 * with them. Committed events are copied into the queue, sample adds the service's figures and
 * queues a sample event, and notifyLogFlushed forwards flush reports to the single observer.
 */
package com.meituan.qcs.diggers;

import android.content.Context;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.common.horn.Horn;
import com.meituan.qcs.diggers.util.DiggersLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The diggers service's side of {@link IDiggersInterface}: events committed by the app's process
 * are queued and written to files, upload commands (from the app or from Horn) upload a time range
 * of those files, and flush reports go back to the observer.
 */
public final class RemoteDiggers extends IDiggersInterface.Stub implements DiggersRuntimeOwner {

    /** The hosting service. */
    public interface ServiceCallback {
        /** Horn has switched diggers off. */
        void onDisabled();
    }

    private static final String TAG = "RemoteDiggers";
    /**
     * Bound given to the EventQueue; commitEvent counts only events whose offer returns true.
     */
    private static final int QUEUE_CAPACITY = 5000;

    private final Context context;
    private final ServiceCallback callback;
    private final EventQueue<Event> queue = new EventQueue<>(QUEUE_CAPACITY);
    private final CommandReceiver commandReceiver = new CommandReceiver();
    /**
     * Starts with a fresh runtime so getDiggersRuntime never returns null; setRuntime replaces it
     * only with a non-null one.
     */
    private volatile DiggersRuntime runtime = new DiggersRuntime();
    private volatile Environment environment;
    private volatile IDiggersLogStatusCallback statusCallback;
    private EventFileWriter writer;
    private EventUploader uploader;
    private LogUploader logUploader;
    private Subscription commandSubscription;

    public RemoteDiggers(@NonNull Context context, @NonNull ServiceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    final void onCreate() {
        ContextHolder.setContext(context.getApplicationContext());
        // Files go under the app-private directory from getDir with mode 0 (MODE_PRIVATE); dump
        // reports the same path.
        writer = new EventFileWriter(this, context, context.getDir("diggers", 0).getPath());
        uploader = new EventUploader(queue, writer);
        uploader.start();
        logUploader = new LogUploader(context, writer, commandReceiver, this);
        logUploader.start();
        commandSubscription = commandReceiver.commandSubject.subscribe(new Action1<Command>() {
            @Override
            public void call(Command command) {
                // Only a non-null command whose enabled flag is false reaches onDisabled; an error
                // on the subject is only logged, and it ends this subscription.
                if (command != null && !command.enabled) {
                    callback.onDisabled();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DiggersLog.logTrace(TAG, "command error", throwable);
            }
        });
    }

    final void onDestroy() {
        // Each step is null-checked, so onDestroy does not throw when onCreate has not set that
        // field.
        if (commandSubscription != null) {
            commandSubscription.unsubscribe();
        }
        if (uploader != null) {
            uploader.stop();
        }
        if (writer != null) {
            writer.close();
        }
        if (logUploader != null) {
            logUploader.quit();
        }
    }

    final void setRuntime(@Nullable DiggersRuntime runtime) {
        // A null runtime is ignored and the current one stays.
        if (runtime != null) {
            this.runtime = runtime;
        }
    }

    @Override
    public DiggersRuntime getDiggersRuntime() {
        return runtime;
    }

    /** Keeps the app's environment and asks Horn for this service's commands with it. */
    @Override
    public void setEnvironment(@Nullable Environment environment) {
        if (environment == null) {
            return;
        }
        this.environment = environment;
        // Registers commandReceiver under qcs_diggers with parameters built from this environment;
        // each non-null call registers again.
        Horn.register("qcs_diggers", commandReceiver, DiggersUtils.toHornParams(environment));
    }

    @Override
    public void observeLogStatus(@Nullable IDiggersLogStatusCallback callback) {
        this.statusCallback = callback;
    }

    @Override
    public void upload(@Nullable Command command) {
        // A command that arrives before onCreate, while logUploader is still null, is dropped.
        if (command != null && logUploader != null) {
            logUploader.enqueue(command);
        }
    }

    @Override
    public int commitEvent(@Nullable Event[] events, int count) {
        if (events == null) {
            return 0;
        }
        int accepted = 0;
        // Reads at most count entries and never past the array; e.g. count 10 with a 3-element
        // array reads 3, and a negative count reads none.
        for (int i = 0; i < Math.min(count, events.length); i++) {
            // A copy, because in the app's own process the caller recycles its events after this call.
            Event event = events[i] == null ? null : new Event(events[i]);
            // quickFlush goes to the queue with the event; null entries and refused offers are not
            // counted, so the result can be less than count.
            if (event != null && queue.offer(event, event.quickFlush)) {
                accepted++;
            }
        }
        return accepted;
    }

    @Override
    public void debugTriggerUploadNow(long startTime, long endTime, String requestId) {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe; the
        // times are rendered in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Command command = new Command();
        // Marks the command enabled and active; requestId is only logged and is not put into the
        // command.
        command.enabled = true;
        command.active = true;
        command.start = format.format(new Date(startTime));
        command.end = format.format(new Date(endTime));
        DiggersLog.logDebug(TAG, "debug upload ", requestId);
        upload(command);
    }

    @Override
    public void debugTriggerClearFile(int expireHours, float maxStorageSpacePortion) {
        if (writer != null) {
            writer.cleanExpiredFiles();
            writer.onProgress(DiggersConstants.MAX_LOG_BYTES, maxStorageSpacePortion);
        }
    }

    /** Writes what the app's process sampled, with the service's own figures, as a "sample" event. */
    @Override
    public void sample(int type, @NonNull Map<String, Object> params) {
        // The writer adds its figures first, before the queue size is added and params is
        // serialized.
        if (writer != null) {
            writer.sample(type, params);
        }
        // Read without locking, so the figure is a snapshot that may already be out of date.
        params.put("service.queueSize", queue.count.get());
        // Read once into a local so a concurrent setEnvironment cannot change it between the null
        // check and the read of the user id.
        Environment env = environment;
        Event event = new Event();
        event.type = DiggersConstants.SDK_NAME;
        event.subType = "sample";
        event.timestamp = com.meituan.android.time.d.b();
        event.uid = env == null ? null : env.getUserId();
        event.session = runtime.getValue();
        // params is serialized into info now, so later changes to the map do not reach the event.
        event.info = GsonProvider.get().toJson(params);
        // Queued without quickFlush; the result of offer is not checked, so a refused sample is
        // simply lost.
        queue.offer(event, false);
    }

    @Override
    public Map<String, String> dump() {
        Map<String, String> state = new HashMap<>();
        state.put("queue.size", String.valueOf(queue.count.get()));
        state.put("session", runtime.getValue());
        state.put("logDir", context.getDir("diggers", 0).getPath());
        return state;
    }

    /** Tells the observer that the log with {@code logId} is in its file. */
    final void notifyLogFlushed(String logId) {
        // Read once so a concurrent observeLogStatus cannot change the observer between the check
        // and the call.
        IDiggersLogStatusCallback observer = statusCallback;
        if (observer == null) {
            return;
        }
        try {
            observer.onLogFlushed(logId);
        } catch (RemoteException e) {
            // A RemoteException drops the observer, so later reports are skipped until
            // observeLogStatus registers one again.
            statusCallback = null;
        }
    }
}
