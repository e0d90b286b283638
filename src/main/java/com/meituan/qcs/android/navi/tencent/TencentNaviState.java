/*
 * Holds navigation scene settings for the Tencent backend behind the NaviSceneSettings interface.
 * Most setters store a value in a field that a matching getter returns. setHighwayMode instead
 * forwards its flag to the NaviEventDispatcher, and the constructor turns on enlarged
 * intersections through the NaviContext's car navigation manager. A setter returns true when it
 * accepted the value and false when it ignored it.
 */
package com.meituan.qcs.android.navi.tencent;

import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.entry.TextOverlay;
import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.tencent.map.navi.car.TencentCarNaviManager;

public final class TencentNaviState implements NaviSceneSettings {
    private NaviContext navigator;
    private NaviEventDispatcher voiceBroadcaster;
    private int volume = 0;
    private boolean running = false;
    private boolean enabled = false;
    private NaviScene scene;

    /**
     * Package-private, so code in this package can read or replace the overlay directly as well as
     * through getNaviEntry and setTextOverlay.
     */
    TextOverlay naviEntry;

    public TencentNaviState(final NaviContext navigator, final NaviEventDispatcher voiceBroadcaster) {
        this.navigator = navigator;
        this.voiceBroadcaster = voiceBroadcaster;
        enableEnlargedIntersection();
    }

    private void enableEnlargedIntersection() {
        final TencentCarNaviManager carNaviManager = navigator.getCarNaviManager();
        // When the context has no car navigation manager, construction still succeeds and enlarged
        // intersections are left as they were.
        if (carNaviManager != null) {
            carNaviManager.setEnlargedIntersectionEnabled(true);
        }
    }

    @Override
    public final boolean setVoiceEnabled(final boolean enabled) {
        // The voice flag is stored in enabled.
        this.enabled = enabled;
        return true;
    }

    @Override
    public final boolean isAutoZoom() {
        return running;
    }

    @Override
    public final boolean setCameraEnabled(final boolean enabled) {
        // Nothing is stored; false tells the caller the camera setting was not applied.
        return false;
    }

    @Override
    public final boolean setMinCount(final int count) {
        // The count is kept in volume, which getMaxVisibleCount returns; for example,
        // setMinCount(3) makes getMaxVisibleCount() return 3.
        volume = count;
        return true;
    }

    @Override
    public final boolean setMaxVisibleCount(final int count) {
        // This call stores nothing, so the value from getMaxVisibleCount stays the same.
        return false;
    }

    @Override
    public final int getMaxVisibleCount() {
        return volume;
    }

    @Override
    public final boolean setScene(final NaviScene scene) {
        this.scene = scene;
        return true;
    }

    @Override
    public final boolean setHighwayMode(final boolean isHighway) {
        // The highway flag becomes the dispatcher's voice-broadcasting switch and is not kept in
        // this object.
        voiceBroadcaster.setVoiceBroadcasting(isHighway);
        return true;
    }



    @Override
    public final NaviScene getScene() {
        return scene;
    }

    public final TextOverlay getNaviEntry() {
        return naviEntry;
    }

    @Override
    public final void setTextOverlay(final TextOverlay entry) {
        naviEntry = entry;
    }

    @Override
    public final boolean isDarkMode() {
        // Fixed at true; no setter here changes it.
        return true;
    }


}
