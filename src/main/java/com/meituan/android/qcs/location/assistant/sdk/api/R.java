package com.meituan.android.qcs.location.assistant.sdk.api;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131689526;

        private string() {
        }
    }
}
