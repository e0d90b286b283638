package com.sankuai.meituan.android.knb.multiprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsHandlerFactory;

import org.json.JSONObject;

/**
 * Hands an event published in another process (the "data" extra of a "knb.multiprocess"
 * broadcast, a JSON object) to the pages of this one.
 */
public final class PublishReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent == null ? null : intent.getStringExtra("data");
        if (data == null) {
            return;
        }
        try {
            JsHandlerFactory.publish(new JSONObject(data));
        } catch (Exception ignored) {
            // not a JSON object: nothing to publish
        }
    }
}
