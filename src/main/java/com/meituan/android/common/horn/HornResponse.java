package com.meituan.android.common.horn;

/**
 * Bodies of the Horn server's answers.
 */
public final class HornResponse {

    private HornResponse() {
    }

    /** The answer to a log upload: {@code status} 200 when the server took it. */
    public static final class StatusBody {
        public int status;
    }
}
