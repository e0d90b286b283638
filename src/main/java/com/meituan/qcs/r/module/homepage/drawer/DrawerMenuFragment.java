/*
 * Runs the home-page side drawer: it inflates a flavor-chosen layout, binds the profile, score and
 * menu views, and routes taps to web pages, feedback, settings or a close callback. A presenter
 * given through setPresenter is attached in onActivityCreated and detached in onDestroyView, and
 * in between it is asked to refresh on each resume while the driver is logged in and again on
 * every login event. Data comes back through the show* methods, each of which returns without
 * effect while its views are unbound. showHomepageConfig rebuilds the dynamic menu from a config,
 * dropping hidden aliases and marking red dots, and each built item opens its URL through a
 * throttled click stream. DrawerStatistics is attached, given page info on start, sent click
 * reports and detached together with the view.
 */
package com.meituan.qcs.r.module.homepage.drawer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.qcs.r.android.module.feedback.api.IActivityRouter;
import com.meituan.qcs.r.android.module.setting.api.ISettingRouter;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.r.module.homepage.flavor.HomePageUrls;
import com.meituan.qcs.r.module.homepage.utils.AccountStatusUtils;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.driver.module.homepage.model.ExtendInfo;
import com.meituan.qcs.driver.module.homepage.model.SidebarMenu;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.widgets.CircleImageView;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * 首页抽屉菜单
 */
public class DrawerMenuFragment extends BaseFragment implements View.OnClickListener, DriverDrawerContract.DrawerView {
    /**
     * Static hook checked at the top of most methods: when PatchProxy.isSupport returns true the
     * call goes to PatchProxy.accessDispatch with the packed arguments and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DrawerMenuFragment";

    /**
     * The only operatorAuthStatus value that puts the authentication icon beside the driver name;
     * any other value clears the name's compound drawables.
     */
    private static final int AUTH_STATUS_PASSED = 1;

    private TextView userNameView;
    private TextView userPhoneView;
    private TextView userTagView;
    private CircleImageView userImageView;
    private TextView evaluationScoreView;
    private TextView clinchRateView;
    private ImageView evaluationScoreNaView;
    private ImageView clinchRateNaView;
    private TextView redDotView;
    private LinearLayout menuContainer;

    /**
     * Set only through setPresenter; while it stays null, attach, refresh and detach are all
     * skipped without error.
     */
    private DriverDrawerContract.DrawerPresenter presenter;

    // 用户登录监听器
    private LoginStateListener loginListener;

    /**
     * These three services may come back null from the locator, so every click path that uses one
     * checks it first.
     */
    private IWebViewService webViewService;
    private IActivityRouter activityRouter;
    private ISettingRouter settingRouter;

    /**
     * Invoked only from the img_close_menu branch of onClick, and that view gets this fragment as
     * its listener only when the flavor isRoc.
     */
    public FlavorLayoutHelper.FlavorCallback closeListener;

