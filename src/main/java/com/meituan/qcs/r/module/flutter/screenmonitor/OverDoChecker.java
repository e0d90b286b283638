/*
 * Counts per key how many times an event has been allowed, and refuses it once the count reaches
 * maxCount from the global config. The counters live in the map of the shared singleton until
 * clearEvent removes a key.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.ScreenMonitorHornConfigFetcher;

import java.util.HashMap;
import java.util.Map;

/**
 * 过度执行检查器，按key统计执行次数，超过配置的最大次数后不再继续执行
 */
public class OverDoChecker {
    private static final String TAG = "Monitor-OverDoChecker";
    private static OverDoChecker sINSTANCE = new OverDoChecker();
    private Map<String, Integer> overDoCheckers;

    public OverDoChecker() {
        overDoCheckers = new HashMap<>();
    }

    public static OverDoChecker getInstance() {
        return sINSTANCE;
    }

    /**
     * 判定key是否已经过度执行
     *
     * @param key 相同的key为相同物理事件
     * @return true-已经过度执行，不再继续执行
     */
    public boolean isOverDo(String key) {
        // The max is read again on every call, so a config change applies to the next check.
        int max = ScreenMonitorHornConfigFetcher.getInstance().getScreenMonitorConfig().maxCount;
        Integer count = overDoCheckers.get(key);
        count = count == null ? 0 : count;
        // With max 3, calls one to three store 1, 2 and 3 and return false. The fourth call finds
        // 3, which is not below 3, so it reports and returns true. With max 0, every call is
        // refused.
        if (count < max) {
            overDoCheckers.put(key, ++count);
            return false;
        }
        // Each refused call reports and logs again, and the stored count stays at max.
        GlobalSniffer.getInstance().reportWarning("screen_monitor", "overdo", "overdo", "key:" + key + ",count:" + count + ",max:" + max);
        Logger.error(TAG, "overDo,key:" + key + ",count:" + count + ",max:" + max);
        return true;
    }

    /**
     * 清除key对应的事件计数器
     *
     * @param key key
     */
    public void clearEvent(String key) {
        // Removing the key resets its count to zero, which allows max more runs.
        overDoCheckers.remove(key);
    }

}
