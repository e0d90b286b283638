/*
 * An RxJava Action1 that casts each value it receives to TipMessage and passes it to the
 * presenter's showTipMsg. The static create method is a factory that returns a new instance bound
 * to the given presenter. A value of any other type fails at the cast with a ClassCastException.
 * Both create and call first check PatchProxy.isSupport and, when it accepts, dispatch through
 * PatchProxy instead of running their bodies.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import com.meituan.qcs.r.navigation.provider.tipmsg.TipMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class TipMsgAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every call is forwarded to this presenter.
     */
    private final LightCardPresenter presenter;

    public TipMsgAction(LightCardPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LightCardPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static dispatch: the instance argument is null and the static flag is true, unlike in
        // call.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "738bdc79388a05ee486b83093a2e41d0", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "738bdc79388a05ee486b83093a2e41d0");
        }
        return new TipMsgAction(presenter);
    }

    @Override
    public final void call(Object value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "267bd22849a52523cdce602d3d7aaf23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "267bd22849a52523cdce602d3d7aaf23");
        } else {
            // The unchecked cast means the source must emit only TipMessage values.
            this.presenter.showTipMsg((TipMessage) value);
        }
    }
}
