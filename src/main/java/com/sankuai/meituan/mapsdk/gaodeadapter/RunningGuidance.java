/*
 * Wraps an AMap Text object so it can be used through the TextOverlay interface, forwarding text,
 * color, font, alignment, rotation, z-index, visibility and tag calls to it. Each forwarding
 * method first gives PatchProxy the chance to run a patch in its place, and runs its own body only
 * when no patch is reported. Beyond the wrapped Text, two values are kept locally. One is a cached
 * LatLng, filled on the first getPosition and replaced by each successful setPosition. The other
 * is a scale factor that never reaches the Text. The few properties the Text does not offer are
 * answered with fixed values or ignored, and those methods skip the patch check.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Typeface;
import android.os.RemoteException;

import com.amap.api.maps.model.Text;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.TextOverlay;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class RunningGuidance implements TextOverlay {
    /**
     * Static patch hook shared by every instance, copied to a local in each forwarding method
     * before the PatchProxy check.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The wrapped Text; every forwarding method dereferences it without a null check, so it must
     * be non-null for this wrapper to work.
     */
    private Text textOverlay;
    /**
     * Position cached in this library's LatLng type; it is null until getPosition converts the
     * Text's position or setPosition succeeds.
     */
    private LatLng position;

    public RunningGuidance(Text marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf4395704d88e5b202997b049e5814c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf4395704d88e5b202997b049e5814c1");
        } else {
            // Stored as given. The position cache is not filled here, so the first getPosition
            // does the conversion.
            this.textOverlay = marker;
        }
    }

    @Override
    public final void setText(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "890505dc192bc07c32772831a4c1727e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "890505dc192bc07c32772831a4c1727e");
        } else {
            // Forwarded unchanged; the wrapper keeps no copy of the text, so getText reads it back
            // from the Text.
            textOverlay.setText(text);
        }
    }

    @Override
    public final String getText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8c32bbc6d0249653614fcbd74e7844d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8c32bbc6d0249653614fcbd74e7844d");
        } else {
            return textOverlay.getText();
        }

    }

    @Override
    public final void setBackgroundColor(int backgroundColor) {
        // The int color is autoboxed into the Object array for the patch check and passed to the
        // Text unchanged on the normal path.
        Object[] objArr = {backgroundColor};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fea970e740ea11f104f098d229ea8b0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fea970e740ea11f104f098d229ea8b0a");
        } else {
            textOverlay.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public final int getBackgroundColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54a7906e33404dcccba8bb9bbb23324b", 4611686018427387904L)) {
            // A patch result arrives as an Object, so it is cast to Integer and unboxed into the
            // int return; getFontColor, getFontSize and the alignment getters follow the same
            // pattern.
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54a7906e33404dcccba8bb9bbb23324b");
        } else {
            return textOverlay.getBackgroundColor();
        }
    }

    @Override
    public final void setFontColor(int fontColor) {
        Object[] objArr = {fontColor};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7770053ea0e99d30f08ef8cbf579b7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7770053ea0e99d30f08ef8cbf579b7e");
        } else {
            textOverlay.setFontColor(fontColor);
        }
    }

    @Override
    public final int getFontColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d48f2fd0d3de833a754c64907a5d94c", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d48f2fd0d3de833a754c64907a5d94c");
        } else {
            return textOverlay.getFontColor();
        }
    }

    @Override
    public final void setFontSize(int fontSize) {
        Object[] objArr = {fontSize};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1692784cad50a3586470e44cdc3d138", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1692784cad50a3586470e44cdc3d138");
        } else {
            // The font size is forwarded as given; this wrapper does no unit conversion and no
            // range check.
            textOverlay.setFontSize(fontSize);
        }
    }

    @Override
    public final int getFontSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62df1e2c997ddf6d0c78da8183e63c7a", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62df1e2c997ddf6d0c78da8183e63c7a");
        } else {
            return textOverlay.getFontSize();
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        Object[] objArr = {typeface};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c51f4dcceaadaa61fb24b38f3bb57952", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c51f4dcceaadaa61fb24b38f3bb57952");
        } else {
            // The Typeface reference is passed straight through, and getTypeface returns whatever
            // the Text reports.
            textOverlay.setTypeface(typeface);
        }
    }

    @Override
    public final Typeface getTypeface() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e95ddbcee96e8597021f611b54d3d671", 4611686018427387904L)) {
            return  (Typeface) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e95ddbcee96e8597021f611b54d3d671");
        } else {
            return textOverlay.getTypeface();
        }

    }

    /**
     * Declared to throw RemoteException, which callers must handle. Both alignment values go to
     * the Text in one call, and getAlignX and getAlignY read them back separately.
     */
    public final void setAlign(int alignX, int alignY) throws RemoteException {
        Object[] objArr = {alignX, alignY};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3509bc337604ebcbea4e6e4c34917f25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3509bc337604ebcbea4e6e4c34917f25");
        } else {
            textOverlay.setAlign(alignX, alignY);
        }
    }

    public final int getAlignX() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f582bb9c6e6f6237bb047ddd1795fe8", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f582bb9c6e6f6237bb047ddd1795fe8");
        } else {
            return textOverlay.getAlignX();
        }

    }

    public final int getAlignY() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4da7fd927e75a68b4201094af67ef529", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4da7fd927e75a68b4201094af67ef529");
        } else {
            return textOverlay.getAlignY();
        }

    }




    @Override
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3d1bff18c58d1158bc9c726c0f6162b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3d1bff18c58d1158bc9c726c0f6162b");
        } else {
            // Removes the Text from the map; the wrapper keeps its reference and its cached
            // position afterwards.
            textOverlay.remove();
        }
    }

    @Override
    public final void clearCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e92dac76fd2a2c385af107660ada2cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e92dac76fd2a2c385af107660ada2cc");
        } else {
            // Calls destroy on the underlying Text; the cached position and the scale held by this
            // wrapper are not touched.
            textOverlay.destroy();
        }
    }



    public final void setRotate(float rotate) throws RemoteException {
        // The float is boxed with Float.valueOf for the patch arguments; when a patch runs, the
        // early return skips the forward to the Text.
        Object[] objArr = {Float.valueOf(rotate)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00574a4c5225b9420abdd65e471f40ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00574a4c5225b9420abdd65e471f40ed");
            return;
        }
        textOverlay.setRotate(rotate);
    }

    public final float getRotate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97fb01454c48c6e6db05781f0e4f0f80", 4611686018427387904L)) {
            // A patched result is cast to Float and unboxed; otherwise the Text's own rotation is
            // returned.
            return (Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97fb01454c48c6e6db05781f0e4f0f80");
        } else {
            return textOverlay.getRotate();
        }

    }

    @Override
    public final void setZIndex(float zIndex) {
        Object[] objArr = {Float.valueOf(zIndex)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b066cb008648ba9867f9bc81deea7e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b066cb008648ba9867f9bc81deea7e6");
            return;
        }
        // Reached only when no patch ran; setZIndex and getZIndex both go straight to the Text.
        textOverlay.setZIndex(zIndex);
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97ff0bcb4591167d7472832435c6eb4d", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97ff0bcb4591167d7472832435c6eb4d");
        } else {
            return textOverlay.getZIndex();
        }
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31b6d33dd958e1eacdd363513377eeb4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31b6d33dd958e1eacdd363513377eeb4");
        } else {
            // The id comes from the Text, so two wrappers around the same Text report the same id.
            return textOverlay.getId();
        }
    }

    @Override
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e18a9842a98de8ad89bdf55b986f13c7", 4611686018427387904L)) {
            // A patch result is returned directly and does not fill the position cache.
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e18a9842a98de8ad89bdf55b986f13c7");
        }
        // Lazy conversion: the Text's AMap position is converted once with MapModelConverter and
        // kept. Later calls return the cached object without asking the Text, so the value stays
        // as converted until a setPosition succeeds.
        if (position == null) {
            position = MapModelConverter.toLatLng(textOverlay.getPosition());
        }
        return position;
    }

    @Override
    public final void setPosition(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25fc2a73c2cecf99e80b1dbb0be3ede3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25fc2a73c2cecf99e80b1dbb0be3ede3");
            return;
        }
        try {
            // The LatLng is converted to the AMap type before it is applied to the Text.
            textOverlay.setPosition(MapModelConverter.toAmapLatLng(latLng));
            // The cache changes only after the Text accepts the new position. For example, if the
            // conversion or setPosition throws, the exception is printed and swallowed, and
            // getPosition keeps returning the previous value.
            this.position = latLng;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        // The flag is packed as a Byte, 1 for visible and 0 for hidden, for the patch argument
        // array.
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2571c2d1d38fde9139a04656c005da02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2571c2d1d38fde9139a04656c005da02");
        } else {
            textOverlay.setVisible(visible);
        }
    }

    @Override
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc1f4d190da319b291eedd13b9aaef97", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc1f4d190da319b291eedd13b9aaef97");
        } else {
            return textOverlay.isVisible();
        }
    }

    @Override
    public final void setTag(Object tag) {
        Object[] objArr = {tag};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c674035facd13e36a78c18dcf2989564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c674035facd13e36a78c18dcf2989564");
        } else {
            // The tag is stored on the Text as its object, so getTag reads it back from there and
            // the wrapper itself holds no tag.
            textOverlay.setObject(tag);
        }
    }


    @Override
    public final Object getTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d0b507b810c7cecb2d52efbfd798cae", 4611686018427387904L)) {
            // The patched result is returned as a plain Object without a cast, since that is
            // already the method's return type.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d0b507b810c7cecb2d52efbfd798cae");
        } else {
            return textOverlay.getObject();
        }
    }


    /** AMap's text has no width limit: 0. */
    @Override
    public final int getMaxWidth() {
        // A constant that is neither read from the Text nor routed through PatchProxy.
        return 0;
    }

    /** AMap's text draws no outline: 0. */
    @Override
    public final int getStrokeWidth() {
        // Like getMaxWidth, this is a constant with no patch check.
        return 0;
    }

    /** AMap's text has no padding: nothing is passed on, and the alignment is left as it is. */
    @Override
    public final void setPadding(int horizontal, int vertical) {
    }

    /**
     * Starts at 1, so getScale reports an unscaled value until setScale is called; the value is
     * never passed to the Text.
     */
    private float scale = 1f;

    /** AMap's text is not scaled: the factor is kept for the caller. */
    @Override
    public final void setScale(float scale) {
        // Any float is stored as given, including 0 or negative values, because nothing checks the
        // range.
        this.scale = scale;
    }

    @Override
    public final float getScale() {
        // Returns the last value given to setScale, or 1 if setScale was never called.
        return this.scale;
    }
}
