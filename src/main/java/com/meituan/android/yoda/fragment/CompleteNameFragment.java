/*
 * Runs a screen where the user completes a masked name and sends the full name for verification.
 * onCreate reads the request code, and onViewCreated calls initViews, which wires the next button
 * and input listeners, starts the prompt request and schedules an input focus. setMaskedName and
 * reset use nameInputView, so they only work after initViews has assigned it. submitName shows
 * loading and disables the next button, and NameVerifyCallback later hides loading and usually
 * re-enables the button. The package-level methods and static handle… entries let the separate
 * listener and callback classes reach the fragment's private views and methods.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextSuccessInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class CompleteNameFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches a run of one or more asterisks, so a masked name such as "A**B" splits into "A" and
     * "B" around the hidden part.
     */
    private static final Pattern asteriskPattern = Pattern.compile("\\*+");

    private BaseButton nextButton;
    private TextSuccessInputView nameInputView;
    private TextView promptTextView;

    /**
     * These static accessors give the callback and listener classes in this package access to
     * private fields and methods, which they could not reach directly.
     */
    public static TextView getPromptTextView(CompleteNameFragment fragment) {
        return fragment.promptTextView;
    }

    public static Prompt parsePromptFor(CompleteNameFragment fragment, String promptStr) {
        return fragment.parsePrompt(promptStr);
    }

    public static BaseButton getNextButton(CompleteNameFragment fragment) {
        return fragment.nextButton;
    }

    public static void applyMaskedName(CompleteNameFragment fragment, String maskedName) {
        fragment.setMaskedName(maskedName);
    }

    public static TextSuccessInputView getNameInputView(CompleteNameFragment fragment) {
        return fragment.nameInputView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a patch for this method, the call goes to
        // PatchProxy.accessDispatch and the body in the else branch is skipped; the other methods
        // follow the same pattern.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e39d335074462c33a79302827d6109be", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e39d335074462c33a79302827d6109be");
        else {
            super.onCreate(savedInstanceState);
            // getArguments() must be non-null and should carry "request_code", or this line fails
            // when the fragment is created.
            requestCode = getArguments().getString("request_code");
            // 只有没有父fragment时才保留实例
            if (getParentFragment() == null) {
                // Android does not allow setRetainInstance on nested fragments and throws
                // IllegalStateException, which is why this is guarded by the parent check.
                setRetainInstance(true);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "4f9fd81880f8a5f8f43c8ced7833e34f", 4611686018427387904L))
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "4f9fd81880f8a5f8f43c8ced7833e34f");
        else
            return inflater.inflate(R.layout.yoda_fragment_completename, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "c088fecffbda2e65771912108222cb3d", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "c088fecffbda2e65771912108222cb3d");
        else {
            super.onViewCreated(view, savedInstanceState);
            // initViews runs only after the view exists, because it looks up every child by id
            // from this view.
            initViews(view);
        }
    }

    @Override
    public final int getVerifyType() {
        return 100;
    }

    public final String getCid() {
        return "c_03dwpoxt";
    }

    public final int getMode() {
        return 0;
    }

    public final void reset(boolean clear) {
        // The boolean is boxed as a Byte (1 or 0) so it can travel in the Object[] handed to
        // PatchProxy.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "18fb8b263d0ffd72f6df8e8bfe7b15ab", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "18fb8b263d0ffd72f6df8e8bfe7b15ab");
        else if (clear) {
            // With clear false nothing happens; with clear true the input must already exist,
            // because nameInputView is not null-checked here.
            nameInputView.clear();
        }
    }

    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1820754babbd98e9ec04452482c07fb", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1820754babbd98e9ec04452482c07fb");
        else {
            // Each view is null-checked because release can run before initViews has assigned the
            // fields; dropping the listeners stops the views from keeping the fragment reachable.
            if (nextButton != null) {
                nextButton.setOnClickListener(null);
            }
            if (nameInputView != null) {
                nameInputView.finishInput();
            }
            if (promptTextView != null) {
                promptTextView.setOnClickListener(null);
            }
        }
    }

    private void initViews(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, "8a39d917e13f2b072979254f13d8abfc", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, "8a39d917e13f2b072979254f13d8abfc");
        else {
            // 添加next按钮
            nextButton = (BaseButton) contentView.findViewById(R.id.yoda_cName_btn_next);
            bindBid(nextButton, "b_2zo66yoa");
            nextButton.setOnClickListener(NameNextClickListener.create(this));

            nameInputView = (TextSuccessInputView) contentView.findViewById(R.id.yoda_cn_textSuccessInputView);
            bindBid(nameInputView, "b_7t9qb9in");
            // Input mode 1 is set first, and the listeners below are then attached to the returned
            // view.
            TextSuccessInputView inputView = nameInputView.setTextInputMode(1);
            inputView.hideCursorWhenFull = true;
            inputView.textListener = NameStringEventListener.create(this);
            inputView.stateListener = NameBooleanEventListener.create(this);
            inputView.confirmListener = NameEventListener.create(this);

            /*选择其他类型*/
            setupChooseOtherType(contentView, R.id.yoda_cn_choose_other_type, "b_eidl1in8", null);

            // 向服务器请求提示的文案
            promptTextView = (TextView) contentView.findViewById(R.id.yoda_cn_textView2);
            // The prompt request runs in the background through NamePromptCallback, while the
            // input focus is deferred by 200 ms through the view's message queue rather than
            // requested at once.
            requestPrompt();
            runDelayed(NameFocusRunnable.create(this), 200L);
        }
    }

    private void onNextClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "29d9e10404236e2aa38f2c137e2421ea", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "29d9e10404236e2aa38f2c137e2421ea");
        else
            submitName();
    }

    private void requestPrompt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6baa805ea2c3cfe1c9e98ec28dbbd2b", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6baa805ea2c3cfe1c9e98ec28dbbd2b");
        else {
            requestInfo(null, new NamePromptCallback(this));
        }
    }

    private void setMaskedName(String maskedName) {
        if (PatchProxy.isSupport(new Object[]{maskedName}, this, changeQuickRedirect, false, "bc3cbca4c0144021dff4fe3d2c938adb", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{maskedName}, this, changeQuickRedirect, false, "bc3cbca4c0144021dff4fe3d2c938adb");
        else {
            // Examples: "A**B" gives ["A","B"] and takes the first branch with input length
            // 4-1-1=2; "A**" gives ["A"] (Java drops trailing empty parts) and becomes prefix "A"
            // with length 2; "**B" gives ["","B"], so the prefix is empty and the length is 2.
            String[] splits = asteriskPattern.split(maskedName);
            if (splits.length > 1) {
                nameInputView
                        .setPrefix(splits[0])
                        .setSuffix(splits[1])
                        .setInputLength(maskedName.length() - splits[0].length() - splits[1].length())
                        .refresh()
                        .enableCursor();
            } else if (splits.length > 0) {
                // A string with no asterisk, such as "AB", is returned whole as ["AB"] and reaches
                // this check, ending up as prefix "AB" with input length 0.
                if (maskedName.startsWith("*")) {
                    nameInputView
                            .setSuffix(splits[0])
                            .setInputLength(maskedName.length() - splits[0].length())
                            .refresh()
                            .enableCursor();
                } else {
                    nameInputView
                            .setPrefix(splits[0])
                            .setInputLength(maskedName.length() - splits[0].length())
                            .refresh()
                            .enableCursor();
                }
            }
        }
    }

    void submitName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05f70b05b7cbd750999f88b2be66abbf", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05f70b05b7cbd750999f88b2be66abbf");
        else {
            // The button stays disabled until NameVerifyCallback re-enables it, so repeated taps
            // cannot send duplicate verify requests while one is pending.
            showLoading();
            setButtonEnabled(nextButton, false);
            HashMap<String, String> requestParams = new HashMap<>();
            String fullStr = nameInputView.getFullStr();
            // The full string is the prefix, the typed part and the suffix together, sent under
            // the key "filledName".
            requestParams.put("filledName", fullStr);
            getTag();
            nameInputView.getFullStr();
            // The callback keeps a reference to this fragment so it can hide loading, reach
            // resultListener and restore the button once the request ends.
            verify(requestParams, new NameVerifyCallback(this));
        }
    }

    private Prompt parsePrompt(String promptStr) {
        if (PatchProxy.isSupport(new Object[]{promptStr}, this, changeQuickRedirect, false, "fa2ee9cb9547c89b5e32766fe9c3aea1", 4611686018427387904L))
            return (Prompt) PatchProxy.accessDispatch(new Object[]{promptStr}, this, changeQuickRedirect, false, "fa2ee9cb9547c89b5e32766fe9c3aea1");
        else {
            try {
                // Any parse exception shows an error tip with the raw string and returns null, so
                // callers must handle a null Prompt.
                Gson gson = new Gson();
                Type type = new TypeToken<Prompt>() {}.getType();
                return gson.fromJson(promptStr, type);
            } catch (Exception e_2) {
                EventRecorder.YodaTipManager.getInstance().showTip(YodaUtils.getString(R.string.yoda_complete_name_info_error), this, promptStr);
                e_2.printStackTrace();
                return null;
            }
        }
    }

    void recordInputBehavior(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "1f430752ada27da0c53886143b04ee6b", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "1f430752ada27da0c53886143b04ee6b");
        else {
            // Records the given behavior tag against the name input view.
            BehaviorRecorder.record(nameInputView, tag);
        }
    }

    void setNextEnabled(Boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled}, this, changeQuickRedirect, false, "967c09d6138ebe39049901c74e62f589", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{enabled}, this, changeQuickRedirect, false, "967c09d6138ebe39049901c74e62f589");
        else {
            // A null Boolean would throw here on unboxing; when enabled is true, focus also moves
            // to the button so the keyboard confirm can act on it.
            setButtonEnabled(nextButton, enabled.booleanValue());
            if (enabled) {
                nextButton.requestFocus();
            }
        }
    }

    void clickNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8efe6cc9bb8136dd3995bfa18189b601", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8efe6cc9bb8136dd3995bfa18189b601");
        else
            nextButton.performClick();
    }

    void focusNameInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5f5bdc2641d1b2835a7ee40f668b3f9", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5f5bdc2641d1b2835a7ee40f668b3f9");
        else
            nameInputView.requestFocus();
    }

    // 供监听器类调用的入口
    public static void handleNextClick(CompleteNameFragment fragment, View view) {
        fragment.onNextClick(view);
    }

    public static void handleInputBehavior(CompleteNameFragment fragment, String tag) {
        fragment.recordInputBehavior(tag);
    }

    public static void handleNextEnabled(CompleteNameFragment fragment, Boolean enabled) {
        fragment.setNextEnabled(enabled);
    }

    public static void handleConfirm(CompleteNameFragment fragment) {
        fragment.clickNext();
    }

    public static void handleFocusInput(CompleteNameFragment fragment) {
        fragment.focusNameInput();
    }
}
