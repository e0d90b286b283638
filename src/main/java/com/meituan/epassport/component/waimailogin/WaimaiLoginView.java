/*
 * Builds and drives a two-mode login form inside a host screen, where the user signs in either
 * with an account and password or with a phone number and SMS code. The constructor inflates the
 * layout, adds it to the host and creates the presenters, then looks up the input fields of both
 * modes. A tap on the login button runs submit(). submit() checks the agreement checkbox,
 * validates the fields of the visible mode, builds a login request object and hands it to that
 * mode's presenter. The switch button flips the shared accountMode flag, and that flag decides
 * which form is visible and which presenter submit() uses.
 */
package com.meituan.epassport.component.waimailogin;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.basis.ViewDelegate;
import com.meituan.epassport.core.business.sms.SmsCodePresenter;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.core.presenter.AbsAccountPresenter;
import com.meituan.epassport.core.presenter.AbsMobilePresenter;
import com.meituan.epassport.core.presenter.LoginPresenterFactory;
import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.core.view.PasswordInputText;
import com.meituan.epassport.core.view.UserNameInputText;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each method first asks the Robust PatchProxy whether a hot patch is registered for it; if so,
 * the patch runs instead and the body below is skipped.
 */
public final class WaimaiLoginView extends ViewDelegate {
    /**
     * Read by PatchProxy on every method entry; when it holds no patch, the normal bodies run.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected View rootView;
    protected TextView titleText;
    protected FrameLayout loginMethodContainer;
    protected Button loginButton;
    protected TextView switchMethodButton;
    protected TextView simpleHint;
    protected CheckBox simpleCheckBox;
    protected ViewGroup accountLoginView;
    protected UserNameInputText usernameInput;
    protected PasswordInputText passwordInput;
    protected InputClearText tenantInput;
    protected ViewGroup mobileLoginView;
    protected InputClearText phoneNumberInput;
    protected InputClearText smsCodeInput;
    protected TextView internationalCodeText;
    protected ImageView internationalCodeArrow;
    /**
     * Created against mobileLoginView, so it works with the SMS widgets of the phone form.
     */
    protected SmsCodePresenter smsController;
    protected PostView<BizApiResponse<User>> loginHost;
    /**
     * Bit flags read through LoginFlags; they choose partType, the international code and the
     * waimai marker on the built requests.
     */
    protected int loginType;
    /**
     * True shows the account form and submits through accountPresenter; false shows the phone form
     * and uses mobilePresenter. It starts true, which matches mobileLoginView being hidden in
     * attachView.
     */
    private boolean accountMode = true;
    private AbsAccountPresenter accountPresenter;
    private AbsMobilePresenter mobilePresenter;

