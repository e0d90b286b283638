/*
 * Tracks messages sent over the shared WebSocket client from hand-off to answer, and reacts to the
 * connection events the client reports. A task passed to send goes through PrepareSendTask. Once
 * sent, it is registered in taskById under its message id with a TimeoutTask in runnableById, and
 * onResponse, handleAck, the timeout, discardTask or a connection failure removes it again. Tasks
 * handed over while the client is inactive wait in pendingTasks and are resent when onHttpResponse
 * reports a handshake. Every change to pendingTasks runs in a runnable posted to XChannelGlobal's
 * handler, which Android runs one at a time on its looper thread.
 */
package com.meituan.qcs.xchannel;

import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.config.HornConfigManager;
import com.meituan.qcs.xchannel.exception.NetErrorException;
import com.meituan.qcs.xchannel.report.CarrierReporter;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.TransferTask;
import com.meituan.qcs.xchannel.websocket.connection.AbstractConnectionListener;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;

public final class Transmitter extends AbstractConnectionListener {
    public static ChangeQuickRedirect redirect;
    /**
     * This is the shared singleton connection: it is checked with isActive and asked to
     * reconnectImmediately.
     */
    WebSocketConnection2 client;
    /**
     * This holds the elapsedRealtime of the last failure that had a positive code, and it is reset
     * to 0 by a handshake response.
     */
    long lastErrorTime;
    /**
     * This holds the elapsedRealtime of the last reconnect started on request, and it is used to
     * throttle further ones.
     */
    volatile long lastReconnectTime;
    /**
     * This is the last positive failure code, reset to 0 by onHttpResponse; it is volatile so
     * handler runnables read the latest value the connection callbacks wrote.
     */
    volatile int errorCode;
    /**
     * A plain ArrayList, read and changed only inside handler runnables.
     */
    ArrayList<TransferTask> pendingTasks;
    /**
     * This map holds tasks that were sent and are awaiting an answer, keyed by message id;
     * handleAck and discardTask change it directly on the caller's thread.
     */
    ConcurrentHashMap<Long, TransferTask> taskById;
    /**
     * The timeout runnable for each message id is kept so cancelTimeout can pass the same instance
     * to removeCallbacks.
     */
    ConcurrentHashMap<Long, Runnable> runnableById;
    /**
     * Set by onOpen and cleared by the first onHttpResponse or onFailure after it, so each of
     * those acts at most once per open.
     */
    private AtomicBoolean connected;

