package com.meituan.android.cipstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CipStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesWrittenInOneModeAreReadBackOnlyInThatMode() {
        CipStorageCenter storage = CipStorageCenter.a(context, "cips_test_modes", 1);

        storage.a("count", 3, CipStorageCenterMode.DEFAULT);
        storage.a("count", 7, CipStorageCenterMode.CACHE);

        assertEquals(3, storage.b("count", 0, CipStorageCenterMode.DEFAULT));
        assertEquals(7, storage.b("count", 0, CipStorageCenterMode.CACHE));
        assertTrue(storage.a("count"));
        assertTrue(storage.b("count"));
        assertFalse(storage.a("count"));
        assertEquals(7, storage.b("count", 0, CipStorageCenterMode.CACHE));
        assertSame(storage, CipStorageCenter.a(context, "cips_test_modes", 1));
    }

    @Test
    public void directoriesOfCacheModeLieInTheCacheDir() {
        File cacheDir = CipStorage.getDirectory(context, "cips_test_dirs", "sub", CipStorageMode.CACHE);
        File filesDir = CipStorage.getDirectory(context, "cips_test_dirs", "sub", CipStorageMode.DEFAULT);

        assertTrue(cacheDir.isDirectory());
        assertTrue(filesDir.isDirectory());
        assertTrue(cacheDir.getPath().startsWith(context.getCacheDir().getPath()));
        assertTrue(filesDir.getPath().startsWith(context.getFilesDir().getPath()));
    }
}
