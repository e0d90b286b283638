/*
 * Serializes reconnect and socket-close requests onto one Looper thread and routes them to the
 * attached RtmpConnection. Callers post work through scheduleReconnect, scheduleReconnectDelayed
 * or scheduleClose, each of which records an event with RtmpEventReporter before posting.
 * handleMessage later calls reconnect or closeSocket on the connection field. Messages that arrive
 * while no connection is set are dropped by null checks. release removes pending messages and
 * detaches the connection, and dispatchMessage reports handler exceptions instead of letting them
 * escape.
 */
package com.meituan.rtmp.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.report.Reporter;
import com.meituan.rtmp.report.RtmpEventReporter;
import com.meituan.rtmp.utils.RtmpLog;

public final class ConnectHandler extends Handler {
    public static ChangeQuickRedirect redirect;
    /**
     * Only these two message codes are handled; cancelMessages and release remove both from the
     * queue.
     */
    public static final int MSG_RECONNECT = 32;
    public static final int MSG_CLOSE = 33;

    /**
     * Null until setConnection is called and again after release; every use checks for null, so
     * queued messages become no-ops then.
     */
    public RtmpConnection connection;

    public ConnectHandler(Looper looper) {
        super(looper);
        Object[] objArr = {looper};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6199e4be30e4d24492bad1fde869464", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6199e4be30e4d24492bad1fde869464");
        }
    }

    public final void setConnection(RtmpConnection rtmpConnection) {
        this.connection = rtmpConnection;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If PatchProxy.isSupport reports true, the call goes to PatchProxy.accessDispatch and the
        // rest of the method is skipped; the same check opens every method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d52b44f2546f0da67effd20d9234d89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d52b44f2546f0da67effd20d9234d89");
            return;
        }
        super.handleMessage(msg);
        if (msg.what == MSG_RECONNECT) {
            reconnect();
        } else if (msg.what == MSG_CLOSE && this.connection != null && this.connection.isConnected()) {
            RtmpLog.logInfo("reconnect::really to close socket");
            this.connection.closeSocket();
        }
    }

    @Override // android.os.Handler
    public final void dispatchMessage(Message msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a97baa10f6195959d4358b4f45db4cc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a97baa10f6195959d4358b4f45db4cc8");
            return;
        }
        // Exceptions from handling are reported and swallowed, so the message is consumed and the
        // looper thread keeps processing later messages.
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            Reporter.getInstance().reportError(e);
        }
    }

    public final void cancelMessages() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0e481257a9510886006c3bd3338cf4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0e481257a9510886006c3bd3338cf4a");
            return;
        }
        // Unlike release, the connection stays attached, so messages posted afterwards still act
        // on it.
        removeMessages(MSG_RECONNECT);
        removeMessages(MSG_CLOSE);
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61f8bda8ed64fba1e8ac795cdc2e18d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61f8bda8ed64fba1e8ac795cdc2e18d4");
            return;
        }
        // The reconnect event is cleared before the queue is emptied and the connection dropped,
        // so no pending reconnect can run against a released handler.
        RtmpEventReporter.removeReconnect();
        removeMessages(MSG_RECONNECT);
        removeMessages(MSG_CLOSE);
        this.connection = null;
    }

    public final void scheduleReconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74f2d8d42b56d5af1adae9c2ad295910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74f2d8d42b56d5af1adae9c2ad295910");
            return;
        }
        // Reported with delay 0 to match the immediate send below.
        RtmpEventReporter.startReconnect(0);
        Message message = new Message();
        message.what = MSG_RECONNECT;
        sendMessage(message);
    }

    public final void scheduleReconnectDelayed(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a6ce0a1e7cce7af3561fa1d8c675831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a6ce0a1e7cce7af3561fa1d8c675831");
            return;
        }
        RtmpEventReporter.startReconnect(i);
        Message message = new Message();
        message.what = MSG_RECONNECT;
        // The delay is in milliseconds, so 2000 runs the reconnect about two seconds later;
        // repeated calls queue separate messages and nothing merges them.
        sendMessageDelayed(message, i);
    }

    public final void scheduleClose() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6f596c01354f52f0eec09c031941cb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6f596c01354f52f0eec09c031941cb6");
            return;
        }
        // The close message is posted without a delay and is handled in queue order after any
        // earlier reconnect messages.
        RtmpEventReporter.disconnectAndReconnect();
        Message message = new Message();
        message.what = MSG_CLOSE;
        sendMessage(message);
    }

    private void reconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "492be2a2487799aa0bab57da72d6fa15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "492be2a2487799aa0bab57da72d6fa15");
            return;
        }
        // The field is read once into a local, so the null check and the call use the same
        // reference even if release clears the field in between.
        RtmpConnection rtmpConnection = this.connection;
        if (rtmpConnection != null) {
            rtmpConnection.reconnect();
        }
    }
}
