/*
 * Converts any Throwable into an EpassportException carrying a user-facing message string.
 * toEpassportException tries private mappers in a fixed order (network, parsing, null pointer,
 * server) and returns the first non-null result. When none matches, it falls back to the
 * login-failure message, so its body always produces an exception. A shared instance comes from
 * getInstance through a lazily initialized holder and captures the application Context once, used
 * only for the connectivity check. getStackTraceString is a separate static helper that renders a
 * full trace as text.
 */
package com.meituan.epassport.core.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.support.annotation.MainThread;

import com.google.gson.JsonParseException;
import com.meituan.epassport.AppContext;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * Maps {@link Throwable} to {@link EpassportException}. Use this for convenience.
 */
public final class ErrorMapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by isNetworkAvailable, and set once from AppContext.context when the instance is
     * constructed.
     */
    private Context context;

    /**
     * The JVM initializes INSTANCE on the first access to this holder, which is the first
     * getInstance call, and class initialization runs once even under concurrent calls.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static ErrorMapper INSTANCE = new ErrorMapper();

        public InstanceHolder() {
        }
    }

    public static ErrorMapper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static String EMPTY_MESSAGE = "";

    public ErrorMapper() {
        Object[] objArr = new Object[0];
        // If PatchProxy.isSupport reports a redirect, the accessDispatch result is used and the
        // body is skipped; every guarded method here follows this pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6a4a62a158acbf52e62f2c483338732", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6a4a62a158acbf52e62f2c483338732");
            return;
        }
        // If AppContext.context is still null here, isNetworkAvailable returns false for the life
        // of this instance, so every throwable not matched by a network type maps to the
        // network-unavailable message.
        context = AppContext.context;
    }

    /**
     * 原始的堆栈日志
     */
    public static String getStackTraceString(Throwable throwable) {
        Object[] objArr = new Object[1];
        objArr[0] = throwable;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3448ba3406b603e5cdc720287073e4c1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3448ba3406b603e5cdc720287073e4c1");
        }
        // A null throwable returns EMPTY_MESSAGE instead of throwing.
        if (throwable == null) {
            return EMPTY_MESSAGE;
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace writes the whole chain, including causes, into the StringWriter, so the
        // returned text matches what would go to stderr.
        throwable.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * 转换空指针脏数据问题
     * @return EpassportException
     */
    private EpassportException mapNullPointerException(final Throwable throwable) {
        Object[] objArr = new Object[1];
        objArr[0] = throwable;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1822ed38f3a66a90003653356733456d", 4611686018427387904L)) {
            return (EpassportException) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1822ed38f3a66a90003653356733456d");
        }
        // Matches NullPointerException and its subclasses only; anything else returns null so the
        // next mapper in toEpassportException can try.
        if (throwable instanceof NullPointerException) {
            return new EpassportException(throwable,
                    StringUtils.getString3(R.string.epassport_operate_fail_exit_retry));
        } else {
            return null;
        }
    }

    /**
     * 转换网络异常
     * @return EpassportException
     */
    private EpassportException mapNetworkException(final Throwable throwable) {
        Object[] objArr = new Object[1];
        objArr[0] = throwable;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8e98999af24721cd3ea353344c2fe44", 4611686018427387904L)) {
            return (EpassportException) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8e98999af24721cd3ea353344c2fe44");
        }
        // SocketTimeoutException is not a SocketException, so a read timeout skips the
        // SocketException branch and reaches the timeout message.
        if (throwable instanceof HttpException) {
            return new EpassportException(throwable,
                    StringUtils.getString3(R.string.epassport_service_error_retry));
        } else if (throwable instanceof SSLException) {
            return new EpassportException(throwable,
                    StringUtils.getString3(R.string.epassport_error_net_check_datetime));     // Check device date.
        } else if (throwable instanceof SocketException || throwable instanceof UnknownHostException) {
            return new EpassportException(throwable,
                    StringUtils.getString3(R.string.epassport_error_net_check_network));
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException) {
            return new EpassportException(throwable,
                    StringUtils.getString3(R.string.epassport_error_timeout_retry));
        } else {
            // Any unmatched throwable with no connected network becomes a network-unavailable
            // error with a null cause. This runs before the parse and server mappers, so a
            // ServerException seen while offline is reported as no network.
            if (!isNetworkAvailable(context)) {
                return new EpassportException(null, StringUtils.getString3(R.string.epassport_network_unavailable));
            } else {
                return null;
            }
        }
    }

    /**
     * 转换数据解析问题：协议问题
     */
    private EpassportException mapParseException(final Throwable throwable) {
        Object[] objArr = new Object[1];
        objArr[0] = throwable;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4de2b29c27263aa339c18e92bf072d0c", 4611686018427387904L)) {
            return (EpassportException) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4de2b29c27263aa339c18e92bf072d0c");
        }
        // Covers both Gson and org.json failures as well as android.net.ParseException, all
        // reported with one data-parse message.
        if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            return new EpassportException(throwable,
                    StringUtils.getString3(R.string.epassport_error_data_parse));
        } else {
            return null;
        }
    }

    /**
     * 登录异常，重新登录
     */
    private EpassportException mapLoginException(final Throwable throwable) {
        Object[] objArr = new Object[1];
        objArr[0] = throwable;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4bb7d3c22382b19118fcee01afb80f97", 4611686018427387904L)) {
            return (EpassportException) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4bb7d3c22382b19118fcee01afb80f97");
        }
        // Has no type check and its body never returns null, which is why toEpassportException
        // calls it last as the catch-all.
        return new EpassportException(throwable,
                StringUtils.getString3(R.string.epassport_login_failure_exit_retry));
    }

    /**
     * 服务端错误提示
     */
    private EpassportException mapServerException(final Throwable throwable) {
        Object[] objArr = new Object[1];
        objArr[0] = throwable;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af97cc8b15d9092cd61d0b0619f0d698", 4611686018427387904L)) {
            return (EpassportException) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af97cc8b15d9092cd61d0b0619f0d698");
        }
        if (!(throwable instanceof ServerException)) {
            return null;
        }
        ServerException serverException = (ServerException) throwable;
        // With no server message, the one-argument constructor is used, so the exception's message
        // is whatever EpassportException derives from the throwable alone.
        if (serverException.getErrorMsg() == null) {
            return new EpassportException(throwable);
        } else {
            return new EpassportException(throwable, serverException.getErrorMsg());
        }
    }

    @MainThread
    public final EpassportException toEpassportException(final Throwable throwable) {
        Object[] objArr = new Object[1];
        objArr[0] = throwable;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95680b162fc344bdb1274ec18938fd94", 4611686018427387904L)) {
            return (EpassportException) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95680b162fc344bdb1274ec18938fd94");
        }
        // 判断网络异常，非网络异常且网络可用时返回null
        EpassportException networkError = mapNetworkException(throwable);
        if (networkError != null) {
            return networkError;
        }

        // 判断数据解析异常，非解析异常返回null
        EpassportException parseError = mapParseException(throwable);
        if (parseError != null) {
            return parseError;
        }

        // 判断空指针异常
        EpassportException nullPointerException = mapNullPointerException(throwable);
        if (nullPointerException != null) {
            return nullPointerException;
        }

        // 服务端错误提示
        EpassportException serverException = mapServerException(throwable);
        if (serverException != null) {
            return serverException;
        }

        // 默认返回登录异常
        EpassportException loginError = mapLoginException(throwable);
        return loginError;

    }

    private boolean isNetworkAvailable(final Context context) {
        Object[] objArr = new Object[1];
        objArr[0] = context;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96b86b61fc5983ea9c44dad4a3e3e704", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96b86b61fc5983ea9c44dad4a3e3e704")).booleanValue();
        }
        // Returns false for a null context, a missing ConnectivityManager, or an active network
        // that is absent or not connected; only a connected active network returns true.
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
