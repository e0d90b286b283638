/*
 * Drives an account-and-password login form. It inflates the layout, binds its fields, and turns
 * their text, focus and click streams into AccountLoginInfo objects, which are checked and then
 * passed to a listener or a presenter. The LoginOptions instance holds four display flags that are
 * seeded from the theme and may be overwritten by applyViewState. The binding steps read these
 * flags, so they must be settled before onViewCreated binds the views. History, tenant and
 * password data from AccountStorage pre-fill the form, and presenter callbacks either save the
 * user or hand the entered credentials to SmsVerifyActivity.
 */
package com.meituan.epassport.modules.login.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.view.business.PassportCheckBox;
import com.meituan.epassport.modules.login.AccountLoginContract;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.AccountLoginViewState;
import com.meituan.epassport.modules.login.model.AccountSavingInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.login.presenter.LoginPresenter;
import com.meituan.epassport.network.errorhanding.ErrorInfo;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.KeyboardUtil;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The behavior value picks the mode: 0 shows the history arrow and the waimai hint and closes the
 * host after the SMS hand-off, while 1 turns off password keeping and the tenant field through
 * applyBehavior.
 */
public class AccountLoginFragment extends BaseLoginFragment implements AccountLoginContract.AccountLoginView {
    
    private static final int MAX_RETRY_COUNT = 3;
    private String loginButtonText;
    private PopupListHelper popupWindow;
    /**
     * Read from the "Behavior" argument, or 0 when that key is absent; setLoginType can also
     * change it.
     */
    private int behavior;
    public AccountLoginContract.AccountLoginCallback presenter;
    private ViewGroup tenantContainer;
    private ViewGroup usernameContainer;
    private ViewGroup passwordContainer;
    private ImageView loginHistoryArrow;
    private TextView tenantLabel;
    private TextView usernameLabel;
    private TextView passwordLabel;
    private AutoCompleteTextView tenantInput;
    private AutoCompleteTextView usernameInput;
    private AutoCompleteTextView passwordInput;
    private ImageView clearTenantIcon;
    private ImageView clearUsernameIcon;
    private ImageView clearPasswordIcon;
    private ToggleButton passwordEyeToggle;
    private Button loginButton;
    private TextView warningText;
    private TextView signUpText;
    private ImageView waimaiIcon;
    /**
     * Logins read from AccountStorage in bindViews; the first entry pre-fills the username and the
     * whole list feeds the history popup.
     */
    private List<String> historyAccounts;
    private ViewGroup keepPwdContainer;
    private PassportCheckBox rememberPwdCheckBox;
    private TextView keepPwdHintView;
    
    /**
     * Built when the fragment is constructed, so the theme flags are copied once per fragment;
     * applyViewState may overwrite them before the views are bound.
     */
    private LoginOptions options = new LoginOptions();
    
    /**
     * Stores the button text and behavior in the arguments bundle for onCreate. The click listener
     * goes straight onto the field, and when it is set, performLogin sends logins to it instead of
     * the presenter.
     */
    public static AccountLoginFragment newInstance(String loginButtonText, EPassportSDK.LoginBtnClickListener listener, int loginBehavior) {
        AccountLoginFragment loginFragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loginBtnTxt", loginButtonText);
        bundle.putInt("Behavior", loginBehavior);
        loginFragment.setArguments(bundle);
        loginFragment.loginBtnClickListener = listener;
        return loginFragment;
    }
    
    /**
     * The password field, for the eye toggle's InputTypeAction.
     */
    public static AutoCompleteTextView getPasswordEditText(AccountLoginFragment fragment) {
        return fragment.passwordInput;
    }

    /**
     * Leaves out the "Behavior" key, so onCreate reads 0, and sets no click listener.
     */
    public static AccountLoginFragment newInstance(String loginButtonText) {
        AccountLoginFragment loginFragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loginBtnTxt", loginButtonText);
        loginFragment.setArguments(bundle);
        return loginFragment;
    }
    
