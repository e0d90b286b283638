// Stands in for the IM SDK network layer's record analyser (com.sankuai.xm.network.analyse.NetAnalyser): hands a
// transfer's network record to the diagnosis collector.
package com.sankuai.xm.network.analyse;

public class NetAnalyser {
    public static final class SingletonHolder {
        public static final NetAnalyser INSTANCE = new NetAnalyser();
    }

    /** What is known about one transfer's request: the failure (if any), the address and network, when it ended. */
    public static class NetRecord {
        public String exceptionName;
        public String exceptionMessage;
        public String ip;
        public int networkType;
        public long endTime;

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    public void analyse(NetRecord record) {
        RequestAnalyzer analyzer = new RequestAnalyzer();
        analyzer.exceptionClass = record.exceptionName;
        analyzer.exceptionMessage = record.exceptionMessage;
        analyzer.networkType = String.valueOf(record.networkType);
        AnalyseHub.Holder.reporter.report(analyzer);
    }
}
