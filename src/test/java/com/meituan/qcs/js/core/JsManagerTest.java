package com.meituan.qcs.js.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dianping.jscore.Value;
import com.meituan.qcs.runtime.js.core.excutor.JSExecutorHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** Scripts are loaded and their functions called through the JS runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsManagerTest {

    private static final String SCRIPT = "function script_version() { return '7'; }\n"
            + "function route_select(info, extra) { return JSON.stringify({index: info.n + extra}); }";

    /** SoLoader, which JsManager.init starts, needs the app's native library folder. */
    private static JsManager initManager() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        JsManager manager = JsManager.getInstance();
        manager.init(app, null);
        return manager;
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsScriptThenInvokesItsFunction() throws Exception {
        JsManager manager = initManager();

        final AtomicReference<String> version = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();
        manager.loadScriptWithCallback("route_test", SCRIPT, new JSExecutorHolder.ScriptCallback() {
            @Override
            public void onSuccess(String saveKey, Value value) {
                version.set(saveKey);
            }

            @Override
            public void onError(Exception e) {
                error.set(e);
            }
        });
        await(version);
        assertNull(error.get());
        assertEquals("7", version.get());

        final AtomicReference<Object> result = new AtomicReference<>();
        manager.invokeMethodByName("route_test", "route_select",
                new Object[]{new JSONObject("{\"n\":2}"), 3}, new JSExecutorHolder.ValueCallback2() {
                    @Override
                    public void onSuccess(Value value) {
                        try {
                            result.set(value.string());
                        } catch (Exception e) {
                            result.set(e);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        result.set(e);
                    }
                });
        await(result);
        assertEquals(5, new JSONObject((String) result.get()).getInt("index"));
    }

    @Test
    public void scriptErrorReachesOnError() throws Exception {
        JsManager manager = initManager();
        final AtomicReference<Exception> error = new AtomicReference<>();
        manager.loadScriptWithCallback("broken_test", "function (", new JSExecutorHolder.ScriptCallback() {
            @Override
            public void onSuccess(String saveKey, Value value) {
            }

            @Override
            public void onError(Exception e) {
                error.set(e);
            }
        });
        await(error);
        assertTrue(error.get() instanceof RuntimeException);
    }
}
