/*
 * Implements the day/night mode API by forwarding each call to the object returned by
 * ModeManager.getInstance(), so mode, night state and listeners all live in that shared instance.
 * Every method first calls PatchProxy.isSupport with its arguments, this, the static
 * changeRedirect and its own key string; when that returns true it runs PatchProxy.accessDispatch
 * instead, returning the dispatched result and skipping ModeManager.
 */
package com.meituan.module_day_night;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.dn.api.DayNightMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DayNightManagerImpl implements DayNightManager {
    /**
     * Static, so one value is shared by every instance and passed into every PatchProxy check in
     * this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    @Override
    public final void setMode(@NonNull DayNightMode mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeRedirect, false, "d76e73d172f4febee6a0ff4813ebe1f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeRedirect, false, "d76e73d172f4febee6a0ff4813ebe1f4");
            // Without this return, setMode would also run ModeManager.setMode after the dispatched
            // call.
            return;
        }
        ModeManager.getInstance().setMode(mode);
    }

    @Override
    public final @NonNull DayNightMode getMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "140f330680da9ad217f3771496b3f90a", 4611686018427387904L)) {
            return (DayNightMode) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "140f330680da9ad217f3771496b3f90a");
        }
        return ModeManager.getInstance().getMode();
    }

    @Override
    public final boolean isNight() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "e144a0403c12444c99b30f6810afb2ef", 4611686018427387904L)) {
            // The dispatched Object is cast to Boolean and unboxed, so a null result would throw
            // NullPointerException here.
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "e144a0403c12444c99b30f6810afb2ef")).booleanValue();
        }
        return ModeManager.getInstance().isNight();
    }

    @Override
    public final void addListener(DayNightListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, "80c141f0053469e53a4e8870501d07b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, "80c141f0053469e53a4e8870501d07b3");
        } else {
            // The listener is passed on unchanged; null or duplicate listeners are handled, if at
            // all, by ModeManager.
            ModeManager.getInstance().addListener(listener);
        }
    }

    @Override
    public final void removeListener(DayNightListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, "0af38e4f0880500ff9847968bbb9e802", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, "0af38e4f0880500ff9847968bbb9e802");
        } else {
            ModeManager.getInstance().removeListener(listener);
        }
    }
}
