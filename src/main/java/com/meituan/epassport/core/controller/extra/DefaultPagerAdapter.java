/*
 * Builds the one or two pages of a login pager: an account-and-password form and a
 * phone-plus-SMS-code form. The login type flags, read from the callback once at construction,
 * decide which pages appear, in what order, and whether the tenant and international-code views
 * show. instantiateItem maps a pager position to a page index through getPageIndex, inflates the
 * matching layout, binds its inputs into shared fields and records the view in pageViews, and
 * destroyItem undoes this. A page's button runs its validity check, logs a click and passes a
 * built login info object to the LoginCallback, so the build methods need that page's bind step to
 * have run first.
 */
package com.meituan.epassport.core.controller.extra;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.AppContext;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class DefaultPagerAdapter extends PagerAdapter {

    public static final String pageKeys[] = {
            "",
            "",
    };

    /**
     * Page index 1 is the account page and 2 is the mobile page, and pageTitles is read at index
     * minus one.
     */
    private static final int[] pageIndexes = {
            1,
            2
    };

    public static final String emptyTextA = "";
    public static final String emptyTextB = "";
    public static final String emptyTextC = "";

    /**
     * Slot 0 holds the title for page index 1 and slot 1 the title for index 2. Both are filled
     * when the instance is created, and subclass constructors may overwrite them.
     */
    protected String[] pageTitles = {
            StringUtils.getString3(R.string.epassport_login_use_account_and_password),
            StringUtils.getString3(R.string.epassport_login_use_sms_validate)
    };

    /**
     * Only pages that are currently instantiated are held here, so getAccountPage and
     * getMobilePage return null for a page the pager has destroyed or not yet built.
     */
    protected Map<String, ViewGroup> pageViews = new HashMap<>();
    protected LoginCallback callback;

    protected EditText smsCodeInput;
    protected EditText phoneInput;

    protected EditText tenantInput;
    protected EditText usernameInput;
    protected EditText passwordInput;

    protected int loginType;

    protected TextView internationalCodeView;

    protected Button accountButton;
    protected Button mobileButton;

    public DefaultPagerAdapter(LoginCallback callback) {
        this.callback = callback;
        // The callback must be non-null, and later changes to its login type are not seen because
        // the value is read only here.
        this.loginType = callback.getLoginType();
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout layout;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // Every index other than 1 falls through to the mobile page.
        if (getPageIndex(LoginFlags.toLoginType(loginType), position) == pageIndexes[0]) {
            // The view is inflated without a parent because addView below attaches it to the
            // container.
            layout = (LinearLayout) inflater.inflate(getAccountLayoutId(), null);
            pageViews.put(pageKeys[0], layout);
            bindAccountViews(layout);
        } else {
            layout = (LinearLayout) inflater.inflate(getMobileLayoutId(), null);
            // The callback receives the mobile layout before bindMobileViews fills the input
            // fields.
            callback.onMobileViewBound(layout);
            bindMobileViews(layout);
            pageViews.put(pageKeys[1], layout);
        }
        container.addView(layout);
        return layout;
    }

    public final ViewGroup getAccountPage() {
        return pageViews.get(pageKeys[0]);
    }

    public final ViewGroup getMobilePage() {
        return pageViews.get(pageKeys[1]);
    }

    @LayoutRes
    public int getAccountLayoutId() {
        return R.layout.epassport_v2_account_login;
    }

    @LayoutRes
    public int getMobileLayoutId() {
        return R.layout.epassport_v2_mobile_login;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position is wrapped modulo 2, so position 3 becomes 1. For MOBILE_ACCOUNT, position
        // 0 maps to page index 2, which gives pageTitles[1].
        int index = position % pageIndexes.length;
        int pageI = getPageIndex(LoginFlags.toLoginType(loginType), index);
        return pageTitles[pageI - 1];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);

        // The same position-to-page mapping as instantiateItem is used so that the matching entry
        // is removed.
        if (getPageIndex(LoginFlags.toLoginType(loginType), position) == pageIndexes[0]) {
            pageViews.remove(pageKeys[0]);
        } else {
            pageViews.remove(pageKeys[1]);
        }

    }

    @Override
    public int getCount() {
        // A single-type login shows one page, a combined type shows two, and any other type falls
        // back to two.
        switch (LoginFlags.toLoginType(loginType)) {
            case MOBILE:
                return 1;
            case ACCOUNT:
                return 1;
            case ACCOUNT_MOBILE:
                return 2;
            case MOBILE_ACCOUNT:
                return 2;
        }
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Single types ignore the index. For MOBILE_ACCOUNT, index 0 gives paired 0 and returns
     * pageIndexes[1] = 2 (mobile), while index 1 returns pageIndexes[0] = 1 (account).
     * ACCOUNT_MOBILE uses the paired slot directly.
     */
    public final int getPageIndex(EPassportTheme.LoginType type, int index) {
        int paired = index % pageIndexes.length;
        switch (type) {
            case MOBILE:
                return pageIndexes[1];
            case ACCOUNT:
                return pageIndexes[0];
            case MOBILE_ACCOUNT:
                return pageIndexes[(paired + 1) % pageIndexes.length];
            case ACCOUNT_MOBILE:
                return pageIndexes[paired];
        }
        return pageIndexes[paired];
    }

    public void bindAccountViews(LinearLayout view) {
        accountButton = (Button) view.findViewById(R.id.account_controller_btn);
        tenantInput = (EditText) view.findViewById(R.id.tenant);
        usernameInput = (EditText) view.findViewById(R.id.username);
        passwordInput = (EditText) view.findViewById(R.id.password);

        // The tenant field is shown only when hasBit1 is set. setTenantVisible lets subclasses
        // apply the same visibility to the views around it.
        int visibility = LoginFlags.hasBit1(loginType) ? View.VISIBLE : View.GONE;
        tenantInput.setVisibility(visibility);
        setTenantVisible(view, visibility);
        // The last tenant is prefilled, and the first login history entry, if any, becomes the
        // username.
        tenantInput.setText(AccountStorage.getLastTenantId(AppContext.context));

        List<String> history = AccountStorage.getLoginHistory(AppContext.context);
        if (history != null && history.size() > 0) {
            usernameInput.setText(history.get(0));
        }
        // Subclasses may replace this listener after calling super.
        accountButton.setOnClickListener(this::submitAccountLogin);
    }

    /**
     * This hook does nothing here and is called from bindAccountViews with the tenant visibility.
     */
    public void setTenantVisible(ViewGroup view, int visibility) {
    }

    /**
     * 账号与密码登录
     */
    private void submitAccountLogin(View ignored) {
        // isAccountValid always passes in this class, so a click always submits unless a subclass
        // overrides it.
        if (isAccountValid()) {
            StatTracker.trackClick("", "", "");
            callback.onAccountLogin(buildAccountLoginInfo());
        }
    }

    public void bindMobileViews(LinearLayout view) {
        mobileButton = (Button) view.findViewById(R.id.mobile_controller_btn);
        internationalCodeView = (TextView) view.findViewById(R.id.international_code);
        smsCodeInput = (EditText) view.findViewById(R.id.sms_code);
        phoneInput = (EditText) view.findViewById(R.id.phone_number);

        // The international code view is shown only when hasBit4 is set, and it is prefilled with
        // the current code name.
        int internationalCodeVisibility = LoginFlags.hasBit4(loginType) ? View.VISIBLE : View.GONE;
        internationalCodeView.setVisibility(internationalCodeVisibility);
        mobileButton.setOnClickListener(this::submitMobileLogin);
        internationalCodeView.setText(PhoneInterCodes.getCurrentInterCodeName());
    }

    /**
     * 手机验证码登录
     */
    private void submitMobileLogin(View ignored) {
        if (isMobileValid()) {
            StatTracker.trackClick("", "", "");
            callback.onMobileLogin(buildMobileLoginInfo());
        }
    }

    public interface LoginCallback {

        void onAccountLogin(AccountLoginInfo info);

        void onMobileLogin(MobileLoginInfo info);

        void onMobileViewBound(ViewGroup mobileView);

        int getLoginType();
    }

    /**
     * 账号与密码登录
     */
    public final AccountLoginInfo buildAccountLoginInfo() {
        AccountLoginInfo info = new AccountLoginInfo();
        // hasBit800 forces partType 0. Otherwise partType comes from the global account params,
        // and a non-zero partType takes the stored bound tenant as the default.
        int partType = LoginFlags.hasBit800(loginType) ? 0 : AccountGlobal.INSTANCE.getAccountParams().partType;
        String defaultTenant = partType == 0 ? emptyTextA :
                AccountStorage.getBindedTenantId(EPassportSDK.getInstance().getContext());

        // isShown also checks ancestor visibility, so when the tenant field is hidden (hasBit1
        // unset) the default tenant is sent instead of the typed text.
        String tenant = tenantInput.isShown() ? tenantInput.getText().toString() : defaultTenant;
        info.setWaiMaiLogin(LoginFlags.hasBit1000(loginType));
        info.setLogin(usernameInput.getText().toString());
        info.setPartKey(tenant);
        info.setPassword(passwordInput.getText().toString());
        info.setPartType(partType);
        return info;
    }


    /**
     * 手机验证码登录页面
     *
     * @return 根据输入框生成手机验证码登录信息
     */
    public MobileLoginInfo buildMobileLoginInfo() {
        MobileLoginInfo info = new MobileLoginInfo();
        int partType = LoginFlags.hasBit800(loginType) ? 0 : AccountGlobal.INSTANCE.getAccountParams().partType;
        // The international code is set only when hasBit4 is set. Otherwise it keeps
        // MobileLoginInfo's own default.
        if (LoginFlags.hasBit4(loginType)) {
            info.setInterCode(PhoneInterCodes.parseInterCode(internationalCodeView.getText().toString()));
        }
        info.setWaiMaiLogin(LoginFlags.hasBit1000(loginType));
        info.setSmsCode(smsCodeInput.getText().toString());
        info.setMobile(phoneInput.getText().toString());
        info.setPartType(partType);
        return info;
    }

    /**
     * Both checks accept any input in this class, and subclasses can override them to block
     * submission.
     */
    public boolean isAccountValid() {
        return true;
    }

    public boolean isMobileValid() {
        return true;
    }

}
