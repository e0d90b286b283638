/*
 * Callback adapter for a message update: it receives the stored DBMessage result, lets
 * MessageCenter process the updated message, and forwards the outcome to an optional outer
 * callback. Failures are logged as warnings and passed through with the same code and text. On
 * success the outer callback gets the row converted to an IM message, or null when no row came
 * back; a null outer callback is tolerated on every path.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.utils.ImLogger;
import com.sankuai.xm.im.utils.MessageUtils;

public final class UpdateMessageCallback implements Callback<DBMessage> {
    public static ChangeQuickRedirect quickRedirect;

    public final MessageCenter messageCenter;

    public final Callback callback;

    public UpdateMessageCallback(MessageCenter messageCenter, Callback callback) {
        this.messageCenter = messageCenter;
        this.callback = callback;
    }

    @Override // com.sankuai.xm.base.callback.Callback
    public final void onFailure(int code, String message) {
        Object[] objArr = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e91e75297ee8022ea4de5b57291e8c5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e91e75297ee8022ea4de5b57291e8c5a");
            return;
        }
        // The warning is logged even when there is no outer callback to notify.
        ImLogger.warn("MessageProcessor::updateMessage, code = " + code + ",message = " + message);
        Callback callback = this.callback;
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    @Override // com.sankuai.xm.base.callback.Callback
    public final void onSuccess(DBMessage message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46e5ee1f5263fc1de9147004095b9f1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46e5ee1f5263fc1de9147004095b9f1f");
            return;
        }
        // MessageCenter handles the row first and only then is the caller told; with a null row
        // nothing is handled and the caller just receives null.
        if (message != null) {
            MessageCenter.handleUpdatedMessage(this.messageCenter, message);
            Callback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(MessageUtils.dbMessageToIMMessage(message));
                return;
            }
            return;
        }
        Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onSuccess(null);
        }
    }
}
