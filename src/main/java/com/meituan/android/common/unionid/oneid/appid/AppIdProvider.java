/*
 * Serves a single-row cursor holding an app id to any process that queries this content provider.
 * getUri builds the address another package's provider would answer at. query tries the
 * shared-preference cache through OneIdSharePref first, then the copy read by
 * OneIdStorage.getAppIdBySdcard, and wraps the first non-empty value with createCursor. The write
 * and type methods do nothing and report zero or null. When PatchProxy.isSupport reports a patch,
 * each guarded method returns PatchProxy.accessDispatch's result instead of running its own body.
 */
package com.meituan.android.common.unionid.oneid.appid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.cache.OneIdSharePref;
import com.meituan.android.common.unionid.oneid.cache.OneIdStorage;
import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppIdProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static String AUTHORITY_POSTFIX = ".AppIdProvider";
    private final static String SCHEME = "content://";
    /**
     * Column name that query uses for the cursor, whichever of the two sources supplies the id.
     */
    public static String APPID_COLUMN_NAME = "appid";

    public static Uri getUri(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, null, changeQuickRedirect, true, "9abfd91af7e510d45ae3b8dad850306e",
                4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{packageName}, null, changeQuickRedirect, true, "9abfd91af7e510d45ae3b8dad850306e");
        } else {
            return Uri.parse(SCHEME + packageName + AUTHORITY_POSTFIX);
        }
    }

    /**
     * Builds an in-memory cursor with exactly one column, named by column, and exactly one row
     * holding appId; a null appId still produces that row, with a null cell.
     */
    public static Cursor createCursor(String appId, String column) {
        if (PatchProxy.isSupport(new Object[]{appId, column}, null, changeQuickRedirect, true, "8bb24307475f94ffd04f279d99b400f0",
                4611686018427387904L)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{appId, column}, null, changeQuickRedirect, true, "8bb24307475f94ffd04f279d99b400f0");
        } else {
            String[] columns = new String[1];
            columns[0] = column;
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{appId});
            return cursor;
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PatchProxy.isSupport(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "fbf9d0229b4545b23088e505cace66be",
                4611686018427387904L)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "fbf9d0229b4545b23088e505cace66be");
        } else {
            new StringBuilder("start query content provider:uri=").append(uri).append(",cur process=").append(Process.myPid());
            // The preference value takes precedence, so a differing value in the file copy is
            // never seen while this one is non-empty.
            String localCacheAppId = OneIdSharePref.getInstance(AppUtil.getAppContext(getContext())).getLocalAppid();
            if (!TextUtils.isEmpty(localCacheAppId)) {
                return createCursor(localCacheAppId, APPID_COLUMN_NAME);
            }
    
            // Reached only when the preference value is null or empty.
            String fileCacheAppId = OneIdStorage.getAppIdBySdcard();
            if (!TextUtils.isEmpty(fileCacheAppId)) {
                return createCursor(fileCacheAppId, APPID_COLUMN_NAME);
            }
            // With both sources empty the caller gets a null cursor rather than an empty one, so
            // callers must check for null.
            return null;
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes are not supported; zero rows are always reported.
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3882ebb6f5986b0df579b3c67c410f0d",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3882ebb6f5986b0df579b3c67c410f0d");
        }

        // Returning true marks the provider as loaded; nothing is prepared here because every
        // lookup happens inside query.
        return true;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
