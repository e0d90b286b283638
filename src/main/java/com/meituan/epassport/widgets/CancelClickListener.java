/*
 * Adapts the cancel row of a PrettyBottomDialog to a View.OnClickListener. The listener keeps the
 * dialog it was built with, and each click passes that dialog and the clicked view to
 * PrettyBottomDialog.handleCancel, which closes the dialog only if it is showing.
 */
package com.meituan.epassport.widgets;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements View.OnClickListener {
    /**
     * Static redirect shared by all instances. When PatchProxy.isSupport accepts it for a method,
     * that method forwards its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final PrettyBottomDialog dialog;

    public CancelClickListener(PrettyBottomDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * PrettyBottomDialog.bindClickListeners calls this with the dialog itself. Without a redirect,
     * each call returns a new listener bound to that dialog.
     */
    public static View.OnClickListener of(PrettyBottomDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "57b082564533d0e7e2927433edaf4b24", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "57b082564533d0e7e2927433edaf4b24");
        }
        return new CancelClickListener(dialog);
    }

    private static View.OnClickListener create(PrettyBottomDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "6110cba578d6749ab3697a9cc35e4674", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "6110cba578d6749ab3697a9cc35e4674");
        }
        return new CancelClickListener(dialog);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e21e2d6564166510f4c06c149cee8702", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e21e2d6564166510f4c06c149cee8702");
            return;
        }
        // The listener holds no logic of its own, so the cancel behaviour is changed in
        // PrettyBottomDialog.handleCancel.
        PrettyBottomDialog.handleCancel(dialog, view);
    }

}
