/*
 * Routes every Retrofit outcome for a storage call into one of two abstract handlers. A received
 * response is first logged with its URL, code and message. It then goes to handleSuccess for
 * status 200, 204, 205 or 206, and to handleError with an ErrorResponse for any other code; a
 * transport failure goes to handleError with an ErrorInfo instead. Both entry points are final, so
 * subclasses only supply the two handlers.
 */
package com.meituan.android.mss.net;

import android.text.TextUtils;

import com.dianping.networklog.LogWriter;
import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ErrorResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

public abstract class MssCallback<T> implements Callback<T> {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Hex forms of the accepted success codes: 0xc8 is 200, 0xcc is 204, 0xcd is 205 and 0xce is
     * 206.
     */
    private final static int HTTP_OK = 0xc8;
    private final static int HTTP_NO_CONTENT = 0xcc;
    private static final int HTTP_RESET_CONTENT = 0xcd;
    private static final int HTTP_PARTIAL_CONTENT = 0xce;

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "4d3755cb8a20190e29ac11138ef61e0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "4d3755cb8a20190e29ac11138ef61e0c");
            return;
        }
        logResponse(response);
        // Only these four codes count as success; for example 201 or 304 falls through to
        // handleError.
        if (response.code() == HTTP_OK || response.code() == HTTP_NO_CONTENT || response.code() == HTTP_RESET_CONTENT || response.code() == HTTP_PARTIAL_CONTENT) {
            handleSuccess(response);
        } else { //上面的状态码为网络请求成功的回复,包括网络层面和业务层面
            // errorInfo is null on this branch, so handlers tell the two cases apart by which
            // argument is non-null.
            handleError(null, new ErrorResponse(response));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // The failure path builds ErrorInfo with code 0 and the throwable, passes null for
        // errorResponse, and unlike onResponse writes no log line.
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "ef68533e07a4e19a9f9b6f00553403b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "ef68533e07a4e19a9f9b6f00553403b9");
        } else {
            //无网络,断开连接,连接超时,读取超时等一系列错误
            handleError(new ErrorInfo(0, t), null);
        }
    }

    private void logResponse(Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "8f998f78497ce4bc735f6cb3959d316a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "8f998f78497ce4bc735f6cb3959d316a");
        } else {
            // An empty or null message adds nothing, so the log line then ends right after the
            // code and its semicolon.
            String reason = TextUtils.isEmpty(response.message()) ? "" : "reason=" + response.message();
            LogWriter.write("MSS-response-business : url = " + response.url() + ";code = " + response.code() + ";" + reason, 3);
        }
    }

    /**
     * 成功了200, 204, 205, 206
     */
    public abstract void handleSuccess(Response<T> response);

    /**
     * 状态码非200,204,205,206时errorInfo为null,errorResponse带有服务端返回的信息
     * 无网络、超时等请求异常时errorInfo带有异常,errorResponse为null
     */
    public abstract void handleError(ErrorInfo errorInfo, ErrorResponse errorResponse);
}
