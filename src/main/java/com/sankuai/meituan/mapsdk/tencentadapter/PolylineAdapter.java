/*
 * Wraps a Polyline from the map library behind the IPolyline interface and forwards each call to
 * it. Every method first asks PatchProxy.isSupport whether a replacement is registered through the
 * static changeQuickRedirect. If one is, accessDispatch runs it with the packed arguments, its
 * result is cast back to the method's return type, and the forwarding body is skipped. Otherwise
 * the method reads the polyline field, which is set in the constructor and may be null. When it is
 * null, setters do nothing and getters return null, false or 0.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

/**
 * The class and all its methods are final, so their behaviour cannot be overridden by subclassing;
 * the only per-method hook is the PatchProxy check at the top of each body.
 */
public final class PolylineAdapter implements IPolyline {
    /**
     * Static, so one value governs the patch check for every instance and every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor and never changed afterward. It may be null, and every
     * method checks it before use.
     */
    private Polyline polyline;

    public PolylineAdapter(Polyline polyline) {
        // The constructor argument is packed so a replacement can receive it. If the replacement
        // runs, the assignment below is skipped, this.polyline stays null, and every later call
        // falls back to its default.
        Object[] objArr = {polyline};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a9f2f1033218ef69e60bc0f679c0cc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a9f2f1033218ef69e60bc0f679c0cc8");
            return;
        }
        this.polyline = polyline;
    }

    @Override
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29d8355c0ccd0cb6f55ea03286f4fa52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29d8355c0ccd0cb6f55ea03286f4fa52");
            return;
        }
        // The field is read once into a local, and that same reference is both null-checked and
        // used; every method follows this pattern.
        Polyline polyline2 = this.polyline;
        if (polyline2 != null) {
            // Removal is delegated, but the reference is kept, so later getters on this wrapper
            // still call the removed polyline.
            polyline2.remove();
        }
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "512324f37bdfbfe2efbcc4f750780d71", 4611686018427387904L)) {
            // The replacement's result is cast to String; a result of any other type throws
            // ClassCastException here.
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "512324f37bdfbfe2efbcc4f750780d71");
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 == null) {
            return null;
        }
        return polyline2.getId();
    }

    @Override
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9ae64307723f3e96625124f72ab8b06", 4611686018427387904L)) {
            // Unboxing requires the replacement to return a non-null Boolean; a null result makes
            // booleanValue throw NullPointerException.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9ae64307723f3e96625124f72ab8b06")).booleanValue();
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 == null) {
            return false;
        }
        return polyline2.isVisible();
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "574530966756aa991fe3bee980aab233", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "574530966756aa991fe3bee980aab233")).floatValue();
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 == null) {
            return 0.0f;
        }
        return polyline2.getZIndex();
    }

    @Override
    public final void setVisible(boolean visible) {
        // the patch arguments carry the flag as a byte
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11433a5a33c0da762efa843db78ccca1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11433a5a33c0da762efa843db78ccca1");
            return;
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 != null) {
            polyline2.setVisible(visible);
        }
    }

    @Override
    public final void setZIndex(float zIndex) {
        // The float is boxed with its fractional part, so a replacement sees the exact value
        // before the truncation below.
        Object[] objArr = {Float.valueOf(zIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33e54a09bb3922c7dee8a51f45bdce8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33e54a09bb3922c7dee8a51f45bdce8c");
            return;
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 != null) {
            // The cast truncates toward zero: 2.9 becomes 2 and -1.5 becomes -1, so fractional
            // z-indices collapse onto integers.
            polyline2.setZIndex((int) zIndex);
        }
    }

    @Override
    public final int getLayerIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f409a58960fe77215c687d498dab7761", 4611686018427387904L)) {
            // Unboxed from Integer, so a null replacement result throws NullPointerException.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f409a58960fe77215c687d498dab7761")).intValue();
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 == null) {
            return 0;
        }
        return polyline2.getColor();
    }

    @Override
    public final float getTransparency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48ad930f5b499c45fe62d423b349446b", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48ad930f5b499c45fe62d423b349446b")).floatValue();
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 == null) {
            return 0.0f;
        }
        return polyline2.getWidth();
    }

    @Override
    public final void setLayerIndex(int layerIndex) {
        // Any int is accepted and forwarded unchanged; no bounds check comes before the call.
        Object[] objArr = {Integer.valueOf(layerIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa009f98c0bf96ddcd7898cbaff6e085", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa009f98c0bf96ddcd7898cbaff6e085");
            return;
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 != null) {
            polyline2.setColor(layerIndex);
        }
    }

    @Override
    public final void setTransparency(float transparency) {
        // Any float, including a negative value or NaN, is passed on to the wrapped polyline
        // unchanged.
        Object[] objArr = {Float.valueOf(transparency)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10d2ce7ba28ef867186c348875ce7628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10d2ce7ba28ef867186c348875ce7628");
            return;
        }
        Polyline polyline2 = this.polyline;
        if (polyline2 != null) {
            polyline2.setWidth(transparency);
        }
    }
}
