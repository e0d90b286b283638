/*
 * Extracts the "code" string from a JSON reply and hands it to the owner's callback;
 * HornCodeCallback posts this task to the main thread.
 */
package com.meituan.qcs.ultrasonic.receiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 解析服务端校验码返回
 */
 final class CodeParseTask implements Runnable {
    final String result;
    final HornCodeCallback owner;

    CodeParseTask(HornCodeCallback owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // Stays empty when the JSON is malformed, and optString also yields "" for a missing key,
        // so the callback still fires with "".
        String code = "";
        try {
            JSONObject data = new JSONObject(result);
            code = data.optString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (owner.callback != null ) {
            owner.callback.onCode(code);
        }
    }

 }
