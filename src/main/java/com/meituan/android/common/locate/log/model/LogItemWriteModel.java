/*
 * Formats log records in two ways. One is a tagged text line of the form
 * "#TAG#TagMessage#TAG#additionalMessage" followed by a newline. The other is a nested holder that
 * stamps content with the time it was created and renders it as a JSON object.
 */
package com.meituan.android.common.locate.log.model;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class LogItemWriteModel {
    //TM:tag message
    public String TAG;
    public String TagMessage;
    public String additionalMessage;

    /**
     * 统一的包数据格式：#TAG#TagMessage#TAG#additionalMessage
     */
    public LogItemWriteModel(String TAG, String TagMessage, String additionalMessage) {
        this.TAG = TAG;
        this.TagMessage = TagMessage;
        this.additionalMessage = additionalMessage;
    }

    /**
     * The tag is written twice around the message. For example, TAG "A", TagMessage "m" and
     * additionalMessage "x" give "#A#m#A#x\n". An empty or null additionalMessage gives
     * "#A#m#A#\n". StringBuilder writes a null TAG or TagMessage as "null".
     */
    public String getStr() {
        StringBuilder sb = new StringBuilder();
        sb.append("#").append(TAG).append("#");
        sb.append(TagMessage);
        sb.append("#").append(TAG).append("#");
        if (!TextUtils.isEmpty(additionalMessage)) {
            sb.append(additionalMessage);
        }
        // The newline ends each record, so each appended record takes one line.
        sb.append('\n');
        return sb.toString();
    }

    /**
     * 带有时分秒的放这里
     */
    public static class LogContentWithTime {
        public String time;
        public boolean isFormat;
        public String content;

        public LogContentWithTime(String content, boolean _isFormat) {
            try {
                // The timestamp is taken when the object is built, not when getJson runs. If
                // formatting throws, time stays null and putOpt leaves the "Time" key out.
                this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            } catch (Throwable ignored) {
                this.time = null;
            }
            this.content = content;
            this.isFormat = _isFormat;
        }

        /**
         * When isFormat is true, content must parse as a JSON object. If parsing throws, the error
         * is logged and only "Time" is kept in the result.
         */
        public String getJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("Time", time);
                if (isFormat) {
                    JSONObject jsonObject_content = new JSONObject(content);
                    jsonObject.putOpt("Content", jsonObject_content);
                } else {
                    jsonObject.putOpt("Content", content);
                }
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            return jsonObject.toString();
        }
    }
}
