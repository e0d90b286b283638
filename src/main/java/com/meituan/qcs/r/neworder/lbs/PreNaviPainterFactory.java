/*
 * Supplies map painters for the screen shown before navigation starts and keeps one departure
 * marker and one destination marker on the map. Of the factory methods, only createLocationPainter
 * builds a painter, a DriverLocationPainter; the point, passenger, navigation and target methods
 * return null. drawDeparture and drawDestination reuse their cached painter while its position
 * equals the requested one. Otherwise they clear the old marker and create a new painter, and both
 * draw on every call. clearDeparture, clearDestination and clearAll remove the markers and drop
 * the cached painters, so the next draw starts fresh.
 */
package com.meituan.qcs.r.neworder.lbs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.map.painter.DriverLocationPainter;
import com.meituan.qcs.r.module.map.painter.OrderEndMarkerPainter;
import com.meituan.qcs.r.module.map.painter.OrderStartMarkerPainter;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.qcs.rider.navigation.componentview.map.PainterFactory;
import com.meituan.qcs.r.navigation.componentview.map.painter.BaseNaviPainter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreNaviPainterFactory implements PainterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private static final String TAG = "PreNaviPainterFactory";

    /**
     * Cached departure marker. It is replaced only when the requested position changes and is
     * reset to null by clearDeparture.
     */
    private OrderStartMarkerPainter departurePainter;

    /**
     * Cached destination marker, public unlike the departure one. drawDestination and
     * clearDestination manage it the same way.
     */
    public OrderEndMarkerPainter destinationPainter;

    @Nullable
    @Override
    public BasePainter<QcsLocation> createLocationPainter(@NonNull Context context, @NonNull QcsMap qcsMap,
            @Nullable final QcsLocation qcsLocation) {
        Object[] objArr = {context, qcsMap, qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = PreNaviPainterFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d82576ef1fd9f78e962354d7cd6b502", 4611686018427387904L)) {
            return (BasePainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d82576ef1fd9f78e962354d7cd6b502");
        }
        // A new painter is created on every call, and the factory keeps no reference to it.
        return new DriverLocationPainter(context, qcsMap, qcsLocation);
    }

    @Nullable
    @Override
    public BasePainter<LatLng> createPointPainter(@NonNull Context context, @NonNull QcsMap qcsMap,
            @Nullable LatLng latLng) {
        // Returning null means this factory draws no marker of this kind; the passenger,
        // navigation and target methods below do the same.
        return null;
    }

    @Nullable
    @Override
    public BasePainter<PassengerPosition> createPassengerPainter(@NonNull Context context, @NonNull QcsMap qcsMap,
            @Nullable PassengerPosition passengerPosition) {
        return null;
    }

    @Override
    @Nullable
    public BaseNaviPainter createNaviPainter(@NonNull Context context, @NonNull QcsMap qcsMap, @NonNull NaviSDKType infoSdkType) {
        return null;
    }

    @Nullable
    @Override
    public BasePainter<LatLng> createTargetPainter(@NonNull Context context, @NonNull QcsMap qcsMap,
            @Nullable LatLng latLng) {
        return null;
    }

    public OrderStartMarkerPainter drawDeparture(@NonNull Context context, @Nullable QcsMap qcsMap, @Nullable LatLng departure) {
        Object[] objArr = {context, qcsMap, departure};
        ChangeQuickRedirect changeQuickRedirect = PreNaviPainterFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce80ab167f1c4c3c124703e016c89cc1", 4611686018427387904L)) {
            return (OrderStartMarkerPainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce80ab167f1c4c3c124703e016c89cc1");
        }
        // Without a map nothing is drawn, the caller gets null and the cached painter is left as
        // it is.
        if (qcsMap == null) {
            return null;
        }
        Logger.trace(TAG, "drawDeparture");
        // Two calls with equal LatLng values build the painter once; the second call only draws it
        // again. A moved point clears the old marker first, so two departure markers never show at
        // once.
        if (shouldRedraw(departurePainter, departure)) {
            clearDeparture();
            departurePainter = new OrderStartMarkerPainter(context, qcsMap, departure);
        }

        // draw also runs when the painter was reused, so every call redraws the marker.
        departurePainter.draw();

        return departurePainter;
    }

    public OrderEndMarkerPainter drawDestination(@NonNull Context context, @Nullable QcsMap qcsMap, @Nullable LatLng destination) {
        Object[] objArr = {context, qcsMap, destination};
        ChangeQuickRedirect changeQuickRedirect = PreNaviPainterFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b70527edbd77cfc1542b0631e58a42af", 4611686018427387904L)) {
            return (OrderEndMarkerPainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b70527edbd77cfc1542b0631e58a42af");
        }
        if (qcsMap == null) {
            return null;
        }
        Logger.trace(TAG, "drawDestination");
        // Same reuse rule as the departure marker: an unchanged destination keeps its painter and
        // is only redrawn.
        if (shouldRedraw(destinationPainter, destination)) {
            clearDestination();
            destinationPainter = new OrderEndMarkerPainter(context, qcsMap, destination);
        }
        destinationPainter.draw();

        return destinationPainter;
    }

    /**
     * A redraw is needed when there is no painter, when its position is null, or when its position
     * is not equal (by LatLng.equals) to the new one. A null new position after a non-null old one
     * also counts as a change.
     */
    public boolean shouldRedraw(BasePainter<LatLng> painter, LatLng newPosition) {
        Object[] objArr = {painter, newPosition};
        ChangeQuickRedirect changeQuickRedirect = PreNaviPainterFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c218f303bab90063361d52aa439ff6e9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c218f303bab90063361d52aa439ff6e9");
        }
        if (painter == null || painter.getData() == null || !painter.getData().equals(newPosition)) {
            return true;
        }
        return false;
    }

    private void clearDeparture() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreNaviPainterFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1651f01fb9a1a2e1851f1a72c95005c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1651f01fb9a1a2e1851f1a72c95005c7");
            return;
        }
        // The marker is cleared from the map before the reference is dropped. A null painter is
        // skipped, so clearing twice does no harm.
        if (departurePainter != null) {
            departurePainter.clear();
        }
        departurePainter = null;
    }

    public void clearDestination() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreNaviPainterFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a94629f5e0b21422399a1b3ace1f1e25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a94629f5e0b21422399a1b3ace1f1e25");
            return;
        }
        if (destinationPainter != null) {
            destinationPainter.clear();
        }
        destinationPainter = null;
    }

    public void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreNaviPainterFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f448830cd678b38c69b35571940a773c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f448830cd678b38c69b35571940a773c");
            return;
        }
        // After both calls neither painter is cached, so either draw method builds a new painter
        // the next time it runs.
        clearDeparture();
        clearDestination();
    }
}
