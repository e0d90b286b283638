package com.meituan.android.cipstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.common.horn.HornPushReceiver;
import com.meituan.android.savior.dynamicstring.DynamicStringManager;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * CIP storage as the app uses it from its start (MApplication.initMetricsLight starts the
 * dynamic strings, which keep their state in CIP storage): the start writes each watched string's
 * state as "default", and a remote config that brings one of them is kept in the app's CIP store
 * and marks the state "store".
 */
@RunWith(RobolectricTestRunner.class)
public class AppCipStorageTest {

    @Test
    public void theStringStatesFollowTheRemoteConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) app).initDeferred();
        CipStorageCenter states = CipStorageCenter.a(app, DynamicStringManager.STATE_SP_NAME, 1);
        assertEquals("default", states.b(DynamicStringManager.TIPS_ARRIVED_KEY, ""));
        assertEquals("default", states.b(DynamicStringManager.EVALUATE_DESCRIPTION_KEY, ""));

        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, HornPushReceiver.class))
                .putExtra("type", "ride_hailing_config")
                .putExtra("config", "[{\"type\":0,\"order\":1,\"data\":{\"" + DynamicStringManager.TIPS_ARRIVED_KEY + "\":\"Arrived\"}}]"));
        long deadline = System.currentTimeMillis() + 10000;
        while (!"store".equals(states.b(DynamicStringManager.TIPS_ARRIVED_KEY, "")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("store", states.b(DynamicStringManager.TIPS_ARRIVED_KEY, ""));
        // the strings themselves are kept in the app's own CIP store, for the next start
        assertTrue(CipStorageCenter.a(app, "qcs_savior_" + app.getPackageName() + "_dynamicString", 1).b("key", "").contains("Arrived"));
    }
}
