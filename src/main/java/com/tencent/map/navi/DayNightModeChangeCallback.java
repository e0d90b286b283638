package com.tencent.map.navi;

/** Told when the navigation map switches between its day and night look. */
public interface DayNightModeChangeCallback {
    void onDayNightModeChanged(boolean isNight);
}
