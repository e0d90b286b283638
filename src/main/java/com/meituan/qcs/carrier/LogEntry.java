/*
 * Holds one log record as Carrier builds it and passes it on through its queues. The @Expose
 * fields are the ones Gson writes under the given names when unexposed fields are excluded.
 * realTime and immediate carry Carrier's flags and have no @Expose, and Gson skips the transient
 * fields by default. Ordering is by timestamp, while equality and hash code use only the random
 * tag Carrier assigns.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * log 基本类
 */

public final class LogEntry implements Comparable {
    /**
     * Checked by PatchProxy.isSupport in each method. When support is reported,
     * PatchProxy.accessDispatch handles the call and the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Expose
    @SerializedName("uid")
    public String uid;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("session")
    public String session;

    @Expose
    @SerializedName("tag")
    public String tag;

    @Expose
    @SerializedName("subType")
    public String subType;

    @Expose
    @SerializedName("info")
    public String info;

    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    @Expose
    @SerializedName("sequenceId")
    public long sequenceId;

    /**
     * Set from the realTime argument of Carrier.enqueue.
     */
    public boolean realTime;

    /**
     * Set from the highPriority argument of Carrier.enqueue; the constructor starts it at false.
     */
    public boolean immediate;
    /** Row id in the event cache; not sent. */
    public transient long id;
    /** Whether the cached info is stored encrypted; not sent. */
    public transient boolean encrypt;

    /**
     * Every other field keeps its default, null strings and zero numbers, until Carrier fills it.
     */
    public LogEntry() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "005d72fc09e92bd768b823fe2b4fa062", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "005d72fc09e92bd768b823fe2b4fa062");
        } else {
            immediate = false;
        }
    }

    /**
     * Casts its argument to LogEntry, so comparing against any other type throws
     * ClassCastException.
     */
    @Override
    public final int compareTo(@NonNull Object entry) {
        if (PatchProxy.isSupport(new Object[]{entry}, this, quickRedirect, false, "10aaff552229d6cf6f07c897bfd5e8c9", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{entry}, this, quickRedirect, false, "10aaff552229d6cf6f07c897bfd5e8c9");
        } else {
            return compareTimestamp((LogEntry) entry);
        }
    }

    /**
     * Compares the two long timestamps directly, returning -1, 0 or 1.
     */
    public final int compareTimestamp(@NonNull LogEntry entry) {
        if (PatchProxy.isSupport(new Object[]{entry}, this, quickRedirect, false, "10aaff552229d6cf6f07c897bfd5e8c9", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{entry}, this, quickRedirect, false, "10aaff552229d6cf6f07c897bfd5e8c9");
        } else {
            // Comparisons are used instead of subtraction, because the difference of two long
            // values cast to int could wrap and give the wrong sign.
            return this.timestamp < entry.timestamp ? -1 : (this.timestamp == entry.timestamp ? 0 : 1);
        }
    }

    /**
     * Two entries are equal when their tags match or both are null, whatever their other fields.
     * Because ordering uses timestamps, entries with equal timestamps compare as 0 yet can be
     * unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "d9f2702c783c5fdffbcac4f9f72b2e3f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "d9f2702c783c5fdffbcac4f9f72b2e3f");
        } else {
            if (this == o) {
                return true;
            } else if (o == null || this.getClass() != o.getClass()) {
                return false;
            } else {
                LogEntry entry = (LogEntry) o;

                return tag != null ? tag.equals(entry.tag) : entry.tag == null;
            }
        }
    }

    @Override
    public final int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fe36ed23773c4962c861ca0e02d14ed1", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fe36ed23773c4962c861ca0e02d14ed1");
        } else {
            // Matches equals: the tag's hash, or 0 when tag is null.
            return tag != null ? tag.hashCode() : 0;
        }
    }
}
