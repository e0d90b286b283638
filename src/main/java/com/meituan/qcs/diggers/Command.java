/*
 * Models a tracking-update command whose fields carry Gson names and which can also be passed
 * through a Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. getKey identifies a command by hashing its start and end
 * strings. The active flag has no JSON annotations and travels only through parcels.
 */
package com.meituan.qcs.diggers;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.common.MD5;

/**
 * 用于埋点更新的指令
 */
public final class Command implements Parcelable {
    /**
     * 是否可用
     */
    @Expose
    @SerializedName("enable")
    boolean enabled;

    /**
     * 命令生效开始时间
     */
    @Expose
    @SerializedName("start")
    String start;

    /**
     * 命令生效结束时间
     */
    @Expose
    @SerializedName("end")
    String end;

    /**
     * 仅在Wi-Fi环境下更新
     */
    @Expose
    @SerializedName("wifiOnly")
    boolean wifiOnly;

    /**
     * 性能优化开关
     */
    @Expose
    @SerializedName("profileEnabled")
    boolean profileEnabled;

    /**
     * 性能优化的抽样间隔
     */
    @Expose
    @SerializedName("profileInterval")
    long profileInterval;

    /**
     * 连接池最大空闲数
     */
    @Expose
    @SerializedName("poolMaxIdle")
    Integer poolMaxIdle;

    /**
     * 命令是否已被激活并更新
     */
    boolean active;

    protected Command(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.start = in.readString();
        this.end = in.readString();
        this.wifiOnly = in.readByte() != 0;
        this.profileEnabled = in.readByte() != 0;
        this.profileInterval = in.readLong();
        // readValue and writeValue carry a type tag, so a null poolMaxIdle survives the round
        // trip, which a plain int could not.
        this.poolMaxIdle = (Integer) in.readValue(Integer.class.getClassLoader());
        this.active = in.readByte() != 0;
    }

    public Command() {
    }

    @Nullable
    final String getKey() {
        // Returns the MD5 hash string of the text start + "-" + end; for example, start "a" and
        // end "b" hash the text "a-b". It returns null when either bound is null, so a command
        // without both bounds has no key.
        if (start != null && end != null) {
            return MD5.getHashString(start + "-" + end);
        }
        return null;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // Each boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeByte(this.wifiOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.profileEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.profileInterval);
        dest.writeValue(this.poolMaxIdle);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Command{" +
                "enable=" + enabled +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", wifiOnly=" + wifiOnly +
                ", profileEnabled=" + profileEnabled +
                ", profileInterval=" + profileInterval +
                ", poolMaxIdle=" + poolMaxIdle +
                ", active=" + active +
                '}';
    }

    public static final Creator<Command> CREATOR = new Creator<Command>() {
        @Override
        public Command createFromParcel(Parcel in) {
            return new Command(in);
        }

        @Override
        public Command[] newArray(int size) {
            return new Command[size];
        }
    };
}
