/*
 * Receives Horn config callbacks, parses each successful JSON result into a Command with the
 * shared Gson instance and publishes it on a subject. A consumer obtains commands through
 * subscribe, and parsing happens on whatever thread delivers the callback.
 */
package com.meituan.qcs.diggers;

import com.meituan.android.common.horn.HornCallback;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.diggers.util.DiggersLog;

import rx.Observer;
import rx.Subscription;

/**
 * 数据获取器。负责从云端获取指令。
 *
 */
public final class CommandReceiver implements HornCallback {

    private static final String TAG = "f";

    /**
     * A behavior subject replays its latest command to each new subscriber, so a consumer that
     * subscribes after a callback still receives it.
     */
    rx.subjects.BehaviorSubject<Command> commandSubject = rx.subjects.BehaviorSubject.create();

    CommandReceiver() {
    }

    @Override
    public final void onChanged(boolean success, String result) {

        Carrier.logEvent(DiggersConstants.SDK_NAME, DiggersConstants.EVENT_HORN_CALLBACK, success + " : " + result);
        DiggersLog.logDebug(TAG, "horn command coming, result:", result);
        if (!success) {
            return;
        }

        try {
            Command command = GsonProvider.get().fromJson(result, Command.class);
            commandSubject.onNext(command);
        } catch (Throwable e) {
            // A parse failure is logged and dropped so the subject keeps delivering later
            // callbacks to subscribers.
            DiggersLog.logDebug(TAG, "horn command parse failed:", String.valueOf(e));
        }
    }

    final Subscription subscribe(Observer<Command> observer) {
        return commandSubject.subscribe(observer);
    }
}
