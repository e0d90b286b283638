/*
 * Holds the settings of one mock run as a Parcelable so it can travel between Android components.
 * The no-argument constructor sets the defaults, and writeToParcel and the Parcel constructor
 * share one fixed field order. CREATOR rebuilds instances by delegating to the Parcel constructor.
 * Every method first offers its call to PatchProxy; when isSupport reports a redirect, the
 * dispatched result replaces the method body.
 */
package com.meituan.android.qcs.location.assistant.mock;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MockOption implements Parcelable {
    public static final int MODE_A = 0;
    public static final int MODE_B = 1;
    public static final int MODE_C = 2;
    public static final int MODE_D = 3;
    /**
     * Required by Parcelable. newArray only allocates the array, so every slot starts out null.
     */
    public static final Creator<MockOption> CREATOR = new Creator<MockOption>() {
        public static ChangeQuickRedirect redirect;

        @Override
        public MockOption createFromParcel(Parcel in) {
            Object[] args = new Object[]{in};
            if (PatchProxy.isSupport(args, this, redirect, false, "f1f036264e5028287eb7d8efbe715d0a", 4611686018427387904L)) {
                return (MockOption) PatchProxy.accessDispatch(args, this, redirect, false, "f1f036264e5028287eb7d8efbe715d0a");
            }
            return new MockOption(in);
        }

        @Override
        public MockOption[] newArray(int size) {
            return new MockOption[size];
        }
    };
    public int priority;
    public BaseDataProvider dataProvider;
    public String locationProvider;
    public boolean enabled;
    public int level;
    public int interval;
    public float scale;
    public static ChangeQuickRedirect redirect;

    public MockOption() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "9f18488e8cb497370b616ebb9cf3e8da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9f18488e8cb497370b616ebb9cf3e8da");
            return;
        }
        this.priority = 1;
        this.dataProvider = null;
        this.locationProvider = "gps";
        this.enabled = true;
        this.level = 1;
        this.interval = 120;
        this.scale = 1.0F;
    }

    /**
     * Applies the same defaults, then overwrites every field from the Parcel. Parcel stores no
     * field names, so the reads must match the order and types writeToParcel uses; adding a field
     * means changing both methods in step. If the redirect branch returns early, the fields keep
     * Java's zero, null and false values instead of these defaults.
     */
    public MockOption(Parcel in) {
        Object[] args = new Object[]{in};
        if (PatchProxy.isSupport(args, this, redirect, false, "9ca9c80294d3d23491c3bc8db6e66455", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9ca9c80294d3d23491c3bc8db6e66455");
            return;
        }
        this.priority = 1;
        this.dataProvider = null;
        this.locationProvider = "gps";
        this.enabled = true;
        this.level = 1;
        this.interval = 120;
        this.scale = 1.0F;
        this.priority = in.readInt();
        // The data provider is read with BaseDataProvider's class loader so its concrete
        // Parcelable class can be resolved. A null provider written by writeToParcel comes back as
        // null.
        this.dataProvider = (BaseDataProvider) in.readParcelable(BaseDataProvider.class.getClassLoader());
        this.locationProvider = in.readString();
        // enabled travels as one byte, written as 1 or 0; any non-zero byte reads back as true.
        this.enabled = in.readByte() != 0;
        this.level = in.readInt();
        this.interval = in.readInt();
        this.scale = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = new Object[]{dest, flags};
        if (PatchProxy.isSupport(args, this, redirect, false, "a4e3733eff7afb83cd68bcaaf5ba7c91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a4e3733eff7afb83cd68bcaaf5ba7c91");
            return;
        }
        // The write sequence is priority, dataProvider, locationProvider, enabled, level,
        // interval, scale, which is exactly the sequence the Parcel constructor reads back.
        dest.writeInt(this.priority);
        dest.writeParcelable(this.dataProvider, flags);
        dest.writeString(this.locationProvider);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.level);
        dest.writeInt(this.interval);
        dest.writeFloat(this.scale);
    }
}
