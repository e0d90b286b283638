/*
 * Declares the operations the IM module performs on its chat connection, grouped as setup,
 * connection state, session handling and quick-reply sending. Setup covers initialize,
 * setEnvironment, setAccount and setConfig, with initialize also taking a SessionEntityProvider.
 * Connection state is read through isConnected and observeConnected and ended by disconnect.
 * Sessions are opened with startSession and queried with getSessionId.
 */
package com.meituan.qcs.r.module.im.inner.core;

import android.app.Activity;
import android.content.Context;

import com.meituan.qcs.r.module.im.inner.model.ImNoticeCard;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyMessageReceiver;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.network.setting.EnvType;

import java.util.List;

public interface IMController {

    /**
     * Callback registered through setIdListener; it receives a long id.
     */
    interface OnIdChangedListener {
        void onIdChanged(long id);
    }

    ImSessionInfo getConfig();

    boolean isConnected();

    void setAccount(String account);

    rx.Observable<Integer> observeCount(long id, short channel);

    QuickReplyMessageReceiver getQuickReplyController();

    /** Sends the quick reply text in the session with the latest message. */
    void sendQuickReply(String text);

    boolean startSession(Activity activity, SessionParams sessionParams);

    void initialize(Context context, SessionEntityProvider sessionEntityProvider);

    void setEnvironment(EnvType envType);

    void setSessionItems(List<ImNoticeCard> list);

    void setDisplayName(String displayName);

    void setSessionDraft(long sessionId, String draft);

    void setEnabled(boolean enabled);

    void setConfig(ImSessionInfo imSessionInfo);

    void setIdListener(OnIdChangedListener listener);

    long getSessionId();

    void disconnect();

    rx.Observable<Boolean> observeConnected();
}
