/*
 * Creates and migrates the crash cache database file for CrashCacheDb. A fresh file runs onCreate,
 * which builds tb_crash with every current column; an existing file at an older version runs
 * onUpgrade, whose cumulative oldVersion checks bring it to the same schema and drop other tables.
 * Both paths must end with identical columns, because CrashCache reads and writes all of them.
 */
package com.meituan.crashreporter.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CrashDbOpenHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reference to the CrashCacheDb that created this helper; nothing in this class reads it.
     */
    public final CrashCacheDb owner;

    public CrashDbOpenHelper(CrashCacheDb crashCacheDb, Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        // The name is passed through but the cursor factory and version arguments are not; the
        // version is always 13, so raising the schema version means changing this literal.
        super(context, name, null, 13);
        this.owner = crashCacheDb;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase}, this, changeQuickRedirect, false, "1331fb7c1f18e0f92bf2de2849f9b745", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase}, this, changeQuickRedirect, false, "1331fb7c1f18e0f92bf2de2849f9b745");
            return;
        }
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tb_crash (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT, guid TEXT, activity TEXT, option TEXT, ts INTEGER, version TEXT)");
        // Each ALTER must come after the CREATE, and these five additions mirror the oldVersion
        // below 7 and below 8 steps of onUpgrade.
        sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD uuid TEXT");
        sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD city INTEGER");
        sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD os TEXT");
        sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD ch TEXT");
        sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD net TEXT");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, changeQuickRedirect, false, "792e027144713fc16c16fddc98dbea2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, changeQuickRedirect, false, "792e027144713fc16c16fddc98dbea2f");
            return;
        }
        // The checks are cumulative, not else-if: a database at version 5 is dropped and
        // recreated, gains uuid, then the four columns of the next step, then loses the old
        // tables. At version 7 only the last three steps run; at 12 only tb_page_report_count is
        // dropped.
        if (oldVersion < 6) {
            // Below version 6 the stored crash rows are discarded rather than migrated.
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CrashCacheDb.TABLE_CRASH);
            sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tb_crash (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT, guid TEXT, activity TEXT, option TEXT, ts INTEGER, version TEXT)");
        }
        if (oldVersion < 7) {
            sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD uuid TEXT");
        }
        if (oldVersion < 8) {
            sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD city INTEGER");
            sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD os TEXT");
            sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD ch TEXT");
            sQLiteDatabase.execSQL("ALTER TABLE tb_crash ADD net TEXT");
        }
        if (oldVersion < 11) {
            // These tables are only dropped; nothing in this helper recreates them.
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CrashCacheDb.TABLE_FPS_SESSION);
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CrashCacheDb.TABLE_ANR);
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CrashCacheDb.TABLE_TRAFFIC_SESSION);
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CrashCacheDb.TABLE_STORE_CRASH);
        }
        if (oldVersion < 13) {
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CrashCacheDb.TABLE_PAGE_REPORT_COUNT);
        }
    }
}
