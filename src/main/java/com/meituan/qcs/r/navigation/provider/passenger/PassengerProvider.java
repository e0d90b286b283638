/*
 * Contract for tracking a passenger: a nullable latest PassengerPosition, a startTracking entry
 * point, and listeners that receive positions, possibly null, through setNaviCallback.
 */
package com.meituan.qcs.r.navigation.provider.passenger;

import android.support.annotation.Nullable;

public interface PassengerProvider {

    public static interface PassengerListener {
        void setNaviCallback(@Nullable PassengerPosition passengerPosition);
    }

    void addListener(PassengerListener passengerListener);

    @Nullable
    PassengerPosition getPassenger();

    void removeListener(PassengerListener passengerListener);

    void startTracking();

}
