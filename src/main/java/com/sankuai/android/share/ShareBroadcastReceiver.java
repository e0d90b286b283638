/*
 * Shows a one-off toast on an Activity when a local broadcast arrives. The receiver holds the
 * Activity only weakly, and on the first delivery to a live Activity it unregisters itself from
 * LocalBroadcastManager before reading the intent. The "message" extra becomes the toast text, and
 * "showBottom" chooses bottom placement over centred.
 */
package com.sankuai.android.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.util.ActivityUtils2;
import com.sankuai.meituan.android.ui.widget.CustomToast;

import java.lang.ref.WeakReference;

public class ShareBroadcastReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak so that a pending receiver does not keep the Activity from being collected; onReceive
     * checks it for null on each delivery.
     */
    public WeakReference<Activity> activityRef;

    public ShareBroadcastReceiver(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "f1d858d2812b68a4c431f3704153ef19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "f1d858d2812b68a4c431f3704153ef19");
        } else {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "e91e18c6c16b63ad86363205f6970730", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "e91e18c6c16b63ad86363205f6970730");
            return;
        }
        final Activity activity = activityRef.get();
        // A collected or finishing Activity gets no toast.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Unregistering before any extra is read means even a null intent or empty message ends
        // this receiver; later broadcasts are not handled.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        if (intent == null) {
            return;
        }
        String message = "";
        if (intent.hasExtra("message")) {
            message = intent.getStringExtra("message");
        }

        boolean showBottom = false;
        if (intent.hasExtra("showBottom")) {
            showBottom = intent.getBooleanExtra("showBottom", false);
        }
        // A missing, null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // With showBottom the toast sits at bottom centre, lifted by 50dp converted to pixels;
        // otherwise it is centred with no margin.
        new CustomToast(activity, message, -1)
                .setGravity(showBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER)
                .setMargins(0, 0, 0, showBottom ? ActivityUtils2.dipToPx(activity, 50.0F) : 0)
                .show();
    }
}
