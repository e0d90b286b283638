/*
 * Binds one tab index of a TabIndicator to a click listener, so a click forwards the indicator,
 * that index and the clicked view to TabIndicator.dispatchTabClick. Each factory call returns a
 * fresh listener holding both values, which never change afterwards.
 */
package com.meituan.epassport.core.view.extra;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final TabIndicator indicator;
    /**
     * Tab position handed back on click. TabIndicator uses 0 for the left tab and 1 for the right
     * one.
     */
    private final int index;

    public static View.OnClickListener create(TabIndicator indicator, int index) {
        Object[] objArr = {indicator, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5c8f447af28e29ae951d4f075977f7df", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5c8f447af28e29ae951d4f075977f7df");
        }
        return new TabClickListener(indicator, index);
    }

    public TabClickListener(TabIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "223c21723115a855f6df988fa0f8d012", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "223c21723115a855f6df988fa0f8d012");
            return;
        }
        // The indicator ignores the click unless its page listener exists, which happens only
        // after setViewPager has been given a pager with an adapter.
        TabIndicator.dispatchTabClick(this.indicator, this.index, v);
    }

    /**
     * Builds the same listener as create, through a private path.
     */
    private static View.OnClickListener createDeferred(TabIndicator indicator, int index) {
        Object[] objArr = {indicator, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "395f945f9d5843f98b24ef82077912b6", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "395f945f9d5843f98b24ef82077912b6");
        }
        TabClickListener tabClickListener = new TabClickListener(indicator, index);
        return tabClickListener;
    }
}
