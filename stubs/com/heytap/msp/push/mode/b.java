// Stand-in for the Heytap (OPPO) push SDK class com.heytap.msp.push.mode.b (obfuscated data message; not served by any registry).
package com.heytap.msp.push.mode;

/**
 * A data (pass-through) message delivered by the push service.
 */
public final class b {

    private final String content;

    public b(String content) {
        this.content = content;
    }

    /** The message's content as sent by the app's server. */
    public String e() {
        return content;
    }
}
