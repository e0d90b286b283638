/*
 * Times the span between markStart and reportVoice and logs it as one analytics event through
 * Carrier, on a channel and event name fixed in the constructor. markStart stores a TimeUtils
 * timestamp. reportVoice subtracts it, writes the voice id and whole seconds into a parameter map,
 * turns the map into JSON with Gson and passes it to Carrier.logEvent. The map and the Gson
 * instance are created once per reporter and reused for every report.
 */
package com.meituan.qcs.r.module.xvoice;

import com.google.gson.Gson;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ImPageReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ImPageReporter";
    String channel;
    String eventName;
    /**
     * Shared across reports; each call overwrites the same two keys, so a report carries only the
     * latest values.
     */
    Map<String, String> params;
    /**
     * Milliseconds from TimeUtils; it stays 0 until markStart runs.
     */
    long startTime;

    Gson gson;

    public ImPageReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b792e7d7da4c5f7dc5f91a638389bb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b792e7d7da4c5f7dc5f91a638389bb7");
            return;
        }
        this.channel = "xvoice_app";
        this.eventName = "enter_im_duration";
        this.params = new HashMap<>();
        this.gson = new Gson();
    }

    public final void markStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aba1fd8641e521fe2087d5d72e74ce31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aba1fd8641e521fe2087d5d72e74ce31");
        } else {
            this.startTime = TimeUtils.currentTimeMillis();
        }
    }

    public final void reportVoice(String voiceId) {
        if (PatchProxy.isSupport(new Object[]{voiceId}, this, changeQuickRedirect, false, "85e93ce51cfadb11a47755a1a91eeda5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{voiceId}, this, changeQuickRedirect, false, "85e93ce51cfadb11a47755a1a91eeda5");
            return;
        }
        // If markStart was never called, startTime is still 0 and elapsed is the whole clock
        // reading rather than a span.
        long elapsed = TimeUtils.currentTimeMillis() - this.startTime;
        try {
            if (PatchProxy.isSupport(new Object[]{new Long(elapsed), voiceId}, this, changeQuickRedirect, false, "010da6a1cb92ef1986a5ba7c98c2ac3f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(elapsed), voiceId}, this, changeQuickRedirect, false, "010da6a1cb92ef1986a5ba7c98c2ac3f");
            } else if (this.params != null) {
                this.params.put("voiceId", voiceId);
                // Integer division truncates to whole seconds, and the result is sent as a string:
                // 2999 ms gives "2" and 999 ms gives "0".
                this.params.put("duration", "" + (elapsed / 1000));
                // With both keys set, the payload looks like {"voiceId":"abc","duration":"2"}; key
                // order follows HashMap iteration and is not fixed.
                String json = this.gson.toJson(this.params);
                Carrier.logEvent(this.channel, this.eventName, json);
            }
        } catch (Exception e) {
            // Any Exception from serialising or logging is caught here and only its message is
            // logged, so reportVoice does not pass it on to the caller.
            Logger.error(TAG, "report error:" + e.getMessage());
        }
    }

    /**
     * Does the same steps that reportVoice does inline, starting from an elapsed time already
     * computed in milliseconds.
     */
    private void sendReport(long elapsed, String voiceId) {
        if (PatchProxy.isSupport(new Object[]{new Long(elapsed), voiceId}, this, changeQuickRedirect, false, "010da6a1cb92ef1986a5ba7c98c2ac3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(elapsed), voiceId}, this, changeQuickRedirect, false, "010da6a1cb92ef1986a5ba7c98c2ac3f");
        } else if (this.params != null) {
            this.params.put("voiceId", voiceId);
            this.params.put("duration", "" + (elapsed / 1000));
            String json = this.gson.toJson(this.params);
            Carrier.logEvent(this.channel, this.eventName, json);
        }
    }
}
