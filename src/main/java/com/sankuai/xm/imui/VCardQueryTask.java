/*
 * Looks up the vCard for the sender of one message on whatever thread runs this task, under the
 * trace span captured at construction. If the message's channel is not -1, the channel's
 * registered VCardProvider is tried first. Only when no provider exists or the provider declines
 * is a VCardQuery built from the message and sent through queryVCard. The query path reports to a
 * VCardResultCallback bound to this task, while the provider receives that callback wrapped in a
 * MessageVCardCallback.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.vcard.VCardManager;
import com.sankuai.xm.im.vcard.MessageVCardCallback;
import com.sankuai.xm.im.vcard.VCardProvider;
import com.sankuai.xm.im.vcard.VCardQuery;

public final class VCardQueryTask
implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IMUIManager manager;
    public final BaseMessage message;
    public final Callback callback;
    private TraceSpan trace;
    public VCardQueryTask(IMUIManager manager, BaseMessage baseMessage, Callback callback) {
        this.manager = manager;
        this.message = baseMessage;
        this.callback = callback;
        this.trace = Tracing.capture();
    }

    @Override
    public final void run() {
        // Set to true only when a channel provider accepts the request; it decides whether the
        // plain query below still runs.
        boolean handled = false;
        Object[] arrobject = new Object[]{};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "da0717763873d650a408004d50185662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "da0717763873d650a408004d50185662");
            return;
        }
        Tracing.attach(this.trace);
        VCardManager vCardManager = VCardManager.getInstance();
        BaseMessage baseMessage = this.message;
        VCardResultCallback vCardCallback = new VCardResultCallback(this);
        Object[] queryArgs = new Object[]{baseMessage, vCardCallback};
        // This redirect check belongs to VCardManager, not to this class; when it reports a
        // redirect, accessDispatch replaces the whole lookup below.
        if (PatchProxy.isSupport(queryArgs, vCardManager, VCardManager.changeQuickRedirect, false, "fad00ca4d046a90bdaf81abd8c5fc4af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(queryArgs, vCardManager, VCardManager.changeQuickRedirect, false, "fad00ca4d046a90bdaf81abd8c5fc4af");
        } else {
            // Ask the channel's own provider first; fall back to a plain vCard query.
            if (baseMessage.getChannel() != -1) {
                Object[] providerArgs = new Object[]{baseMessage, vCardCallback};
                if (PatchProxy.isSupport(providerArgs, vCardManager, VCardManager.changeQuickRedirect, false, "f85ecdd89f03b34e2284a544f33e245d", 4611686018427387904L)) {
                    handled = (Boolean) PatchProxy.accessDispatch(providerArgs, vCardManager, VCardManager.changeQuickRedirect, false, "f85ecdd89f03b34e2284a544f33e245d");
                } else {
                    VCardProvider provider = vCardManager.getProvider(baseMessage.getChannel());
                    if (provider != null) {
                        // fetchVCardForMessage returns whether the provider took the request; a
                        // false return, like a missing provider, falls through to the query.
                        handled = provider.fetchVCardForMessage(baseMessage, new MessageVCardCallback(vCardManager, vCardCallback, baseMessage));
                    }
                }
                // Returning here stops the query from also running; the trace is detached first
                // because this early return skips the final detach.
                if (handled) {
                    Tracing.detach(this.trace);
                    return;
                }
            }
            int vCardType = VCardManager.getVCardType(baseMessage);
            VCardQuery query = VCardQuery.create(baseMessage.getFromUid(), vCardType, baseMessage.getChannel(),
                    baseMessage.getMsgUuid(), baseMessage.getCategory());
            // The sid is not among VCardQuery.create's arguments, so it is set on the query
            // afterwards.
            query.sid = baseMessage.getSID();
            vCardManager.queryVCard(query, vCardCallback);
        }
        Tracing.detach(this.trace);
    }

}
