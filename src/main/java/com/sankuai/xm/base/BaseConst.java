package com.sankuai.xm.base;

/**
 * Constants the IM SDK's modules share.
 */
public final class BaseConst {
    private BaseConst() {
    }

    /**
     * The server's chat types (the names push payloads carry); the index is the session category
     * each stands for (kf chats cover categories 4 and 5, pub chats also 10 and 11).
     */
    public enum ChatType {
        chat(1), groupchat(2), pubchat(3), kfchat(4);

        private final int index;

        ChatType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
