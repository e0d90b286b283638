/*
 * Runs a voice feature for one order. The order id comes from the fragment arguments, and onCreate
 * builds a VoicePresenter for it, attaches this fragment as its view and starts it. Every
 * onResume, and every grant or cancel in the record-audio dialog, calls refreshData: it loads the
 * voice if the presenter reports nothing is loaded yet, and otherwise plays it. showContent opens
 * that dialog through PermissionHelper, and RecordPermissionCallback links its result back to
 * refreshData. onDestroy releases and detaches the presenter; with an empty order id no presenter
 * exists, so the steps that use it do nothing.
 */
package com.meituan.qcs.r.module.xvoice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.module.toolkit.PermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class XVoiceFragment extends BaseFragment implements XVoiceContract.View2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when the fragment has no arguments; newInstance(null) leaves it "" because getString
     * with a default replaces a null value.
     */
    @Nullable
    private String orderId;
    /**
     * Created only in onCreate and only for a non-empty order id, so every use checks it for null.
     */
    @Nullable
    private XVoiceContract.Presenter presenter;
    private static final String TAG = "XVoiceFragment";
    private static final String PARAMS_ORDER_ID = "params_order_id";

    /**
     * isLoaded picks the branch, so the first refresh loads and later ones play; before onCreate
     * the presenter is null and nothing happens.
     */
    private void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aac2c68cf5247855a518ef625f8625ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aac2c68cf5247855a518ef625f8625ff");
        } else if (this.presenter != null) {
            if (!this.presenter.isLoaded()) {
                this.presenter.loadVoice(this.orderId);
            } else {
                this.presenter.play();
            }
        }
    }

    /**
     * Called by RecordPermissionCallback to run refreshData on the fragment it holds.
     */
    public static void refreshView(XVoiceFragment xVoiceFragment) {
        xVoiceFragment.refreshData();
    }

    /**
     * The id is stored with putSerializable and read back in onCreate with getString, which works
     * because a String is both; the literal key matches PARAMS_ORDER_ID.
     */
    public static XVoiceFragment newInstance(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, null, changeQuickRedirect, true, "65f0bfe7a59539f454af6e8c53b614e1", 4611686018427387904L)) {
            return (XVoiceFragment) PatchProxy.accessDispatch(new Object[]{orderId}, null, changeQuickRedirect, true, "65f0bfe7a59539f454af6e8c53b614e1");
        }
        XVoiceFragment xVoiceFragment = new XVoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_order_id", orderId);
        xVoiceFragment.setArguments(bundle);
        return xVoiceFragment;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e93a3408dde34c42aeb3074702069082", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e93a3408dde34c42aeb3074702069082");
            return;
        }
        // onAttachView runs before start below, so the presenter is already bound to this view
        // when start runs.
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.orderId = getArguments().getString(PARAMS_ORDER_ID, "");
        }
        // TextUtils.isEmpty treats null and "" alike, so missing arguments and an empty id both
        // skip creating the presenter.
        if (!TextUtils.isEmpty(this.orderId)) {
            this.presenter = new VoicePresenter(this, this.orderId);
            this.presenter.onAttachView(this);
            this.presenter.start();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "396c6252ff95c131d42087609a3ee03c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "396c6252ff95c131d42087609a3ee03c");
            return;
        }
        super.onResume();
        // Runs after super.onResume on every resume, so coming back to the fragment either tries
        // loading again or plays again.
        refreshData();
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e3f43fd4963a5423b4cf852865395a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e3f43fd4963a5423b4cf852865395a2");
            return;
        }
        super.onDestroy();
        // release is called before onDetachView, so the view is still attached while the presenter
        // frees its resources.
        if (this.presenter != null) {
            this.presenter.release();
            this.presenter.onDetachView(this);
        }
    }

    @Override // com.meituan.qcs.r.module.xvoice.XVoiceContract.View2
    public final void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e55d471086b9c67f262fa00e91eda5b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e55d471086b9c67f262fa00e91eda5b3");
            return;
        }
        // getActivity can return null once the fragment is detached; the check further down skips
        // the dialog in that case and while the activity is finishing.
        FragmentActivity activity = getActivity();
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "c0dfe6d38fa5fc3588a2225545a4457f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "c0dfe6d38fa5fc3588a2225545a4457f");
            return;
        }
        RecordPermissionCallback permissionCallback = new RecordPermissionCallback(this);
        if (PatchProxy.isSupport(new Object[]{activity, permissionCallback}, null, VoicePermissionHelper.changeQuickRedirect, true, "60d75aff248c44ed16519a3be701956f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, permissionCallback}, null, VoicePermissionHelper.changeQuickRedirect, true, "60d75aff248c44ed16519a3be701956f");
        } else if (activity != null && !activity.isFinishing()) {
            // Asks PermissionHelper for RECORD_AUDIO, using hint, title, confirm and cancel texts
            // from resources; the callback receives the outcome.
            new PermissionHelper(activity, "android.permission.RECORD_AUDIO").showDialogWithCallback(activity.getString(R.string.xvoice_setting_record_permission_hint), activity.getString(R.string.xvoice_setting_title), activity.getString(R.string.xvoice_setting_ok), activity.getString(R.string.xvoice_setting_cancel), permissionCallback);
        }
    }

    /**
     * Makes the same dialog request as the body of showContent, but takes the activity as a
     * parameter.
     */
    private void showRecordPermissionDialog(FragmentActivity fragmentActivity) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity}, this, changeQuickRedirect, false, "c0dfe6d38fa5fc3588a2225545a4457f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity}, this, changeQuickRedirect, false, "c0dfe6d38fa5fc3588a2225545a4457f");
            return;
        }
        RecordPermissionCallback permissionCallback = new RecordPermissionCallback(this);
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, permissionCallback}, null, VoicePermissionHelper.changeQuickRedirect, true, "60d75aff248c44ed16519a3be701956f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, permissionCallback}, null, VoicePermissionHelper.changeQuickRedirect, true, "60d75aff248c44ed16519a3be701956f");
        } else if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            new PermissionHelper(fragmentActivity, "android.permission.RECORD_AUDIO").showDialogWithCallback(fragmentActivity.getString(R.string.xvoice_setting_record_permission_hint), fragmentActivity.getString(R.string.xvoice_setting_title), fragmentActivity.getString(R.string.xvoice_setting_ok), fragmentActivity.getString(R.string.xvoice_setting_cancel), permissionCallback);
        }
    }

    /**
     * Left empty; the presenter is built and kept in onCreate instead of being passed in here.
     */
    @Override
    public void setPresenter(com.meituan.qcs.rider.module.base.Presenter basePresenter) {
    }

    // Refreshes the voice state once the record permission dialog is granted or cancelled.
    public static final class RecordPermissionCallback implements PermissionHelper.PermissionCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Strong reference to the fragment; a new callback is created for each dialog request.
         */
        public final XVoiceFragment fragment;

        public RecordPermissionCallback(XVoiceFragment fragment) {
            this.fragment = fragment;
        }

        @Override // com.meituan.qcs.module.toolkit.PermissionHelper.PermissionCallback
        public final void onGranted() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af58be29509a56d9305072177fee4422", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af58be29509a56d9305072177fee4422");
            } else {
                XVoiceFragment.refreshView(this.fragment);
            }
        }

        /**
         * A denial starts nothing, so the presenter neither loads nor plays until the next
         * onResume.
         */
        @Override // com.meituan.qcs.module.toolkit.PermissionHelper.PermissionCallback
        public final void onDenied() {
        }

        @Override // com.meituan.qcs.module.toolkit.PermissionHelper.PermissionCallback
        public final void onCancelled() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ddebea9a27cee03d36cf256a733aada", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ddebea9a27cee03d36cf256a733aada");
            } else {
                XVoiceFragment.refreshView(this.fragment);
            }
        }
    }
}
