/*
 * Listens for change-destination pushes and forwards each one to Flutter. The constructor
 * subscribes to ChangeDestinationHandler. Each non-null map it receives is stored in the shared
 * data map under the key "data". The whole object is then handed to DataTransportManager, which
 * reads getMethodName and getPayload. After that, launchBackgroundActivity brings the app's top
 * activity forward when the app is in the background.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import android.app.PendingIntent;
import android.content.Intent;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.pushhandler.ChangeDestinationHandler;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ChangeDestinationData extends ChannelData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "flutter-QcsrChangeDestinationData";

    /**
     * Static accessors that let outside code read the map and trigger the private background
     * launch.
     */
    public static Map readData(ChangeDestinationData changeDestinationData) {
        return changeDestinationData.data;
    }

    public static void invokeBackground(ChangeDestinationData changeDestinationData) {
        changeDestinationData.launchBackgroundActivity();
    }

    /**
     * Created once in the constructor and returned by getPayload, getData and readData. Each push
     * overwrites the single "data" entry. If the patch branch runs in the constructor, this field
     * stays null.
     */
    Map<String, Object> data;

    public ChangeDestinationData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is present, the call is dispatched to it, and neither the map nor the
        // subscription is set up here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35eaa8fff0d635c59fe41702709161f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35eaa8fff0d635c59fe41702709161f3");
            return;
        }
        this.data = new HashMap();
        // Subscribes on the io scheduler but observes on the main thread, so onNext stores, sends
        // and launches on the main thread.
        Observable observable = ChangeDestinationHandler.observeChangeDestination().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.Observer
            public final void onCompleted() {
            }

            // Errors are swallowed; by Rx rules no further onNext calls follow one, so this
            // instance then stops forwarding.
            @Override // rx.Observer
            public final void onError(Throwable th) {
            }

            @Override // rx.Observer
            public final void onNext(Object obj) {
                Map map = (Map) obj;
                Object[] objArr2 = {map};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e072ad922e63deef314ac6f25a02c591", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e072ad922e63deef314ac6f25a02c591");
                } else if (map == null) {
                    Logger.info(ChangeDestinationData.TAG, "q4 flutter,cancelNotice is null");
                } else {
                    Logger.info(ChangeDestinationData.TAG, "q4 flutter,destination info:" + map.toString());
                    // The map is stored before sendToFlutter, so the payload read during the send
                    // already holds this push.
                    ChangeDestinationData.this.data.put("data", map);
                    DataTransportManager.getInstance().sendToFlutter(ChangeDestinationData.this);
                    // Runs after the send, so Flutter has the data before the activity is raised.
                    ChangeDestinationData.this.launchBackgroundActivity();
                }
            }
        });
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        // The name under which DataTransportManager delivers this payload to Flutter.
        return "OrderCenter.ChangeDestination";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        return this.data;
    }

    private void release() {
    }

    public final Map<String, Object> getData() {
        return this.data;
    }

    private void launchBackgroundActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80991f43cb8d1a697b10f9ec0f5c2772", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80991f43cb8d1a697b10f9ec0f5c2772");
            return;
        }
        // Acts only when the tracker reports the app in the background and a top activity exists;
        // otherwise nothing is launched or logged.
        if (ActivityTracker.getInstance().background && ActivityTracker.getInstance().getTopActivity() != null) {
            // Targets the class of the current top activity, so that screen is brought forward
            // rather than a fixed one.
            Intent intent = new Intent(AppContextHolder.appContext, ActivityTracker.getInstance().getTopActivity().getClass());
            // Reuses the existing top instance instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                // A cancelled PendingIntent is ignored, and the log line below is still written.
                PendingIntent.getActivity(AppContextHolder.appContext, 1, intent, 1073741824).send();
            } catch (PendingIntent.CanceledException unused) {
            }
            Logger.info(TAG, "invokeBackground");
        }
    }
}
