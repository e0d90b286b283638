/*
 * Reads the Wi-Fi MAC address through WifiManager and routes two public entry points through a
 * strategy chosen once by SDK level. Below 29, getMacAddress2 returns the WifiInfo address and
 * getMacAddressSafe returns an empty string. From 29 on, Api29MacStrategy swaps these, so
 * getMacAddress2 returns empty and getMacAddressSafe reads the address. getWifiMac bypasses the
 * strategy and reads directly at every SDK level. Most methods first ask PatchProxy whether a
 * dispatch is supported and, if so, return its result instead of running the body.
 */
package com.meituan.qcs.fingerprint;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WifiMacProvider {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Cached from the application context on the first non-null lookup and reused by every later
     * call, whatever Context is passed in.
     */
    private static WifiManager wifiManager;
    /**
     * Set once during class initialization and never reassigned.
     */
    private static MacStrategy strategy;

    static{
        // 29 is VERSION_CODES.Q, which matches the RequiresApi level on Api29MacStrategy.
        if (Build.VERSION.SDK_INT >= 29) {
            strategy = new Api29MacStrategy();
        } else {
            strategy = new MacStrategy();
        }
    }

    public static String  getWifiMac(Context context) {
        return readWifiMacAddress(context);
    }

    public static String getMacAddress2(Context context) {
       if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "f0f12e4e99d0e915a12847533b26c909", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "f0f12e4e99d0e915a12847533b26c909");
       }
        return strategy.getMacAddress3(context);
    }

    public static String getMacAddressSafe(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "2a928dc7d2f0fbe0c9072833841f16cf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "2a928dc7d2f0fbe0c9072833841f16cf");
        }
        return strategy.getLegacyMacAddress(context);
    }

    private static String readWifiMacAddress(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "9c9e317c91d45aa5abe0e13801737147", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "9c9e317c91d45aa5abe0e13801737147");
        }
        String mac;
        try {
            // The application context is stored instead of the passed one, so the static field
            // does not keep the caller's own Context alive. If the lookup returns null, the next
            // line throws, and a later call retries the lookup.
            if (wifiManager == null) {
                wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            mac = wifiInfo.getMacAddress();
        } catch (Exception e) {
            mac = "";
            e.printStackTrace();
        }
        return mac;
    }

    static class MacStrategy {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Private, but the outer class and the nested subclass can still construct it, because
         * Java allows that access within one top-level class.
         */
        private MacStrategy() {
        }

        public String getMacAddress3(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "99ac3df1c2387e10624471be86b515e6", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "99ac3df1c2387e10624471be86b515e6");
            }
            return WifiMacProvider.getWifiMac(context);
        }

        public String getLegacyMacAddress(Context context) {
            return "";
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    static final class Api29MacStrategy extends MacStrategy {
        public static ChangeQuickRedirect quickRedirect;

        private Api29MacStrategy() {
            super();
            // In a constructor the dispatch result is ignored, and construction finishes either
            // way.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b08afce6a01186d380180d735fc473f9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b08afce6a01186d380180d735fc473f9");
            }
        }

        @Override
        public String getMacAddress3(Context context) {
            return "";
        }

        @Override
        public String getLegacyMacAddress(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "af5af9434c959f4d5141ad15b8861d12", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "af5af9434c959f4d5141ad15b8861d12");
            }
            return WifiMacProvider.getWifiMac(context);
        }
    }
}
