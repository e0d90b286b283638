/*
 * Serves home-page web URLs and a list of notification types through static methods that pass each
 * call to an IHomePageUrl implementation. The implementation is fetched once from ServiceLocator
 * when the class initializes, and the JVM runs that before any accessor runs. Each accessor first
 * asks PatchProxy whether changeQuickRedirect takes over that method. If it does, the patched
 * result is cast and returned; otherwise the call goes straight to the stored service with the
 * same arguments.
 */
package com.meituan.qcs.r.module.homepage.flavor;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class HomePageUrls {

    // Robust hot-fix hook; a patch can redirect each method below
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the static block and shared by every accessor. None of them checks it for null,
     * so if the lookup yields null, each accessor throws NullPointerException.
     */
    private static IHomePageUrl homePageUrl;

    static {
        homePageUrl = ServiceLocator.getDefaultService(IHomePageUrl.class);
    }

    public static String getDriverInfoUrl() {
        // Every accessor uses the same two steps. isSupport checks the argument array, a null
        // target (the method is static) and the method's key to decide whether a patch applies.
        // accessDispatch then runs the patch with the same array and key.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ffad556128f0b925dbcfdba88ed011e5", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ffad556128f0b925dbcfdba88ed011e5") : homePageUrl.getDriverInfoUrl();
    }

    public static String getPassengerEvaluateUrl() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ceca1c1199b1061f2eb5ddc7e0f134b7", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ceca1c1199b1061f2eb5ddc7e0f134b7") : homePageUrl.getPassengerEvaluateUrl();
    }

    public static String getAchievementsUrl() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0123739e0faf972001baa29122ebe544", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0123739e0faf972001baa29122ebe544") : homePageUrl.getAchievementsUrl();
    }

    public static String getCustomerServiceUrl() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e72e2e5a7bffcd4a89f2680d70912ab7", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e72e2e5a7bffcd4a89f2680d70912ab7") : homePageUrl.getCustomerServiceUrl();
    }

    public static String getDriverStatusUrl(String cityCode, String cityName, boolean isOpen, int regStatus, int auditStatus, int newBanStatus) {
        // The primitives are boxed into the array so a patch receives all six arguments. The
        // boolean travels as a Byte, so isOpen=true becomes Byte 1 and false becomes Byte 0.
        Object[] objArr = {cityCode, cityName, new Byte(isOpen ? (byte) 1 : (byte) 0), new Integer(regStatus), new Integer(auditStatus), new Integer(newBanStatus)};
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3ca22e6b36293371d315cb56ed35312b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3ca22e6b36293371d315cb56ed35312b") : homePageUrl.getDriverStatusUrl(cityCode, cityName, isOpen, regStatus, auditStatus, newBanStatus);
    }

    public static String getCarInfoUrl() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dfa276893c1a315cb9b005914e13cebc", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dfa276893c1a315cb9b005914e13cebc") : homePageUrl.getCarInfoUrl();
    }

    public static String getBindBankCardUrl() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d10912ed40b7eee38576c302e4fd7de1", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d10912ed40b7eee38576c302e4fd7de1") : homePageUrl.getBindBankCardUrl();
    }

    public static String getDriverStatusBaseUrl() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7099310dc46e29660fff559016ab299d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7099310dc46e29660fff559016ab299d") : homePageUrl.getDriverStatusBaseUrl();
    }

    public static List<String> getNotificationTypes() {
        // The patched result is cast to a raw List, so its element type is not checked at runtime.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4fd512491c11465497c2a7f6001f24d7", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4fd512491c11465497c2a7f6001f24d7") : homePageUrl.getNotificationTypes();
    }
}
