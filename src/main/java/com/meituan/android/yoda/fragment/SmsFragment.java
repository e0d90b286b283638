/*
 * Drives an SMS verification page with a country-code picker, a phone field, a send-code button
 * with a resend countdown, a code field and a verify button. onViewCreated calls initViews to bind
 * views, watchers and the shared click listener, then applyArguments reads the request code and
 * optional verify data. That data can lock in a preset number, choose the country, supply a tip
 * text and ask for an automatic send. Send clicks go through requestSmsCode to requestInfo, whose
 * result SmsCodeRequestCallback handles. Verify clicks go through submitVerifyCode to verify, and
 * its results are forwarded to resultListener. The fields mobile, countDownTimer and codeRequested
 * are read by the watchers and button-state methods to decide when the send, verify and tip views
 * may be enabled or shown.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.callbacks.CountryCodeHost;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.CountryCodeReceiver;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;
import com.meituan.android.yoda.util.CountDownHelper;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.widget.drawable.ArrowDrawable;
import com.meituan.android.yoda.widget.tool.AdapterDialogBuilder;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements CountryCodeReceiver so that a CountryCodeHost activity, once this fragment is
 * registered with it, can push the chosen country back through setCountryCode.
 */
public class SmsFragment extends BaseFragment implements CountryCodeReceiver {
    public static ChangeQuickRedirect patchRedirect;
    private BaseTextView countryCodeView;
    private TextView countryCodeText;
    private BaseEditText phoneEditText;
    private BaseButton sendCodeButton;
    private BaseEditText codeEditText;
    private BaseButton verifyButton;
    private BaseView clearPhoneView;
    private BaseView clearCodeView;
    private BaseTextView cannotGetCodeTipView;

    /**
     * Text of the "cannot get code" tip; when it is null or empty, showSwitchText and
     * hideSwitchText do nothing.
     */
    private String switchText;

    /**
     * Non-null and running while a resend is locked out; the phone watcher will not enable the
     * send button then, and resetCountDown sets it back to null.
     */
    private CountDownHelper countDownTimer;
    /**
     * Preset phone number from verify data; when it is non-empty, the phone watcher skips
     * validation, requestSmsCode sends an empty mobile value and the verify button needs only a
     * code.
     */
    private String mobile;
    /**
     * Set to true by the first requestSmsCode; showSwitchText returns early until then.
     */
    private boolean codeRequested;

