/*
 * Adds, refreshes and removes one tagged evaluation fragment for an order, hosted either inside a
 * parent fragment's child fragment manager or in an activity's support fragment manager. Each show
 * call looks up the fragment by its fixed tag, creates one from the order if none exists, and then
 * either adds it to the given container or rebinds the new order to the copy already added. Remove
 * calls find the same tag and drop the fragment. The tag is the only state linking a show call to
 * a later remove.
 */
package com.meituan.qcs.r.module.evaluation.impl;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.evaluation.api.EvaluationView;
import com.meituan.qcs.r.module.evaluation.ui.EvaluationFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless apart from the static redirect field, so one instance can serve any number of hosts.
 */
public class IEvaluationImpl implements EvaluationView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "IEvaluationImpl";
    /**
     * Shared by all four methods; a fragment added under any other tag is invisible to both lookup
     * and removal.
     */
    private static final String FRAGMENT_TAG = "fragment_evaluation";

    @Override
    public final void showEvaluationView(Fragment parentFragment, int containerViewId, OrderInfo orderInfo, @Nullable EvaluationCallback callback) {
        // When PatchProxy.isSupport reports a redirect, the call is handed to accessDispatch and
        // the rest of the body is skipped.
        if (PatchProxy.isSupport(new Object[]{parentFragment, containerViewId, orderInfo, callback}, this, changeQuickRedirect, false, "14fb48a7404d2f1eda72363209d12947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parentFragment, containerViewId, orderInfo, callback}, this, changeQuickRedirect, false, "14fb48a7404d2f1eda72363209d12947");
            return;
        }
        // A detached parent has no usable child fragment manager, so the call is only logged and
        // dropped.
        if (parentFragment == null || !parentFragment.isAdded()) {
            Logger.error(TAG, "showEvaluationView: parentFragment is null or is not added");
            return;
        }
        // Reusing the tagged instance keeps repeated calls from stacking duplicate evaluation
        // fragments in the container.
        EvaluationFragment fragment = (EvaluationFragment) parentFragment.getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = EvaluationFragment.newInstance(orderInfo);
        }
        // Committing with state loss allowed lets this run after the host has saved its state,
        // where a plain commit would throw; the added fragment may then be lost if the host is
        // restored.
        if (!fragment.isAdded()) {
            parentFragment.getChildFragmentManager()
                    .beginTransaction()
                    .add(containerViewId, fragment, FRAGMENT_TAG)
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else {
            // An already added fragment keeps its view, so the new order is pushed in instead of
            // recreating it.
            fragment.bindOrderInfo(orderInfo);
            Logger.trace(TAG, "showEvaluationView: fragment isAdded");
        }
        // Set on every path, so a second show call replaces the earlier callback, and a null
        // callback clears it.
        fragment.listener = callback;
    }

    @Override
    public final void showEvaluationView(FragmentActivity parentActivity, int containerViewId, OrderInfo orderInfo, @Nullable EvaluationCallback callback) {
        if (PatchProxy.isSupport(new Object[]{parentActivity, containerViewId, orderInfo, callback}, this, changeQuickRedirect, false, "02590964c9623529ee1a51d5281bdf99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parentActivity, containerViewId, orderInfo, callback}, this, changeQuickRedirect, false, "02590964c9623529ee1a51d5281bdf99");
            return;
        }
        // Same lookup-or-create flow as the fragment overload, but against the activity's manager
        // and with no host check.
        EvaluationFragment fragment = (EvaluationFragment) parentActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = EvaluationFragment.newInstance(orderInfo);
        }
        if (!fragment.isAdded()) {
            parentActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(containerViewId, fragment, FRAGMENT_TAG)
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else {
            fragment.bindOrderInfo(orderInfo);
            Logger.trace(TAG, "showEvaluationView: fragment isAdded");
        }
        fragment.listener = callback;
    }

    @Override
    public final void removeEvaluationView(Fragment parentFragment) {
        if (PatchProxy.isSupport(new Object[]{parentFragment}, this, changeQuickRedirect, false, "81a7ce46ffafdc58186e5f68717aec75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parentFragment}, this, changeQuickRedirect, false, "81a7ce46ffafdc58186e5f68717aec75");
            return;
        }
        // The log text mentions only null, but a parent that is not added also ends here.
        if (parentFragment == null || !parentFragment.isAdded()) {
            Logger.error(TAG, "removeEvaluationView: parentFragment == null");
            return;
        }
        // When nothing carries the tag the call does nothing apart from a trace log, so removing
        // twice does no harm.
        EvaluationFragment fragment = (EvaluationFragment) parentFragment.getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            parentFragment.getChildFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        } else {
            Logger.trace(TAG, "removeEvaluationView: cannot find fragment");
        }
    }

    @Override
    public final void removeEvaluationView(FragmentActivity parentActivity) {
        if (PatchProxy.isSupport(new Object[]{parentActivity}, this, changeQuickRedirect, false, "e43fef11735d341a13ccd2546e33d4a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parentActivity}, this, changeQuickRedirect, false, "e43fef11735d341a13ccd2546e33d4a0");
            return;
        }
        // Searches only the activity's own manager, so a fragment shown through the
        // parent-fragment overload is not found here.
        EvaluationFragment fragment = (EvaluationFragment) parentActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            // The remove commit also allows state loss, like the other transactions.
            parentActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else {
            Logger.trace(TAG, "removeEvaluationView: cannot find fragment");
        }
    }
}
