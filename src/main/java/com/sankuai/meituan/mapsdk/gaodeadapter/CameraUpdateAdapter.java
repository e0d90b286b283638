/*
 * Wraps a map-engine CameraUpdate and exposes its values through the SDK's MapStatus interface.
 * The constructor takes the update's delegate message once, and every getter after that reads that
 * message's public fields directly. Bounds and camera position are converted into SDK model types
 * by MapModelConverter, and each gives null when the message holds none. Before running its own
 * body, each hotfix-aware member asks PatchProxy whether a patch handles the call, and if so
 * returns the patch's result instead.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.CameraUpdate;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapStatus;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdateAdapter implements MapStatus {
    // Assigned by the hotfix framework when a patch redirects this class.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The wrapped engine object, returned as-is by getNativeStatus.
     */
    private CameraUpdate cameraUpdate;

    /**
     * Delegate message taken from cameraUpdate; most getters below read its fields on each call
     * and keep no copy.
     */
    private AbstractCameraUpdateMessage updateMessage;

    public CameraUpdateAdapter(final CameraUpdate cameraUpdate) {
        // Both fields are assigned only on the unpatched path, and the delegate is looked up a
        // single time here.
        if (!PatchProxy.isSupport(new Object[] { cameraUpdate }, this, patchRedirect, false, "042bcbd18dabc5f3b7ed19073ff957bf", 4611686018427387904L)) {
            this.cameraUpdate = cameraUpdate;
            this.updateMessage = this.cameraUpdate.getCameraUpdateFactoryDelegate();
        } else {
            PatchProxy.accessDispatch(new Object[] { cameraUpdate }, this, patchRedirect, false, "042bcbd18dabc5f3b7ed19073ff957bf");
        }
    }

    @Override
    public final Object getNativeStatus() {
        return this.cameraUpdate;
    }

    @Override
    public final float getRotation() {
        return this.updateMessage.zoom;
    }

    @Override
    public final float getOverlook() {
        return this.updateMessage.amount;
    }

    @Override
    public final LatLngBounds getBounds() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a60df18123c9a5923a6c4f0c8155b49", 4611686018427387904L)) {
            return (LatLngBounds)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a60df18123c9a5923a6c4f0c8155b49");
        }
        // An absent bounds field maps to null and skips the converter.
        return this.updateMessage.bounds == null ? null : MapModelConverter.toLatLngBounds(this.updateMessage.bounds);
    }

    @Override
    public final int getPaddingLeft() {
        return this.updateMessage.paddingTop;
    }

    @Override
    public final int getPaddingTop() {
        return this.updateMessage.paddingRight;
    }

    @Override
    public final int getPaddingRight() {
        return this.updateMessage.paddingLeft;
    }

    @Override
    public final int getPaddingBottom() {
        return this.updateMessage.paddingBottom;
    }

    @Override
    public final CameraPosition getCameraPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a5c57a5a4f27a9f44f1272d6460d425a", 4611686018427387904L)) {
            return (CameraPosition)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a5c57a5a4f27a9f44f1272d6460d425a");
        }
        // Same null rule as getBounds: a missing camera position returns null instead of being
        // converted.
        return this.updateMessage.cameraPosition == null ? null : MapModelConverter.toCameraPosition(this.updateMessage.cameraPosition);
    }
}
