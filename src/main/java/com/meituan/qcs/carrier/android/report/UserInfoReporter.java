/*
 * Sends user information and other tracking data through Carrier's static logging methods. A
 * static initializer registers a login listener with the driver manager, so once this class has
 * been initialized, each login triggers reportUserInfo. That method gathers location, city code,
 * IMEI, push token and a timestamp in seconds into one JSON payload. The payload is logged under
 * category "info" and label "user-info". The other public methods forward their arguments straight
 * to Carrier as events, throwables or metrics.
 */
package com.meituan.qcs.carrier.android.report;

import android.support.annotation.NonNull;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.DeviceInfoUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoReporter {
    /**
     * Category and label for the event that reportUserInfo sends.
     */
    private static final String CATEGORY = "info", USER_INFO_KEY = "user-info";

    private static final String LOG_TAG = "CarrierReportClient";

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Runs once during class initialization, so the listener exists only after something first
        // touches UserInfoReporter, and logins before that are not reported.
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(new LoginStateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Logs the login and sends a fresh user-info event, reading the stores at that moment.
            @Override
            public final void onLogin() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e94434273d17c722d752902c3ec3ca60", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e94434273d17c722d752902c3ec3ca60");
                    return;
                }
                Logger.log(LOG_TAG, "CarrierReportClient onLogin");
                reportUserInfo();
            }

            // Logout, update and cancel events send nothing.
            @Override
            public final void onLogout() {

            }

            @Override
            public final void onLogUpdate() {

            }

            @Override
            public final void onLogCancel() {

            }
        });
    }

    /**
     * org.json's put removes the key when the value is null, so a missing city code leaves
     * "city_locate" out of the payload instead of sending null.
     */
    public static void reportUserInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a5c17d017626065f5f4651bb264aa494", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a5c17d017626065f5f4651bb264aa494");
            return;
        }
        // Stays null if any put throws, and that is what stops the event from being sent below.
        String payload = null;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("locate", getLocationString());
            jsonObj.put("city_locate", getCityName());
            jsonObj.put("imei", DeviceInfoUtils.getImei());
            jsonObj.put("push_token_dp", PushManager.getPushToken());
            jsonObj.put("build_config", "release");
            // Integer division truncates, so 12999 ms becomes 12.
            jsonObj.put("ntp_timestamp", TimeUtils.currentTimeMillis() / 1000L); //毫秒转秒时间戳
            payload = jsonObj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a fully built payload is logged; after a JSONException the stack trace goes to
        // stderr and nothing is sent.
        if (payload != null) {
            Carrier.logEvent(CATEGORY, USER_INFO_KEY, payload);
        }
    }

    /**
     * Returns the code of the stored CityInfo, not a name, or null when LocationStore holds no
     * city.
     */
    private static String getCityName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6737bf925d688488c15bbc9a2302d5f9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6737bf925d688488c15bbc9a2302d5f9");
        }
        CityInfo cityCode = LocationStore.getInstance().getCity();
        return cityCode != null ? cityCode.getCityCode() : null;
    }

    /**
     * Joins latitude and longitude with a comma using the default double-to-string form, so 39.9
     * and 116.4 give "39.9,116.4".
     */
    private static String getLocationString() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a233a902147df4a231853792e8a64b15", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a233a902147df4a231853792e8a64b15");
        }
        QcsLocation location = LocationStore.getInstance().getLocation();
        return location.getLatitude() + "," + location.getLongitude();
    }

    /**
     * 埋点上报的公共方法
     *
     * @param category 上报分类
     * @param labels   自定义key
     * @param payload  上报数据内容
     */
    public static void report(String category, String labels, String payload) {
        if (PatchProxy.isSupport(new Object[]{category, labels, payload}, null, changeQuickRedirect, true, "4f1e0da4771b60eafd7fd3ddb0afce98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{category, labels, payload}, null, changeQuickRedirect, true, "4f1e0da4771b60eafd7fd3ddb0afce98");
            return;
        }
        // Unlike the three-argument call in reportUserInfo, this uses the Carrier overload that
        // takes an extra true.
        Carrier.logEvent(category, labels, payload, true);

    }

    public static void reportError(@NonNull String tag, @NonNull Throwable e) {
        if (PatchProxy.isSupport(new Object[]{tag, e}, null, changeQuickRedirect, true, "7855912196fde6ecec4b096bb2764dcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, e}, null, changeQuickRedirect, true, "7855912196fde6ecec4b096bb2764dcc");
            return;
        }
        // Hands the throwable to Carrier with the tag unchanged and logs nothing here.
        Carrier.logThrowable(tag, e);
    }

    public static void reportMetrics(@NonNull String metricName, @NonNull Map<String, Number> metrics) {
        if (PatchProxy.isSupport(new Object[]{metricName, metrics}, null, changeQuickRedirect, true, "dc1893c1fe6b00263b83637f8e98ca67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{metricName, metrics}, null, changeQuickRedirect, true, "dc1893c1fe6b00263b83637f8e98ca67");
            return;
        }
        // Passes the metric name and map to Carrier as given, with no checks here.
        Carrier.logMetrics(metricName, metrics);
    }


}
