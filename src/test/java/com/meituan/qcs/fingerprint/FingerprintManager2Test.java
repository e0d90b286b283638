package com.meituan.qcs.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The collector gathers the device facts once it is initialised and encodes them with what the host gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintManager2Test {

    @Test
    public void aCollectedFingerprintIsEncodedByTheHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FingerprintManager2 manager = FingerprintManager2.getInstance();
        manager.init(new HostProvider(app));

        String encoded = null;
        for (int i = 0; i < 100 && encoded == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            encoded = manager.buildEncodedFingerprint();
            if (encoded == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(encoded);
        assertTrue(encoded.startsWith("host:"));
        JsonObject json = new JsonParser().parse(encoded.substring("host:".length())).getAsJsonObject();
        assertEquals("device-token-1", json.get("uuid").getAsString());
        assertEquals("9.9.9", json.get("dtk_token").getAsString());
    }

    private static final class HostProvider implements FingerprintProvider {
        private final Application app;

        HostProvider(Application app) {
            this.app = app;
        }

        @Override
        public Context getContext() {
            return app;
        }

        @Override
        public String getAppKey() {
            return "qcs_ivi";
        }

        @Override
        public int getPlatform() {
            return 1;
        }

        @Override
        public String getEnvironment() {
            return "";
        }

        @Override
        public String getVersionName() {
            return "9.9.9";
        }

        @Override
        public String getUserId() {
            return "driver-1";
        }

        @Override
        public String getDeviceToken() {
            return "device-token-1";
        }

        @Override
        public Gson getGson() {
            return null;
        }

        @Override
        public int getScreenWidth() {
            return 1080;
        }

        @Override
        public int getScreenHeight() {
            return 1920;
        }

        @Override
        public int getScreenDensity() {
            return 3;
        }

        @Override
        public String getString(String key) {
            return "host:" + key;
        }

        @Override
        public Location getLocation() {
            Location location = new Location("gps");
            location.setLatitude(39.9);
            location.setLongitude(116.4);
            return location;
        }

        @Override
        public String getLegacyString(String key) {
            return key;
        }
    }
}
