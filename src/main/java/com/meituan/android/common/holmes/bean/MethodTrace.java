/*
 * Holds the result of tracing one method: nested segment lists of TraceRecord, a set of tags, a
 * duration, attribute and meta maps, and a list of extra maps. The constructor passes the single
 * label to TraceBase as its only label and the key as its name, then stores meta. Every other
 * field stays null or zero until its setter runs, and the getters return the stored collections
 * themselves, not copies.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MethodTrace extends TraceBase {

    /**
     * Each inner list is one segment of TraceRecord entries, and the outer list keeps the segments
     * in the order the caller supplied them.
     */
    private List<List<TraceRecord>> segments;
    private Set<String> tags;
    private long duration;
    private Map<String, String> attributes;
    private Map<String, String> meta;
    private List<Map<String, String>> extraMaps;

    public MethodTrace(String label, String key, Map<String, String> meta) {
        super(Collections.singleton(label), key);
        if (PatchProxy.isSupport(new Object[]{label, key, meta}, this, quickRedirect4, false, "47f2b14e1f26599135ba87773be3d8dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{label, key, meta}, this, quickRedirect4, false, "47f2b14e1f26599135ba87773be3d8dc");
            return;
        }
        // meta is the only field set at construction. The caller's map reference is kept, so later
        // changes to that map show through getMeta.
        this.meta = meta;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, quickRedirect4, false, "0d2a56af229e75ef25a1dabc25f46130", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, quickRedirect4, false, "0d2a56af229e75ef25a1dabc25f46130");
            return;
        }
        this.duration = duration;
    }

    public final List<List<TraceRecord>> getSegments() {
        return segments;
    }

    public final void setSegments(List<List<TraceRecord>> segments) {
        this.segments = segments;
    }

    public final Set<String> getTags() {
        return tags;
    }

    public final void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public final void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public final Map<String, String> getAttributes() {
        return attributes;
    }

    public final Map<String, String> getMeta() {
        return meta;
    }

    public final void setExtraMaps(List<Map<String, String>> extraMaps) {
        this.extraMaps = extraMaps;
    }

    public final List<Map<String, String>> getExtraMaps() {
        return extraMaps;
    }

    public static ChangeQuickRedirect quickRedirect4;
}
