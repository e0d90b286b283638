/*
 * Builds the web page URLs for the driver home page from one base URL. Each page URL appends a
 * fixed path, and sometimes a fixed query, to getBaseUrl(). Pages that are not supported log a
 * trace and return an empty string. getNotificationTypes returns a fixed list of type names. Every
 * public method first checks patchRedirect and, when a patch applies, returns the patched result
 * instead of running its body.
 */
package com.meituan.qcs.r.android.general;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.flavor.IHomePageUrl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public class HomePageUrlImpl implements IHomePageUrl {
    /**
     * Hot-patch hook: when PatchProxy.isSupport reports a patch for a method's hash key, that
     * method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "HomePageUrls";
    private static final String BASE_URL = "https://qcs.example/r/fe";
    private static final String QUERY_SEPARATOR = "?";
    private static final String FUTURE_PARAM = "future=1";

    /**
     * Base for every non-empty URL below, so changing it moves all of them; it takes the
     * provider's menu config base URL when the provider has an entry config, and falls back to
     * BASE_URL otherwise.
     */
    public final String getBaseUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7ed0c03d9ac359cd4fa6ee72e083e62", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7ed0c03d9ac359cd4fa6ee72e083e62");
        }
        return HomePageProvider.getInstance().getEntryConfig() != null ? HomePageProvider.getInstance().getMenuConfig().getBaseUrl() : BASE_URL;
    }

    @Override
    public final String getDriverInfoUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e666fd7f0d51fcb15abb5ddbf9992392", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e666fd7f0d51fcb15abb5ddbf9992392");
        }
        return getBaseUrl() + "/taxi/driverInfo";
    }

    @Override
    public final String getPassengerEvaluateUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87f15f922f74a312185327015570bb01", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87f15f922f74a312185327015570bb01");
        }
        return getBaseUrl() + "/passengerEvaluate?future=1";
    }

    @Override
    public final String getAchievementsUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f366654adbc508e1211302766615492", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f366654adbc508e1211302766615492");
        }
        return getBaseUrl() + "/achievements";
    }

    @Override
    public final String getCustomerServiceUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fe1287c092f63489c37f0cec1651e35", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fe1287c092f63489c37f0cec1651e35");
        }
        // Unsupported page: it logs a trace and returns an empty string rather than null, so
        // callers can test isEmpty() without a null check.
        Logger.trace(TAG, "Taxi not support drawerCustomerService now.");
        return "";
    }

    @Override
    @NonNull
    public final String getDriverStatusUrl(String cityCode, String cityName, boolean isOpen, int regStatus, int auditStatus, int newBanStatus) {
        // The boolean is packed as a Byte 1 or 0 and the ints are boxed so that all six arguments
        // fit the Object array the patch dispatch receives.
        Object[] objArr = {cityCode, cityName, Byte.valueOf(isOpen ? (byte) 1 : (byte) 0), new Integer(regStatus), new Integer(auditStatus), new Integer(newBanStatus)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f37cc92382887739d9d3f4ca3b969fc1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f37cc92382887739d9d3f4ca3b969fc1");
        }
        return new StringBuffer(getBaseUrl()).append("/taxi/driverStatus?sr=E01").toString();
    }

    @Override
    public final String getCarInfoUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6aadb15e8cf28a97877fbea1f883bbc2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6aadb15e8cf28a97877fbea1f883bbc2");
        }
        // Same empty-string convention as getCustomerServiceUrl.
        Logger.trace(TAG, "Taxi not support carInfo now.");
        return "";
    }

    @Override
    public final String getBindBankCardUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57865e25e447dd2c6ff1a9fcd32c40d7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57865e25e447dd2c6ff1a9fcd32c40d7");
        }
        // Same empty-string convention as getCustomerServiceUrl.
        Logger.trace(TAG, "Taxi not support bindBankCard now.");
        return "";
    }

    @Override
    public final List<String> getNotificationTypes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6212d2a14e56fd10fa12e9e835fa2443", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6212d2a14e56fd10fa12e9e835fa2443");
        }
        // Arrays.asList builds a new fixed-size list on each call: set works, but add or remove
        // throws UnsupportedOperationException, so a caller must copy the list before extending
        // it.
        return Arrays.asList("FinishPay", "Activity", "MessageCenter", "DriverSafety", "Performance", "OrderCancelLiabAppealResult", "CustomerServiceNotify", "DriverNoShowFeedback", "Dispatch", "ChangeDistype", "Invite", "ReservationOrderRemind");
    }

    @Override
    public final String getDriverStatusBaseUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "195e6f463b50cdc775bcc4831ccf0b59", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "195e6f463b50cdc775bcc4831ccf0b59");
        }
        // Same path as getDriverStatusUrl but without its ?sr=E01 query, for callers that build
        // their own query.
        return getBaseUrl() + "/taxi/driverStatus";
    }
}
