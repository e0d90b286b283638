// Stands in for the fingerprint SDK's collector: gathers the workers' readings and the environment
// checks into a DeviceFingerprint and gives it as JSON.
package com.meituan.android.common.dfingerprint.impl;

import android.os.Build;

import com.google.gson.Gson;
import com.meituan.android.common.dfingerprint.bean.DeviceFingerprint;
import com.meituan.android.common.dfingerprint.collection.workers.DeviceInfoWorker;
import com.meituan.android.common.dfingerprint.collection.workers.WifiInfoCollector;
import com.meituan.android.common.dfingerprint.interfaces.DeviceInfoProvider;
import com.meituan.android.common.dfingerprint.interfaces.EnvironmentChecker;

public final class FingerprintCollector {
    private static String lastJson;
    private final DeviceInfoProvider provider;

    public FingerprintCollector(DeviceInfoProvider provider) {
        this.provider = provider;
    }

    /** The collected fingerprint as JSON; without refresh an earlier result is reused. */
    public String buildFingerprintJson(EnvironmentChecker env, boolean refresh) {
        synchronized (FingerprintCollector.class) {
            if (!refresh && lastJson != null) {
                return lastJson;
            }
        }
        DeviceFingerprint fp = new DeviceFingerprint();
        DeviceInfoWorker device = new DeviceInfoWorker(provider);
        WifiInfoCollector wifi = new WifiInfoCollector(provider);
        fp.setBrand(Build.BRAND);
        fp.setModel(Build.MODEL);
        fp.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
        fp.setPlatform("android");
        fp.setAppVersion(provider.getAppId());
        fp.setTimestamp(device.getCurrentTimeMillis());
        fp.setStartupTime(device.getBootTimeMillis());
        fp.setResolution(device.getScreenResolution());
        fp.setDpi(device.getDensityDpi());
        fp.setCpuCore(device.getCpuCoreCount());
        fp.setBrightness(device.getScreenBrightness());
        fp.setSystemVolume(device.getVolumeLevelPercent());
        fp.setTotalSD(device.getExternalStorageTotal());
        fp.setAvailableSD(device.getExternalStorageAvailable());
        fp.setBattery(device.getBatteryStatus());
        fp.setCurrentWifi(wifi.getConnectedWifiJson());
        fp.setWifiMacAddress(wifi.getMacAddress());
        fp.setIp(wifi.getLocalIpAddress());
        fp.setLanguage(wifi.getLanguage());
        fp.setRegion(wifi.getCountry());
        fp.setProxy(WifiInfoCollector.getProxyStatus());
        fp.setVPN(WifiInfoCollector.getVpnStatus());
        if (env != null) {
            fp.setEmu(flag(env.emu()));
            fp.setRooted(flag(env.root()));
            fp.setHook(flag(env.hook()));
            fp.setDebug(flag(env.debug()));
            fp.setSandbox(flag(env.sandbox()));
            fp.setLoader(flag(env.loader()));
            fp.setUiCounts(String.valueOf(env.uiAutomatorCounts()));
        }
        String json = new Gson().toJson(fp);
        synchronized (FingerprintCollector.class) {
            lastJson = json;
        }
        return json;
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }
}
