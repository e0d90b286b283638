/*
 * Turns RTMP publishing lifecycle events into log lines through CategoryLog and, for failures,
 * into coded reports through ReportHelper.report with a map of details. Most public methods only
 * format one log line. The failure methods either build their own map or go through reportFailure,
 * reportFailureWithIp and reportThrowable, which share the keys url, errorMsg, errorInstant and
 * ip. Apart from the patch hook, the only mutable state is publishUrl: startPublish records it,
 * and the methods that take no URL argument read it, so their output names the intended URL only
 * after startPublish has run. Every method first offers its call to PatchProxy, and when the
 * redirect is accepted the whole body below that check is skipped, including the publishUrl
 * update.
 */
package com.meituan.rtmp.report;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.utils.CategoryLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless apart from two static fields; every method is static and returns void, so callers get
 * nothing back and the only effects are log lines and ReportHelper reports.
 */
public final class RtmpEventReporter {
    /**
     * Patch hook read by every method. While PatchProxy does not accept a call for it, the
     * original body runs. Each method copies it into a local of the same name before the check, so
     * the field is read once per call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * URL given to the latest startPublish call. startReadThread, startReconnect,
     * reportFrameQueueFull and the other methods without a URL parameter use it instead of an
     * argument. Until startPublish runs they see the initial value. It is one plain static field,
     * so every caller in the process shares a single value.
     */
    private static String publishUrl = "";

