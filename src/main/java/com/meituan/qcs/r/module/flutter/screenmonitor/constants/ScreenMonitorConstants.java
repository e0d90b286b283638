/*
 * String constants for reporting screen-monitor results to Sniffer: one business name, two module
 * names and two outcome types.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.constants;

/**
 * 屏幕监控常量
 */

public interface ScreenMonitorConstants {

    /**
     * 屏幕监控相关的sniffer参数
     */
    interface Sniffer {
        String BUSINESS = "screen_monitor";
        String MODULE_IMAGE_CHECK = "image_check";
        String MODULE_OVER_DO = "overdo";
        String TYPE_SUCCESS = "success";
        String TYPE_EXCEPTION = "exception";
    }
}
