/*
 * Action1 that receives a params map and hands it to BindPhonePresenter.bindMobile, so a bind
 * request is started with whatever map it is given. Unlike most callbacks in this package, call
 * checks only its own patch redirect before calling the presenter. It neither hides loading nor
 * touches the view.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

/**
 * Callback that feeds a params map back into bindMobile, used by ErrorRetryFunc after
 * ErrorHandler has handled an error.
 */
public final class MapResultAction implements Action1 {
    /**
     * Patch redirect for this class. It is the only patch check in call, because the
     * presenter-side redirect is not consulted here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose bindMobile receives every map passed to call.
     */
    private final BindPhonePresenter presenter;

    public MapResultAction(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    /**
     * Returns a new instance bound to the presenter, unless a patch on changeQuickRedirect
     * supplies the Action1.
     */
    public static Action1 create(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = MapResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c2475e61cbfe4e021a9fe16d96482f6d", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c2475e61cbfe4e021a9fe16d96482f6d");
        }
        return new MapResultAction(bindPhonePresenter);
    }

    private static Action1 createInternal(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = MapResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "594f6dd1c200976a7207829fe95881ee", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "594f6dd1c200976a7207829fe95881ee");
        }
        return new MapResultAction(bindPhonePresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = MapResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f99093674249c7e298e5924258373b9b", 4611686018427387904L)) {
            // When patched, the dispatch replaces the bindMobile call entirely.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f99093674249c7e298e5924258373b9b");
            return;
        }
        // The value must be a Map; there is no presenter-side hook here, so bindMobile is called
        // directly.
        presenter.bindMobile((Map) obj);
    }
}
