/*
 * Carries two groups of traffic data: five counts, one per state from UNKNOWN through BLOCKED, and
 * the fields of a single route segment (status, length, start and end index, link type). Only the
 * five counts travel through Parcelable. writeToParcel writes them in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order, so the segment
 * fields come out of a parcel as 0. Those two methods and createFromParcel first offer the call to
 * PatchProxy with the static changeQuickRedirect.
 */
package com.meituan.qcs.android.navi.base.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrafficStatus implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int unknownCount;
    public int smoothCount;
    public int slowCount;
    public int congestedCount;
    public int blockedCount;

    /**
     * One segment of a route: its state code, length in metres, point index range and link type.
     */
    public int status;
    public int length;
    public int startIndex;
    public int endIndex;
    public int linkType;

    /**
     * The state constants run from 0 to 4 in the same order as the count fields and the parcel
     * layout, so position i in the parcel holds the count for state i.
     */
    public static final int UNKNOWN = 0;
    public static final int SMOOTH = 1;
    public static final int SLOW = 2;
    public static final int CONGESTED = 3;
    public static final int BLOCKED = 4;

    /**
     * Source retention only, so it leaves nothing in compiled classes or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrafficStatusValue {
    }

    /**
     * Leaves every field at 0, so status reads as UNKNOWN until it is assigned.
     */
    public TrafficStatus() {

    }

    public TrafficStatus(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77498ed734a6a49346e1d2b6890619eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77498ed734a6a49346e1d2b6890619eb");
            return;
        }
        // The reads must match the write order in writeToParcel exactly; reordering either side
        // would shift each count into its neighbour's field.
        this.unknownCount = parcel.readInt();
        this.smoothCount = parcel.readInt();
        this.slowCount = parcel.readInt();
        this.congestedCount = parcel.readInt();
        this.blockedCount = parcel.readInt();
    }

    /**
     * getLevel returns the segment status and getDistance returns its length. linkType has no
     * getter and can only be reached through the public field.
     */
    public final int getLevel() {
        return status;
    }

    public final int getDistance() {
        return length;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final int getEndIndex() {
        return endIndex;
    }

    public final int getUnknownCount() {
        return this.unknownCount;
    }

    public final void setUnknownCount(int unknownCount) {
        this.unknownCount = unknownCount;
    }

    public final int getSmoothCount() {
        return this.smoothCount;
    }

    public final void setSmoothCount(int smoothCount) {
        this.smoothCount = smoothCount;
    }

    public final int getSlowCount() {
        return this.slowCount;
    }

    public final void setSlowCount(int slowCount) {
        this.slowCount = slowCount;
    }

    public final int getCongestedCount() {
        return this.congestedCount;
    }

    public final void setCongestedCount(int congestedCount) {
        this.congestedCount = congestedCount;
    }

    public final int getBlockedCount() {
        return this.blockedCount;
    }

    public final void setBlockedCount(int blockedCount) {
        this.blockedCount = blockedCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20556e0e7becba33a363a6fe63ad0179", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20556e0e7becba33a363a6fe63ad0179");
            return;
        }
        parcel.writeInt(this.unknownCount);
        parcel.writeInt(this.smoothCount);
        parcel.writeInt(this.slowCount);
        parcel.writeInt(this.congestedCount);
        parcel.writeInt(this.blockedCount);
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<TrafficStatus> CREATOR = new Parcelable.Creator<TrafficStatus>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TrafficStatus createFromParcel(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f55fed8585335a4118c1b27a3c1e1683", 4611686018427387904L)) {
                return (TrafficStatus) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f55fed8585335a4118c1b27a3c1e1683");
            }
            return new TrafficStatus(parcel);
        }

        @Override
        public TrafficStatus[] newArray(int i) {
            // Returns an array of i null entries for the platform to fill, as Parcelable.Creator
            // expects.
            return new TrafficStatus[i];
        }
    };
}
