/*
 * Sends publish messages over the shared WebSocket channel and records a metric for each attempt.
 * send wraps a message in a TransferTask and hands it to the shared Transmitter. It then waits for
 * the response, converts it to a PublishCodec and maps the task status to a report code before
 * calling reportRequest. The task is discarded from the Transmitter on both the success and the
 * failure path. reportRequest feeds XChannelMonitor and, for slow or clock-inverted requests, also
 * sends a CarrierReporter event. Every method first asks PatchProxy and, if it reports support,
 * returns PatchProxy's dispatch result instead of running its own body.
 */
package com.meituan.qcs.xchannel;

import android.content.Context;
import android.os.SystemClock;

import com.meituan.qcs.xchannel.codec.MessageSizer;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.publish.PublishCodec;
import com.meituan.qcs.xchannel.publish.PublishMessage;
import com.meituan.qcs.xchannel.publish.Publisher;
import com.meituan.qcs.xchannel.report.CarrierReporter;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.TransferTask;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds no mutable state beyond the two collaborators, which are assigned only in the constructor.
 */
public final class ChannelPublisher implements Publisher {

    /**
     * Static, so one redirect is shared by all instances and passed to each PatchProxy check
     * below.
     */
    public static ChangeQuickRedirect redirect;

    private XChannelMonitor reporter;
    /**
     * The reference is copied from XChannelGlobal.stateListener when the constructor runs, so
     * reassigning that global later does not change this field.
     */
    private Transmitter tracker;

