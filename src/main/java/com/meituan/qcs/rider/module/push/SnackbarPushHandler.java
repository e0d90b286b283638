/*
 * Shows a push message as a top snackbar over the current activity, and opens the message's URL
 * when the snackbar action is tapped. getBadge only checks the message and queues a SnackbarTask
 * with the banner priority. The TSnackbar itself is built later by the factory's create(), against
 * whichever activity is on top at that time. The click starts a view intent built by
 * PushIntentFactory from the message's URL, data type and message id.
 */
package com.meituan.qcs.rider.module.push;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.qcs.commonpush.interfaces.BadgeResolver;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.ui.topsnackbar.TSnackbar;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.commonpush.utils.PushIntentFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * top snackbar
 */
public final class SnackbarPushHandler implements BadgeResolver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getBadge(CommonPushMessage commonPushMessage) {
        if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "ebe087cb46bc8005130459226003180d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "ebe087cb46bc8005130459226003180d")).intValue();
        } else if (commonPushMessage == null || commonPushMessage.extra == null) {
            return 0;
        } else {
            // Captured by the factory and by the click listener below; both read the message only
            // when create() or onClick runs.
            final CommonPushMessage commonPushMessage2 = commonPushMessage;
            SnackbarTask.SnackbarFactory factory = new SnackbarTask.SnackbarFactory() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public TSnackbar create() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9db4a20b310fb33fd7b341d42fc96d1b", 4611686018427387904L)) {
                        return (TSnackbar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9db4a20b310fb33fd7b341d42fc96d1b");
                    }
                    final Activity activity = ActivityLifecycleTracker.getInstance().getTopActivity();
                    // A snackbar needs a live activity, so create() returns null when the top
                    // activity is missing or finishing.
                    if (activity == null || activity.isFinishing()) {
                        return null;
                    }
                    // Anchored to the activity's root content view, with the message's title and
                    // content as the text.
                    TSnackbar snackbar = TSnackbar.make(activity.findViewById(android.R.id.content), commonPushMessage2.title, commonPushMessage2.content, 0);
                    // The image is optional and is set only when imageUrl is non-empty.
                    if (!TextUtils.isEmpty(commonPushMessage2.extra.imageUrl)) {
                        snackbar.setImage(commonPushMessage2.extra.imageUrl);
                    }
                    snackbar.setAction(new View.OnClickListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e21d262c39069020a84a0f19d24038f3", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e21d262c39069020a84a0f19d24038f3");
                            } else {
                                // Uses the activity captured at create() time, and passes
                                // "top_bar" and "1" as the fixed source values for
                                // PushIntentFactory.
                                activity.startActivity(PushIntentFactory.createViewIntent(activity, commonPushMessage2.extra.url, "top_bar", "1", commonPushMessage2.extra.messageDataType, commonPushMessage2.extraDataMessageId));
                            }
                        }
                    });
                    return snackbar;
                }
            };
            // The order among queued snackbars is left to SnackbarTask, keyed by
            // extra.bannerPriority.
            new SnackbarTask(commonPushMessage.extra.bannerPriority, factory).enqueue();
            return 1;
        }
    }
}
