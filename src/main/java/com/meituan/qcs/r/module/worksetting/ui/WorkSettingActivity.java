/*
 * Runs a driver work-settings screen whose setting rows are fragments declared in the layout, each
 * wrapped in a RelativeLayout container. A WorkSettingPresenter, created in initData, fetches a
 * WorkSettingInfo and reports back through the start, success, failure and end view callbacks. On
 * the end callback, configUiByInfo sorts every fragment into a show or hide SparseArray keyed by
 * the ITEM_ constants, hides the hidden ones in one transaction, hands the info to the shown ones,
 * and switches between the settings list and an empty view. When DispatchModeFragment reports a
 * switch between grab and assign mode, rows are hidden and replayed with staggered appear
 * animations. Leaving the screen stops rest reporting, sends a rest-off request and plays an end
 * prompt.
 */
package com.meituan.qcs.r.module.worksetting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.widgets.ViewAnimationUtils;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.report.WorkSettingReporter;
import com.meituan.qcs.r.module.worksetting.ui.fragment.AbsWorkSettingFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.autograb.AutoGrabFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.directorder.DirectOrderFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.dispatch.DispatchModeFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.distance.DistanceFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.grabreassign.GrabReassignFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.models.ModelLowOrderFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.orderscope.OrderScopeFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.reservations.ReservationOrderFragment;
import com.meituan.qcs.r.module.worksetting.ui.fragment.specialoffer.SpecialOfferFragment;
import com.meituan.qcs.r.driverrest.DriverRestController;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts both as the presenter's view and as the mode listener that initViews sets on the
 * dispatch-mode fragment, so mode switches made inside that fragment come back to onGrabToAssign
 * and onAssignToGrab here.
 */
