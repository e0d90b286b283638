/*
 * Sends one driver status upload per produce() call. It builds a DriverStatus.Status carrying
 * status 1 and the current time, posts it through IDriverRestWsApi, and waits for the response on
 * the calling thread. A failed or null response is only logged at debug level, and so is any
 * exception, so callers such as the reporting schedule never see an error.
 */
package com.meituan.qcs.r.driverrest;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.xchannel.model.DriverStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

/**
 * Push RestStatus by websocket
 */
public final class RestStatusWebSocketProducer implements StatusProducer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "RestStatusWebSocketProducer";
    /**
     * Shared network service; a new API proxy is created from it on every produce() call.
     */
    private NetworkService networkClient;

    public RestStatusWebSocketProducer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e0acb707540e379d20616492cfd7c1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e0acb707540e379d20616492cfd7c1b");
        } else {
            this.networkClient = NetworkServiceImpl.getInstance();
        }
    }

    @Override // com.meituan.qcs.r.driverrest.StatusProducer
    public final void produce() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8762f0dc42ffff9d4dafc5e8c00d4db4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8762f0dc42ffff9d4dafc5e8c00d4db4");
            return;
        }
        DriverStatus.Status.Builder builder = DriverStatus.Status.newBuilder();
        // 1 is the same value as RestStatus.REST_STATUS_ON.
        builder.setStatus(1);
        builder.setTimeStamp(TimeUtils.currentTimeMillis());
        try {
            // execute() blocks until the server answers, so the calling thread is held for the
            // whole round trip.
            Response<Object> result = this.networkClient.create(IDriverRestWsApi.class).uploadDriverStatus(builder.build()).execute();
            if (result == null || !result.isSuccessful()) {
                Logger.debug(TAG, "uploadDriverStatus by ws failed");
            }
        } catch (Exception ex) {
            // Catching Exception keeps a network failure out of the scheduled CountTask, where a
            // thrown exception would suppress all later ticks.
            Logger.debug(TAG, "exception:" + ex);
        }
    }
}
