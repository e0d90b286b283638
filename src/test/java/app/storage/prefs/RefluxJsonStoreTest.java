/*
 * Checks under Robolectric that JSON text saved through RefluxJsonStore reads back unchanged and
 * that a later save overwrites an earlier one.
 */
package app.storage.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefluxJsonStoreTest {

    @Test
    public void savedJsonIsReadBackAndEachSaveReplacesTheLast() {
        Context context = RuntimeEnvironment.getApplication();
        // Before anything is saved, the store reads back as an empty string rather than null.
        assertEquals("", RefluxJsonStore.getRefluxJson(context));
        RefluxJsonStore.saveRefluxJson(context, "{\"a\":1}");
        RefluxJsonStore.saveRefluxJson(context, "{\"b\":2}");
        assertEquals("{\"b\":2}", RefluxJsonStore.getRefluxJson(context));
    }
}
