/*
 * Base for delegates that reach the Room DAOs through a DaoProvider. It takes that provider from
 * the DatabaseHolder singleton when the delegate is constructed and offers a logging null check
 * that subclasses run before each use.
 */
package com.meituan.qcs.r.module.homepage.room.delegate;

import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.homepage.room.DatabaseHolder;
import com.meituan.qcs.rider.module.homepage.room.QcsDatabaseContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseDatabaseDelegate {
    public static ChangeQuickRedirect patchRedirect;
    private static final String logTag;
    /**
     * Read once in the constructor, so a delegate created while the holder's database is still
     * null keeps null even if the holder is filled later.
     */
    protected QcsDatabaseContract.DaoProvider database;

    static {
        logTag = "a";
    }

    public BaseDatabaseDelegate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1daf5dc4b4cc4440e903da0a376ecebe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1daf5dc4b4cc4440e903da0a376ecebe");
        } else {
            this.database = DatabaseHolder.getInstance().database;
        }
    }

    public final boolean isDatabaseNull(@Nullable QcsDatabaseContract.DaoProvider daoProvider) {
        Object[] objArr = {daoProvider};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "704596f4036ddf0faeeec90e016dc89e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "704596f4036ddf0faeeec90e016dc89e");
        }
        // Returns true and logs an error for a null provider, so callers can skip the DAO call and
        // return a default instead of throwing.
        if (daoProvider == null) {
            Logger.error(logTag, "database = null");
            return true;
        }
        return false;
    }
}