    /**
     * Only loginType 1 changes anything: it turns off password keeping and the tenant field.
     * Because applyViewState copies all four flags, the two hint flags also take whatever the
     * builder yields for them.
     */
    private static void applyBehavior(int loginType, AccountLoginFragment fragment) {
        if(1 == loginType) {
            fragment.applyViewState(new AccountLoginViewState.Builder()
                    .keepPassword(false)
                    .keepTenantInput(false)
                    .keepTenantInput(false)
                    .build());
        }
    }

    private void resetInputs(final EditText... editTexts) {

        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }

    /**
     * Called at the end of bindInputsAndValidation. bindDropdownClicks runs after it in
     * onViewCreated, and since a View keeps one click listener, its listeners replace these.
     */
    private void bindInputClicks() {
        tenantInput.setOnClickListener(this::onTenantHintClickInternal);
        
        usernameInput.setOnClickListener(this::onUsernameHintClick);
        
        passwordInput.setOnClickListener(this::onPasswordHintClick);
    }

    private void onTenantHintClickInternal(final View view) {

        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }

    private void onClearClick(View v) {

        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }

    private void onPasswordHintClick(View v) {

        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }

    private void onUsernameHintClick(View v) {

        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }
    
    /**
     * Gives true only when the remember-password checkbox was found by bindViews and is ticked;
     * before bindViews the field is null, so the result is false.
     */
    @Override
    public final boolean initProgressDialog() {
        return rememberPwdCheckBox != null && rememberPwdCheckBox.isChecked();
    }
    
    /**
     * Hands the info to LoginOptions, which writes it to AccountStorage only when password keeping
     * is on.
     */
    @Override
    public final void loginWithAccount(final AccountLoginInfo info) {
        options.saveAccountInfo(info);
    }

    @Override
    public final int getLoginType() {
        return behavior;
    }

