/*
 * Handles a tap on the right, positive button of a push alert dialog built by CommonHandler,
 * mirroring the negative listener but reading the right-button fields. A click with a jump URL
 * builds a view intent tagged with source "pop_up", the button text and the message's data type
 * and id, and starts it from the captured activity. Without a URL the tap is only reported to
 * statistics with those same tags.
 */
package com.meituan.qcs.commonpush.dispatch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.model.CommonAlert;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.report.PushStatistics;
import com.meituan.qcs.commonpush.utils.PushIntentFactory;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AlertPositiveListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final CommonAlert alert;
    private final CommonPushMessage message;
    /**
     * Held only so the intent can be built with the handler's private context via
     * CommonHandler.getContext.
     */
    private final CommonHandler handler;

    public AlertPositiveListener(CommonHandler handler, CommonAlert alert, Activity activity, CommonPushMessage message) {
        this.handler = handler;
        this.alert = alert;
        this.activity = activity;
        this.message = message;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, "78538d58ad49715ce231be8fd5d62d9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, "78538d58ad49715ce231be8fd5d62d9a");
        } else {
            // A null or empty rightBtnJumpUrl selects the reporting branch instead of navigation.
            if (!TextUtils.isEmpty(alert.rightBtnJumpUrl)) {
                try {
                    Intent intent = PushIntentFactory.createViewIntent(
                            CommonHandler.getContext(handler),
                            alert.rightBtnJumpUrl,
                            "pop_up",
                            alert.rightBtnText,
                            message.extra.messageDataType,
                            message.extraDataMessageId);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    PushLoggerFacade.logWarning("CommonHandler", e.getMessage());
                }
            } else {
                PushStatistics.reportEvent(message.extra.messageDataType, message.extraDataMessageId, "pop_up", alert.rightBtnText);
            }
        }
    }
}
