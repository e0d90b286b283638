/*
 * Base for card and top messages. Gson fills the shared fields, and the methods compare, check and
 * format them. Identity rests on messageId alone: equals and hashCode both read only that field.
 * Ordering puts newer times first and breaks ties by the messageId hash. The formatted time is
 * computed once and then cached.
 */
package com.meituan.qcs.driver.module.homepage.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry;
import com.meituan.qcs.module.toolkit.DateFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 消息基类
 */
public class NotificationMessage implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("content")
    public String content;
    @SerializedName("messageId")
    public String messageId;
    @SerializedName("messageType")
    public String messageType;
    @SerializedName("time")
    public long time;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("messageDataType")
    public String messageDataType;
    /**
     * Cache for getFormattedTime. It is filled on the first call and never cleared, so a later
     * change to time is not reflected.
     */
    private String formattedTime;

    @Override
    public int compareTo(@NonNull Object o) {
        // The cast runs before the redirect check, so an argument that is not a
        // NotificationMessage throws ClassCastException.
        NotificationMessage msg2 = (NotificationMessage) o;
        if (PatchProxy.isSupport(new Object[]{msg2}, this, changeQuickRedirect, false, "9c0f68ffaff2aca6056992fa93ae6307",4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{msg2}, this, changeQuickRedirect, false, "9c0f68ffaff2aca6056992fa93ae6307");
        } else {
            // Plain comparisons are used instead of subtraction, so large long times cannot
            // overflow the int result.
            if (msg2.time == this.time) {
                // Equal times fall back to the messageId hash, and a higher hash on msg2 sorts
                // msg2 first. Equal hashes give 0, including two null ids, which both hash to 0.
                if (msg2.hashCode() == hashCode()) {
                    return 0;
                } else if (msg2.hashCode() > hashCode()) {
                    return 1;
                } else {
                    return -1;
                }
            } else return msg2.time > time ? 1 : -1;
        }

    }

    /**
     * Overload with the same body and redirect key as compareTo(Object). Calls whose argument has
     * the static type NotificationMessage bind here.
     */
    public final int compareTo(@NonNull NotificationMessage msg2) {
        if (PatchProxy.isSupport(new Object[]{msg2}, this, changeQuickRedirect, false, "9c0f68ffaff2aca6056992fa93ae6307",4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{msg2}, this, changeQuickRedirect, false, "9c0f68ffaff2aca6056992fa93ae6307");
        } else {
            if (msg2.time == this.time) {
                if (msg2.hashCode() == hashCode()) {
                    return 0;
                } else if (msg2.hashCode() > hashCode()) {
                    return 1;
                } else {
                    return -1;
                }
            } else return msg2.time > time ? 1 : -1;
        }
    }

    public final String getFormattedTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3453570d1343e4203dd14ab790602a6",4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3453570d1343e4203dd14ab790602a6");
        } else {
            // Formats with the month-day hour:minute pattern only when no cached value exists.
            if (formattedTime == null) {
                formattedTime = DateFormatUtils.formatDate(time, "MM-dd HH:mm");
            }
            return formattedTime;
        }
    }

    public final boolean isIncomplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9fba1efc9cd412bacca763e6257c1d4b",4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9fba1efc9cd412bacca763e6257c1d4b");
        } else {
            // Null and empty strings both count as missing, and a time of 0 counts as unset. url
            // is not required here.
            return TextUtils.isEmpty(messageId) || time == 0 || TextUtils.isEmpty(title) || TextUtils.isEmpty(content);
        }
    }

    public final boolean isUrlEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0c028840d3dd3616b17938970dba17b",4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0c028840d3dd3616b17938970dba17b");
        } else {
            return TextUtils.isEmpty(url);
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d194f052c70afd17f2246d8132b062f1",4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d194f052c70afd17f2246d8132b062f1");
        } else {
            // A null messageId hashes to 0, which matches equals, since equals treats two null ids
            // as equal.
            return messageId == null ? 0 : messageId.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "49fd4c4d5bc79147e7b1c7697151e3a2",4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "49fd4c4d5bc79147e7b1c7697151e3a2");
        } else {
            // Accepts any NotificationMessage subclass, so a CardMessage and a HomeMessage with
            // the same messageId are equal.
            return o instanceof NotificationMessage
                    && TextUtils.equals(this.messageId, ((NotificationMessage) o).messageId);
        }
    }

    public final MessageDelEntry toRoomEntry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac06fec3dd6f5ebe5230da606f8b6eef",4611686018427387904L)) {
            return (MessageDelEntry) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac06fec3dd6f5ebe5230da606f8b6eef");
        } else {
            // Keeps only messageId and time and drops every other field.
            return new MessageDelEntry(messageId, time);
        }
    }
}