    public ChannelPublisher(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "72872d657f8e12fe934dc4f87a72d004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "72872d657f8e12fe934dc4f87a72d004");
            return;
        }
        reporter = XChannelMonitor.getInstance(context);
        tracker = XChannelGlobal.stateListener;
    }

    @Override
    public PublishCodec send(PublishMessage message) throws IOException {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirect, false, "0875785adf9dd1206c5a35d7938dd3bc", 4611686018427387904L)) {
            return (PublishCodec) PatchProxy.accessDispatch(new Object[]{message}, this, redirect, false, "0875785adf9dd1206c5a35d7938dd3bc");
        }
        // The start time uses elapsedRealtime, a monotonic clock, so later durations are not
        // skewed by wall-clock changes; the wall clock is used only for the report timestamp.
        long requestTime = SystemClock.elapsedRealtime();
        // A null message returns null before any task is created.
        if (message == null) {
            reportRequest(message, null, requestTime, SystemClock.elapsedRealtime(), -105);
            return null;
        }
        TransferTask task = null;
        PublishCodec response = null;
        int responseCode = 0;
        try {
            // A task is built and sent only when the connection singleton has retry enabled;
            // otherwise task stays null, and the check after the try reports the attempt with -150
            // and returns null.
            if (WebSocketConnection2.getInstance().isRetryEnabled()) {
                task = new TransferTask(message);
                // The message's interval field becomes the task timeout.
                task.setTimeout(message.interval);
                tracker.send(task);
                ResponseMessage source = task.awaitResponse();
                response = toPublishResponse(source);
                // task.status is read only after awaitResponse returns, so the mapped code
                // reflects the state of the transfer at that point.
                responseCode = mapResponseCode(task.status);
            }
        } catch (Throwable thr) {
            // Any Throwable, including unchecked errors, is wrapped so that callers only ever see
            // the IOException that send declares.
            IOException error = new IOException(thr);
            if (task != null) {
                // The task is discarded before rethrowing, so the failure path releases it just as
                // the normal path does below.
                tracker.discardTask(task);
            }
            // This applies the same status-3 exclusion as the normal path; a failure before the
            // task existed is always passed on with -105.
            if (task == null || task.status != 3) {
                reportRequest(message, response, requestTime, SystemClock.elapsedRealtime(), -105);
            }
            throw error;
        }
        if (task == null) {
            // channel not available, nothing was sent
            reportRequest(message, null, requestTime, SystemClock.elapsedRealtime(), -150);
            return null;
        }
        tracker.discardTask(task);
        // tasks in status 3 are not reported
        if (task.status != 3) {
            // Here responseCode comes from mapResponseCode, but when response is non-null
            // reportRequest reports the response's own code instead.
            reportRequest(message, response, requestTime, SystemClock.elapsedRealtime(), responseCode);
        }
        return response;
    }

    @Override
    public void cancel(PublishMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, redirect, false, "1486ee7eba87513313ba55d3cc420b88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, redirect, false, "1486ee7eba87513313ba55d3cc420b88");
            return;
        }
        if(message == null){
            return;
        }
        // Cancellation is delegated to the Transmitter's handleAck with the message itself; a null
        // message is ignored above.
        tracker.handleAck(message);
    }


    /**
     * 发布结果 WebSocket转HTTP
     */
    private PublishCodec toPublishResponse(final ResponseMessage response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, redirect, false, "901ed4e68ee4c8661e595e51af4a1965", 4611686018427387904L)) {
            return (PublishCodec) PatchProxy.accessDispatch(new Object[]{response}, this, redirect, false, "901ed4e68ee4c8661e595e51af4a1965");
        }
        // A null response passes through as null, so send also returns null in that case.
        if (response == null) {
            return null;
        }
        // Copies code, message, content and data field by field into a new PublishCodec.
        PublishCodec pubResponse = new PublishCodec();
        pubResponse.code = response.code;
        pubResponse.message = response.message;
        pubResponse.content = response.content;
        pubResponse.data = response.data;
        return pubResponse;
    }

    /**
     * 上报请求
     */
    private void reportRequest(final RequestMessage request, final ResponseMessage response, final long requestTime, final long responseTime, final int statusCode) {
        if (PatchProxy.isSupport(new Object[]{request, response, new Long(requestTime), new Long(responseTime), statusCode}, this, redirect, false, "7638bb7a680c71534322b3aabf2b0a59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{request, response, new Long(requestTime), new Long(responseTime), statusCode}, this, redirect, false, "7638bb7a680c71534322b3aabf2b0a59");
            return;
        }
        // Returning early on a null request means no metric is emitted for it.
        if (request == null) {
            return;
        }
        final String requestName = request.requestName;
        final int requestBytes = MessageSizer.sizeOfRequest(request);
        // The metric key is the server URL with the request name appended directly.
        final String requestInfo = XChannelGlobal.getInfoProvider().getServerUrl();
        if (response == null) {
            // The int cast only overflows past about 24.8 days of milliseconds (Integer.MAX_VALUE
            // ms).
            final int diffTime = (int) (responseTime - requestTime);
            // With no response, the passed statusCode is the reported code and the response byte
            // count is 0.
            reporter.pv4(System.currentTimeMillis(), requestInfo + requestName, 0, 1,
                    statusCode, requestBytes, 0, diffTime, null, null);
            if (XChannelLog.isEnabled()) {
                XChannelLog.logWarning("report: \nrequest:" + requestName + "\nrequestTime: " + requestTime + "\nrequestBytes:" + requestBytes + "\nresponseCode:" + statusCode + "\nresponseBytes:0\nreqResponseDiffTime:" + diffTime);
            }
            // Slow requests also produce a separate request_timeout_info event alongside the
            // regular pv4 metric.
            if (isTimeout(requestTime, responseTime)) {
                Map<String, Object> mapCustom = new HashMap<>();
                mapCustom.put("request", requestName);
                mapCustom.put("requestTime", requestTime);
                mapCustom.put("requestBytes", requestBytes);
                mapCustom.put("responseCode", statusCode);
                mapCustom.put("responseBytes", 0);
                // The conversion to whole seconds truncates, so 31999 ms becomes 31.
                mapCustom.put("reqResponseDiffTime", TimeUnit.MILLISECONDS.toSeconds(responseTime - requestTime));
                CarrierReporter.report("request_timeout_info", mapCustom);
            }

        } else {
            // With a response, the metric uses the response's own code rather than statusCode.
            final int code = response.code;
            final int responseBytes = MessageSizer.sizeOfResponse(response);
            final int diffTime = (int) (responseTime - requestTime);
            reporter.pv4(System.currentTimeMillis(), requestInfo + requestName, 0, 1,
                    code, requestBytes, responseBytes, diffTime, null, null);
            if (XChannelLog.isEnabled()) {
                XChannelLog.logWarning("report: \nrequest:" + requestName + "\nrequestTime: " + requestTime + "\nrequestBytes:" + requestBytes + "\nresponseCode:" + code + "\nresponseBytes:" + responseBytes + "\nreqResponseDiffTime:" + diffTime);
            }
            if (isTimeout(requestTime, responseTime)) {
                Map<String, Object> mapCustom = new HashMap<>();
                mapCustom.put("request", requestName);
                mapCustom.put("requestTime", requestTime);
                mapCustom.put("requestBytes", requestBytes);
                mapCustom.put("responseCode", statusCode);
                mapCustom.put("responseBytes", responseBytes);
                mapCustom.put("reqResponseDiffTime", TimeUnit.MILLISECONDS.toSeconds(responseTime - requestTime));
                CarrierReporter.report("request_timeout_info", mapCustom);
            }

        }
    }

    private boolean isTimeout(long requestTime, long responseTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(requestTime), new Long(responseTime)}, this, redirect, false, "7874486feddf16a8198304846d3e7a8d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(requestTime), new Long(responseTime)}, this, redirect, false, "7874486feddf16a8198304846d3e7a8d");
        }
        // A duration above 30000 ms counts as a timeout: 1000 to 31001 gives 30001 and is a
        // timeout, while exactly 30000 ms is not; an end time earlier than the start also counts.
        long deltaMs = responseTime - requestTime;
        return deltaMs > TimeUnit.SECONDS.toMillis(30) || responseTime < requestTime;
    }

    private int mapResponseCode(final int transferStatus) {
        if (PatchProxy.isSupport(new Object[]{transferStatus}, this, redirect, false, "00389bab3c3a6c7b2dcbaa0d6d76c0bf", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{transferStatus}, this, redirect, false, "00389bab3c3a6c7b2dcbaa0d6d76c0bf");
        }
        final int responseCode;
        // Status 0 maps to 200, and 1, 4, 5, 7 and 8 map to fixed codes, for example 4 becomes
        // 408; any other status, such as 6, is returned unchanged by the default branch.
        if (transferStatus == 0) {
            responseCode = 200;
        } else {
            switch (transferStatus) {
                case 1:
                    responseCode = -154;
                    break;
                case 4:
                    responseCode = 408;
                    break;
                case 5:
                    responseCode = -153;
                    break;
                case 7:
                    responseCode = -199;
                    break;
                case 8:
                    responseCode = -152;
                    break;
                default:
                    responseCode = transferStatus;
                    break;
            }
        }
        return responseCode;
    }
}
