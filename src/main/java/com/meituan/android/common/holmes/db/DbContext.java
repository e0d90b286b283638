/*
 * Wraps an app Context so that database callers get their files from either internal storage or
 * the app's external files directory. getDatabasePath picks the place: an existing internal file
 * wins, then an existing external file. For a new database it picks whichever storage has at least
 * minFreeMb megabytes free, checking internal first. Both openOrCreateDatabase overloads open the
 * file at that path, and getPackageName is answered by the wrapped context.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class DbContext extends ContextWrapper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The free-space threshold in megabytes for placing a new database. It is public, static and
     * non-final, so changing it affects every DbContext from then on.
     */
    public static long minFreeMb = 20;
    /**
     * Holds the same object as the base passed to ContextWrapper; it is used for the package name
     * and for the external files directory.
     */
    public Context context;
    public DbContext(Context base) {
        super(base);
        // With a patch registered in patchRedirect, the constructor body is replaced and context
        // stays null.
        if (PatchProxy.isSupport(new Object[]{base}, this, patchRedirect, false, "fd2882068607471843d9ade942622b02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base}, this, patchRedirect, false, "fd2882068607471843d9ade942622b02");
            return;
        }
        this.context = base;
    }

    @Override
    public final File getDatabasePath(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, patchRedirect, false, "f1565d90cf3759e8e86766a12258ac85", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(new Object[]{name}, this, patchRedirect, false, "f1565d90cf3759e8e86766a12258ac85");
        }
        File inner = super.getDatabasePath(name);
        // Existing files are checked first, so a database keeps being used from wherever it was
        // created, even after free space changes.
        if (inner.exists()) {
            return inner;
        }

        File external = getExternalDbFile(name);
        if (external.exists()) {
            return external;
        }

        // With minFreeMb at 20, internal 15 MB free and external 500 MB free gives the external
        // path. Internal 15 and external 10 gives the internal path anyway, since some path must
        // be returned.
        if (StorageUtils.getDataFreeMb() >= minFreeMb) {
            return inner;
        } else if (StorageUtils.getExternalFreeMb() >= minFreeMb) {
            return external;
        } else {
            return inner;
        }
    }

    @Override
    public final String getPackageName() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "95a56c7dd78b545fde571f696a0bb486", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "95a56c7dd78b545fde571f696a0bb486");
        }
        return context.getPackageName();
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(
            String name, int mode, SQLiteDatabase.CursorFactory factory) {
        if (PatchProxy.isSupport(new Object[]{name, Integer.valueOf(mode), factory}, this, patchRedirect, false, "4a57798bd8981421d22e1d68893ca2d4", 4611686018427387904L)) {
            return (SQLiteDatabase) PatchProxy.accessDispatch(new Object[]{name, Integer.valueOf(mode), factory}, this, patchRedirect, false, "4a57798bd8981421d22e1d68893ca2d4");
        }
        // Opens the file that getDatabasePath chose, so a new database is created in internal or
        // external storage according to that method's rules.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        if (PatchProxy.isSupport(new Object[]{name, Integer.valueOf(mode), factory, errorHandler}, this, patchRedirect, false, "d52b125c526af29570f1d71943ff7a87", 4611686018427387904L)) {
            return (SQLiteDatabase) PatchProxy.accessDispatch(new Object[]{name, Integer.valueOf(mode), factory, errorHandler}, this, patchRedirect, false, "d52b125c526af29570f1d71943ff7a87");
        }
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    private File getExternalDbFile(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, patchRedirect, false, "6bc86a346a8da541596d82f5f4dcda26", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(new Object[]{name}, this, patchRedirect, false, "6bc86a346a8da541596d82f5f4dcda26");
        }
        // When external storage is not mounted, the internal path is returned, so
        // getDatabasePath's external branches then yield the same file as the internal one.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The database file name is placed directly under the app's own external files
            // directory.
            File dir = context.getExternalFilesDir(null);
            return new File(dir, name);
        } else {
            return super.getDatabasePath(name);
        }
    }
}
