/*
 * Contract for reading and switching the day/night mode, and for notifying registered listeners
 * with the resulting night flag when it changes.
 */
package com.meituan.qcs.r.module.dn.api;

import android.support.annotation.NonNull;

public interface DayNightManager {

    boolean isNight();

    @NonNull
    DayNightMode getMode();

    void setMode(@NonNull DayNightMode mode);

    void addListener(DayNightListener listener);

    void removeListener(DayNightListener listener);

    interface DayNightListener {
        void onNightModeChanged(boolean isNight);
    }
}
