/*
 * Shows a phone-number sign-up form with an SMS code field, wires its inputs through RxBinding
 * streams, and hands code requests and sign-up submits to a SignUpPresenter. onCreate reads an
 * optional submit-button label from the arguments and onCreateView inflates the layout.
 * onViewCreated then creates the presenter, looks up the views, binds events and applies the
 * label, in that order, because the bindings and the label use the fields that initViews fills.
 * Phone text drives whether both the captcha button and the submit button are enabled, while code
 * text drives only the submit button. The presenter reports back through countdownMsgCode,
 * signUpSuccess, signUpFailure and handleThrowable.
 */
package com.meituan.epassport.modules.signup.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.signup.SignUpViewUtils;
import com.meituan.epassport.modules.signup.presenter.SignUpPresenter;
import com.meituan.epassport.modules.signup.SignUpContract;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Implements the sign-up view contract. Each method here that starts with a PatchProxy.isSupport
 * check sends the whole call to PatchProxy.accessDispatch when that check passes and skips its own
 * body, so the code after each check runs only when no redirect takes the call.
 */
public class MobileSignUpFragment extends BaseFragment implements SignUpContract.SignUpView {
    /**
     * Static redirect handle passed to the PatchProxy checks in the fragment's own methods; the
     * anonymous listener classes check their own quickRedirect fields instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned in onViewCreated before bindEvents, so the click handlers that call it find it set
     * once the view exists.
     */
    private SignUpContract.SignUpPresenter presenter;
    private Button captchaButton;
    private Button commitButton;
    private EditText phoneEdit;
    private EditText msgEdit;
    private ImageView clearOneIcon;
    private ImageView clearTwoIcon;
    /**
     * Optional submit-button label read from the arguments key loginBtnTxt; null or empty keeps
     * the layout's own text.
     */
    private String loginBtnText;
    private Button privacyConfirmButton;
    private Button policyConfirmButton;

