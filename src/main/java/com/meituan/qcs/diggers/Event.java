/*
 * Describes one tracked event: its type, subtype, timestamp, user id, tag and info text. Gson
 * handles the class through the EventTypeAdapter named in its annotation. The Parcel path, the
 * copy constructor and clear also cover the session, the quick-flush flag and the uuid. The extra
 * object is never parcelled or copied; clear is the only method that resets it. Because clear
 * nulls or zeroes every field, one instance can be refilled and used again.
 */
package com.meituan.qcs.diggers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * 事件的（序列化） 模型
 */
@JsonAdapter(EventTypeAdapter.class)
public final class Event implements Parcelable {
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(final Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(final int size) {
            return new Event[size];
        }
    };

    /**
     * 类型
     */
    @Expose
    @SerializedName("type")
    String type;

    /**
     * 会话
     */
    String session;

    /**
     * 子类型
     */
    @Expose
    @SerializedName("subType")
    String subType;

    /**
     * 事件发生的时间
     */
    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    @Expose
    @SerializedName("uid")
    String uid;

    /**
     * 用户自定义标签
     */
    @Expose
    @SerializedName("tag")
    String tag;

    /**
     * 信息
     */
    @Expose
    @SerializedName("info")
    String info;

    /**
     * 快速上传
     */
    boolean quickFlush = false;

    /**
     * 唯一识别符
     */
    String uuid = null;

    /**
     * 额外信息，不参与序列化
     */
    Object extra;

    public Event() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; extra is not in the parcel and
     * stays null.
     */
    protected Event(final Parcel source) {
        this.type = source.readString();
        this.session = source.readString();
        this.subType = source.readString();
        this.timestamp = source.readLong();
        this.uid = source.readString();
        this.tag = source.readString();
        this.info = source.readString();
        // The flag is written as 1 or 0, so comparing with 1 restores it exactly.
        this.quickFlush = source.readByte() == 1;
        this.uuid = source.readString();
    }

    /**
     * Copies every field except extra, which stays null in the copy.
     */
    public Event(final Event event) {
        this.type = event.type;
        this.session = event.session;
        this.subType = event.subType;
        this.timestamp = event.timestamp;
        this.uid = event.uid;
        this.tag = event.tag;
        this.info = event.info;
        this.quickFlush = event.quickFlush;
        this.uuid = event.uuid;
    }

    /**
     * Session, uuid and extra stay null, and quickFlush stays false.
     */
    public Event(final String type, final String subType, final long timestamp, final String uid, final String tag,
            final String info) {
        this.type = type;
        this.subType = subType;
        this.timestamp = timestamp;
        this.uid = uid;
        this.tag = tag;
        this.info = info;
    }

    public final void clear() {
        type = null;
        session = null;
        subType = null;
        timestamp = 0;
        uid = null;
        tag = null;
        info = null;
        extra = null;
        quickFlush = false;
        uuid = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.type);
        dest.writeString(this.session);
        dest.writeString(this.subType);
        dest.writeLong(this.timestamp);
        dest.writeString(this.uid);
        dest.writeString(this.tag);
        dest.writeString(this.info);
        dest.writeByte(this.quickFlush ? (byte) 1 : (byte) 0);
        dest.writeString(this.uuid);
    }

    @Override
    public final String toString() {
        return "Event{" +
                "type='" + type + '\'' +
                ", session='" + session + '\'' +
                ", subType='" + subType + '\'' +
                ", timestamp=" + timestamp +
                ", uid='" + uid + '\'' +
                ", tag='" + tag + '\'' +
                ", info='" + info + '\'' +
                ", quickFlush=" + quickFlush +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
