/*
 * Shows a full-width Android dialog pinned to the bottom of the screen with three actions: forgot
 * account, forgot account and password, and cancel. onCreate inflates the layout, looks up the
 * three TextViews, attaches one listener object per row, and anchors the window. Each listener
 * calls a static handle method with this dialog. The two forgot handlers resolve a
 * FragmentActivity from the clicked view, let the optional Callback2 claim the action, and
 * otherwise start the matching EPassportSDK flow before closing. Every method but setCallback
 * first checks the static patchRedirect and forwards to PatchProxy when it applies.
 */
package com.meituan.epassport.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrettyBottomDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These three views stay null until onCreate runs bindViews, so the listeners are only
     * attached once the dialog has been created.
     */
    private TextView forgetAccountView;

    private TextView forgetPasswordView;

    private TextView cancelView;

    /**
     * Read at click time, not when the dialog is created, so it can be set or replaced while the
     * dialog is showing. Null means the SDK flows always run.
     */
    public Callback2 callback;

    public PrettyBottomDialog(@NonNull Context context) {
        super(context);
        // Nothing follows the check in this constructor, so a redirect can only add work after the
        // base Dialog has been built.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1f1f3713429fd5aede3e54efa88bdb8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1f1f3713429fd5aede3e54efa88bdb8f");
            return;
        }
    }

    public PrettyBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        if (PatchProxy.isSupport(new Object[]{context, themeResId}, this, patchRedirect, false, "a2867365f29bbe0b2fbe8f3bb9c29c69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, themeResId}, this, patchRedirect, false, "a2867365f29bbe0b2fbe8f3bb9c29c69");
            return;
        }
    }

    public PrettyBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // The boolean goes into the argument array as byte 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{context, cancelable ? (byte) 1 : (byte) 0, cancelListener}, this, patchRedirect, false, "09cd53f633b16f82880ee5689f3e76be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, cancelable ? (byte) 1 : (byte) 0, cancelListener}, this, patchRedirect, false, "09cd53f633b16f82880ee5689f3e76be");
            return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "7e14a2ac8e5c60e4481f08254e873e31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "7e14a2ac8e5c60e4481f08254e873e31");
            return;
        }
        super.onCreate(savedInstanceState);
        // With a null parent, the root's own layout_ attributes are ignored. The window size set
        // in setupWindow controls the sheet's width and height instead.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.epassport_pretty_bottom_dialog, null);
        setContentView(rootView);
        bindViews(rootView);
        // Runs after setContentView. The window then spans the full width, is as tall as its
        // content, and sits at the bottom edge.
        setupWindow();
    }

    /**
     * This method has no redirect check. Passing null makes both forgot actions start the SDK
     * flows again.
     */
    public final void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    private void bindViews(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, patchRedirect, false, "0bf886a6ef5f5e1368eb8e26d9eb790e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, patchRedirect, false, "0bf886a6ef5f5e1368eb8e26d9eb790e");
            return;
        }
        // If the layout lacks one of these ids, the field stays null and bindClickListeners throws
        // a NullPointerException.
        forgetAccountView = (TextView) rootView.findViewById(R.id.pretty_forget_account);
        forgetPasswordView = (TextView) rootView.findViewById(R.id.pretty_forget_password);
        cancelView = (TextView) rootView.findViewById(R.id.pretty_cancel);
        // Must run after all three fields are assigned, because it dereferences each of them.
        bindClickListeners();
    }

    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4ea1f961978987bd4f13db3d61fc82a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4ea1f961978987bd4f13db3d61fc82a4");
            return;
        }
        // Each listener keeps a reference to this dialog and passes it to the matching static
        // handle method on every click.
        forgetAccountView.setOnClickListener(ForgetAccountClickListener.of(this));
        forgetPasswordView.setOnClickListener(ForgetAccountAndPasswordClickListener.of(this));
        cancelView.setOnClickListener(CancelClickListener.of(this));
    }

    private void onForgetAccountClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a51e262565831de37f22ba1e75e4c6a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a51e262565831de37f22ba1e75e4c6a5");
            return;
        }
        // Follows the same steps as handleForgetAccount, using this instance. When no
        // FragmentActivity is found, the method returns without closing the dialog.
        final FragmentActivity activity = ViewUtils.getActivity(view);
        if (activity == null) {
            return;
        }
        // For example, a callback returning true only closes the dialog. A null callback, or one
        // returning false, leads to v2ForgetAccount(activity) and then the close.
        if (callback != null && callback.canForgetAccount()) {
            dismiss2();
            return;
        }
        EPassportSDK.getInstance().v2ForgetAccount(activity);
        CallbackRegistry.getInstance().getLoginCallback();
        this.dismiss2();
    }

    private void onForgetAccountAndPasswordClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5fa8026564969b1d295a3a703adc281a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5fa8026564969b1d295a3a703adc281a");
            return;
        }
        final FragmentActivity activity = ViewUtils.getActivity(view);
        if (activity == null) {
            return;
        }
        // The same rule applies here with canForgetAccountAndPassword: true skips
        // v2ForgetAccountAndPassword and only closes the dialog.
        if (callback != null && callback.canForgetAccountAndPassword()) {
            dismiss2();
            return;
        }
        EPassportSDK.getInstance().v2ForgetAccountAndPassword(activity);
        CallbackRegistry.getInstance().getLoginCallback();
        this.dismiss2();
    }

    private void onCancelClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "0dff95e6771a3175e819825b84d26714", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "0dff95e6771a3175e819825b84d26714");
            return;
        }
        // Closing goes through dismiss2, so it has no effect if the dialog is already hidden.
        this.dismiss2();
    }


    private void setupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1db95de5ae69da98476fb7b756770ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1db95de5ae69da98476fb7b756770ad8");
            return;
        }
        // getWindow can return null. In that case the theme's default position and size remain.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A MATCH_PARENT width and WRAP_CONTENT height give a sheet as wide as the screen and
            // as tall as its rows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public final void show2() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ba92f81b5b33b31caedc4c0a5f9aa57c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ba92f81b5b33b31caedc4c0a5f9aa57c");
            return;
        }
        // Thanks to the isShowing guard, a second call while the dialog is visible does nothing.
        if (!isShowing()) {
            show();
        }
    }

    public final void dismiss2() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e6d5b2d96281b24c27502bfc37e373d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e6d5b2d96281b24c27502bfc37e373d");
            return;
        }
        // Every handler closes the dialog through here, so a repeated click, or a cancel after a
        // close, does not call dismiss again.
        if (isShowing()) {
            dismiss();
        }
    }

    // Entry points used by the click listener classes.
    public static void handleForgetAccount(PrettyBottomDialog dialog, View view) {
        // The dialog argument takes the place of this in the redirect check. A null dialog reaches
        // dialog.callback and throws only when an activity was found.
        if (PatchProxy.isSupport(new Object[]{view}, dialog, patchRedirect, false, "a51e262565831de37f22ba1e75e4c6a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, dialog, patchRedirect, false, "a51e262565831de37f22ba1e75e4c6a5");
            return;
        }
        FragmentActivity activity = ViewUtils.getActivity(view);
        // When no activity is found, nothing happens and the dialog stays open.
        if (activity != null) {
            Callback2 callback = dialog.callback;
            if (callback != null && callback.canForgetAccount()) {
                dialog.dismiss2();
                return;
            }
            // The SDK flow is started before the close, while the activity resolved from the
            // clicked view is at hand.
            EPassportSDK.getInstance().v2ForgetAccount(activity);
            CallbackRegistry.getInstance().getLoginCallback();
            dialog.dismiss2();
        }
    }

    public static void handleForgetAccountAndPassword(PrettyBottomDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, dialog, patchRedirect, false, "5fa8026564969b1d295a3a703adc281a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, dialog, patchRedirect, false, "5fa8026564969b1d295a3a703adc281a");
            return;
        }
        FragmentActivity activity = ViewUtils.getActivity(view);
        if (activity != null) {
            Callback2 callback = dialog.callback;
            if (callback != null && callback.canForgetAccountAndPassword()) {
                dialog.dismiss2();
                return;
            }
            // As in handleForgetAccount: the flow starts only when no callback claimed the action,
            // and the dialog closes afterwards either way.
            EPassportSDK.getInstance().v2ForgetAccountAndPassword(activity);
            CallbackRegistry.getInstance().getLoginCallback();
            dialog.dismiss2();
        }
    }

    public static void handleCancel(PrettyBottomDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, dialog, patchRedirect, false, "0dff95e6771a3175e819825b84d26714", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, dialog, patchRedirect, false, "0dff95e6771a3175e819825b84d26714");
            return;
        }
        // The view is used only in the redirect arguments. A cancel always closes the dialog
        // through dismiss2.
        dialog.dismiss2();
    }

    // Returning true means the host handled the action; the dialog then only closes.
    public interface Callback2 {
        /**
         * Asked on each forget-account click that finds an activity. True skips v2ForgetAccount.
         */
        boolean canForgetAccount();

        /**
         * Asked on each forgot-password click that finds an activity. True skips
         * v2ForgetAccountAndPassword.
         */
        boolean canForgetAccountAndPassword();
    }

}
