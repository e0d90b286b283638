package com.meituan.android.common.statistics.quickreport;

import com.google.gson.JsonElement;

/**
 * The config server's answer to a version request: the old-version switch and, in {@code data}, the
 * newest config's version, url and file name.
 */
public class QuickReportConfigVersion {
    public boolean lxOldVerSwitch;
    public JsonElement data;
}
