/*
 * Fires through the shared handler when a sent task's delay runs out before a response or
 * acknowledgement removes it. It drops its own entry from runnableById and unregisters the task
 * from taskById and pendingTasks. Then, under the task's lock, it sets the status to 4 and signals
 * the condition. If the task was already taken, only the warning log runs.
 */
package com.meituan.qcs.xchannel;

import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.TransferTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimeoutTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    public final long messageId;
    public final Transmitter transmitter;

    public TimeoutTask(Transmitter transmitter, long messageId) {
        this.transmitter = transmitter;
        this.messageId = messageId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "acf860e97bb9f2cda7a42003ddcc9d8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "acf860e97bb9f2cda7a42003ddcc9d8a");
            return;
        }
        // This entry is removed first, so the runnable count logged at the end no longer includes
        // this timeout.
        this.transmitter.runnableById.remove(Long.valueOf(this.messageId));
        TransferTask remove = this.transmitter.taskById.remove(Long.valueOf(this.messageId));
        // A null result means onResponse, handleAck, discardTask or ConnectionErrorTask already
        // took the task, so there is nothing to fail.
        if (remove != null) {
            this.transmitter.pendingTasks.remove(remove);
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = TransferTask.patchRedirect;
            if (PatchProxy.isSupport(objArr2, remove, changeQuickRedirect2, false, "720661ec233fa1f29859134b7b34618b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, remove, changeQuickRedirect2, false, "720661ec233fa1f29859134b7b34618b");
            } else {
                remove.lock.lock();
                try {
                    // Unlike CancelTask, a timeout writes its status whatever the current value
                    // is.
                    remove.status = 4;
                    remove.condition.signal();
                } finally {
                    remove.lock.unlock();
                }
                XChannelLog.logToNetworkLog("TransferTask timeOut msgid=" + (remove.message != null ? (Object) Long.valueOf(remove.message.getMessageId()) : "") + " connid=" + remove.connId);
            }
        }
        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("future timeout removed at request id=" + this.messageId + " total runnable count=" + this.transmitter.runnableById.size());
        }
    }
}
