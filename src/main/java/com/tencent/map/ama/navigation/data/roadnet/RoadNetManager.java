/*
 * Wraps a native road-network engine reached through static JNI calls, keyed by a long handle that
 * is 0 until init succeeds and again after destroy. init opens the engine on a database under the
 * app storage root and, on success, registers this object so the engine can call netRequest. Each
 * request is either handed to a RoadNetDownloadTask or cancelled at once. onOnlineResponse passes
 * the data of a received response to the engine, or cancels the request when there is no data.
 */
package com.tencent.map.ama.navigation.data.roadnet;

import app.navi.device.StorageUtil;

import android.content.Context;
import android.os.AsyncTask;

import com.tencent.map.ama.route.search.JNI;
import com.tencent.map.navi.TencentNavi;
import com.tencent.map.search.ApiUrls;
import com.tencent.tencentmap.net.NetResponse;

import java.io.File;

public class RoadNetManager implements JNI.NpdCallback {

    /**
     * Native engine handle, where 0 means not initialized. All the JNI calls after NpdInit pass
     * it.
     */
    private long handle;
    JNI jni;
    private Context mContext;

    RoadNetCallback mCallback;

    AsyncTask<Void, Void, NetResponse> downloadTask;


    public static final String[] MODEL_FILES = {
            "routemap.xgb.model",
            "compilelist.txt",
            "yaw_rules_for_hmm_yaw.xml",
    };

    public RoadNetManager(Context context) {
        this.mContext = context;
        jni = new JNI();
    }

    private void requestDownload(int requestId, byte[] data) {
        String onlineNavUrl = ApiUrls.offlineNavUrl;
        // Requests that arrive while a task is running, or when no URL is set, are dropped and
        // their blocked native request is cancelled.
        if (downloadTask == null && onlineNavUrl != null && !onlineNavUrl.isEmpty()) {
            downloadTask = new RoadNetDownloadTask(this, onlineNavUrl, data, requestId);
            downloadTask.execute();
        } else {
            JNI.NpdOnlineCancelBlock(handle, requestId);
        }
    }

    /**
     * 销毁路网
     */
    public void destroy() {
        // Skipped when the handle is 0, and the handle is reset afterwards.
        if (handle == 0) {
            return;
        }
        JNI.NpdDestroy(handle);
        handle = 0;
    }

    /**
     * 获取路网句柄
     */
    public long getHandle() {
        return handle;
    }

    /**
     * 路网是否已初始化
     */
    public Boolean isInitialized() {
        // Returns a boxed Boolean derived only from the handle, so it turns false again after
        // destroy.
        return handle != 0;
    }

    /**
     * 初始化路网管理器
     * <p/>
     * online 为 true 时以模式 2 初始化，否则为 0
     */
    public void init(boolean online) {
        String root = StorageUtil.getStorageRoot(mContext);
        // The database file and the data directory share one roadNet folder under the storage
        // root, and the device id is passed along with them.
        handle = JNI.NpdInit(root + File.separator + "roadNet" + File.separator + "online.db",
                root + File.separator + "roadNet" + File.separator,
                TencentNavi.getDeviceId(mContext), "5.2.7.2", online ? 2 : 0);
        // A 0 handle means the native init failed. No callback is set, so the engine cannot issue
        // netRequest calls to this manager.
        if (handle == 0) {
            return;
        }
        JNI.NpdSetCallback(handle, this);
    }

    /**
     * 路网引擎发起在线数据请求
     */
    @Override
    public void netRequest(int requestId, byte[] data) {
        requestDownload(requestId, data);
    }

    /**
     * 设置路网回调方法
     */
    public void setCallback(RoadNetCallback callback) {
        this.mCallback = callback;

    }

    /**
     * 接收在线路网回调
     */
    public void onOnlineResponse(int reqId, NetResponse response) {
        // A null response and a response without data both count as failure and unblock the engine
        // by cancelling reqId. Otherwise only the data bytes are handed over.
        if (response == null || response.data == null) {
            JNI.NpdOnlineCancelBlock(handle, reqId);
        } else {
            JNI.NpdOnlineSetResponse(handle, response.data);
        }
    }

    public interface RoadNetCallback {

        public void onSuccess(int reqId, NetResponse response);

        public void onFailure();

    }
}
