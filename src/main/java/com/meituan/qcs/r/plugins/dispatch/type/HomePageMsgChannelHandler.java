/*
 * Answers two named calls with a list-of-strings result, both backed by an IHomePageMessage
 * service that is looked up once when the handler is built. The dispatch method a(String, Map, e)
 * picks a private method by name, and each private method delivers its answer through
 * resultCallback.a. loadCacheInsertMsgTypes replies at once with getMessages(), while
 * queryWorkBenchMsgs adds a listener and replies only when that listener fires. When the lookup
 * found no service, both reply with an empty list. register() adds a new instance through
 * ServiceBridge.getInstance().
 */
package com.meituan.qcs.r.plugins.dispatch.type;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IHomePageMessage;
import com.meituan.qcs.r.module.homepage.api.listener.ListListener;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class HomePageMsgChannelHandler implements c_2<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String channelName = "Flutter-QcsrPageChannelService_List_String";
    /**
     * Null when the constructor's lookup found nothing; both private methods check it before use.
     */
    public IHomePageMessage homePageMessage;

    /**
     * Lists the same two method names the dispatch method below recognises, in a new list on each
     * call.
     */
    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4bc8d7629631d2057110b637a5ce2793", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4bc8d7629631d2057110b637a5ce2793");
        }
        List<String> arrayList = new ArrayList<>();
        arrayList.add("loadCacheInsertMsgTypes");
        arrayList.add("workBenchMsgQuery");
        return arrayList;
    }

    @Override // xservicekit.handler.c_2
    public String c() {
        return "QcsrService";
    }

    @Override // xservicekit.handler.c_2
    public Object a() {
        return null;
    }

    @Override // xservicekit.handler.c_2
    public void a(Object obj) {
    }

    /**
     * The lookup runs only here, so this instance keeps whatever result it got at construction.
     */
    public HomePageMsgChannelHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0832f1e75d362a6b9bb9e6709f0ee6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0832f1e75d362a6b9bb9e6709f0ee6e");
        } else {
            this.homePageMessage = ServiceLocator.getDefaultService(IHomePageMessage.class);
        }
    }

    /**
     * str must be non-null because hashCode is called on it directly; map is forwarded, but
     * neither private method reads it.
     */
    @Override // xservicekit.handler.c_2
    public boolean a(String str, Map map, e<List<String>> resultCallback) {
        Object[] objArr = {str, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f99731ff26d5111bccd4151da8793136", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f99731ff26d5111bccd4151da8793136")).booleanValue();
        }
        // 65535 is the unsigned char value used as a no-match marker; the hash narrows the
        // candidates and equals confirms the match, so a colliding string still falls through. For
        // example, "workBenchMsgQuery" sets c to 0 and runs queryWorkBenchMsgs.
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -1534395258) {
            if (hashCode == 1065612461 && str.equals("loadCacheInsertMsgTypes")) {
                c = 1;
            }
        } else if (str.equals("workBenchMsgQuery")) {
            c = 0;
        }
        if (c == 0) {
            queryWorkBenchMsgs(map, resultCallback);
        } else if (c == 1) {
            loadCacheInsertMsgTypes(map, resultCallback);
        }
        // Returns true even when the name matched neither case, and in that case resultCallback is
        // never called.
        return true;
    }

    private void loadCacheInsertMsgTypes(Map map, e<List<String>> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d67fb61daf0184d4b0833fa521157c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d67fb61daf0184d4b0833fa521157c6");
            return;
        }
        IHomePageMessage iHomePageMessage = this.homePageMessage;
        if (iHomePageMessage == null) {
            // With no service, the reply is a new empty list rather than null.
            resultCallback.a(new ArrayList());
        } else {
            resultCallback.a(iHomePageMessage.getMessages());
        }
    }

    private void queryWorkBenchMsgs(Map map, e<List<String>> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25dcdb2016f097c3c7f684a3473b802f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25dcdb2016f097c3c7f684a3473b802f");
            return;
        }
        IHomePageMessage iHomePageMessage = this.homePageMessage;
        if (iHomePageMessage == null) {
            resultCallback.a(new ArrayList());
        } else {
            // Replies only when the listener's onResult runs, so the timing and number of replies
            // depend on IHomePageMessage; the anonymous listener captures resultCallback, and each
            // call adds another listener.
            iHomePageMessage.addMessageListener(new ListListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.qcs.r.module.homepage.api.listener.ListListener
                public final void onResult(List<String> list) {
                    Object[] objArr = {list};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89b5bf56b644d3273f47d0a171536f8f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89b5bf56b644d3273f47d0a171536f8f");
                        return;
                    }
                    resultCallback.a(list);
                }
            });
        }
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "729c2c093ebafe602d84915c39177f9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "729c2c093ebafe602d84915c39177f9b");
        } else {
            ServiceBridge.getInstance().addHandler(new HomePageMsgChannelHandler());
        }
    }
}
