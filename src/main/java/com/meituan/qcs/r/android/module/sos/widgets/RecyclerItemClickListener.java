/*
 * Handles a tap on a contact row: it dismisses the owning EmergencyContactDialog, then, if a
 * callback is set, hands that callback the contact at the tapped position in the dialog's contacts
 * list.
 */
package com.meituan.qcs.r.android.module.sos.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecyclerItemClickListener implements ItemClickHelper.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EmergencyContactDialog dialog;

    public RecyclerItemClickListener(EmergencyContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int i, View view) {
        // When PatchProxy reports support, accessDispatch handles the tap, and neither the dismiss
        // nor the callback runs.
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(i), view}, this, changeQuickRedirect, false, "0995b1532361e89cfc46d713c2b8b1a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(i), view}, this, changeQuickRedirect, false, "0995b1532361e89cfc46d713c2b8b1a5");
        } else {
            this.dialog.dismiss();
            if (this.dialog.itemClickCallback != null) {
                // i is the tapped row's position, so tapping the third row passes contacts.get(2).
                this.dialog.itemClickCallback.onItemClick(this.dialog.contacts.get(i));
            }
        }
    }
}
