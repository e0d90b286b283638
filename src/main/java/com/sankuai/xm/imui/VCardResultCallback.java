/*
 * Passes the outcome of a vCard lookup started by VCardQueryTask to the callback that task was
 * given, and tolerates a null callback. On success the entity is forwarded, or its name is logged
 * as an error when there is no callback. IMUIManager.onVCardLoaded is told of the entity in both
 * cases. On failure the code and message are forwarded when a callback exists, and they are
 * logged.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.imui.common.util.ImuiLogger;

public final class VCardResultCallback
implements Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VCardQueryTask owner;
    public VCardResultCallback(VCardQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        // The entity may be null; the log line below then substitutes an empty name, and
        // onVCardLoaded still receives the null.
        VCardEntity vCardEntity = (VCardEntity)result;
        Object[] arrobject = new Object[]{vCardEntity};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "08631086abb6450aa0c72af95ac2043e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "08631086abb6450aa0c72af95ac2043e");
            return;
        }
        if (owner.callback != null) {
            owner.callback.onSuccess(vCardEntity);
        } else {
            ImuiLogger.error(new StringBuilder("IMUIManager=>getVCardByMessage.onSuccess=>callback = null, uiinfo:").append(vCardEntity == null ? "" : vCardEntity.name).toString());
        }
        // Runs after the caller's callback, so the manager is updated whether or not a callback
        // was supplied.
        IMUIManager.onVCardLoaded(owner.manager, vCardEntity);
    }

    /**
     * Typed copy of onSuccess with the same redirect key.
     */
    public final void dispatchVCard(VCardEntity vCardEntity) {
        Object[] arrobject = new Object[]{vCardEntity};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "08631086abb6450aa0c72af95ac2043e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "08631086abb6450aa0c72af95ac2043e");
            return;
        }
        if (owner.callback != null) {
            owner.callback.onSuccess(vCardEntity);
        } else {
            ImuiLogger.error(new StringBuilder("IMUIManager=>getVCardByMessage.onSuccess=>callback = null, uiinfo:").append(vCardEntity == null ? "" : vCardEntity.name).toString());
        }
        IMUIManager.onVCardLoaded(owner.manager, vCardEntity);
    }

    @Override
    public final void onFailure(int code, String message) {
        Object[] arrobject = new Object[]{code, message};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "9f852d78f8fd254d542e3385ed486755", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "9f852d78f8fd254d542e3385ed486755");
            return;
        }
        if (owner.callback != null) {
            owner.callback.onFailure(code, message);
        }
        // Logged even when a callback exists, unlike success, which logs only when the callback is
        // missing; for example, code 5 with message "timeout" logs as "code:5, message:timeout".
        ImuiLogger.error("MessageTransferManger=>getVCardByMessage=>queryUIInfoByMessage=>code:" + code + ", message:" + message);
    }

}
