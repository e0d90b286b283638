/*
 * Builds a map view whose inner view comes from the map adapter's createInnerMapView, while
 * AbstractMapView holds all of the setup. Java makes each constructor call its AbstractMapView
 * counterpart first. Only then does the constructor ask Robust's PatchProxy whether a patch claims
 * it, passing the arguments packed into an Object array. createInnerView follows the same
 * check-then-dispatch pattern and falls back to mapAdapter when no patch claims the call. The
 * static changeQuickRedirect field is the only state the class keeps, and every member reads it.
 */
package com.meituan.qcs.android.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Map view whose inner view comes from the map adapter's createInnerMapView; every constructor
 * only forwards to AbstractMapView, with a hotfix check after it.
 */
public class MapView extends AbstractMapView {
    // Robust hotfix hook; set when a patch for this class is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The super call has already finished when the check below runs. A patch reached here can
     * therefore only add work after AbstractMapView's setup, and the early return skips nothing
     * but the rest of this empty body.
     */
    public MapView(@NonNull Context context) {
        super(context);
        // A patch receives the arguments in this array, in declaration order, so the order it
        // expects must match the parameter list.
        Object[] os = {context};
        // The static hook is read once into a local, so isSupport and accessDispatch see the same
        // redirect even if the field is reassigned between the two calls.
        ChangeQuickRedirect changeQuickRedirect = MapView.changeQuickRedirect;
        // Each member here passes its own key string, while the false flag and the trailing long
        // are the same in every call.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "3dd3337c716b917bb02dc009add42f4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "3dd3337c716b917bb02dc009add42f4e");
            return;
        }
    }

    public MapView(@NonNull Context context, int mapType) {
        super(context, mapType);
        // mapType is autoboxed to Integer when it is placed in the Object array.
        Object[] os = {context, mapType};
        ChangeQuickRedirect changeQuickRedirect = MapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "4edbf1354c1941fb7df760795ff76b56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "4edbf1354c1941fb7df760795ff76b56");
            return;
        }
    }

    public MapView(@NonNull Context context, int mapType, Platform platform) {
        super(context, mapType, platform);
        Object[] os = {context, mapType, platform};
        ChangeQuickRedirect changeQuickRedirect = MapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "09c48ed61f7e256779b1ea515aa107e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "09c48ed61f7e256779b1ea515aa107e9");
            return;
        }
    }

    public MapView(@NonNull Context context, int mapType, Platform platform, String traceID) {
        super(context, mapType, platform, traceID);
        Object[] os = {context, mapType, platform, traceID};
        ChangeQuickRedirect changeQuickRedirect = MapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "48b7d417b6afeb848beeed3664e3ed82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "48b7d417b6afeb848beeed3664e3ed82");
            return;
        }
    }

    /**
     * This is the widest constructor. platform, traceID and modelHolder go to AbstractMapView
     * without any checks here, so null values reach it unchanged.
     */
    public MapView(@NonNull Context context, int mapType, Platform platform, String traceID, ModelHolder modelHolder) {
        super(context, mapType, platform, traceID, modelHolder);
        Object[] os = {context, mapType, platform, traceID, modelHolder};
        ChangeQuickRedirect changeQuickRedirect = MapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "6587a6c9c13ce8056716fe951accb987", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "6587a6c9c13ce8056716fe951accb987");
            return;
        }
    }

    /**
     * Android's layout inflation uses this two-argument form, and attrs may be null when the view
     * is built in code.
     */
    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] os = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = MapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8182802ec3692f4fd384906abe3997e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8182802ec3692f4fd384906abe3997e1");
            return;
        }
    }

    /**
     * defStyleAttr goes to AbstractMapView as is and is boxed into the array like mapType.
     */
    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] os = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = MapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "86bac02807158ddb80efee4e6f4afaea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "86bac02807158ddb80efee4e6f4afaea");
            return;
        }
    }

    /**
     * Because this method is final, subclasses of MapView cannot change which adapter factory
     * supplies the inner view. Only a loaded patch can substitute the result.
     */
    @Override
    public final Pair<? extends View, MapLifecycle> createInnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // A patch replacing this method gets the three parameters in the same order as the
        // signature.
        Object[] os = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = MapView.changeQuickRedirect;
        // With a patch loaded, its result replaces the adapter call and is cast to a raw Pair, so
        // it must hold a View and a MapLifecycle.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8e9a716f50ac617af5315dff13a34bb9", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8e9a716f50ac617af5315dff13a34bb9");
        }
        // The same context, attrs and defStyleAttr handed to this method go to the adapter
        // unchanged.
        return mapAdapter.createInnerMapView(context, attrs, defStyleAttr);
    }
}
