/*
 * Fails the tasks tied to a broken connection, and is posted by Transmitter.onFailure with the
 * failed connection id and an error code. In-flight tasks in taskById whose connId matches get
 * status 8, are unregistered and lose their timeout; tasks on other connections are left alone.
 * When the code is positive, tasks still waiting in pendingTasks are also failed with that code
 * and the list is emptied.
 */
package com.meituan.qcs.xchannel;

import com.meituan.qcs.xchannel.websocket.TransferTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;

public final class ConnectionErrorTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    public final int code;
    public final int connectionId;
    public final Transmitter transmitter;

    public ConnectionErrorTask(Transmitter transmitter, int connectionId, int code) {
        this.transmitter = transmitter;
        this.connectionId = connectionId;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5d3a12ddfeff3b4942048fbb48a73a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5d3a12ddfeff3b4942048fbb48a73a1");
            return;
        }
        // A ConcurrentHashMap key set is weakly consistent, so removing entries while looping over
        // it does not throw.
        Set<Long> keySet = ((AbstractMap<Long, TransferTask>) this.transmitter.taskById).keySet();
        if (keySet != null && !keySet.isEmpty()) {
            for (Long l : keySet) {
                if (l != null) {
                    TransferTask transferTask = this.transmitter.taskById.get(l);
                    if (transferTask != null && transferTask.connId == this.connectionId) {
                        transferTask.setStatus(8);
                        // Unregistering together with cancelTimeout stops a later TimeoutTask from
                        // overwriting status 8 with 4.
                        this.transmitter.taskById.remove(l);
                        this.transmitter.cancelTimeout(l.longValue());
                    }
                }
            }
        }
        int i = this.code;
        // With a code of 0 or below, pending tasks stay queued so the resend in onHttpResponse can
        // still pick them up. With code 7, which onFailure sets for a NetErrorException, every
        // pending task gets status 7.
        if (i > 0 || i == 7) {
            Iterator<TransferTask> it = this.transmitter.pendingTasks.iterator();
            while (it.hasNext()) {
                TransferTask next = it.next();
                if (next != null) {
                    next.setStatus(this.code);
                }
                // Removing through the iterator avoids a ConcurrentModificationException on the
                // ArrayList; the clear after the loop leaves it empty either way.
                it.remove();
            }
            this.transmitter.pendingTasks.clear();
        }
    }
}