    public Transmitter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aaa10e7657988a7fe08a97c592d3ac42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aaa10e7657988a7fe08a97c592d3ac42");
            return;
        }
        this.pendingTasks = new ArrayList<>();
        this.taskById = new ConcurrentHashMap<>();
        this.runnableById = new ConcurrentHashMap<>();
        this.connected = new AtomicBoolean(false);
        this.client = WebSocketConnection2.getInstance();
    }

    // Sends the task right away; used from outside this class.
    public static void sendTask(Transmitter transmitter, TransferTask transferTask) {
        Object[] objArr = {transferTask};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, transmitter, changeQuickRedirect, false, "1d8d46429fbc8bf81722e27abac34253", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, transmitter, changeQuickRedirect, false, "1d8d46429fbc8bf81722e27abac34253");
            return;
        }
        // send's result is logged as the connection id. Only a positive result registers the task
        // and schedules its timeout; with 0 or less the task is neither tracked nor timed.
        int send = transferTask.send();
        long messageId = transferTask.message.getMessageId();
        if (send > 0) {
            transmitter.taskById.put(Long.valueOf(messageId), transferTask);
            transmitter.scheduleTimeout(messageId, transferTask.timeout);
        }
        XChannelLog.logToNetworkLog("TransferTask transmitter send msgid=" + messageId + " connid=" + send);
    }

    public final void send(TransferTask transferTask) {
        Object[] objArr = {transferTask};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "526095451554fbd6ed7569bf0dd3bf61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "526095451554fbd6ed7569bf0dd3bf61");
            return;
        }
        // Posting rather than sending inline puts the active check and any pendingTasks change on
        // the handler thread.
        XChannelGlobal.getHandler().post(new PrepareSendTask(this, transferTask));
    }

    public final void handleAck(@NonNull RequestMessage requestMessage) {
        Object[] objArr = {requestMessage};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8418ac318e7f53abc8231bef11fc089b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8418ac318e7f53abc8231bef11fc089b");
            return;
        }
        long messageId = requestMessage.getMessageId();
        // The timeout is cancelled before unregistering, so its queued TimeoutTask is taken off
        // the handler.
        cancelTimeout(messageId);
        TransferTask remove = this.taskById.remove(Long.valueOf(messageId));
        if (remove != null) {
            // The status change and wake-up are posted, so they run in order with the other
            // handler runnables that touch pendingTasks.
            XChannelGlobal.getHandler().post(new CancelTask(this, remove));
        }
    }

    public final void discardTask(@NonNull TransferTask transferTask) {
        Object[] objArr = {transferTask};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcaed1459590d4e242ad586e314d4376", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcaed1459590d4e242ad586e314d4376");
            return;
        }
        // Removal from pendingTasks is posted, while taskById and the timeout are dropped on the
        // calling thread straight away.
        removePendingTask(transferTask);
        long messageId = transferTask.message.getMessageId();
        this.taskById.remove(Long.valueOf(messageId));
        cancelTimeout(messageId);
    }

    @Override // com.meituan.qcs.xchannel.websocket.connection.AbstractConnectionListener
    public final void onOpen(WebSocketConnection2 webSocketConnection2) {
        Object[] objArr = {webSocketConnection2};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a484764e03185f94b67222545bc5d959", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a484764e03185f94b67222545bc5d959");
            return;
        }
        super.onOpen(webSocketConnection2);
        // This arms the compareAndSet checks in onHttpResponse and onFailure.
        this.connected.set(true);
    }

    @Override // com.meituan.qcs.xchannel.websocket.connection.AbstractConnectionListener
    public final void onHttpResponse(WebSocketConnection2 webSocketConnection2, WebSocketConnection webSocketConnection, Response response) {
        Object[] objArr = {webSocketConnection2, webSocketConnection, response};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2cc9747d0570bb3a6c9dac94c34ba76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2cc9747d0570bb3a6c9dac94c34ba76");
            return;
        }
        super.onHttpResponse(webSocketConnection2, webSocketConnection, response);
        // Only the first handshake response after an open clears the error state. That lets
        // tryReconnect skip the error interval, since errorCode 0 passes that gate.
        if (this.connected.compareAndSet(true, false)) {
            this.errorCode = 0;
            this.lastErrorTime = 0L;
        }
        XChannelGlobal.getHandler().post(new Runnable() {
            public static ChangeQuickRedirect redirect;

            @Override // java.lang.Runnable
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "05fb6537696512bc99ef09914d587bbe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "05fb6537696512bc99ef09914d587bbe");
                    return;
                }
                // Each pending task is sent with the same steps as sendTask; a task whose send
                // returns 0 or less is not registered, and the clear below drops it from the list
                // too.
                for (TransferTask transferTask : Transmitter.this.pendingTasks) {
                    Object[] objArr3 = {transferTask};
                    ChangeQuickRedirect changeQuickRedirect3 = Transmitter.redirect;
                    if (PatchProxy.isSupport(objArr3, Transmitter.this, changeQuickRedirect3, false, "1d8d46429fbc8bf81722e27abac34253", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, Transmitter.this, changeQuickRedirect3, false, "1d8d46429fbc8bf81722e27abac34253");
                    } else {
                        int send = transferTask.send();
                        long messageId = transferTask.message.getMessageId();
                        if (send > 0) {
                            Transmitter.this.taskById.put(Long.valueOf(messageId), transferTask);
                            Transmitter.this.scheduleTimeout(messageId, transferTask.timeout);
                        }
                        XChannelLog.logToNetworkLog("TransferTask transmitter send msgid=" + messageId + " connid=" + send);
                    }
                }
                // Clearing after the loop rather than removing inside it avoids a
                // ConcurrentModificationException from the for-each iterator.
                Transmitter.this.pendingTasks.clear();
            }
        });
    }

    @Override // com.meituan.qcs.xchannel.websocket.connection.AbstractConnectionListener
    public final void onFailure(WebSocketConnection2 webSocketConnection2, WebSocketConnection webSocketConnection, Throwable throwable, int code, String reason) {
        Object[] objArr = {webSocketConnection2, webSocketConnection, throwable, new Integer(code), reason};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "669318c4a14399dfac7c60ca28a24aa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "669318c4a14399dfac7c60ca28a24aa7");
            return;
        }
        super.onFailure(webSocketConnection2, webSocketConnection, throwable, code, reason);
        // Only the first failure after an open is handled; later failures before the next onOpen
        // do nothing here.
        if (this.connected.compareAndSet(true, false)) {
            // A positive code is remembered for PrepareSendTask and tryReconnect. A
            // NetErrorException with no positive code becomes 7, which makes ConnectionErrorTask
            // fail the pending tasks as well.
            if (code > 0) {
                this.errorCode = code;
                this.lastErrorTime = SystemClock.elapsedRealtime();
            } else if (throwable instanceof NetErrorException) {
                code = 7;
            }
            // Passing the id of the failed connection limits the in-flight failures to tasks sent
            // on it.
            int connectionId = webSocketConnection.getConnectionId();
            Object[] objArr2 = {Integer.valueOf(code), Integer.valueOf(connectionId)};
            ChangeQuickRedirect changeQuickRedirect2 = redirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "34f3c69333222929072dfdcdf5b3438b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "34f3c69333222929072dfdcdf5b3438b");
            } else {
                // These are the same steps as failTasks.
                XChannelGlobal.getHandler().post(new ConnectionErrorTask(this, connectionId, code));
            }
        }
    }

    @Override // com.meituan.qcs.xchannel.websocket.connection.AbstractConnectionListener
    public final void onResponse(WebSocketConnection2 webSocketConnection2, WebSocketConnection webSocketConnection, ResponseMessage responseMessage) {
        Object[] objArr = {webSocketConnection2, webSocketConnection, responseMessage};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "11b3c32e81cd89bbf4e71b456c6a3294", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11b3c32e81cd89bbf4e71b456c6a3294");
            return;
        }
        super.onResponse(webSocketConnection2, webSocketConnection, responseMessage);
        // Matching runs on the handler, so it is ordered with CancelTask, TimeoutTask and
        // ConnectionErrorTask.
        XChannelGlobal.getHandler().post(new Runnable() {
            public static ChangeQuickRedirect redirect;

            @Override // java.lang.Runnable
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "aac3ad04928da470cd773e32392c3a14", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "aac3ad04928da470cd773e32392c3a14");
                    return;
                }
                Transmitter.this.cancelTimeout(responseMessage.getMessageId());
                TransferTask remove = Transmitter.this.taskById.remove(Long.valueOf(responseMessage.getMessageId()));
                // No entry means the task already timed out, was acknowledged or discarded, or was
                // failed by a connection error; the response is only logged.
                if (remove == null) {
                    XChannelLog.logToNetworkLog("TransferTask transmitter onResponse not found  msgid=" + responseMessage.getMessageId() + " connId=" + webSocketConnection.getConnectionId());
                    return;
                }
                ResponseMessage responseMessage2 = responseMessage;
                Object[] objArr3 = {responseMessage2};
                ChangeQuickRedirect changeQuickRedirect3 = TransferTask.patchRedirect;
                if (PatchProxy.isSupport(objArr3, remove, changeQuickRedirect3, false, "f9b2513b4e279f34d58eafaf11495470", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, remove, changeQuickRedirect3, false, "f9b2513b4e279f34d58eafaf11495470");
                    return;
                }
                remove.lock.lock();
                try {
                    // The response is stored before status 0 is written under the lock, so a
                    // thread woken by signal sees both.
                    remove.response = responseMessage2;
                    remove.status = 0;
                    remove.condition.signal();
                } finally {
                    remove.lock.unlock();
                }
            }
        });
    }

    private void failTasks(int code, int connectionId) {
        Object[] objArr = {Integer.valueOf(code), Integer.valueOf(connectionId)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34f3c69333222929072dfdcdf5b3438b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34f3c69333222929072dfdcdf5b3438b");
        } else {
            // This posts a ConnectionErrorTask for the given connection.
            XChannelGlobal.getHandler().post(new ConnectionErrorTask(this, connectionId, code));
        }
    }

    private void sendTaskInternal(TransferTask transferTask) {
        Object[] objArr = {transferTask};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d8d46429fbc8bf81722e27abac34253", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d8d46429fbc8bf81722e27abac34253");
            return;
        }
        // These are the same steps as the static sendTask, run on this instance.
        int send = transferTask.send();
        long messageId = transferTask.message.getMessageId();
        if (send > 0) {
            this.taskById.put(Long.valueOf(messageId), transferTask);
            scheduleTimeout(messageId, transferTask.timeout);
        }
        XChannelLog.logToNetworkLog("TransferTask transmitter send msgid=" + messageId + " connid=" + send);
    }

    private void scheduleTimeout(long messageId, long delay) {
        Object[] objArr = {new Long(messageId), new Long(delay)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f687887cf3b972045fef353acbbf47fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f687887cf3b972045fef353acbbf47fb");
            return;
        }
        Handler handler = XChannelGlobal.getHandler();
        TimeoutTask timeoutTask = new TimeoutTask(this, messageId);
        // The runnable is stored under the message id so cancelTimeout can remove it; a second
        // call with the same id replaces the map entry.
        this.runnableById.put(Long.valueOf(messageId), timeoutTask);
        // delay comes from the task's timeout and is taken in milliseconds, as postDelayed
        // expects.
        handler.postDelayed(timeoutTask, delay);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0f15d19e08f8bd5c1bc35aa686805392", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0f15d19e08f8bd5c1bc35aa686805392");
            return;
        }
        // The three sizes are reported once any one of them passes 100: 101 tasks in taskById with
        // the other two empty still triggers a report, and every later call above the limit
        // reports again.
        if (this.runnableById.size() > 100 || this.taskById.size() > 100 || this.pendingTasks.size() > 100) {
            HashMap hashMap = new HashMap();
            hashMap.put("runnable_map_size", Integer.valueOf(this.runnableById.size()));
            hashMap.put("id_to_task_size", Integer.valueOf(this.taskById.size()));
            hashMap.put("prepare_task_size", Integer.valueOf(this.pendingTasks.size()));
            CarrierReporter.report("runnable_map_size", hashMap);
        }
    }

    final void cancelTimeout(long messageId) {
        Object[] objArr = {new Long(messageId)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bf6a8c19cce2f1520f08bf9d650dafb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bf6a8c19cce2f1520f08bf9d650dafb");
            return;
        }
        // With no entry, the timeout has already fired or been cancelled.
        Runnable remove = this.runnableById.remove(Long.valueOf(messageId));
        if (remove == null) {
            return;
        }
        // removeCallbacks takes this runnable out of the handler's queue if it has not run yet.
        XChannelGlobal.getHandler().removeCallbacks(remove);
    }

    private void removePendingTask(TransferTask transferTask) {
        Object[] objArr = {transferTask};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fae4a15767eeacc2200bb6f4c1232a54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fae4a15767eeacc2200bb6f4c1232a54");
        } else if (transferTask == null) {
        } else {
            XChannelGlobal.getHandler().post(new Runnable() {
                public static ChangeQuickRedirect redirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b25fa5464d8a8450350ebf005cd7ba17", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b25fa5464d8a8450350ebf005cd7ba17");
                    } else {
                        // ArrayList.remove matches with equals and removes only the first matching
                        // entry.
                        Transmitter.this.pendingTasks.remove(transferTask);
                    }
                }
            });
        }
    }

    private void reportSizes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f15d19e08f8bd5c1bc35aa686805392", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f15d19e08f8bd5c1bc35aa686805392");
        } else if (this.runnableById.size() > 100 || this.taskById.size() > 100 || this.pendingTasks.size() > 100) {
            HashMap hashMap = new HashMap();
            hashMap.put("runnable_map_size", Integer.valueOf(this.runnableById.size()));
            hashMap.put("id_to_task_size", Integer.valueOf(this.taskById.size()));
            hashMap.put("prepare_task_size", Integer.valueOf(this.pendingTasks.size()));
            CarrierReporter.report("runnable_map_size", hashMap);
        }
    }

    private boolean tryReconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68d3863bac794bf8789ae26107ae0b07", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68d3863bac794bf8789ae26107ae0b07")).booleanValue();
        }
        // The method returns true only when a reconnect was started. The same gates as in
        // PrepareSendTask apply: the config flag must equal 1, the request interval must have
        // passed since lastReconnectTime, and with a positive errorCode, reconnect-on-error must
        // be enabled and its interval passed since lastErrorTime.
        boolean enabled = HornConfigManager.getInstance().config.reconnectOnRequest == 1;
        if (!enabled) {
            XChannelLog.logToNetworkLog("TransferTask transmitter isReconnect false");
            return false;
        } else if (SystemClock.elapsedRealtime() - this.lastReconnectTime < TimeUnit.SECONDS.toMillis(HornConfigManager.getInstance().config.reconnectOnRequestIntervalSeconds)) {
            XChannelLog.logToNetworkLog("TransferTask transmitter reconnect interval " + HornConfigManager.getInstance().config.reconnectOnRequestIntervalSeconds);
            return false;
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.lastErrorTime;
            // Take errorCode 5, reconnect-on-error enabled, a 30-second error interval and the
            // failure 12 s ago: 12000 < 30000, so false is returned.
            if (this.errorCode > 0 && (!HornConfigManager.getInstance().isReconnectOnError() || elapsedRealtime < TimeUnit.SECONDS.toMillis(HornConfigManager.getInstance().config.reconnectOnErrorIntervalSeconds))) {
                XChannelLog.logToNetworkLog("TransferTask transmitter mLastErrorCode=" + this.errorCode + " isReconnectOnError " + (!HornConfigManager.getInstance().isReconnectOnError()));
                return false;
            }
            XChannelLog.logToNetworkLog("TransferTask transmitter reconnectOnRequest call");
            // The time is stamped before calling the client, so another request within the
            // interval is refused.
            this.lastReconnectTime = SystemClock.elapsedRealtime();
            this.client.reconnectImmediately();
            return true;
        }
    }
}
