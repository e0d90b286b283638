/*
 * Reads telephony, SIM and network properties of the device and returns each as a string or small
 * int, with most getters falling back to the inherited fingerprint value when a permission is
 * missing, a service is absent, the value is null or empty, or a call throws. The TelephonyManager
 * is fetched once in the constructor and shared by most getters, while the network type and
 * connection checks fetch a ConnectivityManager from appContext on each call. Identifiers that are
 * free text are cleaned either by removing '=' and '&' directly or by passing them through
 * StringUtils.sanitize. The getters are independent of each other and can be called in any order
 * after construction.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.DeviceInfoProvider;
import com.meituan.android.common.dfingerprint.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;

public final class TelephonyInfoCollector extends BaseWorker {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * May stay null if the service is unavailable; getters that skip the null check rely on their
     * catch block, so a NullPointerException there also ends in the fallback.
     */
    private TelephonyManager telephonyManager = null;

    public TelephonyInfoCollector(DeviceInfoProvider provider) {
        super(provider);

        // The manager comes from the provider's context, whereas the permission checks and
        // connectivity lookups use the inherited appContext.
        telephonyManager = (TelephonyManager) provider.getContext().getSystemService(Context.TELEPHONY_SERVICE);

    }

    @SuppressLint("MissingPermission")
    public final String getDeviceId() {

        if(appContext == null) {

            return fingerprint;
        }
        try {
            if (!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, appContext)) {
                return fingerprint;
            }
            if (null == telephonyManager) {
                return fingerprint;
            }
            // At API level 29 and above the platform restricts this identifier for ordinary apps,
            // so the call is skipped.
            if (Build.VERSION.SDK_INT >= 29) {
                return fingerprint;
            }
            String deviceId = telephonyManager.getDeviceId();
            if (null == deviceId) {
                return fingerprint;
            }
            if (deviceId.length() <= 0) {
                return fingerprint;
            }
            // Rejects placeholder ids made only of zeros, such as "000000000000000".
            if (deviceId.matches("0+")) {
                return fingerprint;
            }
            // A 15-character id is kept whatever its characters, only losing '=' and '&'.
            if (deviceId.length() == 15) {
                return deviceId.replace("=", "").replace("&", "");
            }
            if (deviceId.length() == 14 && deviceId.matches("[0-9]+")) {
                return StringUtils.normalizeDeviceId(deviceId).replace("=", "").replace("&", "");
            }

            // A 16-digit id is cut to its first 14 digits before normalizing, e.g.
            // "3512345678901234" becomes "35123456789012"; a 14- or 16-character id with
            // non-digits falls through to the plain cleanup below.
            if (deviceId.length() == 16 && deviceId.matches("[0-9]+")) {
                return StringUtils.normalizeDeviceId(deviceId.substring(0, 14)).replace("=", "").replace("&", "");
            }

            return deviceId.replace("=", "").replace("&", "");
        }
        catch (Throwable t){
            logException(t);
            return fingerprint;
        }
    }

    @SuppressLint("MissingPermission")
    public final String getSubscriberId() {
        // Starts as the fallback, so any early return or exception yields it; an empty string from
        // the manager is returned as is, unlike the getters that map empty to the fallback.
        String subsId = this.fingerprint;
        try {
            if(appContext == null) {
                return subsId;
            }
            if(!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, appContext)) {
                return subsId;
            }
            if(Build.VERSION.SDK_INT >= 29) {
                return subsId;
            }
            if(telephonyManager != null) {
                String s = telephonyManager.getSubscriberId();
                if (s != null) {
                    subsId = s.replace("=", "").replace("&", "");
                }
            }
        } catch (Throwable t){
            logException(t);
        }
        return subsId;
    }

    public final String getSimCountryIso() {
        // Needs no permission check, and a null or empty ISO code maps to the fallback.
        try {
            if(telephonyManager == null) return this.fingerprint;
            String simCountryIso = telephonyManager.getSimCountryIso();
            if(simCountryIso == null) return this.fingerprint;
            if(simCountryIso.equals("")) return this.fingerprint;
            return StringUtils.sanitize(simCountryIso);
        } catch (Throwable t) {
            logException(t);
            return this.fingerprint;
        }
    }

    @SuppressLint("MissingPermission")
    public final String getSimSerialNumber() {
        try {
            if(!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, appContext)) {
                return this.fingerprint;
            }
            if(telephonyManager == null) return this.fingerprint;
            // Same API level 29 restriction as getDeviceId; the permission check runs first.
            if(Build.VERSION.SDK_INT >= 29) {
                return this.fingerprint;
            }
            String simSerialNumber = telephonyManager.getSimSerialNumber();
            if(simSerialNumber == null) return this.fingerprint;
            if(simSerialNumber.equals("")) return this.fingerprint;
            return StringUtils.sanitize(simSerialNumber);
        } catch (Throwable t) {
            logException(t);
            return this.fingerprint;
        }
    }

    @SuppressLint("MissingPermission")
    public final String getVoiceMailNumber() {
        // Unlike the other READ_PHONE_STATE getters there is no API level gate, so the platform
        // call is attempted on every version.
        try {
            if(!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, appContext)) {
                return this.fingerprint;
            }
            if(telephonyManager == null) return this.fingerprint;
            String voiceMailNumber = telephonyManager.getVoiceMailNumber();
            if(voiceMailNumber == null)  return this.fingerprint;
            if(voiceMailNumber.equals("")) return this.fingerprint;
            return StringUtils.sanitize(voiceMailNumber);
        } catch (Throwable t) {
            logException(t);
            return this.fingerprint;
        }
    }

    public final String getDataState() {
        String dataState = this.fingerprint;
        try {
            // Returns the platform's numeric data-state code as decimal text; a null manager or
            // any error is swallowed without logging and leaves the fallback.
            dataState = Integer.toString(this.telephonyManager.getDataState());
        } catch (Throwable e) {
        }
        return dataState;
    }

    public final String getNetworkCountryIso() {
        try {
            String networkCountryIso = this.telephonyManager.getNetworkCountryIso();
            if(networkCountryIso == null) return this.fingerprint;
            if(networkCountryIso.equals("")) return this.fingerprint;
            return StringUtils.sanitize(networkCountryIso);
        } catch (Throwable t) {
            logException(t);
            return this.fingerprint;
        }
    }

    @SuppressLint("MissingPermission")
    public final String getNetworkType() {
        String networkType = this.fingerprint;
        // This check sits outside the try block, so its failure is not caught here.
        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE, this.appContext)) {
            return networkType;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network the result stays the fallback.
                if (networkInfo == null) {
                    networkType = this.fingerprint;
                }
                else if (networkInfo.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
                    networkType = "WIFI";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Only the listed mobile subtypes are mapped: e.g. EDGE gives "2G", HSDPA
                    // "3G", LTE "4G"; any other subtype, and any non-Wi-Fi, non-mobile connection,
                    // leaves the fallback value.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            networkType = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = "4G";
                            break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return networkType;
    }

    @SuppressLint({"MissingPermission"})
    public final int getNetworkConnectedState() {
        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE, this.appContext)) {
            return 2;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return 1;
            }
        }
        return 0;
    }

    public final String getNetworkOperator() {
        try {
            // A null manager throws here and is caught, giving the fallback.
            String operator = telephonyManager.getNetworkOperator();
            if(operator == null) return this.fingerprint;
            if(operator.equals("")) return this.fingerprint;
            return StringUtils.sanitize(operator);
        } catch (Throwable t) {
            logException(t);
            return this.fingerprint;
        }
    }

    public final String getPhoneType() {
        try {
            if(telephonyManager == null) return this.fingerprint;
            // The phone type is read only while the SIM is ready; any other SIM state falls
            // through to the fallback at the end.
            if(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                // Concatenation turns the integer phone type into its decimal text before
                // sanitizing, e.g. 1 becomes "1".
                String s = "" + telephonyManager.getPhoneType();
                if(!s.equals("")) {
                    return StringUtils.sanitize(s);
                }
            }
        } catch (Throwable t) {
            logException(t);
            return this.fingerprint;
        }
        return this.fingerprint;
    }

    @SuppressLint("MissingPermission")
    public final String getLine1Number() {
        // Follows the same pattern as getSubscriberId: '=' and '&' are stripped, an empty number
        // is returned empty, and there is no API level gate.
        String line1Number = this.fingerprint;
        try {
            if(appContext == null) {
                return this.fingerprint;
            }
            if(!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE,this.appContext)) {
                return this.fingerprint;
            }
            if(telephonyManager == null) return fingerprint;

            String s = telephonyManager.getLine1Number();
            if(s != null) {
                line1Number = s.replace("=", "").replace("&", "");
            }
        } catch (Throwable t) {
            logException(t);
        }
        return line1Number;
    }

    public final String isNetworkRoaming() {
        // Defaults to false, so any Exception, including a null manager, reports "0".
        boolean result = false;
        try {
            result = telephonyManager.isNetworkRoaming();
        } catch (Exception ex) {
        }
        return result ? "1" : "0";
    }

    /**
     * Fetches its own TelephonyManager from the given context rather than using the field; the
     * idle state 0 maps to "0", every other call state to "1", and failures or a missing service
     * give "unknown".
     */
    private String readCallState(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null)
                return "unknown";
            int callState = telephonyManager.getCallState();
            return (callState == 0 ? "0" : "1");
        } catch (Exception ex) {
            return "unknown";
        }
    }

    public final String getCallStateLabel() {
        return readCallState(this.appContext);
    }


    /**
     * Static and without a try block, so only a null context or a null service is turned into
     * "unknown"; other errors propagate, and the raw data-activity code is returned as decimal
     * text.
     */
    public static String readDataActivity(Context context) {
        if (context == null)
            return "unknown";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null)
            return "unknown";
        return java.lang.Integer.toString(telephonyManager.getDataActivity());
    }

    public final String getDataActivityLabel() {
        return readDataActivity(this.appContext);
    }

    public final String getAndroidId() {
        // Reads the ANDROID_ID key through Settings.System with appContext's resolver; no fallback
        // or exception handling applies, so the resolver's result, possibly null, is returned
        // directly.
        return Settings.System.getString(this.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
