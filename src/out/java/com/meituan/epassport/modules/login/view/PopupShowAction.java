/*
 * On each Void event, fills the fragment's popup list with the accounts AccountStorage returns for
 * the fragment's activity, then shows the popup. The data is set before show so the popup opens
 * with the current list. Because the accounts are loaded again on every event, any saved since the
 * last opening appear. The two overloads share one PatchProxy key.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.widgets.popupListWindow.PopupListData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PopupShowAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public PopupShowAction(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{(Void) obj};
        ChangeQuickRedirect changeQuickRedirect = PopupShowAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5095aea11559ec76008bdd106a745d89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5095aea11559ec76008bdd106a745d89");
        } else {
            // The fragment must be attached when this runs, since getActivity supplies the context
            // used to read the stored accounts.
            AccountLoginFragment.getPopupListWindow(fragment)
                    .setData(PopupListData.build(AccountStorage.getAccounts(fragment.getActivity()), false));
            // show comes only after setData, so the popup is never displayed with the previous
            // list.
            AccountLoginFragment.getPopupListWindow(fragment).show();
        }
    }

    /**
     * Typed overload doing the same load-then-show for callers with a Void argument.
     */
    public final void call(Void v) {
        Object[] objArr = new Object[]{v};
        ChangeQuickRedirect changeQuickRedirect = PopupShowAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5095aea11559ec76008bdd106a745d89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5095aea11559ec76008bdd106a745d89");
        } else {
            AccountLoginFragment.getPopupListWindow(fragment)
                    .setData(PopupListData.build(AccountStorage.getAccounts(fragment.getActivity()), false));
            AccountLoginFragment.getPopupListWindow(fragment).show();
        }
    }
}
