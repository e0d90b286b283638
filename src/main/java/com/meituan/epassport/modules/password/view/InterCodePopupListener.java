/*
 * Reacts to the international-code popup list of a VerifySmsFragment. It turns the fragment's
 * arrow icon as the list opens and closes, and writes the chosen code into the fragment's code
 * label. Each callback reads the fragment's views through static accessors at call time, so those
 * views must be bound before the popup fires any event.
 */
package com.meituan.epassport.modules.password.view;

import android.text.TextUtils;

import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InterCodePopupListener implements PopupListHelper.PopupListener {

    /**
     * Robust hot-patch hook shared by all three callbacks: a reported patch takes the call instead
     * of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VerifySmsFragment fragment;

    public InterCodePopupListener(final VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3aeed58a14ffe3f1fe9c2e207c029351", 4611686018427387904L)) {
            // Rotates 180 degrees relative to the current angle. onDismiss adds another 180, so
            // one open-and-close cycle turns the arrow a full 360 and it ends where it started.
            VerifySmsFragment.getInterCodeArrow(this.fragment).animate().rotationBy(180.0f).start();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3aeed58a14ffe3f1fe9c2e207c029351");
        }
    }

    @Override
    public final void onItemSelected(PopupListAdapter.PopupListItem popupListItem) {
        if (!PatchProxy.isSupport(new Object[]{popupListItem}, this, changeQuickRedirect, false, "6b58b7a6ab851f7e29a6813cbfcfed11", 4611686018427387904L)) {
            // A null item, or an item with an empty name, leaves the label unchanged.
            if (popupListItem == null || TextUtils.isEmpty(popupListItem.name)) {
                return;
            }
            // The full display name is reduced by PhoneInterCodes.stripInterCodeLabel before it is
            // shown. The fragment later drops the first character of this label when it sends the
            // code.
            VerifySmsFragment.getInterCodeText(this.fragment).setText(PhoneInterCodes.stripInterCodeLabel(popupListItem.name));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{popupListItem}, this, changeQuickRedirect, false, "6b58b7a6ab851f7e29a6813cbfcfed11");
    }

    @Override
    public final void onDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9675c10ab98dfcda171b3d0f30c4a547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9675c10ab98dfcda171b3d0f30c4a547");
        } else {
            VerifySmsFragment.getInterCodeArrow(this.fragment).animate().rotationBy(180.0f).start();
        }
    }
}
