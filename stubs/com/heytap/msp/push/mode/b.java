// Stand-in for the Heytap (OPPO) push SDK class com.heytap.msp.push.mode.b (obfuscated data message; not served by any registry).
package com.heytap.msp.push.mode;

/**
 * A data (pass-through) message delivered by the push service.
 */
public final class b {

    private final String messageId;
    private final String content;

    public b(String messageId, String content) {
        this.messageId = messageId;
        this.content = content;
    }

    /** Id the push service gave the message. */
    public String a() {
        return messageId;
    }

    /** The message's content as sent by the app's server. */
    public String e() {
        return content;
    }
}
