package com.meituan.android.common.statistics.quickreport;

import org.json.JSONObject;

/**
 * The quick-report config as stored: which config file it came from and that file's version.
 */
public class ConfigInfo {

    private String fileName;
    private int cnfver;

    /**
     * Reads the file name ("fileName") and version ("cnfver", else "configVersion") of a config; null
     * for a null object.
     */
    public static ConfigInfo getConfigInfoFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ConfigInfo info = new ConfigInfo();
        info.fileName = jsonObject.optString("fileName", null);
        info.cnfver = jsonObject.optInt("cnfver", jsonObject.optInt("configVersion", 0));
        return info;
    }

    public String getFileName() {
        return fileName;
    }

    public int getCnfver() {
        return cnfver;
    }
}
