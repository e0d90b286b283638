/*
 * Drives a phone-number sign-up screen: a country-code popup, a phone box, an SMS code box with a
 * countdown button, a password box and a register button. Clicks on the code container, the code
 * button and the register button are each throttled to one per second and passed to handler
 * objects built around this fragment. The private methods run local checks that show a toast for
 * the first problem found. When the input passes, they build string maps and send them through
 * RegisterPresenterImpl. The presenter reports back through the RegisterView callbacks, which show
 * toasts, stop the button timer or close the activity. Each method first asks PatchProxy whether
 * its key is redirected; if so, it delegates to accessDispatch and skips its own body.
 */
package com.meituan.epassport.libcore.modules.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements RegisterView so the presenter created in onCreate can call back into it. The view
 * fields stay null until onViewCreated runs, so anything that touches them must run after that.
 */
public class EPassportRegisterFragment extends BaseFragment implements RegisterView {
    /**
     * Static redirect handle passed to every PatchProxy check in this class and in the anonymous
     * popup listeners.
     */
    public static ChangeQuickRedirect patchRedirect;
    private EditText phoneInput;
    private EditText smsCodeInput;
    private EditText passwordInput;
    /**
     * Dialing code sent as "intercode" with both the SMS and sign-up requests. It starts from
     * PhoneInterCodes.getCurrentInterCode(), is replaced in onViewCreated by the popup's selected
     * value, and is replaced again whenever a popup item with a non-null extra is chosen.
     */
    private int intercode;
    /**
     * Created in onCreate, before onViewCreated wires any click that uses it, and reached again in
     * onPause and onDestroy.
     */
    private RegisterPresenterImpl presenter;
    private TextView countryCodeText;
    /**
     * Created lazily, and only while the activity is neither finished nor destroyed, so it can
     * remain null; the code that shows it checks for null first.
     */
    private PopupListHelper popupWindow;
    private ImageView arrowImage;

    /**
     * Found in onViewCreated; cancelCountdown checks it for null because callbacks may arrive
     * before the view exists.
     */
    private CountdownButton getCodeButton;
    private View registerButton;

