package com.sankuai.xm.im.session;

/**
 * Which old sessions a clean-up removes: per condition, the sessions of a category, peer app and
 * channel beyond the newest keepCount.
 */
public final class SessionCleanConfig {

    private SessionCleanConfig() {
    }

    public static final class Condition {
        public int category;
        public short peerAppId;
        public short channel;
        /** Sessions kept; a negative count turns the condition off. */
        public int keepCount;
    }
}
