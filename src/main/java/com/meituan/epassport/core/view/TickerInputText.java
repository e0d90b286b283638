/*
 * Builds a row from an inflated layout that holds a phone-number field and a countdown button, and
 * ties the button's state to what the field holds. initView inflates the layout into this view,
 * looks up both children and attaches a text watcher, a countdown completion listener and a click
 * listener, each built with this instance. Text that is non-empty and passes
 * InputValidator.isValidPhone reaches startCountdown, which enables the button; any other text
 * disables it. Clicks go to the caller's OnButtonClickListener if one is set, and getText reads
 * the field back as a String.
 */
package com.meituan.epassport.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.epassport.R;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Compound input row that pairs a phone-number field with a countdown button; the button is
 * enabled only while the field holds a number that passes InputValidator.isValidPhone.
 */
public class TickerInputText extends LinearLayout {
    /**
     * Shared by every method's PatchProxy guard: when PatchProxy.isSupport reports a redirect for
     * a method, accessDispatch runs in its place and the method returns without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the value returned by inflate with this as root; both child lookups go through it.
     */
    private LinearLayout rootLayout;

    private CountdownButton countdownButton;
    private InputClearText phoneNumberInput;
    /**
     * Stays null until setOnButtonClickListener is called, and clicks made before then are
     * dropped.
     */
    private OnButtonClickListener buttonClickListener;

