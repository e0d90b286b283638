/*
 * Turns a tap anywhere on the POI card into a call to PoiInfoCardFragment.openOrderDetail, passing
 * the tapped view. The listener holds one fragment for its whole life and adds no checks of its
 * own. The fragment decides whether the detail screen opens.
 */
package com.meituan.qcs.r.module.onroad.ui.view.card;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiInfoCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final PoiInfoCardFragment fragment;

    public PoiInfoCardClickListener(PoiInfoCardFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PoiInfoCardFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports a patch for this static factory, the dispatched listener is
        // returned instead of a new one.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1851c0484c1213abb4c600a3cc5e1763", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "1851c0484c1213abb4c600a3cc5e1763");
        }
        return new PoiInfoCardClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ecf2e153d1741e5778d29ea2c197543a",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ecf2e153d1741e5778d29ea2c197543a");
            return;
        }
        // Forwards the view only. openOrderDetail checks that an order and an activity exist.
        this.fragment.openOrderDetail(view);
    }
}
