/*
 * Subscriber callback for the turn-type stream. Each emitted Integer goes to
 * LeftInfoPresenter.onValueChanged, which stores it in the presenter's value field only when it is
 * non-negative. The action keeps a strong reference to the presenter for as long as the
 * subscription lives, that is, until unsubscribe clears it.
 */
package com.meituan.qcs.r.navigation.componentview.leftinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class IndexUpdateAction implements Action1<Integer> {

    private final LeftInfoPresenter presenter;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void call(Integer index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "4016cf9caa4edb304b636487acb5a520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "4016cf9caa4edb304b636487acb5a520");
            return;
        }
        presenter.onValueChanged(index);
    }

    /**
     * Static factory used by bind; apart from the patch check it only wraps the constructor.
     */
    public static Action1<Integer> create(LeftInfoPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "081f23f5b3ee6c8c773780c9f6f231da", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "081f23f5b3ee6c8c773780c9f6f231da");
        }
        return new IndexUpdateAction(presenter);
    }

    public IndexUpdateAction(LeftInfoPresenter presenter) {
        this.presenter = presenter;
    }
}
