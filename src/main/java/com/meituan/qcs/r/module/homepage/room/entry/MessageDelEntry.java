/*
 * Room entity for rows of table MESSAGE_DEL_ENTRY, each pairing a string key stored in column _id
 * with a TIME value. Plain getters and setters sit over the two public fields.
 */
package com.meituan.qcs.r.module.homepage.room.entry;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Entity(tableName = "MESSAGE_DEL_ENTRY")
public final class MessageDelEntry {
    public static ChangeQuickRedirect patchRedirect;
    @PrimaryKey
    @ColumnInfo(name = "_id")
    @NonNull
    public String id;
    @ColumnInfo(name = "TIME")
    @Nullable
    public Long time;

    public MessageDelEntry(@NonNull String id, long time) {
        Object[] objArr = {id, new Long(time)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy accepts the call for this redirect, the dispatched handler runs instead
        // and the field assignments below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce5ec598b0edf9d5b6c539c06123b6c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce5ec598b0edf9d5b6c539c06123b6c0");
            return;
        }
        this.id = id;
        // The primitive parameter is boxed here, so an entry built by this constructor starts with
        // a non-null time. Only setTime can store null.
        this.time = Long.valueOf(time);
    }

    @NonNull
    public final String getId() {
        return this.id;
    }

    public final void setId(@NonNull String id) {
        this.id = id;
    }

    @Nullable
    public final Long getTime() {
        return this.time;
    }

    public final void setTime(@Nullable Long time) {
        this.time = time;
    }
}
