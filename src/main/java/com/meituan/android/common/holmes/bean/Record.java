/*
 * A plain data holder that carries a name, a list of reports, a payload of any type, a count, a
 * depth and a list of labels. Every field is public and also reachable through getters and setters
 * that do no checks. count and depth are boxed Integers, so null means the value was never set,
 * which is different from 0. ExtendedRecord reuses every field and adds a detail string and a
 * source string.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class Record {
    public String name;
    public List<ExtendedRecord> reports;
    public Object payload;
    public Integer count;
    public Integer depth;
    public List<String> labels;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final List<ExtendedRecord> getReports() {
        return reports;
    }

    public final void setReports(List<ExtendedRecord> reports) {
        this.reports = reports;
    }

    public final Object getPayload() {
        return payload;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    public final Integer getCount() {
        return count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final Integer getDepth() {
        return depth;
    }

    public final void setDepth(Integer depth) {
        this.depth = depth;
    }

    public final List<String> getLabels() {
        return labels;
    }

    public final void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Because it is a subclass, each ExtendedRecord in reports can hold its own reports list, so
     * records can nest to any depth.
     */
    public static final class ExtendedRecord extends Record {
        public String detail;
        public String source;

        public final String getDetail() {
            return detail;
        }

        public final void setDetail(String detail) {
            this.detail = detail;
        }

        public final String getSource() {
            return source;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        public static ChangeQuickRedirect quickRedirect3;
    }

    public static ChangeQuickRedirect quickRedirect;
}
