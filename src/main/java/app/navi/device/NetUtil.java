/*
 * Wraps the shared NetManager for blocking GET and POST calls that return the response body bytes,
 * or null when the request throws. Only a POST timeout is surfaced to the caller as an exception.
 */
package app.navi.device;

import android.text.TextUtils;

import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.net.NetManager;
import com.tencent.tencentmap.net.NetResponse;

import java.net.SocketTimeoutException;

public final class NetUtil {

    /**
     * Any exception from the GET is logged and turned into null.
     */
    public static byte[] httpGet(String url) {
        NetResponse response;
        try {
            response = NetManager.getInstance().doGet(url);
        } catch (Exception e) {
            TLog.e("navisdk", 2, "doHttpGet Exception", e);
            return null;
        }
        return response.data;
    }

    public static byte[] httpPost(String url, String subPath, byte[] postData) throws SocketTimeoutException {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The sub path argument is appended when it is not empty
        String fullUrl = !TextUtils.isEmpty(subPath) ? url + "/" + subPath : url;

        NetResponse response;
        try {
            response = NetManager.getInstance().doPost(fullUrl, "Android_NaviSDK", postData, 3);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw new SocketTimeoutException();
        } catch (Exception e) {
            TLog.e("navisdk", 2, "doHttpPost Exception", e);
            return null;
        }
        return response.data;
    }
}
