/*
 * Parses an incoming push payload as JSON and skips it if it has expired or was already received.
 * Otherwise it routes the payload to the pass-through handler or the shared message handler, then
 * reports one status code for the delivery. The report is built by the state builder and sent by
 * the push sender. Both methods first ask the patch proxy whether a replacement is installed; if
 * so, they delegate to it and return without running their own body.
 */
package com.dianping.oppopush;

import android.content.Context;

import com.dianping.base.push.pushservice.PushMessageHandler;
import com.dianping.base.push.pushservice.PushSender;
import com.dianping.base.push.pushservice.PushStateBuilder;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.dianping.base.push.pushservice.log.PushLogger;
import com.dianping.base.push.pushservice.util.TimeUtil;
import com.heytap.msp.push.mode.b;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class OPPOPushService extends CompatibleDataMessageCallbackService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void a(Context context, b message) {
        Object[] args = {context, message};
        // When a patch is active for this method, it handles the call and none of the logic below
        // runs.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "892e62047c82011f475edd7d04a5e863", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "892e62047c82011f475edd7d04a5e863");
            return;
        }
        super.a(context, message);
        String content = message.e();
        PushLogger.logError("onMessage called, getContent = " + content);
        JSONObject msgInfo = null;
        // 状态码: 101 已处理, 102 重复消息, 103 已过期, 100 解析失败
        int pushStatus;
        try {
            msgInfo = new JSONObject(content);
            String pushMsgId = msgInfo.getString("pushmsgid");
            // A missing or zero "expired" means the message never expires; with expired=1000 and
            // current time 999 it is still handled, at 1000 it gets 103.
            long expireTime = msgInfo.optLong("expired", 0);
            // Tagged before any handling, so the handlers and the statistics report both see
            // channel 8.
            msgInfo.put("pushchannel", 8);
            if (expireTime == 0 || expireTime > TimeUtil.getCurrentTime(context)) {
                if (!PushMessageHandler.getInstance(context).hasReceived(pushMsgId)) {
                    if (msgInfo.optInt("passthrough", 0) == 1) {
                        PassThroughHandler.handle(context, msgInfo);
                        // Only the pass-through branch marks the id as received here; the other
                        // branch leaves it to handleMessage.
                        PushMessageHandler.getInstance(context).markReceived(pushMsgId);
                    } else {
                        PushMessageHandler.getInstance(context).handleMessage(msgInfo);
                    }
                    pushStatus = 101;
                } else {
                    pushStatus = 102;
                }
            } else {
                pushStatus = 103;
            }
        } catch (Exception e) {
            // Any failure, including a payload without "pushmsgid", ends as status 100.
            PushLogger.logError(e.toString());
            pushStatus = 100;
        }
        sendStatisticsLog(context, pushStatus, msgInfo);
    }

    private void sendStatisticsLog(Context context, int type, JSONObject msgInfo) {
        Object[] args = {context, type, msgInfo};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b01055f5197e09c47c3395b6acad6d36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b01055f5197e09c47c3395b6acad6d36");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Absent fields fall back to an empty string, and to channel 8 for the type.
            json.put("groupid", msgInfo.optString("groupid", ""));
            json.put("pushmsgid", msgInfo.optString("pushmsgid", ""));
            json.put("type", msgInfo.optInt("pushchannel", 8));
        } catch (Exception e) {
            // A failure is only logged; the report is still built and sent with whatever fields
            // were set.
            PushLogger.logError("sendStatisticsLog: " + e);
        }
        String jsonString = PushStateBuilder.buildStateJson(context, type, json);
        PushSender.getInstance(context).send(jsonString);
    }

}