    /**
     * Stores url in publishUrl before logging, so each later publishUrl-based log line or report
     * names this URL until the next call. isUrlChanged only appears in the log text and changes
     * nothing else.
     */
    public static void startPublish(String url, boolean isUrlChanged) {
        // Boolean arguments are packed as Byte 1 or 0 in the array handed to PatchProxy; every
        // method below with a boolean parameter uses the same encoding.
        Object[] objArr = {url, Byte
                .valueOf(isUrlChanged ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        // When PatchProxy.isSupport accepts the call, accessDispatch receives the same argument
        // array and the method returns at once, so nothing below this check runs. The string
        // argument differs per method and is passed identically to both calls.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "14d30c059becbac34b91d970c82c1bee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "14d30c059becbac34b91d970c82c1bee");
            return;
        }
        // A null url is stored as is; later readers concatenate it into their messages as the text
        // null.
        publishUrl = url;
        CategoryLog.logRtmp("start publish, url : " + url + ", isUrlChanged : " + isUrlChanged);
    }

    /**
     * Log only. The status code is written into the text whatever its value; nothing reaches
     * ReportHelper, even for an error code.
     */
    public static void onStatusResult(String url, String code) {
        Object[] objArr = {url, code};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "213cafc5b322caee817d5c5f8a1ef086", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "213cafc5b322caee817d5c5f8a1ef086");
            return;
        }
        CategoryLog.logRtmp("onStatus Command result, url : " + url + ", code : " + code);
    }

    /**
     * Reports under code -3002 with a map it builds itself holding only the url key. It does not
     * go through reportFailure, so no errorMsg key is sent.
     */
    public static void reportInvalidUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4659293b31ee2494323d1ed287e77710", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4659293b31ee2494323d1ed287e77710");
            return;
        }
        CategoryLog.logRtmp("url invalid, url : " + url);
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        ReportHelper.report(-3002, "url invalid", map);
    }

    /**
     * Log only; marks the start of a connect attempt for the given URL.
     */
    public static void onConnectBegin(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "77d1e21f16f730403c20254646000e9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "77d1e21f16f730403c20254646000e9c");
            return;
        }
        CategoryLog.logRtmp("connect begin, url : " + url);
    }

    /**
     * The caller's code is passed through unchanged to reportFailureWithIp. The IP is added to the
     * report only when it is non-empty.
     */
    public static void reportSocketConnectFail(String url, int code, String errMsg, String ip) {
        Object[] objArr = {url, Integer.valueOf(code), errMsg, ip};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b1f792596e42f479551cdb062373aee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b1f792596e42f479551cdb062373aee0");
            return;
        }
        reportFailureWithIp("socket connect fail", url, code, errMsg, ip);
    }

    /**
     * Fixed code 122. Example: url u1, errMsg timeout and ip x produce the log line "handshake
     * fail, url : u1, errMsg : timeout, code : 122" and a map with the keys url, errorMsg and ip.
     */
    public static void reportHandshakeFail(String url, String errMsg, String ip) {
        Object[] objArr = {url, errMsg, ip};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ce136bdd4b97a1aacf3598b30fe43a2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ce136bdd4b97a1aacf3598b30fe43a2e");
            return;
        }
        reportFailureWithIp("handshake fail", url, 122, errMsg, ip);
    }

    /**
     * Same path as reportHandshakeFail but with code 123 and the event name "rtmp connect fail".
     */
    public static void reportConnectFail(String url, String errMsg, String ip) {
        Object[] objArr = {url, errMsg, ip};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "17e5f99b2e9051f77abf3e193f73047a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "17e5f99b2e9051f77abf3e193f73047a");
            return;
        }
        reportFailureWithIp("rtmp connect fail", url, 123, errMsg, ip);
    }

    /**
     * Log only; the socket result is printed as true or false and never reported.
     */
    public static void logSocketConnect(String url, boolean result) {
        Object[] objArr = {url, Byte
                .valueOf(result ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "22ad4439394be0689d5edbdbfaf87abd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "22ad4439394be0689d5edbdbfaf87abd");
            return;
        }
        CategoryLog.logRtmp("connect socket, url : " + url + ", result : " + result);
    }

    /**
     * Log only. The success counterpart of reportHandshakeFail; it sends no report.
     */
    public static void onHandshakeSuccess(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "56ac3dadcb318e79bab6bcace51600af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "56ac3dadcb318e79bab6bcace51600af");
            return;
        }
        CategoryLog.logRtmp("handshake success, url : " + url);
    }

    /**
     * Log only; records the command name the server invoked.
     */
    public static void onServerInvoke(String url, String commandName) {
        Object[] objArr = {url, commandName};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "17e78c3e123c5b17550156b1a22cac67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "17e78c3e123c5b17550156b1a22cac67");
            return;
        }
        CategoryLog.logRtmp("receive server invoke, url : " + url + ", commandName : " + commandName);
    }

    /**
     * Log only; records the method named in a server invoke result.
     */
    public static void onServerInvokeResult(String url, String method) {
        Object[] objArr = {url, method};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "220d847a62bb43fc839d86aeaf4aacee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "220d847a62bb43fc839d86aeaf4aacee");
            return;
        }
        CategoryLog.logRtmp("server invoke result method, url : " + url + ", method : " + method);
    }

    /**
     * Log only; publishType and result appear in the text and are not stored.
     */
    public static void onCreateStreamStart(String url, String publishType, boolean result) {
        Object[] objArr = {url, publishType, Byte
                .valueOf(result ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "96e8f0d45de0034c97fe28331186545e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "96e8f0d45de0034c97fe28331186545e");
            return;
        }
        CategoryLog.logRtmp("create stream start, url : " + url + ", publishType : " + publishType + ", result : " + result);
    }

    /**
     * Code 124 with its own map. Unlike reportFailureWithIp, it always puts ip, even when null or
     * empty, and it adds isConnected as a Boolean. The code appears in the log text as a literal
     * rather than from a variable.
     */
    public static void reportCreateStreamFail(String url, boolean isConnected, String errMsg, String ip) {
        Object[] objArr = {url, Byte
                .valueOf(isConnected ? (byte) 1 : (byte) 0), errMsg, ip};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9ab7fa63d3dfc0514db13141d1f77ea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9ab7fa63d3dfc0514db13141d1f77ea8");
            return;
        }
        CategoryLog.logRtmp("create stream fail, url : " + url + ", isConnected : " + isConnected + ", errMsg : " + errMsg + ", code : 124");
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("errorMsg", errMsg);
        map.put("isConnected", Boolean.valueOf(isConnected));
        map.put("ip", ip);
        ReportHelper.report(124, "create stream fail", map);
    }

    /**
     * Code 125 through reportThrowable, so a null throwable produces neither a log line nor a
     * report.
     */
    public static void reportPublishCommandFail(String url, Throwable throwable) {
        Object[] objArr = {url, throwable};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5ebc39b9b61a440f7e0b13da230d1e57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5ebc39b9b61a440f7e0b13da230d1e57");
            return;
        }
        reportThrowable(125, url, throwable, "send fmle publish command fail");
    }

    /**
     * Code 126 with its own map that adds publishResult. There is no null check here, so throwable
     * must be non-null before getMessage is called.
     */
    public static void reportPublishResultFail(String url, Throwable throwable, boolean publishResult) {
        Object[] objArr = {url, throwable, Byte
                .valueOf(publishResult ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8fcc8737dec68bbf2bf1bca4387a9ea9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8fcc8737dec68bbf2bf1bca4387a9ea9");
            return;
        }
        // getMessage may be null, while toString adds the class name. For an IOException with
        // message reset, errMsg is "reset" and errorInstant is "java.io.IOException: reset".
        String errMsg = throwable.getMessage();
        String errorInstant = throwable.toString();
        CategoryLog.logRtmp("receive publish result fail, url : " + url + ", errMsg : " + errMsg + ", errorInstant : " + errorInstant + ", code : 126, publishResult : " + publishResult);
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("errorMsg", errMsg);
        map.put("errorInstant", errorInstant);
        map.put("publishResult", Boolean.valueOf(publishResult));
        ReportHelper.report(126, "receive publish result fail", map);
    }

    /**
     * Log only; the metadata send result is not reported.
     */
    public static void logSendMetaData(String url, boolean result) {
        Object[] objArr = {url, Byte
                .valueOf(result ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "041fed36b019b63a0ed0c83e77e8c545", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "041fed36b019b63a0ed0c83e77e8c545");
            return;
        }
        CategoryLog.logRtmp("send meta data, url : " + url + ", result : " + result);
    }

    /**
     * Log only; the success counterpart of the 125 and 126 failure reports.
     */
    public static void onPublishSuccess(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "342019845bbf6aca5082f4124ff7313c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "342019845bbf6aca5082f4124ff7313c");
            return;
        }
        CategoryLog.logRtmp("publish success, url : " + url);
    }

    /**
     * Takes no URL and logs publishUrl instead, so it depends on startPublish having run first.
     */
    public static void startReadThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "101c92426442f086f5d154f056590efc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "101c92426442f086f5d154f056590efc");
            return;
        }
        CategoryLog.logRtmp("start rtmp read thread, url : " + publishUrl);
    }

    /**
     * Log only; isReConnect is placed before the URL in the text.
     */
    public static void logConnectRepeat(boolean isReConnect, String url) {
        Object[] objArr = {Byte
                .valueOf(isReConnect ? (byte) 1 : (byte) 0), url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9070d765488af1123c2b7ccf1748d8f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9070d765488af1123c2b7ccf1748d8f8");
            return;
        }
        CategoryLog.logRtmp("connect repeat, isReConnect : " + isReConnect + ", url : " + url);
    }

    /**
     * Log only; records the URL actually used for the connect.
     */
    public static void realConnect(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "943a8581ad616b5ed9ed70ce3196dac8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "943a8581ad616b5ed9ed70ce3196dac8");
            return;
        }
        CategoryLog.logRtmp("real rtmp connect, url : " + url);
    }

    /**
     * Log only; the success counterpart of reportCreateStreamFail.
     */
    public static void onCreateStreamSuccess(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "de5d73d2dff568f01fa4bcb6112c80a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "de5d73d2dff568f01fa4bcb6112c80a1");
            return;
        }
        CategoryLog.logRtmp("create stream success, url : " + url);
    }

    /**
     * Log only; records whether the publish command was sent.
     */
    public static void logPublishCommand(String url, boolean result) {
        Object[] objArr = {url, Byte
                .valueOf(result ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "aa399ece19ef3073ed4c6b2fe184a651", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "aa399ece19ef3073ed4c6b2fe184a651");
            return;
        }
        CategoryLog.logRtmp("send fmle publish command, url : " + url + ", result : " + result);
    }

    /**
     * Log only; streamId is concatenated as a decimal number along with the stream name and type.
     */
    public static void onCreateStreamResult(String url, int streamId, String streamName, String publishType) {
        Object[] objArr = {url, Integer
                .valueOf(streamId), streamName, publishType};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "febc8d7bc20b21f8ece6b40912f4c2d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "febc8d7bc20b21f8ece6b40912f4c2d9");
            return;
        }
        CategoryLog.logRtmp("receive create stream result, url : " + url + ", streamId : " + streamId + ", streamName : " + streamName + ", publishType : " + publishType);
    }

    /**
     * Logs the result together with publishUrl. The message text is kept as written.
     */
    public static void startFrameReadThread(boolean result) {
        Object[] objArr = {Byte
                .valueOf(result ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ed3458164f03dd6145736f0fe907ac7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ed3458164f03dd6145736f0fe907ac7d");
            return;
        }
        CategoryLog.logRtmp("start frame read thread, reuslt : " + result + ", url : " + publishUrl);
    }

    /**
     * Logs publishUrl when the frame thread cannot read a frame; it sends no report.
     */
    public static void logFrameReadFailure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3ff6d711414eb8ecc499bf9c8353fc82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3ff6d711414eb8ecc499bf9c8353fc82");
            return;
        }
        CategoryLog.logRtmp("FrameReadThread can't read frame, url : " + publishUrl);
    }

    /**
     * Log only, using publishUrl; it sends no report.
     */
    public static void logFrameRead() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e658d7e86ae60366bf71fa45bdccf46a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e658d7e86ae60366bf71fa45bdccf46a");
            return;
        }
        CategoryLog.logRtmp("FrameReadThread read frame, url : " + publishUrl);
    }

    /**
     * Logs publishUrl as the last URL but does not replace it. Only startPublish changes
     * publishUrl, so the new URL becomes the stored one only when that method is called.
     */
    public static void reconnectOnUrlChange(String newUrl) {
        Object[] objArr = {newUrl};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "af97964031ae36decd2cb0a9bc2c8629", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "af97964031ae36decd2cb0a9bc2c8629");
            return;
        }
        CategoryLog.logRtmp("rtmp reconnect for url changed , lastUrl : " + publishUrl + ", newUrl : " + newUrl);
    }

    /**
     * Goes through reportFailure under code 203, so the map holds only url and errorMsg and never
     * an ip key.
     */
    public static void reportSendPacketFail(String url, int code, String errMsg) {
        Object[] objArr = {url, Integer
                .valueOf(203), errMsg};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cf795897f695f024afd71b6a92592de4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cf795897f695f024afd71b6a92592de4");
            return;
        }
        reportFailure("send packet fail", url, 203, errMsg);
    }

    /**
     * The caller's code reaches reportFailure unchanged; the map holds url and errorMsg only. The
     * event name is sent exactly as written.
     */
    public static void reportSocketDisconnect(int code, String url, String errMsg) {
        // code is autoboxed to Integer here, which is equivalent to the explicit Integer.valueOf
        // used in the other methods.
        Object[] objArr = {code, url, errMsg};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "568aa85f88241883e5314a5fd29e55ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "568aa85f88241883e5314a5fd29e55ed");
            return;
        }
        reportFailure("scoket disconnect", url, code, errMsg);
    }

    /**
     * Code 205 through reportThrowable; a null exception is dropped with no log line and no
     * report.
     */
    public static void reportReadException(String url, Exception exception) {
        Object[] objArr = {url, exception};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cc38263990b5bf7c2c66009bb45650c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc38263990b5bf7c2c66009bb45650c7");
            return;
        }
        reportThrowable(205, url, exception, "socket disconnect by read unknow error");
    }

    /**
     * Reports through reportThrowable with the same title as reportReadException, so only the code
     * tells the two apart. A null throwable is dropped.
     */
    public static void reportDisconnectError(int code, String url, Throwable throwable) {
        Object[] objArr = {201, url, throwable};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bb31f1c6dde96fa299fe71bce07182ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bb31f1c6dde96fa299fe71bce07182ee");
            return;
        }
        reportThrowable(201, url, throwable, "socket disconnect by read unknow error");
    }

    /**
     * Code 204 through reportFailure with a fixed errMsg, so callers only supply the URL; no ip
     * key is sent.
     */
    public static void reportStreamEnd(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2ee0730bdca4bced68bd0d0bda9cb1a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2ee0730bdca4bced68bd0d0bda9cb1a8");
            return;
        }
        reportFailure("socket connect fail", url, 204, "socket stream is end");
    }

    /**
     * Log only; the success counterpart of reconnectForRetry.
     */
    public static void onReconnectSuccess(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "273b740c66a2340abfaec9571927fc0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "273b740c66a2340abfaec9571927fc0f");
            return;
        }
        CategoryLog.logRtmp("rtmp reconnect success, url : " + url);
    }

    /**
     * Log only; records that a retry reconnect is starting.
     */
    public static void reconnectForRetry(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "da91faee185c11d735fe6bab2ed08d79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "da91faee185c11d735fe6bab2ed08d79");
            return;
        }
        CategoryLog.logRtmp("reconnect rtmp for retry, url : " + url);
    }

    /**
     * Log only; isByStart is printed but changes nothing, and publishUrl is left as it was.
     */
    public static void stopRtmp(String url, boolean isByStart) {
        Object[] objArr = {url, Byte
                .valueOf(isByStart ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "13c39d5b1060dc6b2d1f4ce0920d7d5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "13c39d5b1060dc6b2d1f4ce0920d7d5a");
            return;
        }
        CategoryLog.logRtmp("stop rtmp, url : " + url + ", isByStart : " + isByStart);
    }

    /**
     * Logs the delay with publishUrl. The delay is printed exactly as passed, with no unit.
     */
    public static void startReconnect(int delayTime) {
        Object[] objArr = {delayTime};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6e3ed0c3595dc4c50ead24144e2bf8b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6e3ed0c3595dc4c50ead24144e2bf8b4");
            return;
        }
        CategoryLog.logRtmp("start reconnect rtmp, url : " + publishUrl + ", delayTime : " + delayTime);
    }

    /**
     * Log only, using publishUrl.
     */
    public static void disconnectAndReconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e396fa8092cf947bbc3a3e5275ad9d5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e396fa8092cf947bbc3a3e5275ad9d5a");
            return;
        }
        CategoryLog.logRtmp("disconnect and reconnet rtmp, url : " + publishUrl);
    }

    /**
     * Log only, using publishUrl; it schedules and cancels nothing itself.
     */
    public static void removeReconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5fab6a44c6def84747bc407649c93979", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5fab6a44c6def84747bc407649c93979");
            return;
        }
        CategoryLog.logRtmp("remove reconnect rtmp, url : " + publishUrl);
    }

    /**
     * Log only, using publishUrl.
     */
    public static void closeRtmpInner() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6979939c3e27068fe2edff98af401bfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6979939c3e27068fe2edff98af401bfd");
            return;
        }
        CategoryLog.logRtmp("close rtmp inner, url : " + publishUrl);
    }

    /**
     * Code -2002 with only size in the map. There is no url key, and the log line does not name
     * publishUrl.
     */
    public static void onDisconnectWithCachedData(int size) {
        Object[] objArr = {Integer.valueOf(size)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7c4fcd5d38eac9e3e62e65f7519b7d19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7c4fcd5d38eac9e3e62e65f7519b7d19");
            return;
        }
        CategoryLog.logRtmp("disconnect but cache data is not empty, size : " + size);
        Map<String, Object> map = new HashMap<>();
        map.put("size", Integer.valueOf(size));
        ReportHelper.report(-2002, "rtmp disconnect but cache data is not empty", map);
    }

    /**
     * Writes its own log line and then reportFailure writes a second one under code 127. errMsg is
     * built from the caller's code: errorCode 5 gives "errorCode : 5", while the report code stays
     * 127.
     */
    public static void reportRetryFailure(String url, int errorCode) {
        Object[] objArr = {url, Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1f1a28464f70f79de47b3403d95aa4e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1f1a28464f70f79de47b3403d95aa4e1");
            return;
        }
        CategoryLog.logRtmp("retry many times fail, url : " + url + ", errorCode : " + errorCode);
        reportFailure("retry many times fail", url, 127, "errorCode : " + errorCode);
    }

    /**
     * Code 206. publishUrl is used in both the log line and the map because no URL is passed in.
     */
    public static void reportFrameQueueFull(int queueSize) {
        Object[] objArr = {Integer.valueOf(queueSize)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eca50f8f2def011cf245ebf3231ad49a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eca50f8f2def011cf245ebf3231ad49a");
            return;
        }
        CategoryLog.logRtmp("frame queue full, url : " + publishUrl + ", queueSize : " + queueSize + ", code : 206");
        Map<String, Object> map = new HashMap<>();
        map.put("url", publishUrl);
        map.put("queueSize", Integer.valueOf(queueSize));
        ReportHelper.report(206, "frame queue full", map);
    }

    /**
     * Code 207 through reportThrowable with publishUrl as the URL; a null exception is dropped.
     */
    public static void reportFrameQueueError(Exception e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c454b173523be76a7c4fed326612f257", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c454b173523be76a7c4fed326612f257");
            return;
        }
        reportThrowable(207, publishUrl, e, "frame queue add error");
    }

    /**
     * Logs through CategoryLog.logAudio, unlike the other methods here, and names no URL.
     */
    public static void logQueueFullAudio(boolean result) {
        Object[] objArr = {Byte
                .valueOf(result ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0f6d8f9aacc862ac5dfdb228d2725476", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0f6d8f9aacc862ac5dfdb228d2725476");
            return;
        }
        CategoryLog.logAudio("queue full to save audio, result : " + result);
    }

    /**
     * Log only; records the audio send result for the given URL.
     */
    public static void logSendAudio(String url, boolean result) {
        Object[] objArr = {url, Byte
                .valueOf(result ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2435d2da8b04a1495fb14f4e42431bf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2435d2da8b04a1495fb14f4e42431bf5");
            return;
        }
        CategoryLog.logRtmp("send audio data, url : " + url + ", result : " + result);
    }

    /**
     * Shared failure path: one log line, then one report whose event name is eventName. The url
     * and errorMsg keys are always set, even to null, since HashMap accepts null values.
     */
    private static void reportFailureWithIp(String eventName, String url, int code, String errMsg, String ip) {
        Object[] objArr = {eventName, url, Integer.valueOf(code), errMsg, ip};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ee6de32230782def9c999c952cb4450f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ee6de32230782def9c999c952cb4450f");
            return;
        }
        // Example: event name "socket connect fail", url u1, errMsg refused and code 7 give
        // "socket connect fail, url : u1, errMsg : refused, code : 7".
        CategoryLog.logRtmp(eventName + ", url : " + url + ", errMsg : " + errMsg + ", code : " + code);
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("errorMsg", errMsg);
        // TextUtils.isEmpty is true for both null and "", so neither value adds an ip key.
        // reportFailure relies on this by passing null.
        if (!TextUtils.isEmpty(ip)) {
            map.put("ip", ip);
        }
        ReportHelper.report(code, eventName, map);
    }

    /**
     * Equivalent to reportFailureWithIp with a null ip, so its reports never carry an ip key.
     */
    private static void reportFailure(String eventName, String url, int code, String errMsg) {
        Object[] objArr = {eventName, url, Integer.valueOf(code), errMsg};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a8d23339981f9921fd8f7b9855ac0fd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a8d23339981f9921fd8f7b9855ac0fd3");
            return;
        }
        reportFailureWithIp(eventName, url, code, errMsg, null);
    }

    /**
     * The title serves as both the log prefix and the event name passed to ReportHelper. Both
     * getMessage and toString are recorded, because the message alone may be null while toString
     * still names the exception class.
     */
    private static void reportThrowable(int code, String url, Throwable throwable, String title) {
        Object[] objArr = {Integer.valueOf(code), url, throwable, title};
        ChangeQuickRedirect changeQuickRedirect = RtmpEventReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "03f182bf98a16245f3667db13be8975b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "03f182bf98a16245f3667db13be8975b");
            return;
        }
        // A null throwable ends the call here with no log line and no report, so callers such as
        // reportFrameQueueError may pass null without effect.
        if (throwable != null) {
            String errMsg = throwable.getMessage();
            String errorInstant = throwable.toString();
            CategoryLog.logRtmp(title + ", url : " + url + ", errMsg : " + errMsg + ", errorInstant : " + errorInstant + ", code : " + code);
            Map<String, Object> map = new HashMap<>();
            map.put("url", url);
            map.put("errorMsg", errMsg);
            map.put("errorInstant", errorInstant);
            // The map always holds url, errorMsg and errorInstant; errorMsg may be null, while
            // errorInstant is never null for a non-null throwable.
            ReportHelper.report(code, title, map);
        }
    }

}
