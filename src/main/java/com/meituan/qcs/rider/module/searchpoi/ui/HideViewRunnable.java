/*
 * Wraps a CityListFragment in a Runnable whose run calls the fragment's hideCharHint, so that call
 * can be passed wherever a Runnable is accepted; of builds the wrapper.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideViewRunnable implements Runnable {
    /**
     * Patch hook shared by all instances: when PatchProxy.isSupport returns true for it, each
     * method hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CityListFragment fragment;

    public HideViewRunnable(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0468eea5538db542805dc53955b01ed9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0468eea5538db542805dc53955b01ed9");
        } else {
            // Runs on whichever thread calls run, and the fragment stays referenced for as long as
            // this runnable is.
            this.fragment.hideCharHint();
        }
    }

    public static Runnable of(CityListFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "647a01ff40d56c6e6a6e573d3fd12443", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "647a01ff40d56c6e6a6e573d3fd12443");
        }
        return new HideViewRunnable(fragment);
    }
}
