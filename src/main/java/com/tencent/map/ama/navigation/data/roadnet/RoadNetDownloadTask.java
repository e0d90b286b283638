/*
 * Runs one HTTP POST for road-network data off the main thread and hands the outcome to its
 * RoadNetManager. The result is delivered on the main thread. Then owner.downloadTask is cleared
 * so the manager can start its next download.
 */
package com.tencent.map.ama.navigation.data.roadnet;

import android.os.AsyncTask;

import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.net.NetManager;
import com.tencent.tencentmap.net.NetResponse;

/**
 * 路网下载任务
 *
 */
public class RoadNetDownloadTask extends AsyncTask<Void, Void, NetResponse> {

    final int requestId;
    final byte[] postData;
    final String url;
    final RoadNetManager owner;

    RoadNetDownloadTask(RoadNetManager owner, String url, byte[] postData, int requestId) {
        super();
        this.owner = owner;
        this.url = url;
        this.postData = postData;
        this.requestId = requestId;
    }

    @Override
    protected NetResponse doInBackground(Void... params) {
        // Any exception is logged and yields null, which deliverResult reports as a failure.
        NetResponse cacheTypeResponse = null;
        try {
            cacheTypeResponse = NetManager.getInstance().doPost(url,
                    postData);
        } catch (Exception e) {
            TLog.e("navi", 1, "downLoad road net data fail :"
                    + e.getMessage());
        }
        return cacheTypeResponse;
    }

    @Override
    protected void onPostExecute(NetResponse response) {
        deliverResult(response);
    }

    protected void deliverResult(NetResponse response) {
        super.onPostExecute(response);
        // onFailure receives no request id, while onSuccess passes requestId through. With no
        // callback set, the result is dropped.
        if (owner.mCallback != null) {
            if (response == null) {
                owner.mCallback.onFailure();
            } else {
                owner.mCallback.onSuccess(requestId, response);
            }
        }
        // Cleared even when no callback is set, because requestDownload starts nothing while this
        // field is non-null.
        owner.downloadTask = null;
    }
}
