/*
 * Builds a JSON fingerprint of the device's audio library from MediaStore. queryAudioInfo needs
 * storage read permission and lists audio entries with the oldest modified first. It passes the
 * name, size and scaled modification value of up to five entries to StringUtils.hash. It wraps
 * those HashInfo objects, with the total entry count, in a CacheConfig. getInfoJson serialises
 * that with Gson once and keeps the string in a static field.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.meituan.android.common.dfingerprint.collection.models.CacheConfig;
import com.meituan.android.common.dfingerprint.collection.models.HashInfo;
import com.meituan.android.common.dfingerprint.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class MediaFingerprintCollector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty means not yet computed; once set, later calls return it unchanged even if the
     * permission or the media library changes.
     */
    private static String cachedInfoJson = "";

    public static String getInfoJson(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2459cbae6d2221f5aad51ee6f177c2bd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2459cbae6d2221f5aad51ee6f177c2bd");
        }
        if (cachedInfoJson.equals("")) {
            cachedInfoJson = new Gson().toJson(queryAudioInfo(context));
        }
        return cachedInfoJson;
    }

    public static CacheConfig queryAudioInfo(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "14e7fa576e97cd571639769cd6945b57", 4611686018427387904L)) {
            return (CacheConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "14e7fa576e97cd571639769cd6945b57");
        }
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        int i = 0;
        Cursor cursor = null;
        ArrayList arrayList = new ArrayList();
        try {
            // Without the permission nothing is queried, and the result is an empty list with
            // count 0, which getInfoJson then caches.
            if (!PermissionUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE", context)) {
                return new CacheConfig(arrayList, 0);
            }
            // Ascending date_modified order makes the hashed entries the least recently modified
            // ones.
            Cursor query = context.getContentResolver().query(uri, new String[]{"_id", "_display_name", "date_modified", "_size"}, null, null, "date_modified asc");
            cursor = query;
            if (query != null && query.getCount() > 0) {
                // The count covers all audio entries, not just the hashed ones, and is taken
                // before the loop so it survives a failure inside it.
                i = query.getCount();
                query.moveToFirst();
                // only the first five entries are hashed
                do {
                    if (query.getPosition() >= 5) {
                        break;
                    }
                    String string = query.getString(query.getColumnIndex("_display_name"));
                    long j = query.getLong(query.getColumnIndex("_size"));
                    // j2 is both part of the hash input and stored next to the hash: name "a.mp3",
                    // size 2048 and date_modified 1600000 give j2 1600 and hash input
                    // "a.mp320481600".
                    long j2 = query.getLong(query.getColumnIndex("date_modified")) / 1000;
                    arrayList.add(new HashInfo(StringUtils.hash(string + j + j2), j2));
                } while (query.moveToNext());
            }
        } catch (Throwable ignored) {
            // whatever was collected before the failure is still returned
        }
        // Closed here, after the catch, so the cursor is released whether the loop finished or
        // failed; the permission branch returns before any cursor exists.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return new CacheConfig(arrayList, i);
    }
}
