/*
 * Subscribes through Horn to the config entry for an environment and stores each enabled,
 * non-empty config it delivers through ConfigManager. The key is the environment appended to a
 * fixed prefix, so env "test" gives "qcs_xvoice_test", and the device id is sent as the userId
 * parameter.
 */
package com.meituan.crtmp;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.rtmp.base.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

public final class HornConfigRegistrar {

    public static void registerHornListener(final Context context, final String env, final String deviceId) {
        Horn.init(context);
        String hornKey = "qcs_xvoice_" + env;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", deviceId);
        Horn.register(hornKey, new HornCallback() {
            @Override
            public void onChanged(boolean enable, String configString) {
                XVoiceLogger.logInfo("horn get : " + configString + "; enable : " + enable);
                // Disabled or empty updates are logged but leave the stored config unchanged.
                if (enable && !TextUtils.isEmpty(configString)) {
                    ConfigManager.getInstance().saveConfig(configString, context);
                }
            }
        }, params);
    }

}
