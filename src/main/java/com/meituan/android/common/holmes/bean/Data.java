/*
 * Holds one collected diagnostic record: a category and subtype, free-text logs and notes, named
 * durations, trace segments, attachments, stack information, and optional permission or SQL
 * details. The constructor creates the logs, notes, durations and attachments containers at once.
 * getStackInfos and addExtraInfo create stackInfos and extraInfos on first use, and every other
 * collection stays null until a setter supplies it. Getters return the live collections, so a
 * caller that changes a returned list or map changes this record. Most methods first ask
 * PatchProxy.isSupport whether to redirect; if it answers yes, PatchProxy.accessDispatch runs and
 * the body below is skipped.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.android.common.holmes.util.StackTraces;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Data {

    /**
     * These are known type names for a record, but no method in this class compares category or
     * subtype against them.
     */
    public static final String objectType = "object";
    public static final String spType = "sp";
    public static final String dbType = "db";
    public static final String permissionType = "permission";
    public static final String traceType = "trace";
    public static final String networkType = "network";
    public static final String textType = "text";
    public static final String linkType = "link";
    public static final String logcatType = "logcat";
    public static final String defaultType = "default";

    /**
     * TYPE has source retention, so the compiler discards it and it has no effect at run time; it
     * declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {}

    public String category;
    public String subtype;
    private Integer status;
    private String traceName;

    /**
     * logs holds plain messages from addLog and stack trace text from addThrowable, mixed in the
     * order they were added.
     */
    public List<String> logs;
    public String message;

    //trace相关数据
    public List<List<TraceRecord>> segments;

    public List<String> notes;
    /**
     * Because TreeMap uses natural ordering, durations iterate sorted by key rather than by
     * insertion, and a null key makes put throw NullPointerException.
     */
    public Map<String, Long> durations;
    private Set<String> tags;
    private Map<String, String> extras;
    private List<Map<String, String>> extraMaps;
    /**
     * Being transient, attachments are left out of Java serialization and out of any serializer
     * that skips transient fields; LinkedHashMap keeps them in insertion order.
     */
    public transient Map<String, Object> attachments;
    private Map<String, Record> stackInfos;
    public List<StackTraceElement> stackTrace;
    public int level;
    //权限名称
    private String permissionName;
    private List<String> extraInfos;


    public Data(String category, String subtype) {
        // If the call is redirected, none of the defaults below are applied: level stays 0 and
        // logs, notes, durations and attachments stay null.
        if (PatchProxy.isSupport(new Object[]{category, subtype}, this, quickRedirect, false, "9e910332e3fb647a3e5ae7e512da8c21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{category, subtype}, this, quickRedirect, false, "9e910332e3fb647a3e5ae7e512da8c21");
            return;
        }
        // The default level is 2 unless a caller later assigns the public field.
        level = 2;
        logs = new ArrayList<>();
        notes = new ArrayList<>();
        durations = new TreeMap<>();
        attachments = new LinkedHashMap<>();

        this.category = category;
        this.subtype = subtype;
    }

    public final List<String> getLogs() {
        return logs;
    }

    public final void addThrowable(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, quickRedirect, false, "6efa7196bccb5aca4837deb8be1f2bc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, quickRedirect, false, "6efa7196bccb5aca4837deb8be1f2bc8");
            return;
        }
        // StackTraces turns the throwable into text, so it ends up in the same logs list as plain
        // messages.
        logs.add(StackTraces.getStackTraceString(t));
    }

    public final void addLog(String log) {
        if (PatchProxy.isSupport(new Object[]{log}, this, quickRedirect, false, "264c85935ae847f11ba3d7a3a7c1b561", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{log}, this, quickRedirect, false, "264c85935ae847f11ba3d7a3a7c1b561");
            return;
        }
        logs.add(log);
    }

    public final List<String> getNotes() {
        return notes;
    }

    public final void addNote(String note) {
        if (PatchProxy.isSupport(new Object[]{note}, this, quickRedirect, false, "d91cd2816660d94770bcda4408b672dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{note}, this, quickRedirect, false, "d91cd2816660d94770bcda4408b672dd");
            return;
        }
        // Null and empty notes are dropped, but duplicate notes are kept.
        if ((null != note) && (note.length() > 0)) {
            notes.add(note);
        }
    }

    /**
     * 添加duration信息
     *
     * @param key   键
     * @param value 值
     */
    public final void putDuration(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, quickRedirect, false, "ee8ca60913529355fc1afa29b8d94b86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, quickRedirect, false, "ee8ca60913529355fc1afa29b8d94b86");
            return;
        }
        // The value is boxed to Long, and a repeated key replaces the earlier value: putting
        // "load"=120 and then "load"=80 leaves 80.
        durations.put(key, value);
    }

    public final Map<String, Long> getDurations() {
        return durations;
    }

    public final void setSegments(List<List<TraceRecord>> segments) {
        this.segments = segments;
    }

    public final void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public final void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public final void setExtraMaps(List<Map<String, String>> extraMaps) {
        this.extraMaps = extraMaps;
    }

    public final void putAttachment(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, quickRedirect, false, "475cee3e6f35d618d62dae6686172ef5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, quickRedirect, false, "475cee3e6f35d618d62dae6686172ef5");
            return;
        }
        // A repeated key replaces the value but keeps the key's original place in the insertion
        // order.
        attachments.put(key, value);
    }

    public final Map<String, Object> getAttachments() {
        return attachments;
    }

    public final Map<String, Record> getStackInfos() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2150a3ed6ce1386dcc2e9ef2666a064f", 4611686018427387904L)) {
            return (Map<String, Record>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2150a3ed6ce1386dcc2e9ef2666a064f");
        }
        // The map is created on first read, so even after setStackInfos(null) this getter returns
        // a new empty map rather than null.
        if (stackInfos == null) {
            stackInfos = new LinkedHashMap<>();
        }
        return stackInfos;
    }

    public final void setStackInfos(Map<String, Record> stackInfos) {
        this.stackInfos = stackInfos;
    }

    public final void setStackTrace(List<StackTraceElement> stackTrace) {
        this.stackTrace = stackTrace;
    }

    /**
     * @param permissionName 权限名称
     */
    public final void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public final String getCategory() {
        return category;
    }

    public final void setStatus(int statusCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode)}, this, quickRedirect, false, "bea6a63363f75fc773085e1d28aa308a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode)}, this, quickRedirect, false, "bea6a63363f75fc773085e1d28aa308a");
            return;
        }
        // The int is boxed into the Integer field, so getStatus returns null until this method has
        // run once.
        status = statusCode;
    }

    public final void setTraceName(String TraceName) {
        traceName = TraceName;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getSubtype() {
        return subtype;
    }

    public final Integer getStatus() {
        return status;
    }

    public final String getTraceName() {
        return traceName;
    }

    public final List<List<TraceRecord>> getSegments() {
        return segments;
    }

    public final Set<String> getTags() {
        return tags;
    }

    public final Map<String, String> getExtras() {
        return extras;
    }

    public final List<Map<String, String>> getExtraMaps() {
        return extraMaps;
    }

    public final List<StackTraceElement> getStackTrace() {
        return stackTrace;
    }

    public final String getMessage() {
        return message;
    }

    public final String getPermissionName() {
        return permissionName;
    }

    /**
     * Any string is appended, including null. The list is created on the first call, so
     * getExtraInfos returns null until then.
     */
    public final void addExtraInfo(String querySql) {
        if (PatchProxy.isSupport(new Object[]{querySql}, this, quickRedirect, false, "c9918ecc17a7d1f32c2f755b15f23fb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{querySql}, this, quickRedirect, false, "c9918ecc17a7d1f32c2f755b15f23fb6");
            return;
        }
        if (extraInfos == null) {
            extraInfos = new ArrayList<>();
        }
        extraInfos.add(querySql);
    }

    public final List<String> getExtraInfos() {
        return extraInfos;
    }

    /**
     * This static hook is passed to every PatchProxy check in this class. It has no initializer,
     * so it is null until something assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;
}
