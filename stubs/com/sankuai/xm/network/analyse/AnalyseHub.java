// Stands in for the IM SDK network layer's diagnosis collector (com.sankuai.xm.network.analyse.AnalyseHub): the
// analysis backend cannot be had, so failed requests are counted per exception class and written to the network log.
package com.sankuai.xm.network.analyse;

import com.sankuai.xm.network.NetLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AnalyseHub {
    public static final class Holder {
        public static final AnalyseHub reporter = new AnalyseHub();
    }

    private final Map<String, AtomicInteger> failures = new ConcurrentHashMap<>();

    public void report(RequestAnalyzer analyzer) {
        if (analyzer == null || analyzer.exceptionClass == null) {
            return;
        }
        AtomicInteger count = failures.get(analyzer.exceptionClass);
        if (count == null) {
            failures.put(analyzer.exceptionClass, count = new AtomicInteger());
        }
        NetLog.info("AnalyseHub::report %s (%d) %s on %s/%s", analyzer.exceptionClass, count.incrementAndGet(),
                analyzer.exceptionMessage, analyzer.networkType, analyzer.operator);
    }
}
