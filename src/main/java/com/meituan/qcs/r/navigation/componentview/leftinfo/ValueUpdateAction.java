/*
 * Subscriber callback for the remaining-distance stream. It carries the showNotice flag fixed at
 * bind time and passes each emitted Integer, together with that flag, to
 * LeftInfoPresenter.onPositionChanged. Because the flag is final, switching between a text title
 * and a resource title requires a new bind, which creates a new action.
 */
package com.meituan.qcs.r.navigation.componentview.leftinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ValueUpdateAction implements Action1<Integer> {

    /**
     * Strong reference that lasts until the presenter's subscriptions are cleared.
     */
    private final LeftInfoPresenter presenter;
    /**
     * True when bind received an empty title; in that case onPositionChanged also sets the title
     * resource.
     */
    private final boolean showNotice;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void call(Integer value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "25639f22b6072b8c14d12b2106746d7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "25639f22b6072b8c14d12b2106746d7b");
            return;
        }
        presenter.onPositionChanged(showNotice, value);
    }

    /**
     * Static factory used by bind; the boolean is turned into a byte only for the patch check.
     */
    public static Action1<Integer> create(LeftInfoPresenter presenter, boolean showNotice) {
        if (PatchProxy.isSupport(new Object[]{presenter, showNotice ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "4945423b7890db2f1eec926cf967fcd6", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter, showNotice ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "4945423b7890db2f1eec926cf967fcd6");
        }
        return new ValueUpdateAction(presenter, showNotice);
    }

    public ValueUpdateAction(LeftInfoPresenter presenter, boolean showNotice) {
        this.presenter = presenter;
        this.showNotice = showNotice;
    }
}
