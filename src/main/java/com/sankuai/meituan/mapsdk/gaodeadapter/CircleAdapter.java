/*
 * Adapts a map-engine Circle to the SDK's Circle2 interface by forwarding most getters and setters
 * straight to the native circle. The center is the exception: it is cached as an SDK LatLng,
 * converted lazily in getCenter and replaced after a successful setCenter. Removal touches three
 * parties in order: it deregisters from the host map's overlay keeper, removes the native circle,
 * then reports the removal through MapReport using the view's context and the host's platform.
 * Each member first offers the call to PatchProxy and runs its own body only when no patch takes
 * it.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.maps.model.Circle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;
import com.sankuai.meituan.mapsdk.maps.interfaces.Circle2;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class CircleAdapter implements Circle2 {
    // Assigned by the hotfix framework when a patch redirects this class.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cached SDK-side center, null until the first getCenter or a setCenter that succeeds.
     */
    private LatLng center;
    private Circle circle;
    /**
     * Host map that supplies the overlay keeper and the platform value used in remove.
     */
    private GaodeMTMap overlayHost;
    /**
     * Used only as the source of a Context for reporting, and may be null.
     */
    private View view;

    public CircleAdapter(final Circle circle, final GaodeMTMap overlayHost, final View view) {
        // The boxed arguments are passed to PatchProxy so that a patch can receive the same
        // values. The fields are set only when no patch handles the constructor.
        if (!PatchProxy.isSupport(new Object[] { circle, overlayHost, view }, this, patchRedirect, false, "dd2b37d168d44ddcd7417d0ba5fa58fe", 4611686018427387904L)) {
            this.circle = circle;
            this.overlayHost = overlayHost;
            this.view = view;
        } else {
            PatchProxy.accessDispatch(new Object[] { circle, overlayHost, view }, this, patchRedirect, false, "dd2b37d168d44ddcd7417d0ba5fa58fe");
        }
    }

    @Override
    public final void remove() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b8b5ff63a6cd958c1460a79b032ba41", 4611686018427387904L)) {
            // The keeper may be absent, so deregistration is skipped when it is null.
            // Deregistration happens before the native circle is removed.
            if (this.overlayHost.getOverlayKeeper() != null) {
                this.overlayHost.getOverlayKeeper().removeOverlay(this);
            }
            this.circle.remove();
            // A null view passes a null context to the report instead of failing. The 0 and the
            // platform are passed through unchanged.
            MapReport.removeCircle(this.view == null ? null : this.view.getContext(), 0, this.overlayHost.getPlatform());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b8b5ff63a6cd958c1460a79b032ba41");
        }
    }

    @Override
    public final String getId() {
        // The id comes from the native circle on every call and is not cached.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ec8df7900d1704a7d3a19dba11957769", 4611686018427387904L) ? ((String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ec8df7900d1704a7d3a19dba11957769")) : this.circle.getId();
    }

    @Override
    public final LatLng getCenter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bf61c4d6912e5cad886833ae001c4446", 4611686018427387904L)) {
            return (LatLng)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bf61c4d6912e5cad886833ae001c4446");
        }
        // Both coordinates are read from the native circle on first use. After that, the cached
        // object is returned without re-reading, so only setCenter refreshes it.
        if (this.center == null) {
            this.center = new LatLng(this.circle.getCenter().latitude, this.circle.getCenter().longitude);
        }
        return this.center;
    }

    @Override
    public final void setCenter(@NonNull final LatLng newCenter) {
        if (!PatchProxy.isSupport(new Object[] { newCenter }, this, patchRedirect, false, "ed0e0632e2d267c4fe022cdcffddf169", 4611686018427387904L)) {
            try {
                // The cache is updated only after conversion and the native call both succeed. If
                // either throws, the trace is printed, the cache keeps its old value and the
                // caller gets no error.
                this.circle.setCenter(MapModelConverter.toAmapLatLng(newCenter));
                this.center = newCenter;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[] { newCenter }, this, patchRedirect, false, "ed0e0632e2d267c4fe022cdcffddf169");
        }
    }

    @Override
    public final double getRadius() {
        // A patched result arrives as an Object and is unboxed from Double here.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ace16743374a7e75ac0d5eb6dfa96037", 4611686018427387904L) ? ((Double)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ace16743374a7e75ac0d5eb6dfa96037")) : this.circle.getRadius();
    }

    @Override
    public final void setRadius(final double radius) {
        if (!PatchProxy.isSupport(new Object[] { Double.valueOf(radius) }, this, patchRedirect, false, "84a6ed21c3802afbcba3abd44a093354", 4611686018427387904L)) {
            // The radius is forwarded unchanged, with no range check in this adapter.
            this.circle.setRadius(radius);
        } else {
            PatchProxy.accessDispatch(new Object[] { Double.valueOf(radius) }, this, patchRedirect, false, "84a6ed21c3802afbcba3abd44a093354");
        }
    }

    @Override
    public final float getStrokeWidth() {
        // Style getters like this one read the native circle on each call, unlike the cached
        // center.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "db0eb4e006e16e3c44d3b6188674f0b2", 4611686018427387904L) ? ((Float)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "db0eb4e006e16e3c44d3b6188674f0b2")) : this.circle.getStrokeWidth();
    }

    @Override
    public final void setStrokeWidth(final float width) {
        if (!PatchProxy.isSupport(new Object[] { Float.valueOf(width) }, this, patchRedirect, false, "12a60f8dad2fa744624797be8da8b0d4", 4611686018427387904L)) {
            // The width goes straight to the native circle, and nothing is stored locally.
            this.circle.setStrokeWidth(width);
        } else {
            PatchProxy.accessDispatch(new Object[] { Float.valueOf(width) }, this, patchRedirect, false, "12a60f8dad2fa744624797be8da8b0d4");
        }
    }

    @Override
    public final int getStrokeColor() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "19f83b15d7988bb37b443cfe73a01992", 4611686018427387904L) ? ((Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "19f83b15d7988bb37b443cfe73a01992")) : this.circle.getStrokeColor();
    }

    @Override
    public final void setStrokeColor(final int color) {
        if (!PatchProxy.isSupport(new Object[] { Integer.valueOf(color) }, this, patchRedirect, false, "bc4d18400b49390db76d2f30d5befecd", 4611686018427387904L)) {
            // The color int is forwarded unchanged, and getStrokeColor reads it back from the
            // native circle.
            this.circle.setStrokeColor(color);
        } else {
            PatchProxy.accessDispatch(new Object[] { Integer.valueOf(color) }, this, patchRedirect, false, "bc4d18400b49390db76d2f30d5befecd");
        }
    }

    @Override
    public final int getFillColor() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "606003fb9d2353747a2feb7138737a6b", 4611686018427387904L) ? ((Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "606003fb9d2353747a2feb7138737a6b")) : this.circle.getFillColor();
    }

    @Override
    public final void setFillColor(final int color) {
        if (!PatchProxy.isSupport(new Object[] { Integer.valueOf(color) }, this, patchRedirect, false, "810b1bfbd640adf75120c22ca733aa74", 4611686018427387904L)) {
            // The fill color is stored only on the native circle, so getFillColor reflects
            // whatever the circle reports.
            this.circle.setFillColor(color);
        } else {
            PatchProxy.accessDispatch(new Object[] { Integer.valueOf(color) }, this, patchRedirect, false, "810b1bfbd640adf75120c22ca733aa74");
        }
    }

    @Override
    public final float getZIndex() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7f44b3052d83ad402148e36ae82a0bef", 4611686018427387904L) ? ((Float)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7f44b3052d83ad402148e36ae82a0bef")) : this.circle.getZIndex();
    }

    @Override
    public final void setZIndex(final float zIndex) {
        if (!PatchProxy.isSupport(new Object[] { Float.valueOf(zIndex) }, this, patchRedirect, false, "549f94caf663598576a770ae9c9f0d3b", 4611686018427387904L)) {
            // The z-index is forwarded without local state, so drawing order is decided by the
            // native layer.
            this.circle.setZIndex(zIndex);
        } else {
            PatchProxy.accessDispatch(new Object[] { Float.valueOf(zIndex) }, this, patchRedirect, false, "549f94caf663598576a770ae9c9f0d3b");
        }
    }

    @Override
    public final boolean isVisible() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6962d19350beaa028a8897817d2098aa", 4611686018427387904L) ? ((Boolean)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6962d19350beaa028a8897817d2098aa")) : this.circle.isVisible();
    }

    @Override
    public final void setVisible(final boolean visible) {
        // For the patch check, the boolean is boxed as a Byte, 1 for true and 0 for false. The
        // native call itself receives the original boolean.
        if (!PatchProxy.isSupport(new Object[] { Byte.valueOf((byte)(visible ? 1 : 0)) }, this, patchRedirect, false, "04b9b1006be7e706cb79974279bca03b", 4611686018427387904L)) {
            this.circle.setVisible(visible);
        } else {
            PatchProxy.accessDispatch(new Object[] { Byte.valueOf((byte)(visible ? 1 : 0)) }, this, patchRedirect, false, "04b9b1006be7e706cb79974279bca03b");
        }
    }

    @Override
    public final boolean contains(@NonNull final LatLng point) {
        if (PatchProxy.isSupport(new Object[] { point }, this, patchRedirect, false, "510d54b204775e451f03862f696b264b", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[] { point }, this, patchRedirect, false, "510d54b204775e451f03862f696b264b"));
        }
        // Any exception from conversion or the native test is printed and yields false, so a
        // failure looks the same to the caller as a point lying outside the circle.
        try {
            return this.circle.contains(MapModelConverter.toAmapLatLng(point));
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
