/*
 * Decides whether the current hour counts as night, taking the current time from
 * TimeUtils.currentTimeMillis.
 */
package com.meituan.qcs.r.module.onroad.tools;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public final class NightTimeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int NIGHT_END_HOUR = 6;
    public static final int NIGHT_START_HOUR = 21;
    private static final String TAG = "TimeUtils";

    public static boolean isNightTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ecc14955a6fd5e34d93cb892560be72c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ecc14955a6fd5e34d93cb892560be72c")).booleanValue();
        }
        long currentTime = TimeUtils.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTime);
        // Field 11 is Calendar.HOUR_OF_DAY, which runs from 0 to 23 in the default time zone.
        int i = instance.get(11);
        Logger.trace(TAG, "houe:" + String.valueOf(i));
        // Both bounds are inclusive, so the whole of hour 6 counts as night: 06:59 gives true,
        // 07:00 gives false and 21:00 gives true.
        return i >= 21 || i <= 6;
    }
}
