/*
 * Builds a login panel that inflates its own layout, places a pager of login pages under an
 * optional tab strip, and sends each login request from those pages to an account or mobile
 * presenter made for the host. The constructor runs its steps in a fixed order: presenters,
 * inflation, view binding and pager setup, then handing the root view to the host. The pager
 * adapter gets this object as its callback, and the SMS helper is only created when the mobile
 * page reports that it is bound. loadData and bindEvents release the presenters' and helper's
 * work, and bindEvents also drops every reference.
 */
package com.meituan.epassport.core.controller.business;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.R;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.basis.ViewDelegate;
import com.meituan.epassport.core.business.sms.SendSmsView;
import com.meituan.epassport.core.business.sms.SmsSendDelegate;
import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.core.controller.extra.PrettyPagerAdapter;
import com.meituan.epassport.core.presenter.AbsAccountPresenter;
import com.meituan.epassport.core.presenter.AbsMobilePresenter;
import com.meituan.epassport.core.presenter.LoginPresenterFactory;
import com.meituan.epassport.core.view.extra.TabIndicator;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.theme.ThemeHolder;

public final class PrettyLoginController extends ViewDelegate implements DefaultPagerAdapter.LoginCallback {

    protected TabIndicator tabIndicator;
    protected ViewPager viewPager;
    protected int loginType;
    protected PostView<BizApiResponse<User>> host;
    protected SendSmsView smsHelper;
    protected View rootView;
    private AbsMobilePresenter mobilePresenter;
    private AbsAccountPresenter accountPresenter;

    /**
     * attachView reads host.getActivity(), so host must be assigned first; initView needs the
     * rootView that attachView inflates, and addControllerView runs last so the host receives a
     * fully set-up view.
     */
    public PrettyLoginController(PostView<BizApiResponse<User>> host, ViewGroup parent, int loginType) {
        this.host = host;
        this.accountPresenter = LoginPresenterFactory.produceAccountPresenter(host);
        this.mobilePresenter = LoginPresenterFactory.produceMobilePresenter(host);
        this.loginType = loginType;
        attachView(parent);
        initView();
        this.host.addControllerView(rootView);
    }

    @Override
    public final void initView() {
        bindViews();
        setUpContent();
    }

    @Override
    public final void loadData() {
        // Only unsubscribes, so the presenters can still serve later login calls, unlike
        // bindEvents.
        accountPresenter.unSubscribe();
        mobilePresenter.unSubscribe();
        // smsHelper is set only after onMobileViewBound has run, so it may still be null here.
        if (smsHelper != null)
            smsHelper.initViews();
    }

    @Override
    public final void bindEvents() {
        accountPresenter.onDestroy();
        mobilePresenter.onDestroy();
        if (smsHelper != null)
            smsHelper.unsubscribe();

        // After this, onMobileLogin and onAccountLogin would throw NullPointerException, so this
        // must be the last call made on the controller.
        accountPresenter = null;
        mobilePresenter = null;
        smsHelper = null;

        host = null;
    }

    private void bindViews() {
        tabIndicator = (TabIndicator) this.rootView.findViewById(R.id.login_controller_tab);
        viewPager = (ViewPager) this.rootView.findViewById(R.id.login_controller_viewPager);
    }

    private void setUpContent() {
        bindPagerAdapter();
        configureTabs(viewPager);
    }


    public final void configureTabs(@NonNull final ViewPager viewPager) {
        // The stored int flag is mapped to an enum: MOBILE or ACCOUNT alone hides the strip, while
        // either combined value shows it, tinted with the theme color.
        EPassportTheme.LoginType loginType = LoginFlags.toLoginType(this.loginType);
        int colorPrimary = ContextCompat.getColor(rootView.getContext(), ThemeHolder.theme.themeColor);
        // Tabs are only shown when both login modes are offered
        switch (loginType) {
            case MOBILE:
            case ACCOUNT:
                tabIndicator.setVisibility(View.GONE);
                break;
            case ACCOUNT_MOBILE:
            case MOBILE_ACCOUNT:
                tabIndicator.setVisibility(View.VISIBLE);
                tabIndicator.setSelectedTabIndicatorColor(colorPrimary);
                tabIndicator.setViewPager(viewPager);
                break;
        }
    }

    public final void bindPagerAdapter() {
        // The adapter gets this controller as its LoginCallback, which is how the pages reach the
        // presenters and the SMS helper.
        this.viewPager.setAdapter(new PrettyPagerAdapter(this));
    }

    @Override
    public final void onMobileLogin(MobileLoginInfo loginInfo) {
        mobilePresenter.execute(loginInfo);
    }

    @Override
    public final void onAccountLogin(AccountLoginInfo loginInfo) {
        accountPresenter.execute(loginInfo);
    }

    @Override
    public final int getLoginType() {
        return this.loginType;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.epassport_pretty_controller_login;
    }

    @Override
    public final void attachView(ViewGroup parent) {
        this.rootView = LayoutInflater.from(
                this.host.getActivity()).inflate(getLayoutId(), parent, false);
        // The passport container is hidden right after every inflation, before the host ever shows
        // the view.
        this.rootView.findViewById(R.id.passport_container).setVisibility(View.GONE);

    }

    @Override
    public final void onMobileViewBound(ViewGroup parent) {
        // The helper is built with the mobile page's own parent view, and any earlier helper is
        // replaced without being unsubscribed.
        this.smsHelper = new SmsSendDelegate(host, parent);
    }
}
