/*
 * Turns a push message that carries an alert into a queued dialog and opens web pages when the
 * alert's buttons are tapped. getImportance checks the message, builds a factory that creates the
 * dialog, and hands it to a DialogTask with the alert's priority. The dialog itself is built
 * later, inside the factory's create, against whatever activity is on top at that moment. Button
 * taps go through openPageOf, which uses the web view service looked up in the constructor. Each
 * method first checks PatchProxy and, when it reports support, hands the call to accessDispatch
 * instead of running its own body.
 */
package com.meituan.qcs.rider.module.push;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.interfaces.ImportanceResolver;
import com.meituan.qcs.commonpush.model.CommonAlert;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 告警弹窗
 */
public final class CommonAlertHandler implements ImportanceResolver {

    /**
     * Set only in the constructor, and left null if the patch path runs instead; openPageOf and
     * openPage check for null before they use it.
     */
    private IWebViewService webViewService;

    /**
     * PatchProxy reads this to decide whether a call is sent to accessDispatch; while it is null,
     * the normal bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonAlertHandler() {
        // The web view service is only resolved when the patch path does not take over
        // construction.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73bbca54b1c5ef2425e1158280edd7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73bbca54b1c5ef2425e1158280edd7a9");
        } else {
            this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        }
    }

    /**
     * Returns 0 when the message, its extra or its alert is missing, and nothing is queued.
     * Otherwise it enqueues the dialog task and returns 1, before any dialog has been built.
     */
    @Override
    public int getImportance(CommonPushMessage commonPushMessage) {
        if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "6f582d53aeb035e59e30ccbfd53f213b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "6f582d53aeb035e59e30ccbfd53f213b")).intValue();
        } else if (commonPushMessage == null || commonPushMessage.extra == null || commonPushMessage.extra.commonAlert == null) {
            return 0;
        } else {
            CommonAlert commonAlert = commonPushMessage.extra.commonAlert;
            DialogTask.DialogFactory factory = new DialogTask.DialogFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Dialog create() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1dbcb5373b7e23fb94be1532b2f0f796", 4611686018427387904L)) {
                        return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1dbcb5373b7e23fb94be1532b2f0f796");
                    }
                    // The activity is looked up only when create runs, not when the push arrives,
                    // so the dialog is tied to the activity that is on top at build time.
                    final Activity activity = ActivityLifecycleTracker.getInstance().getTopActivity();
                    if (ActivityUtils2.isActivityDead(activity)) {
                        return null;
                    }
                    QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(activity);
                    qcsDialogTextDetailView.setContentDetail(commonAlert.subTitle);
                    // a single button is shown on the right side
                    if (!TextUtils.isEmpty(commonAlert.leftBtnText) && TextUtils.isEmpty(commonAlert.rightBtnText)) {
                        // This rewrites the alert object held by the message itself. A second
                        // create call is unaffected, because leftBtnText is now empty and the
                        // check fails. For example, left "OK" with an empty right gives right "OK"
                        // and an empty left, so only the confirm button gets text and tapping it
                        // opens the old left URL.
                        commonAlert.rightBtnText = commonAlert.leftBtnText;
                        commonAlert.rightBtnJumpUrl = commonAlert.leftBtnJumpUrl;
                        commonAlert.leftBtnText = "";
                        commonAlert.leftBtnJumpUrl = "";
                    }
                    QcsDialog.Builder builder = new QcsDialog.Builder(activity, commonAlert.title).setContentView(qcsDialogTextDetailView);
                    // Button text is only set for non-empty strings, so an empty label leaves
                    // whatever default the builder uses.
                    if (!TextUtils.isEmpty(commonAlert.leftBtnText)) {
                        builder.setCancelText(commonAlert.leftBtnText);
                    }
                    if (!TextUtils.isEmpty(commonAlert.rightBtnText)) {
                        builder.setConfirmText(commonAlert.rightBtnText);
                    }
                    // One listener serves both buttons, and the which value tells them apart. The
                    // captured activity is the one used to open pages, not whatever activity is on
                    // top at tap time.
                    builder.setPositiveListener(new DialogInterface.OnClickListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "ae850702dbbbfce296522298b682fa30", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "ae850702dbbbfce296522298b682fa30");
                                return;
                            }
                            // Only the DialogInterface negative and positive buttons act;
                            // any other value is ignored.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    if (!TextUtils.isEmpty(commonAlert.leftBtnJumpUrl)) {
                                        CommonAlertHandler.openPageOf(CommonAlertHandler.this, activity, commonAlert.leftBtnJumpUrl);
                                        return;
                                    }
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The page opens before the dismiss, so the activity can still
                                    // be live when openPageOf checks it.
                                    if (!TextUtils.isEmpty(commonAlert.rightBtnJumpUrl)) {
                                        CommonAlertHandler.openPageOf(CommonAlertHandler.this, activity, commonAlert.rightBtnJumpUrl);
                                    }
                                    dialogInterface.dismiss();
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                    return builder.build();
                }
            };
            // The priority comes straight from the alert and is passed to DialogTask together with
            // the deferred factory.
            new DialogTask(commonAlert.priority, factory).enqueue();
            return 1;
        }
    }

    /**
     * Static entry used by the anonymous listener, taking the handler explicitly. It does nothing
     * when the activity is dead or the handler has no web view service; otherwise it opens the URL
     * in a web view from that activity.
     */
    public static void openPageOf(CommonAlertHandler commonAlertHandler, Activity activity, String url) {
        if (PatchProxy.isSupport(new Object[]{activity, url}, commonAlertHandler, changeQuickRedirect, false, "1d821a1e5487a6c43d9ed44c5c6aac74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, url}, commonAlertHandler, changeQuickRedirect, false, "1d821a1e5487a6c43d9ed44c5c6aac74");
        } else if (ActivityUtils2.isActivityDead(activity) || commonAlertHandler.webViewService == null) {
        } else {
            commonAlertHandler.webViewService.openWebView(activity, url);
        }
    }

    /**
     * Same checks and call as openPageOf, on this instance.
     */
    private void openPage(Activity activity, String url) {
        if (PatchProxy.isSupport(new Object[]{activity, url}, this, changeQuickRedirect, false, "1d821a1e5487a6c43d9ed44c5c6aac74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, url}, this, changeQuickRedirect, false, "1d821a1e5487a6c43d9ed44c5c6aac74");
        } else if (ActivityUtils2.isActivityDead(activity) || this.webViewService == null) {
        } else {
            this.webViewService.openWebView(activity, url);
        }
    }
}
