package com.meituan.android.mss.utils;

import java.util.List;

/**
 * List相关的一些操作类
 */

public final class ListUtils {

    /**
     * 判断集合是否为空
     *
     * @param list 待判断的集合
     * @param <T>  集合元素类型
     * @return 集合若为null或者长度小于等于零，返回true；否则，返回false
     */
    public static <T> boolean isEmpty(List<T> list) {

        return list == null || list.size() <= 0;

    }

}
