/*
 * Adapts an Amap Arc to the TileOverlay2 interface by forwarding each call to the wrapped arc. The
 * interface's layer-index methods read and write the arc's stroke color, its transparency methods
 * read and write the stroke width, and the id, z-index, visibility and removal methods map
 * directly. Every constructor and method first asks Robust's PatchProxy whether a patch should
 * handle the call; if so, the call is sent to accessDispatch and the local body is skipped. A null
 * arc turns getters into fixed defaults and setters into no-ops.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Arc;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.TileOverlay2;

public final class ArcAdapter implements TileOverlay2 {
    /**
     * Static and shared by all instances; every PatchProxy check in this class reads it through a
     * local copy taken at the start of each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor, which does not reject null, so every method below checks it
     * before use.
     */
    private Arc arc;

    public ArcAdapter(Arc arc) {
        Object[] objArr = {arc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch takes over construction, the method returns before the assignment below,
        // leaving arc null so later calls fall through to their defaults.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6af6043f53b4b4787a6fecf318d64aa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6af6043f53b4b4787a6fecf318d64aa7");
            return;
        }
        this.arc = arc;
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dca12817f6f82333d46dad1199e2bc69", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dca12817f6f82333d46dad1199e2bc69");
        }
        // A missing arc yields a null id rather than an exception.
        if (this.arc == null) {
            return null;
        }
        return this.arc.getId();
    }

    @Override
    public final int getLayerIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91a17a8eeaedcd711565d188c96d2d73", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91a17a8eeaedcd711565d188c96d2d73")).intValue();
        }
        // With no arc the layer index reads as 0; otherwise it is the arc's stroke color int, the
        // same value setLayerIndex writes.
        if (this.arc == null) {
            return 0;
        }
        return this.arc.getStrokeColor();
    }

    @Override
    public final float getTransparency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6acbf38959f7c012405cba482183446b", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6acbf38959f7c012405cba482183446b")).floatValue();
        } else if (this.arc == null) {
            return 0.0f;
        } else {
            return this.arc.getStrokeWidth();
        }
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "186ab076c8ad2da0b6be027f86bac80b", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "186ab076c8ad2da0b6be027f86bac80b")).floatValue();
        } else if (this.arc == null) {
            return 0.0f;
        } else {
            return this.arc.getZIndex();
        }
    }

    @Override
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67d3ae3c55c648f929b01b6fc98991ff", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67d3ae3c55c648f929b01b6fc98991ff")).booleanValue();
        } else if (this.arc == null || !this.arc.isVisible()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14b393771ffc13ed9cf3d4e3cfeedff1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14b393771ffc13ed9cf3d4e3cfeedff1");
        } else if (this.arc != null) {
            this.arc.remove();
        }
    }

    @Override
    public final void setLayerIndex(int strokeColor) {
        Object[] objArr = {Integer.valueOf(strokeColor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5b0092f74ca15fee43e0700317e3b09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5b0092f74ca15fee43e0700317e3b09");
        } else if (this.arc != null) {
            this.arc.setStrokeColor(strokeColor);
        }
    }

    @Override
    public final void setTransparency(float strokeWidth) {
        Object[] objArr = {Float.valueOf(strokeWidth)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c866ebe3a0e08bcf17b99f3227206cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c866ebe3a0e08bcf17b99f3227206cc");
        } else if (this.arc != null) {
            this.arc.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        // The boolean is boxed as a Byte for the dispatch arguments, true as 1 and false as 0,
        // while the unpatched path passes the original boolean.
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c223d50d36be97cb6bd4b5a684d9c28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c223d50d36be97cb6bd4b5a684d9c28");
        } else if (this.arc != null) {
            this.arc.setVisible(visible);
        }
    }

    @Override
    public final void setZIndex(float zIndex) {
        Object[] objArr = {Float.valueOf(zIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56ac7c8be0820811a395460bc6f76e3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56ac7c8be0820811a395460bc6f76e3c");
        } else if (this.arc != null) {
            this.arc.setZIndex(zIndex);
        }
    }
}
