/*
 * Implements IMService by forwarding each call unchanged to the IMServiceProxy singleton and
 * returning its result. The class holds no fields, so every instance reads and changes the same
 * proxy state, and any call order the proxy needs applies here as well.
 */
package com.meituan.qcs.r.module.im.imservicepl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.im.api.ChatEntry;
import com.meituan.qcs.r.module.im.api.ChatSessionPanel;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.im.imservicepl.proxy.IMServiceProxy;

import rx.Observable;

/**
 * The IMService the service registry hands out: every call goes to the shared IMServiceProxy.
 */
public final class ImServiceImpl implements IMService {

    @Override
    public void init(Context context, ImConnectionParams imConnectionParams) {
        // Connection settings go to the shared proxy, so later getters on any ImServiceImpl
        // instance see the effect of this call.
        IMServiceProxy.getInstance().init(context, imConnectionParams);
    }

    @Override
    public ChatEntry getChatEntry() {
        return IMServiceProxy.getInstance().getChatEntry();
    }

    @Override
    public ChatSessionPanel getChatSessionPanel() {
        return IMServiceProxy.getInstance().getChatSessionPanel();
    }

    @Override
    public long getCurrentImId() {
        return IMServiceProxy.getInstance().getCurrentImId();
    }

    @Override
    public void setLogEnabled(boolean enable) {
        IMServiceProxy.getInstance().setLogEnabled(enable);
    }

    @Override
    public void setEnvironment(@NonNull Environment environment) {
        IMServiceProxy.getInstance().setEnvironment(environment);
    }

    @Override
    public Observable<Boolean> getConnectionState() {
        // The proxy's observable is returned as is, not wrapped, so subscribers get exactly what
        // the proxy emits.
        return IMServiceProxy.getInstance().getConnectionState();
    }
}
