/*
 * Turns a Button into a countdown control whose label and enabled state follow a CountDownHandler.
 * Each constructor reads the XML attributes and then builds the handler. When the countdown
 * starts, onStart saves the current label and disables the button. Each tick rewrites the label
 * from the unabledText format and the remaining duration. When it finishes, onFinish notifies the
 * listener and restores the saved label and theme colour but leaves the button disabled until
 * enableButton runs. Most methods first ask PatchProxy whether a patch takes over, and run their
 * own body only when it does not.
 */
package com.meituan.epassport.core.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.extra.CountDownHandler;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class CountdownButton extends Button {
    /**
     * Passed to PatchProxy.isSupport by most methods; when that returns true,
     * PatchProxy.accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * button 不可用状态文案
     */
    public String unabledText;
    /**
     * Captured only on the first onStart and written back in onFinish, so later restarts never
     * save the countdown text as the label.
     */
    private String originalText;

    private CountDownHandler countDownTimer;
    private CountdownButton.OnCompletionListener completionListener;

    /**
     * Off unless set in XML or from outside; when off, neither applyThemeColor nor
     * updateUnabledColor changes the text colour.
     */
    public boolean needThemeColor;
    /**
     * Holds a colour value, not a resource id, because updateUnabledColor passes it straight to
     * setTextColor.
     */
    @ColorInt
    public int unabledColor;
    /**
     * Treated as a colour resource id when above zero; the default -1 makes applyThemeColor use
     * the theme colour instead.
     */
    public int textEnableColor = -1;

    public CountdownButton(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ffb441865ec62565d1a8429b2b5cbfc1", 4611686018427387904L)) {
            initTimer();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ffb441865ec62565d1a8429b2b5cbfc1");
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7ec85c967534a1393f00f3deda52700d", 4611686018427387904L)) {
            // Attributes are read before initTimer because initTimer ends in applyThemeColor,
            // which depends on needThemeColor.
            initAttributes(context, attrs);
            initTimer();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7ec85c967534a1393f00f3deda52700d");
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "ec0ab5a3f14688b2d1a768460f71e1ac", 4611686018427387904L)) {
            initAttributes(context, attrs);
            initTimer();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "ec0ab5a3f14688b2d1a768460f71e1ac");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "924b18da04b516d83d699c3f0e173b6a", 4611686018427387904L)) {
            initAttributes(context, attrs);
            initTimer();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "924b18da04b516d83d699c3f0e173b6a");
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2e1f053400ce4824a6d13c0a37eb2852", 4611686018427387904L)) {
            // Without attributes the fields keep their defaults: unabledText null, needThemeColor
            // false, unabledColor 0.
            if (attrs == null) {
                return;
            }
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownButton);
            unabledText = typedArray.getString(R.styleable.CountdownButton_unabled_text);
            needThemeColor = typedArray.getBoolean(R.styleable.CountdownButton_needThemeColor, false);
            // Falls back to the library's grey when the attribute is absent.
            unabledColor = typedArray.getColor(R.styleable.CountdownButton_unabled_color, getResources().getColor(R.color.epassport_color_grey));
            // The TypedArray must be recycled once its values have been copied out.
            typedArray.recycle();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2e1f053400ce4824a6d13c0a37eb2852");
    }

    public final void initTimer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4075e8fa8ae20a69c93ee5025b13daf1", 4611686018427387904L)) {
            countDownTimer = new CountDownHandler(new CountDownHandler.CountDownCallback() {
                @Override
                public final void onTick(long duration) {
                    if (!PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "ed905195172c0e45f92ce76d21c32fdf", 4611686018427387904L)) {
                        // The text is a format string that takes the remaining duration as a long;
                        // for example, "%d s" with duration 30 would show "30 s". When the text is
                        // empty, the retry string resource is used.
                        unabledText = TextUtils.isEmpty(unabledText) ? StringUtils.getString3(R.string.epassport_timer_retry) : unabledText;
                        updateUnabledColor();
                        setText(String.format(Locale.getDefault(), unabledText, duration));
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "ed905195172c0e45f92ce76d21c32fdf");
                }

                @Override
                public final void onStart(long duration) {
                    if (!PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "b2df0c601f1fec895fbe28bab1096630", 4611686018427387904L)) {
                        // Saving the label only while originalText is empty prevents a restart
                        // from storing the countdown text. A button with no text falls back to the
                        // retrieve-code string.
                        if (TextUtils.isEmpty(originalText)) {
                            originalText = TextUtils.isEmpty(getText()) ? getResources().getString(R.string.epassport_retrieve_code) : getText().toString();
                        }
                        // Disabled for the whole countdown; onFinish does not undo this.
                        setEnabled(false);
                        unabledText = TextUtils.isEmpty(unabledText) ? StringUtils.getString3(R.string.epassport_timer_retry) : unabledText;
                        updateUnabledColor();
                        setText(String.format(Locale.getDefault(), unabledText, duration));
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "b2df0c601f1fec895fbe28bab1096630");
                }

                @Override
                public final void onFinish() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee8c991c4e78bbb6bd58cc0861b5282f", 4611686018427387904L)) {
                        // The listener runs before the label and colour are restored, so any text
                        // it sets is then replaced by originalText.
                        if (completionListener != null) {
                            completionListener.onCompletion();
                        }
                        setText(originalText);
                        applyThemeColor();
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee8c991c4e78bbb6bd58cc0861b5282f");
                }
            });
            // Gives the button its enabled-state colour right away; this does nothing when built
            // without attributes, since needThemeColor is then false.
            applyThemeColor();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4075e8fa8ae20a69c93ee5025b13daf1");
    }

    /**
     * 如果按钮处于不可用状态，可以调用此方法将按钮恢复可用状态。
     * 如果按钮已处于可用状态，则该方法将不会生效。
     * 仅当倒计时已结束时生效。
     */
    public final void enableButton() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0bcb85b6fc8efd97741c06997895b40d", 4611686018427387904L)) {
            // Both checks must pass, so a call while the countdown is still running leaves the
            // button disabled.
            if (countDownTimer.isFinished() && !this.isEnabled()) {
                setEnabled(true);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0bcb85b6fc8efd97741c06997895b40d");
    }

    private void applyThemeColor() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83d973478b76c31cacd7641b3b00d744", 4611686018427387904L)) {
            // A theme colour of -1 means no theme colour is set, and the current text colour is
            // left unchanged.
            if (!needThemeColor || ThemeHolder.theme.themeColor == -1) {
                return;
            }
            if (textEnableColor > 0) {
                // Both this value and themeColor are resolved as colour resource ids through
                // ContextCompat.
                setTextColor(ContextCompat.getColor(getContext(), textEnableColor));
            } else {
                setTextColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.themeColor));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83d973478b76c31cacd7641b3b00d744");
    }

    private void updateUnabledColor() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cadb3694709617658960c0d5449b9a8", 4611686018427387904L)) {
            // Only the disabled colour is applied here; applyThemeColor restores the enabled
            // colour in onFinish.
            if (needThemeColor) {
                setTextColor(unabledColor);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cadb3694709617658960c0d5449b9a8");
    }

    /**
     * What every caller runs once a code was sent: the countdown starts from the full time (one
     * still running is dropped first), and the button stays disabled until it ends.
     */
    public final void cancelTimer() {
        // Cancelling first means start always begins a fresh countdown; the method name does not
        // reflect that it also starts one.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public final void startTimer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "798445dec20a994b6c9ab5bc0a6c1098", 4611686018427387904L)) {
            // Unlike cancelTimer, this starts without cancelling any countdown that is already
            // running.
            countDownTimer.start();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "798445dec20a994b6c9ab5bc0a6c1098");
    }

    public void setCompletionListener(CountdownButton.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Called from onFinish each time a countdown ends, if a listener is set.
     */
    public interface OnCompletionListener {
        void onCompletion();
    }

    public int getTextEnableColor() {
        return textEnableColor;
    }

    public void setTextEnableColor(int textEnableColor) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(textEnableColor)}, this, changeQuickRedirect, false, "7e96b82823532fab158849d8771f29ce", 4611686018427387904L)) {
            this.textEnableColor = textEnableColor;
            // The new colour takes effect immediately, but only when needThemeColor is on and a
            // theme colour is set.
            applyThemeColor();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(textEnableColor)}, this, changeQuickRedirect, false, "7e96b82823532fab158849d8771f29ce");
    }
}
