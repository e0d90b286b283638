/*
 * Bundles one capture of trace data: a set of tags, a list of Event2 events, a list of MethodTrace
 * traces and one Tally. The constructor only sets version to 1, and every other field stays null
 * until its setter runs, so readers must handle null lists and a null tally.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Set;

public final class Snapshot {

    private Set<String> tags;
    /**
     * The list uses the raw Event2 type, so the payload type of each event is not tracked here.
     */
    private List<Event2> events;
    private List<MethodTrace> traces;
    private Tally tally;

    public int version;

    public Snapshot() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3d55c41720bf61e79c60912d490b0af4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3d55c41720bf61e79c60912d490b0af4");
            return;
        }
        version = 1;
    }

    public final List<Event2> getEvents() {
        return events;
    }

    public final void setEvents(List<Event2> events) {
        this.events = events;
    }

    public final List<MethodTrace> getTraces() {
        return traces;
    }

    public final void setTraces(List<MethodTrace> traces) {
        this.traces = traces;
    }

    public final void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public final Set<String> getTags() {
        return tags;
    }

    public final Tally getTally() {
        return tally;
    }

    public final void setTally(Tally tally) {
        this.tally = tally;
    }

    public static ChangeQuickRedirect quickRedirect;
}
