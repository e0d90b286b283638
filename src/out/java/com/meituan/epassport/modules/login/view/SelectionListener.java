/*
 * Reacts to the fragment's account popup. The arrow icon points up while the popup is shown and
 * down once it is dismissed. Picking an item copies its text into the account field and passes
 * that text to the fragment's presenter. Each of the three callbacks has its own PatchProxy key,
 * so each can be replaced separately.
 */
package com.meituan.epassport.modules.login.view;

import android.text.TextUtils;

import com.meituan.epassport.R;
import com.meituan.epassport.widgets.popupListWindow.PopupListData;
import com.meituan.epassport.widgets.popupListWindow.PopupListWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectionListener implements PopupListWindow.PopupListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public SelectionListener(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SelectionListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5be2abf2330bbccf66904d21be763215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5be2abf2330bbccf66904d21be763215");
        } else {
            // Swaps in the up arrow while the list is visible. onDismiss restores the down arrow.
            AccountLoginFragment.getArrowImageView(fragment).setImageResource(R.drawable.epassport_ic_arrow_up);
        }
    }

    @Override
    public final void onItemSelected(PopupListData.PopupListItem popupListItem) {
        Object[] objArr = new Object[]{popupListItem};
        ChangeQuickRedirect changeQuickRedirect = SelectionListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "451a859e632f431d7d0748d7cf78fc1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "451a859e632f431d7d0748d7cf78fc1e");
        } else {
            // The caret is moved to the end of the chosen text: for "alice" it lands at 5.
            // popupListItem.text must be non-null, because its length is read before the emptiness
            // check.
            AccountLoginFragment.getAccountEditText(fragment).setText(popupListItem.text);
            AccountLoginFragment.getAccountEditText(fragment).setSelection(popupListItem.text.length());
            // The presenter is told only when the text is non-empty. Picking an empty item still
            // clears the field but starts no account lookup.
            if (!TextUtils.isEmpty(popupListItem.text)) {
                AccountLoginFragment.getPresenter(fragment).onAccountSelected(popupListItem.text);
            }
        }
    }

    @Override
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SelectionListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75e4814b231279ed5bc01000ba3a5877", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75e4814b231279ed5bc01000ba3a5877");
        } else {
            // Restores the down arrow so the icon matches the closed popup.
            AccountLoginFragment.getArrowImageView(fragment).setImageResource(R.drawable.epassport_ic_arrow_down);
        }
    }
}
