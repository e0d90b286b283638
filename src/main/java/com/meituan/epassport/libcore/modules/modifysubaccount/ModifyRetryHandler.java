/*
 * Turns a failed sub-account modify request into a replacement Observable. submitModify passes an
 * instance to onErrorResumeNext. When the request fails, call hands the Throwable, the presenter
 * and the parameter map captured at construction to
 * ModifySubAccountPresenter.handleModifyErrorWithMap. As a result, the error path receives the
 * exact map that was sent.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

public final class ModifyRetryHandler implements Func1 {
    @Override
    public final Object call(Object o) {
        // When PatchProxy.isSupport reports a patch for this method, the patched result is
        // returned and the normal error handling below is skipped.
        if(PatchProxy.isSupport(new Object[]{o},this,changeQuickRedirect,false,"d43d9da154e220c2b2630be8672c942b",4611686018427387904L)){
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "d43d9da154e220c2b2630be8672c942b");
        }
        // The cast holds because onErrorResumeNext only passes Throwables to this function. The
        // Observable returned here replaces the failed stream for the subscriber.
        return this.presenter.handleModifyErrorWithMap(this.presenter, this.params, (Throwable) o);
    }

    /**
     * Both fields are captured per request, so each submitModify call gets a handler tied to its
     * own parameter map.
     */
    private final ModifySubAccountPresenter presenter;
    private final Map params;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifyRetryHandler(ModifySubAccountPresenter presenter, Map params) {
        this.presenter = presenter;
        this.params = params;
    }

    /**
     * Factory used by submitModify. It takes the same patch check and builds the same object as
     * the private createInstance below.
     */
    public static Func1 create(ModifySubAccountPresenter presenter, Map params) {
        if (PatchProxy.isSupport(new Object[]{presenter, params}, null, changeQuickRedirect, true, "fed600488742aa439d789e05fc083e5e", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{presenter, params}, null, changeQuickRedirect, true, "fed600488742aa439d789e05fc083e5e");
        }
        return new ModifyRetryHandler(presenter, params);
    }

    private static Func1 createInstance(ModifySubAccountPresenter presenter, Map params) {
        if (PatchProxy.isSupport(new Object[]{presenter, params}, null, changeQuickRedirect, true, "9cf1e7a2d9d0a44352920d7091784ec6", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{presenter, params}, null, changeQuickRedirect, true, "9cf1e7a2d9d0a44352920d7091784ec6");
        }
        return new ModifyRetryHandler(presenter, params);
    }
}
