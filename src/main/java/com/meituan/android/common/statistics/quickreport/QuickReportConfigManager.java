/*
 * Keeps the quick-report tracking configuration in memory, refreshes it from a server, and stores
 * it encrypted in a local file. updateConfig hands a task to StatisticsHandler. The task asks the
 * server for version info through getConfigVersion and compares it with the in-memory config in
 * shouldUpdate. When needed it downloads the config JSON, then stores it in memory and on disk and
 * records the refresh time in shared preferences. readConfigToMemory loads the file back into
 * memory, and shouldRequestServer uses the recorded time to decide whether a refresh is due. The
 * configInfo field is read and written only under the instance lock.
 */
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.android.common.statistics.network.NetworkController;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.DESHelper;
import com.meituan.android.common.statistics.utils.FileUtil;
import com.meituan.android.common.statistics.utils.SharedPreferencesHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 自定义打点配置管理类
 */
public class QuickReportConfigManager {

    /**
     * Each method first asks PatchProxy whether a replacement is registered through this field; if
     * so, the call is dispatched there and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The current configuration, or null until a download or readConfigToMemory succeeds;
     * shouldUpdate treats null as a reason to fetch.
     */
    private ConfigInfo configInfo;
    /**
     * Loaded from shared preferences at the start of each update task, then overwritten by the
     * server value and saved back; volatile, so other threads see the latest write.
     */
    public static volatile boolean lxOldVerSwitch;
    public static volatile boolean isLoadingConfig;

    /**
     * INSTANCE is built when this holder class is first initialised, which happens on the first
     * getInstance call; class initialisation runs once, so concurrent first calls still share one
     * instance.
     */
    static class InnerClass {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final QuickReportConfigManager INSTANCE = new QuickReportConfigManager();

        public InnerClass() {
        }
    }

    private QuickReportConfigManager() {
    }

