/*
 * Exposes the home-page message API by forwarding each call to the singleton
 * WorkBenchMsgAgency.Holder.INSTANCE, so all instances share one message store, and the class
 * holds no state besides its static patch hook. handleMessageData saves a message map,
 * addMessageListener queries stored messages for a listener, and getMessages and setMessages read
 * and write the list of message types. Each method first lets PatchProxy run a patched body.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import com.meituan.qcs.r.module.homepage.agency.WorkBenchMsgAgency;
import com.meituan.qcs.r.module.homepage.api.IHomePageMessage;
import com.meituan.qcs.r.module.homepage.api.listener.ListListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class WorkBenchMsgImpl implements IHomePageMessage {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public final void handleMessageData(Map map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d38a2b4a8e67c0005ea2e9e45c1f8bd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d38a2b4a8e67c0005ea2e9e45c1f8bd8");
        } else {
            // The map is passed as received; the agency decides how it is stored.
            WorkBenchMsgAgency.Holder.INSTANCE.saveMessage(map);
        }
    }

    @Override
    public final void addMessageListener(ListListener listListener) {
        Object[] objArr = {listListener};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5dbbc9808517c8f5610c9fab81cf5f3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5dbbc9808517c8f5610c9fab81cf5f3f");
        } else {
            // The listener is handed straight to queryMessages, and this class keeps no reference
            // to it.
            WorkBenchMsgAgency.Holder.INSTANCE.queryMessages(listListener);
        }
    }

    @Override
    public final List<String> getMessages() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Returns the agency's message types, not message contents, as returned by
        // getMessageTypes.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81a071a282f3a2ad1e2bd7b9e1cc311e", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81a071a282f3a2ad1e2bd7b9e1cc311e") : WorkBenchMsgAgency.Holder.INSTANCE.getMessageTypes();
    }

    @Override
    public final void setMessages(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7655dc44450d41ed86b57363dc8a558", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7655dc44450d41ed86b57363dc8a558");
        } else {
            // Counterpart of getMessages: the list of types is stored in the shared agency, so
            // every instance sees the change.
            WorkBenchMsgAgency.Holder.INSTANCE.saveMessageTypes(list);
        }
    }
}
