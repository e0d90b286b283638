/*
 * Connects the app to SharkPush as one PushClient. The constructor stores a user id and topic
 * list. Then init starts SharkPush, sets the user, reports the user id to CommonPushManager2 as
 * the token and subscribes this object to every topic. Incoming payloads arrive in onMessage,
 * which turns the bytes into a string and forwards it to the same manager. setEnabled switches
 * SharkPush on or off together with the push server address held by NVGlobal. The constructor,
 * init, setEnabled and onMessage first offer their call to PatchProxy and run their own code only
 * when it is not taken.
 */
package com.meituan.qcs.sharkpush;

import com.meituan.qcs.toolkit.net.FixedHosts;
import android.content.Context;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.sharkpush.SharkPush;
import com.dianping.sharkpush.SharkPushTopics;
import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.commonpush.interfaces.PushClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 基于 sharkpush 的推送客户端，订阅各个 topic 并把收到的消息转交给推送管理器
 */
public final class SharkPushClient implements SharkPushTopics.TopicListener, PushClient {
    /**
     * Shared by all instances and passed to each PatchProxy.isSupport check below; when that check
     * is true, accessDispatch handles the call instead.
     */
    public static ChangeQuickRedirect redirectTarget;
    public static final String serverHost = "10.72.197.200";
    public static final int serverPort = 8000;
    /**
     * Doubles as the push token: init dispatches it and getToken returns it.
     */
    private String userId;
    private List<String> topics;

    public SharkPushClient(String userId, List<String> topics) {
        Object[] objArr = {userId, topics};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8123542a297b643ae85370956f44fd13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8123542a297b643ae85370956f44fd13");
            return;
        }
        this.userId = userId;
        this.topics = topics;
    }

    @Override
    public void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51fc11a844bcbc060270e7d3b41299d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51fc11a844bcbc060270e7d3b41299d3");
            return;
        }
        // SharkPush is started before the user is set and topics are subscribed. An empty topic
        // list subscribes nothing but still dispatches the token.
        SharkPush.init();
        SharkPush.setUser(this.userId);
        CommonPushManager2.getInstance().dispatchToken(this, this.userId);
        for (String topic : this.topics) {
            SharkPush.subscribe(topic, this);
        }
    }

    @Override
    public void register(Context context, String token) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The boolean is boxed as a byte, 1 or 0, to fit the argument array. If the call is
        // dispatched, neither branch below runs.
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd70f8433a7ebab4a195d6bafc337abc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd70f8433a7ebab4a195d6bafc337abc");
        } else if (enabled) {
            SharkPush.setEnabled(true);
            // Enabling points the network layer at the host the FixedHosts setting gives for the
            // server constant above, port 8000;
            // disabling resets them to null and 0.
            NVGlobal.setPushServer(FixedHosts.resolve(serverHost), 8000);
        } else {
            SharkPush.setEnabled(false);
            NVGlobal.setPushServer(null, 0);
        }
    }

    @Override
    public String getToken() {
        return this.userId;
    }

    @Override
    public void onError(String topic, int code, String message) {
    }

    @Override
    public void onMessage(String topic, byte[] data) {
        Object[] objArr = {topic, data};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9281daf3f381d56082c45d2b225318f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9281daf3f381d56082c45d2b225318f");
            return;
        }
        // Bytes are decoded with the platform default charset. The topic is not passed on, so the
        // manager sees only the text.
        String message = new String(data);
        CommonPushManager2.getInstance().dispatchMessage(this, message);
    }
}
