/*
 * Holds mutable share input: a JSON payload, its nested extra object, a result listener and a
 * string handler. Chained setters fill these fields, and each setter returns this. setData also
 * derives extra from the payload's "extra" key.
 */
package com.sankuai.titans.widget.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 分享参数
 */
public final class ShareParams {

    public static ChangeQuickRedirect changeQuickRedirect;

    public JSONObject data;
    /**
     * Only setData writes this field; it is null when the payload has no JSON object under
     * "extra".
     */
    public JSONObject extra;
    public ShareListener listener;

    public StringHandler handler;

    public interface StringHandler {

        String handle(String content);
    }

    public interface ShareListener {

        /**
         * ShareLauncher calls this with Status.FAIL, ERROR_CODE_FAIL and "no support".
         */
        void onResult(ShareWidget.Status status, int errCode, String err);
    }

    /**
     * 设置参数
     *
     * @param data 参数
     * @return 当前操作 参数实例
     */
    public final ShareParams setData(JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "ef2365c447b73e6ee217438204abafd2", 4611686018427387904L)) {
            return (ShareParams) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "ef2365c447b73e6ee217438204abafd2");
        }
        this.data = data;
        // When data is null, extra keeps whatever value it held before this call.
        if (data != null) {
            this.extra = data.optJSONObject("extra");
        }
        return this;
    }

    /**
     * 设置参数
     *
     * @param listener 参数
     * @return 当前操作 参数实例
     */
    public final ShareParams setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置handler
     *
     * @param handler 参数
     * @return 当前操作 参数实例
     */
    public final ShareParams setHandler(StringHandler handler) {
        this.handler = handler;
        return this;
    }

}
