/*
 * Receives push tokens, messages and notification events from the HMS PushReceiver base class and
 * forwards them into the app's shared push pipeline. onToken stores a non-empty token with
 * PushTokenManager under channel 4. onPushMsg decodes the UTF-8 JSON payload, classifies it as
 * expired, duplicate or new, hands new messages to PassThroughHandler or PushMessageHandler, and
 * reports the outcome. onEvent opens the url of a tapped notification and reports it with status
 * 201. Both reports go through reportPushStatus, which builds a state JSON and sends it with
 * PushSender.
 */
package com.dianping.huaweipush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushSender;
import com.dianping.base.push.pushservice.PushStateBuilder;
import com.dianping.base.push.pushservice.PushMessageHandler;
import com.dianping.base.push.pushservice.PushTokenManager;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.dianping.base.push.pushservice.util.TimeUtil;
import com.huawei.hms.support.api.push.PushReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class HWPushMessageReceiver extends PushReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DEFAULT_TYPE = 1;

    /**
     * Copies groupid and pushmsgid, each an empty string when absent, and the message's
     * pushchannel as type, defaulting to 4, into a parameter object, then sends the built state
     * log; if a put fails, the error is logged and the partial params are still sent.
     */
    private void reportPushStatus(Context context, int status, JSONObject message) {
        Object[] objArr = {context, new Integer(status), message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19d55ceed45b9fcdccff96f73c3ccc9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19d55ceed45b9fcdccff96f73c3ccc9b");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("groupid", message.optString("groupid", ""));
            params.put("pushmsgid", message.optString("pushmsgid", ""));
            params.put("type", message.optInt("pushchannel", 4));
        } catch (Exception e) {
            HWPushLog.error("paramsObj", e);
        }
        String log = PushStateBuilder.buildStateJson(context, status, params);
        PushSender.getInstance(context).send(log);
    }

    @Override // com.huawei.hms.support.api.push.PushReceiver
    public void onToken(Context context, String token, Bundle bundle) {
        Object[] objArr = {context, token, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "270505ba07de8becc9a1a0391ee65b18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "270505ba07de8becc9a1a0391ee65b18");
            return;
        }
        // A null or empty token is dropped without touching the stored one.
        if (TextUtils.isEmpty(token)) {
            HWPushLog.log("token is null, return");
            return;
        }
        HWPushLog.log("token received: " + token);
        PushTokenManager.updateToken(context, 4, token);
    }

    @Override // com.huawei.hms.support.api.push.PushReceiver
    public boolean onPushMsg(Context context, byte[] payload, Bundle bundle) {
        Object[] objArr = {context, payload, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b988c514f9ac7606bd15a2f29dc886c0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b988c514f9ac7606bd15a2f29dc886c0")).booleanValue();
        }
        HWPushLog.log("push msg received");
        try {
            String text = new String(payload, "UTF-8");
            HWPushLog.log("msg = " + text);
            JSONObject message = new JSONObject(text);
            // getString throws when pushmsgid is missing; the generic catch below then returns
            // false without sending any status report.
            String messageId = message.getString("pushmsgid");
            // An absent or zero expired value means the message never expires.
            long optLong = message.optLong("expired", 0L);
            // Stamped before reporting, so reportPushStatus sends type 4 for every message that
            // arrives here.
            message.put("pushchannel", 4);
            // 101: handled, 102: duplicate, 103: expired
            int status = 101;
            // Expiry is checked before duplication, so a repeat that has also expired reports 103.
            // Example: expired=1000 with a current time of 1500 gives 103; expired=2000 moves on
            // to the duplicate check.
            if (optLong != 0 && optLong <= TimeUtil.getCurrentTime(context)) {
                status = 103;
            } else if (PushMessageHandler.getInstance(context).hasReceived(messageId)) {
                status = 102;
            } else {
                int passThrough = message.optInt("passthrough", 0);
                // Pass-through messages skip PushMessageHandler.handleMessage, so the id is marked
                // received here to let hasReceived catch a later copy.
                if (passThrough == 1) {
                    PassThroughHandler.handle(context, message);
                    PushMessageHandler.getInstance(context).markReceived(messageId);
                } else {
                    PushMessageHandler.getInstance(context).handleMessage(message);
                }
            }
            reportPushStatus(context, status, message);
            // Every path returns false, including after a message was handled successfully.
            return false;
        } catch (UnsupportedEncodingException e) {
            HWPushLog.error("onPushMsg", e);
            return false;
        } catch (Exception e2) {
            HWPushLog.error("onPushMsg", e2);
            return false;
        }
    }

    @Override // com.huawei.hms.support.api.push.PushReceiver
    public void onEvent(Context context, PushReceiver.Event event, Bundle bundle) {
        Object[] objArr = {context, event, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e12ce446b1deac9d9f33dc62b6aae943", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e12ce446b1deac9d9f33dc62b6aae943");
            return;
        }
        HWPushLog.log("onEvent");
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event)) {
            HWPushLog.log("NOTIFICATION_OPENED");
            try {
                // The opened notification's data arrives as a JSON array string under pushMsg, and
                // only its first element is used; a null bundle, a missing key or an empty array
                // throws and is logged below.
                JSONObject jSONObject = (JSONObject) new JSONArray(bundle.getString("pushMsg")).get(0);
                String optString = jSONObject.optString("url");
                // Without a url no activity is started, but the open is still reported.
                if (!TextUtils.isEmpty(optString)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(optString));
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                }
                reportPushStatus(context, 201, jSONObject);
            } catch (Exception e) {
                HWPushLog.error("sendStatisticsLog", e);
            }
        }
        // The base class handler runs for every event, after any handling above.
        super.onEvent(context, event, bundle);
    }
}
