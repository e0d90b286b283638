/*
 * A bottom-anchored, full-width dialog that shows a push message's title and content, reports that
 * it was shown, and closes itself five seconds later or when its close button is tapped. The
 * constructor stores the message and activity and then builds the view, filling the text only when
 * the message is non-null. show() does nothing while the activity is dead; otherwise it shows the
 * dialog and starts an RxJava timer whose completion or error calls dismiss(). dismiss() skips
 * closing the window once the activity is dead, but it still cancels any pending timer. Most
 * methods first ask PatchProxy.isSupport and, when it reports a redirect, run
 * PatchProxy.accessDispatch instead of their own body.
 */
package com.meituan.qcs.r.module.homepage.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.driver.module.homepage.model.DispatchMessage;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class PunchInDialog extends Dialog {
    /**
     * Handed to each PatchProxy.isSupport and accessDispatch call of this class; the anonymous
     * Observer declares its own field, which shadows this one.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 5000 ms, which is five seconds between a successful show() and the automatic dismiss().
     */
    private static final long DISMISS_DELAY_MILLIS = 5000;

    /**
     * When null, initView leaves the title and content views with whatever the layout defines.
     */
    @Nullable
    private CommonPushMessage<DispatchMessage> pushMessage;
    /**
     * Assigned only by a show() call that gets past the activity check; stays null otherwise,
     * which dismiss() tolerates.
     */
    @Nullable
    private Subscription countdownSubscription;
    /**
     * Checked for liveness in both show() and dismiss().
     */
    private Activity activity;

    public PunchInDialog(@NonNull Activity activity, @Nullable CommonPushMessage<DispatchMessage> pushMessage) {
        super(activity, R.style.QcsDialogThemeStyle);
        // When a patch takes over, the fields stay unset and no view is inflated.
        if (PatchProxy.isSupport(new Object[]{activity, pushMessage}, this, patchRedirect, false, "115d9890ca785338df348e70e0ec21b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, pushMessage}, this, patchRedirect, false, "115d9890ca785338df348e70e0ec21b9");
            return;
        }
        // Both fields must be assigned before initView, because initView reads pushMessage.
        this.pushMessage = pushMessage;
        this.activity = activity;
        initView(activity);
    }

    private void initView(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "78db2aeefaf196af81eb92bdf573b162", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "78db2aeefaf196af81eb92bdf573b162");
            return;
        }
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_punch_in, null);
        ImageButton btnClose = view.findViewById(R.id.btn_close);
        // The close button goes through dismiss(), so a manual close also cancels the countdown.
        btnClose.setOnClickListener(this::onCloseClicked);
        if (pushMessage != null) {
            ((TextView) view.findViewById(R.id.tv_punch_in_title)).setText(pushMessage.title);
            ((TextView) view.findViewById(R.id.tv_punch_in_content)).setText(pushMessage.content);
        }
        setContentView(view);
        // Window gravity and width are adjusted only after the content view is set.
        setWindowLayout();
    }

    private void onCloseClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5a57bb9edf0b9559ca6043aeba4ff0a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5a57bb9edf0b9559ca6043aeba4ff0a1");
            return;
        }
        dismiss();
    }

    @Override
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "74b7efd7f9ea3f8b74ee45f9c6ba85d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "74b7efd7f9ea3f8b74ee45f9c6ba85d5");
            return;
        }
        // When the activity is dead, no window is shown, nothing is reported and no timer starts.
        if (ActivityUtils2.isActivityDead(activity)) {
            return;
        }
        super.show();
        // Reported only after super.show() returns. The timer assigned next emits once after
        // DISMISS_DELAY_MILLIS and then completes, and observeOn delivers its callbacks on the
        // main thread, where dismiss() runs.
        HomepageWorkbenchTracker.getInstance().reportPunchInDialogShown();
        // auto-dismiss after the delay
        countdownSubscription = Observable
                .timer(DISMISS_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onCompleted() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8ca335a1a037b4aa89a5ccf554f0e42", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8ca335a1a037b4aa89a5ccf554f0e42");
                            return;
                        }
                        dismiss();
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "4c75b0c774f0105063241d68795c4915", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "4c75b0c774f0105063241d68795c4915");
                            return;
                        }
                        dismiss();
                    }

                    @Override
                    public final void onNext(@NonNull Long aLong) {

                    }
                });
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "37e82139e3589c6e5a863728ede45677", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "37e82139e3589c6e5a863728ede45677");
            return;
        }
        // super.dismiss() is skipped once the activity is dead, but the timer below is still
        // cancelled.
        if (!ActivityUtils2.isActivityDead(activity)) {
            super.dismiss();
        }
        // Cancelling here stops a pending timer from calling dismiss() a second time after a
        // manual close.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    private void setWindowLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "26742ead85a0423883dd9623ec339250", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "26742ead85a0423883dd9623ec339250");
            return;
        }
        // With no window, the theme's default layout is kept.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Bottom gravity combined with MATCH_PARENT width places the dialog across the full
            // width at the bottom of the screen.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Clearing the decor view's padding removes any gap between the content and the screen
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            // The attributes object is modified in place, and setAttributes applies the changes.
            window.setAttributes(layoutParams);
        }
    }
}
