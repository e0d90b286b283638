/*
 * Turns destination-change pushes into either a DestinationLocation for the native order
 * dispatcher or a flat key-value map on a static stream read through observeChangeDestination. The
 * route is chosen on each push from the IOrderSourceConfig fetched in the constructor: a null or
 * disabled config goes native, an enabled one emits the map. Pushes lacking an order id or a
 * coordinate point are dropped before either route.
 */
package com.meituan.qcs.r.andorid.order.datasource.pushhandler;

import android.text.TextUtils;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.andorid.order.datasource.IOrderSourceConfig;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationChange;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ChangeDestinationHandler implements MessageHandler<DestinationChange> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ChangeDestinationHandler";

    /**
     * Public and assigned in the constructor; onData reads a null value here as disabled, not as
     * an error.
     */
    public IOrderSourceConfig orderSourceConfig;
    /**
     * Carries maps rather than the bean, so subscribers get plain keys and values; it is shared by
     * all instances and replays nothing to late subscribers.
     */
    private static rx.subjects.PublishSubject<Map<String, Object>> destinationSubject = rx.subjects.PublishSubject.create();

    public ChangeDestinationHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bde1d215471b513272fcc2395a2151d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bde1d215471b513272fcc2395a2151d8");
        } else {
            orderSourceConfig = ServiceLocator.getDefaultService(IOrderSourceConfig.class);
        }
    }

    @Override
    public final void onData(final DestinationChange destinationChange) {
        // A null point is rejected along with a missing orderId because both the location below
        // and buildParamMap read point.latitude and point.longitude.
        if (PatchProxy.isSupport(new Object[]{destinationChange}, this, changeQuickRedirect, false, "666d9915f099f466cf878d8cc9871732", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{destinationChange}, this, changeQuickRedirect, false, "666d9915f099f466cf878d8cc9871732");
        } else if (destinationChange == null || TextUtils.isEmpty(destinationChange.orderId) || destinationChange.point == null) {
        } else {
            // Built before the branch, although only the native route uses it; the two positions
            // after poiId get empty strings rather than push data.
            final DestinationLocation destinationLocation = new DestinationLocation(destinationChange.address, destinationChange.point.latitude, destinationChange.point.longitude, destinationChange.poiId, "", "", destinationChange.destinationMode);
            if (this.orderSourceConfig == null || !this.orderSourceConfig.isEnabled()) {
                Logger.trace("ChangeDestinationHandler", "q4 flutter,send change destination push to native order center");
                OrderNoticeDispatcher.getInstance().dispatchDestinationChanged(destinationChange.orderId, destinationLocation);
                // Returning here makes the native route and the stream exclusive, so a push never
                // reaches both order centers.
                return;
            }
            destinationSubject.onNext(buildParamMap(destinationChange));
            Logger.trace("ChangeDestinationHandler", "q4 flutter,send change destination push to dart order center");
        }
    }

    @Override
    public final void onMessage(CommonPushMessage commonPushMessage) {

    }

    public static rx.Observable<Map<String, Object>> observeChangeDestination() {
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aea05e95ce7db0f5d7b7af68ed41acf6", 4611686018427387904L) ?
                destinationSubject.asObservable() : (rx.Observable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aea05e95ce7db0f5d7b7af68ed41acf6");
    }

    /**
     * Copies six fields into a new HashMap keyed by their field names, for example orderId,
     * latitude and longitude. It relies on point being non-null, which onData has already checked.
     * A null address or poiId is stored as a null entry, which HashMap allows.
     */
    private Map<String, Object> buildParamMap(DestinationChange destinationChange) {
        if (PatchProxy.isSupport(new Object[]{destinationChange}, this, changeQuickRedirect, false, "dfcbf5207911c74de2ccca72c2080d41", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{destinationChange}, this, changeQuickRedirect, false, "dfcbf5207911c74de2ccca72c2080d41");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("orderId", destinationChange.orderId);
        hashMap.put("address", destinationChange.address);
        hashMap.put("poiId", destinationChange.poiId);
        hashMap.put("destinationMode", destinationChange.destinationMode);
        hashMap.put("latitude", destinationChange.point.latitude);
        hashMap.put("longitude", destinationChange.point.longitude);
        return hashMap;
    }
}
