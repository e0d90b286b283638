/*
 * Base dialog container that implements the loading part of PostView and carries an optional
 * ChangeListener for view data of type U. onCreate picks the no-frame style with the theme held by
 * ThemeHolder. onActivityCreated removes the title and then sets the window background, layout and
 * soft input mode. Loading state goes through errorHandler from BaseDialogFragment, and the
 * listener is dropped in onDestroy.
 */
package com.meituan.epassport.core.basis;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.meituan.epassport.base.BaseDialogFragment;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 基础dialog容器
 */
public abstract class SimpleDialogFragment<T, U> extends BaseDialogFragment implements PostView<T> {

    /**
     * Patch hook consulted before the body of the lifecycle and loading methods here; a reported
     * redirect replaces the body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect8;
    /**
     * Code firing this must check for null, since it stays unset until setListener is called and
     * is null again after onDestroy.
     */
    public ChangeListener<U> listener;

    public interface ChangeListener<U> {
        void onChanged(U viewData);
    }

    public final void setListener(ChangeListener<U> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect8, false, "2d158f156e67bdac01bb7c200e70ea52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect8, false, "2d158f156e67bdac01bb7c200e70ea52");
            return;
        }
        super.onCreate(savedInstanceState);
        // The style follows whatever theme ThemeHolder holds at the moment the dialog is created.
        int theme = ThemeHolder.theme.o;
        setStyle(DialogFragment.STYLE_NO_FRAME, theme);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect8, false, "f7b701b670cad445e8ae66f53fdffb87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect8, false, "f7b701b670cad445e8ae66f53fdffb87");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect8, false, "5ad2a8db0d3b4ff8c33b28e604bfb1e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect8, false, "5ad2a8db0d3b4ff8c33b28e604bfb1e8");
            return;
        }
        // The title feature must be requested before super.onActivityCreated, where the dialog's
        // content view is set; requesting a window feature after that throws.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        super.onActivityCreated(savedInstanceState);
        // Styling is applied after super, once content is attached; if the dialog or its window is
        // null, this step is skipped entirely.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(-1, -1);
            getDialog().getWindow().setSoftInputMode(48);
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect8, false, "cb7490a1fd2a3d008b3aa68be766493d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect8, false, "cb7490a1fd2a3d008b3aa68be766493d");
        } else {
            // Loading is shown through the inherited errorHandler rather than through a view of
            // this class.
            errorHandler.setLoadingShown(true);
        }
    }

    @Override
    public void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect8, false, "30d69152a10cd11b9a6b531d3a3cd606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect8, false, "30d69152a10cd11b9a6b531d3a3cd606");
        } else {
            errorHandler.setLoadingShown(false);
        }
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        // Child fragment manager, so fragments shown through it belong to this dialog and are
        // destroyed along with it.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect8, false, "7a7375fc7af4331bd8884d2629a4c520", 4611686018427387904L) ? (FragmentManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect8, false, "7a7375fc7af4331bd8884d2629a4c520") : getChildFragmentManager();
    }

    @Override
    public void addControllerView(View controllerView) {

    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect8, false, "d7a15bacddf12330d794809a078e8768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect8, false, "d7a15bacddf12330d794809a078e8768");
            return;
        }

        super.onStop();
        // If the dialog is still showing at stop, its decor view is set back to visible; any
        // exception from the window lookup is swallowed so that onStop itself cannot fail.
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect8, false, "dcd55f0052c64f936e09f5cfdd5df21f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect8, false, "dcd55f0052c64f936e09f5cfdd5df21f");
        } else {
            super.onDestroy();
            // Dropping the listener lets the object it points to be collected even while this
            // fragment instance is still referenced.
            listener = null;
        }
    }
}
