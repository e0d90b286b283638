/*
 * Builds one click event: createEvent takes the bid and custom params, setCid optionally chains a
 * page id, and report() wraps the params under "custom" and writes the click.
 */
package com.sankuai.android.share.util;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one click event of the share module and writes it to the statistics channel.
 */
public final class StatisticsReporter {

    private final String bid;
    private final Map<String, Object> params;
    private String cid = "";

    private StatisticsReporter(String bid, Map<String, Object> params) {
        this.bid = bid;
        // A null map becomes an empty one, so "custom" always holds a map.
        this.params = params == null ? new HashMap<String, Object>() : params;
    }

    public static StatisticsReporter createEvent(String bid, Map<String, Object> params) {
        return new StatisticsReporter(bid, params);
    }

    public StatisticsReporter setCid(String cid) {
        // null becomes "", the same default as an unset cid.
        this.cid = cid == null ? "" : cid;
        return this;
    }

    public void report() {
        Map<String, Object> lab = new HashMap<>();
        lab.put("custom", params);
        Statistics.getChannel().writeModelClick("", bid, lab, cid);
    }
}
