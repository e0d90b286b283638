/*
 * Callback invoked when the road type changes; it carries no data.
 */
package com.tencent.map.navi.ui;

/**
 * 道路类型变化回调
 */
public interface OnRoadTypeChangeListener {
    void onUpdateRoadType();
}
