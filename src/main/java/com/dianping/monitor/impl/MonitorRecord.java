/*
 * Holds the fields of one monitoring record and turns it into a single tab-separated log line.
 * isValid depends only on the attached session token. toLogLine always writes a fixed set of core
 * columns, then adds more according to version: page name and referrer from 4, schema and channel
 * from 6, state from 7, and five extra-info columns from 8. Anything that reads these lines back
 * must split them by the same version rules.
 */
package com.dianping.monitor.impl;

import com.dianping.monitor.info.ExtraInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;

public final class MonitorRecord {
    public static ChangeQuickRedirect quickRedirect;
    public MonitorConfig2 config;
    public int count;
    public int duration;
    public long endTime;
    public ExtraInfo extraInfo;
    public int retries;
    public SessionToken session;
    public boolean sampled;
    public long startTime;
    public String url;
    public String tags;
    public int type;
    public int network;
    public int status;
    public boolean reported;
    public int code;
    public String refer;
    public String pageName;
    public int level;
    public int version;
    public int schema;
    public long timestamp;
    public String channel;
    public int state;

    public final boolean isValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb801b46e1cdf5b5780d80290c567745", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb801b46e1cdf5b5780d80290c567745")).booleanValue();
        }
        SessionToken sessionToken = this.session;
        // A record with no session is never valid.
        return sessionToken != null && sessionToken.isValid();
    }

    /**
     * Builds a tab-separated line; columns present depend on the record's format version.
     */
    public static String toLogLine(MonitorRecord monitorRecord) {
        Object[] objArr = {monitorRecord};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fd867be41e54fce622baff5de329f8bc", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fd867be41e54fce622baff5de329f8bc");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(monitorRecord.timestamp);
        sb.append('\t');
        sb.append(monitorRecord.type);
        sb.append('\t');
        sb.append(monitorRecord.network);
        sb.append('\t');
        sb.append(monitorRecord.status);
        sb.append('\t');
        // Percent-encoding keeps tabs or newlines inside the URL from breaking the column layout.
        // If encoding throws, for example on a null url, the raw value is appended instead, which
        // for null is the text null.
        try {
            sb.append(URLEncoder.encode(monitorRecord.url, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            sb.append(monitorRecord.url);
        }
        sb.append('\t');
        sb.append(monitorRecord.code);
        // Schema sits between code and the constant column, so from version 6 every later column
        // shifts right by one.
        if (monitorRecord.version >= 6) {
            sb.append('\t');
            sb.append(monitorRecord.schema);
        }
        sb.append('\t');
        // Literal column written for every version.
        sb.append("1");
        sb.append('\t');
        sb.append(monitorRecord.duration);
        sb.append('\t');
        sb.append(monitorRecord.count);
        sb.append('\t');
        sb.append(monitorRecord.retries);
        sb.append('\t');
        String tags = monitorRecord.tags;
        // Null strings become empty columns, so the column count depends only on version.
        if (tags == null) {
            tags = "";
        }
        sb.append(tags);
        // Column counts by version: below 4 gives 11; version 4 gives 13, adding page name and
        // referrer; version 6 gives 15; version 7 gives 16; version 8 gives 21.
        if (monitorRecord.version >= 4) {
            sb.append('\t');
            String pageName = monitorRecord.pageName;
            if (pageName == null) {
                pageName = "";
            }
            sb.append(pageName);
        }
        if (monitorRecord.version >= 4) {
            sb.append('\t');
            String refer = monitorRecord.refer;
            if (refer == null) {
                refer = "";
            }
            sb.append(refer);
        }
        if (monitorRecord.version >= 6) {
            sb.append('\t');
            String channel = monitorRecord.channel;
            if (channel == null) {
                channel = "";
            }
            sb.append(channel);
        }
        if (monitorRecord.version >= 7) {
            sb.append('\t');
            sb.append(monitorRecord.state);
        }
        if (monitorRecord.version >= 8) {
            ExtraInfo extraInfo = monitorRecord.extraInfo;
            // Both branches append five tabs, so the column count is the same with or without
            // extra info.
            if (extraInfo != null) {
                sb.append('\t');
                sb.append(extraInfo.firstColumn);
                sb.append('\t');
                sb.append(extraInfo.secondColumn);
                sb.append('\t');
                sb.append(extraInfo.thirdColumn);
                sb.append('\t');
                // Two tabs in a row leave the fourth extra column empty.
                sb.append('\t');
                sb.append(extraInfo.fifthColumn);
            } else {
                sb.append("\t\t\t\t\t");
            }
        }
        return sb.toString();
    }
}
