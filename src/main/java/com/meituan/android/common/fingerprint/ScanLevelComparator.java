/*
 * Orders Wi-Fi ScanResult objects by signal level, strongest first, through one shared comparator
 * instance. compare runs a PatchProxy check on this class with both arguments, casts them to
 * ScanResult, then runs a check on DeviceContext. Either check may return its own Integer before
 * the level subtraction.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.ScanResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

/**
 * Comparator for ScanResult.
 * Compare the level of two ScanResult.
 *
 */
public final class ScanLevelComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ScanLevelComparator INSTANCE = new ScanLevelComparator();

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = {lhs, rhs};
        ChangeQuickRedirect redirect = ScanLevelComparator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2d88840a8132c37791399dfdfd562c8c", 5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "2d88840a8132c37791399dfdfd562c8c");
        }
        // The raw Comparator type lets any object in, and a non-ScanResult fails here with
        // ClassCastException. For example, levels -40 and -70 give -70 - (-40) = -30, so the -40
        // result sorts first.
        ScanResult left = (ScanResult) lhs;
        ScanResult right = (ScanResult) rhs;
        Object[] contextArgs = {left, right};
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "f83f044c2e089146721b6ba11f537044", 5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "f83f044c2e089146721b6ba11f537044");
        }
        // Stronger signal first
        return right.level - left.level;
    }
}