    public SmsFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6e76c984954672fde7ae57e7aa55b3e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6e76c984954672fde7ae57e7aa55b3e0");
            return;
        }
        this.codeRequested = false;
        // Assigned here so that the listener exists before initViews attaches it to the clickable
        // views.
        this.clickListener = view -> handleClick(view);
    }

    /**
     * The request code travels in the arguments under "request_code" and is read back in
     * applyArguments; the two listeners are set straight onto fields of the instance.
     */
    public static Fragment newInstance(String requestCode, YodaResultListener listener, EventListener<Integer> eventListener) {
        if (PatchProxy.isSupport(new Object[]{requestCode, listener, eventListener}, null, patchRedirect, true, "1d13135f521469f26f9743996e248a01", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{requestCode, listener, eventListener}, null, patchRedirect, true, "1d13135f521469f26f9743996e248a01");
        }
        SmsFragment fragment = new SmsFragment();
        Bundle args = new Bundle();
        fragment.resultListener = listener;
        fragment.eventListener = eventListener;
        args.putString("request_code", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setCountryCode(String[] result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "860443579d008308b8880793fe5f785d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "860443579d008308b8880793fe5f785d");
            return;
        }
        this.countryCodeView.setText(result[0]);
        this.countryCodeText.setText(result[1]);

        if (this.phoneEditText.isEnabled()) {
            if ("+86".equals(result[1])) {
                showSwitchText();
            } else {
                hideSwitchText();
            }
        }

        setPhoneLengthFilter(result[1]);
    }

    /**
     * Strips one leading "+", then caps phone input at 11 characters for "86" and at
     * Integer.MAX_VALUE for anything else. For example, "+86" becomes "86" and a limit of 11,
     * while "+1" gives no practical limit. A null code leaves the current filters untouched.
     */
    private void setPhoneLengthFilter(String countryCode) {
        if (PatchProxy.isSupport(new Object[]{countryCode}, this, patchRedirect, false, "6777ea9168416f5394b34074691b28ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{countryCode}, this, patchRedirect, false, "6777ea9168416f5394b34074691b28ec");
            return;
        }
        if (countryCode == null) {
            return;
        }
        if (countryCode.startsWith("+")) {
            countryCode = countryCode.substring(1);
        }
        this.phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter("86".equals(countryCode) ? 11 : Integer.MAX_VALUE)});
    }

    @Override
    public void onCreate(Bundle savedState) {
        if (PatchProxy.isSupport(new Object[]{savedState}, this, patchRedirect, false, "cd2e6ab17ac8aada9a7c6e21a1ae3440", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedState}, this, patchRedirect, false, "cd2e6ab17ac8aada9a7c6e21a1ae3440");
            return;
        }
        super.onCreate(savedState);
        // Only a top-level fragment is retained across configuration changes, because Android
        // rejects setRetainInstance for fragments nested in another fragment.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "1880298f9543802398c391bc8bd2043f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "1880298f9543802398c391bc8bd2043f");
        }
        return inflater.inflate(R.layout.yoda_fragment_sms_voice, container, false);
    }

    /**
     * Cancels a running countdown, leaves the country-code host and detaches the click listener
     * from both buttons; a countdown that is no longer running is left as it is.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "89653a5abde7bf735f2a49225f5c5017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "89653a5abde7bf735f2a49225f5c5017");
            return;
        }
        if (this.countDownTimer != null && this.countDownTimer.isRunning()) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        unregisterMessenger();
        if (this.sendCodeButton != null) {
            this.sendCodeButton.setOnClickListener(null);
        }
        if (this.verifyButton != null) {
            this.verifyButton.setOnClickListener(null);
        }
    }

    public int getLayoutType() {
        return 1;
    }

    public void setBackground(int drawableRes) {

    }

    /**
     * With true, clears the code and clears the phone number only while its field is editable;
     * with false, nothing changes.
     */
    public void reset(boolean clearDisplay) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (clearDisplay ? 1 : 0))}, this, patchRedirect, false, "5aa8adbfeb30da7fef09f8d1742ea980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (clearDisplay ? 1 : 0))}, this, patchRedirect, false, "5aa8adbfeb30da7fef09f8d1742ea980");
            return;
        }
        if (clearDisplay) {
            if (this.phoneEditText.isEnabled()) {
                this.phoneEditText.setText("");
            }
            this.codeEditText.setText("");
        }
    }

    @Override
    public int getVerifyType() {
        return 4;
    }

    public String getCid() {
        return "c_iw8mjqjd";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f8370d123d84734778c95f14d6dd747f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f8370d123d84734778c95f14d6dd747f");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because applyArguments writes into the views it looks up; the
        // callback passed to setupChooseOtherType clears focus from both inputs.
        initViews(view);
        applyArguments();
        setupChooseOtherType(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8", () -> clearInputFocus());
    }

    void clearInputFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a5668a2d7a463cfca78c45e9aa3b815f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a5668a2d7a463cfca78c45e9aa3b815f");
            return;
        }
        if (this.phoneEditText != null) {
            this.phoneEditText.clearFocus();
        }
        if (this.codeEditText != null) {
            this.codeEditText.clearFocus();
        }
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "630213da6ce9997b7d51cc507be1e489", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "630213da6ce9997b7d51cc507be1e489");
            return;
        }
        // The country-code row and its divider are forced visible, and the arrow is drawn with the
        // theme's status arrow color.
        view.findViewById(R.id.yoda_sms_voice_choose_country_code_parent).setVisibility(View.VISIBLE);
        view.findViewById(R.id.yoda_sms_voice_cuttingLine).setVisibility(View.VISIBLE);
        View arrow = view.findViewById(R.id.yoda_sms_voice_right_arrow_view);
        Drawable arrowDrawable = new ArrowDrawable().right().lineWidth(1.5f).color(UiConfigManager.getThemeConfig().getStatusArrowColor());
        arrow.setBackground(arrowDrawable);

        this.countryCodeView = (BaseTextView) view.findViewById(R.id.yoda_sms_voice_choose_country_code);
        this.countryCodeView.setOnClickListener(this.clickListener);

        this.countryCodeText = (TextView) view.findViewById(R.id.yoda_sms_voice_country_code);

        this.clearPhoneView = (BaseView) view.findViewById(R.id.yoda_sms_voice_clear_phone);
        this.phoneEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_phone);
        this.bindBid(this.phoneEditText, "b_41qfrkzg");
        // Phone watcher, which is active only when there is no preset mobile. Non-empty text shows
        // the clear button, and the send button is disabled for a number that is invalid for the
        // current country code or enabled for a valid one when no countdown is running. Empty text
        // hides the clear button and disables send. The verify button is recomputed on every
        // change either way.
        this.phoneEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "62ca89abacf593c08ca90e03ad843fdf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "62ca89abacf593c08ca90e03ad843fdf");
                    return;
                }
                if (TextUtils.isEmpty(SmsFragment.this.mobile)) {
                    if (SmsFragment.this.phoneEditText.getText().length() > 0) {
                        if (SmsFragment.this.clearPhoneView.getVisibility() == View.GONE) {
                            SmsFragment.this.clearPhoneView.setVisibility(View.VISIBLE);
                        }
                        // The country text minus its first character is passed as the code, e.g.
                        // "+86" gives "86".
                        if (!YodaUtils.isValidPhone(SmsFragment.this.countryCodeText.getText().subSequence(1, SmsFragment.this.countryCodeText.getText().length()).toString(), SmsFragment.this.phoneEditText.getText().toString())) {
                            if (SmsFragment.this.sendCodeButton.isEnabled()) {
                                SmsFragment.this.setSendButtonEnabled(false);
                            }
                        } else if (SmsFragment.this.countDownTimer == null || !SmsFragment.this.countDownTimer.isRunning()) {
                            SmsFragment.this.setSendButtonEnabled(true);
                        }
                    } else {
                        SmsFragment.this.clearPhoneView.setVisibility(View.GONE);
                        if (SmsFragment.this.sendCodeButton.isEnabled()) {
                            SmsFragment.this.setSendButtonEnabled(false);
                        }
                    }
                }
                SmsFragment.this.updateVerifyButtonState();
            }
        });
        this.sendCodeButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_send_code);
        this.sendCodeButton.setText(R.string.yoda_sms_get_confirm_code);
        bindBid(this.sendCodeButton, "b_6c42l7x0");

        this.codeEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_code);
        this.bindBid(this.codeEditText, "b_hxmpuuck");
        this.codeEditText.setCursorVisible(true);
        // Code watcher: shows the clear button only while the code field has text, then recomputes
        // the verify button.
        this.codeEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "bcc8c9899a8fbb23e40aeac93e35ad1c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "bcc8c9899a8fbb23e40aeac93e35ad1c");
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    SmsFragment.this.clearCodeView.setVisibility(View.VISIBLE);
                } else {
                    SmsFragment.this.clearCodeView.setVisibility(View.GONE);
                }
                SmsFragment.this.updateVerifyButtonState();
            }
        });
        this.clearCodeView = (BaseView) view.findViewById(R.id.yoda_sms_voice_clear_confirm_code);

        this.verifyButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_verify);
        this.bindBid(this.verifyButton, "b_2zo66yoa");

        this.cannotGetCodeTipView = (BaseTextView) view.findViewById(R.id.yoda_sms_voice_cannot_get_code_tip_textView);
        // All five clickable views share one listener, and handleClick tells them apart by view
        // id.
        this.clearPhoneView.setOnClickListener(this.clickListener);
        this.sendCodeButton.setOnClickListener(this.clickListener);
        this.verifyButton.setOnClickListener(this.clickListener);
        this.clearCodeView.setOnClickListener(this.clickListener);
        this.cannotGetCodeTipView.setOnClickListener(this.clickListener);
    }

    private void applyArguments() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ab60bc2f61ddd70dfb114ba07f7e8c13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ab60bc2f61ddd70dfb114ba07f7e8c13");
            return;
        }
        // requestCode is read even when there is no verify data. All other prompt data is optional.
        requestCode = getArguments().getString("request_code");
        // With no verify data, the method stops here after storing requestCode, so none of the
        // field setup below runs.
        Map<String, Object> data = getVerifyData();
        if (data == null) {
            return;
        }
        Object verifyPhone = data.get("mobile");
        if (verifyPhone != null) {
            mobile = verifyPhone.toString();
        }
        Object autoSendObj = data.get("autoSend");
        // True only when the trimmed text parses as "true" regardless of case: " TRUE " gives
        // true, and "1" or "yes" give false.
        boolean autoSend = autoSendObj != null && Boolean.parseBoolean(autoSendObj.toString().trim());

        Object mobileInterCode = data.get("mobileInterCode");
        if (mobileInterCode != null) {
            // Stored with a "+" prefix, e.g. 86 becomes "+86", which is the form the watchers and
            // getCountryCodeDigits strip back off.
            countryCodeText.setText("+" + mobileInterCode.toString());
        }
        Object country = data.get("country");
        if (country != null) {
            countryCodeView.setText(country.toString());
        }
        Object switchTextObj = data.get("switchText");
        if (switchTextObj != null) {
            switchText = switchTextObj.toString();
        }
        // Preset number: it is filled in and the country picker is locked. The phone watcher sees
        // a non-empty mobile and only updates the verify button. The tip text is dropped when an
        // intercode other than "86" came with it.
        if (!TextUtils.isEmpty(mobile)) {
            phoneEditText.setText(mobile);
            setSendButtonEnabled(true);
            countryCodeView.setEnabled(false);
            if (mobileInterCode != null && !"86".equals(mobileInterCode.toString())) {
                switchText = null;
            }
        } else {
            // No preset number: the length filter follows the intercode, send stays disabled until
            // a valid number is typed, and the phone field is enabled and given focus and the
            // keyboard after 300 ms.
            if (mobileInterCode != null) {
                setPhoneLengthFilter(mobileInterCode.toString());
            }
            updateVerifyButtonState();
            setSendButtonEnabled(false);
            phoneEditText.setEnabled(true);
            phoneEditText.postDelayed(() -> focusPhoneInput(), 300L);
        }

        // autoSend sends the code straight away, exactly as a send-button click does; because
        // requestSmsCode has just set codeRequested, showSwitchText can show the tip.
        if (autoSend) {
            requestSmsCode();
            showSwitchText();
        } else if (!TextUtils.isEmpty(mobile)) {
            setSendButtonEnabled(true);
        }
    }

    private void focusPhoneInput() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ac6210793fd4de00d9ba0c0a5137225b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac6210793fd4de00d9ba0c0a5137225b");
            return;
        }
        phoneEditText.requestFocus();
        ActivityUtils2.showKeyboard(phoneEditText);
    }

    /**
     * Dispatches clicks by view id; a click whose id matches none of the branches is ignored.
     */
    private void handleClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f4bb163bc8ef7c406779ddd735f5f0af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f4bb163bc8ef7c406779ddd735f5f0af");
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.yoda_sms_voice_clear_phone) {
            phoneEditText.setText("");
        } else if (viewId == R.id.yoda_sms_voice_btn_send_code) {
            requestSmsCode();
            showSwitchText();
        } else if (viewId == R.id.yoda_sms_voice_clear_confirm_code) {
            codeEditText.setText("");
        } else if (viewId == R.id.yoda_sms_voice_btn_verify) {
            ActivityUtils2.hideKeyboard(verifyButton);
            submitVerifyCode();
        } else if (viewId == R.id.yoda_sms_voice_choose_country_code) {
            // The fragment registers as a messenger before reporting onFailure with the fixed code
            // 2147483643, so that a CountryCodeHost activity can send the choice back through
            // setCountryCode; without a resultListener the click does nothing.
            if (resultListener != null) {
                registerMessenger();
                resultListener.onFailure(requestCode, 2147483643, null);
            }
        } else if (viewId == R.id.yoda_sms_voice_cannot_get_code_tip_textView) {
            showCannotGetCodeDialog();
        }
    }

    /**
     * Marks that a code was requested, shows loading and disables send so the request cannot be
     * fired twice. The typed number is sent only when there is no preset mobile, otherwise an
     * empty string, together with the country code without its "+". SmsCodeRequestCallback handles
     * the reply.
     */
    private void requestSmsCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f1ff684d0292d575ed560699b06253e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f1ff684d0292d575ed560699b06253e");
            return;
        }
        this.codeRequested = true;
        showLoading();
        setSendButtonEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        // This local shadows the field of the same name.
        String mobile = TextUtils.isEmpty(this.mobile) ? phoneEditText.getText().toString() : "";
        params.put("mobile", mobile);
        params.put("mobileInterCode", getCountryCodeDigits());
        requestInfo(params, new SmsCodeRequestCallback(this));
    }

    /**
     * Reached from SmsCodeRequestCallback.onError when the error carries a request code, and runs
     * a CompactCallback challenge for that code. Success requests the SMS code again, cancel
     * re-enables send, and an error that handleError does not consume also re-enables send. Every
     * branch removes the request code from DataStore, even when the page is invalid.
     */
    private void startVerification(String requestCode1) {
        if (PatchProxy.isSupport(new Object[]{requestCode1}, this, patchRedirect, false, "b784cbae39b8a54e400ddb932f92302c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode1}, this, patchRedirect, false, "b784cbae39b8a54e400ddb932f92302c");
            return;
        }
        if (isPageInvalid()) return;
        com.meituan.android.yoda.callbacks.CompactCallback challenge = new com.meituan.android.yoda.callbacks.CompactCallback(getActivity(), new YodaResponseListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onYodaResponse(String requestCode, String response) {
                if (PatchProxy.isSupport(new Object[]{requestCode, response}, this, patchRedirect, false, "f33f3ed6f831228e7b41ca311e50faab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, response}, this, patchRedirect, false, "f33f3ed6f831228e7b41ca311e50faab");
                    return;
                }
                hideLoading();
                if (!isPageInvalid()) {
                    SmsFragment.this.requestSmsCode();
                }
                com.meituan.android.yoda.data.DataStore.remove(requestCode);
            }

            @Override
            public void onCancel(String requestCode) {
                if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "4d89918a520d465ac8b6c0e56473a779", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "4d89918a520d465ac8b6c0e56473a779");
                    return;
                }
                hideLoading();
                if (!isPageInvalid()) {
                    setSendButtonEnabled(true);
                }
                com.meituan.android.yoda.data.DataStore.remove(requestCode);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "c7303ac5afaeef200ac0963e2e6aa514", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "c7303ac5afaeef200ac0963e2e6aa514");
                    return;
                }
                hideLoading();
                if (!handleError(requestCode, error, true) && !isPageInvalid()) {
                    setSendButtonEnabled(true);
                }
                com.meituan.android.yoda.data.DataStore.remove(requestCode);
            }
        });
        challenge.handleResult(requestCode1);
    }

    /**
     * The tip appears only after a code has been requested, when switchText is non-empty, the tip
     * is not already visible and the country text equals "+86". Its text is set only while the tip
     * is empty, and its color is changed only for a non-default theme.
     */
    private void showSwitchText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aeae9bdf01e9fc05b7d1618ded2234e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aeae9bdf01e9fc05b7d1618ded2234e6");
            return;
        }
        if (!codeRequested) {
            return;
        }
        if (TextUtils.isEmpty(switchText) || cannotGetCodeTipView.getVisibility() == View.VISIBLE) {
            return;
        }
        if ("+86".equals(countryCodeText.getText())) {
            if (cannotGetCodeTipView.getText().length() == 0) {
                cannotGetCodeTipView.setText(switchText);
                if (!UiConfigManager.getThemeConfig().isDefaultTheme()) {
                    cannotGetCodeTipView.setTextColor(UiConfigManager.getThemeConfig().getTextColor());
                }
            }
            cannotGetCodeTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the tip only when switchText is non-empty and the tip is currently visible.
     */
    private void hideSwitchText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "996163889319e383da36e0910cd650ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "996163889319e383da36e0910cd650ac");
            return;
        }
        if (TextUtils.isEmpty(switchText)) {
            return;
        }
        if (cannotGetCodeTipView.getVisibility() == View.VISIBLE) {
            cannotGetCodeTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the typed code and country digits, and disables verify while the request is pending.
     * Cancel and failure re-enable verify, success keeps it disabled, and onYodaResponse leaves it
     * as it is; results are forwarded to resultListener when it is set.
     */
    private void submitVerifyCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e07079f7c22339f2fe94a43801466363", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e07079f7c22339f2fe94a43801466363");
            return;
        }
        showLoading();
        setButtonEnabled(verifyButton, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("smscode", codeEditText.getText().toString());
        params.put("mobileInterCode", getCountryCodeDigits());
        verify(params, new YodaResultListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onCancel(String requestCode) {
                if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "b8d76ba60a190c75ba932bd9d6c8c8f8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "b8d76ba60a190c75ba932bd9d6c8c8f8");
                    return;
                }
                hideLoading();
                setButtonEnabled(verifyButton, true);
            }

            @Override
            public void onSuccess(String requestCode, int resultCode, Bundle data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(resultCode), data}, this, patchRedirect, false, "e919e8441119d5bd616f6ea03441758d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(resultCode), data}, this, patchRedirect, false, "e919e8441119d5bd616f6ea03441758d");
                    return;
                }
                hideLoading();
                if (resultListener != null) {
                    resultListener.onSuccess(requestCode, resultCode, data);
                }
                setButtonEnabled(verifyButton, false);
            }

            @Override
            public void onFailure(String requestCode, int resultCode, Bundle data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(resultCode), data}, this, patchRedirect, false, "20316772f43b175b1c698d90eca2acd4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(resultCode), data}, this, patchRedirect, false, "20316772f43b175b1c698d90eca2acd4");
                    return;
                }
                hideLoading();
                if (resultListener != null) {
                    resultListener.onFailure(requestCode, resultCode, data);
                }
                setButtonEnabled(verifyButton, true);
            }

            @Override
            public void onYodaResponse(String requestCode, String token) {
                if (PatchProxy.isSupport(new Object[]{requestCode, token}, this, patchRedirect, false, "fc7ce987547265bc6355c1c3d222b82a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, token}, this, patchRedirect, false, "fc7ce987547265bc6355c1c3d222b82a");
                    return;
                }
                hideLoading();
                if (resultListener != null) {
                    resultListener.onYodaResponse(requestCode, token);
                }
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "7c3100a7026641a7a84a2f4e448fe2f0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "7c3100a7026641a7a84a2f4e448fe2f0");
                    return;
                }
                hideLoading();
                if (handleError(requestCode, error, true)) return;
                // Clearing the code fires the code watcher, which finds the field empty and
                // disables verify again straight after this line, so the user must enter a new
                // code first.
                setButtonEnabled(verifyButton, true);
                codeEditText.setText("");
            }
        });
    }

    private void startCountDownTimer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9209d7c7b8279531ad925c23eed402a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9209d7c7b8279531ad925c23eed402a7");
            return;
        }
        // Any earlier timer is cancelled first, so only one countdown updates the button; when the
        // countdown finishes, resetCountDown runs.
        setSendButtonEnabled(false);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // 60 s countdown, ticking every second; the tick shows the remaining time on the send button
        this.countDownTimer = CountDownHelper.create(60000L, 1000L, text -> setSendButtonText(text), () -> resetCountDown());
        this.countDownTimer.start();
    }

    private void setSendButtonText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "3c3a161a15341cfc7f720ae8b5ab17a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "3c3a161a15341cfc7f720ae8b5ab17a5");
            return;
        }
        this.sendCodeButton.setText(text);
    }

    /**
     * The button label is restored only on a valid page, but the button is always re-enabled and
     * the timer reference cleared, which lets the phone watcher enable send again.
     */
    private void resetCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "db9bdef84a10b8fba6be1a767e00682d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "db9bdef84a10b8fba6be1a767e00682d");
            return;
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (!isPageInvalid()) {
            this.sendCodeButton.setText(YodaUtils.getString(R.string.yoda_sms_get_confirm_code));
        }
        setSendButtonEnabled(true);
        this.countDownTimer = null;
    }

    private void showCannotGetCodeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "20b3fa812791929fc291eafc65b66723", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "20b3fa812791929fc291eafc65b66723");
            return;
        }
        // The dialog is built once per view and reused each time it is shown.
        if (dialog == null) {
            dialog = AdapterDialogBuilder.newBuilder(getActivity()).setItems(new String[]{getResources().getString(R.string.yoda_sms_phone_num_is_in_use), getResources().getString(R.string.yoda_sms_phone_num_is_deprecated)}, (dialogInterface, which) -> onDialogOptionClick(dialogInterface, which)).setTitle(getResources().getString(R.string.yoda_sms_cant_receive_code)).addButton(getResources().getString(R.string.yoda_sms_dialog_negative_button), view -> dismissDialog(view)).create();

        }
        dialog.show();
        BehaviorCollector.collect(dialog);
    }

    @Override
    public void onDestroyView() {
        // Dropping the dialog here makes the next view build a new one from the activity current
        // at that time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroyView();
    }

    private void onDialogOptionClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "75bab757a1e4d37a9f4db48dd85073a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "75bab757a1e4d37a9f4db48dd85073a0");
            return;
        }
        // Item 0 ("phone number in use") dismisses the dialog and switches the verify type; item 1
        // ("phone number deprecated") dismisses it and cancels verification; any other index is
        // ignored.
        switch (which) {
            case 0:
                SmsFragment.this.dialog.dismiss();
                switchVerifyType();
                break;
            case 1:
                SmsFragment.this.dialog.dismiss();
                cancelVerify();
                break;
            default:
                break;
        }
    }

    private void dismissDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e2003816fef3f2a659307bbc4050e51a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e2003816fef3f2a659307bbc4050e51a");
            return;
        }
        dialog.dismiss();
    }

    /**
     * Looks up the one-element list [40] in getTypeList and reports its index as the result code
     * of onSuccess. For example, a type list of [[4],[40]] gives index 1. indexOf relies on
     * List.equals, so [40, 4] would not match, and when no entry matches nothing is reported.
     */
    private void switchVerifyType() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d131e428323ee5c3674cc8635a63eb61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d131e428323ee5c3674cc8635a63eb61");
            return;
        }
        if (resultListener != null) {
            ArrayList<Integer> type = new ArrayList<>(1);
            type.add(40);
            int index = getTypeList().indexOf(type);
            if (index < 0) {
                return;
            }
            resultListener.onSuccess(requestCode, index, null);
        }
    }

    private void cancelVerify() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "12db1db5a0712a4b63a810300d5f6f34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "12db1db5a0712a4b63a810300d5f6f34");
            return;
        }
        // Reports the fixed failure code 2147483645 when a listener is set.
        if (resultListener != null) {
            resultListener.onFailure(requestCode, 2147483645, null);
        }
    }

    private void setSendButtonEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3fccd592d734a6f55b313e1019414c44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3fccd592d734a6f55b313e1019414c44");
            return;
        }
        // The enabled state and the text color always change together.
        if (enable) {
            this.sendCodeButton.setEnabled(true);
            this.sendCodeButton.setTextColor(Color.parseColor("#666666"));
        } else {
            this.sendCodeButton.setEnabled(false);
            this.sendCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
        }
    }

    private void updateVerifyButtonState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8de6ef935324944f55151a4823c33533", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8de6ef935324944f55151a4823c33533");
            return;
        }
        // Verify is enabled only when the code is non-empty and either a preset mobile exists or
        // the typed number is valid. For example, with "+86", no preset and an invalid number,
        // verify stays disabled even when a code is filled in.
        if ((TextUtils.isEmpty(mobile) && !YodaUtils.isValidPhone(countryCodeText.getText().subSequence(1, countryCodeText.getText().length()).toString(), phoneEditText.getText().toString())) || TextUtils.isEmpty(codeEditText.getText())) {
            setButtonEnabled(verifyButton, false);
        } else {
            setButtonEnabled(verifyButton, true);
        }
    }

    private void registerMessenger() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "50cc2d20a9f038968d0b94369b31b9e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "50cc2d20a9f038968d0b94369b31b9e3");
            return;
        }
        // Registration happens only when the activity implements CountryCodeHost; otherwise the
        // call does nothing.
        if (getActivity() instanceof CountryCodeHost) {
            ((CountryCodeHost) getActivity()).addMessenger(this);
        }
    }

    private void unregisterMessenger() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "80e5d305dc325e12fb5cfbc0b6fb3a00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "80e5d305dc325e12fb5cfbc0b6fb3a00");
            return;
        }
        // Mirrors registerMessenger and is called from release.
        if (getActivity() instanceof CountryCodeHost) {
            ((CountryCodeHost) getActivity()).removeMessenger(this);
        }
    }

    private String getCountryCodeDigits() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f0fa013fd6504613efe082b59d3694a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f0fa013fd6504613efe082b59d3694a");
        }
        // Strips one leading "+": "+852" gives "852", and text with no "+" is returned as it is.
        String countryCode = this.countryCodeText.getText().toString();
        if (countryCode.startsWith("+")) {
            return countryCode.substring(1);
        }
        return countryCode;
    }

    private View.OnClickListener clickListener;
    private AlertDialog dialog;

    /**
     * These static forwarders let code outside the class, such as SmsCodeRequestCallback, reach
     * private methods and views.
     */
    public static void runVerification(final SmsFragment smsFragment, final String requestCode1) {
        smsFragment.startVerification(requestCode1);
    }


    public static void onDialogOptionClick(final SmsFragment smsFragment, final android.content.DialogInterface dialog, final int which) {
        smsFragment.onDialogOptionClick(dialog, which);
    }


    public static void sendSmsCode(final SmsFragment smsFragment) {
        smsFragment.requestSmsCode();
    }


    public static TextView getCountryCodeText(final SmsFragment smsFragment) {
        return smsFragment.countryCodeText;
    }


    public static void handleClick(final SmsFragment smsFragment, final android.view.View view) {
        smsFragment.handleClick(view);
    }


    public static void setSendButtonText(final SmsFragment smsFragment, final String text) {
        smsFragment.setSendButtonText(text);
    }


    public static BaseView getClearPhoneView(final SmsFragment smsFragment) {
        return smsFragment.clearPhoneView;
    }


    public static void focusPhoneInput(final SmsFragment smsFragment) {
        smsFragment.focusPhoneInput();
    }


    public static String getMobile(final SmsFragment smsFragment) {
        return smsFragment.mobile;
    }


    /**
     * Forwards to clearInputFocus, which clears focus from both input fields.
     */
    public static void mobilePhoneInput(final SmsFragment smsFragment) {
        smsFragment.clearInputFocus();
    }


    public static void updateVerifyButtonState(final SmsFragment smsFragment) {
        smsFragment.updateVerifyButtonState();
    }


    public static BaseButton getSendCodeButton(final SmsFragment smsFragment) {
        return smsFragment.sendCodeButton;
    }


    public static void resetCountDown(final SmsFragment smsFragment) {
        smsFragment.resetCountDown();
    }


    public static BaseView getClearCodeView(final SmsFragment smsFragment) {
        return smsFragment.clearCodeView;
    }


    public static void setSendButtonEnabled(final SmsFragment smsFragment, final boolean enable) {
        smsFragment.setSendButtonEnabled(enable);
    }


    public static BaseButton getVerifyButton(final SmsFragment smsFragment) {
        return smsFragment.verifyButton;
    }


    public static void startCountDown(final SmsFragment smsFragment) {
        smsFragment.startCountDownTimer();
    }


    /**
     * Returns null when no countdown has been started or the last one has been reset.
     */
    public static CountDownHelper getCountDownTimer(final SmsFragment smsFragment) {
        return smsFragment.countDownTimer;
    }


    public static void dismissDialog(final SmsFragment smsFragment, final android.view.View view) {
        smsFragment.dismissDialog(view);
    }


    public static BaseEditText getPhoneEditText(final SmsFragment smsFragment) {
        return smsFragment.phoneEditText;
    }


    public static BaseEditText getCodeEditText(final SmsFragment smsFragment) {
        return smsFragment.codeEditText;
    }
}