    /**
     * Changing behavior after onViewCreated does not redo the bindings that already read it.
     */
    @Override
    public final void setLoginType(int behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance; the button text
        // then stays null and bindViews falls back to the default string.
        if (getArguments() != null) {
            loginButtonText = getArguments().getString("loginBtnTxt");
            behavior = getArguments().getInt("Behavior", 0);
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-zero custom layout id from the SDK is used only in landscape; portrait, or an id
        // of 0, gets the bundled layout.
        int layoutId = EPassportSDK.getInstance().getAccountLoginLayoutId();
        if (layoutId != 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return inflater.inflate(layoutId, container, false);
            }
        }
        return inflater.inflate(R.layout.epassport_account_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The presenter and popup must exist before the bindings use them,
        // applyBehavior must settle the option flags before bindViews reads them, and
        // prefillUsername needs the inputs and remember checkbox that bindViews finds.
        presenter = getPresenter();
        initPopupListHelper();
        applyBehavior(behavior, this);
        bindViews(view);
        bindInputsAndValidation();
        bindDropdownClicks();
        prefillUsername();
        onPauseCleanup();
    }
    
    public final AccountLoginFragment applyViewState(AccountLoginViewState viewState) {
        // A null state leaves the current flags as they are.
        if (viewState == null) return this;
        
        options.setKeepPassword(viewState.isKeepPassword());
        options.setKeepTenantInput(viewState.isKeepTenantInput());
        options.setKeepWarnHint(viewState.isKeepWarnHint());
        options.setKeepWaimaiHint(viewState.isKeepWaimaiHint());
        
        return this;
    }

    public final AccountLoginFragment setPresenter(AccountLoginContract.AccountLoginCallback presenter) {
        this.presenter = presenter;
        return this;
    }
    
    public final AccountLoginContract.AccountLoginCallback getPresenter() {
        // Builds the default presenter lazily, unless setPresenter supplied one first.
        if (null == this.presenter) {
            presenter = new LoginPresenter(this, AppComponents.getInstance());
        }
        return presenter;
    }

    private void bindInputsAndValidation() {
        // RxBinding's textChanges emits the current text on subscribe, so the combined streams
        // below get a first value without any typing.
        final Observable<CharSequence> usernameText = RxTextView.textChanges(usernameInput);
        final Observable<CharSequence> passwordText = RxTextView.textChanges(passwordInput);
        final Observable<Boolean> usernameFocus = RxView.focusChanges(usernameInput);
        final Observable<Boolean> passwordFocus = RxView.focusChanges(passwordInput);
        
        // Each clear icon follows its field's text and focus, and tapping the icon empties the
        // field.
        RxUtils.bindVisibility(clearUsernameIcon, usernameText, usernameFocus);
        RxUtils.bindVisibility(clearPasswordIcon, passwordText, passwordFocus);
        
        RxUtils.bindClearButton(clearUsernameIcon, usernameInput);
        RxUtils.bindClearButton(clearPasswordIcon, passwordInput);

        // A released back key while the password cursor is shown hides the clear icon and the
        // keyboard, then consumes the event so it is not passed on to other handlers.
        passwordInput.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && passwordInput.isCursorVisible()) {
                clearPasswordIcon.setVisibility(View.GONE);
                KeyboardUtil.clearFocusAndHide(getActivity(), passwordInput);
                return true;
            }
            return false;
        });
        
        // Stays null when the tenant field is off. Every later use is guarded by the same flag,
        // which keeps the tenant stream out of both combined lists.
        Observable<CharSequence> tenantText = null;
        if (options.isKeepTenantInput()) {
            tenantText = RxTextView.textChanges(tenantInput);
            final Observable<Boolean> tenantFocus = RxView.focusChanges(tenantInput);
            RxUtils.bindClearButton(clearTenantIcon, tenantInput);
            RxUtils.bindVisibility(clearTenantIcon, tenantText, tenantFocus);
        }

        // With stored history the popup opens at once, anchored to the username container, and
        // each arrow click reopens it.
        if (historyAccounts != null && historyAccounts.size() > 0) {
            popupWindow.show(usernameContainer, PopupListAdapter.buildItems(historyAccounts, false));
            RxView.clicks(loginHistoryArrow).subscribe($ -> popupWindow.show());
        }
        
        // The order is tenant, username, password, and buildLoginInfo relies on it: three entries
        // mean a tenant stream was included.
        List<Observable<CharSequence>> allInputChanges = new ArrayList<>();
        if (tenantText != null) allInputChanges.add(tenantText);
        allInputChanges.add(usernameText);
        allInputChanges.add(passwordText);
        
        // This stream is subscribed only by the login button chain below, which takes its latest
        // value on each click. A click that comes before every input has emitted is dropped.
        final Observable<AccountLoginInfo> loginInfoChanges = Observable.combineLatest(allInputChanges, AccountLoginFragment::buildLoginInfo);

        // A checked toggle shows the password as plain text; an unchecked one masks it again.
        RxView.clicks(passwordEyeToggle)
                .map($ -> passwordEyeToggle.isChecked())
                .subscribe(checked -> passwordInput.setTransformationMethod(checked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance()));

        // Each pair is (has focus, has text) for one field, kept in the same order as the input
        // list above.
        final List<Observable<Pair<Boolean, Boolean>>> fieldStates = new ArrayList<>();
        if (options.isKeepTenantInput())
        fieldStates.add(tenantText.map($ -> Pair.create(tenantInput.isFocused(), !TextUtils.isEmpty(tenantInput.getText()))));
        fieldStates.add(usernameText.map($ -> Pair.create(usernameInput.isFocused(), !TextUtils.isEmpty(usernameInput.getText()))));
        fieldStates.add(passwordText.map($ -> Pair.create(passwordInput.isFocused(), !TextUtils.isEmpty(passwordInput.getText()))));

        // The clear and filled tests together reduce to "field has text", so the arrow is enabled
        // only while every field is empty. Example: username "bob" without focus gives (false,
        // true), so filled is true, allReady becomes false and the arrow is disabled.
        Observable.combineLatest(fieldStates, args -> {
                    boolean allReady = true;
                    for (Object arg : args) {
                        Pair<Boolean, Boolean> state = (Pair<Boolean, Boolean>) arg;
                        
                        boolean clear = state.first && state.second;
                        boolean filled = !state.first && state.second;
                        if (clear || filled) {
                            allReady = false;
                            break;
                        }
                    }
                    return allReady;
                })
                .subscribe($ -> loginHistoryArrow.setEnabled($));

        // 点击登录时取最新的输入，校验通过后再登录
        RxView.clicks(loginButton)
                .publish()
                .refCount()
                .withLatestFrom(loginInfoChanges, (aVoid, info) -> info)
                .filter(this::isInputValid)
                .subscribe(this::performLogin);
        // Tapping the warning text opens the find-account dialog.
        RxView.clicks(warningText).subscribe(this::onLoginClick);
        // The remember row is clickable only when the theme allows keeping passwords and the
        // layout has that row; a tap flips the checkbox.
        if (ThemeHolder.theme.keepPassword && keepPwdContainer != null) {
            RxView.clicks(keepPwdContainer).subscribe(this::onRememberToggle);
        }
        
        bindInputClicks();

        CallbackRegistry.getInstance().getLoginCallback();
    }

    private void initPopupListHelper() {
        // Built before bindViews so that bindInputsAndValidation can show it; the listener reaches
        // usernameInput, which is set only once bindViews has run.
        popupWindow = new PopupListHelper<>(this.getActivity());
        // The list shows the accounts signed in before; picking one fills the account field.
        popupWindow.popupListener = new PopupListHelper.PopupListener<Object>() {

            @Override
            public void onDismiss() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onItemSelected(PopupListAdapter.PopupListItem<Object> item) {
                // Fills in the chosen login, then reloads its saved password when password keeping
                // is on.
                usernameInput.setText(item.name);
                if (options.isKeepPassword()) options.prefillPassword(item.name);
            }
        };
    }
    
    /**
     * Reads args in the order set by bindInputsAndValidation. Example: with the tenant field on,
     * ["12", "bob", "pw"] gives part key "12", login "bob" and password "pw", with the part type
     * taken from AccountGlobal.
     */
    private static AccountLoginInfo buildLoginInfo(Object[] args) {
        AccountLoginInfo info = new AccountLoginInfo();
        
        if (args.length == 3) {
            // 外部租户的账号登陆，参数为：partId, login, password。
            info.setPartKey(args[0].toString());
            info.setLogin(args[1].toString());
            info.setPassword(args[2].toString());
            info.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
        } else if (AccountGlobal.INSTANCE.isERP()) {
            // ERP 账号登陆，参数为：login, password，租户取自本地保存的值。
            info.setPartKey(AccountStorage.getBindedTenantId(EPassportSDK.getInstance().getContext()));
            info.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
            info.setLogin(args[0].toString());
            info.setPassword(args[1].toString());
        } else {
            // 互联网账号登陆，参数为：login, password。
            info.setLogin(args[0].toString());
            info.setPassword(args[1].toString());
            info.setPartType(0);
            info.setPartKey("0");
        }
        return info;
    }
    
    /**
     * With the tenant field on, the part key must also be non-empty; otherwise only login and
     * password are checked. Failing input makes the filter drop the click without any message.
     */
    private Boolean isInputValid(AccountLoginInfo info) {
        if (options.isKeepTenantInput()) {
            return !TextUtils.isEmpty(info.getPartKey())
                    && !TextUtils.isEmpty(info.getLogin())
                    && !TextUtils.isEmpty(info.getPassword());
        }
        
        return !(TextUtils.isEmpty(info.getLogin()) || TextUtils.isEmpty(info.getPassword()));
    }
    
    private void performLogin(AccountLoginInfo accountLoginInfo) {
        // Hides the keyboard first, then copies the remember checkbox into the info as 1 or 0; a
        // layout without the checkbox gives 0.
        KeyboardUtil.clearFocusAndHide(getActivity(), passwordInput);
        boolean isRememberPwd = false;
        if (rememberPwdCheckBox != null) {
            isRememberPwd = rememberPwdCheckBox.isChecked();
        }
        accountLoginInfo.setRememberPwd(isRememberPwd ? 1 : 0);
        StatTracker.trackClick("", "", "");
        // A listener passed to newInstance receives the login instead of the presenter.
        if (null != loginBtnClickListener) {
            loginBtnClickListener.onAccountLoginClick(accountLoginInfo);
        } else {
            presenter.onAccountLogin(accountLoginInfo);
        }
    }

    private void onRememberToggle(Void aVoid) {
        rememberPwdCheckBox.toggle();
    }
    
    private void onLoginClick(Void aVoid) {
        showFindAccountDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter is set in onViewCreated, so pausing reaches the presenter that was created or
        // supplied there.
        presenter.onComplete();
    }

    private void bindViews(View view) {
        // The header divider shows only together with the tenant field.
        view.findViewById(com.meituan.epassport.R.id.biz_account_header_driver).setVisibility(options.isKeepTenantInput() ? View.VISIBLE : View.GONE);
        usernameContainer = view.findViewById(com.meituan.epassport.R.id.biz_container_username);
        passwordContainer = view.findViewById(R.id.biz_container_pwd);
        loginHistoryArrow = view.findViewById(R.id.biz_iv_login_history_arrow);

        // The arrow shows when history exists and behavior is 0; a non-null but empty list still
        // shows it.
        historyAccounts = AccountStorage.getLoginHistory(getActivity());
        if (historyAccounts != null && behavior == 0) {
            loginHistoryArrow.setVisibility(View.VISIBLE);
        } else {
            loginHistoryArrow.setVisibility(View.GONE);
        }
        
        tenantLabel = view.findViewById(R.id.biz_tv_tenant_left);
        usernameLabel = view.findViewById(R.id.biz_tv_username_left);
        passwordLabel = view.findViewById(R.id.biz_tv_password_left);
        
        tenantInput = view.findViewById(com.meituan.epassport.R.id.biz_tv_tenant);
        // Pre-fills the tenant with the last stored id, if there is one.
        String lastTenantId = AccountStorage.getLastTenantId(getContext());
        if(!TextUtils.isEmpty(lastTenantId)) {
            tenantInput.setText(lastTenantId);
        }
        
        usernameInput = view.findViewById(R.id.biz_tv_username);
        passwordInput = view.findViewById(R.id.biz_tv_password);
        
        clearTenantIcon = view.findViewById(com.meituan.epassport.R.id.biz_iv_clear_tenant);
        clearUsernameIcon = view.findViewById(R.id.biz_iv_clear_username);
        clearPasswordIcon = view.findViewById(com.meituan.epassport.R.id.biz_iv_clear_password);

        //设置ContentDescription
        tenantInput.setContentDescription(getString(com.meituan.epassport.R.string.epassport_tenant_content_description));
        usernameInput.setContentDescription(getString(R.string.epassport_user_content_description));
        passwordInput.setContentDescription(getString(R.string.epassport_password_content_description));

        passwordEyeToggle = view.findViewById(R.id.biz_tb_password_eye);
        
        loginButton = view.findViewById(com.meituan.epassport.R.id.biz_login_btn_account);
        // Null button text from the arguments falls back to the default account login string.
        loginButton.setText(loginButtonText == null ? getString(com.meituan.epassport.R.string.epassport_account_login) : loginButtonText);
        loginButton.setBackgroundResource(ThemeHolder.theme.loginButtonBackground);
        
        warningText = view.findViewById(R.id.biz_account_login_warning_tv);
        signUpText = view.findViewById(R.id.biz_waimai_sign_up_tv);
        waimaiIcon = view.findViewById(R.id.biz_waimai_icon);
        signUpText.setTextColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.themeColor));
        // warningText must be found before bindWaimaiHint moves it and before bindOptionViews sets
        // its visibility.
        bindWaimaiHint(warningText);
        warningText.setTextColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.themeColor));
        
        // Also finds rememberPwdCheckBox and the option containers, which stay null until this
        // runs.
        options.bindOptionViews(view);

        resetInputs(tenantInput, usernameInput, passwordInput);
    }
    
    private void bindWaimaiHint(TextView warningText) {
        // The sign-up link and icon appear only in behavior 0 with the hint flag on. The warning
        // text is then pinned 16 dp from the parent's right edge, using a copy of its old params
        // plus the new rule and margin.
        if (options.isKeepWaimaiHint() && behavior == 0) {
            signUpText.setVisibility(View.VISIBLE);
            waimaiIcon.setVisibility(View.VISIBLE);
            signUpText.setOnClickListener(this::onEyeClickInternal);
            
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(warningText.getLayoutParams());
            layoutParams.rightMargin = getMarginPx(16);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            warningText.setLayoutParams(layoutParams);
        } else {
            signUpText.setVisibility(View.GONE);
            waimaiIcon.setVisibility(View.GONE);
        }
    }

    private void onEyeClickInternal(final View view) {
        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }

    /**
     * Converts dp to px, rounded to the nearest pixel: 16 dp at density 2.0 gives 32.5, cast to
     * 32; at density 1.5 it gives 24.5, cast to 24.
     */
    private int getMarginPx(float margin) {
        return (int) (margin * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void prefillUsername() {
        // No history leaves the username empty; otherwise the first stored entry is filled in,
        // along with its saved password when keeping is on.
        if (historyAccounts == null || historyAccounts.isEmpty()) {
            return;
        }
        String name = historyAccounts.get(0);
        usernameInput.setText(name);

        if (options.isKeepPassword()) options.prefillPassword(name);
    }
    
    private void onPauseCleanup() {

        CallbackRegistry.getInstance().getLoginCallback();
    }

    private void bindDropdownClicks() {
        // Runs after bindInputClicks, and each setOnClickListener replaces the listener set there
        // on the same field.
        tenantInput.setOnClickListener(this::onClearClick);
        
        usernameInput.setOnClickListener(this::onClearUsernameClickInternal);
        
        passwordInput.setOnClickListener(this::onClearPasswordClickInternal);
    }

    private void onClearUsernameClickInternal(final View view) {
        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }

    private void onClearPasswordClickInternal(final View view) {
        CallbackRegistry.getInstance().getLoginCallback();
        getActivity();
    }
    
    @Override
    public final void showServerError(ErrorInfo errorInfo) { }
    
    @Override
    public final void onLoginSuccess(User user) {
        AccountStorage.saveUser(getContext(), user);
        AccountStorage.saveLoginHistory(getContext(), user.getLogin());
    }
    
    @Override
    public final void loginWithPassword(String login, String password, String maskMobile, String partKey) {
        Intent intent = new Intent(getContext(), SmsVerifyActivity.class);
        intent.putExtra("login", login);
        intent.putExtra("password", password);
        intent.putExtra("maskmobile", maskMobile);
        intent.putExtra("partKey", partKey);
        startActivity(intent);
        getActivity().finish();
    }
    
    @Override
    public final void loginWithParams(String login, String password, String maskMobile, String partKey, String bgSrc, String partTy) {
        Intent intent = new Intent(getContext(), SmsVerifyActivity.class);
        intent.putExtra("login", login);
        intent.putExtra("password", password);
        intent.putExtra("maskmobile", maskMobile);
        intent.putExtra("partKey", partKey);
        intent.putExtra("partType", partTy);
        intent.putExtra("mBgSource", bgSrc);
        intent.putExtra("behavior", behavior);
        startActivity(intent);
        if (behavior == 0) getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the four display flags that decide which optional parts of the form show and whether
     * passwords are saved and restored. As an inner class it writes directly into the fragment's
     * view fields.
     */
    final class LoginOptions {
        
        boolean keepPassword;
        boolean keepTenantInput;
        boolean keepWarnHint;
        boolean keepWaimaiHint;
        
        /**
         * Copies the theme flags at construction.
         */
        private LoginOptions() {
            keepPassword = ThemeHolder.theme.keepPassword;
            keepTenantInput = ThemeHolder.theme.keepTenantInput;
            keepWarnHint = ThemeHolder.theme.keepWarnHint;
            keepWaimaiHint = ThemeHolder.theme.keepWaimaiHint;
        }
        
        public final boolean isKeepWaimaiHint() {
            return keepWaimaiHint;
        }
        
        public final void setKeepWaimaiHint(boolean keepWaimaiHint) {
            this.keepWaimaiHint = keepWaimaiHint;
        }
        
        public final boolean isKeepWarnHint() {
            return keepWarnHint;
        }
        
        public final void setKeepWarnHint(boolean keepWarnHint) {
            this.keepWarnHint = keepWarnHint;
        }

        public final boolean isKeepPassword() {
            return keepPassword;
        }

        public final void setKeepPassword(boolean keepPassword) {
            this.keepPassword = keepPassword;
        }

        public final boolean isKeepTenantInput() {
            return keepTenantInput;
        }

        public final void setKeepTenantInput(boolean keepTenantInput) {
            this.keepTenantInput = keepTenantInput;
        }

        /**
         * Must run after warningText is found. It looks up the containers first, then hides each
         * part whose flag is off.
         */
        public final void bindOptionViews(View view) {
            bindOptionViewsFallback(view);

            keepPwdContainer.setVisibility(keepPassword ? View.VISIBLE : View.GONE);
            tenantContainer.setVisibility(keepTenantInput ? View.VISIBLE : View.GONE);
            warningText.setVisibility(keepWarnHint ? View.VISIBLE : View.GONE);
        }
        
        private void bindOptionViewsFallback(View view) {
            tenantContainer = (ViewGroup) view.findViewById(R.id.biz_container_tenant);
            keepPwdContainer = (ViewGroup) view.findViewById(R.id.biz_container_keep_pwd);
            rememberPwdCheckBox = (PassportCheckBox) view.findViewById(R.id.biz_checkbox);

            // The hint view is looked up only when password keeping is on, so otherwise it stays
            // null.
            if (keepPassword) {
                keepPwdHintView = (TextView) view.findViewById(R.id.biz_tv_keep_pwd_hint);
                keepPwdHintView.setTextColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.keepPwdHintColor));
            }
        }

        /**
         * Looks up saved data for the account. No saved data, a remember flag of 0, or an empty
         * saved password all leave the field empty. The checkbox is ticked only when a password
         * was filled in, so a saved but empty password leaves it unticked.
         */
        final void prefillPassword(String accountKey) {
            if (!keepPassword) return;
            
            AccountSavingInfo prevInfo = AccountStorage.getPasswordInfo(getContext(), accountKey);
            String password = "";
            if (prevInfo == null || prevInfo.getRememberPwd() == 0) {
                password = "";
            } else {
                password = TextUtils.isEmpty(prevInfo.getPassword()) ? "" : prevInfo.getPassword();
            }
            passwordInput.setText(password);

            rememberPwdCheckBox.setChecked(!TextUtils.isEmpty(password));
        }

        /**
         * Writes only while password keeping is on; with it off nothing is stored, and
         * prefillPassword returns early.
         */
        public final void saveAccountInfo(AccountLoginInfo info) {
            if (keepPassword) AccountStorage.savePassword(getContext(), info);
        }
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static AccountLoginContract.AccountLoginCallback getPresenter(AccountLoginFragment self) {
        return self.getPresenter();
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static Boolean isInputValid(AccountLoginFragment self, AccountLoginInfo info) {
        return self.isInputValid(info);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onLoginClick(AccountLoginFragment self, Void aVoid) {
        self.onLoginClick(aVoid);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onPasswordHintClick(AccountLoginFragment self, View v) {
        self.onPasswordHintClick(v);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onRememberToggle(AccountLoginFragment self, Void aVoid) {
        self.onRememberToggle(aVoid);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onUsernameHintClick(AccountLoginFragment self, View v) {
        self.onUsernameHintClick(v);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void performLogin(AccountLoginFragment self, AccountLoginInfo accountLoginInfo) {
        self.performLogin(accountLoginInfo);
    }
}
