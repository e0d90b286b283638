/*
 * Opens a screen that asks a presenter for a URL and shows a web fragment loaded with it. On
 * failure it shows the title bar and a retry view, and a retry asks the presenter again. onCreate
 * builds the presenter over a remote source and attaches this view, and onDestroy detaches it and
 * dismisses any progress bar. The web fragment is created once per activity instance and added
 * under a fixed tag. While it is added, back presses and activity results go to it. Most methods
 * start with a PatchProxy check; when it reports support, the call is dispatched there and the
 * method returns without running its body.
 */
package com.meituan.qcs.module.homepage.oil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.LoadFailedView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OilCzbActivity extends BaseActivity
        implements LoadFailedView.RetryCallback, OilContract.OilPathView {

    private static final String TAG = "OilCzbActivity";

    /**
     * Shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first showProgressDialog call creates it; that instance is reused after that.
     */
    private QcsProgressBar mProgressBar;

    private View mTitleBar;

    private LoadFailedView mRetryLoadingViewControl;

    /**
     * Built from the URL of the first successful load; while it is non-null, later URLs do not
     * replace it.
     */
    private OilCzbWebFragment mOilCzbWebFragment;

    /**
     * Set in onCreate and can be replaced through setPresenter; retryReload and onDestroy check it
     * for null.
     */
    private OilContract.OilPathPresenter mPresenter;

    interface FragmentTags {
        /**
         * The same tag is used to add the fragment and to look it up in isOilFragmentExist, so
         * both must keep using this constant.
         */
        String fragmentTag = "fragment_oil_czb";
    }

    public static void show(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "898dbf8ba359fe77863151fb24fdc563", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "898dbf8ba359fe77863151fb24fdc563");
            return;
        }

        Intent intent = new Intent(context, OilCzbActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK because there is no task to join, and Android throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4c5ba0b622b16a0b90337b171598b36a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4c5ba0b622b16a0b90337b171598b36a");
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oilczb);
        // Views are looked up before the presenter exists, so a callback from the presenter finds
        // the title bar and retry view already set.
        initElements();
        mPresenter = new OilPathPresenterImpl(new OilPathRemoteSource(), this);
        // onDestroy pairs this attach with onDetachView.
        mPresenter.onAttachView(this);
    }

    private void initElements() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b31aae23436e97230f26b727e35995e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b31aae23436e97230f26b727e35995e");
            return;
        }

        mTitleBar = findViewById(R.id.toolbar);
        // The activity is passed as both arguments; it implements LoadFailedView.RetryCallback,
        // whose retryReload asks the presenter to load the path again.
        mRetryLoadingViewControl = new LoadFailedView(this, this);
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f122f72a34351f6bbccea41aac208909", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f122f72a34351f6bbccea41aac208909");
            return;
        }

        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachView(this);
        }
        // Dismisses a progress bar that is still showing so it does not outlive the activity.
        hideProgressDialog();
    }

    @Override
    public void onOilPathSuccess(String url) {

        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "f0cd30ae5af2e6893ac5c8395c6a819e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "f0cd30ae5af2e6893ac5c8395c6a819e");
            return;
        }

        // Success hides the title bar and the failure stub before the fragment goes in;
        // onOilPathFailure undoes both.
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
        if (mRetryLoadingViewControl != null) {
            mRetryLoadingViewControl.hideStub();
        }
        addOilCzbWebFragment(url);

    }

    @Override
    public void initToolBar(ViewOptions toolBarOptions) {

        if (PatchProxy.isSupport(new Object[]{toolBarOptions}, this, changeQuickRedirect, false, "d0723d4fa2f8d2e30b3f718ab9df17fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{toolBarOptions}, this, changeQuickRedirect, false, "d0723d4fa2f8d2e30b3f718ab9df17fc");
            return;
        }

        super.initToolBar(toolBarOptions);
        // These are set after super.initToolBar, so the base defaults cannot overwrite them.
        toolBarOptions.visible = true;
        toolBarOptions.marginStart = R.string.czb_oil_default_title;
    }

    @Override
    public void onOilPathFailure() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8d13b324a29cd7e0a70d71cdf192f86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8d13b324a29cd7e0a70d71cdf192f86");
            return;
        }

        // Mirrors onOilPathSuccess: the title bar comes back, and the retry stub is shown in place
        // of the web content.
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.VISIBLE);
        }
        if (mRetryLoadingViewControl != null) {
            mRetryLoadingViewControl.showStub();
            mRetryLoadingViewControl.updateVisibility(false);
        }
    }

    @Override
    public void showProgressDialog() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab48dbd8e4d26b497d1ae444284dd7d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab48dbd8e4d26b497d1ae444284dd7d2");
            return;
        }

        // Showing a dialog on a finishing or destroyed activity fails, so the call does nothing in
        // that case.
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        // Created lazily, and made non-cancelable so the user cannot dismiss it while loading.
        if (mProgressBar == null) {
            mProgressBar = new QcsProgressBar(this);
            mProgressBar.setCancelable(false);
        }
        // Showing can still throw; the error is only logged, so loading goes on without a spinner.
        try {
            mProgressBar.showMessage(getString(R.string.loading_message));
        } catch (Exception e) {
            Logger.error(TAG, "show progressbar failed: " + e.getMessage());
        }
    }

    @Override
    public void hideProgressDialog() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c84e2723fa61e6f03d223992c12ad6a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c84e2723fa61e6f03d223992c12ad6a4");
            return;
        }

        // The isShowing check lets onDestroy call this even if the bar was never created or
        // already dismissed.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // A presenter that is not an OilContract.OilPathPresenter makes this cast throw
        // ClassCastException.
        this.mPresenter = (OilContract.OilPathPresenter) presenter;
    }

    @Override
    public void retryReload() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82857fd0f25325a000f3c01e46abe832", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82857fd0f25325a000f3c01e46abe832");
            return;
        }

        if (mPresenter != null) {
            mPresenter.loadOilPath();
        }
    }

    private void addOilCzbWebFragment(String url) {

        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "818398e0948411696f10cc879d49efb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "818398e0948411696f10cc879d49efb6");
            return;
        }

        // Creates the fragment only on the first call, so this null check fails only if
        // newInstance returned null.
        initCzbWenFragmentIfNecessary(url);
        if (null == mOilCzbWebFragment) {
            Logger.error(TAG, "addOilCzbWebFragment,mOilCzbWebFragment is null");
            return;
        }

        // If a fragment is already registered under the tag, for example one the fragment manager
        // restored, it is left in place and only a trace is logged.
        if (!mOilCzbWebFragment.isAdded()) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentTags.fragmentTag);
            if (fragment == null) {
                // commitAllowingStateLoss keeps a load result that arrives after
                // onSaveInstanceState from throwing IllegalStateException, but the transaction can
                // then be lost when state is restored.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_stub, mOilCzbWebFragment, FragmentTags.fragmentTag)
                        .commitAllowingStateLoss();
            } else {
                Logger.trace(TAG, "ReCreate AccountStatusWebFragment");
            }

        }
    }

    private void initCzbWenFragmentIfNecessary(String url) {

        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "92aa5517d479066978cecb0a7f389ac7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "92aa5517d479066978cecb0a7f389ac7");
            return;
        }

        // The first URL wins; for example, a second success with a different URL keeps the
        // fragment built from the first.
        if (null == mOilCzbWebFragment) {
            mOilCzbWebFragment = OilCzbWebFragment.newInstance(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "194c4a6f3ef5c091baf98eb508935915", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "194c4a6f3ef5c091baf98eb508935915");
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the fragment is actually added, so none reach it before
        // the first successful load.
        if (isOilFragmentExist()) {
            mOilCzbWebFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean isOilFragmentExist() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71d88343b7d10cd05c6df65bc386ddfe", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71d88343b7d10cd05c6df65bc386ddfe");
        }

        // All three must hold: the field is set, the fragment is added, and the manager knows it
        // by the tag.
        return mOilCzbWebFragment != null && mOilCzbWebFragment.isAdded()
                && getSupportFragmentManager().findFragmentByTag(FragmentTags.fragmentTag) != null;
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "becfef321f0fd75d16fe59314f0a1411", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "becfef321f0fd75d16fe59314f0a1411");
            return;
        }

        // the web fragment handles back navigation while it is shown
        if (isOilFragmentExist()) {
            mOilCzbWebFragment.handleBackPressed();
        } else {
            // Without the fragment, for example after a failed load, back acts as the default and
            // closes the activity.
            super.onBackPressed();
        }

    }

    @Override
    public boolean canHookContext() {
        // Reports false to the base activity for this screen.
        return false;
    }

}
