/*
 * Builds analytics event maps for push messages and hands them to one static StatsReporter, set
 * through setSink. reportReceive and reportDisplay share a shape. A message without a version
 * string gets a combined push_type of its data type and content type. A versioned message gets
 * push_type_new plus 0/1 flags for notification, top bar and pop-up, and, on receive, tts.
 * reportEvent sends fixed type and id fields plus one caller-chosen pair through onStatsReport
 * rather than onEventReport.
 */
package com.meituan.qcs.commonpush.report;

import com.meituan.robust.ChangeQuickRedirect;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.interfaces.StatsReporter;
import com.meituan.qcs.commonpush.model.CommonPushMessage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 推送消息相关统计
 *
 */
public final class PushStatistics {
    // Robust hot-patch hook read by the callers that inline this class's methods.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static and unsynchronized: one statsReporter serves every caller, and while it is null all report
     * methods do nothing.
     */
    @Nullable
    public static StatsReporter statsReporter = null;

    /**
     * Passing null turns all reporting off.
     */
    public static void setSink(@Nullable StatsReporter statsReporter) {
        PushStatistics.statsReporter = statsReporter;
    }

    /**
     * The event is still sent when the message, its extra or the inner message is null, in that
     * case with an empty map.
     */
    public static void reportReceive(CommonPushMessage message) {
        if (statsReporter == null) return;
        Map<String, Object> infoMap = new HashMap<>();
        if (message != null && message.extra != null && message.extra.message != null) {
            if (TextUtils.isEmpty(message.extra.version)) {
                infoMap.put("push_type_new", "");
                // For example, dataType 3 and extraContentType 7 give "3-7".
                infoMap.put("push_type", String.format(Locale.getDefault(), "%d-%d",
                        message.extra.message.dataType, message.extraContentType));
            } else {
                infoMap.put("push_type_new", message.extra.messageDataType);
                infoMap.put("push_type", "");
                // Both flags are 1 when either a title or content exists, so notification and
                // top_bar always match here.
                if (TextUtils.isEmpty(message.title)
                        && TextUtils.isEmpty(message.content)) {
                    infoMap.put("notification", 0);
                    infoMap.put("top_bar", 0);
                } else {
                    infoMap.put("notification", 1);
                    infoMap.put("top_bar", 1);
                }
                if (message.extra.commonAlert != null) {
                    infoMap.put("pop_up", 1);
                } else {
                    infoMap.put("pop_up", 0);
                }
                if (!TextUtils.isEmpty(message.extra.ttsContent)) {
                    infoMap.put("tts", 1);
                } else {
                    infoMap.put("tts", 0);
                }
            }
            infoMap.put("push_message_id", message.extraDataMessageId);
            // push_time appears only in the receive event.
            infoMap.put("push_time", message.extraDataTime);
        }
        statsReporter.onEventReport("b_haemflxb", infoMap);
    }

    public static void reportDisplay(CommonPushMessage message,
                                     int hasNotification,
                                     int hasTopbar,
                                     int hasPopupWindow) {
        if (statsReporter == null) return;
        Map<String, Object> infoMap = new HashMap<>();
        if (message != null && message.extra != null && message.extra.message != null) {
            if (TextUtils.isEmpty(message.extra.version)) {
                infoMap.put("push_type_new", "");
                infoMap.put("push_type", String.format(Locale.getDefault(), "%d-%d",
                        message.extra.message.dataType, message.extraContentType));
            } else {
                infoMap.put("push_type_new", message.extra.messageDataType);
                infoMap.put("push_type", "");
                // Here the flags come from the caller rather than from the message contents, and
                // no tts field is added.
                infoMap.put("notification", hasNotification);
                infoMap.put("top_bar", hasTopbar);
                infoMap.put("pop_up", hasPopupWindow);
            }
            infoMap.put("push_message_id", message.extraDataMessageId);
        }
        statsReporter.onEventReport("b_ungm4s14", infoMap);
    }

    // 上报带有一个自定义字段的事件统计
    public static void reportEvent(String messageDataType, String messageId, String key, String value) {
        if (statsReporter == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("push_type", "");
        map.put("push_type_new", messageDataType);
        map.put("push_message_id", messageId);
        // key is put last, so a key such as push_type replaces the fixed value set above.
        map.put(key, value);
        statsReporter.onStatsReport("b_72stqtus", map);
    }

}
