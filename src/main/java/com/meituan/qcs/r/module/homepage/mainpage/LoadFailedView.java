/*
 * Drives a load-failure panel held in a ViewStub of the given activity. The constructor only
 * registers an inflate listener, so the message, image and retry button are looked up once the
 * stub inflates, which the first showStub call triggers by making the stub visible. The message
 * gets a clickable NetErrorSpan, and the retry button hides the panel's contents before asking the
 * callback to reload. Until showStub has run, updateVisibility has nothing to act on.
 */
package com.meituan.qcs.r.module.homepage.mainpage;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.meituan.qcs.r.module.homepage.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;

public final class LoadFailedView {

    /**
     * Hot-patch hook checked at the top of every method here: when PatchProxy.isSupport accepts
     * it, accessDispatch runs in place of the body, and the body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    Activity activity;
    /**
     * Held softly so this view does not keep the callback alive; once the reference is cleared, a
     * retry click only hides the views.
     */
    SoftReference<RetryCallback> callbackRef;

    private ViewStub retryStub;
    /**
     * These three stay null until the stub inflates, which is why updateVisibility checks each for
     * null.
     */
    View failedImage;
    View retryButton;
    TextView failedText;

    public LoadFailedView(Activity activity, RetryCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, callback}, this, changeRedirect, false, "d3affbaac10b12fa27e9c633617596a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback}, this, changeRedirect, false, "d3affbaac10b12fa27e9c633617596a1");
            return;
        }
        this.activity = activity;
        this.callbackRef = new SoftReference<>(callback);
        // The activity's layout must contain R.id.retry_loading, otherwise the
        // setOnInflateListener call below throws NullPointerException.
        retryStub = (ViewStub) activity.findViewById(R.id.retry_loading);

        // Runs once, at inflation. Lookups go through the activity because the inflated layout
        // takes the stub's place in the window's view tree.
        retryStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public final void onInflate(final ViewStub stub, final View inflated) {
                if (PatchProxy.isSupport(new Object[]{stub, inflated}, this, changeRedirect, false, "2a8545dff71242cb21f937f79885c033", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{stub, inflated}, this, changeRedirect, false, "2a8545dff71242cb21f937f79885c033");
                    return;
                }
                // Marking the panel clickable makes it consume touches on its empty area instead
                // of passing them to views beneath it.
                inflated.setClickable(true);
                failedText = (TextView) activity.findViewById(R.id.tv_load_failed);
                // Must come after failedText is assigned; applyFailedText does nothing while it is
                // null.
                applyFailedText();
                failedImage = activity.findViewById(R.id.img_load_failed);
                retryButton = activity.findViewById(R.id.btn_load_retry);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        if (PatchProxy
                                .isSupport(new Object[]{view}, this, changeRedirect, false, "effc04d7a9b76b43a07b7ade266a0d7c", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "effc04d7a9b76b43a07b7ade266a0d7c");
                            return;
                        }
                        // The views stay hidden after this, so a retry that fails again needs
                        // updateVisibility(false) to show them.
                        updateVisibility(true);

                        if (callbackRef != null) {
                            RetryCallback retryCallback = callbackRef.get();
                            if (retryCallback != null) {
                                retryCallback.retryReload();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Marks characters 8 to 13 of the message as the link. The string resource must be at least 14
     * characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private void applyFailedText() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "b69d6f4cde4f0d07e934528d7d050bee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "b69d6f4cde4f0d07e934528d7d050bee");
            return;
        }
        if (failedText != null && activity != null) {
            String message = activity.getString(R.string.loading_net_request_failed_one);
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(new NetErrorSpan(this), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what routes taps on the span to NetErrorSpan.onClick. A
            // highlight color of 0 (transparent) stops a pressed-link background from being drawn.
            failedText.setMovementMethod(LinkMovementMethod.getInstance());
            failedText.setHighlightColor(0);
            failedText.setText(spannableString);
        }
    }

    // 为 true 时隐藏重试按钮、提示文字和图片
    public final void updateVisibility(boolean showLoadFailedView) {
        if (PatchProxy.isSupport(new Object[]{(byte) (showLoadFailedView ? 1 : 0)}, this, changeRedirect, false, "ec5c6eba5b7fd3b883817ee668b9bc1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (showLoadFailedView ? 1 : 0)}, this, changeRedirect, false, "ec5c6eba5b7fd3b883817ee668b9bc1a");
            return;
        }
        if (retryButton != null) {
            retryButton.setVisibility(showLoadFailedView ? View.GONE : View.VISIBLE);
        }
        if (failedText != null) {
            failedText.setVisibility(showLoadFailedView ? View.GONE : View.VISIBLE);
        }
        if (failedImage != null) {
            failedImage.setVisibility(showLoadFailedView ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The first call inflates the stub and fires the inflate listener; later calls only change
     * visibility.
     */
    public final void showStub() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "760dfab81f9f28c2cb9d73ea260582d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "760dfab81f9f28c2cb9d73ea260582d6");
        } else if (retryStub != null) {
            retryStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After inflation, ViewStub passes the visibility on to the inflated panel, so this hides the
     * whole panel.
     */
    public final void hideStub() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d141a9278d479c8e6b1cd766f4ece9a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d141a9278d479c8e6b1cd766f4ece9a5");
        } else if (retryStub != null) {
            retryStub.setVisibility(View.GONE);
        }
    }

    private void showMainActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "5e045867bf3936d1fc8c3a7eda8c60c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "5e045867bf3936d1fc8c3a7eda8c60c2");
            return;
        }
        MainActivity.show(activity);
    }

    /**
     * Implemented by the owner to restart loading. It is called from the retry button click after
     * the panel contents are hidden.
     */
    public interface RetryCallback {

        void retryReload();
    }

}
