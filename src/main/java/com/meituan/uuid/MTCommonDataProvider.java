/*
 * Shares a device uuid with other apps through a content provider whose authority is the host
 * package name plus ".UUIDprovider". onCreate fills a static UriMatcher with eight paths, and
 * buildUri builds the matching URI from a code so callers can address another package's provider.
 * query returns the uuid as a one-column cursor, and update lets callers store a uuid for this app
 * or for all. Storage, validation, caller checks and saving live in UuidStorage and UuidSaver, and
 * each lookup or save runs on the application context from AppContextHelper.
 */
package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MTCommonDataProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String AUTHORITY_SUFFIX = ".UUIDprovider";
    /**
     * Shared by all instances; -1 is the code for the root URI, and match gives -1 for paths never
     * added, so both fall to the default branches.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);

    public static final Uri buildUri(String packageName, int matchCode) {
        Object[] objArr = {packageName, matchCode};
        ChangeQuickRedirect changeQuickRedirect = MTCommonDataProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "620b6c0fb9048c66872d53357bc109b2", 5188146770730811392L)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "620b6c0fb9048c66872d53357bc109b2");
        }
        String path = "/query";
        if (matchCode != 6) {
            switch (matchCode) {
                case 0:
                    path = "/uuid";
                    break;
                case 1:
                    path = "/query";
                    break;
                case 2:
                    path = "/save";
                    break;
                case 3:
                    path = "/saveself";
                    break;
                case 4:
                    path = "/saveall";
                    break;
            }
        } else {
            path = "/uuid_new";
        }
        // Code 10 isn't in the switch, so it comes through with "/query" and is replaced here.
        if (matchCode == 10) {
            path = "/delegate";
        }
        return Uri.parse("content://" + packageName + AUTHORITY_SUFFIX + path);
    }

    public static Cursor buildCursor(String uuid) {
        Object[] objArr = {uuid};
        ChangeQuickRedirect changeQuickRedirect = MTCommonDataProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "09dfacf3fe11894ab860931d9384616d", 5188146770730811392L)) {
            return (Cursor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "09dfacf3fe11894ab860931d9384616d");
        }
        // One column named uuid and one row; callers read the value from that column.
        MatrixCursor cursor = new MatrixCursor(new String[]{"uuid"});
        cursor.addRow(new Object[]{uuid});
        return cursor;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTCommonDataProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0577d163b537cc41bfb1d93fd003af06", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0577d163b537cc41bfb1d93fd003af06")).booleanValue();
        }
        // The authority is tied to this app's package, so each app answers at its own address, the
        // same one buildUri builds from a package name.
        String authorities = getContext().getPackageName();
        try {
            uriMatcher.addURI(authorities + AUTHORITY_SUFFIX, "uuid_new", 6);
            uriMatcher.addURI(authorities + AUTHORITY_SUFFIX, "uuid", 0);
            uriMatcher.addURI(authorities + AUTHORITY_SUFFIX, "query", 1);
            uriMatcher.addURI(authorities + AUTHORITY_SUFFIX, "save", 2);
            uriMatcher.addURI(authorities + AUTHORITY_SUFFIX, "saveself", 3);
            uriMatcher.addURI(authorities + AUTHORITY_SUFFIX, "saveall", 4);
            uriMatcher.addURI(authorities + AUTHORITY_SUFFIX, "register", 5);
            uriMatcher.addURI(authorities + AUTHORITY_SUFFIX, "delegate", 10);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Object[] objArr = {uri, values, selection, selectionArgs};
        ChangeQuickRedirect changeQuickRedirect = MTCommonDataProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "650e1193967349d2a2932ceeb41dfda9", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "650e1193967349d2a2932ceeb41dfda9")).intValue();
        }
        // Returns 1 when a uuid was saved and 0 otherwise, including for every URI other than
        // saveself and saveall.
        int code = 0;
        Context context = AppContextHelper.getAppContext(getContext());
        int match = uriMatcher.match(uri);
        // saveself (3) stores the caller's uuid via saveSelf and saveall (4) via saveAll; both
        // need a uuid that passes isValid and a caller that isCallerAllowed accepts.
        if (match != 3) {
            if (match == 4) {
                String othersUUID = values.getAsString("uuid");
                if (UuidStorage.isValid(othersUUID) && UuidStorage.isCallerAllowed(this)) {
                    UuidStorage.saveAll(context, othersUUID);
                    code = 1;
                }
            }
        } else {
            String selfUUID = values.getAsString("uuid");
            if (UuidStorage.isValid(selfUUID) && UuidStorage.isCallerAllowed(this)) {
                UuidStorage.saveSelf(context, selfUUID);
                code = 1;
            }
        }
        return code;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override // android.content.ContentProvider
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Object[] objArr = {uri, projection, selection, selectionArgs, sortOrder};
        ChangeQuickRedirect changeQuickRedirect = MTCommonDataProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1db2709461faf1dcd45a24fb2179b2e7", 5188146770730811392L)) {
            return (Cursor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1db2709461faf1dcd45a24fb2179b2e7");
        }
        Context context = AppContextHelper.getAppContext(getContext());
        int match;
        // A failed match returns null, the same as an unknown path.
        try {
            match = uriMatcher.match(uri);
        } catch (Exception e) {
            return null;
        }
        switch (match) {
            case 0:
            case 1:
            // uuid, query and uuid_new only read the stored uuid; an empty value gives null rather
            // than a new uuid.
            case 6: {
                String uuid = UuidStorage.getUuid(context);
                if (!TextUtils.isEmpty(uuid)) {
                    return buildCursor(uuid);
                }
                break;
            }
            case 5: {
                // register goes through obtainUuid and, unlike the read-only codes above, saves a
                // non-empty result with UuidSaver before returning it.
                String uuid = UuidStorage.obtainUuid(context, "");
                if (!TextUtils.isEmpty(uuid)) {
                    UuidSaver.getInstance().save(context, uuid);
                    return buildCursor(uuid);
                }
                break;
            }
            // Order of sources: this app's own read, this package's entry, other packages'
            // entries, a provider query to each of those packages, the stored copy, then
            // obtainUuid twice; each hit is saved via UuidSaver before it is returned.
            case 10: {
                // Try each source in turn and keep the first usable uuid.
                String localUuid = UuidStorage.readUuid(context);
                if (UuidStorage.isValid(localUuid)) {
                    UuidSaver.getInstance().save(context, localUuid);
                    return buildCursor(localUuid);
                }
                String ownPackageUuid = UuidStorage.readUuidOfPackage(getContext().getPackageName());
                if (UuidStorage.isValid(ownPackageUuid)) {
                    UuidSaver.getInstance().save(context, ownPackageUuid);
                    return buildCursor(ownPackageUuid);
                }
                List<String> packages = PackageScanner.getPackageNames(context, PackageScanner.getSource(getContext()));
                String packageName = context.getPackageName();
                // The list is changed in place, so getPackageNames must give a mutable list; the
                // own package is dropped, and when nothing else is left DEFAULT_PACKAGES minus the
                // own package is used instead.
                packages.remove(packageName);
                if (packages.size() == 0) {
                    packages.addAll(PackageScanner.DEFAULT_PACKAGES);
                    packages.remove(packageName);
                }
                // Every package is tried by direct read first; only when none gives a valid uuid
                // does the next loop query them one by one.
                for (String pkg : packages) {
                    String packageUuid = UuidStorage.readUuidOfPackage(pkg);
                    if (UuidStorage.isValid(packageUuid)) {
                        UuidSaver.getInstance().save(context, packageUuid);
                        return buildCursor(packageUuid);
                    }
                }
                for (String pkg : packages) {
                    String packageUuid = UuidStorage.queryUuidOfPackage(context, pkg);
                    if (UuidStorage.isValid(packageUuid)) {
                        UuidSaver.getInstance().save(context, packageUuid);
                        return buildCursor(packageUuid);
                    }
                }
                String storedUuid = UuidStorage.readStoredUuid(context);
                if (UuidStorage.isValid(storedUuid)) {
                    UuidSaver.getInstance().save(context, storedUuid);
                    return buildCursor(storedUuid);
                }
                String obtainedUuid = UuidStorage.obtainUuid(context, "");
                if (UuidStorage.isValid(obtainedUuid)) {
                    UuidSaver.getInstance().save(context, obtainedUuid);
                    return buildCursor(obtainedUuid);
                }
                // The last attempt calls obtainUuid again and accepts any non-empty result, even
                // one that isValid would reject.
                String fallbackUuid = UuidStorage.obtainUuid(context, "");
                if (!TextUtils.isEmpty(fallbackUuid)) {
                    UuidSaver.getInstance().save(context, fallbackUuid);
                    return buildCursor(fallbackUuid);
                }
                break;
            }
            default:
                break;
        }
        // null tells the caller that no uuid was found or that the path is unknown.
        return null;
    }
}