    /**
     * Each constructor calls its super first and then initView, so the child fields are set before
     * any public method runs; if the guard redirects, initView is skipped and those fields stay
     * null.
     */
    public TickerInputText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8535d4391fce0a6ef6715671a2400ace", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8535d4391fce0a6ef6715671a2400ace");
            return;
        }
        initView();
    }

    public TickerInputText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1f3db6b3161bf6551a5a8ee8fa6bc64e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1f3db6b3161bf6551a5a8ee8fa6bc64e");
            return;
        }
        initView();
    }

    public TickerInputText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "a6f7e00bfc873ce19ecc2e8ef1ac539a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "a6f7e00bfc873ce19ecc2e8ef1ac539a");
            return;
        }
        initView();
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    public TickerInputText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "ed421c89ea62f3122d8eebeb0a5a36e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "ed421c89ea62f3122d8eebeb0a5a36e1");
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e1162c0d3a44313b9480136eae6d922", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e1162c0d3a44313b9480136eae6d922");
            return;
        }
        // Passing this as root attaches the layout's views to this LinearLayout. getLayoutId is
        // public, so a subclass can swap the layout, but the new layout must still contain
        // button_getCode and phone_number; otherwise the lookups give null and the listener calls
        // below throw.
        rootLayout =  (LinearLayout) inflate(getContext(), getLayoutId(), this);
        countdownButton = rootLayout.findViewById(R.id.button_getCode);
        phoneNumberInput = rootLayout.findViewById(R.id.phone_number);

        // Listeners are attached only after both lookups, because each setter is called on a
        // looked-up child.
        phoneNumberInput.setOnTextChangeListener(TickerInputTextWatcher.create(this));
        countdownButton.setCompletionListener(TickerInputTextCountdownListener.create(this));
        countdownButton.setOnClickListener(TickerInputTextClickListener.create(this));
    }

    private void onTextChanged(final Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "706ee5bdb7388663f01f3f16a7241d38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "706ee5bdb7388663f01f3f16a7241d38");
            return;
        }
        // Example: an empty field fails the isEmpty check and disables the button, while a string
        // accepted by InputValidator.isValidPhone enables it through startCountdown. The isEmpty
        // check keeps an empty string from reaching the validator.
        if (!TextUtils.isEmpty(editable.toString()) && InputValidator.isValidPhone(editable.toString())) {
            startCountdown();
        } else {
            countdownButton.setEnabled(false);
        }
    }

    /**
     * Unlike onTextChanged, an invalid number leaves the button's state untouched; this method can
     * only enable it. handleCountdownCompletion applies the same check.
     */
    private void startCountdownIfValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4afd6f7b0e735c3413d1be34146a406a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4afd6f7b0e735c3413d1be34146a406a");
            return;
        }
        // Reads the field's current text, not an Editable passed in by a caller.
        if (!TextUtils.isEmpty(phoneNumberInput.getText().toString()) && InputValidator.isValidPhone(phoneNumberInput.getText().toString())) {
            startCountdown();
        }
    }

    private void onButtonClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "335f947a16ccd6e382678b00c2324f07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "335f947a16ccd6e382678b00c2324f07");
            return;
        }
        if (buttonClickListener != null) {
            buttonClickListener.onClick(view);
        }
    }

    /**
     * String.valueOf turns a null result from the field's getText into the string "null" instead
     * of throwing.
     */
    public String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8eb6fc623cc905bb800bc0985a55029c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8eb6fc623cc905bb800bc0985a55029c");
        }
        return String.valueOf(phoneNumberInput.getText());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * Only asks the countdown button to enable itself through enableButton.
     */
    public final void startCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eba1310bbdaa18eb76fc23714f1805f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eba1310bbdaa18eb76fc23714f1805f8");
            return;
        }
        countdownButton.enableButton();
    }

    /**
     * Calls cancelTimer on the button and leaves the field's text unchanged.
     */
    public final void resetCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2fb536bbededa78f9ced49224de2e3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2fb536bbededa78f9ced49224de2e3b");
            return;
        }
        countdownButton.cancelTimer();
    }

    /**
     * Resolves the string resource with the view's context and delegates to the String overload,
     * so both overloads end in countdownButton.setText.
     */
    public void setCountDownButtonText(@StringRes int text) {
        if (PatchProxy.isSupport(new Object[]{new Integer(text)}, this, changeQuickRedirect, false, "54869da0f55172273136a885ba065484", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(text)}, this, changeQuickRedirect, false, "54869da0f55172273136a885ba065484");
            return;
        }
        setCountDownButtonText(getContext().getString(text));
    }

    public void setCountDownButtonText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "dda1907aab169ae365f98f05f6fff716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "dda1907aab169ae365f98f05f6fff716");
            return;
        }
        countdownButton.setText(text);
    }

    /**
     * Layout hook that initView reads during construction; a subclass override decides which
     * layout is inflated.
     */
    @LayoutRes
    public int getLayoutId() {
        return R.layout.epassport_ticker_input_text;
    }

    // Static entry points used by the listeners created in initView()
    public static void handleTextChanged(final TickerInputText text, Editable editable) {
        // Uses the same guard key and the same checks as the instance onTextChanged, but takes the
        // target view as a parameter. It reads that view's private countdownButton directly, which
        // a static method of the same class is allowed to do.
        if (PatchProxy.isSupport(new Object[]{editable}, text, changeQuickRedirect, false, "706ee5bdb7388663f01f3f16a7241d38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editable}, text, changeQuickRedirect, false, "706ee5bdb7388663f01f3f16a7241d38");
            return;
        }
        if (!TextUtils.isEmpty(editable.toString()) && InputValidator.isValidPhone(editable.toString())) {
            text.startCountdown();
        } else {
            text.countdownButton.setEnabled(false);
        }
    }

    /**
     * Follows the same rule as startCountdownIfValid: it enables the button only for a valid
     * number and otherwise leaves the button as it is.
     */
    public static void handleCountdownCompletion(TickerInputText text) {
        if (PatchProxy.isSupport(new Object[0], text, changeQuickRedirect, false, "4afd6f7b0e735c3413d1be34146a406a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], text, changeQuickRedirect, false, "4afd6f7b0e735c3413d1be34146a406a");
            return;
        }
        if (!TextUtils.isEmpty(text.phoneNumberInput.getText().toString()) && InputValidator.isValidPhone(text.phoneNumberInput.getText().toString())) {
            text.startCountdown();
        }
    }

    /**
     * Forwards the click to the listener of the given instance; a null listener means the click is
     * ignored.
     */
    public static void handleButtonClick(TickerInputText text, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, text, changeQuickRedirect, false, "335f947a16ccd6e382678b00c2324f07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, text, changeQuickRedirect, false, "335f947a16ccd6e382678b00c2324f07");
            return;
        }
        if (text.buttonClickListener != null) {
            text.buttonClickListener.onClick(view);
        }
    }

    /**
     * Callback for clicks on the countdown button; it receives the View that the click listener
     * was given.
     */
    public interface OnButtonClickListener {
        void onClick(View view);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onButtonClick(TickerInputText self, View view) {
        // Package-private bridge so that classes in this package can call the private instance
        // method; it adds no checks of its own.
        self.onButtonClick(view);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onTextChanged(TickerInputText self, Editable editable) {
        // Bridge to the private onTextChanged, with the same enable-or-disable rule.
        self.onTextChanged(editable);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void startCountdownIfValid(TickerInputText self) {
        // Bridge to the private startCountdownIfValid, which only enables the button and never
        // disables it.
        self.startCountdownIfValid();
    }
}
