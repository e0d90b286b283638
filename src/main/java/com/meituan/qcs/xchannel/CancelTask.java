/*
 * Runs on the shared handler after an acknowledgement. It drops a task from the pending list and
 * wakes whatever is waiting on the task's condition. It sets the task's status to 3 unless the
 * status is already 0, then logs the message id and connection id.
 */
package com.meituan.qcs.xchannel;

import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.TransferTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelTask implements Runnable {
    public static ChangeQuickRedirect redirect;

    public final TransferTask task;
    public final Transmitter transmitter;

    public CancelTask(Transmitter transmitter, TransferTask transferTask) {
        this.transmitter = transmitter;
        this.task = transferTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If PatchProxy reports support for this method, the call goes to accessDispatch and the
        // rest of the body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e04d6e2013bd83ef4b99b8e36a460c2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e04d6e2013bd83ef4b99b8e36a460c2f");
            return;
        }
        // Removing the task first keeps the resend in Transmitter.onHttpResponse from sending a
        // task that has already been acknowledged.
        this.transmitter.pendingTasks.remove(this.task);
        TransferTask transferTask = this.task;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = TransferTask.patchRedirect;
        // The same patch check is made for the task's own cancel step, and a dispatched call ends
        // run here.
        if (PatchProxy.isSupport(objArr2, transferTask, changeQuickRedirect2, false, "e5df7c049cf3de643f92ed40e2d34062", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, transferTask, changeQuickRedirect2, false, "e5df7c049cf3de643f92ed40e2d34062");
            return;
        }
        // The lock guards status and the condition, and Condition.signal must be called while it
        // is held.
        transferTask.lock.lock();
        try {
            // Status 0 is what a received response writes together with the response, so an answer
            // that arrived first is kept; any other value becomes 3.
            if (transferTask.status != 0) {
                transferTask.status = 3;
            }
            transferTask.condition.signal();
        } finally {
            transferTask.lock.unlock();
        }
        // A task without a message logs an empty msgid instead of throwing.
        XChannelLog.logToNetworkLog("TransferTask cancel msgid=" + (transferTask.message != null ? (Object) Long.valueOf(transferTask.message.getMessageId()) : "") + " connid=" + transferTask.connId);
    }
}
