package com.sankuai.xm.im.message;

import com.sankuai.xm.monitor.MonitorManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports gaps and repeats in the sequence ids of a session's messages (events "seqid_lost",
 * "seqid_online_lost", "seqid_repeat").
 */
public final class SeqIdReporter {
    private SeqIdReporter() {
    }

    /** Messages before msgId are missing: count of them, with their sequence ids. */
    public static void reportLost(String key, long msgId, int count, Long[] seqIds) {
        Map<String, Object> data = new HashMap<>();
        data.put("key", key);
        data.put("mid", msgId);
        data.put("count", count);
        data.put("seqids", Arrays.toString(seqIds));
        MonitorManager.getInstance().trackEvent("seqid_lost", data);
    }

    /** Online messages with these sequence ids never came. */
    public static void reportOnlineLost(String key, Long[] seqIds) {
        Map<String, Object> data = new HashMap<>();
        data.put("key", key);
        data.put("seqids", Arrays.toString(seqIds));
        MonitorManager.getInstance().trackEvent("seqid_online_lost", data);
    }

    /** A message with this sequence id came twice. */
    public static void reportRepeat(String key, long seqId) {
        Map<String, Object> data = new HashMap<>();
        data.put("key", key);
        data.put("seqid", seqId);
        MonitorManager.getInstance().trackEvent("seqid_repeat", data);
    }
}
