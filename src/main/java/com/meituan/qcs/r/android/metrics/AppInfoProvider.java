/*
 * Gives the crash reporter device, driver and build details by overriding its config getters. Each
 * getter reads its value live from a shared store or library, so a report carries the state at the
 * moment it is built. The context passed to the constructor serves the UUID, channel, meta-data
 * and string-resource lookups, while getExtra reads build time through the application-wide
 * context. getSnareHandler hands the reporter a fresh MetricsStrategy, which decides whether a
 * crash is uploaded. Every method first asks the patch redirect whether it takes the call, and
 * runs its own body only when it does not.
 */
package com.meituan.qcs.r.android.metrics;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.crashreporter.CrashReporterConfig;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.android.hotfix.HotfixManager;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.ProcessUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashStrategy;
import com.meituan.uuid.UuidManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoProvider extends CrashReporterConfig {
    /**
     * When a patch redirect is assigned here and reports support for a method, that method returns
     * the redirect's result instead of running its own body; while it is unassigned, every method
     * runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for the object's lifetime and used by the getters that read the UUID, the channel,
     * manifest meta-data and string resources.
     */
    private Context context;

    public AppInfoProvider(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the redirect takes over construction, the return comes before the assignment, so this
        // body leaves the context field null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35c5bdaec22845a5ad26b92391709fa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35c5bdaec22845a5ad26b92391709fa2");
            return;
        }
        this.context = context;
    }

    /**
     * The report key is the device UUID from the UUID manager, looked up again on every call
     * rather than cached.
     */
    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final String getReportKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c18fb39ef16432281ad70622b379027", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c18fb39ef16432281ad70622b379027");
        }
        return UuidManager.getInstance().getUuid(this.context);
    }

    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "908e260dee11d928289a6a7f79cfad87", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "908e260dee11d928289a6a7f79cfad87");
        }
        // This reads the lowercase meta-data key "buildnum", which is a different key from the
        // "buildNum" that getDescription reads.
        String buildNum = ChannelUtils.getMetaString(this.context, "buildnum");
        // With no build number the result is the empty string rather than a bare prefix; for
        // example, buildnum "1234" gives "2.5.32.1234", and a missing value gives "".
        if (TextUtils.isEmpty(buildNum)) {
            return "";
        }
        return "2.5.32." + buildNum;
    }

    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final String getExtra() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6645ced58f29513391659d0bd8e6a052", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6645ced58f29513391659d0bd8e6a052");
        }
        // Fields are added in order inside one try block. A JSONException stops the remaining
        // puts, but the fields already added stay in the object and it is still returned; if the
        // put of "patches" failed, for example, driverId, build_time, lastDeleteData and
        // last_clear_time would still be reported.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("driverId", DriverManagerImpl.getInstance().getDriver().getUid());
            jSONObject.put("build_time", ChannelUtils.getMetaString(MApplication.getContext(), "mtbuildtime"));
            // When nothing has been saved, the defaults are the four-character string "null" (not
            // a JSON null) and 0L.
            String lastDeleteData = PreferenceStore.getDefault().getString("last_delete_data", "null");
            long lastClearTime = PreferenceStore.getDefault().getLong("last_clear_time", 0L);
            jSONObject.put("lastDeleteData", lastDeleteData);
            jSONObject.put("last_clear_time", lastClearTime);
            jSONObject.put("patches", HotfixManager.getInstance().getAppliedPatchNames());
            // Patchable pid lookup of ProcessUtils
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = ProcessUtils.patchRedirect;
            int myPid;
            // This pid lookup goes through ProcessUtils' own static redirect: a null target and
            // the static flag set to true. It uses the OS pid of the current process unless that
            // redirect handles the call.
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "dd50292e85633360600502731b21cb64", 4611686018427387904L)) {
                myPid = ((Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "dd50292e85633360600502731b21cb64")).intValue();
            } else {
                myPid = android.os.Process.myPid();
            }
            // The thread count is taken for the same pid that is reported under processId, so the
            // two values describe one process.
            int countThreads = ProcessUtils.countThreads(myPid);
            jSONObject.put("processStartTime", MApplication.startTime);
            jSONObject.put("processId", myPid);
            jSONObject.put("threadNumber", countThreads);
            // Heap figures are converted from bytes to MiB by dividing twice by 1024 and are
            // formatted to two decimals; for example, 268435456 bytes becomes "256.00". Because
            // the default locale is used, some locales print a comma as the decimal separator.
            jSONObject.put("maxMemory", String.format(Locale.getDefault(), "%.2f", Double.valueOf(((Runtime.getRuntime().maxMemory() / 1024.0d) / 1024.0d))));
            jSONObject.put("totalMemory", String.format(Locale.getDefault(), "%.2f", Double.valueOf(((Runtime.getRuntime().totalMemory() / 1024.0d) / 1024.0d))));
            // Used memory is the current heap size minus its free part, so it counts only what the
            // runtime has already reserved, not maxMemory.
            jSONObject.put("useMemory", String.format(Locale.getDefault(), "%.2f", Double.valueOf((((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024.0d) / 1024.0d))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * The value passed as the user name is the distribution channel read from the context.
     */
    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final String getUserName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09fa505c22953b4ae724fe9d36adfe9d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09fa505c22953b4ae724fe9d36adfe9d");
        }
        return ChannelUtils.getChannel(this.context);
    }

    /**
     * This returns the perf_token string resource, and getAppName returns perf_key.
     * MetricsEnvironment returns the same two resources as its perf token and key.
     */
    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final String getReportVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1fd3c8e0f2eafbe01bb441fb2f048c68", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1fd3c8e0f2eafbe01bb441fb2f048c68");
        }
        return this.context.getResources().getString(R.string.perf_token);
    }

    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final String getAppName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29eb1c4e1b61d079a515cda671fd0faf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29eb1c4e1b61d079a515cda671fd0faf");
        }
        return this.context.getResources().getString(R.string.perf_key);
    }

    /**
     * The tag is the vehicle number of the driver currently held by the driver manager.
     */
    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final String getTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3ca05595e0d1caa2c08b2021b53fc2f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3ca05595e0d1caa2c08b2021b53fc2f");
        }
        return DriverManagerImpl.getInstance().getDriver().getVehicleNo();
    }

    /**
     * The description is the meta-data value under "buildNum", read with getMetaValue rather than
     * getMetaString.
     */
    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final String getDescription() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5e5d96d8e0a76951c71d177d9986ad2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5e5d96d8e0a76951c71d177d9986ad2");
        }
        return ChannelUtils.getMetaValue(this.context, "buildNum");
    }

    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final long getTimeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d97b3631ca60d2b73c0408fbde596bd", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d97b3631ca60d2b73c0408fbde596bd")).longValue();
        }
        // This returns the location store's current city code parsed to a long, and 0L when no
        // city is known yet.
        CityInfo city = LocationStore.getInstance().getCity();
        if (city != null) {
            return CityIdUtils.parseLong(city.getCityCode());
        }
        return 0L;
    }

    /**
     * A new MetricsStrategy is created on every call. Its shouldReport is a synchronized instance
     * method, so it locks only within that one instance.
     */
    @Override // com.meituan.crashreporter.CrashReporterConfig
    public final CrashStrategy getSnareHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da62bc971d9c03a20d7519410c4a5c98", 4611686018427387904L)) {
            return (CrashStrategy) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da62bc971d9c03a20d7519410c4a5c98");
        }
        return new MetricsStrategy();
    }
}
