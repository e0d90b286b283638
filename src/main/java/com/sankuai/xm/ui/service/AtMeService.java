package com.sankuai.xm.ui.service;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;

/**
 * Finds the messages that @-mention the signed-in user (service of the IM kit).
 */
public interface AtMeService {
    /** Answers the @-me entries (AtMeInfo) of the session, or of every session when it is null. */
    void queryAtMeInfo(SessionId sessionId, IMClient.ResultCallback callback);
}
