package com.tencent.map.navi.car;

/** The navigation views' theme: day, night, or following the time of day. */
public enum DayNightMode {
    DAY_MODE,
    NIGHT_MODE,
    AUTO_MODE
}
