/*
 * Stores a name, a set of labels, and lists of error texts and notes; Event2, MethodTrace and
 * Tally extend it. The constructor builds the three containers before it calls addLabels, and that
 * order is required because addLabels adds into the labels set. The getters return the live
 * containers, so callers can change them directly.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.android.common.holmes.util.StackTraces;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TraceBase {

    private String name;
    private Set<String> labels;
    private List<String> errors;
    private List<String> notes;

    public TraceBase(Collection<? extends String> labels, String name) {
        if (PatchProxy.isSupport(new Object[]{labels, name}, this, quickRedirect, false, "bd6840e2f9f20ba5072b2411b9277212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labels, name}, this, quickRedirect, false, "bd6840e2f9f20ba5072b2411b9277212");
            return;
        }
        // HashSet drops duplicate labels and keeps no order, so the labels ["a","b","a"] end up as
        // two entries in no fixed order.
        this.labels = new HashSet<String>();
        this.errors = new ArrayList<String>();
        this.notes = new ArrayList<String>();

        this.name = name;
        addLabels(labels);
    }

    public final String getName() {
        return name;
    }

    public final void addLabels(Collection<? extends String> labels) {
        if (PatchProxy.isSupport(new Object[]{labels}, this, quickRedirect, false, "3786c72e0460d60e668d436c7b713d7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labels}, this, quickRedirect, false, "3786c72e0460d60e668d436c7b713d7b");
            return;
        }
        // The caller's labels are copied into this object's own set, and the collection itself is
        // not kept. A null collection makes addAll throw NullPointerException.
        this.labels.addAll(labels);
    }

    public final Set<String> getLabels() {
        return labels;
    }

    public final List<String> getErrors() {
        return errors;
    }

    public final void addError(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, quickRedirect, false, "2651dc749c971ca8d520ac415c1b89b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, quickRedirect, false, "2651dc749c971ca8d520ac415c1b89b2");
            return;
        }
        // Each throwable is stored as one string of stack trace text, in the order the errors were
        // added.
        this.errors.add(StackTraces.getStackTraceString(t));
    }

    public final List<String> getNotes() {
        return notes;
    }

    public final void addNote(String note) {
        if (PatchProxy.isSupport(new Object[]{note}, this, quickRedirect, false, "74e8e9f2f7ce5b1beec6bb55252d2bdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{note}, this, quickRedirect, false, "74e8e9f2f7ce5b1beec6bb55252d2bdb");
            return;
        }
        // As in Data.addNote, null and empty notes are ignored and duplicates are kept.
        if ((null != note) && (note.length() > 0)) {
            this.notes.add(note);
        }
    }

    public static ChangeQuickRedirect quickRedirect;
}
