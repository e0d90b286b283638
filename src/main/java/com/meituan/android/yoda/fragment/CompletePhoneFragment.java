/*
 * Lets the user complete a phone number shown with a masked middle. newInstance stores the request
 * code and listeners, and onCreate reads the code back. bindViews then wires the next button and a
 * numeric cell input, requests prompt info through MobilePromptCallback and focuses the input
 * after 200 ms. fillMaskedMobile shapes the input around the visible digits, and a next click
 * sends the input's full string as "filledMobile" to verify with a SubmitResultListener. The
 * public static methods hand outside code access to private or package members, and most instance
 * methods first offer the call to PatchProxy.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.model.EventRecorder.YodaTipManager;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 补全手机号
 */
public final class CompletePhoneFragment extends BaseFragment {
    /**
     * Passed to every PatchProxy.isSupport check. When that check reports a registered redirect,
     * accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Matches one or more consecutive '*', so one masked run acts as a single separator:
     * "138****5678" splits into "138" and "5678".
     */
    private static final Pattern starPattern = Pattern.compile("\\*+");

    /**
     * Both views are assigned in bindViews and stay null until the view exists, which is why
     * release checks them for null.
     */
    private BaseButton nextButton;
    private TextInputView phoneInput;

    /**
     * Static bridges like this one let code outside the class reach private or package members
     * without a direct reference to them.
     */
    public static Prompt getPrompt(CompletePhoneFragment fragment, String s) {
        return fragment.parsePrompt(s);
    }

    public static BaseButton getNextButton(CompletePhoneFragment fragment) {
        return fragment.nextButton;
    }

    public static void showMaskedMobile(CompletePhoneFragment fragment, String mobile) {
        fragment.fillMaskedMobile(mobile);
    }

    /**
     * Only requestCode goes into the arguments Bundle. The two listeners are set straight on
     * BaseFragment's fields and are not part of the saved arguments.
     */
    public static CompletePhoneFragment newInstance(
            String requestCode,
            YodaResultListener normalListener,
            EventListener<Integer> typeChosenListener) {
        // If a redirect handles this call, its return value is used and no fragment is built here.
        if (PatchProxy.isSupport(new Object[]{requestCode, normalListener, typeChosenListener}, null, patchRedirect, true, "988ebe4bf3872107e969405f9a4a3f0a", 4611686018427387904L)) {
            return (CompletePhoneFragment) PatchProxy.accessDispatch(new Object[]{requestCode, normalListener, typeChosenListener}, null, patchRedirect, true, "988ebe4bf3872107e969405f9a4a3f0a");
        }
        CompletePhoneFragment fragment = new CompletePhoneFragment();
        fragment.resultListener = normalListener;
        fragment.eventListener = typeChosenListener;
        Bundle args = new Bundle();
        args.putString("request_code", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "e184612516ae661726fb40b4538c6d7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "e184612516ae661726fb40b4538c6d7b");
            return;
        }
        super.onCreate(savedInstanceState);
        // Requires arguments written by newInstance; a fragment created any other way has null
        // arguments and this line fails.
        requestCode = getArguments().getString("request_code");
        // Only a top-level fragment is retained, because the support library rejects
        // setRetainInstance on nested fragments. Retaining keeps the listener fields across
        // configuration changes.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "fadad2265ff5087f6c58ae6736fb5c8a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "fadad2265ff5087f6c58ae6736fb5c8a");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_completephone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "b28bcb36fd76dd6c97804771b2d69e4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "b28bcb36fd76dd6c97804771b2d69e4d");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Order matters here: phoneInput is assigned before requestPhoneCode, since fillMaskedMobile
     * writes into that view.
     */
    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "7d58f656570f7058f6cfd756f29c128b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "7d58f656570f7058f6cfd756f29c128b");
            return;
        }
        nextButton = (BaseButton) view.findViewById(R.id.yoda_cPhone_btn_next);
        bindBid(nextButton, "b_2zo66yoa");
        nextButton.setOnClickListener(PhoneNextClickListener.create(this));

        phoneInput = (TextInputView) view.findViewById(R.id.yoda_cp_textInputView);
        bindBid(phoneInput, "b_7t9qb9in");
        // The chained setters below apply to the same view.
        TextInputView input = phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Each input callback is a small listener object that holds this fragment and forwards to
        // it.
        input.textListener = PhoneStringEventListener.create(this);
        input.hideKeyboardOnFull = true;
        input.completeListener = PhoneBooleanEventListener.create(this);
        input.enterListener = PhoneNoArgEventListener.create(this);

        // Sets up the alternative verification type entry under its own analytics id; the last
        // argument is passed as null.
        setupChooseOtherType(view, R.id.yoda_cp_choose_other_type, "b_eidl1in8", null);