    public WaimaiLoginView(@NonNull PostView<BizApiResponse<User>> loginHost, @NonNull ViewGroup viewGroup, int loginType) {
        if (PatchProxy.isSupport(new Object[]{loginHost, viewGroup, new Integer(loginType)}, this, patchRedirect, false, "3b6cc60cf06ebdeb99163e09813814ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginHost, viewGroup, new Integer(loginType)}, this, patchRedirect, false, "3b6cc60cf06ebdeb99163e09813814ab");
            return;
        }
        // loginHost must be set before attachView, which adds the root view to it and passes it to
        // every presenter.
        this.loginHost = loginHost;
        this.loginType = loginType;
        // attachView must run before initView, because initView looks up fields inside the two
        // sub-layouts that attachView inflates and reads loginButton's id.
        attachView(viewGroup);
        initView();
    }

    @Override
    public final void attachView(@NonNull ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, patchRedirect, false, "58d3638b829070b3216cc5fc173a6c26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup}, this, patchRedirect, false, "58d3638b829070b3216cc5fc173a6c26");
            return;
        }
        super.attachView(viewGroup);
        // Inflated with attachToRoot false, so the parent only supplies layout params; the view is
        // added to the screen later through loginHost.addControllerView.
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epassport_v2_waimai_login, viewGroup, false);
        titleText = (TextView) rootView.findViewById(R.id.title);
        loginMethodContainer = (FrameLayout) rootView.findViewById(R.id.login_method_container);
        loginButton = (Button) rootView.findViewById(R.id.login_btn);
        loginButton.setBackgroundResource(ThemeHolder.theme.buttonBackgroundRes);
        loginButton.setOnClickListener(this::login);
        switchMethodButton = (TextView) rootView.findViewById(R.id.switch_method_btn);
        switchMethodButton.setTextColor(ContextCompat.getColor(viewGroup.getContext(), ThemeHolder.theme.themeColorRes));
        switchMethodButton.setOnClickListener(this::toggleLoginMode);
        simpleHint = (TextView) rootView.findViewById(R.id.simple_hint);
        simpleCheckBox = (CheckBox) rootView.findViewById(R.id.simple_checkbox);
        // Both sub-forms are inflated up front and stacked in the same container. Switching modes
        // only changes their visibility, so text typed in either form is kept across switches.
        accountLoginView = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epassport_v2_waimai_account_login, null);
        mobileLoginView = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epassport_v2_waimai_mobile_login, null);
        loginMethodContainer.addView(accountLoginView);
        loginMethodContainer.addView(mobileLoginView);
        mobileLoginView.setVisibility(View.GONE);
        loginHost.addControllerView(rootView);
        // The presenters are created last, after the root is attached to the host they receive.
        smsController = new SmsCodePresenter(loginHost, mobileLoginView);
        accountPresenter = LoginPresenterFactory.produceAccountPresenter(loginHost);
        mobilePresenter = LoginPresenterFactory.produceMobilePresenter(loginHost);
    }

    /**
     * Only looks up child views and wires focus order; click listeners were already set in
     * attachView.
     */
    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "423b0504171e23ab46230adfe1054353", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "423b0504171e23ab46230adfe1054353");
            return;
        }
        initAccountViews();
        initMobileViews();
    }

    /**
     * Calls unsubscribe on the SMS presenter and onDestroy on both login presenters; it registers
     * no listeners itself.
     */
    @Override
    public final void bindEvents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8cc3dfd1cce3573d7b7eb4276cec1d43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8cc3dfd1cce3573d7b7eb4276cec1d43");
            return;
        }
        smsController.unsubscribe();
        accountPresenter.onDestroy();
        mobilePresenter.onDestroy();
    }

    /**
     * Calls initViews on the SMS presenter and unSubscribe on both login presenters.
     */
    @Override
    public final void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6e17c4e8ca4d81a671fbefeb1ac0861d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6e17c4e8ca4d81a671fbefeb1ac0861d");
            return;
        }
        smsController.initViews();
        accountPresenter.unSubscribe();
        mobilePresenter.unSubscribe();
    }

    /**
     * The checks run in a fixed order: agreement first, then the fields of the visible mode, then
     * the request. Each failing check shows its own toast and stops there, so at most one toast
     * appears and nothing is sent.
     */
    public final void submit() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "befbc3cdeb04cef501f90fc4827cfe3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "befbc3cdeb04cef501f90fc4827cfe3e");
        } else if (isProtocolAgreed()) {
            if (accountMode) {
                if (isAccountInputValid()) {
                    accountPresenter.execute(buildAccountLoginInfo());
                }
            } else if (isMobileInputValid()) {
                mobilePresenter.execute(buildMobileLoginInfo());
            }
        }
    }

    /**
     * Bound as the login button's click listener in attachView; the clicked view is ignored.
     */
    private void login(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "7dd987ac84f9a3d5f7cad7e3f7d5e6c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "7dd987ac84f9a3d5f7cad7e3f7d5e6c1");
            return;
        }
        submit();
    }

    /**
     * The login button's click (WaimaiLoginClickListener).
     */
    static void handleClick(WaimaiLoginView loginView, View view) {
        loginView.login(view);
    }

    /**
     * The switch-method button's click (WaimaiLoginAltClickListener).
     */
    static void handleAltClick(WaimaiLoginView loginView, View view) {
        loginView.toggleLoginMode(view);
    }

    /**
     * A checkbox that was never found (null) counts as not agreed, so login is blocked and the
     * prompt toast is shown.
     */
    public final boolean isProtocolAgreed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "422e222eaf40ff6b247af72d06dbe8ca", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "422e222eaf40ff6b247af72d06dbe8ca");
        }
        if (simpleCheckBox != null && simpleCheckBox.isChecked()) {
            return true;
        } else {
            showToast(StringUtils.getString3(R.string.epassport_read_and_agree_protocol));
            return false;
        }
    }

    @NonNull
    public final MobileLoginInfo buildMobileLoginInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cc6886316b4b36e1c8824facd9399f8a", 4611686018427387904L)) {
            return (MobileLoginInfo) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cc6886316b4b36e1c8824facd9399f8a");
        }
        // With bit 0x800 of loginType set, partType is forced to 0; otherwise it comes from the
        // global account params.
        int partType = LoginFlags.hasBit800(loginType) ? 0 : AccountGlobal.INSTANCE.getAccountParams().partType;
        MobileLoginInfo mobileLoginInfo = new MobileLoginInfo();
        // The international code is only sent when bit 0x4 is set. Otherwise the request keeps
        // whatever default MobileLoginInfo has.
        if (LoginFlags.hasBit4(loginType)) {
            int interCode;
            try {
                // the displayed code carries a leading '+'
                interCode = Integer.parseInt(internationalCodeText.getText().toString().substring(1));
            } catch (NumberFormatException nfe) {
                interCode = PhoneInterCodes.getCurrentInterCode();
            }
            mobileLoginInfo.setInterCode(interCode);
        }
        // Bit 0x1000 of loginType marks the request as a waimai login, the same way as in
        // buildAccountLoginInfo.
        mobileLoginInfo.setWaiMaiLogin(LoginFlags.hasBit1000(loginType));
        mobileLoginInfo.setSmsCode(smsCodeInput.getText().toString());
        mobileLoginInfo.setMobile(phoneNumberInput.getText().toString());
        mobileLoginInfo.setPartType(partType);
        return mobileLoginInfo;
    }

    @NonNull
    public final AccountLoginInfo buildAccountLoginInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5e449bf5f985fd31d85dea37d68797fc", 4611686018427387904L)) {
            return (AccountLoginInfo) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5e449bf5f985fd31d85dea37d68797fc");
        }
        int partType = LoginFlags.hasBit800(loginType) ? 0 : AccountGlobal.INSTANCE.getAccountParams().partType;
        // partKey is chosen in three steps, and a later step wins. It starts as "0". A non-zero
        // partType replaces it with the tenant id stored by AccountStorage. A visible tenant field
        // then overrides both. Example: partType 2 with stored "123" and a hidden field gives
        // "123"; the same case with a shown field holding "456" gives "456".
        String partKey = "0";
        if (partType != 0) {
            partKey = AccountStorage.getBindedTenantId(EPassportSDK.getInstance().getContext());
        }

        // View.isShown also requires every ancestor to be visible, so the field only counts while
        // the account form itself is showing.
        if (tenantInput.isShown()) {
            partKey = tenantInput.getText().toString();
        }

        AccountLoginInfo accountLoginInfo = new AccountLoginInfo();
        accountLoginInfo.setWaiMaiLogin(LoginFlags.hasBit1000(loginType));
        accountLoginInfo.setLogin(usernameInput.getText().toString());
        accountLoginInfo.setPartKey(partKey);
        accountLoginInfo.setPassword(passwordInput.getText().toString());
        accountLoginInfo.setPartType(partType);
        return accountLoginInfo;
    }

    /**
     * Only checks that both fields are non-empty; the format of the phone number or code is not
     * checked here. A missing field view is treated like empty input.
     */
    public final boolean isMobileInputValid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d6182e20aa77e06826497d9c279e8b75", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d6182e20aa77e06826497d9c279e8b75");
        }
        if (phoneNumberInput == null || smsCodeInput == null || TextUtils.isEmpty(phoneNumberInput.getText().toString())
                || TextUtils.isEmpty(smsCodeInput.getText().toString())) {
            showToast(StringUtils.getString3(R.string.epassport_input_phone_and_captcha));
            return false;
        }
        return true;
    }

    /**
     * Same rule as isMobileInputValid: both fields must exist and be non-empty, or one toast is
     * shown and false is returned.
     */
    public final boolean isAccountInputValid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aa6ad6e81398d31531c2f5c4d96fa748", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aa6ad6e81398d31531c2f5c4d96fa748");
        }
        if (passwordInput == null || usernameInput == null || TextUtils.isEmpty(passwordInput.getText().toString())
                || TextUtils.isEmpty(usernameInput.getText().toString())) {
            showToast(StringUtils.getString3(R.string.epassport_input_account_and_password));
            return false;
        }
        return true;
    }

    public final void showToast(final String toast) {
        if (PatchProxy.isSupport(new Object[]{toast}, this, patchRedirect, false, "8d4de34d0b6fcc4fca779fcd58f61773", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{toast}, this, patchRedirect, false, "8d4de34d0b6fcc4fca779fcd58f61773");
            return;
        }
        // With no host or no activity, the message is dropped without error, so the validators can
        // call this at any time.
        if (loginHost != null && loginHost.getActivity() != null) {
            ToastUtils2.showSafely(loginHost.getActivity(), toast);
        }
    }

    private void initAccountViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "850cacec970d0d81ca4683aa3257ba4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "850cacec970d0d81ca4683aa3257ba4f");
            return;
        }
        tenantInput = (InputClearText) accountLoginView.findViewById(R.id.tenant);
        usernameInput = (UserNameInputText) accountLoginView.findViewById(R.id.username);
        passwordInput = (PasswordInputText) accountLoginView.findViewById(R.id.password);
        // When Tab/IME "next" is pressed in the password field, focus moves to the login button.
        // If loginButton is null, -1 (View.NO_ID) leaves no forward target.
        passwordInput.setNextFocusForwardId(loginButton == null ? -1 : loginButton.getId());
    }

    private void initMobileViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1ea630a8a7313935e61b73a124e8aae4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1ea630a8a7313935e61b73a124e8aae4");
            return;
        }
        internationalCodeText = (TextView) mobileLoginView.findViewById(R.id.international_code_tv);
        internationalCodeArrow = (ImageView) mobileLoginView.findViewById(R.id.international_code_arrow);
        phoneNumberInput = (InputClearText) mobileLoginView.findViewById(R.id.phone_number);
        smsCodeInput = (InputClearText) mobileLoginView.findViewById(R.id.sms_code);
        // Mirrors the account form, so "next" from the SMS code field also goes to the login
        // button.
        smsCodeInput.setNextFocusForwardId(loginButton == null ? -1 : loginButton.getId());
    }

    /**
     * Bound as the switch button's click listener; the clicked view is ignored.
     */
    private void toggleLoginMode(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "c9c644f81fc6d448b471188b5a409a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "c9c644f81fc6d448b471188b5a409a4b");
            return;
        }
        toggleLoginModeView();
    }

    private void toggleLoginModeView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "31eebdfdba187f73aee19e9ed1d5b0f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "31eebdfdba187f73aee19e9ed1d5b0f5");
            return;
        }
        // Each call flips the mode, so two calls restore the starting state. Exactly one of the
        // two sub-forms is visible after each call.
        accountMode = !accountMode;
        accountLoginView.setVisibility(accountMode ? View.VISIBLE : View.GONE);
        mobileLoginView.setVisibility(accountMode ? View.GONE : View.VISIBLE);
        // The switch button names the other mode while the title names the current one. In account
        // mode it offers "mobile login" and the title reads "account login", and the reverse in
        // mobile mode.
        switchMethodButton.setText(accountMode ? R.string.epassport_waimai_mobile_login_title : R.string.epassport_waimai_account_login_title);
        titleText.setText(accountMode ? R.string.epassport_waimai_account_login_title : R.string.epassport_waimai_mobile_login_title);
    }
}
