/*
 * Customizes the bioassay fragment: no guide view is supplied, action start is left to the parent,
 * and progress is shown through one lazily built QcsProgressBar kept in a field and later handed
 * to DialogUtils to dismiss.
 */
package com.meituan.qcs.rider.module.face.mt;

import android.view.View;

import com.meituan.banma.bioassay.bean.ActionBean;
import com.meituan.banma.bioassay.ui.AbsGuideView;
import com.meituan.banma.bioassay.ui.BioassayFragment;
import com.meituan.qcs.module.toolkit.DialogUtils;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyBioassayFragment extends BioassayFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private QcsProgressBar progressBar;

    /**
     * Returns null, so this fragment supplies no guide view of its own.
     */
    @Override
    public final AbsGuideView inflateGuideView(View rootView) {
        return null;
    }

    @Override
    public final void onActionStart(ActionBean action) {
        Object[] objArr = {action};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c0251898c4fe047e1f03eee05b406c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c0251898c4fe047e1f03eee05b406c2");
            return;
        }
        super.onActionStart(action);
    }

    /**
     * The message is forwarded to showProgressDialog2 with cancelable set to false.
     */
    @Override
    public final void showProgressDialogMessage(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99a3f5f9619fea53672d47c61fd92afc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99a3f5f9619fea53672d47c61fd92afc");
            return;
        }
        showProgressDialog2(message, false);
    }

    @Override
    public final void showProgressDialog2(String msg, Boolean cancelable) {
        Object[] objArr = {msg, cancelable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c09c27ecd9b5a88d90f7700e51567242", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c09c27ecd9b5a88d90f7700e51567242");
            return;
        }
        // The bar is built only once, and only while the fragment has an activity; cancelable is
        // applied just at creation, so later calls cannot change it. With no activity and no bar
        // yet, nothing is shown.
        if (progressBar == null && getActivity() != null) {
            progressBar = new QcsProgressBar(getActivity());
            progressBar.setCancelable(cancelable);
        }
        // Skipping a bar that is already showing keeps repeated calls from showing it twice; the
        // text is always the face_loading string, whatever msg holds.
        if (progressBar != null && !progressBar.isShowing()) {
            progressBar.showMessage(getString(R.string.face_loading));
        }
    }

    @Override
    public final void dismissProgressDialog2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ba653db632380320a3da30e9d5f6d3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ba653db632380320a3da30e9d5f6d3b");
            return;
        }
        // Dismisses the bar held in the field, which stays set afterwards, so a later show call
        // reuses the same bar.
        DialogUtils.dismissDialog(progressBar);
    }
}
