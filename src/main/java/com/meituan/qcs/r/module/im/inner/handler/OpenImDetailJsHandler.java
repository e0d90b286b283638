/*
 * Handles a bridge call from a web page that asks to open an IM chat detail screen. It reads the
 * chat id, peer uid, category, peer app id and channel from the call's JSON arguments and copies
 * them into a map under the same key names. It hands that map to the DriverSessionListProxy
 * singleton through reportSession, then answers the page through jsCallback.
 */
package com.meituan.qcs.r.module.im.inner.handler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.qcs.r.module.im.imservicepl.proxy.DriverSessionListProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 打开im详情页  h5--》native 的jsapi
 */
public class OpenImDetailJsHandler extends BaseJsHandler {
    /**
     * These five keys serve two purposes: they are the argument names read from the page's JSON,
     * and they are the keys of the map handed on, so the receiver sees the names the page sent.
     */
    private static final String PARAM_CHAT_ID = "chatId";
    private static final String PARAM_PEER_UID = "peerUid";
    private static final String PARAM_CATEGORY = "category";
    private static final String PARAM_PEER_APPID = "peerAppId";
    private static final String PARAM_CHANNEL = "channel";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this method, the call goes to
        // PatchProxy.accessDispatch and none of the body below runs, so neither the session report
        // nor the callback happens here.
        if (PatchProxy.isSupport(args, this, redirect, false, "84df5fbecd43dd448c01700d1df2377a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "84df5fbecd43dd448c01700d1df2377a");
            return;
        }
        Map<String, Object> sessionInfo = new HashMap<>();
        String chatId = jsBean().argsJson.optString(PARAM_CHAT_ID);
        String peerUid = jsBean().argsJson.optString(PARAM_PEER_UID);
        // Category is the only value read with optInt, so in the map it is an Integer while the
        // other four values are Strings.
        int category = jsBean().argsJson.optInt(PARAM_CATEGORY);
        String peerAppId = jsBean().argsJson.optString(PARAM_PEER_APPID);
        String channel = jsBean().argsJson.optString(PARAM_CHANNEL);
        sessionInfo.put(PARAM_CHAT_ID, chatId);
        sessionInfo.put(PARAM_PEER_UID, peerUid);
        sessionInfo.put(PARAM_CATEGORY, category);
        sessionInfo.put(PARAM_PEER_APPID,peerAppId);
        sessionInfo.put(PARAM_CHANNEL,channel);

        // h5打开详情页，将会话信息交给会话列表代理
        DriverSessionListProxy sessionListProxy = DriverSessionListProxy.getInstance();
        sessionListProxy.reportSession(sessionInfo);

        // jsCallback runs only after reportSession has returned, so the page hears back once the
        // session info has been handed on.
        jsCallback();
    }

    @Override
    public String getSignature() {
        // Returns a fixed string constant that does not depend on the call's arguments.
        return "OS8fuNuUeCGjOPw5xEXOZvWdJsvHZVjoJQI4rzpkAFlfHTm3oF47c3rFp51F/JQpYGmYl0l8vMBKPGFvL6q24g==";
    }
}
