/*
 * Holds user, device, channel and package identity plus a debug flag. It publishes itself through
 * an Rx BehaviorSubject whenever a setter actually changes a value. Subscribers receive this same
 * mutable instance, both on subscription and after each change, rather than snapshots. The fields
 * are volatile, so reads from other threads see the latest write. Parcel support copies the five
 * values but not the subject, so an unparcelled instance gets its own new subject.
 */
package com.meituan.qcs.diggers;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 环境的模型
 * 用于存储诸如设备信息，系统信息，用户信息等
 */
public final class Environment implements Parcelable {
    public static final Creator<Environment> CREATOR = new Creator<Environment>() {
        @Override
        public Environment createFromParcel(final Parcel source) {
            return new Environment(source);
        }

        @Override
        public Environment[] newArray(final int size) {
            return new Environment[size];
        }
    };
    volatile String userId;
    volatile String deviceUniqueId;
    volatile String channel;
    volatile String packageMd5;
    public volatile boolean debug;

    public Environment() {
    }

    protected Environment(Parcel parcel) {
        // Field initializers, including the subject, run before this call, so the subject already
        // refers to this instance when the values are filled in.
        readFromParcel(parcel);
    }

    /*package*/ final void readFromParcel(Parcel in) {
        this.userId = in.readString();
        this.deviceUniqueId = in.readString();
        this.channel = in.readString();
        this.packageMd5 = in.readString();
        this.debug = in.readByte() != 0;
    }

    /**
     * Seeded with this instance, so a new subscriber immediately receives the current environment;
     * later emissions pass this same object again.
     */
    public rx.subjects.BehaviorSubject<Environment> subject = rx.subjects.BehaviorSubject.create(this);

    /*package*/ final void setUserId(final String userId) {
        // TextUtils.equals treats two nulls as equal, so setting null over null emits nothing,
        // while a change from null to a value, or back, emits once.
        if (!TextUtils.equals(userId, this.userId)) {
            this.userId = userId;
            subject.onNext(this);
        }
    }

    /*package*/ final void setDeviceUniqueId(final String deviceUniqueId) {
        if (!TextUtils.equals(deviceUniqueId, this.deviceUniqueId)) {
            this.deviceUniqueId = deviceUniqueId;
            subject.onNext(this);
        }
    }

    /*package*/ final void setChannel(@Nullable final String channel) {
        if (!TextUtils.equals(channel, this.channel)) { // Avoid notifying for no change
            this.channel = channel;
            subject.onNext(this);
        }
    }

    /*package*/ final void setPackageMd5(@Nullable final String packageMd5) {
        if (!TextUtils.equals(packageMd5, this.packageMd5)) {
            this.packageMd5 = packageMd5;
            subject.onNext(this);
        }
    }

    /*package*/ final void setDebug(final boolean debug) {
        // Emits only on an actual change; for example, calling setDebug(true) twice on a non-debug
        // instance notifies once.
        if (this.debug != debug) {
            this.debug = debug;
            subject.onNext(this);
        }
    }

    public final boolean isDebug() {
        return debug;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    @Nullable
    public final String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    @Nullable
    public final String getChannel() {
        return channel;
    }

    @Nullable
    public final String getPackageMd5() {
        return packageMd5;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.deviceUniqueId);
        dest.writeString(this.channel);
        dest.writeString(this.packageMd5);
        dest.writeByte((byte) (this.debug ? 1 : 0));
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Environment)) {
            // For any argument that is not an Environment, this falls back to identity comparison,
            // which returns false because o cannot be this object.
            return super.equals(o);
        }
        Environment environment = (Environment) o;
        return TextUtils.equals(userId, environment.userId) && TextUtils.equals(deviceUniqueId, environment.deviceUniqueId) && TextUtils.equals(channel, environment.channel) && TextUtils.equals(packageMd5, environment.packageMd5) && debug == environment.debug;
    }

    @Override
    public final int hashCode() {
        // Combines the non-null string hashes and the Boolean hash with XOR, so equal environments
        // get equal hashes. With every string null and debug false, the result is 1237, the hash
        // of Boolean.FALSE. Two fields holding the same string cancel each other out.
        int result = 0;
        if (this.userId != null) {
            result ^= userId.hashCode();
        }
        if (this.deviceUniqueId != null) {
            result ^= deviceUniqueId.hashCode();
        }
        if (this.channel != null) {
            result ^= channel.hashCode();
        }
        if (this.packageMd5 != null) {
            result ^= packageMd5.hashCode();
        }
        return result ^ Boolean.valueOf(this.debug).hashCode();
    }

    @Override
    public final String toString() {
        return "Environment{" +
                "userId='" + userId + '\'' +
                ", deviceUniqueId='" + deviceUniqueId + '\'' +
                ", channel='" + channel + '\'' +
                ", packageMD5='" + packageMd5 + '\'' +
                ", debug=" + debug +
                '}';
    }
}
