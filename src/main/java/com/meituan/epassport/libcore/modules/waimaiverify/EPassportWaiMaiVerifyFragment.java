/*
 * Shows a verification screen with two login forms, an account form (tenant, username, password)
 * and a mobile form (country code, phone, SMS code), and sends the chosen form's input to a
 * WaimaiVerifyPresenter created in onCreate. onViewCreated looks up the views and wires each click
 * stream, throttled to the first click per second, so the handlers below depend on the fields set
 * there. The presenter answers through the VerifyLoginView callbacks; the success and error ones
 * touch the UI only while ActivityStateUtils reports the host activity alive. Two fields hold the
 * shared state: isAccountLoginMode picks which form is validated and submitted, and countryCode
 * goes out with phone requests. Most methods first ask PatchProxy whether a replacement is
 * registered under changeQuickRedirect and, if so, dispatch to it and skip their own body.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

/**
 * Implements VerifyLoginView so the presenter can report SMS and login results, toggle loading and
 * reach the host activity through getFragmentActivity.
 */
public class EPassportWaiMaiVerifyFragment extends BaseFragment implements VerifyLoginView {
    /**
     * Static hook that PatchProxy.isSupport checks at the top of each patchable method, together
     * with a per-method string key; when it reports no patch, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleText;
    private ViewGroup accountLoginContainer;
    private ViewGroup tenantContainer;
    private EditText tenantInput;
    private EditText usernameInput;
    private EditText passwordInput;
    private ViewGroup mobileLoginContainer;
    private ViewGroup internationalCodeContainer;
    private TextView internationalCodeText;
    private ImageView internationalCodeArrow;
    /**
     * Created lazily in initCountryCodePopup and left null if the activity was already finishing
     * then, which is why showCountryCodePopup checks for null before showing it.
     */
    private PopupListHelper<Integer> countryCodePopup;
    private EditText phoneInput;
    private EditText smsCodeInput;
    private CountdownButton countdownButton;
    private Button loginButton;
    private TextView switchMethodButton;
    private CheckBox protocolCheckBox;
    private TextView simpleHintText;
    /**
     * True selects the account form; set true in the constructor, flipped only by
     * switchLoginMethod and read by verifyLogin to decide which inputs to check and which
     * presenter call to make.
     */
    private boolean isAccountLoginMode;
    /**
     * Dialing code sent with the phone number in both the SMS request and the mobile login
     * request; it starts from PhoneInterCodes.getCurrentInterCode() and is overwritten from the
     * popup's selected entry or through setCountryCode.
     */
    private int countryCode;
    /**
     * Created in onCreate and used without null checks by onPause, onDestroy and every submission,
     * so none of these may run before onCreate.
     */
    private WaimaiVerifyPresenter presenter;

    public EPassportWaiMaiVerifyFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f0c3d8af75e900d7ca1926c0d36719b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f0c3d8af75e900d7ca1926c0d36719b");
            return;
        }
        // switchLoginMethod sets container visibility only when toggling, so the form first shown
        // comes from the layout, not from this flag.
        this.countryCode = PhoneInterCodes.getCurrentInterCode();
        this.isAccountLoginMode = true;
    }

    /**
     * Writes countryCode on the given fragment and returns the same value, so a caller can assign
     * and use the code in one expression.
     */
    public static int setCountryCode(EPassportWaiMaiVerifyFragment fragment, int countryCode) {
        fragment.countryCode = countryCode;
        return countryCode;
    }

    /**
     * Gives outside code that holds a fragment read access to the arrow beside the code label.
     */
    public static ImageView getInternationalCodeArrow(EPassportWaiMaiVerifyFragment fragment) {
        return fragment.internationalCodeArrow;
    }

    /**
     * Gives outside code that holds a fragment read access to the label that shows the chosen
     * code.
     */
    public static TextView getInternationalCodeText(EPassportWaiMaiVerifyFragment fragment) {
        return fragment.internationalCodeText;
    }

    /**
     * Passes no arguments bundle; all starting state comes from the constructor defaults.
     */
    public static EPassportWaiMaiVerifyFragment newInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1bee2129405a8f2310e2d58f65b6538a", 4611686018427387904L) ? (EPassportWaiMaiVerifyFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1bee2129405a8f2310e2d58f65b6538a") : new EPassportWaiMaiVerifyFragment();
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f40378638382cda212f3999d631ac524", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f40378638382cda212f3999d631ac524");
            return;
        }
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its view, and creating it here makes it
        // available before any view or click handler can use it.
        this.presenter = new WaimaiVerifyPresenter(this);
    }

    @Override // android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "a876da862c686c18765b7ea2b97d166f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "a876da862c686c18765b7ea2b97d166f");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.epassport_fragment_waimai_verify, container, false);
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7bf313219925d76e0361de10508b996c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7bf313219925d76e0361de10508b996c");
            return;
        }
        super.onPause();
        // Hides any progress indicator when the fragment pauses, so it is not still showing when
        // the user comes back.
        this.presenter.hideProgress();
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "749ed14dd64131b0ecb0932a5da9471b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "749ed14dd64131b0ecb0932a5da9471b");
            return;
        }
        super.onDestroy();
        // The presenter's retry() releases its pending requests, after the fragment's own teardown
        // through super.onDestroy.
        this.presenter.retry();
    }

    @Override // android.support.v4.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f76cb6f6bf3c6154ece44bfe2d09e40c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f76cb6f6bf3c6154ece44bfe2d09e40c");
        } else {
            // Adds nothing to the base behaviour; the override exists only so the call can be
            // patched.
            super.onHiddenChanged(hidden);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "f81f79fdf67724bc0039b4e50db4187f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "f81f79fdf67724bc0039b4e50db4187f");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ((SimpleActionBar) view.findViewById(R.id.action_bar)).setLeftImage(v -> onBackClick(v));
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.accountLoginContainer = (ViewGroup) view.findViewById(R.id.account_login_container);
        this.tenantContainer = (ViewGroup) view.findViewById(R.id.tenant_container);
        this.tenantInput = (EditText) view.findViewById(R.id.tenant);
        this.usernameInput = (EditText) view.findViewById(R.id.username);
        this.passwordInput = (EditText) view.findViewById(R.id.password);
        this.mobileLoginContainer = (ViewGroup) view.findViewById(R.id.mobile_login_container);
        this.internationalCodeContainer = (ViewGroup) view.findViewById(R.id.international_code_container);
        // throttleFirst(1, SECONDS) lets the first click through and drops any others in the
        // following second, so a double tap opens the popup once.
        com.jakewharton.rxbinding.view.RxView.clicks(this.internationalCodeContainer).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onInternationalCodeClick(v));
        this.internationalCodeText = (TextView) view.findViewById(R.id.international_code_tv);
        this.internationalCodeArrow = (ImageView) view.findViewById(R.id.international_code_arrow);
        this.phoneInput = (EditText) view.findViewById(R.id.phone_number);
        this.smsCodeInput = (EditText) view.findViewById(R.id.sms_code);
        this.countdownButton = (CountdownButton) view.findViewById(R.id.countdown_btn);
        // Throttled the same way, so a quick double tap sends at most one SMS request.
        com.jakewharton.rxbinding.view.RxView.clicks(this.countdownButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onSendSmsClick(v));
        // When the countdown completes, the button is enabled again so another code can be
        // requested.
        this.countdownButton.setCompletionListener(() -> onCountdownFinished());
        this.switchMethodButton = (TextView) view.findViewById(R.id.switch_method_btn);
        // Colours come from ThemeHolder.theme, so the theme must be set before this view is
        // created.
        this.switchMethodButton.setTextColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.themeColor));
        com.jakewharton.rxbinding.view.RxView.clicks(this.switchMethodButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onSwitchMethodClick(v));
        this.loginButton = (Button) view.findViewById(R.id.login_btn);
        this.loginButton.setBackgroundResource(ThemeHolder.theme.buttonBackgroundRes);
        // Login clicks are throttled as well, so one tap submits at most one login request.
        com.jakewharton.rxbinding.view.RxView.clicks(this.loginButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onLoginClick(v));
        this.protocolCheckBox = (CheckBox) view.findViewById(R.id.simple_checkbox);
        this.simpleHintText = (TextView) view.findViewById(R.id.simple_hint);
        // Taps anywhere on the protocol row toggle the checkbox, not only taps on the box itself.
        com.jakewharton.rxbinding.view.RxView.clicks(view.findViewById(R.id.protocol_container)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onProtocolClick(v));
        // Runs last because it writes internationalCodeText, which must already be assigned above;
        // calling it earlier would hit a null field.
        initCountryCodePopup(view.findViewById(R.id.mobile_container));
    }

    private void onBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fe73f17056c0f3b9c36e3b1bd8e8ae5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fe73f17056c0f3b9c36e3b1bd8e8ae5f");
        } else {
            finishActivity();
        }
    }

    /**
     * Builds the popup once, attaches a fresh listener each call, and syncs both the label and
     * countryCode with the popup's selected entry, so the text shown and the code sent start out
     * matching.
     */
    private void initCountryCodePopup(View parentView) {
        if (PatchProxy.isSupport(new Object[]{parentView}, this, changeQuickRedirect, false, "a899475cfd437aff8051e23a88f954b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parentView}, this, changeQuickRedirect, false, "a899475cfd437aff8051e23a88f954b3");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            if (this.countryCodePopup == null) {
                this.countryCodePopup = new PopupListHelper<>(getActivity());
            }
            // The listener is handed this fragment, and the static accessors above let it reach
            // countryCode and the code views.
            this.countryCodePopup.popupListener = new CountryCodePopupListener(this);
            this.countryCodePopup.showWithLayout(parentView, PhoneInterCodes.interCodeItems, R.layout.epassport_poplist_item);
            // The label shows the selected entry after stripInterCodeLabel, while the next line
            // parses the number from the same entry, so the label and countryCode describe one
            // choice.
            this.internationalCodeText.setText(PhoneInterCodes.stripInterCodeLabel(this.countryCodePopup.getSelectedValue()));
            this.countryCode = PhoneInterCodes.parseInterCode(this.countryCodePopup.getSelectedValue());
        }
    }

    /**
     * Receives the throttled click from the code container and only opens the popup.
     */
    private void onInternationalCodeClick(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7388996edab8225ee7fff47eb26bbe63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7388996edab8225ee7fff47eb26bbe63");
        } else {
            showCountryCodePopup();
        }
    }

    /**
     * Throttled click target of the countdown button; the static bridge at the end of the class
     * lands here too.
     */
    private void onSendSmsClick(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "fd64b09e469ed5e5ed72b4485299a86b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "fd64b09e469ed5e5ed72b4485299a86b");
        } else {
            sendSms();
        }
    }

    /**
     * Checks the phone format first; on success it builds the post map from
     * RetrieveInfo.createMobile(countryCode, phone, true) and passes it to the presenter,
     * otherwise it shows a toast and sends nothing.
     */
    private void sendSms() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd95b9db6333488cb4941a1ad75cc34f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd95b9db6333488cb4941a1ad75cc34f");
        } else if (isPhoneValid()) {
            WaimaiVerifyPresenter presenter = this.presenter;
            int countryCode = this.countryCode;
            String phone = getPhone();
            // Patch hook of the presenter's send-SMS entry point.
            Object[] args = {Integer.valueOf(countryCode), phone};
            // Checks the presenter's own patch hook; when a patch is present, it gets the raw code
            // and phone and the post map is never built here.
            if (PatchProxy.isSupport(args, presenter, WaimaiVerifyPresenter.changeQuickRedirect, false, "cf3000105fffbbe2463964d81f76b5f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, presenter, WaimaiVerifyPresenter.changeQuickRedirect, false, "cf3000105fffbbe2463964d81f76b5f0");
                return;
            }
            presenter.requestMobileLoginSms(RetrieveInfo.createMobile(countryCode, phone, true).createPostMap());
        } else {
            showToast(StringUtils.getString3(R.string.epassport_validate_phone_input_effective));
        }
    }

    /**
     * Completion listener of the countdown button.
     */
    private void onCountdownFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0961a17e4005b0e97ba59716ee2ddad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0961a17e4005b0e97ba59716ee2ddad");
        } else {
            this.countdownButton.enableButton();
        }
    }

    private void onSwitchMethodClick(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9eeb27f866dc4388c4f77a37129f8a61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9eeb27f866dc4388c4f77a37129f8a61");
        } else {
            switchLoginMethod();
        }
    }

    /**
     * Flips the mode and updates four views together; 0 is View.VISIBLE and 8 is View.GONE, so
     * exactly one form is shown. Example: from account mode (true) the flag becomes false, the
     * account container goes GONE, the mobile one becomes VISIBLE, the switch button reads the
     * account title and the screen title reads the mobile title.
     */
    private void switchLoginMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e30f5cb9f02e076eaa8def13b8fe029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e30f5cb9f02e076eaa8def13b8fe029");
            return;
        }
        this.isAccountLoginMode = !this.isAccountLoginMode;
        this.accountLoginContainer.setVisibility(this.isAccountLoginMode ? 0 : 8);
        this.mobileLoginContainer.setVisibility(this.isAccountLoginMode ? 8 : 0);
        // The switch button always names the other mode, while the title on the next line names
        // the current one.
        this.switchMethodButton.setText(this.isAccountLoginMode ? R.string.epassport_waimai_mobile_login_title : R.string.epassport_waimai_account_login_title);
        this.titleText.setText(this.isAccountLoginMode ? R.string.epassport_waimai_account_login_title : R.string.epassport_waimai_mobile_login_title);
    }

    private void onLoginClick(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "39526f98e9d5122a24199b12c9a2d45e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "39526f98e9d5122a24199b12c9a2d45e");
        } else {
            verifyLogin();
        }
    }

    /**
     * Checks run in a fixed order, and any failure shows its own toast and stops: the protocol box
     * first, then the current form. In mobile mode only emptiness is checked, not the isPhoneValid
     * format that sendSms applies.
     */
    public final void verifyLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e2cf8e1ec4f522bc24975b1e7d07540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e2cf8e1ec4f522bc24975b1e7d07540");
        } else if (isProtocolChecked()) {
            if (this.isAccountLoginMode) {
                if (isAccountInputValid()) {
                    // The tenant is not checked by isAccountInputValid, so it may be empty when it
                    // reaches the presenter.
                    this.presenter.loginWithAccount(getTenant(), getUsername(), getPassword());
                }
            } else if (isSmsInputValid()) {
                WaimaiVerifyPresenter presenter = this.presenter;
                int countryCode = this.countryCode;
                String phone = getPhone();
                String smsCode = getSmsCode();
                // Patch hook of the presenter's mobile login entry point.
                Object[] args = {Integer.valueOf(countryCode), phone, smsCode};
                // Checks the presenter's patch hook for its mobile login method, with the code,
                // phone and SMS code as arguments.
                if (PatchProxy.isSupport(args, presenter, WaimaiVerifyPresenter.changeQuickRedirect, false, "0f16977c87517adc73ec9e37a93a0cdc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, presenter, WaimaiVerifyPresenter.changeQuickRedirect, false, "0f16977c87517adc73ec9e37a93a0cdc");
                    return;
                }
                // The trailing true is passed the same way sendSms passes it to
                // RetrieveInfo.createMobile.
                presenter.requestMobileLogin(MobileLoginInfo.createMobile(countryCode, phone, smsCode, true).createPostMap());
            }
        }
    }

    private void onProtocolClick(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3d5e0a225fdc5ea9a19a12ffcbdb5ceb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3d5e0a225fdc5ea9a19a12ffcbdb5ceb");
        } else if (this.protocolCheckBox != null) {
            // Inverts the current state; the null check covers clicks arriving before
            // onViewCreated has assigned the box.
            this.protocolCheckBox.setChecked(!this.protocolCheckBox.isChecked());
        }
    }

    private void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd215d6b32cde118e4a37f6025651ed6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd215d6b32cde118e4a37f6025651ed6");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            getActivity().finish();
        }
    }

    private void showCountryCodePopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8ac161d974c853debb49b965f6d8715", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8ac161d974c853debb49b965f6d8715");
        } else if (this.countryCodePopup != null) {
            this.countryCodePopup.showPopup(true);
        }
    }

    private boolean isPhoneValid() {
        // Only the phone text is checked, through InputValidator.isValidPhone; the country code
        // plays no part.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec8395db472a4643962e5518e9b05758", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec8395db472a4643962e5518e9b05758")).booleanValue() : InputValidator.isValidPhone(getPhone());
    }

    private int getCountryCode() {
        return this.countryCode;
    }

    private String getPhone() {
        // Reads the phone field through ViewUtils.getTextString; the tenant, username and password
        // getters below read their fields the same way.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cede2f6a60dacc6c06402d0f6c80e8db", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cede2f6a60dacc6c06402d0f6c80e8db") : ViewUtils.getTextString((TextView) this.phoneInput);
    }

    public final boolean isProtocolChecked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b1f4049506884fed7f7f08e2d421ce8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b1f4049506884fed7f7f08e2d421ce8")).booleanValue();
        }
        // A missing checkbox counts as unchecked, so the agreement toast appears and verifyLogin
        // stops.
        if (this.protocolCheckBox == null || !this.protocolCheckBox.isChecked()) {
            showToast(StringUtils.getString3(R.string.epassport_read_and_agree_protocol));
            return false;
        }
        return true;
    }

    public final boolean isAccountInputValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "955dabb27920fb9cabdeabaafbaa35f8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "955dabb27920fb9cabdeabaafbaa35f8")).booleanValue();
        }
        // Both username and password must be non-empty; the toast names both fields whichever one
        // is missing.
        if (TextUtils.isEmpty(getUsername()) || TextUtils.isEmpty(getPassword())) {
            showToast(StringUtils.getString3(R.string.epassport_input_account_and_password));
            return false;
        }
        return true;
    }

    private String getTenant() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dadea4e53d33c5fc6e86d9be33b8a8a3", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dadea4e53d33c5fc6e86d9be33b8a8a3") : ViewUtils.getTextString((TextView) this.tenantInput);
    }

    private String getUsername() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da916e3c4cfa72af86475b3ed675422c", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da916e3c4cfa72af86475b3ed675422c") : ViewUtils.getTextString((TextView) this.usernameInput);
    }

    private String getPassword() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d624a527a2a671cd77a34566c87833f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d624a527a2a671cd77a34566c87833f") : ViewUtils.getTextString((TextView) this.passwordInput);
    }

    public final boolean isSmsInputValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19df4cf99dca5ead1f34323e994e2ba3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19df4cf99dca5ead1f34323e994e2ba3")).booleanValue();
        }
        // Fails when either the phone or the SMS code is empty and asks for both in one toast.
        if (TextUtils.isEmpty(getPhone()) || TextUtils.isEmpty(getSmsCode())) {
            showToast(StringUtils.getString3(R.string.epassport_input_phone_and_captcha));
            return false;
        }
        return true;
    }

    private String getSmsCode() {
        // Reads smsCodeInput directly and returns an empty string when the field is not yet
        // assigned, so isSmsInputValid then rejects the input.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55f399ec3301273675e8a2512485bdd0", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55f399ec3301273675e8a2512485bdd0") : this.smsCodeInput != null ? this.smsCodeInput.getText().toString() : "";
    }

    @Override
    public final void onSendSmsSuccess(SendSmsResult response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "132eb158bc0ae9538c64ea3167d461cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "132eb158bc0ae9538c64ea3167d461cc");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            showToast(StringUtils.getString3(R.string.epassport_sms_send_success));
            if (this.countdownButton != null) {
                // The countdown starts after a successful send; CountdownButton keeps the button
                // disabled until it ends.
                this.countdownButton.cancelTimer();
            }
            CallbackRegistry.getInstance().getThirdLoginCallback();
            getActivity();
        }
    }

    @Override
    public final void onSendSmsError(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "4048711058157f3dc4f6cbfbe35ab606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "4048711058157f3dc4f6cbfbe35ab606");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            // ErrorMapper converts the failure; a toast appears only when the result is non-null
            // and isShow() is true, otherwise the error passes silently.
            EpassportException ee = ErrorMapper.getInstance().toEpassportException(t);
            CallbackRegistry.getInstance().getThirdLoginCallback();
            getActivity();
            if (ee != null && ee.isShow()) {
                showToast(ee.getShowMessage());
            }
        }
    }

    @Override
    public final void onLoginSuccess(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "b65bdb8cf6e490eb02a59bcdb0d2cdc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "b65bdb8cf6e490eb02a59bcdb0d2cdc5");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            CallbackRegistry.getInstance().getThirdLoginCallback();
            getActivity();
            showToast(StringUtils.getString3(R.string.epassport_validate_success));
            getActivity().finish();
        }
    }

    @Override
    public final void onLoginError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "b42986af5cd69dd65ee4defaf8ccf053", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "b42986af5cd69dd65ee4defaf8ccf053");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            // Handled like onSendSmsError: mapped through ErrorMapper and shown only when the
            // mapped exception asks to be shown.
            EpassportException ee = ErrorMapper.getInstance().toEpassportException(throwable);
            CallbackRegistry.getInstance().getThirdLoginCallback();
            getActivity();
            if (ee != null && ee.isShow()) {
                showToast(ee.getShowMessage());
            }
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // Returns getActivity(), which is null while the fragment is not attached.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64f7592542f3e3a4b025b10fd2f1a3a7", 4611686018427387904L) ? (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64f7592542f3e3a4b025b10fd2f1a3a7") : getActivity();
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2e7b101c221f19312d10cd7d320afc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2e7b101c221f19312d10cd7d320afc3");
        } else {
            // Routes to BaseFragment.showProgress; hideLoading below passes false to the same
            // method.
            showProgress(true);
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc4950e0c896b7a3f6523ba8e38bfeb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc4950e0c896b7a3f6523ba8e38bfeb9");
        } else {
            showProgress(false);
        }
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onSendSmsClick(EPassportWaiMaiVerifyFragment self, Void v) {
        // Forwards to the private handler, which ends in sendSms, so phone validation and patch
        // dispatch apply as they do for a button click.
        self.onSendSmsClick(v);
    }
}
