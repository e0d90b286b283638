/*
 * Runs the settings screen. The constructor looks up services through ServiceLocator, and onCreate
 * then inflates the layout, attaches the statistics reporter, builds the navigation and day/night
 * helper objects and attaches a SettingsPresenterImpl. onClick branches on the view id. Most
 * branches open a web page through IWebViewService, passing a value from ISettingHookConfig.
 * Logout goes through a confirm dialog and then the presenter, which answers through
 * onLogoutSuccess or onLogoutFailure. The presenter also toggles the red dot, the blacklist row
 * and the anomaly container through the show and hide callbacks.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.setting.ISettingHookConfig;
import com.meituan.qcs.r.android.module.setting.about.AboutActivity;
import com.meituan.qcs.r.android.module.setting.utils.AccountStatusUtils;
import com.meituan.qcs.r.android.module.settings.R;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.detection.api.DetectionRouter;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as both the click listener and the SettingsView that the presenter drives. Fields are
 * filled in the constructor and in initView and are only read afterwards.
 */
public class SettingsActivity extends BaseActivity
        implements View.OnClickListener, SettingsContract.SettingsView {
    /**
     * Patch redirect read by each PatchProxy guard in this class. setPresenter is the only method
     * here without such a guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "SettingsActivity";

    private IWebViewService webViewActivityService;

    private ISettingHookConfig mSettingEnv;

    private TextView mBlacklistTv;

    private TextView mSettingRedDotTv;

    private View mAnomalyBtnContainer;

    private TextView mAboutItemTv;

    private DayNightModePicker mSetDayNightView;

    private NavigationSettingView mSetNaviView;

    private ILoginRouter mLoginRouter;

    private SettingsContract.SettingsPresenter mPresenter;

    private SettingPageStatistics mReporter;

    @Nullable
    private DetectionRouter mDetectionRouter;

    public SettingsActivity() {
        // When PatchProxy reports a patch for this constructor, the patched code runs instead and
        // the assignments below are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c770a93a0c2168c9cd25cd8434a4767e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c770a93a0c2168c9cd25cd8434a4767e");
            return;
        }
        // These lookups happen at construction, before onCreate. The click and logout paths treat
        // the results as possibly null and test them before each use.
        mLoginRouter = ServiceLocator.getDefaultService(ILoginRouter.class);
        webViewActivityService = ServiceLocator.getDefaultService(IWebViewService.class);
        mSettingEnv = ServiceLocator.getDefaultService(ISettingHookConfig.class);
        mReporter = new SettingPageStatistics();
        // This router is resolved by the name "DetectionRouterImpl" rather than by default lookup.
        // The field is nullable, and the anomaly-detection click only logs an error when it is
        // null.
        mDetectionRouter = ServiceLocator.getService(DetectionRouter.class,
                                                     "DetectionRouterImpl");
    }

    public static void show(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, changeQuickRedirect, true, "c189f5db1778e0b57d811f6d7627fc15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {context}, null, changeQuickRedirect, true, "c189f5db1778e0b57d811f6d7627fc15");
            return;
        }
        // Starts this screen from the given Context with an Intent that carries no extras.
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * 初始化系统配置页面
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] {savedInstanceState}, this, changeQuickRedirect, false, "1066986a8e7fb4a23b0c1edaade7c91c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {savedInstanceState}, this, changeQuickRedirect, false, "1066986a8e7fb4a23b0c1edaade7c91c");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls depend on it.
        setContentView(R.layout.setting_activity_settings);
        // The reporter is attached before initView hands the same instance to the navigation and
        // day/night helpers.
        mReporter.attach(this);
        initView();
        // setPresenter assigns mPresenter, so it must run before onAttachView is called on it.
        // Attaching last means the presenter's show and hide callbacks find the views that
        // initView has already bound.
        setPresenter(new SettingsPresenterImpl(this));
        mPresenter.onAttachView(this);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d83a09eeb4f4bce0f4864a73cec13dea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d83a09eeb4f4bce0f4864a73cec13dea");
            return;
        }
        mBlacklistTv = (TextView) findViewById(R.id.tv_my_blacklist);
        mSettingRedDotTv = (TextView) findViewById(R.id.tv_red_dot);
        // Kept as a plain View because the anomaly callbacks only toggle its visibility.
        mAnomalyBtnContainer = findViewById(R.id.fl_anomaly_detection);

        // 目的地导航
        View setNavigationContainer = findViewById(R.id.fl_default_navigation);
        View setNavigationLayout = findViewById(R.id.ll_default_open_nav);
        // The helper receives the container, the inner layout and the reporter. The tv_navigation
        // click later calls showNavigationDialog on it.
        mSetNaviView = new NavigationSettingView(setNavigationContainer,
                                                 setNavigationLayout,
                                                 mReporter);

        // 应用界面颜色
        TextView dayNightModeTv = (TextView) findViewById(R.id.tv_day_night_mode_des);
        // The tv_day_night_mode click calls showDialog on this picker without a null check, so
        // initView must have run before any click.
        mSetDayNightView = new DayNightModePicker(dayNightModeTv, mReporter);

        mAboutItemTv = (TextView) findViewById(R.id.tv_about);
        // Without an ISettingHookConfig, the about row keeps whatever text the layout gives it.
        if (mSettingEnv != null) {
            mAboutItemTv.setText(mSettingEnv.getVersionName());
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ced0c24e084b513d0ff33ecf4b2ca7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ced0c24e084b513d0ff33ecf4b2ca7c");
            return;
        }
        super.onStart();
        // Runs on every start, including returns from pages opened here, so the reporter's page
        // name is set again each time this screen comes to the front.
        mReporter.resetPageName(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d37dc023572a33535b3de192e1d228d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d37dc023572a33535b3de192e1d228d");
            return;
        }
        // The reporter and presenter are detached before super.onDestroy. mPresenter is used
        // without a check, which relies on onCreate having set it.
        mReporter.detach();
        mPresenter.onDetachView(this);
        super.onDestroy();
    }

    @Override
    public void initToolBar(ViewOptions viewOptions) {
        if (PatchProxy.isSupport(new Object[] {viewOptions}, this, changeQuickRedirect, false, "c332fbaa9585727e0cdd54e1e21ac1e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {viewOptions}, this, changeQuickRedirect, false, "c332fbaa9585727e0cdd54e1e21ac1e9");
            return;
        }
        // The base options are applied first. Then the toolbar is made visible, with
        // R.string.setting_title passed to setMarginStart.
        super.initToolBar(viewOptions);
        viewOptions.setVisible(true)
                   .setMarginStart(R.string.setting_title);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, "52b8868eb42b38bb458d71389a6a224f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, "52b8868eb42b38bb458d71389a6a224f");
            return;
        }
        // An id that matches none of the branches below is ignored.
        int viewId = view.getId();
        if (viewId == R.id.tv_profile) {
            boolean canOpenWebActivity = true;
            // A disallowed account blocks the page. For example, an allowed account with both
            // services present opens the web view with getChannel, but a disallowed account, or a
            // missing service, ends in the same trace log.
            if (!AccountStatusUtils.isAccountAllowed(this)) {
                canOpenWebActivity = false;
            }
            if (canOpenWebActivity && (webViewActivityService != null && mSettingEnv != null)) {
                webViewActivityService.openWebView(this, mSettingEnv.getChannel());
            } else {
                Logger.trace(TAG, "WebViewActivityService is null.");
            }
        } else if (viewId == R.id.tv_account_safe) {
            // Like the other web-page branches, this one needs both the service and the config to
            // be non-null. Each branch passes a different ISettingHookConfig getter; here it is
            // getDeviceId.
            if (webViewActivityService != null && mSettingEnv != null) {
                webViewActivityService.openWebView(this, mSettingEnv.getDeviceId());
            } else {
                Logger.error(TAG, "WebViewActivityService or mSettingEnv is null.");
            }
        } else if (viewId == R.id.tv_anomaly_detection) {
            // The click is reported before the router check, so it is counted even when
            // mDetectionRouter is null.
            mReporter.reportSimpleClick();
            if (mDetectionRouter != null) {
                mDetectionRouter.launchFrom(this);
            } else {
                Logger.error(TAG, "DetectionRouter is null");
            }
        } else if (viewId == R.id.tv_navigation) {
            // The dialog is requested only when the helper exists, but reportBackClick below runs
            // in either case.
            if (mSetNaviView != null) {
                mSetNaviView.showNavigationDialog(this);
            }
            mReporter.reportBackClick();
        } else if (viewId == R.id.tv_day_night_mode) {
            mSetDayNightView.showDialog();
        } else if (viewId == R.id.tv_contact) {
            if (webViewActivityService != null && mSettingEnv != null) {
                // Passes getServerHost. A missing service or config only logs an error and opens
                // nothing.
                webViewActivityService.openWebView(this, mSettingEnv.getServerHost());
            } else {
                Logger.error(TAG, "WebViewActivityService or mSettingEnv is null.");
            }
        } else if (viewId == R.id.tv_about) {
            // Opens AboutActivity directly, with no service lookup involved.
            AboutActivity.show(this);
        } else if (viewId == R.id.tv_logout) {
            showLogoutDialog();
        } else if (viewId == R.id.tv_my_blacklist) {
            // reportPageExit is recorded before the service check, so it is recorded whether or
            // not the page opens.
            mReporter.reportPageExit();
            if (webViewActivityService != null && mSettingEnv != null) {
                webViewActivityService.openWebView(this, mSettingEnv.getAppName());
            } else {
                Logger.error(TAG, "WebViewActivityService or mSettingEnv is null.");
            }
        } else if (viewId == R.id.tv_sos_contact) {
            if (webViewActivityService != null && mSettingEnv != null) {
                // Passes getBuildType, under the same null rule as the other web-page branches.
                webViewActivityService.openWebView(this, mSettingEnv.getBuildType());
            } else {
                Logger.error(TAG, "WebViewActivityService or mSettingEnv is null.");
            }
        }
    }

    private void showLogoutDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d98322a274f77654a7a2344f12518b70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d98322a274f77654a7a2344f12518b70");
            return;
        }
        // The prompt text goes into a detail view used as the dialog content. Only a positive
        // listener is attached, built by LogoutDialogListener.create(this).
        QcsDialogTextDetailView view = new QcsDialogTextDetailView(this);
        view.setContentDetail(R.string.setting_logout_prompt);
        new QcsDialog.Builder(this, R.string.setting_logout_title)
                .setContentView(view)
                .setConfirmText(R.string.setting_confirm)
                .setCancelText(R.string.setting_cancel)
                // DialogInterface.OnClickListener
                .setPositiveListener(LogoutDialogListener.create(this))
                .build()
                .show();
    }

    public void onLogoutDialogClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[] {dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, "6af054a43de46ff2ec074cce40192815", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, "6af054a43de46ff2ec074cce40192815");
            return;
        }
        // Logout starts only for the positive button with an attached presenter. Any other button,
        // or a null presenter, skips straight to dismiss.
        if (which == DialogInterface.BUTTON_POSITIVE && mPresenter != null) {
            // user click logout button, do logout
            mPresenter.logout(this);
        }
        // dismiss runs on every path through this method, so the dialog never stays open after a
        // handled click.
        dialog.dismiss();
    }

    @Override
    public void onLogoutSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35fddd67716dc0cf373d2d55a908b108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35fddd67716dc0cf373d2d55a908b108");
            return;
        }
        // The login screen opens only when the router was found. Otherwise an error is logged.
        if (mLoginRouter != null) {
            mLoginRouter.openLogin((Context) this);
        } else {
            Logger.error(TAG, "onLogoutSuccess loginRouter is null");
        }
        // finish runs whether or not login was opened, so this screen is always closed after a
        // successful logout.
        finish();
    }

    @Override
    public void onLogoutFailure(@NonNull String msg) {
        if (PatchProxy.isSupport(new Object[] {msg}, this, changeQuickRedirect, false, "9c57b2acda15a5e29059dde8b734674b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {msg}, this, changeQuickRedirect, false, "9c57b2acda15a5e29059dde8b734674b");
            return;
        }
        // The presenter's message is shown as a failure toast. The screen stays open.
        ToastUtils2.showFailure(this, msg);
    }

    @Override
    public void onShowRedDot(String msg) {
        if (PatchProxy.isSupport(new Object[] {msg}, this, changeQuickRedirect, false, "f35252c5732b411766d0dec9c51869fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {msg}, this, changeQuickRedirect, false, "f35252c5732b411766d0dec9c51869fa");
            return;
        }
        // The text is set before the dot is made visible, so it appears with the new message.
        if (mSettingRedDotTv != null) {
            mSettingRedDotTv.setText(msg);
            mSettingRedDotTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideRedDot() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a9c4d5f35e72fc4e61835277d6154d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a9c4d5f35e72fc4e61835277d6154d7");
            return;
        }
        if (mSettingRedDotTv != null) {
            // GONE removes the dot from the layout rather than leaving an empty gap.
            mSettingRedDotTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowBlackList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "238a6af15122fb2baa18786794ca1f1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "238a6af15122fb2baa18786794ca1f1a");
            return;
        }
        // The null check covers a layout without tv_my_blacklist, where findViewById returned
        // null.
        if (mBlacklistTv != null) {
            mBlacklistTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideBlackList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69e99e3a09fbaf4275b3332e752b9fdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69e99e3a09fbaf4275b3332e752b9fdc");
            return;
        }
        if (mBlacklistTv != null) {
            // Hidden with GONE, so the rows below move up into its space.
            mBlacklistTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowAnomalyContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a3908e37c5a5ccd21d7743784476fdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a3908e37c5a5ccd21d7743784476fdd");
            return;
        }
        // Toggles the whole fl_anomaly_detection container, not just its tv_anomaly_detection
        // text.
        if (mAnomalyBtnContainer != null) {
            mAnomalyBtnContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideAnomalyContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e45be5fbd60bd8cc6f8e6722944a419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e45be5fbd60bd8cc6f8e6722944a419");
            return;
        }
        if (mAnomalyBtnContainer != null) {
            // The same null rule as the other toggles applies. A missing container makes this call
            // do nothing.
            mAnomalyBtnContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // The cast throws ClassCastException for any Presenter that is not a
        // SettingsContract.SettingsPresenter. onCreate calls this before onAttachView.
        mPresenter = (SettingsContract.SettingsPresenter) presenter;
    }

}
