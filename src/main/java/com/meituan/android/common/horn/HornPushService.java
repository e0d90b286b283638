package com.meituan.android.common.horn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Takes the config pushes that {@link HornPushReceiver} receives: the intent names the config type
 * ({@link #EXTRA_TYPE}) and carries the new config ({@link #EXTRA_CONFIG}); without a config the
 * kept one of the type is dropped.
 */
public final class HornPushService {

    static final String EXTRA_TYPE = "type";
    static final String EXTRA_CONFIG = "config";

    private HornPushService() {
    }

    public static void handlePushIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Horn.init(context);
        Horn.onConfig(type, intent.getStringExtra(EXTRA_CONFIG));
    }
}
