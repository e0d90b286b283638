/*
 * Keeps the fragment's country-code display in step with its popup list. Showing the popup points
 * the arrow up and dismissing it points the arrow down. Picking an item writes the chosen integer
 * code to the visible label and to the fragment's countryCode field. The listener reaches the
 * fragment's private views and field only through the fragment's static accessors.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.R;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public final class CountryCodePopupListener implements PopupListHelper.PopupListener<Integer> {
    /**
     * Each method checks this first. When PatchProxy.isSupport reports a redirect, accessDispatch
     * runs in place of the method and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EPassportWaiMaiVerifyFragment fragment;

    public CountryCodePopupListener(EPassportWaiMaiVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d14de1b1ae4a37b0c2dfa92146be224", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d14de1b1ae4a37b0c2dfa92146be224");
        } else {
            EPassportWaiMaiVerifyFragment.getInternationalCodeArrow(this.fragment).setImageResource(R.drawable.epassport_ic_arrow_up);
        }
    }

    @Override
    public final void onItemSelected(PopupListAdapter.PopupListItem<Integer> popupListItem) {
        if (PatchProxy.isSupport(new Object[]{popupListItem}, this, changeQuickRedirect, false, "2d11a16417fa1bb3874b159604dfd43d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{popupListItem}, this, changeQuickRedirect, false, "2d11a16417fa1bb3874b159604dfd43d");
        } else if (popupListItem != null && popupListItem.extra != null) {
            // A null item or null extra is ignored, so the label and the stored code stay as they
            // were. Otherwise an extra of 44 shows as "+44" and countryCode becomes 44, which
            // keeps the label and the code later sent with SMS and login requests in agreement.
            EPassportWaiMaiVerifyFragment.getInternationalCodeText(this.fragment).setText(String.format(Locale.getDefault(), "+%d", popupListItem.extra));
            EPassportWaiMaiVerifyFragment.setCountryCode(this.fragment, popupListItem.extra.intValue());
        }
    }

    @Override
    public final void onDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa7faa6ea2df5fb42b54222ee8c41733", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa7faa6ea2df5fb42b54222ee8c41733");
        } else {
            EPassportWaiMaiVerifyFragment.getInternationalCodeArrow(this.fragment).setImageResource(R.drawable.epassport_ic_arrow_down);
        }
    }
}
