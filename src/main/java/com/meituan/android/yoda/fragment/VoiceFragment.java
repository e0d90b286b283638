/*
 * Runs a verification page where a phone number is either supplied in the verify data or typed by
 * the user, a code is requested through a confirmation dialog, and the typed code is submitted.
 * onViewCreated posts setupViews, which binds the views in initViews and then reads the request
 * code and mobile in loadArguments. Two text watchers and updateVerifyState keep the send and
 * verify buttons enabled only when the inputs allow it. A send tap opens the dialog, whose confirm
 * button calls requestCode; that call may pass through sendVoiceCode for an extra step before
 * retrying, and a successful send starts a 60-second countdown on the send button. A verify tap
 * calls verifyCode, which forwards every result to the inherited resultListener, while the fields
 * mobile and countDownTimer carry state between all of these paths.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.CompactCallback;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.util.CountDownHelper;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class VoiceFragment extends BaseFragment {
    /**
     * When isSupport reports that this redirect handles a method, the guard at the top of that
     * method passes the arguments to accessDispatch and returns at once, so the body below never
     * runs. The anonymous classes further down each hold a separate field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set only from the verify data in loadArguments. While it is empty the user must type the
     * number: the phone watcher manages the send button, updateVerifyState checks the typed
     * number, and requestCode sends it under the key "mobile".
     */
    private String mobile;
    /**
     * Null when no countdown exists. The phone watcher reads isRunning on it so that typing a
     * valid number cannot re-enable the send button mid-countdown, and onCountDownFinished and
     * release set it back to null.
     */
    private CountDownHelper countDownTimer;
    /**
     * Built lazily by showUserTipsDialog and dropped in onDestroyView, so each view of the
     * fragment gets at most one instance.
     */
    private AlertDialog userTipsDialog;
    /**
     * Made visible by showTipAfterSend after the first successful send; no code here hides it
     * again.
     */
    private View tipAfterSendView;
    /**
     * One listener shared by the four clickable views; onViewClicked tells them apart by view id.
     */
    private View.OnClickListener clickListener;

    /**
     * These six view fields are bound in initViews, which runs from a posted task, so they stay
     * null until that task runs after onViewCreated.
     */
    private BaseView clearPhoneView;
    private BaseEditText phoneEditText;
    private BaseButton sendCodeButton;
    private BaseEditText codeEditText;
    private BaseView clearCodeView;
    private BaseButton verifyButton;

    public VoiceFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e21d3f05c9a5856224746318733bcef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e21d3f05c9a5856224746318733bcef");
            return;
        }
        // Created here so that it already exists when initViews attaches it. If the redirect takes
        // over the constructor, this line is skipped and the field stays null.
        clickListener = this::onViewClicked;
    }

    public static Fragment newInstance(
            final String requestCode,
            final YodaResultListener resultListener,
            final EventListener<Integer> eventListener) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultListener, eventListener}, null, patchRedirect, true, "b49e24e6a5980912c6396a7c9bc742f0", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{requestCode, resultListener, eventListener}, null, patchRedirect, true, "b49e24e6a5980912c6396a7c9bc742f0");
        }
        // Only the request code goes into the arguments Bundle; the two listeners are assigned
        // straight onto this instance and exist only as long as it does.
        VoiceFragment fragment = new VoiceFragment();
        Bundle bundle = new Bundle();
        fragment.resultListener = resultListener;
        fragment.eventListener = eventListener;
        bundle.putString("request_code", requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "ba2bcb32c91a4463b3775014dce29dae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "ba2bcb32c91a4463b3775014dce29dae");
            return;
        }
        super.onCreate(savedInstanceState);
        // Retaining is requested only for a top-level fragment, because the framework rejects
        // setRetainInstance on a fragment nested in another fragment.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "5171fc275c464691d13dd9f0a957fca7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "5171fc275c464691d13dd9f0a957fca7");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_sms_voice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "57f6d11076bcfde32b8dad535444ed5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "57f6d11076bcfde32b8dad535444ed5b");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Deferred to the view's message queue, so initViews and loadArguments run after this
        // method returns and after the choose-other-type setup on the next line.
        view.post(() -> setupViews(view));
        // clearFocus is passed as the callback here and may run before the posted setup binds the
        // edit texts, which is why it checks both fields for null.
        setupChooseOtherType(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8", this::clearFocus);
    }

    private void setupViews(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "594d2a8654064e27535b36cf48b5824d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "594d2a8654064e27535b36cf48b5824d");
            return;
        }
        // Order matters: loadArguments uses phoneEditText, sendCodeButton and the watchers, all of
        // which initViews must bind and register first.
        initViews(view);
        loadArguments();
    }

    private void clearFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a75aaa8f3f57d8fb05b5a32ced767d12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a75aaa8f3f57d8fb05b5a32ced767d12");
            return;
        }
        if (phoneEditText != null) {
            phoneEditText.clearFocus();
        }
        if (codeEditText != null) {
            codeEditText.clearFocus();
        }
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "7308b9092c9d468c550adc1ce473f9e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "7308b9092c9d468c550adc1ce473f9e9");
            return;
        }
        tipAfterSendView = view.findViewById(R.id.yoda_sms_voice_tip_after_send);
        clearPhoneView = (BaseView) view.findViewById(R.id.yoda_sms_voice_clear_phone);
        bindBid(clearPhoneView, "");
        phoneEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_phone);
        // Caps the phone field at 11 characters. The cap also applies to text set by code, so a
        // longer mobile from the verify data would show truncated, while the mobile field keeps
        // the full string.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        bindBid(phoneEditText, "b_20j2aot6");
        // Example with no supplied mobile: typing into an empty field shows the clear icon, and
        // once isValidPhone accepts the text with "86" the send button is enabled unless a
        // countdown is running. Deleting back to empty hides the icon and disables the button.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "c51f6c138ad818377e8deca40683aa35", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "c51f6c138ad818377e8deca40683aa35");
                    return;
                }
                // the phone number is only typed in when no mobile was passed in
                if (TextUtils.isEmpty(mobile)) {
                    if (phoneEditText.getText().length() > 0) {
                        if (clearPhoneView.getVisibility() == View.GONE) {
                            clearPhoneView.setVisibility(View.VISIBLE);
                        }
                        if (YodaUtils.isValidPhone("86", phoneEditText.getText().toString())) {
                            // keep the send button disabled while a countdown is running
                            if (countDownTimer == null || !countDownTimer.isRunning()) {
                                setButtonEnabled(true);
                            }
                        } else if (sendCodeButton.isEnabled()) {
                            setButtonEnabled(false);
                        }
                    } else {
                        clearPhoneView.setVisibility(View.GONE);
                        if (sendCodeButton.isEnabled()) {
                            setButtonEnabled(false);
                        }
                    }
                }
                // Runs on every change, including when a mobile was supplied, because verify
                // readiness depends on both fields.
                updateVerifyState();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        sendCodeButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_send_code);
        sendCodeButton.setText(getResources().getString(R.string.yoda_voice_query_code));
        bindBid(sendCodeButton, "b_06ucgp03");
        codeEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_code);
        bindBid(codeEditText, "b_7o8pvkaz");
        codeEditText.setCursorVisible(true);
        // This watcher uses clearCodeView, which is assigned a few lines below, so no text may be
        // set on codeEditText before that assignment.
        codeEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "be7a27daea46e49fe85c60990bfd7c1c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "be7a27daea46e49fe85c60990bfd7c1c");
                    return;
                }
                if (!TextUtils.isEmpty(editable.toString())) {
                    clearCodeView.setVisibility(View.VISIBLE);
                } else {
                    clearCodeView.setVisibility(View.GONE);
                }
                updateVerifyState();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        clearCodeView = (BaseView) view.findViewById(R.id.yoda_sms_voice_clear_confirm_code);
        bindBid(clearCodeView, "");
        verifyButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_verify);
        bindBid(verifyButton, "b_2zo66yoa");
        // The phone and code edit texts get no click listener; only these four views route through
        // onViewClicked.
        clearPhoneView.setOnClickListener(clickListener);
        sendCodeButton.setOnClickListener(clickListener);
        verifyButton.setOnClickListener(clickListener);
        clearCodeView.setOnClickListener(clickListener);
    }

    private void loadArguments() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a0e56971ad24aa8c29a7ec9599068315", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a0e56971ad24aa8c29a7ec9599068315");
            return;
        }
        // Fills the inherited requestCode field from the argument written by newInstance.
        requestCode = getArguments().getString("request_code");
        // Without verify data neither branch runs. The send button is then left
        // in its layout default state.
        Map<String, Object> verifyData = getVerifyData();
        if (verifyData != null) {
            // Any non-null value is taken as its string form. If the key is missing, mobile keeps
            // its previous value.
            Object mobileObj = verifyData.get("mobile");
            if (mobileObj != null) {
                mobile = mobileObj.toString();
            }
            // With no mobile, the send button starts disabled and only the phone watcher can
            // enable it. The 300 ms delay gives the layout time to settle before focus is
            // requested and the keyboard opens.
            if (TextUtils.isEmpty(mobile)) {
                updateVerifyState();
                setButtonEnabled(false);
                phoneEditText.setEnabled(true);
                phoneEditText.postDelayed(this::requestPhoneFocus, 300L);
            } else {
                // Setting the text fires the phone watcher, which skips its send-button logic
                // because mobile is now non-empty and only refreshes the verify state.
                phoneEditText.setText(mobile);
                // A supplied mobile enables sending without checking it with isValidPhone.
                setButtonEnabled(true);
            }
        }
    }

    private void requestPhoneFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "38c3aef06c894a09aa045f02c3fc0627", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "38c3aef06c894a09aa045f02c3fc0627");
            return;
        }
        phoneEditText.requestFocus();
        // Focus is requested first so that the keyboard opens for this field.
        ActivityUtils2.showKeyboard(phoneEditText);
    }

    private void onViewClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "64153208ce6f6c695c684ce8f4005f21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "64153208ce6f6c695c684ce8f4005f21");
            return;
        }
        // Dispatches on the id of the view that was tapped. Ids not listed here are ignored.
        int i = view.getId();
        if (i == R.id.yoda_sms_voice_clear_phone) {
            phoneEditText.setText("");
        } else if (i == R.id.yoda_sms_voice_btn_send_code) {
            // Tapping send only opens the confirmation dialog; the request itself starts from
            // onDialogConfirm.
            showUserTipsDialog();
        } else if (i == R.id.yoda_sms_voice_clear_confirm_code) {
            // 删除验证码
            codeEditText.setText("");
        } else if (i == R.id.yoda_sms_voice_btn_verify) {
            // The keyboard is hidden before verifyCode starts the loading state.
            ActivityUtils2.hideKeyboard(verifyButton);
            verifyCode();
        }
    }

    // 发送成功后设置按钮倒计时
    private void startCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "423dfd9648813fa3409918f6c0bedfb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "423dfd9648813fa3409918f6c0bedfb5");
            return;
        }
        // The button is disabled before the timer starts so it cannot be tapped again while the
        // countdown is set up.
        setButtonEnabled(false);
        // Any earlier timer is cancelled so that two timers never write to the button label at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60 * 1000L gives a 60000 ms run with a tick every 1000 ms. Each tick's text goes to
        // setSendButtonText, and onCountDownFinished runs at the end.
        countDownTimer = CountDownHelper.create(60 * 1000L, 1000L,
                this::setSendButtonText,
                this::onCountDownFinished);
        countDownTimer.start();
    }

    private void setSendButtonText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "7b507eba3e33bc39f7b0b0d84af3555e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "7b507eba3e33bc39f7b0b0d84af3555e");
            return;
        }
        // Replaces the send button label with the text produced for the current tick.
        sendCodeButton.setText(text);
    }

    /**
     * 请求发送 request code
     */
    private void requestCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "31b39f151bba42aa4c27e0ec7e2866d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "31b39f151bba42aa4c27e0ec7e2866d4");
            return;
        }
        // Returns before showLoading, so an invalid page leaves the button state as it is.
        if (isPageInvalid()) {
            return;
        }
        showLoading();
        // Disabled during the request; the success path keeps it disabled through startCountDown,
        // and the error paths re-enable it.
        setButtonEnabled(false);
        HashMap<String, String> data = new HashMap<>();
        // A typed number is sent under "mobile" only when none was supplied; with a supplied
        // mobile the map stays empty.
        if (TextUtils.isEmpty(mobile)) {
            String phone = phoneEditText.getText().toString();
            data.put("mobile", phone);
        }
        requestInfo(data, new DetectionCallback<YodaResult>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(String requestCode, @NonNull YodaResult data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, patchRedirect, false, "147f6b7c90ffed28bc53956650f398b9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, patchRedirect, false, "147f6b7c90ffed28bc53956650f398b9");
                    return;
                }
                hideLoading();
                // If the page became invalid while the request was in flight, only the sent tip
                // is shown, without starting the countdown.
                if (!isPageInvalid()) {
                    YodaUtils.showToast(getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
                    // The countdown starts before the code field takes focus. The keyboard opens
                    // 200 ms later through runDelayed, using focusEditText from this callback
                    // class.
                    startCountDown();
                    codeEditText.requestFocus();
                    showTipAfterSend();
                    // focus to code edit text
                    runDelayed(this::focusEditText, 200L);
                } else {
                    YodaUtils.showToast(getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
                }
            }

            private void focusEditText() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "02ae4f9d99dd4f6fef36f78db069a2a3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "02ae4f9d99dd4f6fef36f78db069a2a3");
                    return;
                }
                ActivityUtils2.showKeyboard(codeEditText);
            }

            @Override
            public void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "306cee8608fe179ce19a2ec1715c7ec7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "306cee8608fe179ce19a2ec1715c7ec7");
                    return;
                }
                hideLoading();
                // When handleError returns true, it has dealt with the error and the button stays
                // disabled.
                if (handleError(requestCode, error, true)) {
                    return;
                }
                if (!isPageInvalid()) {
                    // a returned request code means a further verification step is needed
                    if (!TextUtils.isEmpty(error.requestCode)) {
                        // The request code carried by the error is passed to sendVoiceCode.
                        // Without one, the button is re-enabled so the user can try again.
                        sendVoiceCode(error.requestCode);
                    } else {
                        setButtonEnabled(true);
                    }
                }
            }
        });
    }

    private void sendVoiceCode(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "205326196ab00e04165928e324e663cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "205326196ab00e04165928e324e663cc");
            return;
        }
        // Without this check, a page that became invalid could still open the extra step.
        if (isPageInvalid()) {
            return;
        }
        YodaResponseListener callback = new YodaResponseListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onYodaResponse(String requestCode, String data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, patchRedirect, false, "7bf4dd693de705e5f9dff391a4ba9abf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, patchRedirect, false, "7bf4dd693de705e5f9dff391a4ba9abf");
                    return;
                }
                // After the extra step succeeds, the send is retried. The unqualified
                // requestCode() call resolves to the fragment's method, not to the String
                // parameter of the same name.
                hideLoading();
                if (!isPageInvalid()) {
                    requestCode();
                }
                // Each outcome in this listener removes the entry for its request code from
                // DataStore, whether or not the page is still valid.
                DataStore.remove(requestCode);
            }

            @Override
            public void onCancel(String requestCode) {
                if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "d12b944eb99f5dbaf743fa1ac3898841", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "d12b944eb99f5dbaf743fa1ac3898841");
                    return;
                }
                hideLoading();
                if (!isPageInvalid()) {
                    setButtonEnabled(true);
                }
                DataStore.remove(requestCode);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "27e5cfad1c7687e05c98e77909e9bd04", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "27e5cfad1c7687e05c98e77909e9bd04");
                    return;
                }
                // In this path hideLoading runs only while the page is valid, unlike the other two
                // callbacks.
                if (!isPageInvalid()) {
                    hideLoading();
                    if (!handleError(requestCode, error, true)) {
                        setButtonEnabled(true);
                    }
                }
                DataStore.remove(requestCode);
            }
        };
        // CompactCallback is given the activity and the listener above and works on the request
        // code from the failed send. Its result comes back through one of the three callbacks.
        new CompactCallback(getActivity(), callback).handleResult(requestCode);
    }

    /**
     * 向验证码接口和服务端提交验证
     */
    private void verifyCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7163d07630639e07d42aa02d8017f994", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7163d07630639e07d42aa02d8017f994");
            return;
        }
        if (isPageInvalid()) {
            return;
        }
        showLoading();
        // Only the verify button is disabled here; the send button and the countdown are not
        // touched.
        setButtonEnabled(verifyButton, false);
        HashMap<String, String> data = new HashMap<>();
        String voiceCode = codeEditText.getText().toString();
        // The code text is sent as typed, under the key "voicecode". updateVerifyState has already
        // required it to be non-empty before the button could be tapped.
        data.put("voicecode", voiceCode);
        verify(data, new YodaResultListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onYodaResponse(String requestCode, String data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, patchRedirect, false, "18e0721914846e7ba245ac79a0a9814f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, patchRedirect, false, "18e0721914846e7ba245ac79a0a9814f");
                    return;
                }
                hideLoading();
                // Each result is forwarded to the listener given to newInstance, when there is
                // one.
                if (resultListener != null) {
                    resultListener.onYodaResponse(requestCode, data);
                }
            }

            @Override
            public void onFailure(String requestCode, int operationCode, Bundle bundle) {
                if (PatchProxy.isSupport(new Object[]{requestCode, operationCode, bundle}, this, patchRedirect, false, "f48a8600b615a8becda7a1830c64d29d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, operationCode, bundle}, this, patchRedirect, false, "f48a8600b615a8becda7a1830c64d29d");
                    return;
                }
                hideLoading();
                if (resultListener != null) {
                    resultListener.onFailure(requestCode, operationCode, bundle);
                }
                // After a failure the button is re-enabled so the user can submit again.
                setButtonEnabled(verifyButton, true);
            }

            @Override
            public void onSuccess(String requestCode, int operationCode, Bundle bundle) {
                if (PatchProxy.isSupport(new Object[]{requestCode, operationCode, bundle}, this, patchRedirect, false, "f279683ffd420ee52d267791326db895", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, operationCode, bundle}, this, patchRedirect, false, "f279683ffd420ee52d267791326db895");
                    return;
                }
                hideLoading();
                if (resultListener != null) {
                    resultListener.onSuccess(requestCode, operationCode, bundle);
                }
                // After a success the button stays disabled, which prevents a second submission.
                setButtonEnabled(verifyButton, false);
            }

            @Override
            public void onCancel(String requestCode) {
                if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "741b34f1bca217ab5f648eaf4f8ada37", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "741b34f1bca217ab5f648eaf4f8ada37");
                    return;
                }
                hideLoading();
                // A cancel restores the button without clearing the typed code.
                setButtonEnabled(verifyButton, true);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "6377e571472057a63438dfc46620e1eb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "6377e571472057a63438dfc46620e1eb");
                    return;
                }
                hideLoading();
                if (handleError(requestCode, error, true)) {
                    return;
                }
                setButtonEnabled(verifyButton, true);
                // Clearing the code fires the code watcher, and its updateVerifyState call
                // disables the verify button again. The enable on the line above therefore lasts
                // only until the user types a new code.
                codeEditText.setText("");
            }
        });
    }

    private void onCountDownFinished() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b8056a3f1cc6735e591a68cc89a81fae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b8056a3f1cc6735e591a68cc89a81fae");
            return;
        }
        // Cancels the finished timer before the reference is dropped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!isPageInvalid()) {
            // Restores the original label, which the ticks had overwritten.
            sendCodeButton.setText(YodaUtils.getString(R.string.yoda_voice_query_code));
        }
        setButtonEnabled(true);
        // Nulling the timer lets the phone watcher treat the countdown as over.
        countDownTimer = null;
    }

    private void setButtonEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "4a552e27557d71a03a1b51de61c5fd66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "4a552e27557d71a03a1b51de61c5fd66");
            return;
        }
        // The text colour follows the state, so an enabled button and a disabled one look
        // different.
        if (enabled) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(Color.parseColor("#666666"));
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
        }
    }

    private void updateVerifyState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe6c8cf47b99547f93c8ccc4c81f4bdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe6c8cf47b99547f93c8ccc4c81f4bdd");
            return;
        }
        // The verify button is enabled only when the code field is non-empty and either a mobile
        // was supplied or the typed number passes isValidPhone. For example, with no mobile, a
        // typed "123" that is not valid and any code, it stays disabled.
        if ((TextUtils.isEmpty(mobile) && !YodaUtils.isValidPhone("86", phoneEditText.getText().toString()))
                || TextUtils.isEmpty(codeEditText.getText())) {
            setButtonEnabled(verifyButton, false);
        } else {
            setButtonEnabled(verifyButton, true);
        }
    }

    private void showUserTipsDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a1dc37ad83867f79e02e5711b0de9928", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a1dc37ad83867f79e02e5711b0de9928");
            return;
        }
        if (isPageInvalid()) {
            return;
        }
        // The dialog is built once per view and reused on later taps. Its views keep the context
        // of the activity they were first built in.
        if (userTipsDialog == null) {
            FragmentActivity context = getActivity();
            // Padding is 20 dp in pixels. If dp2px returns 60, every side of the tip text gets 60
            // px.
            int padding = (int) YodaUtils.dp2px(20f);
            LinearLayout parent = new LinearLayout(context);
            parent.setOrientation(LinearLayout.VERTICAL);
            TextView tip1 = new TextView(context);
            tip1.setText(YodaUtils.getString(R.string.yoda_voice_user_tips1));
            tip1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tip1.setTextColor(Color.BLACK);
            tip1.setPadding(padding, padding, padding, padding);
            parent.addView(tip1);
            // Shifting right by one halves the value, for example 60 to 30. This is used for the
            // vertical padding of the buttons and the bottom margin of the button row.
            int halfPadding = padding >> 1;
            LinearLayout childLayout = new LinearLayout(context);
            childLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Inflated with a null root, so any layout parameters declared on the layout's root
            // are ignored and the row's defaults apply.
            TextView btnInconvenient = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.yoda_button_effective_other_confirm, null);
            btnInconvenient.setTextColor(UiConfigManager.getThemeConfig().getPrimaryColor());
            btnInconvenient.setPadding(padding, halfPadding, padding, halfPadding);
            btnInconvenient.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btnInconvenient.setText(YodaUtils.getString(R.string.yoda_voice_user_tips3_inconvenient));
            // The first button only closes the dialog, and no request is made.
            btnInconvenient.setOnClickListener(
                    v -> dismissDialog(v)
            );
            childLayout.addView(btnInconvenient);

            TextView btnConvenient = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.yoda_button_effective_other_confirm, null);
            btnConvenient.setTextColor(UiConfigManager.getThemeConfig().getPrimaryColor());
            btnConvenient.setPadding(padding, halfPadding, padding, halfPadding);
            btnConvenient.setText(YodaUtils.getString(R.string.yoda_voice_user_tips2_convenient));
            btnConvenient.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The second button closes the dialog and starts the send request.
            btnConvenient.setOnClickListener(
                    v -> onDialogConfirm(v)
            );
            childLayout.addView(btnConvenient);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Aligns the button row to the right under the tip text.
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.bottomMargin = halfPadding;
            parent.addView(childLayout, layoutParams);

            userTipsDialog = new AlertDialog.Builder(context)
                    .setView(parent)
                    .create();
            // A tap outside the dialog does not close it, so the user has to choose one of the two
            // buttons or use back.
            userTipsDialog.setCanceledOnTouchOutside(false);
        }
        // Reuses the dialog built on an earlier tap when one exists.
        userTipsDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and dropped before the view goes away, so the next
        // showUserTipsDialog builds a new one with the current activity.
        if (userTipsDialog != null) {
            userTipsDialog.dismiss();
            userTipsDialog = null;
        }
        super.onDestroyView();
    }

    private void dismissDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "3696c4cf5a63920e1e125089538eacf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "3696c4cf5a63920e1e125089538eacf4");
            return;
        }
        // Closes the dialog and leaves the send button state as it is.
        userTipsDialog.dismiss();
    }

    private void onDialogConfirm(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d01549de6d43b2f0b9a7820b1a78a0ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d01549de6d43b2f0b9a7820b1a78a0ae");
            return;
        }
        // The dialog is dismissed before requestCode, which may return early if the page is
        // invalid.
        userTipsDialog.dismiss();
        requestCode();
    }

    private void showTipAfterSend() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "16fc48ae8aac1fc9bcaee550c728f16b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "16fc48ae8aac1fc9bcaee550c728f16b");
            return;
        }
        // Shows the tip that follows a successful send; only the success callback of requestCode
        // calls this.
        tipAfterSendView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getVerifyType() {
        // Fixed value returned for this page; no input or state changes it.
        return 40;
    }

    public String getPageCid() {
        // Fixed string returned for this page.
        return "c_c177hug3";
    }

    public int getVerifyMode() {
        // Fixed value returned for this page.
        return 1;
    }

    public void resetInput(boolean clean) {
        if (PatchProxy.isSupport(new Object[]{new Byte(clean ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d62d7d3e9e89ff993045d4b48f6bb85e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(clean ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d62d7d3e9e89ff993045d4b48f6bb85e");
            return;
        }
        // With clean false, nothing happens. With true, the code is always cleared, and the phone
        // is cleared only while its field is enabled, so a disabled phone field keeps its text.
        // Clearing either field fires its watcher, which updates the button states.
        if (clean) {
            if (phoneEditText.isEnabled()) {
                phoneEditText.setText("");
            }
            codeEditText.setText("");
        }
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2dfb1f555401b5d25aa483d39e6e0de5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2dfb1f555401b5d25aa483d39e6e0de5");
            return;
        }
        // Only a running timer is cancelled. The send button keeps its current label and its
        // disabled state, because onCountDownFinished does not run.
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
