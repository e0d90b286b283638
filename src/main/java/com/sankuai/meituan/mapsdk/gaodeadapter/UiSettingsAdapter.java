/*
 * Implements UiSettingsApi by forwarding each call to one AMap UiSettings passed in at
 * construction, which is the class's only instance state. The UiSettings member a method reaches
 * often differs from its own name, so setters and getters pair up by the flag they share. For
 * example, setRotateGesturesEnabled writes zoom gestures and isCompassEnabled reads them back.
 * Logo position is narrowed to 0, 1 or 2, and isScrollGesturesEnabled combines four other getters.
 * Most methods first offer the call to the PatchProxy hook; the last five and the two empty ones
 * do not.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.UiSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi;

/**
 * UI设置-控件交互适配器
 */
public final class UiSettingsAdapter implements UiSettingsApi {
    /**
     * Static, so a redirect registered once applies to every adapter instance.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Every forwarding body dereferences this without a null check, so a non-null UiSettings must
     * be passed to the constructor.
     */
    private UiSettings uiSettings;

    public UiSettingsAdapter(UiSettings uiSettings) {
        if (PatchProxy.isSupport(new Object[]{uiSettings}, this, patchRedirect, false, "0a1f522f88638f9e8206f0da0adf58d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uiSettings}, this, patchRedirect, false, "0a1f522f88638f9e8206f0da0adf58d9");
            return;
        }
        // Skipped when the patch handles construction, because that branch returns first.
        this.uiSettings = uiSettings;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final boolean isZoomGesturesEnabled() {
        // Returns the UiSettings scale-controls flag, which is the flag setZoomControlsEnabled
        // writes, so those two methods round-trip with each other.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "846e583aaccae17062f41963ea657d5d", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "846e583aaccae17062f41963ea657d5d")).booleanValue() : uiSettings.isScaleControlsEnabled();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setZoomControlsEnabled(boolean enabled) {
        // Booleans reach the patch hook boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "82c8c20fae60d8e13684b103402d30ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "82c8c20fae60d8e13684b103402d30ac");
        } else {
            uiSettings.setScaleControlsEnabled(enabled);
        }
    }

    /**
     * 获取 Logo 位置
     *
     * @return Logo位置，1、2 原样返回，其余为 0
     */
    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final int getLogoPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a5998f12413eadef51e5756b76f658c7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a5998f12413eadef51e5756b76f658c7")).intValue();
        }
        // Matches the mapping in setLogoPosition, so a position written through this adapter reads
        // back unchanged.
        switch (uiSettings.getLogoPosition()) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setLogoPosition(int position) {
        // Set to 1 before the patch check so that case 1 can just break and keep it; every other
        // case assigns a value. For example, 2 stays 2, while 5 or -1 becomes 0.
        int logoPosition = 1;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "7c56e1baa78112ad2623e812f9ed1f7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "7c56e1baa78112ad2623e812f9ed1f7d");
            return;
        }
        switch (position) {
            case 0:
                logoPosition = 0;
                break;
            case 1:
                break;
            case 2:
                logoPosition = 2;
                break;
            default:
                logoPosition = 0;
                break;
        }
        // Only the narrowed value reaches UiSettings, never the raw argument.
        uiSettings.setLogoPosition(logoPosition);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setScrollGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fb960cb2d3fc73041cb47d674a6b3af4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fb960cb2d3fc73041cb47d674a6b3af4");
        } else if (enabled) {
            // Scroll-gesture enabling is carried by the logo bottom margin, 0 when enabled and -50
            // when disabled. setCompassMargin writes the same margin, so whichever of the two runs
            // last decides it.
            uiSettings.setLogoBottomMargin(0);
        } else {
            uiSettings.setLogoBottomMargin(-50);
        }
    }

    /**
     * 设置 Logo 位置及左、下边距
     */
    @Override
    public final void setCompassMargin(int position, int top, int bottom, int left, int right) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Integer.valueOf(top), Integer.valueOf(bottom), Integer.valueOf(left), Integer.valueOf(right)}, this, patchRedirect, false, "10c9d57c2afbc5846490a6721b422066", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Integer.valueOf(top), Integer.valueOf(bottom), Integer.valueOf(left), Integer.valueOf(right)}, this, patchRedirect, false, "10c9d57c2afbc5846490a6721b422066");
            return;
        }
        // Goes through setLogoPosition, so position is narrowed to 0, 1 or 2, and that call runs
        // its own patch check before the margins are written.
        setLogoPosition(position);
        uiSettings.setLogoLeftMargin(left);
        // Overwrites any bottom margin set earlier by setScrollGesturesEnabled.
        uiSettings.setLogoBottomMargin(bottom);

    }

    @Override
    public final void setScaleMargin(int position, int top, int bottom, int left, int right) {
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final boolean isCompassEnabled() {
        // Reads the zoom-gesture flag, which setRotateGesturesEnabled and setZoomGesturesEnabled
        // both write.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0718086561d544d71ba9950f10a37720", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0718086561d544d71ba9950f10a37720")).booleanValue() : uiSettings.isZoomGesturesEnabled();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setRotateGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5db7e252385c9bd22b8e6d542b3e5257", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5db7e252385c9bd22b8e6d542b3e5257");
        } else {
            uiSettings.setZoomGesturesEnabled(enabled);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final boolean isRotateGesturesEnabled() {
        // Reads scroll gestures, the flag that setTiltGesturesEnabled writes.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4faa32c667ab7770a6d90336ed4596a9", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4faa32c667ab7770a6d90336ed4596a9")).booleanValue() : uiSettings.isScrollGesturesEnabled();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setTiltGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7b3129eabea41f210d1a32185f4a277b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7b3129eabea41f210d1a32185f4a277b");
        } else {
            uiSettings.setScrollGesturesEnabled(enabled);
        }
    }

    /**
     * 查询是否可以调节地图 所有手势
     *
     * @return 地图所有手势是否可调
     */
    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final boolean isScrollGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "572b5c3f11800ae981e9119741f8eb22", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "572b5c3f11800ae981e9119741f8eb22")).booleanValue();
        }
        // The four getters read zoom, rotate, tilt and scroll gestures in that order, so this is
        // true only when all four are on. Because && stops at the first false, turning off zoom
        // gestures means none of the later getters runs. Each getter also runs its own patch
        // check, so a patch on any one of them can change this result.
        return isCompassEnabled() && isScaleEnabled() && isLogoEnabled() && isRotateGesturesEnabled();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setCompassEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "555316071d073800a2a16073987e90aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "555316071d073800a2a16073987e90aa");
        } else {
            // Hands the flag to UiSettings.setAllGesturesEnabled; no getter here reads that value
            // back as a single flag.
            uiSettings.setAllGesturesEnabled(enabled);
        }
    }

    @Override
    public final void setCompassPosition(int position) {

    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setScaleEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "cb11124cdc364f80b318fa6956aab44b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "cb11124cdc364f80b318fa6956aab44b");
        } else {
            // Writes UiSettings zoom controls, a separate flag from the scale controls written by
            // setZoomControlsEnabled.
            uiSettings.setZoomControlsEnabled(enabled);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setLogoEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "1f6b2130938cebb2f44a40c8be5429d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "1f6b2130938cebb2f44a40c8be5429d7");
        } else {
            // Writes the UiSettings compass flag, which isOverlookEnabled reads back.
            uiSettings.setCompassEnabled(enabled);
        }
    }

    /**
     * 定位按钮始终关闭，参数不起作用
     */
    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setMyLocationEnabled(boolean enabled) {
        // The patch hook always receives 0 here, whatever enabled is, matching the body that ignores it.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 0)}, this, patchRedirect, false, "21f98718e440a1df5488414d1c8861e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 0)}, this, patchRedirect, false, "21f98718e440a1df5488414d1c8861e0");
        } else {
            // This is the only writer of the my-location button flag in this class;
            // isTiltGesturesEnabled and isMyLocationButtonEnabled both read it.
            uiSettings.setMyLocationButtonEnabled(false);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final boolean isTiltGesturesEnabled() {
        // Reads the my-location button flag that setMyLocationEnabled always turns off.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "442b6f0af6ee3309e69172e948d7e646", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "442b6f0af6ee3309e69172e948d7e646")).booleanValue() : uiSettings.isMyLocationButtonEnabled();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setScaleControlPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "ae6148344794eab6b399f6364e6cb45a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "ae6148344794eab6b399f6364e6cb45a");
        } else {
            // Passes position through unchanged, without the 0 to 2 narrowing used for the logo.
            // getCompassPosition and getZoomPosition read this value, and setZoomPosition writes
            // it too.
            uiSettings.setZoomPosition(position);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final int getCompassPosition() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "da0ede18df6d69d3704aec53912c7235", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "da0ede18df6d69d3704aec53912c7235")).intValue() : uiSettings.getZoomPosition();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setOverlookEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fba0be13f4cb15993122677b040054fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fba0be13f4cb15993122677b040054fb");
        } else {
            // Writes rotate gestures, which isScaleEnabled reads back.
            uiSettings.setRotateGesturesEnabled(enabled);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final boolean isScaleEnabled() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b63a1d0a97aac9b27d489af1f44269e7", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b63a1d0a97aac9b27d489af1f44269e7")).booleanValue() : uiSettings.isRotateGesturesEnabled();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setLocationButtonEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e980937c8330ba896217b7a170763800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e980937c8330ba896217b7a170763800");
        } else {
            // Writes tilt gestures, which isLogoEnabled reads back.
            uiSettings.setTiltGesturesEnabled(enabled);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final boolean isLogoEnabled() {
        // Reads tilt gestures; setLocationButtonEnabled is the only method here that writes them.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6c383f24ee0c7d96a04320dd5217e5c3", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6c383f24ee0c7d96a04320dd5217e5c3")).booleanValue() : uiSettings.isTiltGesturesEnabled();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final boolean isOverlookEnabled() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "94adb916b2f6a3a77b6dd9f4af1130e7", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "94adb916b2f6a3a77b6dd9f4af1130e7")).booleanValue() : uiSettings.isCompassEnabled();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsApi
    public final void setAllGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "89c001b4bfae1b4aa0547336eb6f621d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "89c001b4bfae1b4aa0547336eb6f621d");
        } else {
            // Writes the same UiSettings flag as setGestureScaleByMapCenter, so the two methods
            // have the same effect apart from the patch check this one makes.
            uiSettings.setGestureScaleByMapCenter(enabled);
        }
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) {
        // From here to the end, methods call UiSettings directly with no patch check, so a
        // registered redirect cannot replace them. This setter writes the same zoom-gesture flag
        // as setRotateGesturesEnabled.
        uiSettings.setZoomGesturesEnabled(enabled);
    }

    @Override
    public final boolean isMyLocationButtonEnabled() {
        // Reads the same button flag as isTiltGesturesEnabled.
        return uiSettings.isMyLocationButtonEnabled();
    }

    @Override
    public final int getZoomPosition() {
        // Returns the same value as getCompassPosition, minus its patch check.
        return uiSettings.getZoomPosition();
    }

    @Override
    public final void setZoomPosition(int zoomPosition) {
        // Writes the same position that setScaleControlPosition writes.
        uiSettings.setZoomPosition(zoomPosition);
    }

    @Override
    public final void setGestureScaleByMapCenter(boolean byMapCenter) {
        uiSettings.setGestureScaleByMapCenter(byMapCenter);
    }
}
