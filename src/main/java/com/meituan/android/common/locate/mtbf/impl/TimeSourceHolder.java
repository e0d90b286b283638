/*
 * Process-wide clock: currentTime asks the TimeProvider installed through setProvider, and falls
 * back to System.currentTimeMillis when none is set.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.TimeProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimeSourceHolder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Declared volatile so a provider set on one thread is seen by currentTime on other threads;
     * null means the system clock is used.
     */
    private static volatile TimeProvider provider;

    /**
     * Passing null switches currentTime back to System.currentTimeMillis.
     */
    public static void setProvider(TimeProvider provider) {
        TimeSourceHolder.provider = provider;
    }

    public static long currentTime() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e691af2bc38fdcac68adc07ba8f4f031", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e691af2bc38fdcac68adc07ba8f4f031")).longValue();
        } else if (provider != null) {
            return provider.currentTime();
        } else {
            return System.currentTimeMillis();
        }
    }
}
