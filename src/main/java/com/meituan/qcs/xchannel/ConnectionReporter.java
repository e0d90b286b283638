/*
 * Reports each long-connection attempt once. onOpen stamps a start time and arms an AtomicBoolean,
 * and whichever of onHttpResponse or onFailure first disarms it reports the result. A success goes
 * to XChannelMonitor.pv4 with code 200 and then to ReportHelper with 2. A failure is turned into a
 * negative error code, goes to pv4 unless it is ERROR_NET, and then goes to ReportHelper with 1.
 */
package com.meituan.qcs.xchannel;

import android.content.Context;
import android.os.SystemClock;

import com.meituan.qcs.xchannel.exception.NetErrorException;
import com.meituan.qcs.xchannel.report.ReportHelper;
import com.meituan.qcs.xchannel.websocket.connection.AbstractConnectionListener;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;

/**
 * 长链上报类
 */
public final class ConnectionReporter extends AbstractConnectionListener{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by onOpen and cleared by compareAndSet in the result callbacks, so a repeated or late
     * callback for the same attempt reports nothing.
     */
    private AtomicBoolean awaitingReport;

    private long connectStartTime;

    private XChannelMonitor monitor;

    public ConnectionReporter(Context context) {
        // When PatchProxy supports a redirect, it runs instead of the body; the same guard opens
        // every method here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e65c3416d3dbc8baaeb96dff52486f24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e65c3416d3dbc8baaeb96dff52486f24");
            return;
        }

        awaitingReport = new AtomicBoolean(false);
        monitor = XChannelMonitor.getInstance(context.getApplicationContext());
    }

    @Override
    public final void onOpen(WebSocketConnection2 connection2) {
        if (PatchProxy.isSupport(new Object[]{connection2}, this, changeQuickRedirect, false, "0ef71e3f5b35eade8145728422900f9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection2}, this, changeQuickRedirect, false, "0ef71e3f5b35eade8145728422900f9d");
            return;
        }

        // The time is stamped before the flag is armed, so a callback thread that reads true
        // through the AtomicBoolean also sees this start time.
        connectStartTime = SystemClock.elapsedRealtime();
        awaitingReport.set(true);
    }

    @Override
    public final void onHttpResponse(WebSocketConnection2 connection, WebSocketConnection webSocket, Response response) {
        if (PatchProxy.isSupport(new Object[]{connection, webSocket, response}, this, changeQuickRedirect, false, "722c9f7670c92bcbd762fbc854c4fa77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection, webSocket, response}, this, changeQuickRedirect, false, "722c9f7670c92bcbd762fbc854c4fa77");
            return;
        }

        // For example, an onFailure that arrives after onHttpResponse finds false and returns.
        if (!awaitingReport.compareAndSet(true, false)) {
            return;
        }

        // For example, opened at 10,000 ms and answered at 10,350 ms gives 350.
        long elapsedMillis = SystemClock.elapsedRealtime() - connectStartTime;
        // Uses the current wall time, the configured server URL and status 200, with the duration
        // cast to int and no error message.
        monitor.pv4(System.currentTimeMillis(), XChannelGlobal.getInfoProvider().getServerUrl(), 0, 1,
                200, 0, 0, (int) elapsedMillis, null, null);

        // 连接成功上报
        if (PatchProxy.isSupport(new Object[]{2, new Long(elapsedMillis)}, null, ReportHelper.patchRedirect, true, "fd1caddd936b571153e3290ae6c8e7cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{2, new Long(elapsedMillis)}, null, ReportHelper.patchRedirect, true, "fd1caddd936b571153e3290ae6c8e7cd");
            return;
        }
        // When ReportHelper's redirect claims this call just above, this direct call is skipped; 2
        // marks success, with error code 0 and an empty message.
        ReportHelper.reportConnectResult(2, 0, "", elapsedMillis);
    }

    @Override
    public final void onFailure(WebSocketConnection2 connection, WebSocketConnection webSocket, Throwable t, int code,
                                String reason) {
        if (PatchProxy.isSupport(new Object[]{connection, webSocket, t, code, reason}, this, changeQuickRedirect, false, "05cb0379c1ed538e8f00feeea9232035", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection, webSocket, t, code, reason}, this, changeQuickRedirect, false, "05cb0379c1ed538e8f00feeea9232035");
            return;
        }

        if (!awaitingReport.compareAndSet(true, false)) {
            return;
        }

        int errCode;
        String errMsg;
        // With code -1 the category comes from the Throwable; any other code is negated and used
        // as the error.
        if (code == -1) {
            // The first match wins, and each of these tests also accepts an IOException whose
            // direct cause is that type; for example, a wrapped SocketTimeoutException gives -151.
            if (t instanceof IOException && (t.getCause() instanceof SocketTimeoutException
                    || t instanceof SocketTimeoutException)) {
                errCode = XChannelMonitor.ERROR_SOCKET_TIMEOUT;
            } else if (t instanceof IOException && (t.getCause() instanceof UnknownHostException
                    || t instanceof UnknownHostException)) {
                errCode = XChannelMonitor.ERROR_UNKNOWN_HOST;
            } else if (t instanceof IOException && (t.getCause() instanceof ConnectException
                    || t instanceof ConnectException)) {
                errCode = XChannelMonitor.ERROR_CONNECT;
            } else if (t instanceof NetErrorException) {
                // Here and for ProtocolException only t itself is tested, not its cause.
                errCode = XChannelMonitor.ERROR_NET;
            } else if (t instanceof ProtocolException) {
                errCode = XChannelMonitor.ERROR_PROTOCOL;
            } else {
                errCode = XChannelMonitor.ERROR_OTHER;
            }
            // A null Throwable falls through to ERROR_OTHER and gives an empty message.
            errMsg = t != null ? t.getMessage() : "";
        } else {
            // For example, code 1006 becomes -1006, and reason is used as the message.
            errCode = -code;
            errMsg = reason;
        }

        // 链接异常为 NetErrorException 的无需上报给 pv4
        if (errCode != XChannelMonitor.ERROR_NET) {
            // Measured separately from the ReportHelper duration below, so the two values may
            // differ slightly.
            long elapsedMillis = SystemClock.elapsedRealtime() - connectStartTime;

            // Same row shape as on success, with errCode in the status slot and errMsg as the
            // message.
            monitor.pv4(System.currentTimeMillis(), XChannelGlobal.getInfoProvider().getServerUrl(), 0, 1,
                    errCode, 0, 0, (int) elapsedMillis, null, errMsg);
        }

        // Runs for every failure that passed the gate, ERROR_NET included, with 1 marking failure.
        ReportHelper.reportConnectResult(1, errCode, errMsg,
                SystemClock.elapsedRealtime() - connectStartTime);
    }
}
