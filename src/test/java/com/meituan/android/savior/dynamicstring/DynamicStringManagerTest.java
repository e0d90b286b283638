package com.meituan.android.savior.dynamicstring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import com.meituan.android.savior.base.horn.HornConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicStringManagerTest {

    @Test
    public void savedStringReplacesTheResourceInWrappedContextsUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        DynamicStringManager.getInstance().init(app, "driver");
        String original = app.getString(R.string.xvoice_setting_title);

        DynamicStringManager.saveStrings(Collections.singletonMap("xvoice_setting_title", "Recording"));
        Context wrapped = DynamicStringManager.wrapContext(app);
        assertEquals("Recording", wrapped.getResources().getString(R.string.xvoice_setting_title));
        assertEquals(app.getString(R.string.xvoice_setting_record_permission_hint),
                wrapped.getResources().getString(R.string.xvoice_setting_record_permission_hint));

        DynamicStringManager.clearStrings();
        assertEquals(original, DynamicStringManager.wrapContext(app).getResources().getString(R.string.xvoice_setting_title));
    }

    @Test
    public void savedStringsWithCommasAndEqualsSignsComeBackWholeAfterARestart() {
        Application app = RuntimeEnvironment.getApplication();
        DynamicStringManager.getInstance().init(app, "driver");
        PersistentStringStore store = new PersistentStringStore(app);
        store.clear();
        store.putAll(Collections.singletonMap("tips", "Hello, driver, welcome"));
        store.putAll(Collections.singletonMap("rule", "fare = base + distance"));

        PersistentStringStore restarted = new PersistentStringStore(app);
        assertEquals("Hello, driver, welcome", restarted.get("tips"));
        assertEquals("fare = base + distance", restarted.get("rule"));
    }

    @Test
    public void aNumericConfigValueKeepsTheLaterConfigItems() {
        HornConfigManager.getInstance().update("["
                + "{\"type\":0,\"order\":1,\"data\":{\"max_count\":5}},"
                + "{\"type\":0,\"order\":1,\"data\":{\"xvoice_setting_title\":\"Recording\"}}]");
        assertEquals("Recording", HornConfigManager.getInstance().getConfigs().get("xvoice_setting_title"));
        assertTrue(HornConfigManager.getInstance().getConfigs().containsKey("max_count"));
    }
}
