/*
 * A text-view button that counts down about sixty seconds before it can be pressed again.
 * startTimer starts the chain: countdown shows the remaining seconds and then posts scheduleTick
 * one second later, and scheduleTick calls countdown again with one less second. When the count
 * reaches zero, or the finished flag is set, resetButton re-enables the view and restores its
 * label. onDetachedFromWindow sets finished, so the next pending tick ends the chain.
 */
package com.meituan.epassport.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class TimerTextView extends AppCompatTextView {
    /**
     * Each method that opens with a PatchProxy.isSupport check passes its arguments there; when
     * that check is true, accessDispatch takes the call and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * startTimer begins at TOTAL_SECONDS - 1, so the label shows 59 down to 1. The view is
     * re-enabled on the tick that reaches 0, about 59 seconds after the start.
     */
    public static final int TOTAL_SECONDS = 60;
    /**
     * Cleared by the constructors and startTimer, and set when the view leaves its window.
     * countdown reads it on every tick to decide whether to stop early.
     */
    private boolean finished;

    public TimerTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ab66feec9b251dcbdcbce518ce7d5ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ab66feec9b251dcbdcbce518ce7d5ad");
            return;
        }
        finished = false;
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df9de5848ea4d323a5fc26e8d1ac6123", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df9de5848ea4d323a5fc26e8d1ac6123");
            return;
        }
        finished = false;
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0be633d823e6626aa04254f403dd8717", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0be633d823e6626aa04254f403dd8717");
            return;
        }
        finished = false;
    }

    /**
     * Clears finished before the first tick, so a view that was detached earlier can count down
     * again.
     */
    public final void startTimer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86d4e707e948b9bb42f70024d5524f7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86d4e707e948b9bb42f70024d5524f7f");
        } else {
            finished = false;
            countdown(TOTAL_SECONDS - 1);
        }
    }

    private void clearTimer() {
    }

    /**
     * A positive seconds with finished still false shows the number and schedules the next tick.
     * Any other case resets the button. Example: countdown(1) shows 1, and one second later
     * countdown(0) re-enables the view.
     */
    private void countdown(int seconds) {
        Object[] objArr = {Integer.valueOf(seconds)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd86dbb028f41cd11e70079b2c6fb6e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd86dbb028f41cd11e70079b2c6fb6e2");
        } else if (seconds > 0 && !finished) {
            showCountdown(seconds);
            // postDelayed queues the lambda on the view's message queue. This keeps each tick one
            // second apart and runs the next step on the UI thread.
            postDelayed(() -> scheduleTick(seconds), 1000);
        } else {
            // Reached when the count hits zero or the view was detached, either of which ends the
            // chain.
            resetButton();
        }
    }

    /**
     * Callback for the posted tick. It lowers the count by one before handing it back to
     * countdown.
     */
    void scheduleTick(int seconds) {
        Object[] objArr = {Integer.valueOf(seconds)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "558039d056c96de3b319ad30e009b540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "558039d056c96de3b319ad30e009b540");
        } else {
            countdown(seconds - 1);
        }
    }

    private void showCountdown(int seconds) {
        Object[] objArr = {Integer.valueOf(seconds)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33207be66098ceef80506bb489d0ac91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33207be66098ceef80506bb489d0ac91");
        } else {
            setEnabled(false);
            // The seconds value is turned into a String before formatting, so the resource's
            // placeholder receives text.
            setText(String.format(Locale.getDefault(), getContext().getString(R.string.epassport_register_resend_sms_timer), String.valueOf(seconds)));
        }
    }

    private void resetButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c0ea236f4da0540013240e3f6ef2767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c0ea236f4da0540013240e3f6ef2767");
        } else {
            setEnabled(true);
            setText(getContext().getString(R.string.epassport_retrieve_code));
        }
    }

    /**
     * The superclass detach runs first. Setting finished afterwards makes the next queued tick
     * call resetButton instead of counting further.
     */
    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6359303a48bb9605d5a8b2d8ab06afe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6359303a48bb9605d5a8b2d8ab06afe");
            return;
        }
        super.onDetachedFromWindow();
        finished = true;
    }
}
