/*
 * Reports each received push message as a counter metric through a MetricMonitor. Each report is
 * tagged with app and OS versions, device type and channel, and, when the message carries extra
 * data, with its data type and a JSON note holding the settings description, the message id and
 * the day. Construction needs both a context and settings. Without either, metricMonitor stays
 * null and every public method returns without doing anything.
 */
package com.meituan.qcs.commonpush.report;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

import com.meituan.qcs.commonpush.interfaces.PushResult;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.utils.AppVersionHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

public final class PushReporter {
    // Robust hot-patch hook read by the callers that inline this class's methods.
    public static ChangeQuickRedirect redirect;
    @Nullable
    public MetricMonitor metricMonitor;
    @Nullable
    private Context context;
    @Nullable
    private PushResult settings;

    public PushReporter(@Nullable Context context, @Nullable PushResult settings) {
        if (settings == null || context == null) {
            return;
        }
        // settings.getCode() becomes the metric app id.
        metricMonitor = new MetricMonitor(settings.getCode(), context);
        this.context = context;
        this.settings = settings;
    }

    public final void setUseBackupHost(boolean b) {
        if (metricMonitor == null) {
            return;
        }
        metricMonitor.setUseBackupHost(b);
    }

    public final void reportMessage(int channel, CommonPushMessage message) {
        if (metricMonitor == null) {
            return;
        }
        // Each report counts one occurrence, because the series holds the single value 1.
        metricMonitor.a("common_push_client", Arrays.asList(1F));
        metricMonitor.a("appVersion", AppVersionHelper.getVersionName(context))
                .a("osVersion", Build.VERSION.RELEASE)
                .a("deviceType", "android")
                .a("channel", getChannelName(channel));
        // messageDataType and the extra JSON are set only here. Without extra data, the values
        // from an earlier report stay in the monitor and are sent again.
        if (message != null && message.extra != null) {
            metricMonitor.a("messageDataType", message.extra.messageDataType);
            JSONObject jsonObject = new JSONObject();
            try {
                if (settings != null) {
                    jsonObject.put("driverId", settings.getDescription());
                }
                jsonObject.put("msgId", message.extra.msgid);
                // Formatted as yyyyMMdd in the default locale. If any put or the formatting
                // throws, the fields added before it are still sent.
                jsonObject.put("date", new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                        .format(message.extraDataTime));

            } catch (Exception ignored) {
            }
            metricMonitor.a(jsonObject.toString());
        }
        metricMonitor.a();
    }

    /**
     * Maps channel codes 1, 2, 3 and 99 to short names. Any other code gives an empty string,
     * which is still sent as the channel tag.
     */
    private String getChannelName(int channel) {
        String channelName = "";
        switch (channel) {
            case 1:
                channelName = "dp";
                break;
            case 2:
                channelName = "shark";
                break;
            case 3:
                channelName = "ws";
                break;
            case 99:
                channelName = "union";
                break;
            default:
                break;
        }
        return channelName;
    }
}
