package com.sankuai.xm.imui.session.listener;

/**
 * Hears what becomes of the messages sent in a session.
 */
public interface IChatListener {
    /** code 0: sent; otherwise the failure code. */
    void onMessageResult(int code, String msgUuid);
}
