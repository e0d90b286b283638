/*
 * Holds a static default JSON config, with empty black_list and category_list, and a shared
 * ConfigBean.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;

public final class ConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String DEFAULT_CONFIG = "{\n    \"black_list\": [],\n    \"category_list\" : [\n    \n    ]\n}";

    public static ConfigBean config;

}
