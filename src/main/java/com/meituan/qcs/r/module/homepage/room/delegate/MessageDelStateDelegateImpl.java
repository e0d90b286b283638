/*
 * Exposes the MESSAGE_DEL_ENTRY operations to the module by forwarding each call to the DAO from
 * the inherited DaoProvider. Every method first checks the provider with isDatabaseNull; when it
 * is null, the method does nothing or returns an empty list. The read and insert methods catch any
 * exception from the DAO and trace its stack, so callers see an empty list or a skipped insert
 * instead of a failure.
 */
package com.meituan.qcs.r.module.homepage.room.delegate;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.homepage.room.QcsDatabaseContract;
import com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class MessageDelStateDelegateImpl extends BaseDatabaseDelegate implements QcsDatabaseContract.DaoAccess.MessageDelDao {
    public static ChangeQuickRedirect patchRedirect;
    private static final String logTag = "MessageDelStateDelegateImpl";

    /**
     * Unlike the other methods here, this one has no try-catch, so an exception raised by the
     * delete reaches the caller.
     */
    @Override
    public final void deleteBefore(long expiredTime) {
        Object[] objArr = {new Long(expiredTime)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4acb2435da5bc1571b33f2b8de2d2e80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4acb2435da5bc1571b33f2b8de2d2e80");
        } else if (isDatabaseNull(this.database)) {
        } else {
            this.database.getMessageDelDao().deleteExpired(expiredTime);
        }
    }

    @Override
    public final List<MessageDelEntry> getById(@NonNull String id) {
        Object[] objArr = {id};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5445bb069a765cc6374efa0aebbeee44", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5445bb069a765cc6374efa0aebbeee44");
        }
        // A fresh list is built and returned in every case, so callers always get a mutable,
        // non-null list, even when the database is null or the query fails.
        ArrayList arrayList = new ArrayList();
        if (isDatabaseNull(this.database)) {
            return arrayList;
        }
        try {
            // If queryById throws, addAll never runs, so the list returned after the catch is
            // empty rather than partly filled.
            arrayList.addAll(this.database.getMessageDelDao().queryById(id));
        } catch (Exception e) {
            Logger.trace(logTag, Log.getStackTraceString(e));
        }
        return arrayList;
    }

    @Override
    public final List<MessageDelEntry> getAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9cc57e3e59caed46e331acd996cd2eba", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9cc57e3e59caed46e331acd996cd2eba");
        }
        ArrayList arrayList = new ArrayList();
        if (isDatabaseNull(this.database)) {
            return arrayList;
        }
        try {
            // Same contract as getById: empty on a null database or a failed query, otherwise a
            // new list holding every stored row.
            arrayList.addAll(this.database.getMessageDelDao().queryAll());
        } catch (Exception e) {
            Logger.trace(logTag, Log.getStackTraceString(e));
        }
        return arrayList;
    }

    @Override
    public final void insert(@NonNull MessageDelEntry... entries) {
        Object[] objArr = {entries};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1f813861b1df6328682e54256face6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1f813861b1df6328682e54256face6c");
        } else if (isDatabaseNull(this.database)) {
        } else {
            try {
                // A failure here is only traced; the caller is not told that the entries were not
                // stored.
                this.database.getMessageDelDao().insert(entries);
            } catch (Exception e) {
                Logger.trace(logTag, Log.getStackTraceString(e));
            }
        }
    }
}