    public static final QuickReportConfigManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7833f21f54040e32d7d59a5662cef4d1", 5188146770730811392L)) {
            return (QuickReportConfigManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7833f21f54040e32d7d59a5662cef4d1");
        }
        return InnerClass.INSTANCE;
    }

    public void updateConfig(final Context context, final IEnvironment env, final UpdateConfigListener updateConfigListener) {
        if (PatchProxy.isSupport(new Object[]{context, env, updateConfigListener}, this, changeQuickRedirect, false, "1fa67e96816d7e6ca2aede691a82c841", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, env, updateConfigListener}, this, changeQuickRedirect, false, "1fa67e96816d7e6ca2aede691a82c841");
            return;
        }
        // The refresh runs inside the Runnable given to StatisticsHandler.getConfig, so its timing
        // depends on that handler; the listener is how callers learn that it ended.
        StatisticsHandler.getInstance().getConfig(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b24104e4c7b920233004e2bf233bc1d", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b24104e4c7b920233004e2bf233bc1d");
                    return;
                }
                // Restoring the saved switch first means a failed version request leaves the last
                // stored value in effect.
                lxOldVerSwitch = SharedPreferencesHelper.getInstance(context).getLxOldVerSwitch();
                ConfigVersion configVersion = getConfigVersion(context, env);
                if (configVersion == null) {
                    if (updateConfigListener != null) {
                        updateConfigListener.onUpdateFinished();
                    }
                    return;
                }
                //如果version较新
                if (shouldUpdate(configVersion)) {
                    //从服务器获取打点配置信息
                    String url = configVersion.url;
                    // With an empty url nothing is downloaded and the config time is not
                    // refreshed; control falls through to the listener call.
                    if (!TextUtils.isEmpty(url)) {
                        // Null when the response is empty or is not valid JSON; memory, file and
                        // timestamp are then left untouched.
                        JSONObject configInfoJSON = getConfigInfo(url);
                        if (configInfoJSON == null) {
                            if (updateConfigListener != null) {
                                updateConfigListener.onUpdateFinished();
                            }
                            return;
                        }
                        //添加一个标志来表明该数据为本地配置
                        try {
                            // A failure to add the marker is only printed; the config is still
                            // saved without it.
                            configInfoJSON.put("localVer", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //将配置信息存入内存和文件
                        saveToMemory(configInfoJSON);
                        //如果成功保存文件,更新打点配置更新时间
                        if (saveToFile(context, configInfoJSON)) {
                            // The time is refreshed only when the file write succeeds, so a failed
                            // write keeps the old timestamp for shouldRequestServer.
                            updateConfigTime(context);
                        }
                    }
                } else {
                    // An up-to-date config still counts as a check, so the timestamp moves forward
                    // and the next check waits for expiry again.
                    updateConfigTime(context);
                }
                if (updateConfigListener != null) {
                    updateConfigListener.onUpdateFinished();
                }
            }
        });
    }

    /**
     * Called by the update task at each of its return points when a listener was passed in.
     */
    interface UpdateConfigListener {
        void onUpdateFinished();
    }

    private ConfigVersion getConfigVersion(Context context, IEnvironment environment) {
        if (PatchProxy.isSupport(new Object[]{context, environment}, this, changeQuickRedirect, false, "b290d6a3adf0979744cfac3a9e4927f8", 5188146770730811392L)) {
            return (ConfigVersion) PatchProxy.accessDispatch(new Object[]{context, environment}, this, changeQuickRedirect, false, "b290d6a3adf0979744cfac3a9e4927f8");
        }
        // Returns null on missing inputs, a missing app name or version, a failed request, or
        // absent data; the caller then ends the update.
        if (environment == null || context == null) {
            return null;
        }
        String serverUrl = null;
        String appName = environment.getAppName();
        if (TextUtils.isEmpty(appName)) {
            appName = AppUtil.getApplicationName(context);
        }
        // Only an AbsEnvironment supplies getAPP; any other environment falls back to the package
        // version name.
        String appVersion = environment instanceof AbsEnvironment ? ((AbsEnvironment) environment).getAPP() : null;
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = AppUtil.getVersionName(context);
        }
        String sdkVersion = "4.25.2";
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(sdkVersion)) {
            return null;
        }
        serverUrl = "https://config.example/delivery/api/configFile" + "?appName=" + appName + "&appVersion="
                + appVersion + "&platform=" + "Android" + "&sdkVersion=" + sdkVersion;
        //先获取cnfver   然后获取打点url
        QuickReportConfigVersion quickReportConfigVersion = NetworkController.getQuickReportConfigVersion(serverUrl);
        if (quickReportConfigVersion == null) {
            return null;
        }

        // The switch is stored before data is checked, so it updates even when the response
        // carries no version data.
        QuickReportConfigManager.lxOldVerSwitch = quickReportConfigVersion.lxOldVerSwitch;
        SharedPreferencesHelper.getInstance(context).saveLxOldVerSwitch(lxOldVerSwitch);

        if (quickReportConfigVersion.data != null && !quickReportConfigVersion.data.isJsonNull()) {
            ConfigVersion configVersion = new ConfigVersion();
            //提取出version和url
            try {
                // A missing field throws and is only printed, leaving the remaining fields at
                // their defaults. For example, if "fileName" is absent then version and url are
                // set but fileName stays null, and shouldUpdate returns true.
                configVersion.version = quickReportConfigVersion.data.getAsJsonObject().get("configVersion").getAsInt();
                configVersion.url = quickReportConfigVersion.data.getAsJsonObject().get("url").getAsString();
                configVersion.fileName = quickReportConfigVersion.data.getAsJsonObject().get("fileName").getAsString();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            return configVersion;
        }
        return null;
    }

    //判断是否需要重新拉取打点配置
    private synchronized boolean shouldUpdate(ConfigVersion configVersion) {
        if (PatchProxy.isSupport(new Object[]{configVersion}, this, changeQuickRedirect, false, "c26cd9c1db115ef05daf2448d5483e93", 5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{configVersion}, this, changeQuickRedirect, false, "c26cd9c1db115ef05daf2448d5483e93");
        }
        // The checks run in order. No config fetches, an empty fileName fetches, and a different
        // fileName fetches. Otherwise it fetches only when the local cnfver is lower. Example:
        // local file "a" with cnfver 3 fetches for server "a" version 4 but not for version 3.
        if (configInfo == null) {
            return true;
        } else {
            if (TextUtils.isEmpty(configVersion.fileName)) {
                return true;
            }
            if (!configVersion.fileName.equals(configInfo.getFileName())) {
                return true;
            }
            //传过来的配置文件版本较新
            return configInfo.getCnfver() < configVersion.version;
        }
    }

    //从服务器获取打点配置信息
    private JSONObject getConfigInfo(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "b3ec4b6bd50b7f9f3432bee2b62ef896", 5188146770730811392L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "b3ec4b6bd50b7f9f3432bee2b62ef896");
        }
        JSONObject jsonObject = null;
        // An empty response gives null; a body that fails to parse is printed and also gives null.
        String data = NetworkController.getQuickReportConfig(url);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            jsonObject = new JSONObject(data);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return jsonObject;
    }


    private void saveToMemory(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "0966f7eac1293b3e2651af08455a1d14", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "0966f7eac1293b3e2651af08455a1d14");
            return;
        }
        // A null input keeps the previous configuration in memory.
        if (jsonObject == null) {
            return;
        }
        synchronized (this) {
            // Uses the same lock as getConfigInfo and readConfigToMemory, so readers never see a
            // half-built config.
            configInfo = ConfigInfo.getConfigInfoFromJSON(jsonObject);
        }
    }

    private boolean saveToFile(Context context, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "d9438cb125d34d4e895fc0e03ae4debf", 5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "d9438cb125d34d4e895fc0e03ae4debf");
        }
        if (context == null || jsonObject == null) {
            return false;
        }
        // The JSON is DES-encrypted and written under the name "quick"; readConfigToMemory reads
        // and decrypts that same name, so the two must stay in step.
        String content = DESHelper.encrypt(jsonObject.toString());
        return FileUtil.writeFile(context, "quick", content);
    }

    private void updateConfigTime(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8ebaba0118dd44203a4ca7246d3895e1", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8ebaba0118dd44203a4ca7246d3895e1");
            return;
        }
        if (context == null) {
            return;
        }
        // This stored timestamp is the one shouldRequestServer reads.
        SharedPreferencesHelper.getInstance(context).saveQuickReportConfigTime();
    }

    public void readConfigToMemory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dba50bfaefdef8436f6d64e1bd0fe5e4", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dba50bfaefdef8436f6d64e1bd0fe5e4");
            return;
        }
        if (context == null) {
            return;
        }
        synchronized (this) {
            // Reading, decrypting and parsing all happen under the lock, so a concurrent
            // saveToMemory cannot interleave with this load.
            String configJson = FileUtil.readFile(context, "quick");
            //解密配置信息
            String data = DESHelper.decrypt(configJson);
            // Empty decrypted data or a parse error leaves configInfo unchanged.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    configInfo = ConfigInfo.getConfigInfoFromJSON(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized ConfigInfo getConfigInfo() {
        // Returns the shared object itself, which may be null before the first successful load or
        // download.
        return configInfo;
    }

    /**
     * @param context
     * @return true:请求服务器获取配置信息，false：不需要获取，使用本地缓存配置文件
     */
    public boolean shouldRequestServer(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7bf880498c8c69d2d9b06adc51a65418", 5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7bf880498c8c69d2d9b06adc51a65418");
        }
        // Zero means no timestamp has ever been saved, so this is the first run and the server is
        // asked.
        long configTimeStamp = SharedPreferencesHelper.getInstance(context).getQuickReportConfigTime();
        //如果为0，首次，请求并更新配置
        if (configTimeStamp == 0) {
            return true;
        } else {
            //是否已过期，如果过期请求并更新配置
            return com.meituan.android.common.unionid.oneid.util.AppUtil.checkOverdue(configTimeStamp);
        }
    }

    static class ConfigVersion {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Compared with the local cnfver in shouldUpdate; stays 0 if parsing fails.
         */
        public int version;
        public String url;
        /**
         * Compared with the local config's file name; a different or empty name forces a download.
         */
        public String fileName;

        private ConfigVersion() {
        }

    }
}
