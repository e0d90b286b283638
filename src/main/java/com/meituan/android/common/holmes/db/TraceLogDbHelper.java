/*
 * Opens the trace_log database through a DbContext, so the holmes.db file lives wherever
 * DbContext.getDatabasePath places it. On first open it creates a single table of trace records.
 * On any change of schema version, up or down, it drops that table and recreates it empty,
 * discarding all stored rows. The column-name constants are public for code that reads or writes
 * the table.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TraceLogDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static final String databaseName = "holmes.db";

    /**
     * create table trace_log (
     * id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
     * seq INTEGER,
     * method_number TEXT,
     * process_id INTEGER,
     * thread_id INTEGER,
     * thread_name TEXT,
     * version_name TEXT,
     * time BIGINT
     * )
     */
    public static final String tableName = "trace_log";
    /**
     * createTable builds its statement from these names. Renaming one changes the schema, and
     * existing databases pick up the change only after a databaseVersion change.
     */
    public static final String columnId = "id";
    public static final String columnSeq = "seq";
    public static final String columnMethodNumber = "method_number";
    public static final String columnProcessId = "process_id";
    public static final String columnThreadId = "thread_id";
    public static final String columnThreadName = "thread_name";
    public static final String columnVersionName = "version_name";
    public static final String columnTime = "time";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, which here wipes
     * the table. Lowering it calls onDowngrade, which does the same.
     */
    private static final int databaseVersion = 3;

    public TraceLogDbHelper(Context context) {
        // The DbContext wrapper is handed to the superclass in place of context, so database file
        // lookups made through that context follow DbContext's storage rules.
        super(new DbContext(context), databaseName, null, databaseVersion);
        // A registered patch replaces only the rest of the body; super has already run with the
        // DbContext by this point.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "858dfe5e14382a1f6ef9200232d2762e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "858dfe5e14382a1f6ef9200232d2762e");
            return;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, patchRedirect, false, "06886bfb196d17a0b11b822e0cb7e621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, patchRedirect, false, "06886bfb196d17a0b11b822e0cb7e621");
            return;
        }
        createTable(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, patchRedirect, false, "579b46bb835efe25f1142520f0ad5f96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, patchRedirect, false, "579b46bb835efe25f1142520f0ad5f96");
            return;
        }
        // The drop must come first: the create statement has no IF NOT EXISTS, so creating over an
        // existing table would fail.
        dropTable(db);
        createTable(db);
    }

    private void createTable(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, patchRedirect, false, "4e08411935548168f1255d92f3e09d31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, patchRedirect, false, "4e08411935548168f1255d92f3e09d31");
            return;
        }
        // The statement matches the schema described above tableName. AUTOINCREMENT on id has
        // SQLite assign ids that are not reused after rows are deleted.
        StringBuilder sql = new StringBuilder();
        sql.append("create table ").append(tableName).append(" ( ");
        sql.append(columnId).append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        sql.append(columnSeq).append(" INTEGER,");
        sql.append(columnMethodNumber).append(" TEXT,");
        sql.append(columnProcessId).append(" INTEGER,");
        sql.append(columnThreadId).append(" INTEGER,");
        sql.append(columnThreadName).append(" TEXT,");
        sql.append(columnVersionName).append(" TEXT,");
        // BIGINT gets INTEGER affinity in SQLite, so 64-bit time values fit.
        sql.append(columnTime).append(" BIGINT ) ");
        db.execSQL(sql.toString());
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, patchRedirect, false, "1fd51d20a6fdbd9f6956c8bb97da37d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, patchRedirect, false, "1fd51d20a6fdbd9f6956c8bb97da37d8");
            return;
        }
        // SQLiteOpenHelper's default onDowngrade throws; this override rebuilds the table on a
        // version drop, the same as on an upgrade.
        dropTable(db);
        createTable(db);
    }

    private void dropTable(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, patchRedirect, false, "46cebbdb6b5b8875ebe99507b28ac2d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, patchRedirect, false, "46cebbdb6b5b8875ebe99507b28ac2d5");
            return;
        }
        // IF EXISTS lets the drop succeed even when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