    /**
     * Puts the label under the key loginBtnTxt, which onCreate reads back. Passing it through
     * arguments rather than a constructor keeps it when the system recreates the fragment through
     * its no-argument constructor.
     */
    public static MobileSignUpFragment newInstance(String loginBtnText) {
        Object[] objArr = {loginBtnText};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e41cab4e0ba70c4c31a350c140110b1f", 4611686018427387904L)) {
            return (MobileSignUpFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e41cab4e0ba70c4c31a350c140110b1f");
        }
        Bundle args = new Bundle();
        args.putString("loginBtnTxt", loginBtnText);
        MobileSignUpFragment fragment = new MobileSignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "318c35f538831151cb7ca845335a7ff5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "318c35f538831151cb7ca845335a7ff5");
            return;
        }
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so loginBtnText stays null and
        // the layout text is kept.
        if (getArguments() != null) {
            this.loginBtnText = getArguments().getString("loginBtnTxt");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d712120591b20eecd5d85cc964141c2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d712120591b20eecd5d85cc964141c2");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.epassport_sign_up_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "563fe379a509c2c8a8a386a90f4f10c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "563fe379a509c2c8a8a386a90f4f10c9");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist and initViews must have filled the view fields before
        // bindEvents subscribes, since its handlers dereference them.
        this.presenter = createPresenter();
        initViews(view);
        bindEvents();
        // Example: newInstance("Register") labels the button "Register"; newInstance(null) or
        // newInstance("") leaves the layout's text.
        if (!TextUtils.isEmpty(this.loginBtnText)) {
            this.commitButton.setText(this.loginBtnText);
        }
        // Forces the disabled state after the bindings are in place. With empty fields the enable
        // rule is false anyway, and the next text change in either field recomputes it.
        this.commitButton.setEnabled(false);
    }

    /**
     * Builds the presenter with this fragment as its view and the shared AppComponents instance;
     * final, so subclasses cannot replace it.
     */
    public final SignUpContract.SignUpPresenter createPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "544b209bcc9b58b8b5fb74a2ed525401", 4611686018427387904L)) {
            return (SignUpContract.SignUpPresenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "544b209bcc9b58b8b5fb74a2ed525401");
        }
        return new SignUpPresenter(this, AppComponents.getInstance());
    }

    private void initViews(View rootView) {
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c62033599c977a59753656677d00c7e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c62033599c977a59753656677d00c7e6");
            return;
        }
        // Hides the international-code selector, but code requests and submits still pass
        // PhoneInterCodes.getCurrentInterCode() as a string.
        rootView.findViewById(R.id.inter_code_layout).setVisibility(View.GONE);
        this.phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
        this.msgEdit = (EditText) rootView.findViewById(R.id.msg_edit);
        this.captchaButton = (Button) rootView.findViewById(R.id.captcha_btn);
        this.clearOneIcon = (ImageView) rootView.findViewById(R.id.clear_one);
        this.clearTwoIcon = (ImageView) rootView.findViewById(R.id.clear_two);
        this.commitButton = (Button) rootView.findViewById(R.id.commit_btn);
        // The submit background and link colours come from the current ThemeHolder theme rather than the
        // layout.
        this.commitButton.setBackgroundResource(ThemeHolder.theme.buttonBackground);
        this.privacyConfirmButton = (Button) rootView.findViewById(R.id.privacy_confirm);
        this.policyConfirmButton = (Button) rootView.findViewById(R.id.policy_confirm);
        // getContext() is available here because initViews runs from onViewCreated while the
        // fragment is attached; the colour resource comes from the active theme.
        this.privacyConfirmButton.setTextColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.themeColor));
        this.policyConfirmButton.setTextColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.themeColor));
        rootView.findViewById(R.id.protocol_confirm).setVisibility(View.GONE);
    }

    private void bindEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06217a66783b4a101776b4ff21dee1a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06217a66783b4a101776b4ff21dee1a6");
            return;
        }
        // publish().refCount() shares one text watcher among all subscribers of the phone stream
        // instead of adding one per subscriber. The initial-text emission goes only to the
        // subscriber that connects the shared stream first, and later subscribers see only later
        // edits. msgObservable is not shared, so each of its subscribers registers its own watcher
        // and gets the current text.
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(this.phoneEdit).publish().refCount();
        Observable<CharSequence> msgObservable = RxTextView.textChanges(this.msgEdit);
        // Focus streams are combined with the text streams so each clear icon's visibility can
        // depend on both focus and content.
        Observable<Boolean> phoneFocusObservable = RxView.focusChanges(this.phoneEdit);
        Observable<Boolean> msgFocusObservable = RxView.focusChanges(this.msgEdit);
        RxUtils.bindVisibility(this.clearOneIcon, phoneObservable, phoneFocusObservable);
        RxUtils.bindVisibility(this.clearTwoIcon, msgObservable, msgFocusObservable);
        RxUtils.bindClearButton(this.clearOneIcon, this.phoneEdit);
        RxUtils.bindClearButton(this.clearTwoIcon, this.msgEdit);
        // Method-reference path through isCaptchaButtonEnabled and setCaptchaEnabled; it applies
        // the same rule as captchaEnableObservable below.
        phoneObservable.map(this::isCaptchaButtonEnabled).subscribe(this::setCaptchaEnabled);
        Observable
                .combineLatest(phoneObservable, msgObservable, new Func2<CharSequence, CharSequence, Boolean>() {
                    // Each anonymous class keeps its own quickRedirect, which its PatchProxy check
                    // uses instead of the fragment's patchRedirect.
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public final Boolean call(CharSequence phone,
                                              CharSequence code) {
                        Object[] args = {phone, code};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b797ee94d5799cad0171cd10ee804a0b", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b797ee94d5799cad0171cd10ee804a0b");
                        }
                        // True only when both fields are non-empty and the phone passes
                        // InputValidator.isValidPhone; the code is checked only for emptiness.
                        // Example: a valid phone with code "1" gives true, and a valid phone with
                        // an empty code gives false.
                        return Boolean.valueOf(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && InputValidator.isValidPhone(phone.toString()));
                    }
                }).subscribe(new Action1<Boolean>() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void call(Boolean isEnable) {
                        Object[] args = {isEnable};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bdb9786dd5e247ef87b9c1d16b2d089d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bdb9786dd5e247ef87b9c1d16b2d089d");
                            return;
                        }
                        MobileSignUpFragment.this.commitButton.setEnabled(isEnable.booleanValue());
                    }
                });
        RxView.clicks(this.captchaButton).subscribe(new Action1<Void>() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Void v) {
                Object[] args = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "33d7fa86712fac3043d0bae248119cd5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "33d7fa86712fac3043d0bae248119cd5");
                    return;
                }
                // Clicks reach here only while the captcha button is enabled, which the phone
                // stream limits to a valid phone and the idle label; the raw phone text is sent as
                // typed.
                MobileSignUpFragment.this.presenter
                        .sendMsgCode(MobileSignUpFragment.this.phoneEdit.getText().toString(),
                                String.valueOf(PhoneInterCodes.getCurrentInterCode()));
            }
        });
        // Enables the captcha button only when the phone is valid and the button currently shows
        // the epassport_retrieve_code text. While the label differs from that string, typing keeps
        // the button disabled.
        Observable<Boolean> captchaEnableObservable =
                phoneObservable.map(new Func1<CharSequence, Boolean>() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public final Boolean call(CharSequence phone) {
                        Object[] args = {phone};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6277ebad65b884a42d4832f7922608b7", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6277ebad65b884a42d4832f7922608b7");
                        }
                        // Example: a valid phone with the label equal to epassport_retrieve_code
                        // gives true; the same phone with any other label gives false.
                        return Boolean.valueOf(InputValidator.isValidPhone(phone.toString()) && TextUtils
                                .equals(MobileSignUpFragment.this.captchaButton.getText(),
                                        MobileSignUpFragment.this.getString(R.string.epassport_retrieve_code)));
                    }
                });
        // Sets the same button as the method-reference subscription on the same shared phone
        // stream; both compute the same value, so their order does not change the result.
        captchaEnableObservable.subscribe(new Action1<Boolean>() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Boolean isEnable) {
                Object[] args = {isEnable};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cc60fad825d5d2df880a182853e1eea9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cc60fad825d5d2df880a182853e1eea9");
                    return;
                }
                MobileSignUpFragment.this.captchaButton.setEnabled(isEnable.booleanValue());
            }
        });
        // Applies the same rule as the first combineLatest on commitButton; both subscribers set
        // the same value for a given pair of texts.
        Observable
                .combineLatest(phoneObservable, msgObservable, new Func2<CharSequence, CharSequence, Boolean>() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public final Boolean call(CharSequence phone,
                                              CharSequence msg) {
                        Object[] args = {phone, msg};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4469cab880506bf8e0aa6e85e76764f7", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4469cab880506bf8e0aa6e85e76764f7");
                        }
                        return Boolean.valueOf(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(msg) && InputValidator.isValidPhone(phone.toString()));
                    }
                }).subscribe(new Action1<Boolean>() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void call(Boolean formValid) {
                        Object[] args = {formValid};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ea13675228d2ae10350321bbf4efcb9f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ea13675228d2ae10350321bbf4efcb9f");
                            return;
                        }
                        MobileSignUpFragment.this.commitButton.setEnabled(formValid.booleanValue());
                    }
                });
        // Clicks reach here only while commitButton is enabled, so both fields were non-empty and
        // the phone was valid at the last evaluation.
        RxView.clicks(this.commitButton).subscribe(new Action1<Void>() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Void v) {
                Object[] args = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2d49a3b1efa1c9f10c207b97cf4ab03f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2d49a3b1efa1c9f10c207b97cf4ab03f");
                    return;
                }
                // Clears focus from the code field and hides the soft keyboard before submitting,
                // unless the SignUpViewUtils redirect takes over that step.
                Context context = MobileSignUpFragment.this.getContext();
                EditText msgEdit = MobileSignUpFragment.this.msgEdit;
                Object[] objArr2 = {context, msgEdit};
                ChangeQuickRedirect changeQuickRedirect2 = SignUpViewUtils.quickRedirect;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "3d1a3f97e9fe0251d6e6ab197e180d24", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "3d1a3f97e9fe0251d6e6ab197e180d24");
                } else {
                    // "input_method" is the system service name for InputMethodManager.
                    // hideSoftInputFromWindow needs the field's window token, and flag 0 passes no
                    // extra hide conditions.
                    msgEdit.clearFocus();
                    ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(msgEdit.getWindowToken(), 0);
                }
                // The phone text is read at click time, not from the stream.
                MobileSignUpFragment.this.presenter
                        .signUpWithCode(MobileSignUpFragment.this.msgEdit.getText().toString(),
                                MobileSignUpFragment.this.phoneEdit.getText().toString(),
                                String.valueOf(PhoneInterCodes.getCurrentInterCode()));
            }
        });
        this.privacyConfirmButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View v) {
                Object[] args = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                // Does nothing unless a hot patch handles the click
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "559a1fedc04a8201ad185f3b2085d680", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "559a1fedc04a8201ad185f3b2085d680");
                }
            }
        });
        this.policyConfirmButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View v) {
                Object[] args = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                // Does nothing unless a hot patch handles the click
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d9ad24e4623a06987bcec745b4a42e35", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d9ad24e4623a06987bcec745b4a42e35");
                }
            }
        });
    }

    /**
     * Reads the captcha button's current label on every call, so the result depends on UI state as
     * well as on the phone text. phone is non-null when it comes from the text-change stream.
     */
    private Boolean isCaptchaButtonEnabled(CharSequence phone) {
        Object[] objArr = {phone};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e5bf23f0a061bc865d3ece2e0b30794", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e5bf23f0a061bc865d3ece2e0b30794");
        }
        return Boolean.valueOf(
                InputValidator.isValidPhone(phone.toString()) && TextUtils.equals(this.captchaButton.getText(),
                        getString(R.string.epassport_retrieve_code)));
    }

    /**
     * Unboxes the flag, so a null Boolean would throw; the unredirected isCaptchaButtonEnabled
     * path returns Boolean.valueOf, which is never null.
     */
    private void setCaptchaEnabled(Boolean enable) {
        Object[] objArr = {enable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6adafb2945c2aab83b0a68299d6cdc93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6adafb2945c2aab83b0a68299d6cdc93");
            return;
        }
        this.captchaButton.setEnabled(enable.booleanValue());
    }

    /**
     * View callback for the presenter after a code request; the captcha button is handed to
     * SignUpViewUtils.startCountdown.
     */
    @Override // com.meituan.epassport.modules.signup.SignUpContract.SignUpView
    public void countdownMsgCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abff189c3d356c2cb54d8ecacdec6b17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abff189c3d356c2cb54d8ecacdec6b17");
            return;
        }
        SignUpViewUtils.startCountdown(this.captchaButton);
    }

    /**
     * Saves the user through the application context, which outlives the activity, then passes the
     * hosting activity and user to the registered SMS callback. Saving comes first, so the
     * callback runs after storage is written. getContext() and getActivity() return null once the
     * fragment is detached.
     */
    @Override // com.meituan.epassport.modules.signup.SignUpContract.SignUpView
    public void signUpSuccess(User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "890332ab4598d2e3ecf77cb8cff869ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "890332ab4598d2e3ecf77cb8cff869ab");
            return;
        }
        AccountStorage.saveUser(getContext().getApplicationContext(), user);
        CallbackRegistry.getInstance().getSmsCallback().onRegisterSuccess(getActivity(), user);
    }

    @Override // com.meituan.epassport.modules.signup.SignUpContract.SignUpView
    public void signUpFailure(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68ae7ef28b8d3c0add58eb63ed6f547b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68ae7ef28b8d3c0add58eb63ed6f547b");
            return;
        }
        CallbackRegistry.getInstance().getSmsCallback().onRegisterFailure(getActivity(), e);
    }

    /**
     * Constant false. showNextPager, resetView and clearState below have empty bodies, so calling
     * them changes nothing in this fragment.
     */
    public final boolean isNextPagerEnabled() {
        return false;
    }

    @Override
    public void showNextPager() {
    }

    public final void resetView() {
    }

    public final void clearState() {
    }

    /**
     * Generic request errors go to ApiErrorHandler with this fragment, separate from
     * signUpFailure, which goes to the SMS callback.
     */
    @Override
    public void handleThrowable(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa811def49421d28d0a02cec89a60342", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa811def49421d28d0a02cec89a60342");
            return;
        }
        ApiErrorHandler.handleError(this, e);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f415d38b33ef0d789c6ff8e5d223bf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f415d38b33ef0d789c6ff8e5d223bf5");
            return;
        }
        super.onDestroy();
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static Boolean isCaptchaButtonEnabled(MobileSignUpFragment self, CharSequence phone) {
        // Forwards to the private instance method with self as the receiver, so self must be
        // non-null.
        return self.isCaptchaButtonEnabled(phone);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void setCaptchaEnabled(MobileSignUpFragment self, Boolean enable) {
        // Forwards to the private setter with self as the receiver; a null enable would throw when
        // the setter unboxes it.
        self.setCaptchaEnabled(enable);
    }
}
