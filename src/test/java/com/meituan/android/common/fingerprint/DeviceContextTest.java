package com.meituan.android.common.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.meituan.android.common.fingerprint.info.AccelerometerInfo;
import com.meituan.android.common.fingerprint.info.LocationInfo;
import com.meituan.android.common.fingerprint.provider.FingerprintProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceContextTest {

    /** The app's side of the fingerprint, as the app hands it to the collector. */
    private static class AppValues implements FingerprintProvider {
        @Override public long getTimestamp() { return 1234L; }
        @Override public String getBusinessId() { return "biz-7"; }
        @Override public String getPushToken() { return "token-1"; }
        @Override public String getChannel() { return "qcs"; }
        @Override public String getBusiness() { return "driver"; }
        @Override public String getSource() { return "DP"; }
        @Override public String getAppName() { return "DP"; }
        @Override public LocationInfo getLocation() { return new LocationInfo(39.9, 116.4); }
        @Override public List<AccelerometerInfo> getAccelerometerInfos() {
            return Collections.singletonList(new AccelerometerInfo(0f, 0f, 9.8f));
        }
        @Override public String getUuid() { return "uuid-42"; }
        @Override public String getCode() { return "code"; }
    }

    @Test
    public void fingerprintCarriesTheAppValuesAndTheDeviceValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject json = new JSONObject(new DeviceContext(app, new AppValues()).fingerprint());

        assertEquals("biz-7", json.getString("businessId"));
        assertEquals("uuid-42", json.getString("uuid"));
        assertEquals(1234L, json.getLong("providerTime"));
        assertEquals("39.9,116.4", json.getString("location"));
        assertEquals(android.os.Build.VERSION.SDK_INT, json.getInt("sdkVersion"));
        assertEquals("empty list", json.getString("installedApps"));
    }

    @Test
    public void riskAppsSetOneBitPerInstalledPackageInListOrder() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo xposed = new PackageInfo();
        xposed.packageName = "de.robv.android.xposed.installer";
        shadowOf(app.getPackageManager()).installPackage(xposed);

        String bits = (String) RiskAppProvider.of(new DeviceContext(app, new AppValues())).get();

        // fourth package of the list: bit 3 of the first byte, counted from the high bit
        assertEquals(0x10, Base64.decode(bits, Base64.DEFAULT)[0] & 0xff);
    }

    @Test
    public void aFailingValueIsLeftOutAndTheRestStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FingerprintProvider failing = new AppValues() {
            @Override public String getBusinessId() { throw new IllegalStateException("not logged in"); }
            @Override public LocationInfo getLocation() { return null; }
        };

        JSONObject json = new JSONObject(new DeviceContext(app, failing).fingerprint());

        assertTrue(!json.has("businessId") && !json.has("location"));
        assertEquals("uuid-42", json.getString("uuid"));
    }

    @Test
    public void systemAppsAreUnknownWhenNoSystemAppIsInstalled() {
        Application app = RuntimeEnvironment.getApplication();

        assertEquals("unknown", SystemAppsSupplier.create(new DeviceContext(app, new AppValues())).get());
    }
}
