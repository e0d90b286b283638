package com.meituan.android.mss.utils;

/**
 * 字符串相关操作类
 */
public final class StringUtils {

    /**
     * 判断字符串是否为空
     *
     * @param string 待判断的字符串
     * @return 字符串为null或者长度等于0，返回true
     */
    public static boolean isEmpty(String string) {

        return string == null || string.length() == 0;

    }


}
