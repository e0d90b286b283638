/*
 * Decides on the shared handler whether a new task is sent now or parked until a connection opens.
 * With an active client the task goes straight to Transmitter.sendTask. Otherwise it joins
 * pendingTasks, and a reconnect is attempted under the same rules as Transmitter.tryReconnect. If
 * no reconnect starts and the last failure left a positive error code, the task is taken back out
 * and failed at once instead of waiting.
 */
package com.meituan.qcs.xchannel;

import android.os.SystemClock;

import com.meituan.qcs.xchannel.config.HornConfigManager;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.TransferTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public final class PrepareSendTask implements Runnable {
    public static ChangeQuickRedirect redirect;

    public final TransferTask task;
    public final Transmitter transmitter;

    public PrepareSendTask(Transmitter transmitter, TransferTask transferTask) {
        this.transmitter = transmitter;
        this.task = transferTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38bc7dde7d4d5e12c8673d6133d4dd9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38bc7dde7d4d5e12c8673d6133d4dd9f");
        } else if (this.transmitter.client.isActive()) {
            Transmitter.sendTask(this.transmitter, this.task);
        } else {
            if (XChannelLog.isEnabled()) {
                XChannelLog.logWarning("connection is not active and msg has add to prepare task at id=" + this.task.message.getMessageId());
            }
            // The task is added before the reconnect attempt, so the resend that onHttpResponse
            // runs after the new handshake will find it.
            this.transmitter.pendingTasks.add(this.task);
            Transmitter transmitter2 = this.transmitter;
            boolean reconnected = false;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = Transmitter.redirect;
            if (PatchProxy.isSupport(objArr3, transmitter2, changeQuickRedirect3, false, "68d3863bac794bf8789ae26107ae0b07", 4611686018427387904L)) {
                reconnected = ((Boolean) PatchProxy.accessDispatch(objArr3, transmitter2, changeQuickRedirect3, false, "68d3863bac794bf8789ae26107ae0b07")).booleanValue();
            } else if (HornConfigManager.getInstance().config.reconnectOnRequest != 1) {
                XChannelLog.logToNetworkLog("TransferTask transmitter isReconnect false");
            } else if (SystemClock.elapsedRealtime() - transmitter2.lastReconnectTime < TimeUnit.SECONDS.toMillis(HornConfigManager.getInstance().config.reconnectOnRequestIntervalSeconds)) {
                XChannelLog.logToNetworkLog("TransferTask transmitter reconnect interval " + HornConfigManager.getInstance().config.reconnectOnRequestIntervalSeconds);
            } else {
                long elapsedRealtime = SystemClock.elapsedRealtime() - transmitter2.lastErrorTime;
                // With no recorded error (errorCode 0 after a handshake), the reconnect is
                // allowed. With a recorded error, it is allowed only when reconnect-on-error is
                // enabled and that interval has passed since lastErrorTime.
                if (transmitter2.errorCode <= 0 || (HornConfigManager.getInstance().isReconnectOnError() && elapsedRealtime >= TimeUnit.SECONDS.toMillis(HornConfigManager.getInstance().config.reconnectOnErrorIntervalSeconds))) {
                    XChannelLog.logToNetworkLog("TransferTask transmitter reconnectOnRequest call");
                    // The time is stamped before reconnecting, so the interval check above refuses
                    // back-to-back requests.
                    transmitter2.lastReconnectTime = SystemClock.elapsedRealtime();
                    transmitter2.client.reconnectImmediately();
                    reconnected = true;
                } else {
                    XChannelLog.logToNetworkLog("TransferTask transmitter mLastErrorCode=" + transmitter2.errorCode + " isReconnectOnError " + (!HornConfigManager.getInstance().isReconnectOnError()));
                }
            }
            // After a successful reconnect call the task stays queued; after a refusal it still
            // waits if errorCode is 0.
            if (!reconnected && this.transmitter.errorCode > 0) {
                this.transmitter.pendingTasks.remove(this.task);
                // The status is the negated error code: errorCode 5 gives status -5.
                this.task.setStatus(-this.transmitter.errorCode);
            }
        }
    }
}
