/*
 * Restyles the login pager with its own account and mobile layouts and titles, and hides the
 * tenant row's container and divider together with the tenant input. Mobile binding only looks up
 * the views and sets the button listener, leaving the international code view as the layout
 * defines it. Building mobile login info always parses the code from that view's text, whatever
 * the flags say.
 */
package com.meituan.epassport.core.controller.extra;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.utils.StringUtils;

@SuppressWarnings("unused")
public class PrettyPagerAdapter extends DefaultPagerAdapter {

    public PrettyPagerAdapter(LoginCallback callback) {
        super(callback);
        // The slots already filled by the base constructor are overwritten here, so the base
        // titles never appear for this adapter.
        pageTitles[0] = String.format(emptyTextB, StringUtils.getString3(R.string.epassport_pretty_password_login),
                "    ");
        pageTitles[1] = StringUtils.getString3(R.string.epassport_pretty_mobile_login);
    }

    @LayoutRes
    @Override
    public final int getAccountLayoutId() {
        return R.layout.epassport_pretty_account_login;
    }

    @LayoutRes
    @Override
    public final int getMobileLayoutId() {
        return R.layout.epassport_pretty_mobile_login;
    }

    @Override
    public final MobileLoginInfo buildMobileLoginInfo() {
        MobileLoginInfo info = new MobileLoginInfo();
        int partType = LoginFlags.hasBit800(loginType) ? 0 : AccountGlobal.INSTANCE.getAccountParams().partType;
        info.setWaiMaiLogin(LoginFlags.hasBit1000(loginType));
        // The first character is dropped and the rest is parsed as an integer, so text "+86" gives
        // 86. An empty text throws StringIndexOutOfBoundsException, and non-digit text throws
        // NumberFormatException.
        info.setInterCode(Integer.parseInt(internationalCodeView.getText().toString().substring(1)));
        info.setSmsCode(smsCodeInput.getText().toString());
        info.setMobile(phoneInput.getText().toString());
        info.setPartType(partType);
        return info;
    }

    @Override
    public final void bindAccountViews(LinearLayout view) {
        super.bindAccountViews(view);
        // This replaces the listener set by super so that clicks go through this class's
        // submitAccountLogin.
        accountButton.setOnClickListener(this::submitAccountLogin);
    }

    /**
     * 账号与密码登录
     */
    private void submitAccountLogin(View ignored) {
        if (isAccountValid()) {
            StatTracker.trackClick("", "", "");
            callback.onAccountLogin(buildAccountLoginInfo());
        }
    }

    @Override
    public final void bindMobileViews(LinearLayout view) {
        // Unlike the base method, this sets no visibility or text on the international code view.
        mobileButton = (Button) view.findViewById(R.id.mobile_controller_btn);
        internationalCodeView = (TextView) view.findViewById(R.id.international_code);
        smsCodeInput = (EditText) view.findViewById(R.id.sms_code);
        phoneInput = (EditText) view.findViewById(R.id.phone_number);
        mobileButton.setOnClickListener(this::submitMobileLogin);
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

    @Override
    public final void setTenantVisible(ViewGroup view, int visibility) {
        // Both views are looked up without a null check, so every account layout used with this
        // adapter must contain these ids.
        view.findViewById(R.id.tenant_container).setVisibility(visibility);
        view.findViewById(R.id.tenant_line).setVisibility(visibility);
    }
}
