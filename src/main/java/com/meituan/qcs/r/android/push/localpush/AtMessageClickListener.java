/*
 * Opens a message's deep link when its at-message snackbar is tapped. The click builds a view
 * intent from the message's extra url, data type and message id, with source "top_bar", and starts
 * it from the activity captured at construction. Any exception is only logged as a warning under
 * the same tag the push code uses, for example a null extra or an ActivityNotFoundException when
 * nothing can handle the link.
 */
package com.meituan.qcs.r.android.push.localpush;

import android.app.Activity;
import android.view.View;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.utils.PushIntentFactory;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AtMessageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final AtMessageLocalPush owner;
    public final Activity activity;
    public final CommonPushMessage message;

    public AtMessageClickListener(AtMessageLocalPush atMessageLocalPush, Activity activity, CommonPushMessage commonPushMessage) {
        this.owner = atMessageLocalPush;
        this.activity = activity;
        this.message = commonPushMessage;
    }

    @Override
    public final void onClick(View view) {
        // If the redirect reports a patch for this method, the patch handles the tap and the local
        // body is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "0b8037220b6459b9ca2075aed6a9f337", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "0b8037220b6459b9ca2075aed6a9f337");
            return;
        }
        try {
            // "top_bar" and "1" are fixed, so every tap passes the same source values and only the
            // url, data type and id vary per message.
            this.activity.startActivity(PushIntentFactory.createViewIntent(this.activity, this.message.extra.url, "top_bar", "1", this.message.extra.messageDataType, this.message.extraDataMessageId));
        } catch (Exception e) {
            PushLoggerFacade.logWarning("ReceiveAtMessageLocalPush", e.getMessage());
        }
    }
}
