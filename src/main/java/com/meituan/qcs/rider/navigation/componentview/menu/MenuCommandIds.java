/*
 * Fixed command ids, 1 to 7, for the built-in navigation menu commands.
 */
package com.meituan.qcs.rider.navigation.componentview.menu;

public interface MenuCommandIds {
    int MAP_COMMAND = 1;
    int NAVI_VIEW_COMMAND = 2;
    int ORDER_COMMAND = 3;
    int CLEAR_ROUTE_COMMAND = 4;
    int LBS_COMMAND = 5;
    int MAP_EVENT_COMMAND = 6;
    int NAVIGATOR_STATE_COMMAND = 7;
}
