/*
 * Click listener that forwards a tap on a PermissionTextView's shown icon, together with the
 * widget it was built for, to the static PermissionTextView.handleIconClick.
 * PermissionTextView.init obtains it from create; like the other methods here, create first offers
 * the call to PatchProxy and returns the patched result when a patch supports it.
 */
package com.meituan.epassport.widgets.edittext;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordToggleListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Widget fixed at construction and passed to handleIconClick on every click.
     */
    private final PermissionTextView textView;

    public PasswordToggleListener(PermissionTextView textView) {
        this.textView = textView;
    }

    public static View.OnClickListener create(PermissionTextView textView) {
        Object[] args = {textView};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5c298c86cca4c9d92ab8aaaf4dc4b733", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "5c298c86cca4c9d92ab8aaaf4dc4b733");
        }

        return new PasswordToggleListener(textView);
    }

    /**
     * Builds the same listener as create, but under its own patch key.
     */
    private static View.OnClickListener createInternal(PermissionTextView textView) {
        Object[] args = {textView};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "51e50eb40865acb63897220f5ae6ca97", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "51e50eb40865acb63897220f5ae6ca97");
        }
        return new PasswordToggleListener(textView);
    }

    @Override
    public final void onClick(View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b0689eb1e7b1cfb2b44cfa4b4dedb8b6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b0689eb1e7b1cfb2b44cfa4b4dedb8b6");
            // Returning here lets a patched handler replace the default forwarding rather than run
            // before it.
            return;
        }
        PermissionTextView.handleIconClick(textView, v);
    }

}
