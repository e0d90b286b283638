/*
 * Acknowledges a dispatch push by sending the device's stored location back to the server, unless
 * the main activity config has the "workbench" feature enabled. The constructor looks up
 * activityConfig once; onData reads it, takes the latest location from LocationStore, and
 * serialises longitude and latitude to a JSON string. It then calls pushReceiveCallback with the
 * message's guaranteeFlag and messageId. The request runs on the io scheduler and is observed on
 * the main thread, and both success and API errors are ignored.
 */
package com.meituan.qcs.rider.module.homepage.push;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.r.module.homepage.api.MainActivityConfig;
import com.meituan.qcs.driver.module.homepage.model.DispatchMessage;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收到 Dispatch 推送后，携带当前位置回调服务端确认收到
 */
public final class DispatchPushHandler implements MessageHandler<DispatchMessage> {
    /**
     * Static hook that every PatchProxy check in this class is given.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * May be null if ServiceLocator has no MainActivityConfig; onData then treats the workbench
     * feature as off and still sends the acknowledgement.
     */
    public MainActivityConfig activityConfig;


    public DispatchPushHandler() {
        // When PatchProxy reports support for this method, the call goes through accessDispatch
        // instead and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2b3c7b90636ffc2993ae98c23c728f2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2b3c7b90636ffc2993ae98c23c728f2c");
            return;
        }
        activityConfig = ServiceLocator.getDefaultService(MainActivityConfig.class);
    }

    @Override
    public void onMessage(CommonPushMessage massage) {
    }

    @Override
    public void onData(DispatchMessage data) {
        if (PatchProxy.isSupport(new Object[] {data}, this, quickRedirect, false, "9c2f68b7413dca32b5887ddecd829fce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {data}, this, quickRedirect, false, "9c2f68b7413dca32b5887ddecd829fce");
            return;
        }
        // The feature check runs before any location or network work, so workbench mode costs
        // nothing.
        if (activityConfig != null && activityConfig.isFeatureEnabled("workbench")) {//工作台不需要此操作
            return;
        }
        QcsLocation qcsLocation = LocationStore.getInstance().getLocation();
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put rejects NaN or infinite doubles with JSONException; it is swallowed, so
        // the request still goes out with whatever keys were added, for example "{}" if the
        // longitude is rejected.
        try {
            jsonObject.put("longitude", qcsLocation.getLongitude());
            jsonObject.put("latitude", qcsLocation.getLatitude());
        } catch (JSONException e) {
            //do nothing
        }
        // The type label "Dispatch" is the same text as PushMessageTypes.dispatch.
        Observable<Object> receiveCall = NetworkServiceImpl.getInstance().create(IHomepageRiderService.class).pushReceiveCallback(data.guaranteeFlag, data.messageId, "Dispatch", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The returned Subscription is not kept, so this request cannot be cancelled and
        // overlapping pushes each send their own acknowledgement.
        receiveCall.subscribe(new ApiCallback<Object>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess(Object o) {
                //TODO  NOTHING
            }

            // API failures are not retried; the acknowledgement is simply lost.
            @Override
            public void onApiError(@NonNull ApiException e) {
                //TODO  NOTHING
            }
        });
    }
}
