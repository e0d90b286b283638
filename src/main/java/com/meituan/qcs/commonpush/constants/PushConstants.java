/*
 * Groups the push module's shared literal values into nested holder classes: integer push types,
 * short channel identifier strings, key strings for stored tokens, a package name string and
 * integer codes. None of these classes holds logic, so callers compare against these values
 * directly. Changing a string or number here changes what every such comparison matches, and each
 * value must stay distinct from the others in its group to keep those comparisons apart.
 */
package com.meituan.qcs.commonpush.constants;

import com.meituan.robust.ChangeQuickRedirect;

public final class PushConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int PUSH_TYPE_ONE = 1;
    public static final int PUSH_TYPE_TWO = 2;
    public static final int PUSH_TYPE_FIVE = 5;

    /**
     * Channel identifiers are compared as exact strings, so case and spelling must match what
     * callers receive.
     */
    public static final class PushChannel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String SHARK = "shark";
        public static final String WS = "ws";
        public static final String DIAN_PING = "dp";
        public static final String UNION = "union";
    }

    public static final class PushTokenKey {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String TOKEN_SHARK = "push_token_shark";
        public static final String TOKEN_DIAN_PING = "push_token_dian_ping";
    }

    public static final class PushPackage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String PACKAGE_NAME = "com.meituan.qcs.commonpush.push";
    }

    public static final class PushCode {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int CODE_ONE = 1;
        public static final int CODE_TWO = 2;
        public static final int CODE_THREE = 3;
        public static final int CODE_NINETY_NINE = 99;
    }

    public PushConstants() {
    }
}
