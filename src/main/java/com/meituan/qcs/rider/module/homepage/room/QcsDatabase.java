/*
 * Declares the Room database with MessageDelEntry as its only entity, at the contract's schema
 * version. Its database accessors come from Room's concrete subclass, QcsDatabase_Impl, which
 * provides the DaoProvider method.
 */
package com.meituan.qcs.rider.module.homepage.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry;
import com.meituan.robust.ChangeQuickRedirect;

@Database(entities = {MessageDelEntry.class}, version = QcsDatabaseContract.VERSION)
public abstract class QcsDatabase extends RoomDatabase implements QcsDatabaseContract.DaoProvider {
    public static ChangeQuickRedirect patchRedirect;
    public final static String DATABASE_NAME = QcsDatabaseContract.DATABASE_NAME;
}
