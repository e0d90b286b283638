/*
 * Queries this app's own app-id provider through the content resolver and adds the sources one at
 * a time. With nothing present it expects no answer, then the shared file on external storage,
 * then the id kept in preferences, which takes precedence.
 */
package com.meituan.android.common.unionid.oneid.appid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Other apps ask the manifest's app-id provider for this app's OneID app id: the one kept in the app's
 * preferences first, else the one in the shared file on external storage, else nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppIdProviderTest {

    /**
     * Returns null when the resolver gives no cursor. Otherwise the first row must exist and its
     * app-id column is read; finally closes the cursor even if the assertion fails.
     */
    private static String query(Context context) {
        Cursor cursor = context.getContentResolver().query(AppIdProvider.getUri(context.getPackageName()), null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndex(AppIdProvider.APPID_COLUMN_NAME));
        } finally {
            cursor.close();
        }
    }

    @Test
    public void answersTheKeptAppIdBeforeTheSharedOneAndNothingWithoutEither() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(query(context));

        File shared = new File(new File(Environment.getExternalStorageDirectory(), ".oneid"), "appid");
        shared.getParentFile().mkdirs();
        // The file holds the id with a trailing newline, yet the answer comes back without it.
        try (FileOutputStream out = new FileOutputStream(shared)) {
            out.write("shared-appid\n".getBytes("UTF-8"));
        }
        assertEquals("shared-appid", query(context));

        // commit() writes synchronously, so the next query already sees the kept id, which now
        // wins over the shared one.
        context.getSharedPreferences("oneid_pref", Context.MODE_PRIVATE).edit().putString("local_appid", "kept-appid").commit();
        assertEquals("kept-appid", query(context));
    }
}
