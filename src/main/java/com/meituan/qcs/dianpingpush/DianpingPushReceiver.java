/*
 * Turns broadcasts from the push client into calls on CommonPushManager2, always naming the
 * PushManager singleton as the source. A pass-through message is forwarded with its "message"
 * extra, a token broadcast leads to a fresh read of the token from PushClient, and a status
 * broadcast becomes an active or inactive state.
 */
package com.meituan.qcs.dianpingpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dianping.base.push.pushservice.PushClient;
import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DianpingPushReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If PatchProxy reports a replacement for this method, the call goes there and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "a35c45c3baced72fe85506c08a5d9bed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "a35c45c3baced72fe85506c08a5d9bed");
            return;
        }
        // A null intent has no action to match, so it is dropped before getAction could throw.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Any action other than the three below falls through and does nothing.
        if ("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE".equals(action)) {
            // 透传
            String message = intent.getStringExtra("message");
            CommonPushManager2.getInstance().dispatchMessage(PushManager.getInstance(), message);
        } else if ("com.dianping.dpmtpush.RECEIVE_TOKEN".equals(action)) {
            // The token is read from PushClient, not from the intent extras, and is forwarded
            // through dispatchToken.
            String token = PushClient.getToken(context);
            CommonPushManager2.getInstance().dispatchToken(PushManager.getInstance(), token);
        } else if ("com.dianping.dpmtpush.RECEIVE_STATUS".equals(action)) {
            // 开关状态
            int status = intent.getIntExtra("status", 1);
            // A missing "status" extra defaults to 1, so only an explicit value of 2 marks push as
            // active; 1 or any other value marks it inactive.
            CommonPushManager2.getInstance().updateActiveState(PushManager.getInstance(),
                    status == 2);
        }
    }
}
