/*
 * Builds the login screen view. The constructor inflates a layout, finds a tab row and a pager,
 * installs a pager adapter, links the tabs to the pager when the mode offers two login kinds, and
 * hands the view to the host. The adapter calls back through LoginCallback: account and mobile
 * login requests go to the matching LoginMethodProvider, and binding the mobile page creates the
 * SMS helper. loadData forwards onPause and bindEvents forwards onDestroy to those pieces, and
 * bindEvents also clears every reference. Most methods first ask PatchProxy.isSupport and, when it
 * returns true, pass the call to PatchProxy.accessDispatch and skip their own body.
 */
package com.meituan.epassport.core.controller.business;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.R;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.basis.ViewDelegate;
import com.meituan.epassport.core.business.sms.PhoneSmsDelegate;
import com.meituan.epassport.core.business.sms.SendSmsView;
import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.core.presenter.LoginMethodProvider;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseLoginController extends ViewDelegate implements DefaultPagerAdapter.LoginCallback {
    public static ChangeQuickRedirect quickRedirect;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected View contentView;
    /**
     * Null until the pager's mobile page reports itself through onMobileViewBound, so every use
     * here is null-checked.
     */
    protected SendSmsView smsHelper;
    /**
     * Both providers are built once in the constructor from host and are set to null by
     * bindEvents.
     */
    private LoginMethodProvider.Account accountProvider;
    private LoginMethodProvider.Mobile mobileProvider;
    protected PostView<BizApiResponse<User>> host;
    /**
     * Login-kind flags passed to LoginFlags.toLoginType to decide whether tabs appear. The raw
     * value is also returned to the pager adapter through getLoginType.
     */
    protected int mode;

    public static BaseLoginController create(PostView<BizApiResponse<User>> host, ViewGroup viewGroup) {
        Object[] objArr = {host, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2ac9fbb3ad2eeb47a9b68686b2f4d694", 4611686018427387904L)) {
            return (BaseLoginController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2ac9fbb3ad2eeb47a9b68686b2f4d694");
        }
        // Takes the mode from the host itself; createWithMode lets the caller choose it instead.
        return new BaseLoginController(host, viewGroup, host.mode());
    }

    public static BaseLoginController createWithMode(PostView<BizApiResponse<User>> host, ViewGroup viewGroup, int mode) {
        Object[] objArr = {host, viewGroup, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5e97100adf52074bd564a589186326ae", 4611686018427387904L)) {
            return (BaseLoginController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5e97100adf52074bd564a589186326ae");
        }
        return new BaseLoginController(host, viewGroup, mode);
    }

    public BaseLoginController(PostView<BizApiResponse<User>> host, ViewGroup viewGroup, int mode) {
        Object[] objArr = {host, viewGroup, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fdb2a9123d738dd9426a58617e445b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fdb2a9123d738dd9426a58617e445b1");
            return;
        }
        // host must be assigned before attachView runs, because attachView inflates the layout
        // with host.getActivity().
        this.host = host;
        this.accountProvider = new LoginMethodProvider.Account(host);
        this.mobileProvider = new LoginMethodProvider.Mobile(host);
        this.mode = mode;
        // Order matters: attachView creates contentView, initView looks up the tab layout and
        // pager inside it, and only then is the finished view handed to the host.
        attachView(viewGroup);
        initView();
        this.host.addControllerView(this.contentView);
    }

    @Override
    // com.meituan.epassport.core.basis.ViewDelegate
    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e67de8e19756f01e1a9a297b977b8a66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e67de8e19756f01e1a9a297b977b8a66");
            return;
        }
        // findViews must come first because setupViews uses the viewPager and tabLayout it
        // assigns.
        findViews();
        setupViews();
    }

    @Override
    // com.meituan.epassport.core.basis.ViewDelegate
    public final void loadData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "551cbcc9af9cee487321aef87cc9e280", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "551cbcc9af9cee487321aef87cc9e280");
            return;
        }
        // Forwards onPause to both providers. If the mobile page has been bound, it then lets the
        // SMS helper run initViews.
        this.accountProvider.onPause();
        this.mobileProvider.onPause();
        if (this.smsHelper != null) {
            this.smsHelper.initViews();
        }
    }

    @Override
    // com.meituan.epassport.core.basis.ViewDelegate
    public final void bindEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b3ad08ef235e20f207867a7b1944d56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b3ad08ef235e20f207867a7b1944d56");
            return;
        }
        // Teardown: both providers get onDestroy, the SMS helper is unsubscribed, then all four
        // references are dropped. Afterwards loadData and the login callbacks would dereference
        // null providers, so this must be the last call made on the controller.
        this.accountProvider.onDestroy();
        this.mobileProvider.onDestroy();
        if (this.smsHelper != null) {
            this.smsHelper.unsubscribe();
        }
        this.accountProvider = null;
        this.mobileProvider = null;
        this.smsHelper = null;
        this.host = null;
    }

    @Override
    // com.meituan.epassport.core.basis.ViewDelegate
    public final int getLayoutId() {
        return R.layout.epassport_v2_controller_login;
    }

    @Override
    // com.meituan.epassport.core.basis.ViewDelegate
    public void attachView(ViewGroup parentView) {
        Object[] objArr = {parentView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0aad9f3a7e34e6542d4108fd518aa7ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0aad9f3a7e34e6542d4108fd518aa7ac");
            return;
        }
        // attachToRoot is false, so parentView only supplies layout parameters. The inflated view
        // is not yet added to parentView; the constructor passes it on through
        // host.addControllerView.
        this.contentView = LayoutInflater.from(this.host.getActivity()).inflate(getLayoutId(), parentView, false);
        // The passport_container part of the layout starts hidden, and nothing in this class shows
        // it again.
        this.contentView.findViewById(R.id.passport_container).setVisibility(View.GONE);
    }

    private void findViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03f6fbfbdf1b74f38220952ef6bf3abb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03f6fbfbdf1b74f38220952ef6bf3abb");
            return;
        }
        this.tabLayout = (TabLayout) this.contentView.findViewById(R.id.login_controller_tab);
        this.viewPager = (ViewPager) this.contentView.findViewById(R.id.login_controller_viewPager);
    }

    private void setupViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7863cd9cd72c5459e861e7fc73608176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7863cd9cd72c5459e861e7fc73608176");
            return;
        }
        // The adapter must be set before setupTabLayout, because setupWithViewPager builds the
        // tabs from the pages of the pager's adapter.
        setupPager();
        setupTabLayout(this.viewPager);
    }

    public final void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a7bb469f3f75510327f486310463efe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a7bb469f3f75510327f486310463efe");
        } else if (this.viewPager == null || this.viewPager.getAdapter() == null) {
        } else {
            this.viewPager.addOnPageChangeListener(listener);
        }
    }

    public final void setupTabLayout(@NonNull ViewPager viewPager) {
        Object[] objArr = {viewPager};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c75cb01a158e9e49c65ed974db2064f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c75cb01a158e9e49c65ed974db2064f8");
            return;
        }
        // Example: a mode that maps to ACCOUNT_MOBILE shows a tab row linked to the pager, while
        // one that maps to MOBILE hides the row and leaves the pager as the only content.
        EPassportTheme.LoginType loginType = LoginFlags.toLoginType(this.mode);
        // Resolved from the current theme's accent color resource. It colors both the indicator
        // and the selected tab text, against the normal tab color.
        int activeColor = ContextCompat.getColor(this.contentView.getContext(), ThemeHolder.theme.accentColor);
        switch (loginType) {
            case MOBILE:
            case ACCOUNT:
                this.tabLayout.setVisibility(View.GONE);
                return;
            case ACCOUNT_MOBILE:
            case MOBILE_ACCOUNT:
                this.tabLayout.setVisibility(View.VISIBLE);
                this.tabLayout.setSelectedTabIndicatorColor(activeColor);
                this.tabLayout.setTabTextColors(this.contentView.getContext().getResources().getColor(R.color.epassport_login_tab_normal), activeColor);
                this.tabLayout.setupWithViewPager(viewPager);
                // 1 is TabLayout.MODE_FIXED, so the tabs share the row width instead of scrolling.
                this.tabLayout.setTabMode(1);
                return;
            // Any other login type leaves the tab row as the layout defines it.
            default:
                return;
        }
    }

    /**
     * Non-final so a subclass can supply a different adapter. It runs from the constructor chain,
     * before any subclass constructor body.
     */
    public void setupPager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8f87ba4d096297480e4807308c6b967", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8f87ba4d096297480e4807308c6b967");
        } else {
            // The adapter receives this controller as its LoginCallback, which is how the login
            // and bound-view methods below get called.
            this.viewPager.setAdapter(new DefaultPagerAdapter(this));
        }
    }

    @Override // com.meituan.epassport.core.controller.extra.DefaultPagerAdapter.LoginCallback
    public final void onMobileLogin(MobileLoginInfo mobileInfo) {
        Object[] objArr = {mobileInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1bd63ce20f475b4b211f6ffef739c64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1bd63ce20f475b4b211f6ffef739c64");
            return;
        }
        // Forwards to the mobile provider created in the constructor; accountProvider plays the
        // same role for onAccountLogin.
        this.mobileProvider.invoke(mobileInfo);
    }

    @Override // com.meituan.epassport.core.controller.extra.DefaultPagerAdapter.LoginCallback
    public final void onAccountLogin(AccountLoginInfo accountInfo) {
        Object[] objArr = {accountInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe8d782ac80e9af13174d5940d6ceb58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe8d782ac80e9af13174d5940d6ceb58");
            return;
        }
        this.accountProvider.invoke(accountInfo);
    }

    @Override // com.meituan.epassport.core.controller.extra.DefaultPagerAdapter.LoginCallback
    public void onMobileViewBound(ViewGroup view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42a4e2fd689fb31a3899518fc7b930a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42a4e2fd689fb31a3899518fc7b930a9");
            return;
        }
        // Each call replaces smsHelper with a new PhoneSmsDelegate for the given page view.
        // loadData and bindEvents act on whichever delegate was set last.
        this.smsHelper = new PhoneSmsDelegate(this.host, view);
    }

    @Override // com.meituan.epassport.core.controller.extra.DefaultPagerAdapter.LoginCallback
    public final int getLoginType() {
        // Returns the raw mode flags, not the LoginType derived from them.
        return this.mode;
    }
}
