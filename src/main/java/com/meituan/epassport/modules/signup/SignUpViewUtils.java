/*
 * Provides view helpers for sign-up. startCountdown turns a get-code button into a retry timer
 * that counts down from 60 and becomes clickable again at zero or when the button leaves its
 * window. hideKeyboard removes focus from an EditText and closes the soft keyboard.
 */
package com.meituan.epassport.modules.signup;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.epassport.R;
import com.meituan.epassport.utils.StringUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class SignUpViewUtils {
    public static ChangeQuickRedirect quickRedirect;
    public static void startCountdown(final Button btnGetVerifyCode) {
        // Change text and disable button
        btnGetVerifyCode.setText(R.string.epassport_retrieve_code_send);
        btnGetVerifyCode.setEnabled(false);

        // Initialize count down timer
        final int countdownStartNumber = 60;
        // interval emits 0 after a 2-second delay and then 1, 2, … each second, which map turns
        // into 60, 59, …, 0. takeUntil is inclusive, so 0 is still delivered before completion,
        // giving 61 ticks, the last about 62 seconds after the start.
        final Subscription subscription = Observable.interval(2, 1, TimeUnit.SECONDS)
                .map(aLong -> countdownStartNumber - aLong.intValue())
                .takeUntil(remainingSeconds -> remainingSeconds == 0)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remainingTime -> {
                    // Ticks are observed on the main thread, so the button may be changed here. On
                    // the 0 tick the timer text is set first and then replaced by the normal
                    // label.
                    btnGetVerifyCode.setText(String.format(Locale.getDefault(),
                            StringUtils.getString3(R.string.epassport_timer_retry), remainingTime));
                    if (remainingTime == 0) {
                        btnGetVerifyCode.setText(R.string.epassport_retrieve_code);
                        btnGetVerifyCode.setEnabled(true);
                    }
                });
        // The countdown ends when the button leaves its window; the button is left clickable.
        btnGetVerifyCode.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the listener stops a later detach of the same button from running this
                // reset again.
                v.removeOnAttachStateChangeListener(this);
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                    btnGetVerifyCode.setText(R.string.epassport_retrieve_code);
                    btnGetVerifyCode.setEnabled(true);
                }
            }
        });
    }

    public static void hideKeyboard(Context context, EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag 0 asks for the keyboard to be hidden with no extra conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
