package com.meituan.epassport.libcore.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.plugins.callbacks.AbstractPluginCallback;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.widgets.PrettyBottomDialog;

/**
 * The passport login page: an account page and a mobile page side by side, one login button for
 * the page shown, links to register and to find a forgotten tenant.
 */
public class EPassportLoginFragment extends BaseFragment implements LoginResultView {
    private static final int PAGE_ACCOUNT = 0;
    private static final int PAGE_MOBILE = 1;

    private ViewPager pager;
    private TitlePagerAdapter adapter;
    private LoginPresenter presenter;

    /**
     * Creates the page (the name is the one the hosting activity calls).
     */
    public static EPassportLoginFragment initProgressDialog() {
        return new EPassportLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new LoginPresenter(this);
        adapter = new TitlePagerAdapter(getChildFragmentManager(), new String[]{
                getString(R.string.epassport_account_login), getString(R.string.epassport_mobile_login)});
        adapter.listener = LoginCallbackAdapter.create(this);
        pager = (ViewPager) view.findViewById(R.id.login_view_pager);
        pager.setAdapter(adapter);
        Button loginButton = (Button) view.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(v -> LoginStartAction.create(this).call(null));
        view.findViewById(R.id.register_tv).setOnClickListener(LoginClickListener.create(this));
        view.findViewById(R.id.close_iv).setOnClickListener(v -> LoginRetryAction.create(this).call(null));
        view.findViewById(R.id.forget_tv).setOnClickListener(v -> LoginFailureAction2.create(this).call(null));
    }

    /**
     * The mobile page asks for an SMS code for the given country code and number.
     */
    static void sendSmsCodeFor(EPassportLoginFragment fragment, int countryCode, String mobile) {
        fragment.presenter.sendLoginSms(countryCode, mobile);
    }

    /**
     * The login button: the account page logs in with tenant, name and password, the mobile page
     * with number and SMS code.
     */
    static void loginFor(EPassportLoginFragment fragment, Void unused) {
        Fragment page = fragment.adapter.getPage(fragment.pager.getCurrentItem());
        if (page instanceof EPassportAccountLoginFragment) {
            EPassportAccountLoginFragment account = (EPassportAccountLoginFragment) page;
            fragment.presenter.loginWithAccountV2(account.getTenant(), account.getUsername(), account.getPassword(), 0);
        } else if (page instanceof EPassportMobileLoginFragment) {
            EPassportMobileLoginFragment mobile = (EPassportMobileLoginFragment) page;
            fragment.presenter.loginWithMobile(mobile.getCountryCode(), mobile.getPhoneNumber(), mobile.getSmsCode());
        }
    }

    static void openRegisterFor(EPassportLoginFragment fragment, View view) {
        EPassportSDK.getInstance().startRegisterActivity(view.getContext());
    }

    static void onRegisterClickFor(EPassportLoginFragment fragment, Void unused) {
        EPassportSDK.getInstance().startRegisterActivity(fragment.getActivity());
    }

    static void forgetTenantFor(EPassportLoginFragment fragment, Void unused) {
        EPassportSDK.getInstance().forgetTenant(fragment.getActivity());
    }

    static void closeFor(EPassportLoginFragment fragment, Void unused) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /**
     * The forgot link: a bottom sheet offers to recover the account or account and password.
     */
    static void showBottomDialogFor(EPassportLoginFragment fragment, Void unused) {
        if (fragment.getActivity() != null) {
            new PrettyBottomDialog(fragment.getActivity()).show2();
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        hideLoading();
        AbstractPluginCallback callback = CallbackRegistry.getInstance().getLoginCallback();
        if (callback != null) {
            callback.onUserLoaded(getActivity(), user);
        }
    }

    @Override
    public void onLoginFailed(Throwable throwable) {
        hideLoading();
        AbstractPluginCallback callback = CallbackRegistry.getInstance().getLoginCallback();
        if (callback != null) {
            callback.onException(getActivity(), new EpassportException(throwable));
        }
    }

    @Override
    public void onSendSmsSuccess() {
        hideLoading();
        showToast(R.string.epassport_sms_send_success);
        Fragment page = adapter.getPage(PAGE_MOBILE);
        if (page instanceof EPassportMobileLoginFragment) {
            // Runs the button's cancelTimer, as every SDK screen does after a send: the countdown starts.
            ((EPassportMobileLoginFragment) page).stopCountdown();
        }
    }

    @Override
    public void onSendSmsFailed(Throwable throwable) {
        hideLoading();
        handleException(throwable);
    }

    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /**
     * The two login pages with their titles; it tells the listener when the mobile page asks for
     * an SMS code.
     */
    public static final class TitlePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles;
        private final Fragment[] pages = new Fragment[2];
        TitleChangeListener listener;

        TitlePagerAdapter(FragmentManager manager, String[] titles) {
            super(manager);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            if (pages[position] == null) {
                if (position == PAGE_ACCOUNT) {
                    pages[position] = EPassportAccountLoginFragment.initProgressDialog();
                } else {
                    EPassportMobileLoginFragment mobile = EPassportMobileLoginFragment.initProgressDialog();
                    mobile.setCallback(TitleChangeAdapterListener.create(this));
                    pages[position] = mobile;
                }
            }
            return pages[position];
        }

        Fragment getPage(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        static void notifyListenerFor(TitlePagerAdapter adapter, int position, String title) {
            if (adapter.listener != null) {
                adapter.listener.onTitleChanged(position, title);
            }
        }
    }
}
