// Stands in for the navigation module's tip message model (text shown in a popup next to the navigation start button).
package com.meituan.qcs.r.navigation.provider.tipmsg;

public class TipMessage {
    /** How long a tip stays on screen when no duration is set. */
    public static final long DEFAULT_DISPLAY_DURATION_MS = 5000L;

    private String text;
    private long displayDurationMs = DEFAULT_DISPLAY_DURATION_MS;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getDisplayDurationMs() {
        return displayDurationMs;
    }

    public void setDisplayDurationMs(long displayDurationMs) {
        this.displayDurationMs = displayDurationMs;
    }

    @Override
    public String toString() {
        return "TipMessage{text=" + text + ", displayDurationMs=" + displayDurationMs + "}";
    }
}
