/*
 * Implements the shared scene-settings contract for the navigation SDK by holding some values in
 * fields and forwarding others to the SDK. Some setters store a value that a paired getter
 * returns: setVoiceEnabled with isAutoZoom, setMinCount with getMaxVisibleCount, and setScene with
 * getScene. The rest push a value into the SDK, either through the shared navigator from
 * AmapNaviManager.getNavi or, for setHighwayMode, through the static AMapNavi.setTtsPlaying.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.meituan.qcs.android.navi.amap.util.NaviConverter;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.entry.TextOverlay;
import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AmapNaviSettings implements NaviSceneSettings {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Written by setVoiceEnabled and read back by isAutoZoom; it is kept only in this object.
     */
    private boolean ttsEnabled;
    /**
     * Written by setMinCount and returned by getMaxVisibleCount; it does not reach the SDK, which
     * setMaxVisibleCount drives instead.
     */
    private int emulatorSpeed;
    private NaviScene scene;
    /**
     * The application context passed to every getNavi call, so any SDK-backed method creates the
     * shared navigator if none exists yet.
     */
    private Context context;
    /** Route type handed to the SDK's strategy mapping; 0 (the SDK's default strategy) as nothing in this version picks another. */
    private int strategy;

    /**
     * The context must be non-null, because getApplicationContext is called on it.
     */
    public AmapNaviSettings(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e112265a2015cf6c33c5f14745806715", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e112265a2015cf6c33c5f14745806715");
            return;
        }
        this.ttsEnabled = false;
        this.emulatorSpeed = 0;
        this.context = null;
        this.context = context.getApplicationContext();
    }

    public final int getStrategy() {
        return strategy;
    }

    /**
     * Always reports success.
     */
    @Override
    public final boolean setVoiceEnabled(boolean enabled) {
        this.ttsEnabled = enabled;
        return true;
    }

    @Override
    public final boolean isAutoZoom() {
        return ttsEnabled;
    }


    @Override
    public final boolean setMaxVisibleCount(int speed) {
        // The patch hook receives the constant 60 instead of speed, matching the body, which
        // ignores its argument.
        if (PatchProxy.isSupport(new Object[]{60}, this, patchRedirect, false, "1d7df4621de3d70e47b634758ec1bccf", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{60}, this, patchRedirect, false, "1d7df4621de3d70e47b634758ec1bccf");
        }
        // the emulator speed is always fixed at 60
        AmapNaviManager.getNavi(context).setEmulatorNaviSpeed(60);
        return true;
    }

    /**
     * Any int is accepted, including zero or a negative value, and getMaxVisibleCount returns it
     * unchanged.
     */
    @Override
    public final boolean setMinCount(int min_count) {
        this.emulatorSpeed = min_count;
        return true;
    }

    @Override
    public final int getMaxVisibleCount() {
        return emulatorSpeed;
    }

    @Override
    public final boolean setCameraEnabled(boolean cameraEnabled) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch hook.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(cameraEnabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "53799d43d15f73f222e9e116da36b86a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(cameraEnabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "53799d43d15f73f222e9e116da36b86a");
        }
        // Forwards the flag to the navigator's inner-voice setting.
        AmapNaviManager.getNavi(context).setUseInnerVoice(cameraEnabled);
        return true;
    }

    /**
     * Stores the scene for getScene but reports false to the caller.
     */
    @Override
    public final boolean setScene(NaviScene naviScene) {
        this.scene = naviScene;
        return false;
    }

    @Override
    public final boolean isDarkMode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7c84729274b1f42f5996e550abaef9ad", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7c84729274b1f42f5996e550abaef9ad");
        }
        // Reports the navigator's extra-GPS-data flag.
        return AmapNaviManager.getNavi(context).getIsUseExtraGPSData();
    }

    @Override
    public final boolean setHighwayMode(boolean highwayMode) {
        if (PatchProxy.isSupport(new Object[]{highwayMode ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "64c9f946976118c08ca03ae7ee3dc65f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{highwayMode ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "64c9f946976118c08ca03ae7ee3dc65f");
        }
        // This is a static SDK call, so unlike the other forwarding setters it does not create the
        // navigator.
        AMapNavi.setTtsPlaying(highwayMode);
        return true;
    }

    @Override
    public final NaviScene getScene() {
        return scene;
    }

    @Override
    public final void setTextOverlay(TextOverlay textOverlay) {
        if (PatchProxy.isSupport(new Object[]{textOverlay}, this, patchRedirect, false, "bfc3bf4434083c7c5a07e7929f1c7649", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textOverlay}, this, patchRedirect, false, "bfc3bf4434083c7c5a07e7929f1c7649");
            return;
        }
        // NaviConverter turns the overlay into the SDK's car info before it is applied to the
        // navigator.
        AmapNaviManager.getNavi(context).setCarInfo(NaviConverter.toAmapCarInfo(textOverlay));
    }

}
