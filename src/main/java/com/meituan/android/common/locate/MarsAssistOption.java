package com.meituan.android.common.locate;

/**
 * Options of an assist locator module (obfuscated field names): {@code j} names which module
 * ("assist_type_amap", "assist_type_tencent", "assist_type_baidu"); {@code i} and {@code h} are
 * read by the module itself.
 */
public class MarsAssistOption {
    public String j;
    public String i;
    public String h;

    public MarsAssistOption(String type) {
        this.j = type;
    }
}
