package com.meituan.qcs.android.map.interfaces;

/**
 * 悬浮图层抽象
 */

public interface OverlayElement extends OriginalObjectHolder {

    /**
     * 图层删除
     */
    void remove();

    /**
     * 获取悬浮图层Id
     *
     * @return 图层id
     */
    String getId();

}
