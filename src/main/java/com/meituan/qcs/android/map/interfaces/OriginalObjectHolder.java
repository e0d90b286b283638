package com.meituan.qcs.android.map.interfaces;

/**
 * 原始对象持有者
 */

public interface OriginalObjectHolder {

    /**
     * @return 被持有的原始对象
     */
    <T> T getOriginalObj();

}
