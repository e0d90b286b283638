/*
 * Adapts an RxJava Action1 so that each emitted value is handed to a NaviMapCanvas through
 * retainRoute, once the patch check finds no replacement installed. The value arrives untyped and
 * is cast to a raw List, so an emission of any other type throws ClassCastException, while null
 * passes the cast unchanged.
 */
package com.meituan.qcs.rider.navigation.componentview.map;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

public final class ListCallback implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Canvas that receives every route list. The same instance is used for each emission.
     */
    private final NaviMapCanvas card;

    public static Action1 create(NaviMapCanvas card) {
        Object[] objArr = {card};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "151bacfbee291dba2e1e9c5c43a2e3b7", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "151bacfbee291dba2e1e9c5c43a2e3b7");
        }
        return new ListCallback(card);
    }

    public ListCallback(NaviMapCanvas card) {
        this.card = card;
    }

    @Override // rx.functions.Action1
    public final void call(Object routes) {
        Object[] objArr = {routes};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7de2ab5c555a847a7d554719dee9875", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7de2ab5c555a847a7d554719dee9875");
            return;
        }
        this.card.retainRoute((List) routes);
    }
}
