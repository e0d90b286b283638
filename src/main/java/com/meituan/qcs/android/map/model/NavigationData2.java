/*
 * Carries two speed readings, the current speed and the speed limit, as plain integers with
 * getters, setters and a toString. Both start at 0, and the setters accept any value without a
 * check.
 */
package com.meituan.qcs.android.map.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationData2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int currentSpeed;
    private int limitSpeed;

    public final int getCurrentSpeed() {
        return currentSpeed;
    }

    public final void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public final int getLimitSpeed() {
        return limitSpeed;
    }

    public final void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    @Override
    public final String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fba88ae945e473e7f53c9faf4e38173e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fba88ae945e473e7f53c9faf4e38173e");
        }
        // The text is labelled QcsNavigationData rather than with the class name, so search logs
        // or printed output for that label.
        return "QcsNavigationData{" +
                "currentSpeed=" + currentSpeed +
                ", limitSpeed=" + limitSpeed +
                '}';
    }
}
