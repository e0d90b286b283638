/*
 * Runs a background looper thread that turns cloud commands into diagnostic uploads. Once the
 * looper is prepared, it builds the handler and subscribes itself to the receiver. Each command
 * then passes through onNext and enqueue into a message, so every check runs on this thread.
 * handleMessage drops commands with no range, already handled ones, bad dates or an unsuitable
 * network, then hands the range to the subclass's performUpload with one retry and a
 * fifteen-minute timeout. quit clears pending messages and cancels both the receiver subscription
 * and any running upload.
 */
package com.meituan.qcs.diggers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.diggers.stat.DiggersMonitor;
import com.meituan.qcs.diggers.util.DiggersLog;
import com.meituan.qcs.diggers.util.NetworkUtils;
import com.meituan.robust.common.MD5;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 消息线程。负责接收云端指令并触发诊断数据上传。
 */
public abstract class CommandUploadThread extends HandlerThread implements Handler.Callback, Observer<Command> {

    private static final String TAG = "c";

    private static final int MSG_INIT = 1;
    private static final int MSG_UPLOAD = 0;
    private static final String THREAD_NAME = "diggers-" + TAG;

    private CommandReceiver receiver;
    /**
     * Assigned only in onLooperPrepared, so enqueue and sendInitMessage must not run before the
     * thread has started and its looper is ready.
     */
    Handler handler;
    @Nullable
    private CompositeSubscription subscriptions;
    Context context;

    CommandUploadThread(@NonNull Context context, @NonNull CommandReceiver receiver) {
        super(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
        this.context = context.getApplicationContext();
        this.receiver = receiver;
    }

    @Override
    protected void onLooperPrepared() {
        // init handler on current thread.
        super.onLooperPrepared();
        handler = new Handler(getLooper(), this);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // Subscribing here, after the handler exists, lets a command replayed by the receiver's
        // subject be posted at once.
        subscriptions.add(receiver.subscribe(this));

        sendInitMessage();
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (message.what == MSG_UPLOAD) {
            final Command command = (Command) message.obj;
            final String hash;
            if (command.start != null && command.end != null) {
                // The MD5 of the range text (start, a dash, then end) identifies the command, so
                // two commands with the same range count as the same one.
                hash = MD5.getHashString(command.start + '-' + command.end);
            } else {
                hash = null;
            }
            if(hash == null) {
                Carrier.logEvent(DiggersConstants.SDK_NAME, DiggersConstants.EVENT_UPLOAD_FAILED,
                        "this command has no dig range : " + command.start + " - " + command.end);
                DiggersLog.logTrace(TAG, "this command has no dig range");
                return true;
            }
            
            // check if it is handled
            SharedPreferences sharedPreferences = context.getSharedPreferences(DiggersConstants.HANDLED_COMMANDS_PREFS, Context.MODE_PRIVATE);
            // Only the presence of the hash key is checked, not its stored value.
            if (sharedPreferences.contains(hash)) {
                DiggersLog.logTrace(TAG, "this command was already handled,so ignore it");
                return true;
            }
            // Dates are read in the device's default time zone and must match the full pattern; a
            // fresh formatter is built for each message.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            final long start, end; 
            try {
            	start = sdf.parse(command.start).getTime();
            	end = sdf.parse(command.end).getTime();
			} catch (ParseException e) {
				DiggersMonitor.reportConfigParseError(e);
				DiggersLog.logTrace(TAG, "failed to parse command date:", e);
				return true;
			}

            // This covers two cases: no network at all, or a wifi-only command without wifi. The
            // message is consumed and nothing is rescheduled here.
            if (!NetworkUtils.isNetworkAvailable() || command.wifiOnly && !NetworkUtils.isWifiConnected()) {
                DiggersLog.logTrace(TAG, "no suitable network, upload next time");
                return true;
            }
            // 设置15分钟超时
            rx.Completable.fromObservable(rx.Completable.create(new rx.Completable.OnSubscribe() {
                @Override
                public final void call(rx.CompletableSubscriber subscriber) {
                    // performUpload gets the subscriber and the hash, and completion is signalled
                    // once it returns. retry(1) resubscribes once after an error, which calls
                    // performUpload a second time.
                    performUpload(command.active, hash, start, end, subscriber);
                    subscriber.onCompleted();
                }
            }).toObservable().retry(1L)).timeout(15L, TimeUnit.MINUTES, rx.schedulers.Schedulers.computation())
                    .unsafeSubscribe(new rx.observers.SafeCompletableSubscriber(new rx.CompletableSubscriber() {
                        @Override
                        public void onCompleted() {
                            DiggersLog.logDebug(TAG, "performUploadEvent complete!");
                        }

                        @Override
                        public void onError(Throwable e) {
                            String log;
                            // HOUR_IN_MILLIS / 3 is 1,200,000 ms, twenty minutes. A thirty-minute
                            // range that times out gets the shorter hint, while a ten-minute one
                            // gets the full stack trace.
                            if (e instanceof TimeoutException && (end - start >= DateUtils.HOUR_IN_MILLIS/3)) {
                                log = "TimeoutException, try to reduce your time range!";
                            } else {
                                log = Log.getStackTraceString(e);
                            }
                            Carrier.logEvent(DiggersConstants.SDK_NAME, DiggersConstants.EVENT_UPLOAD_FAILED,
                                    GsonProvider.get().toJson(new LogUploader.UploadPayload(command.active, log)));
                            DiggersLog.logTrace(TAG, "performUploadEvent failed to handle command:", command,
                                    ",cause of: ", log);
                        }

                        @Override
                        public void onSubscribe(Subscription subscription) {
                            // The field is read once because quit may set it to null from another
                            // thread; after quit, the new subscription is not tracked.
                            CompositeSubscription current = subscriptions;
                            if (current != null) {
                                current.add(subscription);
                            }
                        }
                    }));

        }
        return true;
    }

    protected abstract void performUpload(boolean forceUpload, String commandHash, long start, long end, rx.CompletableSubscriber subscriber);

    private void sendInitMessage() {
        handler.sendEmptyMessage(MSG_INIT);
    }

    @Override
    public boolean quit() {
        if (handler != null) {
            // Passing null removes every pending message and callback, so queued commands are
            // discarded.
            handler.removeCallbacksAndMessages(null);
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        return super.quit();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Carrier.logEvent(DiggersConstants.SDK_NAME, DiggersConstants.EVENT_COMMAND_ERROR, Log.getStackTraceString(e));
        DiggersLog.logTrace(TAG, "parse command error:", e);
    }

    @Override
    public void onNext(Command command) {
        enqueue(command);
    }

    public final void enqueue(final Command command) {
        // Commands with no start or end are filtered out here, before they reach the thread.
        if (command == null || TextUtils.isEmpty(command.start) || TextUtils.isEmpty(command.end)) {
            DiggersLog.logDebug(TAG, "no need to upload");
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_UPLOAD;
        message.obj = command;
        handler.sendMessage(message);
    }

    protected abstract void onStart();

    protected abstract void onStop();

}