    /**
     * When PatchProxy reports a redirect, accessDispatch runs instead and intercode keeps its
     * default of 0 until onViewCreated sets it.
     */
    public EPassportRegisterFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "370d307caed2a5be78dd45ebb85e1763", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "370d307caed2a5be78dd45ebb85e1763");
            return;
        }
        // Starting value only; onViewCreated overwrites it from the popup's selected entry once
        // the view is built.
        intercode = PhoneInterCodes.getCurrentInterCode();
    }

    /**
     * Static factory; it takes no arguments, so the fragment receives no Bundle.
     */
    public static EPassportRegisterFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "391412b5fbbd4275f1635e0fa2e24ce4", 4611686018427387904L)) {
            return (EPassportRegisterFragment) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "391412b5fbbd4275f1635e0fa2e24ce4");
        }
        return new EPassportRegisterFragment();
    }

    /**
     * Creates the presenter here rather than in onCreateView, so it exists before any view wiring.
     * A recreated view therefore reuses the same presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "39246ab2638bc64e63cae133dc7baa86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "39246ab2638bc64e63cae133dc7baa86");
            return;
        }
        super.onCreate(savedInstanceState);
        presenter = new RegisterPresenterImpl(this);
    }

    /**
     * Inflates the register layout without attaching it (false), leaving the attach step to the
     * fragment manager.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "528393fa121d0983fcf5b34c190c2b8d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "528393fa121d0983fcf5b34c190c2b8d");
        }
        return inflater.inflate(R.layout.epassport_fragment_register, container, false);
    }

    /**
     * Wiring order matters: the fields are looked up first, because the popup listener and the
     * click handlers below read them. The popup is then set up, which also sets the code label and
     * intercode. The three click streams are subscribed last.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "e79336b6366f3a2f68bd4e39c1335f69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "e79336b6366f3a2f68bd4e39c1335f69");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        phoneInput = (EditText) view.findViewById(R.id.register_phone_input);
        smsCodeInput = (EditText) view.findViewById(R.id.sms_code);
        passwordInput = (EditText) view.findViewById(R.id.password);
        countryCodeText = (TextView) view.findViewById(R.id.register_country_code);
        arrowImage = (ImageView) view.findViewById(R.id.inter_code_arrow);

        // The popup is anchored to this mobile container and not to the code container that
        // receives clicks.
        View container = view.findViewById(R.id.mobile_container);
        // This check uses the same key as showCountryPopup, so a redirect of that method also
        // replaces this inline copy, and the local popup setup is skipped.
        if (PatchProxy.isSupport(new Object[]{container}, this, patchRedirect, false, "90db50ceb2c636aed9415f3ad3e7a609", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, patchRedirect, false, "90db50ceb2c636aed9415f3ad3e7a609");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            // Reuses an existing helper, so a second pass through onViewCreated replaces only the
            // listener, not the helper.
            if (null == popupWindow) {
                popupWindow = new PopupListHelper<Integer>(getActivity());
            }
            // The listener swaps the arrow icon between up (on show) and down (on dismiss), and
            // copies the chosen dialing code into both the label and intercode.
            popupWindow.popupListener = new PopupListHelper.PopupListener<Integer>() {
                @Override
                public void onShow() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ee03468c8a885b83b5f69c7da22457bf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ee03468c8a885b83b5f69c7da22457bf");
                        return;
                    }
                    arrowImage.setImageResource(R.drawable.epassport_ic_arrow_up);
                }

                @Override
                public void onItemSelected(PopupListAdapter.PopupListItem<Integer> item) {
                    if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "28b1e88f9003bb93ca375f1bbafd1919", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "28b1e88f9003bb93ca375f1bbafd1919");
                        return;
                    }
                    // A null item or a null extra leaves both the label and intercode unchanged.
                    // This keeps the displayed code and the sent code in step.
                    if (null != item && null != item.extra) {
                        // Formats the integer with a leading plus sign; for example, an extra of
                        // 44 gives the label "+44".
                        countryCodeText.setText(String.format(Locale.getDefault(), "+%d", item.extra));
                        // Unboxes the Integer extra; the null check above guards this unboxing.
                        intercode = item.extra;
                        return;
                    }
                }

                @Override
                public void onDismiss() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "44b7186efab67cf88a0516d898585d46", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "44b7186efab67cf88a0516d898585d46");
                        return;
                    }
                    arrowImage.setImageResource(R.drawable.epassport_ic_arrow_down);
                }
            };
            // Hands the helper the anchor view, the shared PhoneInterCodes.interCodeItems list and
            // the row layout for each entry.
            popupWindow.showWithLayout(container, PhoneInterCodes.interCodeItems, R.layout.epassport_poplist_item);
            // The label and intercode both come from the same getSelectedValue() result, so the
            // code on screen matches the code sent: the label gets the stripped text and the field
            // gets the parsed number.
            countryCodeText.setText(PhoneInterCodes.stripInterCodeLabel(popupWindow.getSelectedValue()));
            intercode = PhoneInterCodes.parseInterCode(popupWindow.getSelectedValue());
        }

        // throttleFirst lets the first click in each one-second window through and drops the rest.
        // For example, taps at 0 ms, 300 ms and 1200 ms deliver only the first and the third.
        RxView.clicks(view.findViewById(R.id.inter_code_container)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(RegisterFragmentAction.create(this));

        getCodeButton = (CountdownButton) view.findViewById(R.id.button_getCode);
        // The countdown button reports the end of its timer to a CountdownFinishAction built
        // around this fragment.
        getCodeButton.setCompletionListener(CountdownFinishAction.create(this));
        // Clicks on the code button are throttled to one per second and passed to a
        // RegisterFragmentSecondAction.
        RxView.clicks(getCodeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(RegisterFragmentSecondAction.create(this));

        ((SimpleActionBar) view.findViewById(R.id.action_bar)).setLeftImage(RegisterClickListener.create(this));
        registerButton = view.findViewById(R.id.register_btn);
        // Register clicks use the same one-second throttle, which limits how many sign-up requests
        // a burst of taps can start.
        RxView.clicks(registerButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(RegisterFragmentThirdAction.create(this));
    }

    /**
     * Click target taking the unused Void from RxView. It repeats dismissCountryPopup, including
     * that method's redirect key, and then calls showPopup(true) when a helper exists.
     */
    private void onCountryPopupDismissed(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "a6be11c7628a56f667139a9f8a7fad43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "a6be11c7628a56f667139a9f8a7fad43");
            return;
        }
        // Same key as dismissCountryPopup's own check, so one redirect covers both copies.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a043357e3b67c0562c98eb408cb2142", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a043357e3b67c0562c98eb408cb2142");
            return;
        }
        // The helper can be null if the activity was finished or destroyed when the view was
        // built.
        if (null != popupWindow) {
            popupWindow.showPopup(true);
        }
    }

    /**
     * Re-enables the code button through CountdownButton.enableButton; reached from outside
     * through callResetCountdown.
     */
    private void resetCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9d853874d63625f4bc333e3967062dfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9d853874d63625f4bc333e3967062dfc");
            return;
        }
        getCodeButton.enableButton();
    }

    /**
     * Click target for the code button. It runs the phone check and then builds the SMS request
     * inline; the same steps also exist as requestVerifyCode and isPhoneValid.
     */
    private void sendVerifyCode(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "ff66177e447dd681872c997a9170f8f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "ff66177e447dd681872c997a9170f8f2");
            return;
        }
        // Uses requestVerifyCode's key; when it is redirected, that replacement runs and this copy
        // stops here.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2254816368f79b90914f6d91a061f152", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2254816368f79b90914f6d91a061f152");
            return;
        }
        boolean phoneValid;
        // Uses isPhoneValid's key, so a redirected isPhoneValid supplies the boolean here too.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b4e22a54e1066f111072a4470696be95", 4611686018427387904L)) {
            phoneValid = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b4e22a54e1066f111072a4470696be95")).booleanValue();
        } else if (TextUtils.isEmpty(getPhone())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_phone));
            phoneValid = false;
        } else if (!InputValidator.isValidPhone(getPhone())) {
            showToast(R.string.epassport_mobile_illegle);
            phoneValid = false;
        } else {
            phoneValid = true;
        }
        // An invalid phone sends nothing, and the code button keeps whatever state it had.
        if (phoneValid) {
            RegisterPresenterImpl registerPresenter = presenter;
            int intercode = this.intercode;
            String mobile = getPhone();
            // Checked against the presenter's own redirect handle, so a redirect there replaces
            // the parameter building below.
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(intercode), mobile}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "e649b3b020431922add74ecdd1fe65e7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(intercode), mobile}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "e649b3b020431922add74ecdd1fe65e7");
                return;
            }
            Map<String, String> params = new HashMap<>();
            // verify_event is always the fixed text "5" for this request.
            params.put("verify_event", "5");
            // String concatenation turns partType from the global account parameters into text.
            params.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
            params.put("mobile", mobile);
            // Sends the dialing code as decimal text; for example, 44 becomes "44".
            params.put("intercode", String.valueOf(intercode));
            // The presenter receives only this map; its result comes back through onSmsCodeSent or
            // onSmsCodeFailure.
            registerPresenter.requestSmsCode(params);
        }
    }

    /**
     * Back-button target for the action bar, reached through callFinishActivity; the View argument
     * is not used.
     */
    private void finishActivity(View actionButton) {
        if (PatchProxy.isSupport(new Object[]{actionButton}, this, patchRedirect, false, "6d9180805d66822c9d54f2f9d056d94e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionButton}, this, patchRedirect, false, "6d9180805d66822c9d54f2f9d056d94e");
            return;
        }
        // Shares finishActivityIfNeeded's key, so redirecting that method also changes this back
        // action.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c6c4c5feb14ddfe10fb7ac9026df0521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c6c4c5feb14ddfe10fb7ac9026df0521");
            return;
        }
        // The activity is finished only when ActivityStateUtils reports it as neither finished nor
        // destroyed.
        if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            getActivity().finish();
        }
    }

    /**
     * Click target for the register button. It validates the whole form, then sends the sign-up
     * through the presenter's fields, with the same steps that also appear in submitSignUp and
     * isFormValid.
     */
    private void submitRegister(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "308ae5cb3fb1cca3e3f1f47b768cf2b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "308ae5cb3fb1cca3e3f1f47b768cf2b8");
            return;
        }
        // Uses submitSignUp's key; a redirect there takes over this path as well.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ddbcfc268014525434fe2a03a71b7d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ddbcfc268014525434fe2a03a71b7d8");
            return;
        }
        boolean formValid;
        // Uses isFormValid's key, so a redirected check supplies the result here.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "caae68c923180f9107d526a4285bf62f", 4611686018427387904L)) {
            formValid = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "caae68c923180f9107d526a4285bf62f")).booleanValue();
        } else if (TextUtils.isEmpty(getPhone())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_phone));
            formValid = false;
        } else if (!InputValidator.isValidPhone(getPhone())) {
            showToast(R.string.epassport_mobile_illegle);
            formValid = false;
        } else if (TextUtils.isEmpty(getSmsCode())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_captcha));
            formValid = false;
        } else if (TextUtils.isEmpty(getPassword())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_password));
            formValid = false;
        } else if (!InputValidator.isValidPassword(getPassword())) {
            showToast(R.string.epassport_password_rule);
            formValid = false;
        } else {
            formValid = true;
        }
        // A failed check sends nothing and starts no loading indicator.
        if (formValid) {
            RegisterPresenterImpl registerPresenter = presenter;
            // account and mobile are both read from the phone box, so "login" and "mobile" carry
            // the same text.
            String account = getPhone();
            int inter_code = intercode;
            String mobile = getPhone();
            String smsCode = getSmsCode();
            String password = getPassword();
            // Presenter-side check with the five field values; on a redirect, the map below is
            // never built.
            if (PatchProxy.isSupport(new Object[]{account, Integer.valueOf(inter_code), mobile, smsCode, password}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "23352a9d43ead958c3f04cb63e899afb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{account, Integer.valueOf(inter_code), mobile, smsCode, password}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "23352a9d43ead958c3f04cb63e899afb");
                return;
            }
            // Keys sent to signUpV2: login, password, mobile, intercode, sms_code and part_type,
            // all as strings.
            HashMap<String, String> registry = new HashMap<>();
            registry.put("login", account);
            registry.put("password", password);
            registry.put("mobile", mobile);
            registry.put("intercode", String.valueOf(inter_code));
            registry.put("sms_code", smsCode);
            registry.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
            // Second presenter-side check, this time keyed on the finished map.
            if (PatchProxy.isSupport(new Object[]{registry}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "425dca7991c26412ed61aa7c4cd61287", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{registry}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "425dca7991c26412ed61aa7c4cd61287");
                return;
            }
            // Calls back into this fragment's showLoading through the presenter's view reference
            // before the request starts.
            registerPresenter.view.showLoading();
            // The request runs on the io scheduler, and its result is observed on the Android main
            // thread, so the success and failure actions may touch views. The response first
            // passes through RxRequestRewriter's transformer. The subscription is stored in the
            // presenter's subscriptions collection.
            registerPresenter.subscriptions.add(EPassportApiProxy.getInstance().signUpV2(registry).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SignUpSuccessAction.create(registerPresenter), SignUpFailureAction.create(registerPresenter)));
        }
    }

    /**
     * Standalone form of the SMS request path: validate the phone, then build the request map and
     * pass it to the presenter.
     */
    private void requestVerifyCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2254816368f79b90914f6d91a061f152", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2254816368f79b90914f6d91a061f152");
            return;
        }
        // Same ordered phone checks as isPhoneValid, written out here instead of calling it.
        boolean phoneValid;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b4e22a54e1066f111072a4470696be95", 4611686018427387904L)) {
            phoneValid = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b4e22a54e1066f111072a4470696be95")).booleanValue();
        } else if (TextUtils.isEmpty(getPhone())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_phone));
            phoneValid = false;
        } else if (!InputValidator.isValidPhone(getPhone())) {
            showToast(R.string.epassport_mobile_illegle);
            phoneValid = false;
        } else {
            phoneValid = true;
        }
        if (phoneValid) {
            RegisterPresenterImpl registerPresenter = presenter;
            int intercode = this.intercode;
            String mobile = getPhone();
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(intercode), mobile}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "e649b3b020431922add74ecdd1fe65e7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(intercode), mobile}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "e649b3b020431922add74ecdd1fe65e7");
                return;
            }
            // Same four keys and values as in sendVerifyCode; both copies must stay alike for the
            // two paths to send the same request.
            Map<String, String> params = new HashMap<>();
            params.put("verify_event", "5");
            params.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
            params.put("mobile", mobile);
            params.put("intercode", String.valueOf(intercode));
            registerPresenter.requestSmsCode(params);
        }
    }

    /**
     * Shows a toast for the first problem found and returns false. It returns true only for a
     * non-empty phone that passes InputValidator.isValidPhone.
     */
    private boolean isPhoneValid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b4e22a54e1066f111072a4470696be95", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b4e22a54e1066f111072a4470696be95")).booleanValue();
        }
        if (TextUtils.isEmpty(getPhone())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_phone));
            return false;
        }
        if (!InputValidator.isValidPhone(getPhone())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    /**
     * Calls super first, then has the presenter hide any progress shown, so a pending request does
     * not leave the indicator on a paused screen.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6d771fcdfa4ca008ae7ebc94f241cf11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6d771fcdfa4ca008ae7ebc94f241cf11");
            return;
        }
        super.onPause();
        this.presenter.hideProgress();
    }

    /**
     * Calls super.onDestroy() first, then the presenter's retry method.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8257f13cdbe64238c9c815ce6479816", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8257f13cdbe64238c9c815ce6479816");
            return;
        }
        super.onDestroy();
        this.presenter.retry();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, before it goes into the
        // argument array.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "6aa8d5b5270f35d1d4dc2719626df570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "6aa8d5b5270f35d1d4dc2719626df570");
            return;
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Standalone form of the sign-up path; the body matches submitRegister after that method's own
     * key check.
     */
    private void submitSignUp() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ddbcfc268014525434fe2a03a71b7d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ddbcfc268014525434fe2a03a71b7d8");
            return;
        }
        boolean formValid;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "caae68c923180f9107d526a4285bf62f", 4611686018427387904L)) {
            formValid = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "caae68c923180f9107d526a4285bf62f")).booleanValue();
        } else if (TextUtils.isEmpty(getPhone())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_phone));
            formValid = false;
        } else if (!InputValidator.isValidPhone(getPhone())) {
            showToast(R.string.epassport_mobile_illegle);
            formValid = false;
        } else if (TextUtils.isEmpty(getSmsCode())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_captcha));
            formValid = false;
        } else if (TextUtils.isEmpty(getPassword())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_password));
            formValid = false;
        } else if (!InputValidator.isValidPassword(getPassword())) {
            showToast(R.string.epassport_password_rule);
            formValid = false;
        } else {
            formValid = true;
        }
        // A valid form sends a map built from the values read at this moment, so later edits do
        // not reach a request in flight.
        if (formValid) {
            RegisterPresenterImpl registerPresenter = presenter;
            String account = getPhone();
            int inter_code = intercode;
            String mobile = getPhone();
            String smsCode = getSmsCode();
            String password = getPassword();
            if (PatchProxy.isSupport(new Object[]{account, Integer.valueOf(inter_code), mobile, smsCode, password}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "23352a9d43ead958c3f04cb63e899afb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{account, Integer.valueOf(inter_code), mobile, smsCode, password}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "23352a9d43ead958c3f04cb63e899afb");
                return;
            }
            // Map contents match submitRegister's map key for key.
            HashMap<String, String> registry = new HashMap<>();
            registry.put("login", account);
            registry.put("password", password);
            registry.put("mobile", mobile);
            registry.put("intercode", String.valueOf(inter_code));
            registry.put("sms_code", smsCode);
            registry.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
            if (PatchProxy.isSupport(new Object[]{registry}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "425dca7991c26412ed61aa7c4cd61287", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{registry}, registerPresenter, RegisterPresenterImpl.patchRedirect, false, "425dca7991c26412ed61aa7c4cd61287");
                return;
            }
            // showLoading is called before subscribing, so the indicator is up before any result
            // can arrive.
            registerPresenter.view.showLoading();
            registerPresenter.subscriptions.add(EPassportApiProxy.getInstance().signUpV2(registry).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SignUpSuccessAction.create(registerPresenter), SignUpFailureAction.create(registerPresenter)));
        }
    }

    /**
     * Returns false after toasting the first failing rule, and true only when every one of the
     * five checks passes.
     */
    private boolean isFormValid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "caae68c923180f9107d526a4285bf62f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "caae68c923180f9107d526a4285bf62f")).booleanValue();
        }
        // Each text is read again through its getter for every check, not held in a local.
        if (TextUtils.isEmpty(getPhone())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_phone));
            return false;
        } else if (!InputValidator.isValidPhone(getPhone())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        } else if (TextUtils.isEmpty(getSmsCode())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_captcha));
            return false;
        } else if (TextUtils.isEmpty(getPassword())) {
            showToast(StringUtils.getString3(R.string.epassport_register_error_need_password));
            return false;
        } else if (!InputValidator.isValidPassword(getPassword())) {
            showToast(R.string.epassport_password_rule);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the SMS box through ViewUtils.getTextString; the box is assigned only in
     * onViewCreated.
     */
    private String getSmsCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f196864ba57f3f6a9a9aab20bc2fa58c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f196864ba57f3f6a9a9aab20bc2fa58c");
        }
        // The result is passed to TextUtils.isEmpty by the validators and sent as sms_code.
        return ViewUtils.getTextString(smsCodeInput);
    }

    private String getPassword() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a2968b3eb00d75ff921d2f72c3602b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a2968b3eb00d75ff921d2f72c3602b3");
        }
        return ViewUtils.getTextString(passwordInput);
    }

    /**
     * Source of both login and mobile in the sign-up map, and of mobile in the SMS map.
     */
    private String getPhone() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ec3d1d6578a30d1077e87ab7813a74cc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ec3d1d6578a30d1077e87ab7813a74cc");
        }
        return ViewUtils.getTextString(phoneInput);
    }

    /**
     * Finishes the host activity only when the state check says it is still alive.
     */
    private void finishActivityIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c6c4c5feb14ddfe10fb7ac9026df0521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c6c4c5feb14ddfe10fb7ac9026df0521");
            return;
        }
        // Returns early instead of finishing, so no second finish is requested for an activity
        // that is already closing.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) return;
        getActivity().finish();
    }

    /**
     * Standalone popup setup matching the inline block in onViewCreated: a lazy helper, a fresh
     * listener, then the label and intercode read from the selected entry.
     */
    private void showCountryPopup(View container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, patchRedirect, false, "90db50ceb2c636aed9415f3ad3e7a609", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, patchRedirect, false, "90db50ceb2c636aed9415f3ad3e7a609");
            return;
        }
        // No helper is created and nothing changes while the activity is finished or destroyed.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }
        // An existing helper is kept; only its listener is replaced.
        if (null == popupWindow) {
            popupWindow = new PopupListHelper<Integer>(getActivity());
        }
        // Each call installs a new listener object, and the last one set receives later events.
        popupWindow.popupListener = new PopupListHelper.PopupListener<Integer>() {
            @Override
            public void onShow() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ee03468c8a885b83b5f69c7da22457bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ee03468c8a885b83b5f69c7da22457bf");
                    return;
                }
                arrowImage.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListAdapter.PopupListItem<Integer> item) {
                if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "28b1e88f9003bb93ca375f1bbafd1919", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "28b1e88f9003bb93ca375f1bbafd1919");
                    return;
                }
                if (null != item && null != item.extra) {
                    countryCodeText.setText(String.format(Locale.getDefault(), "+%d", item.extra));
                    intercode = item.extra;
                    return;
                }
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "44b7186efab67cf88a0516d898585d46", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "44b7186efab67cf88a0516d898585d46");
                    return;
                }
                arrowImage.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        };
        // Same anchor, item list and row layout as the inline copy in onViewCreated.
        popupWindow.showWithLayout(container, PhoneInterCodes.interCodeItems, R.layout.epassport_poplist_item);
        countryCodeText.setText(PhoneInterCodes.stripInterCodeLabel(popupWindow.getSelectedValue()));
        intercode = PhoneInterCodes.parseInterCode(popupWindow.getSelectedValue());
    }

    /**
     * Despite its name, it calls showPopup(true) on the helper when one exists.
     */
    private void dismissCountryPopup() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a043357e3b67c0562c98eb408cb2142", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a043357e3b67c0562c98eb408cb2142");
            return;
        }
        // Null when the activity was not alive during setup, in which case nothing happens.
        if (null != popupWindow) {
            popupWindow.showPopup(true);
        }
    }

    /**
     * Presenter callback after the SMS request succeeds. It does nothing when the host activity is
     * finished or destroyed, so no toast appears on a closing screen.
     */
    @Override
    public final void onSmsCodeSent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c4ca61d365fc1c6ff55d416c261404b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c4ca61d365fc1c6ff55d416c261404b3");
            return;
        }
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }
        CallbackRegistry.getInstance().getAuthCallback();
        getActivity();
        // After a successful send, the toast comes first and then the countdown on the button
        // starts.
        showToast(StringUtils.getString3(R.string.epassport_sms_send_success));
        cancelCountdown();
    }

    /**
     * Stops the code button's timer through CountdownButton.cancelTimer.
     */
    private void cancelCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3bc737262d38425867dab01be3a3cbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3bc737262d38425867dab01be3a3cbf");
            return;
        }
        // Guards the case where the callback arrives before onViewCreated has assigned the button.
        if (null != getCodeButton) {
            getCodeButton.cancelTimer();
        }
    }

    /**
     * Presenter callback after the SMS request fails; the host activity must still be alive for
     * anything to show.
     */
    @Override
    public final void onSmsCodeFailure(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "771f1dbfb976485fcfdebd42bef56536", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "771f1dbfb976485fcfdebd42bef56536");
            return;
        }
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) return;
        // ErrorMapper converts the raw throwable into an EpassportException that decides whether a
        // message is shown.
        EpassportException e = ErrorMapper.getInstance().toEpassportException(throwable);
        // The toast appears only when the mapped exception is non-null and reports isShow();
        // otherwise the failure passes silently.
        if (null != e && e.isShow()) {
            showToast(e.getShowMessage());
        }
        CallbackRegistry.getInstance().getAuthCallback();
        getActivity();
    }

    /**
     * Presenter callback with the created User. The User is not read here; the screen shows the
     * success toast and closes.
     */
    @Override
    public final void onSignUpSuccess(User obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "d5c1399661b1702c0ffd312bcf785475", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "d5c1399661b1702c0ffd312bcf785475");
            return;
        }
        // Skips both the toast and finish() when the activity is already finished or destroyed.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }
        CallbackRegistry.getInstance().getAuthCallback();
        getActivity();
        showToast(StringUtils.getString3(R.string.epassport_register_success));
        // Closing the host activity ends this screen; no result is set here before finishing.
        getActivity().finish();
    }

    /**
     * Presenter callback after sign-up fails. Unlike onSignUpSuccess, it keeps the screen open so
     * the user can correct the input.
     */
    @Override
    public final void onSignUpFailure(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "b00bdcc814dc65790772be1882a6fafa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "b00bdcc814dc65790772be1882a6fafa");
            return;
        }
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) return;
        // Mapped the same way as in onSmsCodeFailure, and toasted only when the mapped exception
        // is non-null and reports isShow().
        EpassportException e = ErrorMapper.getInstance().toEpassportException(throwable);
        CallbackRegistry.getInstance().getAuthCallback();
        getActivity();
        if (null != e && e.isShow()) {
            showToast(e.getShowMessage());
        }
    }

    /**
     * Lets the presenter reach the host activity; getActivity() returns null while the fragment is
     * not attached.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "eee0ac9453c953d48f56754985323b4b", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "eee0ac9453c953d48f56754985323b4b");
        }
        return getActivity();
    }

    /**
     * Routed to BaseFragment.showProgress(true); called by the presenter before the sign-up
     * request.
     */
    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "89b27983878f3a85484c00f4464470a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "89b27983878f3a85484c00f4464470a8");
            return;
        }
        showProgress(true);
    }

    /**
     * The counterpart of showLoading, routed to showProgress(false).
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "38408eb23693a9ed7552d1b7facb79a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "38408eb23693a9ed7552d1b7facb79a4");
        } else {
            showProgress(false);
        }
    }

    // Static entry points for the click and countdown handler classes.
    public static void callOnCountryPopupDismissed(EPassportRegisterFragment fragment, Void v) {
        // Entry for the code-container click handler, passing the unused Void through.
        fragment.onCountryPopupDismissed(v);
    }

    /**
     * Gives the countdown completion handler access to the private resetCountdown.
     */
    public static void callResetCountdown(EPassportRegisterFragment fragment) {
        fragment.resetCountdown();
    }

    /**
     * Entry for the throttled code-button clicks.
     */
    public static void callSendVerifyCode(EPassportRegisterFragment fragment, Void v) {
        fragment.sendVerifyCode(v);
    }

    /**
     * Entry for the action bar's left-image listener, passing the clicked view.
     */
    public static void callFinishActivity(EPassportRegisterFragment fragment, View view) {
        fragment.finishActivity(view);
    }

    /**
     * Entry for the throttled register-button clicks.
     */
    public static void callSubmitRegister(EPassportRegisterFragment fragment, Void v) {
        fragment.submitRegister(v);
    }
}
