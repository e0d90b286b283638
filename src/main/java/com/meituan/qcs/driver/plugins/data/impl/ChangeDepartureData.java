/*
 * Relays departure changes to Flutter and raises the app when one arrives. The constructor
 * subscribes to ChangeDepartureHandler's stream, with subscription work on the IO scheduler and
 * delivery on the main thread. Each change is flattened by buildParams into a map stored under
 * "data", the instance is sent through DataTransportManager, and bringAppToFront reopens the top
 * activity if the app is in the background. The static helpers let the anonymous subscriber reach
 * the private members while checking the same patch hooks.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.andorid.order.datasource.bean.DepartureChange;
import com.meituan.qcs.r.andorid.order.datasource.pushhandler.ChangeDepartureHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ChangeDepartureData extends ChannelData {
    /**
     * Patch hook checked by PatchProxy; when it reports support, accessDispatch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "flutter-QcsrChangeDepartureData";

    /**
     * Payload map returned by getPayload; holds at most a "data" entry, overwritten by each
     * non-null change.
     */
    Map<String, Object> data;

    public ChangeDepartureData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee0d5533ff86a5ebbed9b64ba35d8519", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee0d5533ff86a5ebbed9b64ba35d8519");
            return;
        }
        // Created before subscribing, so handlers find it non-null unless a patch took over the
        // constructor.
        data = new HashMap<>();

        // Subscription work runs on the IO scheduler and changes are delivered on the main thread,
        // where the activity launch below happens.
        rx.Observable<DepartureChange> observable = ChangeDepartureHandler.observeChangeDeparture().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new rx.Subscriber<DepartureChange>() {
            public static ChangeQuickRedirect a;

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
            }

            @Override
            public final void onNext(DepartureChange departureChange) {
                if (!PatchProxy.isSupport(new Object[]{departureChange}, this, a, false, "f78bbce3af81d4ad34f005cb229865b8", 4611686018427387904L)) {
                    handleChangeDeparture(departureChange);
                } else {
                    PatchProxy.accessDispatch(new Object[]{departureChange}, this, a, false, "f78bbce3af81d4ad34f005cb229865b8");
                }
            }

            public final void handleChangeDeparture(DepartureChange departureChange) {
                if (PatchProxy.isSupport(new Object[]{departureChange}, this, a, false, "f78bbce3af81d4ad34f005cb229865b8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{departureChange}, this, a, false, "f78bbce3af81d4ad34f005cb229865b8");
                    return;
                }
                // Logged before the null check, so null changes are traced too.
                Logger.trace(TAG, "departure info:" + departureChange);
                // A null change skips the map update but still sends and foregrounds below,
                // carrying the previous "data" entry, or an empty map if none came yet.
                if (departureChange != null) {
                    final Map map = buildDepartureMap(ChangeDepartureData.this, departureChange);
                    data.put("data", map);
                }

                // Sends this instance so the transport reads getPayload and getMethodName, then
                // raises the app.
                DataTransportManager.getInstance().sendToFlutter(ChangeDepartureData.this);
                foregroundApp(ChangeDepartureData.this);
            }
        });
    }

    /**
     * Flattens a change into orderId, address and, only when point is set, latitude and longitude;
     * e.g. a change with no point yields just {orderId, address}. Field values are stored as they
     * are, including nulls.
     */
    private Map<String, Object> buildParams(@NonNull DepartureChange departureChange) {
        if (PatchProxy.isSupport(new Object[]{departureChange}, this, changeQuickRedirect, false, "f938011f1932a7199c0d3e2e710c1018", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{departureChange}, this, changeQuickRedirect, false, "f938011f1932a7199c0d3e2e710c1018");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", departureChange.orderId);
        map.put("address", departureChange.address);
        if (departureChange.point != null) {
            map.put("latitude", departureChange.point.latitude);
            map.put("longitude", departureChange.point.longitude);
        }
        return map;
    }

    // Brings the top activity back to the front while the app is in the background.
    private void bringAppToFront() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5547afc48ca963eece9a9489d796c36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5547afc48ca963eece9a9489d796c36");
            return;
        }
        // Nothing happens when the tracker reports the app in the foreground or no top activity is
        // tracked.
        if (!ActivityTracker.getInstance().background) {
            return;
        }
        if (ActivityTracker.getInstance().getTopActivity() == null) {
            return;
        }
        // Targets the class of the tracked top activity; FLAG_ACTIVITY_SINGLE_TOP lets an instance
        // already on top of its task receive the intent instead of a new one being created.
        Intent intent = new Intent(AppContextHolder.appContext, ActivityTracker.getInstance().getTopActivity().getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            // Launches through a one-shot PendingIntent built from the application context; a
            // CanceledException from send is swallowed, so the trace below still runs.
            PendingIntent.getActivity(AppContextHolder.appContext, 1, intent, PendingIntent.FLAG_ONE_SHOT).send();
        } catch (PendingIntent.CanceledException ignored) {
        }
        Logger.trace(TAG, "invokeBackground");
    }

    public final Map<String, Object> getData() {
        return data;
    }

    @Override
    public final Object getPayload() {
        return data;
    }

    @Override
    public final String getMethodName() {
        // Method name the Flutter side listens for with this payload.
        return "OrderCenter_ChangeDeparture";
    }

    /**
     * Static bridge the subscriber uses to reach private buildParams; it checks the same patch
     * hook as buildParams, so a registered patch is honoured either way.
     */
    public static Map buildDepartureMap(ChangeDepartureData changeDepartureData, DepartureChange departureChange) {
        return PatchProxy.isSupport(new Object[]{departureChange}, changeDepartureData, changeQuickRedirect, false, "f938011f1932a7199c0d3e2e710c1018", 4611686018427387904L)
                ? (Map) PatchProxy.accessDispatch(new Object[]{departureChange}, changeDepartureData, changeQuickRedirect, false, "f938011f1932a7199c0d3e2e710c1018")
                : changeDepartureData.buildParams(departureChange);
    }

    /**
     * Same bridge pattern for private bringAppToFront, sharing its patch hook.
     */
    public static void foregroundApp(ChangeDepartureData changeDepartureData) {
        if (PatchProxy.isSupport(new Object[0], changeDepartureData, changeQuickRedirect, false, "a5547afc48ca963eece9a9489d796c36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], changeDepartureData, changeQuickRedirect, false, "a5547afc48ca963eece9a9489d796c36");
        } else {
            changeDepartureData.bringAppToFront();
        }
    }

    /**
     * Returns the live field itself, so changes through the result affect the payload.
     */
    public static Map accessData(ChangeDepartureData changeDepartureData) {
        return changeDepartureData.data;
    }
}
