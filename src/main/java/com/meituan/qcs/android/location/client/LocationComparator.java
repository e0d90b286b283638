/*
 * Orders locations so that the better one compares greater. Any location with valid coordinates
 * beats one without. Between two valid ones, smaller accuracy wins, and equal accuracy falls back
 * to the later fix time. compare and compareByQuality apply the same rule, one as nested
 * conditional expressions and one as if statements, and share the same PatchProxy key. An
 * ascending sort therefore puts the best location last, and Collections.max returns it.
 */
package com.meituan.qcs.android.location.client;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public final class LocationComparator implements Comparator<QcsLocation> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int compareByQuality(QcsLocation qcsLocation, QcsLocation qcsLocation2) {
        if (PatchProxy.isSupport(new Object[]{qcsLocation, qcsLocation2}, this, changeQuickRedirect, false, "1cfaf6389eb950c7d0974847946c7d33", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{qcsLocation, qcsLocation2}, this, changeQuickRedirect, false, "1cfaf6389eb950c7d0974847946c7d33")).intValue();
        } else if (!qcsLocation.isValidCoordinate() && !qcsLocation2.isValidCoordinate()) {
            return 0;
        } else {
            if (!qcsLocation.isValidCoordinate()) {
                return -1;
            }
            if (!qcsLocation2.isValidCoordinate()) {
                return 1;
            }
            // Times are looked at only when accuracies are exactly equal. For example, accuracies
            // 10 and 10 with times 2000 and 1000 return 1.
            if (qcsLocation.getAccuracy() == qcsLocation2.getAccuracy()) {
                if (qcsLocation.getTime() == qcsLocation2.getTime()) {
                    return 0;
                }
                return qcsLocation.getTime() > qcsLocation2.getTime() ? 1 : -1;
            } else if (qcsLocation.getAccuracy() < qcsLocation2.getAccuracy()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    @Override
    public final int compare(QcsLocation qcsLocation, QcsLocation qcsLocation2) {
        // Same ordering as compareByQuality. For example, a valid location against one with
        // latitude 95 returns 1, and the reverse order returns -1.
        return PatchProxy.isSupport(new Object[]{qcsLocation, qcsLocation2}, this, changeQuickRedirect, false, "1cfaf6389eb950c7d0974847946c7d33", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(new Object[]{qcsLocation, qcsLocation2}, this, changeQuickRedirect, false, "1cfaf6389eb950c7d0974847946c7d33")).intValue() : (qcsLocation.isValidCoordinate() || qcsLocation2.isValidCoordinate()) ? qcsLocation.isValidCoordinate() ? !qcsLocation2.isValidCoordinate() ? 1 : qcsLocation.getAccuracy() == qcsLocation2.getAccuracy() ? qcsLocation.getTime() == qcsLocation2.getTime() ? 0 : qcsLocation.getTime() > qcsLocation2.getTime() ? 1 : -1 : qcsLocation.getAccuracy() < qcsLocation2.getAccuracy() ? 1 : -1 : -1 : 0;
    }
}
