/*
 * Runs a login screen as an abstract activity that subclasses finish by supplying the register
 * target and the success, failure and register-click handling. onCreate inflates the layout, wires
 * the fixed buttons, tints the status bar and builds a PrettyLoginController with the flags from
 * mode(). addControllerView receives a view, inserts it into the root layout and keeps its pager
 * and tab row. When the soft keyboard appears, that view and the toolbar slide up by distances
 * measured in onWindowFocusChanged. Login responses are saved and handed to the subclass, and
 * results from launched screens prefill the tenant and username fields.
 */
package com.meituan.epassport.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.component.register.AbsPrettyRegisterActivity;
import com.meituan.epassport.component.register.DefaultRegisterActivity;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.controller.business.PrettyLoginController;
import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.core.error.LoadingDialog;
import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.KeyboardVisibilityObserver;
import com.meituan.epassport.widgets.PrettyBottomDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Acts as the PostView for BizApiResponse<User> results and as the keyboard visibility listener;
 * subclasses only implement the four abstract methods at the end.
 */
public abstract class AbsPrettyLoginActivity extends AppCompatActivity implements PostView<BizApiResponse<User>>, KeyboardVisibilityObserver.VisibilityListener {
    /**
     * Every PatchProxy.isSupport guard in this class checks this shared static field; when a guard
     * matches, accessDispatch handles the call and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewPager mViewPager;
    private PrettyLoginController mLoginViewController;
    private LinearLayout mRootView;
    private TextView mWaringText;
    private LoadingDialog loadingProvider;
    protected ImageView closeImage;
    private TextView forgetAccount;
    private TextView forgetTenant;
    private ViewGroup loginView;
    private ViewGroup tabView;
    /**
     * login and tenant hold the extras read in onActivityResult until onSetResult copies them into
     * the account page's fields.
     */
    private String login;
    private String tenant;
    private ViewGroup toolbar;
    /**
     * Measured from tabView's height, not the toolbar's, on each window focus change; until then
     * it is 0, so the keyboard animation does not move the toolbar.
     */
    private int toolbarHeight;
    private int toolbarMarginBottom;
    /**
     * The login view's slide distance, toolbarHeight plus toolbarMarginBottom, e.g. a 120 px tab
     * row and a 24 px margin give 144 px.
     */
    private int animationDistance;
    private SystemBarTintManager mSystemBarTintManager;
    private static final String KILL_LOGIN_EVENT = "kill_login_event";
    private int POSITION_LOGIN_VIEW;

