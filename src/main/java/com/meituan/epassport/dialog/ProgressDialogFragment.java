/*
 * Shows a non-cancelable, indeterminate loading dialog as a DialogFragment and drives it from an
 * RxJava Boolean stream. onCreateDialog builds a ProgressDialog with a blue-tinted spinner.
 * showProgressWhen adds such a fragment under the tag "progress" on true, and dismisses the
 * DialogFragment under that tag on false. The tag is the only state kept between emissions.
 */
package com.meituan.epassport.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;
import rx.Observable;
import rx.functions.Action1;

@Deprecated
public class ProgressDialogFragment extends BaseDialogFragment {
    /**
     * At the top of each method, when PatchProxy.isSupport reports true, the method returns what
     * PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeRedirect, false, "236aec633ccb3962bff70922c98d3a3d", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeRedirect, false, "236aec633ccb3962bff70922c98d3a3d");
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), getTheme());
        progressDialog.setIndeterminate(true);
        // With both cancel paths shut, the dialog leaves only when code dismisses it, such as the
        // false branch of showProgressWhen.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.epassport_dialog_loading));
        // 修改progressbar的颜色
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        // This drawable is taken from a separate ProgressBar and handed to the dialog, so the
        // filter reaches the spinner shown.
        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        // MULTIPLY scales each pixel by blue, so red and green drop to zero while alpha is kept.
        indeterminateDrawable.setColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY);
        progressDialog.setIndeterminateDrawable(indeterminateDrawable);
        return progressDialog;
    }

    /**
     * 根据 loading 发出的值显示或隐藏加载框
     */
    public static Subscription showProgressWhen(final FragmentManager fm, Observable<Boolean> loading) {
        if (PatchProxy.isSupport(new Object[]{fm, loading}, null, changeRedirect, true, "9d2e25e2fa0d74ccd6d7b52e7046e24f", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{fm, loading}, null, changeRedirect, true, "9d2e25e2fa0d74ccd6d7b52e7046e24f");
        }
        // The caller must unsubscribe the returned Subscription. Each emission touches the
        // FragmentManager on whatever thread the Observable delivers on.
        return loading.subscribe(new Action1<Boolean>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void call(Boolean b) {
                if (PatchProxy.isSupport(new Object[]{b}, this, changeRedirect, false, "f70966d2ec8220ac847b9b464e1ce2ec", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{b}, this, changeRedirect, false, "f70966d2ec8220ac847b9b464e1ce2ec");
                    return;
                }
                Fragment fragment = fm.findFragmentByTag("progress");
                if (b) {
                    // If a DialogFragment is already under the tag, it is reused, so a repeated
                    // true shows no second dialog.
                    DialogFragment progressFragment = (fragment instanceof DialogFragment) ? (DialogFragment) fragment : new ProgressDialogFragment();
                    if (!progressFragment.isAdded()) {
                        // Committed allowing state loss, like the hide branch's dismissAllowingStateLoss,
                        // and executed at once so a quick false finds the fragment under the tag.
                        fm.beginTransaction().add(progressFragment, "progress").commitAllowingStateLoss();
                        fm.executePendingTransactions();
                    }
                } else {
                    // A false with nothing shown under the tag does nothing.
                    if (fragment instanceof DialogFragment && fragment.isAdded()) {
                        ((DialogFragment) fragment).dismissAllowingStateLoss();
                    }
                }
            }
        });
    }
}
