/*
 * Tracks one request sent over the shared WebSocket connection and lets a caller block until a
 * response, a failure or a deadline ends it. A caller builds the task, may set a timeout, calls
 * send to hand the message to WebSocketConnection2, then calls awaitResponse to wait. Other
 * threads end the wait through setResponse, cancel, setStatus, markNotStarted or markTimedOut.
 * Each of these writes status under one ReentrantLock and signals its Condition, which wakes the
 * thread blocked in awaitResponse. Each method that calls PatchProxy.isSupport hands the call to
 * PatchProxy.accessDispatch when that returns true, and then skips its own body.
 */
package com.meituan.qcs.xchannel.websocket;

import android.support.annotation.NonNull;

import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class TransferTask {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Status codes; isPending counts only PENDING and SENT as still waiting, and RESPONSE_SET is
     * the only code that cancel will not overwrite.
     */
    public static final int STATUS_PENDING = -1;
    public static final int STATUS_CONNECT_FAILED = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_CANCELLED = 3;
    public static final int STATUS_TIMED_OUT = 4;
    public static final int STATUS_NOT_STARTED = 5;
    public static final int STATUS_RESPONSE_SET = 0;
    public static final int STATUS_DELIVERED = 7;
    public static final int STATUS_ERROR = 8;
    /**
     * Volatile so that getStatus, isCancelled, isPending and the unlocked checks in send and
     * awaitResponse see the latest write without taking the lock; after the constructor, every
     * write to it in this class happens while lock is held.
     */
    public volatile int status;
    public RequestMessage message;
    /**
     * 用于保存服务器返回的响应消息
     */
    public volatile ResponseMessage response;

    /**
     * Monotonic milliseconds from nowMillis, taken at construction, so any time spent before send
     * also counts toward the timeout in awaitResponse.
     */
    private long startTime;
    /**
     * Id returned by WebSocketConnection2.send; it stays 0 until send runs and is negative when
     * that send failed.
     */
    public int connId;
    /**
     * Wait limit in milliseconds; awaitResponse replaces zero or a negative value with
     * XChannelGlobal.DEFAULT_TIMEOUT_MILLIS before it waits.
     */
    public long timeout;


    /**
     * Created from lock in the constructor; the status writers signal it while they hold lock, so
     * the thread in awaitResponse wakes to re-check isPending.
     */
    public Condition condition;
    public ReentrantLock lock;

    public TransferTask(@NonNull RequestMessage message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5a2c19d536698f459e9307819a3b98e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5a2c19d536698f459e9307819a3b98e");
            return;
        }
        this.status = STATUS_PENDING;
        this.message = message;
        this.response = null;
        this.lock = new ReentrantLock();
        this.condition = this.lock.newCondition();
        this.startTime = nowMillis();
    }

    public final int getConnId() {
        return connId;
    }

    public final void setTimeout(long timeoutMillis) {
        Object[] objArr = {new Long(timeoutMillis)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee962b4d8936cce9826912abd868262e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee962b4d8936cce9826912abd868262e");
        } else {
            timeout = timeoutMillis;
        }
    }

    public final long getTimeout() {
        return timeout;
    }

    public final RequestMessage getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * Returns -1 without sending if the task is already cancelled; otherwise returns the id from
     * WebSocketConnection2.send, which is also stored in connId.
     */
    public final int send() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a21bf631e1aa3aa6824857c772441ed3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a21bf631e1aa3aa6824857c772441ed3")).intValue();
        } else if (status == STATUS_CANCELLED) {
            return -1;
        } else {
            WebSocketConnection2 webSocketConnection = WebSocketConnection2.getInstance();
            int id = webSocketConnection.send(message);
            XChannelLog.logToNetworkLog(
                    "TransferTask send msgid=" + (message != null ? message.getMessageId() : "") + " connid=" + id + " timeout=" + timeout
            );
            connId = id;

            // A negative id, for example -1, means the send failed; the waiter is signalled, sees
            // STATUS_CONNECT_FAILED, leaves its loop and gets the still-null response, and a later
            // awaitResponse returns null at once.
            if (id < 0) {
                lock.lock();
                try {
                    status = STATUS_CONNECT_FAILED;
                    condition.signal();
                } finally {
                    lock.unlock();
                }
            } else {
                // Written under the lock without a signal, so a waiter is not woken; it stays
                // pending anyway until a response or timeout. A cancel made meanwhile is kept.
                lock.lock();
                try {
                    if (status != STATUS_CANCELLED) {
                        status = STATUS_SENT;
                    }
                } finally {
                    lock.unlock();
                }
            }
            return connId;
        }
    }

    /**
     * Sets cancelled unless a response has already been recorded, so a late cancel never hides a
     * received reply; the signal is sent in both cases.
     */
    public final void cancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5df7c049cf3de643f92ed40e2d34062", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5df7c049cf3de643f92ed40e2d34062");
            return;
        }
        lock.lock();
        try {
            if (status != STATUS_RESPONSE_SET) {
                status = STATUS_CANCELLED;
            }
            condition.signal();
        } finally {
            lock.unlock();
        }
        XChannelLog.logToNetworkLog("TransferTask cancel msgid=" + (message != null ? message.getMessageId() : "") + " connid=" + connId);
    }

    /**
     * Writes any code with no check on the current state, so it can replace RESPONSE_SET or
     * CANCELLED; a waiter woken by PENDING or SENT keeps waiting unless a response is already set.
     */
    public final void setStatus(int status) {
        Object[] objArr = {new Integer(status)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eda9ec2941cd883c8a8c49d402d2571e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eda9ec2941cd883c8a8c49d402d2571e");
            return;
        }
        lock.lock();
        try {
            this.status = status;
            condition.signal();
        } finally {
            lock.unlock();
        }
        XChannelLog.logToNetworkLog("TransferTask setStatus code=" + status + " msgid=" + (message != null ? message.getMessageId() : "") + " connid=" + connId);
    }

    /**
     * Sets STATUS_NOT_STARTED unconditionally; awaitResponse also assigns this code to a task
     * still at PENDING when its deadline passes.
     */
    public final void markNotStarted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64ec0135ee842bcd56a2085c1f3f90e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64ec0135ee842bcd56a2085c1f3f90e4");
            return;
        }
        lock.lock();
        try {
            status = STATUS_NOT_STARTED;
            condition.signal();
        } finally {
            lock.unlock();
        }
        XChannelLog.logToNetworkLog("TransferTask notStart msgid=" + (message != null ? message.getMessageId() : "") + " connid=" + connId);
    }

    /**
     * Sets STATUS_TIMED_OUT whatever the current state, even after a response was set, and leaves
     * the response field as it is.
     */
    public final void markTimedOut() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "720661ec233fa1f29859134b7b34618b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "720661ec233fa1f29859134b7b34618b");
            return;
        }
        lock.lock();
        try {
            status = STATUS_TIMED_OUT;
            condition.signal();
        } finally {
            lock.unlock();
        }
        XChannelLog.logToNetworkLog("TransferTask timeOut msgid=" + (message != null ? message.getMessageId() : "") + " connid=" + connId);
    }

    public final boolean isCancelled() {
        return status == STATUS_CANCELLED;
    }

    /**
     * Stores the reply and STATUS_RESPONSE_SET together under the lock, replacing any earlier
     * status, including cancelled; a second call replaces the earlier response.
     */
    public final void setResponse(ResponseMessage response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9b2513b4e279f34d58eafaf11495470", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9b2513b4e279f34d58eafaf11495470");
            return;
        }
        lock.lock();
        try {
            this.response = response;
            status = STATUS_RESPONSE_SET;
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Blocks until the task stops being pending or its deadline passes, then returns response,
     * which is null unless setResponse ran. A task already cancelled or connect-failed returns
     * null without waiting, and any other finished task skips the wait.
     */
    public final ResponseMessage awaitResponse() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa30381c27d3df3147b2b1eadcfca4d0", 4611686018427387904L)) {
            return (ResponseMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa30381c27d3df3147b2b1eadcfca4d0");
        } else if (timeout <= 0) {
            timeout = XChannelGlobal.DEFAULT_TIMEOUT_MILLIS;
        }
        int currentStatus = status;
        if (currentStatus == STATUS_CANCELLED || currentStatus == STATUS_CONNECT_FAILED) {
            return null;
        }
        if (isPending()) {
            lock.lock();
            try {
                // isPending is checked again after every wake, because await also returns on its
                // own timeout, on a signal that leaves the task pending, spuriously, or on
                // interrupt.
                do {
                    if (!isPending()) {
                        break;
                    }
                    try {
                        // An interrupt ends only this one await; the loop then runs the same tests
                        // again.
                        condition.await(timeout, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignored) {
                    }
                    if (XChannelLog.isEnabled()) {
                        XChannelLog.logWarning("transferTask wake " + nowMillis() + " mStartTime=" + startTime + " duration=" + (nowMillis() - startTime) + " mTimeOut=" + timeout + " msg id=" + (message != null ? message.getMessageId() : ""));
                    }
                } while (nowMillis() - startTime < timeout - 10);
            } finally {
                lock.unlock();
            }
            // Still pending after the loop means the deadline passed; a sent task becomes timed
            // out, an unsent one becomes not started. These writes are done under the lock.
            lock.lock();
            try {
                // isPending is checked again because a response or status may have arrived between
                // the two locked sections, and that result is kept.
                if (isPending()) {
                    if (status == STATUS_SENT) {
                        status = STATUS_TIMED_OUT;
                        if (XChannelLog.isEnabled()) {
                            XChannelLog.logWarning("timeout message at id=" + message.getMessageId());
                        }
                    } else if (status == STATUS_PENDING) {
                        status = STATUS_NOT_STARTED;
                        if (XChannelLog.isEnabled()) {
                            XChannelLog.logWarning("not start message at id=" + message.getMessageId());
                        }
                    }
                }
            } finally {
                lock.unlock();
            }
        }
        return response;
    }

    /**
     * Milliseconds derived from System.nanoTime, which is monotonic, so changes to the wall clock
     * do not affect elapsed times; the values are meaningful only as differences.
     */
    private long nowMillis() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "660526a976b5e37f3c21ace81e2772f2", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "660526a976b5e37f3c21ace81e2772f2")).longValue() : System.nanoTime() / 1000000;
    }

    /**
     * No response yet and a status of PENDING or SENT; once any path sets a response, the task is
     * no longer pending whatever its status.
     */
    private boolean isPending() {
        return this.response == null && (this.status == STATUS_PENDING || this.status == STATUS_SENT);
    }
}