public class WorkSettingActivity extends BaseActivity implements
        WorkSettingContract.WorkSettingView, DispatchModeFragment.DispatchModeListener {


    /**
     * Static field read by the PatchProxy.isSupport check at the top of every method; when that
     * check passes, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped (methods with a result return the dispatched value).
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The nine ITEM_ values are the keys of mShowFragmentList and mHideFragmentList;
     * configUiByInfo writes keys 1 to 8 as literals that match these constants and only uses
     * ITEM_GRAB_REASSIGN by name. SparseArray keeps its keys sorted, so fragments are visited in
     * this numeric order.
     */
    private static final int ITEM_MODE = 1;
    private static final int ITEM_DIRECT = 2;
    private static final int ITEM_SCOPE = 3;
    private static final int ITEM_RANGE = 4;
    private static final int ITEM_REVERSATION = 5;
    private static final int ITEM_LOW = 6;
    private static final int ITEM_AUTO_GRAB = 7;
    private static final int ITEM_SPECIAL_OFFER = 8;
    private static final int ITEM_GRAB_REASSIGN = 9;
    /**
     * Row containers; the user sees or loses a row through these visibilities, while the fragments
     * inside are hidden separately by hideFragment.
     */
    private RelativeLayout mDispatchRelativeLayout;
    private RelativeLayout mDirectOrderRelativeLayout;
    private RelativeLayout mScopeRelativeLayout;
    private RelativeLayout mDistanceRelativeLayout;
    private RelativeLayout mReservationRelativeLayout;
    private RelativeLayout mLowOrderRelativeLayout;
    private RelativeLayout mAutoGrabRelativeLayout;
    private RelativeLayout mSpecialOfferRelativeLayout;
    private RelativeLayout mGrabReassignRelativeLayout;


    /**
     * Filled in initViews by looking each fragment up by id in the content view, so every one of
     * them must be declared in worksetting_activity.
     */
    private DispatchModeFragment mModeFragment;
    private DirectOrderFragment mDirectFragment;
    private OrderScopeFragment mScopeFragment;
    private DistanceFragment mDistanceFragment;
    private ReservationOrderFragment mReservationFragment;
    private ModelLowOrderFragment mLowOrderFragment;
    private AutoGrabFragment mAutoGrabFragment;
    private SpecialOfferFragment mSpecialOfferFragment;
    private GrabReassignFragment mGrabReassignFragment;

    private LinearLayout mEmptyView;
    private View mScrollingView;

    /**
     * Per-load partition of the fragments: a put with a key already present replaces the value,
     * and nothing in this class removes entries.
     */
    private SparseArray<AbsWorkSettingFragment> mShowFragmentList;
    private SparseArray<AbsWorkSettingFragment> mHideFragmentList;
    private WorkSettingPresenter mPresenter;
    /**
     * Holds the id of the last view passed to onClick.
     */
    private int viewFlag;
    /**
     * Set only in constructWorkSettingInfo; it stays null when the fetch fails or returns null,
     * and configUiByInfo and updateEmptyView treat null as "every setting off".
     */
    private WorkSettingInfo mInfo;
    /**
     * Same value as the literal requestCode checked in onActivityResult.
     */
    private static final int CODE_REQ_SEARCH_LOCATION = 1;
    /**
     * Created on first use in showProgressDialog and reused afterwards.
     */
    @Nullable
    private QcsProgressBar mQcsProgressBar;

    /**
     * Resolved once in the constructor; when the locator returns null, playSound does nothing, so
     * the screen works without voice prompts.
     */
    @Nullable
    private IWorkSettingConfig mConfig;


    public WorkSettingActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e61ec4306a5c435985edcaa22ede3dd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e61ec4306a5c435985edcaa22ede3dd8");
            return;
        }
        // An initial capacity of 4 is only a starting size; the arrays grow to hold all nine keys.
        this.mShowFragmentList = new SparseArray(4);
        this.mHideFragmentList = new SparseArray(4);
        // Looked up before onCreate, so the config is available to the very first playSound call
        // from onStartFetchWorkSettingInfo.
        this.mConfig = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    /**
     * Does nothing when the fragment is null or not attached to an activity; the activity is
     * started from the fragment so the result comes back to that fragment with the given code.
     */
    public static void showForResult(Fragment fragment, int code) {
        if (PatchProxy.isSupport(new Object[]{fragment, Integer.valueOf(code)}, null, changeQuickRedirect, true, "e9e5e6ada5f51e7c222c624a15de3014", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, Integer.valueOf(code)}, null, changeQuickRedirect, true, "e9e5e6ada5f51e7c222c624a15de3014");
        } else if (fragment != null && fragment.getActivity() != null) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), WorkSettingActivity.class), code);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4c04f9a96a1ea39d32a92ed756b52e9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4c04f9a96a1ea39d32a92ed756b52e9f");
            return;
        }
        // Order matters: the content view must be set before initViews calls findViewById, and
        // initViews must finish before initData so the containers and fragments exist when the
        // presenter's callbacks reach configUiByInfo.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksetting_activity);
        WorkSettingReporter.getInstance().attach(this);
        initViews();
        initData();
        // Paired with stopReporting in backToMainPage and onDestroy.
        DriverRestController.getInstance().startReporting();

        // Slide-in for this screen with no exit animation for the previous one; finish plays the
        // matching slide-out.
        overridePendingTransition(R.anim.worksetting_slide_in_from_bottom, 0);
    }

    /**
     * Hides the base toolbar; the layout has its own back and complete buttons, handled in
     * onClick.
     */
    @Override
    public void initToolBar(ViewOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, false, "0b53529337a5b23be3ff27dcc1d59f1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, false, "0b53529337a5b23be3ff27dcc1d59f1d");
            return;
        }
        super.initToolBar(options);
        options.setVisible(false);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac890bca0f0566b0376451084a4ca45a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac890bca0f0566b0376451084a4ca45a");
            return;
        }
        mDispatchRelativeLayout = (RelativeLayout) findViewById(R.id.dispatch_relative_layout);
        mLowOrderRelativeLayout = (RelativeLayout) findViewById(R.id.auto_grab_relative_layout);
        mDistanceRelativeLayout = (RelativeLayout) findViewById(R.id.distance_relative_layout);
        mDirectOrderRelativeLayout = (RelativeLayout) findViewById(R.id.direct_order_relative_layout);
        mScopeRelativeLayout = (RelativeLayout) findViewById(R.id.scope_relative_layout);
        mReservationRelativeLayout = (RelativeLayout) findViewById(R.id.reservations_relative_layout);
        mLowOrderRelativeLayout = (RelativeLayout) findViewById(R.id.models_relative_layout);
        mAutoGrabRelativeLayout = (RelativeLayout) findViewById(R.id.auto_grab_relative_layout);
        mSpecialOfferRelativeLayout = (RelativeLayout) findViewById(R.id.special_offer_relative_layout);
        mGrabReassignRelativeLayout = (RelativeLayout) findViewById(R.id.grab_reassign_relative_layout);

        mModeFragment = (DispatchModeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mode_setting_fragment);
        mModeFragment.modeListener = this;
        mDirectFragment = (DirectOrderFragment) getSupportFragmentManager()
                .findFragmentById(R.id.direct_setting_fragment);
        mScopeFragment = (OrderScopeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.scope_setting_fragment);
        mDistanceFragment = (DistanceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.distance_setting_fragment);
        mReservationFragment = (ReservationOrderFragment) getSupportFragmentManager()
                .findFragmentById(R.id.reservations_setting_fragment);
        mLowOrderFragment = (ModelLowOrderFragment) getSupportFragmentManager()
                .findFragmentById(R.id.models_setting_fragment);
        mAutoGrabFragment = (AutoGrabFragment) getSupportFragmentManager()
                .findFragmentById(R.id.auto_grab_setting_fragment);
        mSpecialOfferFragment = (SpecialOfferFragment) getSupportFragmentManager()
                .findFragmentById(R.id.special_offer_setting_fragment);
        mGrabReassignFragment = (GrabReassignFragment) getSupportFragmentManager()
                .findFragmentById(R.id.grab_reassign_setting_fragment);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_view);
        mScrollingView = findViewById(R.id.scroll_view);
        // Only a compass flag of exactly 1 shows the banner; any other value hides it.
        if (DriverManagerImpl.getInstance().getDriver().getCompassFlag() == 1) {
            findViewById(R.id.tv_compass_banner).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_compass_banner).setVisibility(View.GONE);
        }
    }


    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60aa58e378796e72b480aa0262e86625", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60aa58e378796e72b480aa0262e86625");
            return;
        }
        // The activity is handed to the presenter both as constructor argument and as the bound
        // view; onDestroy unbinds it.
        mPresenter = new WorkSettingPresenter(this, new WorkSettingModelImpl());
        mPresenter.bindView(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b822c3276249dc82d32a1411eecebf4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b822c3276249dc82d32a1411eecebf4e");
            return;
        }
        super.onStart();
        // Runs on every start, including a return from a screen opened for result, not only on
        // first creation.
        WorkSettingReporter.getInstance().resetPageName(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88abdb01fd0f051a2cc77693befc248d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88abdb01fd0f051a2cc77693befc248d");
            return;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c8dc43adfea8dd824ab143990027a76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c8dc43adfea8dd824ab143990027a76");
            return;
        }
        super.onDestroy();
        // Also stops reporting here so a destroy that did not go through backToMainPage still ends
        // it; the presenter null check covers a destroy where initData did not assign it.
        DriverRestController.getInstance().stopReporting();
        if (mPresenter != null) {
            mPresenter.unbindView(this);
        }
    }

    /**
     * The complete and back buttons both lead to the same exit: result code 0
     * (Activity.RESULT_CANCELED) and backToMainPage. Any other id is only stored in viewFlag.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3d0c42783e0a09197fbd198984811996", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3d0c42783e0a09197fbd198984811996");
            return;
        }
        this.viewFlag = v.getId();
        if (this.viewFlag == R.id.btn_complete) {
            setResult(0);
            backToMainPage();
        } else if (this.viewFlag == R.id.worksetting_back) {
            setResult(0);
            backToMainPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "bd425d8456ed9d615c3608f8f68c7e3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "bd425d8456ed9d615c3608f8f68c7e3d");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK (-1) and non-null data is forwarded, and only to the
        // direct-order fragment; every other result is dropped after the super call.
        if (requestCode == 1 && resultCode == -1 && data != null) {
            this.mDirectFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does not call super, so back goes through backToMainPage like the buttons and the rest-off
     * request and end prompt are not skipped.
     */
    @Override

    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f46a90e2ff6eae9ed149d22408693cdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f46a90e2ff6eae9ed149d22408693cdf");
            return;
        }
        setResult(0);
        backToMainPage();
    }

    /**
     * Stops rest reporting, then subscribes to the rest-off request with ApiCallback.empty(), so
     * its outcome and any error are ignored and finish is not delayed waiting for the response.
     */
    private void backToMainPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6daa3814bc5be45dfcba1a303a38f19d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6daa3814bc5be45dfcba1a303a38f19d");
            return;
        }
        DriverRestController.getInstance().stopReporting();
        rx.Observable setRestObservable = DriverRestController.getInstance().setRestOff();
        setRestObservable.subscribe(ApiCallback.empty());
        finish();
    }


    /**
     * Every finish, whichever path leads to it, plays the end prompt and uses the
     * slide-out-to-bottom exit animation.
     */
    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "255a3802f74fcfa32a61464b613bd632", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "255a3802f74fcfa32a61464b613bd632");
            return;
        }
        super.finish();
        playSound(R.string.worksetting_end);

        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    /**
     * Builds a one-text sound session at the config's default voice level from the string resource
     * and hands it to the shared player; nothing plays when mConfig is null.
     */
    public void playSound(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, "896b8f19c3e06df0e94d0239f4c16c3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, "896b8f19c3e06df0e94d0239f4c16c3d");
        } else if (this.mConfig != null) {
            String msg = getString(resId);
            SoundSession session = new SoundSession.Builder().setType(this.mConfig.getDefaultVoiceLevel()).addText(2, msg).build();
            QcsSoundsPlayerHandler.getInstance().play(session);
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then plays the start prompt.
     */
    @Override
    public void onStartFetchWorkSettingInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c366e3fea3f805dc9eaef2a398de2a86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c366e3fea3f805dc9eaef2a398de2a86");
            return;
        }
        showProgressDialog();
        playSound(R.string.worksetting_start);
    }

    /**
     * A null info is treated as a failed fetch, so the user sees the failure toast and mInfo keeps
     * its earlier value.
     */
    @Override
    public void onWorkSettingFetchSuccess(WorkSettingInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "a4c81bf9682e0b1040a9d6bbf13be7fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "a4c81bf9682e0b1040a9d6bbf13be7fe");
        } else if (info == null) {
            onWorkSettingFetchFailed(null);
        } else {
            constructWorkSettingInfo(info);
        }
    }

    /**
     * Stores the info, logs a page view only when the grab/assign combine option is shown, and
     * publishes the dispatch type to the WorkSettingValueHolder singleton.
     */
    private void constructWorkSettingInfo(WorkSettingInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "258b86ad06250b806d6c9774059dd1e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "258b86ad06250b806d6c9774059dd1e7");
            return;
        }
        this.mInfo = info;
        if (this.mInfo != null && this.mInfo.grabAssignCombineShow) {
            WorkSettingReporter.getInstance().reportPageView();
        }
        WorkSettingValueHolder.getInstance().setValue(mInfo.dispatchType);
    }

    /**
     * The exception is not inspected; every failure shows the same toast, and mInfo is left as it
     * was, which is null on a first load.
     */
    @Override
    public void onWorkSettingFetchFailed(ApiException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "2d1060b4a951b4a56bc433ea84c68001", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "2d1060b4a951b4a56bc433ea84c68001");
        } else {
            ToastUtils2.showFailure(this, getString(R.string.worksetting_request_failed));
        }
    }

    /**
     * The layout is built here rather than in the success callback, so it is built from whatever
     * mInfo holds, including null after a failure.
     */
    @Override
    public void onEndFetchWorkSettingInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41aea015738ab8e5bb9f42fbfb707c08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41aea015738ab8e5bb9f42fbfb707c08");
            return;
        }
        dismissProgressDialog();
        configUiByInfo();
    }

    /**
     * Each flag sends its fragment to the show or hide list and sets its container; with mInfo
     * null every fragment goes to the hide list. Example: only supportChangeDispatchType true and
     * optionalDistance null puts key 1 in the show list and keys 2 to 8 in the hide list.
     */
    private void configUiByInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cddf060ab80fd31ff73d4ad71f602aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cddf060ab80fd31ff73d4ad71f602aa");
            return;
        }
        if (this.mInfo != null && this.mInfo.supportChangeDispatchType) {
            this.mShowFragmentList.put(1, this.mModeFragment);
            this.mDispatchRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            this.mHideFragmentList.put(1, this.mModeFragment);
            this.mDispatchRelativeLayout.setVisibility(View.GONE);
        }
        if (this.mInfo != null && this.mInfo.openDirectOrder) {
            this.mShowFragmentList.put(2, this.mDirectFragment);
            this.mDirectOrderRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            this.mHideFragmentList.put(2, this.mDirectFragment);
            this.mDirectOrderRelativeLayout.setVisibility(View.GONE);
        }
        if (this.mInfo != null && this.mInfo.trainOrderShow) {
            this.mShowFragmentList.put(3, this.mScopeFragment);
            this.mScopeRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            this.mHideFragmentList.put(3, this.mScopeFragment);
            this.mScopeRelativeLayout.setVisibility(View.GONE);
        }

        // The distance fragment only gets a list here; its container visibility depends on the
        // dispatch type and is decided in updateFragment.
        if (this.mInfo != null && this.mInfo.optionalDistance != null) {
            this.mShowFragmentList.put(4, this.mDistanceFragment);
        } else {
            this.mHideFragmentList.put(4, this.mDistanceFragment);
        }
        if (this.mInfo != null && this.mInfo.reservationOrderShow) {
            this.mShowFragmentList.put(5, this.mReservationFragment);
            this.mReservationRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            this.mHideFragmentList.put(5, this.mReservationFragment);
            this.mReservationRelativeLayout.setVisibility(View.GONE);
        }
        if (this.mInfo != null && this.mInfo.lowerListenOrderShow) {
            this.mShowFragmentList.put(6, this.mLowOrderFragment);
            this.mLowOrderRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            this.mHideFragmentList.put(6, this.mLowOrderFragment);
            this.mLowOrderRelativeLayout.setVisibility(View.GONE);
        }
        // The auto-grab container set here is overridden in updateFragment whenever the show list
        // is non-empty and mInfo is present, since that row also depends on the dispatch type.
        if (this.mInfo != null && this.mInfo.autoGrabOrderShow) {
            this.mShowFragmentList.put(7, this.mAutoGrabFragment);
            this.mAutoGrabRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            this.mHideFragmentList.put(7, this.mAutoGrabFragment);
            this.mAutoGrabRelativeLayout.setVisibility(View.GONE);
        }
        if (this.mInfo != null && this.mInfo.specialPriceOrderShow) {
            this.mShowFragmentList.put(8, this.mSpecialOfferFragment);
            this.mSpecialOfferRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            this.mHideFragmentList.put(8, this.mSpecialOfferFragment);
            this.mSpecialOfferRelativeLayout.setVisibility(View.GONE);
        }
        // The grab-reassign entry must be added before hideFragment and updateFragment read the
        // lists, and the empty-view check runs last so it sees the final row visibilities.
        updateGrabReassignFragment(mInfo);
        hideFragment();
        updateFragment();
        updateEmptyView();
    }

    /**
     * 抢派合并模式切换
     */
    private void updateGrabReassignFragment(WorkSettingInfo workSettingInfo) {
        if (PatchProxy.isSupport(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "6bec8c6b86cda072e0c80562984618a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "6bec8c6b86cda072e0c80562984618a7");
            return;
        }
        if (workSettingInfo != null && workSettingInfo.grabAssignCombineShow) {
            this.mShowFragmentList.put(ITEM_GRAB_REASSIGN, this.mGrabReassignFragment);
            mGrabReassignRelativeLayout.setVisibility(DispatchType.isAssignOrder(mInfo.dispatchType) ? View.VISIBLE : View.GONE);
        } else {
            this.mHideFragmentList.put(ITEM_GRAB_REASSIGN, this.mGrabReassignFragment);
            mGrabReassignRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty view when mInfo is null, or when no row flag is set and the distance row
     * would not show, that is when optionalDistance is null or the dispatch type is an assign
     * order.
     */
    private void updateEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a99a74b561e1039d8e9b397c847fb10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a99a74b561e1039d8e9b397c847fb10");
            return;
        }
        if (mInfo == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mScrollingView.setVisibility(View.GONE);
            return;
        }
        boolean b1 = mInfo.supportChangeDispatchType
                || mInfo.openDirectOrder
                || mInfo.trainOrderShow
                || mInfo.reservationOrderShow
                || mInfo.lowerListenOrderShow
                || mInfo.autoGrabOrderShow
                || mInfo.specialPriceOrderShow
                || this.mInfo.grabAssignCombineShow;
        boolean b2 = mInfo.optionalDistance != null && DispatchType.isAssignOrder(mInfo.dispatchType);
        boolean b3 = mInfo.optionalDistance == null;

        // Example: every flag false with optionalDistance set gives b1 false, b3 false, and b2
        // true only in assign mode; in grab mode the scroll view shows just the distance row, in
        // assign mode the empty view appears.
        if (b3 && !b1 || b2 && !b1) {
            mEmptyView.setVisibility(View.VISIBLE);
            mScrollingView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mScrollingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every listed fragment in a single transaction; commitAllowingStateLoss avoids an
     * exception if the fetch ends after the activity's state was saved, at the cost that this hide
     * may not be part of the restored state.
     */
    private void hideFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db16720f3f4e2a80330ca2995f310011", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db16720f3f4e2a80330ca2995f310011");
        } else if (!isListEmpty(this.mHideFragmentList)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < this.mHideFragmentList.size(); i++) {
                transaction.hide(this.mHideFragmentList.valueAt(i));
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Treats a null array and a zero-size array alike.
     */
    private boolean isListEmpty(SparseArray array) {
        if (PatchProxy.isSupport(new Object[]{array}, this, changeQuickRedirect, false, "915bde3efd53618b8f013c81fcdc1035", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{array}, this, changeQuickRedirect, false, "915bde3efd53618b8f013c81fcdc1035")).booleanValue();
        }
        return array == null || array.size() == 0;
    }

    /**
     * Does nothing unless at least one fragment is shown and mInfo is set; in that case the
     * distance and auto-grab containers keep the visibility set earlier.
     */
    private void updateFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e30cc5df8204c988db71653bbec9c2d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e30cc5df8204c988db71653bbec9c2d2");
        } else if (!isListEmpty(this.mShowFragmentList)) {
            if (mInfo != null) {
                // Distance and auto-grab rows appear only outside assign mode and only when their
                // own data is present; in assign mode both are gone whatever the flags say.
                if (!DispatchType.isAssignOrder(mInfo.dispatchType) && mInfo.optionalDistance != null) {
                    mDistanceRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    mDistanceRelativeLayout.setVisibility(View.GONE);
                }
                if (!DispatchType.isAssignOrder(mInfo.dispatchType) && mInfo.autoGrabOrderShow) {
                    mAutoGrabRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    mAutoGrabRelativeLayout.setVisibility(View.GONE);
                }
                // Only fragments in the show list receive the loaded info, in ascending key order;
                // hidden fragments get no onSettingLoaded call.
                for (int i = 0; i < this.mShowFragmentList.size(); i++) {
                    if (this.mShowFragmentList.valueAt(i) != null) {
                        this.mShowFragmentList.valueAt(i).onSettingLoaded(this.mInfo);
                    }
                }
            }
        }
    }

    /**
     * 抢单切换成派单的动画及切面逻辑
     */
    @Override
    public void onGrabToAssign(WorkSettingInfo workSettingInfo) {
        if (PatchProxy.isSupport(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "c3ed32f1102fc1ed39e01b9bced17de3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "c3ed32f1102fc1ed39e01b9bced17de3");
            return;
        }
        // The grab-reassign row is shown when the combine flag is set, without checking the
        // dispatch type, since this callback means assign mode was just chosen.
        boolean show = workSettingInfo != null && workSettingInfo.grabAssignCombineShow;
        mGrabReassignRelativeLayout.setVisibility(show ? View.VISIBLE : View.GONE);

        // Grab-only rows are hidden at once; the distance row is touched only when it could have
        // been visible, that is when optionalDistance is set.
        mScopeRelativeLayout.setVisibility(View.GONE);
        mDirectOrderRelativeLayout.setVisibility(View.GONE);
        if (workSettingInfo.optionalDistance != null) {
            mDistanceRelativeLayout.setVisibility(View.GONE);
        }
        mAutoGrabRelativeLayout.setVisibility(View.GONE);
        // Direct-order and scope rows are made visible again with staggered animation values, 0
        // then 150.
        executeAppearAnimation(mDirectOrderRelativeLayout, 0);
        executeAppearAnimation(mScopeRelativeLayout, 150);
    }

    /**
     * 派单切成抢单的动画及切面逻辑
     */
    @Override
    public void onAssignToGrab(WorkSettingInfo workSettingInfo) {
        if (PatchProxy.isSupport(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "b4d56015e9c710cb44b52c88716e2f22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "b4d56015e9c710cb44b52c88716e2f22");
            return;
        }
        // Leaving assign mode removes the grab-reassign row, then hides the four grab rows so
        // every one of them starts its appear animation from the hidden state.
        mGrabReassignRelativeLayout.setVisibility(View.GONE);

        mScopeRelativeLayout.setVisibility(View.GONE);
        mDirectOrderRelativeLayout.setVisibility(View.GONE);
        mAutoGrabRelativeLayout.setVisibility(View.GONE);
        // Rows reappear in order auto-grab, distance, direct-order, scope with values stepping by
        // 150: 0, 150, 300, 450 when a distance option exists, otherwise 0, 150, 300 with the
        // distance row left out.
        if (workSettingInfo.optionalDistance != null) {
            executeAppearAnimation(mAutoGrabRelativeLayout, 0);
            executeAppearAnimation(mDistanceRelativeLayout, 150);
            executeAppearAnimation(mDirectOrderRelativeLayout, 300);
            executeAppearAnimation(mScopeRelativeLayout, 450);
        } else {
            executeAppearAnimation(mAutoGrabRelativeLayout, 0);
            executeAppearAnimation(mDirectOrderRelativeLayout, 150);
            executeAppearAnimation(mScopeRelativeLayout, 300);
        }
    }

    /**
     * Visibility is set before the animation is prepared and started, so the row takes layout
     * space for the whole animation; the listener does nothing, so no step is chained after the
     * animation ends.
     */
    private void executeAppearAnimation(RelativeLayout relativeLayout, int animationDuration) {
        if (PatchProxy.isSupport(new Object[]{relativeLayout, Integer.valueOf(animationDuration)}, this, changeQuickRedirect, false, "04c64d7cd732a12026426dd961711fb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{relativeLayout, Integer.valueOf(animationDuration)}, this, changeQuickRedirect, false, "04c64d7cd732a12026426dd961711fb3");
            return;
        }
        relativeLayout.setVisibility(View.VISIBLE);
        ViewAnimationUtils.prepareAppearAnimation(relativeLayout);
        ViewAnimationUtils.startAppearAnimation(relativeLayout, animationDuration, new ViewPropertyAnimatorListener() {

            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        });
    }

    /**
     * Skipped while finishing; an already-showing dialog is dismissed first, and the dialog is
     * created once as non-cancelable so the user cannot dismiss it during the fetch.
     */
    private void showProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3394f62de7efe8423de60843c32833e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3394f62de7efe8423de60843c32833e");
            return;
        }
        if (!isHostActivityFinishing()) {
            dismissProgressDialog();
            if (this.mQcsProgressBar == null) {
                this.mQcsProgressBar = new QcsProgressBar(this);
                this.mQcsProgressBar.setCancelable(false);
            }
            this.mQcsProgressBar.showMessage(getString(R.string.worksetting_fetch_setting_process_info));
        }
    }

    /**
     * Dismisses only when the activity is not finishing and the dialog exists and is showing, so
     * extra calls do nothing.
     */
    private void dismissProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e601f479fb250d093956cb239527bac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e601f479fb250d093956cb239527bac5");
            return;
        }
        if (!isHostActivityFinishing() && this.mQcsProgressBar != null && this.mQcsProgressBar.isShowing()) {
            this.mQcsProgressBar.dismiss();
        }
    }

    /**
     * Used by both dialog methods to avoid touching the dialog once the activity is finishing.
     */
    private boolean isHostActivityFinishing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fde3c06e4ca0058b6cac504d10fdb331", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fde3c06e4ca0058b6cac504d10fdb331")).booleanValue();
        }
        return isFinishing();
    }

    /**
     * Left empty; the presenter is created and bound in initData instead of being injected through
     * this method.
     */
    @Override
    public void setPresenter(Presenter presenter) {

    }
}
