/*
 * Checks the UUID content provider against UuidManager. With the provider bound to the package's
 * ".UUIDprovider" authority, the test first expects no cursor for the id-0 URI. A query on the
 * register path must then yield a valid UUID. After that, both the id-0 query and UuidManager must
 * return that same value. The first null check only holds because nothing has registered yet, so
 * it must come before the register query.
 */
package com.meituan.uuid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MTCommonDataProviderTest {

    @Test
    public void registerMakesTheUuidThatLaterQueriesReturn() {
        Context context = RuntimeEnvironment.getApplication();
        String packageName = context.getPackageName();
        // Binds the provider class to the authority that both the register URI and buildUri point
        // at, so the resolver routes these queries to it.
        Robolectric.setupContentProvider(MTCommonDataProvider.class, packageName + ".UUIDprovider");
        ContentResolver resolver = context.getContentResolver();

        assertNull(resolver.query(MTCommonDataProvider.buildUri(packageName, 0), null, null, null, null));

        Uri register = Uri.parse("content://" + packageName + ".UUIDprovider/register");
        String made = readUuid(resolver.query(register, null, null, null, null));
        assertTrue(UuidStorage.isValid(made));
        assertEquals(made, readUuid(resolver.query(MTCommonDataProvider.buildUri(packageName, 0), null, null, null, null)));
        assertEquals(made, UuidManager.getInstance().getUuid(context));
    }

    /**
     * Returns column 0 of the first row and closes the cursor even when the moveToFirst assertion
     * fails; a null cursor throws here instead of returning null.
     */
    private static String readUuid(Cursor cursor) {
        try {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }
}
