package com.meituan.android.yoda.interfaces;

import android.support.annotation.IntRange;

import org.json.JSONObject;

/**
 * Takes display options for the verification view.
 */
public interface ViewConfigurable {

    int BACKGROUND_LIGHT = 0;

    int BACKGROUND_DARK = 1;

    /**
     * 设置文字颜色，如果不调用，默认是浅色
     * @param background background
     */
    void setBackground(@IntRange(from = BACKGROUND_LIGHT, to = BACKGROUND_DARK) int background);

    /**
     * 设置验证框的国家代码，如果不调用内部自己查找
     * @param countryCodes country codes
     */
    void setCountryCode(String[] countryCodes);

    /**
     * 设置 title 和 text
     * @param jsonObject jsonObject
     */
    void setCountryCode(JSONObject jsonObject);

}
