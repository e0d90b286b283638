/*
 * An RxJava Action1 that casts each value it receives to PoiInfo and passes it to the presenter's
 * showTipText. The static create method is a factory that returns a new instance bound to the
 * given presenter. A value of any other type fails at the cast with a ClassCastException. Both
 * create and call first offer the call to PatchProxy and return its result when the redirect is
 * supported.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import com.meituan.qcs.r.navigation.bean.PoiInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class TipBeanAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every call is forwarded to this presenter.
     */
    private final LightCardPresenter presenter;

    public TipBeanAction(LightCardPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LightCardPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static dispatch: the instance argument is null and the static flag is true, unlike in
        // call.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "12237a2596196ed34d6e230925cfb109", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "12237a2596196ed34d6e230925cfb109");
        }
        return new TipBeanAction(presenter);
    }

    @Override
    public final void call(Object value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f9bc0345624743ec2fecfdfc986b6ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f9bc0345624743ec2fecfdfc986b6ec");
        } else {
            // The unchecked cast means the source must emit only PoiInfo values.
            this.presenter.showTipText((PoiInfo) value);
        }
    }
}
