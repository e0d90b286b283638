/*
 * Abstract base for map painters typed on Object that are linked to two other painters, one
 * holding a PassengerPosition and one holding a QcsLocation, through the abstract setters.
 * Subclasses read those painters' data when they draw, and the base starts them with no data of
 * its own.
 */
package com.meituan.qcs.r.navigation.componentview.map.painter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseNaviPainter extends BasePainter<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseNaviPainter(
            @NonNull Context context,
            @NonNull QcsMap map,
            @Nullable NaviSDKType sdkType) {
        // Initial data is always null here, and sdkType is not stored, so a subclass that needs it
        // keeps its own copy.
        super(context, map, null);
        Object[] os = {context, map, sdkType};
        ChangeQuickRedirect quickRedirect = BaseNaviPainter.changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the arguments are handed to
        // accessDispatch.
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "e9e0ea155aab9c22c822a9024ddb341e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "e9e0ea155aab9c22c822a9024ddb341e");
        }
    }

    public abstract void setPassengerSource(@Nullable BasePainter<PassengerPosition> passengerSource);

    public abstract void setLocationSource(@Nullable BasePainter<QcsLocation> locationSource);
}
