/*
 * Shares one stateless click listener whose every click hands the clicked view to
 * SimpleActionBar.finishActivity. Callers take it from getInstance rather than creating their own.
 */
package com.meituan.epassport.core.view.business;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionBarClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private static final ActionBarClickListener INSTANCE = new ActionBarClickListener();

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the local body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fc610950f021a476e5e0607954dfb72", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fc610950f021a476e5e0607954dfb72");
            return;
        }
        SimpleActionBar.finishActivity(v);
    }
}
