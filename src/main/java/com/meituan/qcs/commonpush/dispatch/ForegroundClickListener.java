/*
 * Opens a push message's link when the user taps the foreground top banner that CommonHandler
 * attaches this listener to. The view intent uses the message's extra url with source "top_bar"
 * and "1", plus the message's data type and id, built with the handler's context. It is started
 * from the activity that hosted the banner, and any failure is logged under the CommonHandler tag
 * instead of propagating out of the click.
 */
package com.meituan.qcs.commonpush.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.utils.PushIntentFactory;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForegroundClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final CommonPushMessage message;
    private final CommonHandler handler;

    public ForegroundClickListener(CommonHandler handler, Activity activity, CommonPushMessage message) {
        this.handler = handler;
        this.activity = activity;
        this.message = message;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c12ea44106fd787611862c12b3d12de2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c12ea44106fd787611862c12b3d12de2");
        } else {
            try {
                Intent intent = PushIntentFactory.createViewIntent(
                        CommonHandler.getContext(handler),
                        message.extra.url,
                        "top_bar",
                        "1",
                        message.extra.messageDataType,
                        message.extraDataMessageId);
                // The stored activity, not the handler's context, starts the intent, so no
                // new-task flag is needed.
                activity.startActivity(intent);
            } catch (Exception e) {
                PushLoggerFacade.logWarning("CommonHandler", e.getMessage());
            }
        }
    }
}
