/*
 * Shows and hides one indeterminate progress dialog, found through the fragment tag "progress".
 * showProgress reuses a DialogFragment already under that tag or creates one, and adds it only if
 * it is not yet added. dismissProgress looks up the same tag and dismisses the dialog found there.
 * Both static helpers return at once on a null manager, and both commit with the state-loss
 * variants. A show and its dismiss should use the same FragmentManager, because the lookup is per
 * manager.
 */
package com.sankuai.android.share;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Passed to PatchProxy by each method here; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When PatchProxy reports support for this call, its dispatched result is returned and the
        // default dialog below is not built.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e23afcaa0ebc658c2bda8258f8c4a818", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e23afcaa0ebc658c2bda8258f8c4a818");
        } else {
            // getTheme lets a style set on the fragment through setStyle apply to the dialog.
            ProgressDialog progressDialog = new ProgressDialog(getActivity(), getTheme());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("加载中...");
            return progressDialog;
        }
    }

    public static void showProgress(FragmentManager fragmentManager) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager}, null, changeQuickRedirect, true, "9dfa9ee7b03e8198a5496edca15d8dd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager}, null, changeQuickRedirect, true, "9dfa9ee7b03e8198a5496edca15d8dd0");
            return;
        }
        if (fragmentManager == null) {
            return;
        }
        Fragment currentFragment = fragmentManager.findFragmentByTag("progress");
        // Only a DialogFragment found under the tag is kept; any other fragment there is replaced
        // by a new instance.
        if (currentFragment == null || !(currentFragment instanceof DialogFragment)) {
            currentFragment = new ProgressDialogFragment();
        }
        // Skipping the add when the dialog is already added makes repeat calls no-ops, so two
        // shows followed by one dismiss close it.
        if (!currentFragment.isAdded()) {
            // State-loss commit lets this run after onSaveInstanceState without throwing; the add
            // can then be lost if the state is restored. Executed at once so a quick
            // dismissProgress finds the fragment under the tag.
            fragmentManager.beginTransaction().add(currentFragment, "progress").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public static void dismissProgress(FragmentManager fragmentManager) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager}, null, changeQuickRedirect, true, "565efa80892fe61d2140aed28423fbec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager}, null, changeQuickRedirect, true, "565efa80892fe61d2140aed28423fbec");
            return;
        }
        if (fragmentManager == null) {
            return;
        }
        Fragment currentFragment = fragmentManager.findFragmentByTag("progress");
        // A fragment under the tag that is not added is left alone.
        if (currentFragment != null && currentFragment instanceof DialogFragment && currentFragment.isAdded()) {
            ((DialogFragment) currentFragment).dismissAllowingStateLoss();
        }
    }

}
