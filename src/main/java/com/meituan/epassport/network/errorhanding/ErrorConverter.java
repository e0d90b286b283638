/*
 * Turns any Throwable from a network call into a BizApiException that carries a numeric code and a
 * message to show the user, taken from string resources. convert tests the throwable's type in a
 * fixed order: HTTP failures, server-reported errors, parse errors, connection errors, timeouts,
 * TLS handshake failures, and finally a catch-all branch. The first branch that matches builds,
 * fills and returns the exception. The HTTP status constants are used only as switch labels inside
 * convert.
 */
package com.meituan.epassport.network.errorhanding;

import com.google.gson.JsonParseException;
import com.meituan.epassport.R;
import com.meituan.epassport.utils.StringUtils;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * Error translator, used to transfer the processable error with the error code
 */
public final class ErrorConverter {

    /**
     * Authorization failure.
     * 401
     */
    public static final int HTTP_UNAUTHORIZED = 401;

    /**
     * forbidden.
     * <p>
     * 403
     */
    public static final int HTTP_FORBIDDEN = 403;

    /**
     * miss page
     * <p>
     * 404
     */
    public static final int HTTP_NOT_FOUND = 404;

    /**
     * request timeout
     * <p>
     * 408
     */
    public static final int HTTP_REQUEST_TIMEOUT = 408;

    /**
     * internal server error.
     * <p>
     * 500
     */
    public static final int HTTP_INTERNAL_SERVER_ERROR = 500;


    /**
     * Bad Gateway
     * <p>
     * 502
     */
    public static final int HTTP_BAD_GATEWAY = 502;

    /**
     * service unavailable
     * <p>
     * 503
     */
    public static final int HTTP_SERVICE_UNAVAILABLE = 503;

    /**
     * gateway timeout
     * <p>
     * 504
     */
    public static final int HTTP_GATEWAY_TIMEOUT = 504;

    /**
     * Convert exception to BizApiException.
     */
    public static BizApiException convert(Throwable t) {
        // The branches are exclusive and the first match wins, so a throwable is never handled by
        // two branches.
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            // Every HTTP failure gets code 1003, whatever its status.
            BizApiException exception = new BizApiException(t, 1003);
            // All listed statuses fall through to default, just as unlisted ones do, so a 404 and
            // a 418 both show the same retry message.
            switch (httpException.code()) {
                case HTTP_UNAUTHORIZED:
                case HTTP_FORBIDDEN:
                case HTTP_NOT_FOUND:
                case HTTP_REQUEST_TIMEOUT:
                case HTTP_INTERNAL_SERVER_ERROR:
                case HTTP_BAD_GATEWAY:
                case HTTP_SERVICE_UNAVAILABLE:
                case HTTP_GATEWAY_TIMEOUT:
                default:
                    exception.setShowMessage(StringUtils.getString3(R.string.epassport_service_error_retry));
                    break;
            }
            return exception;
        } else if (t instanceof ServerException) {
            // server error indicates a code and a msg, show msg directly.
            ServerException serverException = (ServerException) t;
            // The code comes from the server's own error code, so it passes through to callers
            // unchanged.
            BizApiException exception = new BizApiException(serverException, serverException.getErrorCode());
            switch (serverException.code) {
                // For these three server codes, the server's text is replaced with a prompt to
                // call the hotline; any other code shows the server's message as it arrived.
                case 1006:
                case 1007:
                case 2015:
                    exception.setShowMessage(StringUtils.getString3(R.string.epassport_call_hotline));//拨打客服
                    break;
                default:
                    exception.setShowMessage(serverException.getErrorMsg());
                    break;
            }
            return exception;
        } else if (t instanceof JsonParseException
                || t instanceof JSONException
                || t instanceof ParseException) {
            // Code 1001 covers Gson, org.json and java.text parse failures alike.
            BizApiException exception = new BizApiException(t, 1001);
            exception.setShowMessage(StringUtils.getString3(R.string.epassport_error_data_parse));//数据解析错误
            return exception;
        } else if (t instanceof ConnectException
                || t instanceof SocketException
                || t instanceof UnknownHostException) {
            // Code 1002 covers refused connections, other socket errors and failed host lookups.
            BizApiException exception = new BizApiException(t, 1002);
            exception.setShowMessage(StringUtils.getString3(R.string.epassport_error_net_check_network));//网络连接错误，请检查网络
            return exception;
        } else if (t instanceof SocketTimeoutException) {
            // Code 1004 is kept apart from the connection errors so the user is told to retry
            // later rather than check the network.
            BizApiException exception = new BizApiException(t, 1004);
            exception.setShowMessage(StringUtils.getString3(R.string.epassport_error_timeout_retry));//网络请求超时，请稍后再试
            return exception;
        } else if (t instanceof SSLHandshakeException) {
            // Code 1005: the message asks the user to check the network and the device's date,
            // time and time zone.
            BizApiException exception = new BizApiException(t, 1005);
            exception.setShowMessage(StringUtils.getString3(R.string.epassport_error_net_check_datetime));//网络安全相关异常，请检查网络或您的设备时间、日期或时区是否正确
            return exception;
        } else {
            // Code 1000 for anything unmatched; a null t also lands here, because instanceof is
            // false for null.
            BizApiException exception = new BizApiException(t, 1000);
            exception.setShowMessage(StringUtils
                    .getString3(R.string.epassport_login_failure_exit_retry));//登录失败，请退出后重试
            return exception;
        }
    }
}
