/*
 * Wraps a Meituan map SDK UiSettings object behind the project's UiSettings interface, forwarding
 * most calls one to one to the wrapped SDK object. Almost every method first asks
 * PatchProxy.isSupport whether the call should be redirected; if so, PatchProxy.accessDispatch
 * handles it and the local body is skipped, otherwise the body runs against the SDK settings. Two
 * values are also kept locally: the last logo position and the zoom-controls flag, and their
 * getters read these fields instead of querying the SDK. The logo, overlooking and double-tap
 * methods near the end skip the PatchProxy check and go straight to the SDK.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import com.meituan.qcs.android.map.interfaces.UiSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UiSettingsAdapter implements UiSettings {
    /**
     * Static redirect handle passed to every PatchProxy check; when isSupport reports a redirect
     * for a method, that method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Local copy of the last flag passed to setZoomControlsEnabled; it starts false, and
     * isZoomControlsEnabled reports this value without asking the SDK.
     */
    private boolean zoomControlsEnabled;
    /**
     * Wrapped SDK settings that every forwarding method reads or writes; it is assigned only in
     * the constructor, so it stays null if construction is redirected.
     */
    private com.sankuai.meituan.mapsdk.maps.UiSettings settings;

    /**
     * Last logo position passed to setLogoPosition; -1 until one has been set.
     */
    private int logoPosition;

    /**
     * Stores the SDK settings and marks the logo position as unset; when the constructor call is
     * redirected, neither field is assigned here and logoPosition keeps its default of 0.
     */
    public UiSettingsAdapter(com.sankuai.meituan.mapsdk.maps.UiSettings settings) {
        if (PatchProxy.isSupport(new Object[]{settings}, this, patchRedirect, false, "fff459243c2544bdcfa53d7c0eb65827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{settings}, this, patchRedirect, false, "fff459243c2544bdcfa53d7c0eb65827");
        } else {
            // -1 is the "never set" marker that getLogoPosition turns into 0.
            logoPosition = -1;
            this.settings = settings;
        }
    }

    @Override
    public boolean isScaleControlsEnabled() {
        // The empty argument array tells the redirect that this getter takes no parameters, and
        // the redirected result is unboxed from Boolean.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5ace474ac3bf7a0376da843d78c1d166", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5ace474ac3bf7a0376da843d78c1d166")).booleanValue();
        }
        return settings.isScaleControlsEnabled();
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        // The boolean is boxed as a Byte of 1 or 0 for the redirect check; the same encoding is
        // used by every boolean setter here.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "0ee1eecb1431ad365d42af15b1a3ec56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "0ee1eecb1431ad365d42af15b1a3ec56");
        } else {
            settings.setScaleControlsEnabled(enabled);
        }
    }

    /**
     * Reads the cached value, not the SDK, and has no redirect check.
     */
    @Override
    public int getLogoPosition() {
        // Maps the -1 marker to 0, so a caller sees 0 both before any call and after
        // setLogoPosition(0); for example, a fresh adapter returns 0, and after setLogoPosition(2)
        // it returns 2.
        return logoPosition == -1 ? 0 : logoPosition;
    }

    @Override
    public void setLogoPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "c9f7d8e274e2c241a785425c1753aa9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "c9f7d8e274e2c241a785425c1753aa9a");
            // The redirected path returns early, so the cached logoPosition is not updated in that
            // case.
            return;
        }
        // The raw argument is cached before mapping, so getLogoPosition returns exactly what the
        // caller passed, even a value the SDK never receives.
        logoPosition = position;
        int sdkPosition = 0;
        // Only 1 and 2 are passed through unchanged; any other value, such as 0, 5 or -1, leaves
        // sdkPosition at 0, so setLogoPosition(5) sends 0 to the SDK while getLogoPosition still
        // returns 5.
        switch (position) {
            case 1:
                sdkPosition = 1;
                break;
            case 2:
                sdkPosition = 2;
                break;
        }
        settings.setLogoPosition(sdkPosition);
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "513764ce4b86ba455bdf009f54f5c210", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "513764ce4b86ba455bdf009f54f5c210")).booleanValue();
        }
        return settings.isZoomGesturesEnabled();
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8d5f2ab17d22e58584c0666f5a7e7cf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8d5f2ab17d22e58584c0666f5a7e7cf6");
        } else {
            settings.setZoomGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "29a9896404d9e07c8e0b86d2eacae914", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "29a9896404d9e07c8e0b86d2eacae914")).booleanValue();
        }
        return settings.isScrollGesturesEnabled();
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "90e46599713f69d8c7b43ebaba76f0d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "90e46599713f69d8c7b43ebaba76f0d6");
        } else {
            settings.setScrollGesturesEnabled(enabled);
        }
    }

    /**
     * Reports true only when zoom, scroll, rotate and tilt gestures are all enabled on the SDK;
     * the && chain stops at the first disabled gesture, so later getters are not called.
     */
    public boolean isAllGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8196c945c7ee9d9bb8abbbdfbd13f48", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8196c945c7ee9d9bb8abbbdfbd13f48")).booleanValue();
        }
        return settings.isZoomGesturesEnabled() && settings.isScrollGesturesEnabled() && settings.isRotateGesturesEnabled() && settings.isTiltGesturesEnabled();
    }

    /**
     * Delegates to the SDK's combined setter, so each of the four gestures checked by
     * isAllGesturesEnabled is governed by whatever that setter changes.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "08c07c67e3f1f904972eb3feeca792cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "08c07c67e3f1f904972eb3feeca792cb");
        } else {
            settings.setAllGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isZoomControlsEnabled() {
        // Because this returns the local field, a change made directly on the object from
        // getOriginalObj is not seen here.
        return zoomControlsEnabled;
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "885ab036412e57794a96b11a055edff0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "885ab036412e57794a96b11a055edff0");
            // As in setLogoPosition, the redirected path returns before the local flag is written,
            // leaving zoomControlsEnabled unchanged.
            return;
        }
        // The field is written before forwarding, so the cached value is updated even if the SDK
        // call then throws.
        zoomControlsEnabled = enabled;
        settings.setZoomControlsEnabled(enabled);
    }

    public boolean isMyLocationButtonEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d9917568f72eef5c04dc6d8326774623", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d9917568f72eef5c04dc6d8326774623")).booleanValue();
        }
        return settings.isMyLocationButtonEnabled();
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        // Casting to byte and autoboxing yields the same Byte 1 or 0 as Byte.valueOf in the other
        // setters.
        if (PatchProxy.isSupport(new Object[]{(byte) (enabled ? 1 : 0)}, this, patchRedirect, false, "cbba3732adbf48216611fa85d14e5749", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (enabled ? 1 : 0)}, this, patchRedirect, false, "cbba3732adbf48216611fa85d14e5749");
        } else {
            settings.setMyLocationButtonEnabled(enabled);
        }
    }

    @Override
    public int getZoomPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a16ab42ade3f12c5cae83929da570357", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a16ab42ade3f12c5cae83929da570357")).intValue();
        }
        // Unlike the logo position, the zoom position is read back from the SDK, so no value is
        // cached here and the SDK's own numbering is returned.
        return settings.getZoomPosition();
    }

    @Override
    public void setZoomPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "25022a7f3b37bef40a461251ea9e7b2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "25022a7f3b37bef40a461251ea9e7b2b");
        } else {
            // The position is forwarded without any mapping, unlike setLogoPosition.
            settings.setZoomPosition(position);
        }
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bb2a9ac724a7bd4005823993afcc1c05", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bb2a9ac724a7bd4005823993afcc1c05")).booleanValue();
        }
        return settings.isRotateGesturesEnabled();
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "9d8b14098ebf632b5361da7d270dd5ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "9d8b14098ebf632b5361da7d270dd5ec");
        } else {
            settings.setRotateGesturesEnabled(enabled);
        }
    }

    public boolean isTiltGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fc6559776a5f3f4dbbacbabeb2db2818", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fc6559776a5f3f4dbbacbabeb2db2818")).booleanValue();
        }
        return settings.isTiltGesturesEnabled();
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "03833d4a0c3cc350e73f716be3bdca6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "03833d4a0c3cc350e73f716be3bdca6a");
        } else {
            settings.setTiltGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isCompassEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5c935ed40fe2eda8020a9513f0cccd51", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5c935ed40fe2eda8020a9513f0cccd51")).booleanValue();
        }
        return settings.isCompassEnabled();
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, this, patchRedirect, false, "811147f871ae61834ac2cbded5811077", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0}, this, patchRedirect, false, "811147f871ae61834ac2cbded5811077");
        } else {
            settings.setCompassEnabled(false);
        }
    }

    /**
     * Not part of the interface overrides; it forwards the flag straight to the SDK settings.
     */
    public void setGestureScaleByMapCenter(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8f1eabf15551c19ba42122c34fd776a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8f1eabf15551c19ba42122c34fd776a1");
        } else {
            settings.setGestureScaleByMapCenter(enabled);
        }
    }

    /**
     * Exposes the wrapped SDK object through an unchecked cast; the caller picks T, and choosing a
     * type the SDK settings is not an instance of fails with ClassCastException where the result
     * is assigned.
     */
    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public <T> T getOriginalObj() {
        return (T) settings;
    }

    /**
     * These logo and gesture methods have no PatchProxy check, so they always run their body
     * against the SDK settings.
     */
    @Override
    public void setLogoEnabled(boolean enabled) {
        settings.setLogoEnabled(enabled);
    }

    @Override
    public boolean isLogoEnabled() {
        return settings.isLogoEnabled();
    }

    /**
     * The interface's "overlooking" setting maps onto the SDK's overlook flag.
     */
    @Override
    public void setOverlookingGesturesEnabled(boolean enabled) {
        settings.setOverlookEnabled(enabled);
    }

    @Override
    public boolean isOverlookingGesturesEnabled() {
        return settings.isOverlookEnabled();
    }

    /**
     * Double-tap handling is forwarded as is; the adapter keeps no copy, so
     * isDoubleTapGesturesEnabled always reflects the SDK's current state.
     */
    @Override
    public void setDoubleTapGesturesEnabled(boolean enabled) {
        settings.setDoubleTapGesturesEnabled(enabled);
    }

    @Override
    public boolean isDoubleTapGesturesEnabled() {
        return settings.isDoubleTapGesturesEnabled();
    }
}
