/*
 * Implements PassengerProvider with no behavior: tracking and listener calls do nothing, and
 * getPassenger always returns null, so callers must handle a missing passenger position.
 */
package com.meituan.qcs.r.navigation.provider;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 获取乘客位置Provider，返回null
 */
public final class EmptyPassengerProvider implements PassengerProvider {
    public static ChangeQuickRedirect quickRedirect;
    @Override
    public void startTracking() {
    }

    @Override
    public void addListener(PassengerProvider.PassengerListener listener) {
    }

    @Nullable
    @Override
    public PassengerPosition getPassenger() {
        // No state is ever stored, so every call returns null and registered listeners are never
        // called.
        return null;
    }

    @Override
    public void removeListener(PassengerProvider.PassengerListener listener) {
    }
}
