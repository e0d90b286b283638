/*
 * Reshapes a dialog window once the activity exists. It requests no title before the superclass
 * attaches content, then makes the window transparent and stretches it over the whole screen.
 * Subclasses report a typed result through the listener, which setListener installs. They toggle
 * loading through the errorHandler inherited from the base class. The lifecycle and loading
 * methods first let PatchProxy run a replacement body and return early when it does.
 */
package com.meituan.epassport.libcore.modules.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.epassport.base.BaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Full-screen, untitled dialog fragment with a result listener and loading indicator toggles.
 */
public class CommonDialogFragment<U> extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the result of type U; an implementation is passed to setListener.
     */
    public interface Callback2<U> {
        void accept(U value);
    }

    /**
     * Null until setListener runs, so code calling accept must allow for a missing listener.
     */
    protected Callback2<U> listener;

    public final void setListener(Callback2<U> listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, CommonDialogFragment.changeQuickRedirect, false, "9e7267d585988aebe8b1421719869360", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, CommonDialogFragment.changeQuickRedirect, false, "9e7267d585988aebe8b1421719869360");
            return;
        }
        // The no-title feature must be requested before the dialog gets its content view, which
        // the superclass call below sets, so this step cannot move after it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        // Applied after the superclass call: a transparent background plus MATCH_PARENT on both
        // axes makes the dialog cover the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Keep the layout unchanged when the soft keyboard appears.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, CommonDialogFragment.changeQuickRedirect, false, "48d9a87a67726dd1eb84ac7d90c30340", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, CommonDialogFragment.changeQuickRedirect, false, "48d9a87a67726dd1eb84ac7d90c30340");
            return;
        }
        // Does nothing while the inherited errorHandler is null; hideLoading keeps the same guard.
        if (this.errorHandler != null) {
            this.errorHandler.setLoadingShown(true);
        }
    }

    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, CommonDialogFragment.changeQuickRedirect, false, "801ed386b5fc366aa889ee8a9701070b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, CommonDialogFragment.changeQuickRedirect, false, "801ed386b5fc366aa889ee8a9701070b");
            return;
        }
        if (this.errorHandler != null) {
            this.errorHandler.setLoadingShown(false);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, CommonDialogFragment.changeQuickRedirect, false, "4b0d30e80069be6f5eaca6d7fc6a312f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, CommonDialogFragment.changeQuickRedirect, false, "4b0d30e80069be6f5eaca6d7fc6a312f");
            return;
        }
        super.onStop();
        // When the dialog is still showing after super.onStop, its decor view is set back to
        // VISIBLE; any exception here, such as from a null window, is swallowed so onStop still
        // returns normally.
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
