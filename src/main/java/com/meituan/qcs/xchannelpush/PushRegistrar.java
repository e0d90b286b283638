/*
 * Constructing an instance is what hooks it up: the constructor registers a listener with
 * PushManager, and each delivered message goes to the CommonPushManager2 singleton as a UTF-8
 * string with this instance as sender. The PushClient lifecycle calls keep no state, so their call
 * order does not matter.
 */
package com.meituan.qcs.xchannelpush;

import android.content.Context;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.commonpush.interfaces.PushClient;
import com.meituan.qcs.xchannel.push.PushManager;
import com.meituan.qcs.xchannel.push.PushListener;
import com.meituan.qcs.xchannel.push.model.PushMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Bridges "rpush" messages from the XChannel push dispatcher into the common push hub; the PushClient setup
 * methods do nothing here, and getToken always returns null.
 */
public final class PushRegistrar implements PushClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushRegistrar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1373df3118946ecceaeaf9b99258168", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1373df3118946ecceaeaf9b99258168");
        } else {
            // The anonymous listener holds this registrar, so messages are attributed to the
            // instance that registered it; each new instance registers another listener under the
            // same key.
            PushManager.register("rpush", new PushListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onMessage(PushMessage.Message message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "cf73fc5f87d38f7d3c51a3e0e6472f01", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "cf73fc5f87d38f7d3c51a3e0e6472f01");
                    } else {
                        // The body bytes are decoded as UTF-8 here, so the hub receives text
                        // rather than raw bytes.
                        CommonPushManager2.getInstance().dispatchMessage(PushRegistrar.this, message.getBody().toStringUtf8());
                    }
                }
            });
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void init(Context context) {
    }

    @Override
    public final String getToken() {
        // This client keeps no token, and register ignores the one it is given.
        return null;
    }

    @Override
    public final void register(Context context, String pushToken) {
    }
}
