/*
 * Defines two log entry shapes: LogRecord renders a tag and message as one delimited text line,
 * and the nested JsonLogEntry renders a timestamped message as a JSON object, optionally embedding
 * the message as parsed JSON. The two share no state; each object is filled in its constructor and
 * serialized on demand by format or toJson.
 */
package com.meituan.android.common.locate.log.model;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.DateUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;

import org.json.JSONObject;

public final class LogRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    //日志类型
    public String tag;
    //log 信息
    public String content;
    //log 详情
    public String detail;

    /**
     * 构造一条定位日志
     *
     * @param tag    日志类型
     * @param msg    日志正文
     * @param detail 未使用，详情始终为空
     */
    public LogRecord(String tag, String msg, String detail) {
        // The patch redirect receives null for detail, matching the body, which also drops that
        // argument.
        Object[] objArr = {tag, msg, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aecaf9cf89bd4a19735cdfa069539595", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aecaf9cf89bd4a19735cdfa069539595");
            return;
        }
        this.tag = tag;
        this.content = msg;
        this.detail = null;
    }

    public final String format() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4c319f69be86c52a9554b92f9976071", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4c319f69be86c52a9554b92f9976071");
        }
        // Builds #tag#content#tag#, then detail when it is non-empty, then a newline; for example,
        // tag GPS and content ok give #GPS#ok#GPS# followed by a newline. A null tag or content is
        // written as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("#" + this.tag + "#");
        sb.append(this.content);
        sb.append("#" + this.tag + "#");
        // detail is a public field, so it is printed only if it was set after construction.
        if (!TextUtils.isEmpty(this.detail)) {
            sb.append(this.detail);
        }
        sb.append('\n');
        return sb.toString();
    }

    public static final class JsonLogEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public boolean isJson;
        public String time;

        /**
         * 构造一条Json 格式的日志记录
         *
         * @param content 正文
         * @param isJson  是否是Json 格式
         */
        public JsonLogEntry(String content, boolean isJson) {
            // The boolean is passed to the patch dispatch as a byte, 1 for true and 0 for false.
            Object[] objArr = {content, isJson ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06ca8d87fd26cc79c1908e461b2e229c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06ca8d87fd26cc79c1908e461b2e229c");
                return;
            }
            // If formatting fails, time stays null and toJson then leaves out the Time key.
            try {
                this.time = DateUtils.dateTimeFormat.format(new Date());
            } catch (Throwable th) {
                this.time = null;
            }
            this.content = content;
            this.isJson = isJson;
        }

        public final String toJson() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1149744c8dc7394d48666f85511558c0", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1149744c8dc7394d48666f85511558c0");
            }
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.putOpt("Time", this.time);
                if (this.isJson) {
                    // Parses content so it nests as a JSON object rather than an escaped string;
                    // content that is not a JSON object throws here.
                    jSONObject.putOpt("Content", new JSONObject(this.content));
                } else {
                    jSONObject.putOpt("Content", this.content);
                }
            } catch (Throwable th) {
                LogUtils.log(th);
            }
            // Unlike LocateLogModel.toJson, this never returns null.
            return jSONObject.toString();
        }
    }
}
