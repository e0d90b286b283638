/*
 * Action1 that, when a response arrives, starts BindPhonePresenter.bindMobile2 with the params map
 * captured by create. The response is only cast and passed to the presenter-side patch hook. The
 * unpatched path ignores its content, including any status inside it, and does not touch the view.
 * The two patch checks, this class's and then BindPhonePresenter.patchRedirect, run first.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class SubmitResultAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose bindMobile2 is called on each response.
     */
    private final BindPhonePresenter presenter;
    /**
     * Request params. They are passed unchanged to bindMobile2 every time call runs.
     */
    private final Map params;

    public SubmitResultAction(BindPhonePresenter bindPhonePresenter, Map map) {
        this.presenter = bindPhonePresenter;
        this.params = map;
    }

    /**
     * Returns a new instance for this request, unless a patch on changeQuickRedirect supplies the
     * Action1.
     */
    public static Action1 create(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = SubmitResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "42e3d0c4d05645bac975216302f6e372", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "42e3d0c4d05645bac975216302f6e372");
        }
        return new SubmitResultAction(bindPhonePresenter, map);
    }

    private static Action1 createInternal(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = SubmitResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a4ee670349ea4ec377d1b210b5bf4986", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a4ee670349ea4ec377d1b210b5bf4986");
        }
        return new SubmitResultAction(bindPhonePresenter, map);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = SubmitResultAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1224b8c778bd90b4745741456e381de1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1224b8c778bd90b4745741456e381de1");
            return;
        }
        BindPhonePresenter presenter = this.presenter;
        Map params = this.params;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{params, (BizApiResponse) obj};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "454eb367d879aa6837d5d1a1cf399e7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "454eb367d879aa6837d5d1a1cf399e7d");
            return;
        }
        // The same map given to create is passed on, so a second call starts bindMobile2 again
        // with that map.
        presenter.bindMobile2(params);
    }
}
