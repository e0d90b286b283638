/*
 * Wraps the forgot-password row of a PrettyBottomDialog as a click listener. Each click hands the
 * stored dialog and the clicked view to PrettyBottomDialog.handleForgetAccountAndPassword. That
 * handler does nothing if no FragmentActivity is found. It only closes the dialog when the host
 * callback claims the action, and otherwise starts the SDK's forgot-account-and-password flow and
 * then closes it.
 */
package com.meituan.epassport.widgets;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForgetAccountAndPasswordClickListener implements View.OnClickListener {
    /**
     * Static redirect checked before each method body. A supported redirect makes the method
     * forward to PatchProxy.accessDispatch instead of running the local code.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final PrettyBottomDialog dialog;

    public ForgetAccountAndPasswordClickListener(PrettyBottomDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * bindClickListeners passes the dialog itself, so the dialog and this listener refer to each
     * other for as long as the view keeps the listener.
     */
    public static View.OnClickListener of(PrettyBottomDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "30a329a8c7f8bbe91e5d443a8ac10bf6", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "30a329a8c7f8bbe91e5d443a8ac10bf6");
        }
        return new ForgetAccountAndPasswordClickListener(dialog);
    }

    private static View.OnClickListener create(PrettyBottomDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "676e00d0c768325f2c1ee5a14c0a53d7", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "676e00d0c768325f2c1ee5a14c0a53d7");
        }
        return new ForgetAccountAndPasswordClickListener(dialog);
    }

    @Override
    public final void onClick(View view) {
        // When the click is redirected, the handler below is not called, so the dialog closes only
        // if the redirected code closes it.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "b240d69b8d342088eff398bfc6eaa27b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "b240d69b8d342088eff398bfc6eaa27b");
            return;
        }
        PrettyBottomDialog.handleForgetAccountAndPassword(dialog, view);
    }

}
