/*
 * Handles the phone-code popup of EPassportModifySubAccountFragment. Showing and dismissing the
 * popup switch the arrow icon between up and down, and picking an entry writes its code into the
 * fragment's label and interCode field. It reaches the fragment's private state only through that
 * class's static accessors, so it needs onViewCreated to have bound the arrow and label views
 * first. showPopup installs a new instance on each call.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.epassport.R;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public final class InterCodePopupListener implements PopupListHelper.PopupListener<Integer> {
    /**
     * Passed to this class's PatchProxy checks; a successful check skips the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once at construction; each callback reads or writes this fragment.
     */
    public final EPassportModifySubAccountFragment fragment;

    public InterCodePopupListener(EPassportModifySubAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe9910d285dedc99909d912f329aec74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe9910d285dedc99909d912f329aec74");
            return;
        }
        EPassportModifySubAccountFragment.getInternationalCodeArrow(fragment).setImageResource(R.drawable.epassport_ic_arrow_up);
    }

    @Override
    public final void onItemSelected(PopupListAdapter.PopupListItem<Integer> item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "d1f85e186742d7d62802514943aba22b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "d1f85e186742d7d62802514943aba22b");
            return;
        }
        // A null item or a null code is ignored, leaving the label and interCode unchanged.
        // Example: extra 86 gives the label "+86" and sets interCode to 86; the default locale
        // decides which digit characters appear.
        if (item != null
                && item.extra != null) {
            EPassportModifySubAccountFragment.getInternationalCodeText(fragment).setText(String.format(Locale.getDefault(), "+%d", item.extra));
            EPassportModifySubAccountFragment.setInterCode(fragment, item.extra);
        }
    }

    @Override
    public final void onDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3b12131291797f04415090f8f8eb4e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3b12131291797f04415090f8f8eb4e7");
            return;
        }
        EPassportModifySubAccountFragment.getInternationalCodeArrow(fragment).setImageResource(R.drawable.epassport_ic_arrow_down);
    }
}