    public DrawerMenuFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a3d38e0d50968539f5a694e4525100e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a3d38e0d50968539f5a694e4525100e");
            return;
        }
        // Services are resolved once at construction (unless the constructor is redirected), so
        // they stay fixed for the fragment's life.
        webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        activityRouter = ServiceLocator.getDefaultService(IActivityRouter.class);
        settingRouter = ServiceLocator.getDefaultService(ISettingRouter.class);
    }

    /**
     * 设置关闭抽屉菜单的回调监听器
     *
     * @param closeListener 回调监听器
     */
    public final void setCloseListener(FlavorLayoutHelper.FlavorCallback closeListener) {
        this.closeListener = closeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fa8cc21f5f6bb832c7807cd4fdb8371", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fa8cc21f5f6bb832c7807cd4fdb8371");
        }
        // The layout resource is picked by FlavorLayoutHelper; attachToRoot is false because the
        // fragment framework adds the returned view to the container itself.
        View view = inflater.inflate(FlavorLayoutHelper.getInstance().getDrawerMenuLayout(), container, false);
        // Views must be bound before any show* call; until then the view fields are null and those
        // methods return without doing anything.
        this.bindViews(view);
        this.menuContainer = view.findViewById(R.id.dynamic_menu_container);
        view.findViewById(R.id.tv_item_feedback_opinion).setOnClickListener(this);
        view.findViewById(R.id.tv_item_setting).setOnClickListener(this);
        // Used by showDetectionEntry as the badge for the detection entry.
        this.redDotView = view.findViewById(R.id.tv_red_dot);
        return view;
    }

    private void bindViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abf22612c22f038669be297aef47ebdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abf22612c22f038669be297aef47ebdf");
            return;
        }
        view.findViewById(R.id.user_info_panel).setOnClickListener(this);
        view.findViewById(R.id.user_score_panel).setOnClickListener(this);
        // The close button is looked up only for the isRoc flavor, so other flavor layouts need
        // not contain img_close_menu and their clicks never reach that branch.
        if (FlavorLayoutHelper.getInstance().isRoc()) {
            view.findViewById(R.id.img_close_menu).setOnClickListener(this);
        }
        this.userNameView = view.findViewById(R.id.tv_user_name);
        this.userPhoneView = view.findViewById(R.id.tv_user_phone);
        this.userTagView = view.findViewById(R.id.tv_user_tag);
        this.userImageView = view.findViewById(R.id.user_image);
        this.evaluationScoreView = view.findViewById(R.id.tv_evaluation_score);
        this.evaluationScoreNaView = view.findViewById(R.id.iv_evaluation_score_na);
        this.clinchRateView = view.findViewById(R.id.tv_clinch_rate);
        this.clinchRateNaView = view.findViewById(R.id.iv_clinch_rate_na);
        view.findViewById(R.id.ll_clinch_rate).setOnClickListener(this);
        view.findViewById(R.id.ll_evaluation_score).setOnClickListener(this);

        // Fonts are applied only while a context is available; without one the views keep the
        // layout's typeface.
        if (getContext() != null) {
            QcsFontManager.getInstance(getContext()).applyScoreFont(this.evaluationScoreView);
            QcsFontManager.getInstance(getContext()).applyScoreFont(this.clinchRateView);
            QcsFontManager.getInstance(getContext()).applyPhoneFont(this.userPhoneView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b91d0b6b58e433757f6c05b9e3ebfc4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b91d0b6b58e433757f6c05b9e3ebfc4e");
            return;
        }
        // The presenter is attached after super so the view created in onCreateView exists when it
        // starts pushing data.
        super.onActivityCreated(savedInstanceState);
        if (this.presenter != null) {
            this.presenter.onAttachView(this);
        }
        // Only onLogin acts: a login triggers requestRefresh so the drawer loads data as soon as
        // the driver logs in rather than waiting for the next onResume; the other callbacks are
        // deliberately empty.
        this.loginListener = new LoginStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLogCancel() {
            }

            @Override
            public final void onLogout() {
            }

            @Override
            public final void onLogin() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b5219052cc9b6c8889b2cd4d5a246c5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b5219052cc9b6c8889b2cd4d5a246c5");
                } else {
                    DrawerMenuFragment.this.requestRefresh();
                }
            }

            @Override
            public final void onLogUpdate() {
            }
        };
        // Registration here is paired with the removal in onDestroyView, which keeps the driver
        // from holding a listener bound to a destroyed view.
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(this.loginListener);
        DrawerStatistics.getInstance().attach(this);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe67799636005a37a97481dd506d7bcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe67799636005a37a97481dd506d7bcd");
            return;
        }
        super.onStart();
        // Page info is added on every start, so each time the fragment becomes visible again it is
        // recorded once more.
        DrawerStatistics.getInstance().addPageInfo();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77e17c088b53f3ef5c171ce981f49893", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77e17c088b53f3ef5c171ce981f49893");
            return;
        }
        super.onResume();
        // A logged-out driver gets no refresh here; data then arrives through the login listener
        // once login succeeds.
        if (DriverManagerImpl.getInstance().getDriver().isLogin()) {
            this.requestRefresh();
        }
    }

    /**
     * 请求刷新
     */
    public final void requestRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ceb8de444356eded4d863cfa72f4078d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ceb8de444356eded4d863cfa72f4078d");
            return;
        }
        // The fragment only asks the presenter to refresh and changes no views itself; with no
        // presenter set this is a no-op.
        if (this.presenter != null) {
            this.presenter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ef4deb98199f751937b21a8904249c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ef4deb98199f751937b21a8904249c2");
            return;
        }
        // Teardown mirrors onActivityCreated in the same order: presenter detached, login listener
        // removed, statistics detached.
        super.onDestroyView();
        if (this.presenter != null) {
            this.presenter.onDetachView(this);
        }
        // The null check covers the case where onActivityCreated never ran and so no listener was
        // registered.
        if (this.loginListener != null) {
            DriverManagerImpl.getInstance().getDriver().removeLoginStateListener(this.loginListener);
        }
        DrawerStatistics.getInstance().detach();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9259f3c5ad5e2041a398f7bee98c5ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9259f3c5ad5e2041a398f7bee98c5ce");
        } else {
            // Nothing beyond the base class is released here; view-bound cleanup already happened
            // in onDestroyView.
            super.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c33d556f449943af19b573297fe02e24", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c33d556f449943af19b573297fe02e24");
            return;
        }
        // Dispatches on the tapped view's id; an id with no branch below falls through with no
        // action and no report.
        int id = view.getId();
        // For the profile entry webViewService is tested before the account check, so
        // checkAccountStatus is not called when the service is missing; an empty profile URL makes
        // the tap do nothing and log nothing.
        if (id == R.id.user_info_panel) {
            // 个人信息
            if (webViewService == null || !AccountStatusUtils.checkAccountStatus(getActivity())) {
                Logger.trace(TAG, "WebViewActivityService is null.");
            } else if (!TextUtils.isEmpty(HomePageUrls.getDriverInfoUrl())) {
                webViewService.openWebView(getActivity(), HomePageUrls.getDriverInfoUrl());
            }
        } else if (id == R.id.ll_evaluation_score) {
            // 评价分数
            if (!AccountStatusUtils.checkAccountStatus(getActivity()) || webViewService == null) {
                // Reached when the account check fails or the service is missing; in this branch
                // and the clinch-rate one the account check runs first, so it is evaluated even
                // when no service exists.
                Logger.trace(TAG, "WebViewActivityService is null.");
            } else if (!TextUtils.isEmpty(HomePageUrls.getPassengerEvaluateUrl())) {
                webViewService.openWebView(getActivity(), HomePageUrls.getPassengerEvaluateUrl());
            }
        } else if (id == R.id.ll_clinch_rate) {
            // 成交率
            if (!AccountStatusUtils.checkAccountStatus(getActivity()) || webViewService == null) {
                Logger.trace(TAG, "WebViewActivityService is null.");
            } else if (!TextUtils.isEmpty(HomePageUrls.getAchievementsUrl())) {
                webViewService.openWebView(getActivity(), HomePageUrls.getAchievementsUrl());
            }
        } else if (id == R.id.tv_item_feedback_opinion) {
            // 意见反馈
            if (activityRouter != null) {
                // The entry config decides between the new feedback flow, started with two empty
                // strings, and the older screen opened with the current activity.
                if (HomePageProvider.getInstance().getEntryConfig().isNewFeedbackEnabled()) {
                    activityRouter.submitFeedback("", "");
                } else {
                    activityRouter.showFeedback(getActivity());
                }
            }
            // The sidebar click is reported even when activityRouter is null and nothing opened.
            DrawerStatistics.getInstance().reportSidebarClick(getStringRes(R.string.settings_feedback));
        } else if (id == R.id.img_close_menu) {
            if (null != closeListener) {
                // The callback is only invoked here; closing the drawer is left to whoever set it
                // through setCloseListener.
                closeListener.onAction();
            }
        } else if (id == R.id.tv_item_setting) {
            if (settingRouter != null) {
                settingRouter.showSettings(getActivity());
            } else {
                Logger.error(TAG, "setting router is null");
            }
            // As with feedback, the settings click is reported whether or not the router was
            // available.
            DrawerStatistics.getInstance().reportSidebarClick(getStringRes(R.string.workbench_setting));
        }
    }

    /**
     * Called from a menu item's throttled click stream; the SidebarMenu it needs was stored on the
     * view as its tag by createMenuItemView.
     */
    private void openMenuItem(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ce4ccfdd3e1576a3a92dbb30e147194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ce4ccfdd3e1576a3a92dbb30e147194");
            return;
        }
        SidebarMenu menuItemBean = (SidebarMenu) view.getTag();
        if (menuItemBean != null) {
            String url = menuItemBean.url;
            // The isEmpty check on alias comes first so a null alias cannot reach equals. Example:
            // alias "customerService" with an empty url falls back to
            // HomePageUrls.getCustomerServiceUrl(); the same alias with a non-empty url keeps the
            // server value.
            if (!TextUtils.isEmpty(menuItemBean.alias) && menuItemBean.alias.equals("customerService") && TextUtils.isEmpty(menuItemBean.url)) {
                Logger.trace(TAG, "use local jump url of customer service ");
                url = HomePageUrls.getCustomerServiceUrl();
            }
            // With no service or still no URL after the fallback, the tap only logs.
            if (webViewService != null && !TextUtils.isEmpty(url)) {
                webViewService.openWebView(getActivity(), url);
            } else {
                Logger.trace(TAG, "WebViewActivityService is null or url is null");
            }

            // The click is reported by title even when no page was opened.
            DrawerStatistics.getInstance().reportSidebarClick(menuItemBean.title);
        } else {
            Logger.trace(TAG, "the tag of menu item is null.");
        }
    }

    @Override
    public void setPresenter(Presenter presenterModule) {
        // Unchecked cast: a presenter that is not a DriverDrawerContract.DrawerPresenter throws
        // ClassCastException here.
        this.presenter = (DriverDrawerContract.DrawerPresenter) presenterModule;
    }

    /**
     * Fills the name row: a non-empty name replaces the text, and the authentication icon is drawn
     * at the end position only when the status passes and the drawable was loaded.
     */
    @Override
    public final void showDriverName(@Nullable String driverName, AccountStatus status, int operatorAuthStatus) {
        Object[] objArr = {driverName, status, Integer.valueOf(operatorAuthStatus)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad9a7e74f40ef9c018c5d6b6f678769e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad9a7e74f40ef9c018c5d6b6f678769e");
        } else if (this.userNameView == null) {
        } else {
            Drawable authIcon = null;
            // The icon is fetched only while the fragment is added; otherwise authIcon stays null
            // and the else branch below can never show it.
            if (isAdded() && getResources() != null) {
                authIcon = getResources().getDrawable(R.drawable.homepage_ic_drvier_authentication);
            }
            // An empty driverName keeps the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(driverName)) {
                this.userNameView.setText(driverName);
            }
            // Example: operatorAuthStatus 1 while added puts the icon after the name; 0 or 2
            // clears all four compound drawables, removing any icon left from an earlier call.
            if (operatorAuthStatus != AUTH_STATUS_PASSED || authIcon == null) {
                this.userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                this.userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, authIcon, null);
            }
        }
    }

    @Override
    public final void showPhone(String phone) {
        Object[] objArr = {phone};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "855feca29d762927896e992dc92bee81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "855feca29d762927896e992dc92bee81");
        } else if (this.userPhoneView == null) {
        } else {
            // Only a value exactly 11 characters long is shown; null, empty or any other length
            // (say 10 characters) shows the unbound-phone string instead.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                this.userPhoneView.setText(phone);
            } else {
                this.userPhoneView.setText(R.string.workbench_not_bind_phone_number);
            }
        }
    }

    @Override
    public final void showVehicleInfo(@Nullable String vehicleInfo) {
        Object[] objArr = {vehicleInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2a80c32f3513b47dadb0786c07bdbd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2a80c32f3513b47dadb0786c07bdbd1");
        } else if (this.userTagView == null) {
        } else {
            // A non-empty value is shown and made visible; null or empty hides the tag with GONE
            // so it takes no room in the layout.
            if (!TextUtils.isEmpty(vehicleInfo)) {
                this.userTagView.setText(vehicleInfo);
                this.userTagView.setVisibility(View.VISIBLE);
                return;
            }
            this.userTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showAvatar(String avatarUrl) {
        Object[] objArr = {avatarUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a50e1a1a77388d138022431099fa625", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a50e1a1a77388d138022431099fa625");
        } else if (this.userImageView == null) {
        } else {
            // The value is loaded as the portrait image URL. The
            // placeholder and the error drawable are both the default portrait, so that drawable
            // appears while loading and on failure.
            RequestCreator portraitRequest = Picasso.with(getContext()).load(avatarUrl);
            portraitRequest.placeholderResId = R.drawable.homepage_ic_driver_portrait;
            portraitRequest.errorResId = R.drawable.homepage_ic_driver_portrait;
            // Picasso loads into the view asynchronously; the default portrait set above covers
            // both the wait and a failed load.
            portraitRequest.into(this.userImageView);
        }
    }

    @Override
    public final void showCustomerRating(String rating) {
        Object[] objArr = {rating};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9e84e578eec54a66036ae4f77ed7f17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9e84e578eec54a66036ae4f77ed7f17");
        } else if (this.evaluationScoreNaView == null || this.evaluationScoreView == null) {
        } else {
            // Empty, null and the literal "N/A" all show the N/A image and hide the score text; a
            // value such as "4.9" shows the text and hides the image, so exactly one of the two is
            // visible after each call.
            if (!TextUtils.isEmpty(rating) && !TextUtils.equals(rating, "N/A")) {
                this.evaluationScoreNaView.setVisibility(View.GONE);
                this.evaluationScoreView.setVisibility(View.VISIBLE);
                this.evaluationScoreView.setText(rating);
                return;
            }
            this.evaluationScoreNaView.setVisibility(View.VISIBLE);
            this.evaluationScoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showClinchRate(String clinchRate) {
        Object[] objArr = {clinchRate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d1d6899b72e26dbb8d958694fadd914", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d1d6899b72e26dbb8d958694fadd914");
        } else if (this.clinchRateNaView == null || this.clinchRateView == null) {
        } else {
            // Same rule as the customer rating: empty, null or "N/A" shows the N/A image, anything
            // else is shown as text with the image hidden.
            if (!TextUtils.isEmpty(clinchRate) && !TextUtils.equals(clinchRate, "N/A")) {
                this.clinchRateNaView.setVisibility(View.GONE);
                this.clinchRateView.setVisibility(View.VISIBLE);
                this.clinchRateView.setText(clinchRate);
                return;
            }
            this.clinchRateNaView.setVisibility(View.VISIBLE);
            this.clinchRateView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showDetectionEntry(boolean show, @Nullable String status) {
        Object[] objArr = {Byte.valueOf(show ? (byte) 1 : (byte) 0), status};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2cac1f01b1f6ba036c1f033c461c2ffe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2cac1f01b1f6ba036c1f033c461c2ffe");
        } else if (this.redDotView == null) {
        } else {
            // The badge is shown, with status as its text, only when show is true and status is
            // non-empty; show true with an empty status still hides it.
            if (show && !TextUtils.isEmpty(status)) {
                this.redDotView.setVisibility(View.VISIBLE);
                this.redDotView.setText(status);
                return;
            }
            this.redDotView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showHomepageConfig(HomepageConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b827def7a0ce36b579eafaecf2059099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b827def7a0ce36b579eafaecf2059099");
        } else if (config == null || !isAdded()) {
            Logger.trace(TAG, "componentConfig is not valid");
        } else {
            // A config with null menus or null extendInfo leaves the currently shown items
            // untouched instead of clearing them.
            if (config.sidebarMenus == null) {
                Logger.trace(TAG, " menuItemList is not valid");
            } else if (config.extendInfo == null) {
                Logger.trace(TAG, "extendInfo is not valid");
            } else {
                // The container is emptied first so each config rebuilds the menu rather than
                // appending duplicates of items from earlier calls.
                this.menuContainer.removeAllViews();
                boolean isItemListEmpty = isItemListEmpty(config.extendInfo);
                boolean isRedDotListEmpty = isRedDotListEmpty(config.extendInfo);
                // Items are added in the order of sidebarMenus. Example: hideAlias ["a"] with
                // menus a, b, c adds only b and c; a null or empty hideAlias adds all three.
                for (SidebarMenu menu : config.sidebarMenus) {
                    if (isItemListEmpty || !config.extendInfo.hideAlias.contains(menu.alias)) {
                        this.menuContainer.addView(createMenuItemView(menu, isRedDotListEmpty, config.extendInfo));
                    }
                }
            }
        }
    }

    /**
     * Builds one menu row: icon, title, optional tag image, red dot, the SidebarMenu stored as the
     * view's tag, and a throttled click subscription that opens it.
     */
    private View createMenuItemView(final SidebarMenu menuItemBean, boolean isRedDotListEmpty, ExtendInfo extendInfo) {
        Object[] objArr = {menuItemBean, Byte.valueOf(isRedDotListEmpty ? (byte) 1 : (byte) 0), extendInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bee04d0bb99c5ec2f53db4fd0d2efde7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bee04d0bb99c5ec2f53db4fd0d2efde7");
        }
        // Inflated with a null parent, so layout parameters on the item layout's root are dropped
        // and addView in showHomepageConfig supplies defaults.
        View view = LayoutInflater.from(getContext()).inflate(FlavorLayoutHelper.getInstance().getDrawerMenuItemLayout(), null);
        ImageView itemIcon = view.findViewById(R.id.item_icon);
        TextView itemTitle = view.findViewById(R.id.item_title);
        ImageView itemTag = view.findViewById(R.id.item_tag);
        View itemRedDot = view.findViewById(R.id.item_red_dot);
        // The default menu icon serves as both placeholder and error image, so a missing or
        // failing icon URL still leaves a visible icon.
        RequestCreator iconRequest = Picasso.with(getContext()).load(menuItemBean.icon);
        iconRequest.placeholderResId = R.drawable.homepage_ic_menu_default;
        iconRequest.errorResId = R.drawable.homepage_ic_menu_default;
        iconRequest.into(itemIcon);
        itemTitle.setText(menuItemBean.title);
        // The tag field is treated as an image URL and loaded into itemTag with no placeholder; an
        // empty tag hides the image entirely.
        if (!TextUtils.isEmpty(menuItemBean.tag)) {
            itemTag.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(menuItemBean.tag).into(itemTag);
        } else {
            itemTag.setVisibility(View.GONE);
        }
        // The dot is shown only when redDotAlias is non-empty and contains this item's alias; a
        // null list counts as empty, so every dot is hidden.
        if (isRedDotListEmpty || !extendInfo.redDotAlias.contains(menuItemBean.alias)) {
            itemRedDot.setVisibility(View.GONE);
        } else {
            itemRedDot.setVisibility(View.VISIBLE);
        }
        // openMenuItem reads this tag back to find the URL and title of the tapped item.
        view.setTag(menuItemBean);

        // 菜单项点击事件
        Observable<Void> menuClicks = RxView.clicks(view).throttleFirst(1L, TimeUnit.SECONDS);
        // throttleFirst passes the first click and drops others for one second. Example: taps at 0
        // ms, 400 ms and 1200 ms open the item at 0 ms and 1200 ms only.
        menuClicks.subscribe(new Subscriber<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCompleted() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3174515b75f929c182a4e5f7f9e557b7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3174515b75f929c182a4e5f7f9e557b7");
                } else {
                    // The click stream is not expected to finish while the view lives; completion
                    // and errors are only logged.
                    Logger.trace(TAG, "drawer click oncomplete");
                }

            }

            @Override
            public final void onError(Throwable e) {
                Object[] objArr2 = {e};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1bb353e706e79a0eb6ca2fd5acb4cd6f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1bb353e706e79a0eb6ca2fd5acb4cd6f");
                } else {
                    Logger.trace(TAG, "drawer click onError," + e.getMessage());
                }

            }

            @Override
            public final void onNext(Void aVoid) {
                Object[] objArr2 = {aVoid};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "903ca0771b1f2af0b728c807fc88c332", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "903ca0771b1f2af0b728c807fc88c332");
                    return;
                }
                // The row view is passed back so openMenuItem reads the tag set above, not a value
                // captured when the row was built.
                DrawerMenuFragment.this.openMenuItem(view);
                Logger.trace(TAG, "drawer click onNext");
            }
        });
        return view;
    }

    /**
     * Returns true when no red dot should be shown: a null redDotAlias is logged and treated like
     * an empty list.
     */
    private boolean isRedDotListEmpty(ExtendInfo extendInfo) {
        Object[] objArr = {extendInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1fb73f5f64edb1fb8e32286b0b73659b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1fb73f5f64edb1fb8e32286b0b73659b")).booleanValue();
        } else if (extendInfo.redDotAlias == null) {
            Logger.trace(TAG, "rapi data error, hide all red dot");
            return true;
        } else {
            return extendInfo.redDotAlias.size() == 0;
        }
    }

    /**
     * Returns true when no item should be hidden: a null hideAlias is logged and treated like an
     * empty list, so every menu item is shown.
     */
    private boolean isItemListEmpty(ExtendInfo extendInfo) {
        Object[] objArr = {extendInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a63e869ebc5a0ed40bfd942b20be6d36", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a63e869ebc5a0ed40bfd942b20be6d36")).booleanValue();
        } else if (extendInfo.hideAlias == null) {
            Logger.trace(TAG, "rapi data error, show all item");
            return true;
        } else {
            return extendInfo.hideAlias.size() == 0;
        }
    }
}
