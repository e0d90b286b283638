/*
 * Keeps one process-wide handle to the Room database for this module and builds it the first time
 * getInstance reaches the nested holder. The private constructor builds QcsDatabase under the
 * contract's file name and registers the 2-to-3 migration. If building throws, the error is logged
 * and database stays null, so callers of getDatabase must handle null. The constructor and
 * getInstance first ask PatchProxy; when it reports support, accessDispatch handles the call
 * instead of the code below.
 */
package com.meituan.qcs.rider.module.homepage.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DatabaseHolder {

    /**
     * Robust 热修复补丁入口
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "b";

    /**
     * Registering this lets Room open a version-2 file as version 3. validateMigration in
     * QcsDatabase_Impl then checks that the existing table still has the expected shape. No path
     * is registered from any other old version.
     */
    private static final Migration MIGRATION_2_3 =
            new Migration(2, 3) {
                public static ChangeQuickRedirect patchRedirect;

                // 2 -> 3 无需变更表结构
                @Override
                public final void migrate(@NonNull SupportSQLiteDatabase database) {}
            };
    /**
     * Null until the constructor's build succeeds, and it stays null if the build failed. The
     * field is public, so it can also be reassigned from outside this class.
     */
    @Nullable public QcsDatabaseContract.DaoProvider database;

    private DatabaseHolder() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports support for this constructor, accessDispatch takes over and no
        // database is built here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "2d355ff5edfd73e97d55517876b7d4f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "2d355ff5edfd73e97d55517876b7d4f2");
            return;
        }
        // Catching here keeps a build failure from escaping the holder's static initializer. An
        // escape would make the first getInstance call fail and every later call fail as well.
        try {
            database =
                    Room.databaseBuilder(
                            AppContextHolder.appContext,
                            QcsDatabase.class,
                            QcsDatabaseContract.DATABASE_NAME)
                            .addMigrations(MIGRATION_2_3)
                            .build();
        } catch (Exception ex) {
            Logger.error(TAG, "init data base", ex);
        }
    }

    /**
     * Initialization-on-demand holder. INSTANCE is created when this class is first initialized,
     * which the JVM does once and thread-safely on the first call to its getInstance.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;

        private static final DatabaseHolder INSTANCE = new DatabaseHolder();

        public InstanceHolder() {}

        public static DatabaseHolder getInstance() {
            return INSTANCE;
        }
    }

    public static DatabaseHolder getInstance() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true,
                "65e06d7bf28c4a6143993791bc386486", 4611686018427387904L)) {
            return (DatabaseHolder)
                    PatchProxy.accessDispatch(
                            objArr, null, changeQuickRedirect, true,
                            "65e06d7bf28c4a6143993791bc386486");
        }
        return InstanceHolder.getInstance();
    }

    @Nullable
    public final QcsDatabaseContract.DaoProvider getDatabase() {
        return database;
    }
}