    public AbsPrettyLoginActivity() {
        // The same guard opens every method below, and a guarded method returns the dispatched
        // value when it has one.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a461163e7f7bca97b10ba3da232aeebe", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a461163e7f7bca97b10ba3da232aeebe");
            return;
        }
        POSITION_LOGIN_VIEW = 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d84aca8d10fd2331269c03ea014c0041", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d84aca8d10fd2331269c03ea014c0041");
            return;
        }
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_pretty_activity_login);
        // initView has to run before initViewAction, because the latter attaches listeners to the
        // views that initView looks up.
        initView();
        initViewAction();
        ViewUtils.enableTranslucentStatus(this);
        mSystemBarTintManager = new SystemBarTintManager(this);
        mSystemBarTintManager.setStatusBarTintEnabled(true);
        mSystemBarTintManager.setStatusBarTintResource(R.color.epassport_status_bar_color);
        // The insets listener that feeds the tint manager is only installed when the root layout
        // is set to fit system windows.
        if (ViewCompat.getFitsSystemWindows(mRootView)) {
            ViewCompat.setOnApplyWindowInsetsListener(mRootView, new ViewUtils.WindowInsetsListener(mSystemBarTintManager));
        }
        // Created last, after the root view exists. loginView, mViewPager and tabView stay null
        // until addControllerView runs, and the keyboard, focus and result handlers all depend on
        // them.
        mLoginViewController = new PrettyLoginController(this, mRootView, mode());
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69ca2512c592b161151332992ccb20b5", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69ca2512c592b161151332992ccb20b5");
            return;
        }
        this.mRootView = (LinearLayout) this.findViewById(R.id.root_activity_login);
        this.mWaringText = (TextView) this.findViewById(R.id.register_warning_tv);
        this.loadingProvider = new LoadingDialog(this);
        this.closeImage = (ImageView) this.findViewById(R.id.login_image_close);
        this.forgetTenant = (TextView) this.findViewById(R.id.forget_tenant_tv);
        // Any non-zero forgetTenantMode shows the forget-tenant link. Only 0 hides it.
        if (AccountGlobal.INSTANCE.getAccountParams().forgetTenantMode != 0) {
            this.forgetTenant.setVisibility(View.VISIBLE);
        } else {
            this.forgetTenant.setVisibility(View.GONE);
        }
        this.forgetAccount = (TextView) this.findViewById(R.id.forget_account_tv);
        // The observer is attached first and the listener is assigned afterwards, so
        // onVisibilityChanged receives the visibility changes it reports.
        KeyboardVisibilityObserver keyboardObserver = new KeyboardVisibilityObserver();
        keyboardObserver.attachToActivity(this);
        keyboardObserver.listener = this;
        this.toolbar = (ViewGroup) findViewById(R.id.toolbar_login);
        // Read once here from the layout params, which must be MarginLayoutParams or the cast
        // throws. It is later added to the tab height to get the slide distance.
        this.toolbarMarginBottom = ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).bottomMargin;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "1e44edc6df8bfdb4438b38e30632da46", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{visible ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "1e44edc6df8bfdb4438b38e30632da46");
            return;
        }
        // Keyboard shown moves the login view up by animationDistance and the toolbar by
        // toolbarHeight. Hidden returns both to 0, each over 100 ms, so the toolbar moves less
        // than the login view by the margin.
        this.loginView.animate().translationY(visible ? -this.animationDistance : 0f).setDuration(100L).start();
        this.toolbar.animate().translationY(visible ? -this.toolbarHeight : 0f).setDuration(100L).start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{hasFocus ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "700a14cdcbbfb1df391d9205f96120a4", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{hasFocus ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "700a14cdcbbfb1df391d9205f96120a4");
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // tabView comes from addControllerView, so a focus change before the controller view is
        // added would throw here. The values are remeasured on every focus change.
        this.toolbarHeight = tabView.getHeight();
        this.animationDistance = toolbarHeight + toolbarMarginBottom;
    }

    @Override
    public void addControllerView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f4b2f56e58cf140b8c041df4a2788da6", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f4b2f56e58cf140b8c041df4a2788da6");
            return;
        }
        this.loginView = (ViewGroup) view;
        // Index 1 places the controller's view as the second child of the root layout, after
        // whatever the layout declares first.
        mRootView.addView(view, 1);
        mViewPager = (ViewPager) view.findViewById(R.id.login_controller_viewPager);
        tabView = (ViewGroup) view.findViewById(R.id.login_controller_tab);
    }

    private void initViewAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b247fa2cad61d90168f077f3a960a400", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b247fa2cad61d90168f077f3a960a400");
            return;
        }
        // The register link is shown only when the theme enables registration, and it is then
        // tinted with the theme colour. Otherwise it is removed from layout.
        if (ThemeHolder.theme.showRegister) {
            mWaringText.setVisibility(View.VISIBLE);
            mWaringText.setClickable(true);
            mWaringText.setOnClickListener(PrettyLoginFirstClickListener.create(this));
            mWaringText.setTextColor(ContextCompat.getColor(this, ThemeHolder.theme.themeColor));
        } else {
            mWaringText.setVisibility(View.GONE);
        }

        // A themeResId of -1 means no override, and any other value is applied with setTheme.
        if (ThemeHolder.theme.themeResId != -1) {
            setTheme(ThemeHolder.theme.themeResId);
        }
        // The close, forget-tenant and forget-account views get listeners built by factory classes
        // from this activity.
        closeImage.setOnClickListener(PrettyLoginSecondClickListener.create(this));
        forgetTenant.setOnClickListener(PrettyLoginThirdClickListener.create(this));
        forgetAccount.setOnClickListener(PrettyLoginFourthClickListener.create(this));
    }

  final void onRegisterWarningClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d9fc0a598e14a32c6367fab9f9ba88ce", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d9fc0a598e14a32c6367fab9f9ba88ce");
            return;
        }
        // A subclass that returns true from onRegisterClick handles registration itself. Otherwise
        // the subclass's intentActivity() class is started, or DefaultRegisterActivity when that
        // returns null.
        if (!onRegisterClick(view)) {
            Class intentClazz = intentActivity() != null ? intentActivity() : DefaultRegisterActivity.class;
            startActivity(new Intent(this, intentClazz));
        }
    }

   final void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8325657d1ff9c79d8680eaa64e40ffde", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8325657d1ff9c79d8680eaa64e40ffde");
            return;
        }
        this.finish();
    }

    final void onForgetTenantClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6249718ceb3686d65d00fd286da024b1", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6249718ceb3686d65d00fd286da024b1");
            return;
        }
        // Hands this activity to the SDK singleton's v2ForgetTenant to start the forget-tenant
        // flow.
        EPassportSDK.getInstance().v2ForgetTenant(this);
        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }

     final void onForgetAccountClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7de8ca2e882abe799d30109b5c1dc0dd", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7de8ca2e882abe799d30109b5c1dc0dd");
            return;
        }
        // Shares its body with the public forgetAccOrPwd, so other callers open the same dialog.
        forgetAccOrPwd();
    }

     public void forgetAccOrPwd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "994b3923d4f6212d0aa0ecc8f3983aea", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "994b3923d4f6212d0aa0ecc8f3983aea");
            return;
        }
        // Shows a bottom dialog styled with R.style.BottomDialogs through its show2 method.
        new PrettyBottomDialog(this, R.style.BottomDialogs).show2();
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51a6d459795a184e687838951899f4dc", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51a6d459795a184e687838951899f4dc");
            return;
        }
        // Both loading calls toggle one LoadingDialog created in initView, so showLoading and
        // dismissLoading must not run before onCreate.
        loadingProvider.setLoadingShown(true);
    }

    @Override
    public void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "964b40a543d04488331eacad70a01510", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "964b40a543d04488331eacad70a01510");
            return;
        }
        loadingProvider.setLoadingShown(false);
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "676dce9f454b242443f7e4334d2423f5", RobustBitConfig.DEFAULT_VALUE)) {
            return (FragmentManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "676dce9f454b242443f7e4334d2423f5");
        }
        // Hands the controller this activity's support fragment manager.
        return getSupportFragmentManager();
    }

    @Override
    public int mode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "691e6adeb56d2601125a68076001c941", RobustBitConfig.DEFAULT_VALUE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "691e6adeb56d2601125a68076001c941");
        }
        // Supplies the same flags that onCreate passes to the PrettyLoginController. Subclasses
        // may override it to change the login mode.
        return LoginFlags.buildFlags();
    }

    @Override
    public void onPostSuccess(BizApiResponse<User> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "4859145e1b6691e459a729c6d9eb958b", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "4859145e1b6691e459a729c6d9eb958b");
            return;
        }
        // A null response or null data is dropped silently, with neither onSuccess nor onFailure
        // called. Otherwise the user is saved to the session with the application context before
        // the subclass is notified.
        if (response != null && response.getData() != null) {
            UserSessionHelper.saveUser(getApplicationContext(), response.getData());
            onSuccess(response.getData());
        }
    }

    @Override
    public void onPostFailure(EpassportException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "f083ad43f47053e8a979265d935777ec", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "f083ad43f47053e8a979265d935777ec");
            return;
        }
        // Passes the exception unchanged to the subclass's onFailure.
        onFailure(e);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c3342d48bcfae0016eececb8e44c853", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c3342d48bcfae0016eececb8e44c853");
            return;
        }
        // super.onPause runs first. Any exception from the controller's loadData is logged and
        // swallowed, so the pause always completes.
        super.onPause();
        try {
            mLoginViewController.loadData();
        } catch (Exception e) {
            Log.e("AbsPrettyLoginActivity", "loadData failed in onPause", e);
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2eb73f94be8f80485318d2bf458fd443", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2eb73f94be8f80485318d2bf458fd443");
            return;
        }

        super.onDestroy();
        try {
            // Runs the controller's bindEvents after super.onDestroy. As in onPause, a failure is
            // only logged.
            mLoginViewController.bindEvents();
        } catch (Exception e) {
            Log.e("AbsPrettyLoginActivity", "bindEvents failed in onDestroy", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "3a1b3fa4d57e8830970a46a7f0eedd3e", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "3a1b3fa4d57e8830970a46a7f0eedd3e");
            return;
        }
        // Only request codes 1 and 100 with RESULT_OK and a non-null Intent prefill the form. A
        // cancelled or empty result leaves the fields as they are.
        if ((requestCode == 1 || requestCode == 100) && (resultCode == Activity.RESULT_OK) && data != null) {
            // A missing extra gives null, which setText later shows as empty text.
            login = data.getStringExtra("login");
            tenant = data.getStringExtra("tenant");
            onSetResult();
        }
    }

    private void onSetResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56d2e02bcdc211abc4c6535695eb9a31", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56d2e02bcdc211abc4c6535695eb9a31");
            return;
        }
        // Assumes the pager set in addControllerView uses a DefaultPagerAdapter. A different
        // adapter would make this cast throw.
        ViewGroup loginView = ((DefaultPagerAdapter) mViewPager.getAdapter()).getAccountPage();
        // Without an account page, or without its username or tenant field, the stored values are
        // simply not shown.
        if (loginView == null) {
            return;
        }
        EditText username = (EditText) loginView.findViewById(R.id.username);
        EditText editTenant = (EditText) loginView.findViewById(R.id.tenant);
        if (username == null || editTenant == null) {
            return;
        }
        // The tenant is set before the username. Both come from the last accepted result.
        editTenant.setText(tenant);
        username.setText(login);
    }

    @Override
     public FragmentActivity getActivity() {
        // Returns this activity itself as the FragmentActivity the PostView contract asks for.
        return this;
    }

    /**
     * 上层 调用activity
     */
    @Nullable
    public abstract Class<? extends AbsPrettyRegisterActivity> intentActivity();

    /**
     * 上层 正常登录回调
     */
    public abstract void onSuccess(User user);

    /**
     * 上层 登录失败回调
     */
    public abstract void onFailure(EpassportException error);

    /**
     * 上层 如果有特殊注册页面需要跳转，需要override该函数
     */
    public abstract boolean onRegisterClick(View view);
}
