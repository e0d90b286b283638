package com.sankuai.xm.im.session.entry;

/**
 * How far a session's messages reach on this device: the id of its newest message.
 */
public final class SessionStamp {
    private final String key;
    private final long maxMsgId;

    public SessionStamp(String key, long maxMsgId) {
        this.key = key;
        this.maxMsgId = maxMsgId;
    }

    public String getKey() {
        return key;
    }

    public long getMaxMsgId() {
        return maxMsgId;
    }
}
