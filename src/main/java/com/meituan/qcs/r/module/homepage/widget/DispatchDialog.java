/*
 * Shows a bottom-anchored, full-width dialog for a dispatch push message, filling in the arrival
 * time and destination from the message's nested data when every level of it is present. Once
 * shown, a one-second RxJava tick counts down from 5 to 0 in the timer view. When the count
 * completes, the dialog starts navigation to the message's coordinates and closes itself. The
 * cancel button closes without navigating, and the navigate button navigates at once. Both go
 * through dismiss, which ends the countdown subscription so its completion cannot trigger a second
 * navigation.
 */
package com.meituan.qcs.r.module.homepage.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.driver.module.homepage.model.DispatchMessage;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.navigation.page.api.INavigationRouter;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class DispatchDialog extends Dialog {

    /**
     * Number of countdown steps; show takes one more tick than this, so the text runs 5, 4, 3, 2,
     * 1, 0.
     */
    private static final int COUNTDOWN_SECONDS = 5;

    private Activity activity;
    private TextView timerView;
    /**
     * May be null or have null nested parts; each read checks extra, message and data first, and
     * skips the arrival text, destination and navigation when any of them is missing.
     */
    @Nullable
    private CommonPushMessage<DispatchMessage> pushMessage;
    /**
     * Assigned on each show and ended in dismiss; null until the first show.
     */
    @Nullable
    private Subscription subscription;

    /**
     * setupContent reads pushMessage, so the field must be assigned before it is called, as done
     * here.
     */
    public DispatchDialog(@NonNull final Activity activity,
                          @Nullable final CommonPushMessage<DispatchMessage> pushMessage) {
        super(activity, R.style.QcsDialogThemeStyle);
        this.pushMessage = pushMessage;
        this.activity = activity;
        setupContent(activity);
        applyWindowLayout();
    }

    private void setupContent(Activity activity) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_dispatch, null);

        Button cancelButton = (Button) content.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        ViewGroup navigateButton = (ViewGroup) content.findViewById(R.id.btn_start_navigate);
        navigateButton.setOnClickListener(this::onStartNavigateClicked);

        // Only when the whole chain down to data is non-null; otherwise the arrival and
        // destination views keep whatever text the layout gives them.
        if (pushMessage != null && pushMessage.extra != null && pushMessage.extra.message != null && pushMessage.extra.message.data != null) {
            // Formats the resource string with the end arrival time first and the remaining time
            // second, then highlights any hour:minute-like parts of the result.
            String arriveTimeText = activity.getString(
                    R.string.dispatch_dialog_arrive_time,
                    pushMessage.extra.message.data.endArriveTime,
                    pushMessage.extra.message.data.remainingTime);
            TextView tvArriveTime = (TextView) content.findViewById(R.id.tv_arrive_time);
            tvArriveTime.setText(buildHighlightedText(arriveTimeText));

            TextView tvDestination = (TextView) content.findViewById(R.id.tv_destination);
            tvDestination.setText(pushMessage.extra.message.data.poi);
        }

        // Kept as a field because the countdown writes to it long after construction.
        timerView = (TextView) content.findViewById(R.id.tv_timer);

        setContentView(content);
    }

    private void applyWindowLayout() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Zeroing the decor view padding lets the MATCH_PARENT width reach both screen edges.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        }
    }

    // Only starts navigation while this dialog's activity is on top and the app is in the foreground.
    private void navigateToDestination() {
        if (ActivityTracker.getInstance().getTopActivity() != activity) return;
        if (ActivityTracker.getInstance().background) return;
        INavigationRouter navigationRouter = ServiceLocator.getDefaultService(INavigationRouter.class);
        // With no registered router or incomplete message data, nothing happens, but callers still
        // dismiss afterwards.
        if (navigationRouter != null && pushMessage != null && pushMessage.extra != null && pushMessage.extra.message != null
                && pushMessage.extra.message.data != null) {
            navigationRouter.startNavigation(
                    getContext(), pushMessage.extra.message.data.lat, pushMessage.extra.message.data.lng, null, null
            );
        }
    }

    /**
     * Each run of digits, a colon and digits, such as 18:05 inside the formatted text, gets a
     * fixed opaque foreground color and a 24dp text size. Text with no such match comes back
     * unstyled.
     */
    private Spannable buildHighlightedText(String text) {
        SpannableString spannable = new SpannableString(text);
        Pattern pattern = Pattern.compile("\\d+:\\d+");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            spannable.setSpan(
                    new ForegroundColorSpan(0xFF2474FF),
                    start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(
                    new AbsoluteSizeSpan(24, true),
                    start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    private void onCancelClicked(View v) {
        HomepageWorkbenchTracker.getInstance().trackDispatchCancelClick();
        dismiss();
    }

    private void onStartNavigateClicked(View v) {
        HomepageWorkbenchTracker.getInstance().trackDispatchNavigateClick();
        // Navigation runs before dismiss; dismiss then unsubscribes, so the countdown's completion
        // cannot navigate a second time.
        navigateToDestination();
        dismiss();
    }

    @Override
    public final void show() {
        // A dead activity gets no dialog, no show tracking and no subscription, so a later dismiss
        // has nothing to unsubscribe.
        if (ActivityUtils2.isActivityDead(activity)) {
            return;
        }

        super.show();
        HomepageWorkbenchTracker.getInstance().trackDispatchDialogShow();

        // interval waits one second before its first value, so ticks 0 to 5 arrive at seconds 1 to
        // 6 and show 5 down to 0. take then completes, and onCompleted navigates and dismisses.
        // Results are observed on the main thread because they touch views.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        navigateToDestination();
                        dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed timer closes the dialog without navigating.
                        dismiss();
                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        timerView.setText(getContext().getString(R.string.dispatch_dialog_countdown, COUNTDOWN_SECONDS - time));
                    }
                });
    }

    @Override
    public final void dismiss() {

        // Skips closing the window once the activity is dead, but still ends the countdown so a
        // finished timer cannot navigate later.
        if (!ActivityUtils2.isActivityDead(activity)) {
            super.dismiss();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