        requestPhoneCode();
        // 延迟聚焦输入框
        runDelayed(CompletePhoneRunnable.create(this), 200L);
    }

    void onNextClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "3a27c2010b9a4f92dbd5e6d5157c0324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "3a27c2010b9a4f92dbd5e6d5157c0324");
            return;
        }
        submitPhone();
    }

    /**
     * enabled is unboxed both times it is read, so a null Boolean throws. When the button turns
     * on, focus moves to it from the input.
     */
    void setNextEnabled(Boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled}, this, patchRedirect, false, "02f5f69937429fe48afd6d22642ff07b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled}, this, patchRedirect, false, "02f5f69937429fe48afd6d22642ff07b");
            return;
        }
        setButtonEnabled(nextButton, enabled.booleanValue());
        if (enabled) {
            nextButton.requestFocus();
        }
    }

    /**
     * performClick runs the listener set in bindViews, so this path submits exactly as a user tap
     * would.
     */
    void clickNext() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "74d4842cd3116afcc11fa0db102c4102", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "74d4842cd3116afcc11fa0db102c4102");
            return;
        }
        nextButton.performClick();
    }

    void focusPhone() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f65df3d0594c2a649d6d2bd9efed994a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f65df3d0594c2a649d6d2bd9efed994a");
            return;
        }
        phoneInput.requestFocus();
    }

    /**
     * Builds a Gson reader for Prompt from a TypeToken. Any parse exception shows a tip built from
     * the raw string and returns null, so callers must handle a null Prompt.
     */
    private Prompt parsePrompt(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "a211c890c7125823f53ddc5346415901", 4611686018427387904L)) {
            return (Prompt) PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "a211c890c7125823f53ddc5346415901");
        }
        Prompt prompt;
        try {
            Type promptBeanType = new TypeToken<Prompt>() {
            }.getType();
            Gson gson = new Gson();
            prompt = gson.fromJson(s, promptBeanType);
        } catch (Exception e) {
            prompt = null;
            YodaTipManager.getInstance().showTip(YodaUtils.getString(R.string.yodas_complete_phone_tips2), this, s);
            e.printStackTrace();
        }
        return prompt;
    }

    private void requestPhoneCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d36eb1f1ba5ef50e232f5396d3fe3885", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d36eb1f1ba5ef50e232f5396d3fe3885");
            return;
        }
        // Asks BaseFragment for verification info with no extra parameters; the reply goes to
        // MobilePromptCallback.
        requestInfo(null, new MobilePromptCallback(this));
    }

    private void fillMaskedMobile(String mobile) {
        if (PatchProxy.isSupport(new Object[]{mobile}, this, patchRedirect, false, "9418fb36a96100e57ff281501923b5a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mobile}, this, patchRedirect, false, "9418fb36a96100e57ff281501923b5a9");
            return;
        }
        // "138****5678" gives ["138", "5678"]. A string with no '*' gives itself as the only part,
        // and an all-star string gives an empty array, so nothing below runs for it.
        String[] s = starPattern.split(mobile);
        // Digits on both sides of the mask. For "138****5678" the cell count is 11 - 3 - 4 = 4. A
        // leading mask such as "****5678" also lands here, with an empty prefix and 4 cells.
        if (s.length > 1) {
            phoneInput
                    .setPrefix(s[0])
                    .setSuffix(s[1])
                    .setCellCount(mobile.length() - s[0].length() - s[1].length())
                    .relayout()
                    .setPendingMask();
        } else if (s.length > 0) {
            // Only one visible part, and it is placed by where the mask sits.
            if (mobile.startsWith("*")) {
                phoneInput
                        .setSuffix(s[0])
                        .setCellCount(mobile.length() - s[0].length())
                        .relayout()
                        .setPendingMask();
            } else {
                // Trailing empty strings are dropped by split, so "1234****" yields only "1234",
                // giving prefix "1234" and 8 - 4 = 4 cells.
                phoneInput
                        .setPrefix(s[0])
                        .setCellCount(mobile.length() - s[0].length())
                        .relayout()
                        .setPendingMask();
            }
        }
    }

    /**
     * Hands the input view and the given cid to BehaviorRecorder.
     */
    void recordBehavior(String cid) {
        if (PatchProxy.isSupport(new Object[]{cid}, this, patchRedirect, false, "1e788300e6a0f4a26d1e70b2c4472975", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cid}, this, patchRedirect, false, "1e788300e6a0f4a26d1e70b2c4472975");
            return;
        }
        BehaviorRecorder.record(phoneInput, cid);
    }

    /**
     * The loading indicator and the disabled button are set before verify starts, so the next
     * button stays disabled while the request is in flight.
     */
    private void submitPhone() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "294fa6664212f65bf7c63c93ccee892d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "294fa6664212f65bf7c63c93ccee892d");
            return;
        }
        showLoading();
        setButtonEnabled(nextButton, false);

        HashMap<String, String> params = new HashMap<>();
        // Sends whatever the input assembles as its full string, not just the digits the user
        // typed.
        params.put("filledMobile", phoneInput.getFullStr());

        verify(params, new SubmitResultListener(this));
    }

    /**
     * Clears the input only when enable is true; false leaves it unchanged.
     */
    public void reset(boolean enable) {
        // The boolean travels to PatchProxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "109dcae19adc2ee0cd02300894aa0cf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "109dcae19adc2ee0cd02300894aa0cf7");
            return;
        }
        if (enable) {
            phoneInput.clear();
        }
    }

    /**
     * Detaches the click listener and closes the input. It is safe to call before the views are
     * bound, because each view is checked for null.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7c9b04610283859c93d2cbedaae12200", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7c9b04610283859c93d2cbedaae12200");
            return;
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(null);
        }
        if (phoneInput != null) {
            phoneInput.closeInput();
        }
    }

    /**
     * These bridges forward to the package-private handlers above, so outside code reaches them
     * only through a fragment reference.
     */
    public static void handleNextClick(CompletePhoneFragment fragment, View view) {
        fragment.onNextClick(view);
    }

    public static void recordInput(CompletePhoneFragment fragment, String s) {
        fragment.recordBehavior(s);
    }

    public static void updateNextButton(CompletePhoneFragment fragment, Boolean enabled) {
        fragment.setNextEnabled(enabled);
    }

    public static void performNext(CompletePhoneFragment fragment) {
        fragment.clickNext();
    }

    public static void focusInput(CompletePhoneFragment fragment) {
        fragment.focusPhone();
    }

    /**
     * getMode, getCid and getVerifyType return fixed values and skip the PatchProxy check used by
     * the other instance methods.
     */
    public int getMode() {
        return 0;
    }

    public String getCid() {
        return "c_03dwpoxt";
    }

    @Override
    public int getVerifyType() {
        return 87;
    }
}
