// Stands in for the verification SDK's launch options (com.meituan.android.yoda.YodaConfig): page title and extras for the verification pages.
package com.meituan.android.yoda;

import org.json.JSONObject;

public class YodaConfig {
    public String title;
    public JSONObject extras;

    public static YodaConfig create() {
        return new YodaConfig();
    }
}
