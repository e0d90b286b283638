/*
 * Receives Huawei push callbacks and feeds them into the app's shared push pipeline. onToken
 * stores the registration token under channel 4. onPushMsg decodes a UTF-8 JSON payload, sorts it
 * as expired, duplicate or new, handles new messages and reports the outcome. onEvent opens the
 * URL of a tapped notification and reports the open. Every report goes through reportPushStatus,
 * which copies the message ids and channel into a state JSON and sends it with PushSender.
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
     * Builds the report from only the groupid, pushmsgid and pushchannel of the message, with
     * status code i. Missing ids become empty strings and a missing channel becomes 4. A failed
     * put is logged, and the partly filled object is still sent.
     */
    private void reportPushStatus(Context context, int i, JSONObject jSONObject) {
        Object[] objArr = {context, new Integer(i), jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19d55ceed45b9fcdccff96f73c3ccc9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19d55ceed45b9fcdccff96f73c3ccc9b");
            return;
        }
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("groupid", jSONObject.optString("groupid", ""));
            jSONObject2.put("pushmsgid", jSONObject.optString("pushmsgid", ""));
            jSONObject2.put("type", jSONObject.optInt("pushchannel", 4));
        } catch (Exception e) {
            HWPushLog.error("paramsObj", e);
        }
        String log = PushStateBuilder.buildStateJson(context, i, jSONObject2);
        PushSender.getInstance(context).send(log);
    }

    @Override // com.huawei.hms.support.api.push.PushReceiver
    public void onToken(Context context, String str, Bundle bundle) {
        Object[] objArr = {context, str, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "270505ba07de8becc9a1a0391ee65b18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "270505ba07de8becc9a1a0391ee65b18");
            return;
        }
        // An empty or null token is logged and ignored, so the stored token is never overwritten
        // with a blank one.
        if (TextUtils.isEmpty(str)) {
            HWPushLog.log("token is null, return");
            return;
        }
        HWPushLog.log("token received: " + str);
        PushTokenManager.updateToken(context, 4, str);
    }

    @Override // com.huawei.hms.support.api.push.PushReceiver
    public boolean onPushMsg(Context context, byte[] bArr, Bundle bundle) {
        Object[] objArr = {context, bArr, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b988c514f9ac7606bd15a2f29dc886c0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b988c514f9ac7606bd15a2f29dc886c0")).booleanValue();
        }
        HWPushLog.log("push msg received");
        try {
            // The payload must be UTF-8 JSON with a pushmsgid. getString throws when that key is
            // absent, which lands in the generic catch, so no status is reported for such a
            // message.
            String str = new String(bArr, "UTF-8");
            HWPushLog.log("msg = " + str);
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("pushmsgid");
            // An expired value of 0, which is also the result when the key is absent, means the
            // message never expires.
            long optLong = jSONObject.optLong("expired", 0L);
            // The channel is stamped onto the message itself, so downstream handlers and
            // reportPushStatus both see channel 4.
            jSONObject.put("pushchannel", 4);
            // 101: handled, 102: duplicate, 103: expired
            int i = 101;
            // Expiry is checked before duplication. For example, expired 1000 against a current
            // time of 2000 gives 103 even if the id was seen before.
            if (optLong != 0 && optLong <= TimeUtil.getCurrentTime(context)) {
                i = 103;
            } else if (PushMessageHandler.getInstance(context).hasReceived(string)) {
                i = 102;
            } else {
                int optInt = jSONObject.optInt("passthrough", 0);
                // Pass-through messages go to PassThroughHandler and are then marked received
                // here, so a second copy with the same pushmsgid yields 102. Other messages go to
                // handleMessage.
                if (optInt == 1) {
                    PassThroughHandler.handle(context, jSONObject);
                    PushMessageHandler.getInstance(context).markReceived(string);
                } else {
                    PushMessageHandler.getInstance(context).handleMessage(jSONObject);
                }
            }
            reportPushStatus(context, i, jSONObject);
            // The method returns false on every path, including success.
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
                // The pushMsg extra is read as a JSON array and only its first object is used. A
                // missing extra or an empty array throws and is logged, which skips the report.
                JSONObject jSONObject = (JSONObject) new JSONArray(bundle.getString("pushMsg")).get(0);
                String optString = jSONObject.optString("url");
                if (!TextUtils.isEmpty(optString)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(optString));
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when an activity is
                    // started from a context that is not an activity.
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                }
                // The open is reported with status 201 whether or not a URL was present.
                reportPushStatus(context, 201, jSONObject);
            } catch (Exception e) {
                HWPushLog.error("sendStatisticsLog", e);
            }
        }
        // The base class handling runs for every event type, after any open handling.
        super.onEvent(context, event, bundle);
    }
}
