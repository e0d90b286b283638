package com.meituan.epassport;
import android.support.annotation.DrawableRes;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder for resource ids that code in this package refers to by a local name instead of through
 * the library's own R classes. It only has static members, so it is never instantiated and never
 * carries state.
 */
public final class ResourceIds {

    /**
     * Drawable ids from the com.amap.api.navi library, plus two animator ids at the end. Every
     * value is read from a generated R field, so renaming or removing a resource in that library
     * breaks compilation here rather than failing at run time.
     */
    public final static class NaviDrawables {

        /**
         * Static hook field of the com.meituan.robust ChangeQuickRedirect type. Nothing in this
         * class assigns or reads it, and it is the only member that is neither final nor an int.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The navigation close and setting icons come in several variants. Hl and HlBlack are the
         * variants with the Hl suffix, and the _black fields further down hold the black variants
         * of the same two icons.
         */
        @DrawableRes
        public static final int navigationClose = com.amap.api.navi.R.drawable.amap_navi_navigation_close;
        @DrawableRes
        public static final int navigationCloseHl = com.amap.api.navi.R.drawable.amap_navi_navigation_close_hl;
        @DrawableRes
        public static final int navigationCloseHlBlack = com.amap.api.navi.R.drawable.amap_navi_navigation_close_hl_black;
        @DrawableRes
        public static final int navigationSettingHl = com.amap.api.navi.R.drawable.amap_navi_navigation_setting_hl;
        @DrawableRes
        public static final int navigationSettingHlBlack = com.amap.api.navi.R.drawable.amap_navi_navigation_setting_hl_black;
        @DrawableRes
        public static final int navigationLightBg = com.amap.api.navi.R.drawable.amap_navi_navigation_light_bg;
        @DrawableRes
        public static final int navigationDownLine = com.amap.api.navi.R.drawable.amap_navi_navigation_down_line;
        @DrawableRes
        public static final int navigationDownLineBlack = com.amap.api.navi.R.drawable.amap_navi_navigation_down_line_black;

        /**
         * Each constant copies the library field it names, so the value is whatever integer the
         * build generates for it. Nothing in this class depends on a particular number.
         */
        @DrawableRes
        public static final int direction = com.amap.api.navi.R.drawable.amap_navi_direction;
        @DrawableRes
        public static final int directionBtnBgHl = com.amap.api.navi.R.drawable.amap_navi_direction_btn_bg_hl;
        @DrawableRes
        public static final int down = com.amap.api.navi.R.drawable.amap_navi_down;
        @DrawableRes
        public static final int iconSearch = com.amap.api.navi.R.drawable.amap_navi_icon_search;
        @DrawableRes
        public static final int mapGpsLocked = com.amap.api.navi.R.drawable.amap_navi_map_gps_locked;
        @DrawableRes
        public static final int mapTraffic = com.amap.api.navi.R.drawable.amap_navi_map_traffic;
        @DrawableRes
        public static final int mapTrafficHl = com.amap.api.navi.R.drawable.amap_navi_map_traffic_hl;
        /**
         * The zoom-out field comes before the zoom-in field here. The same order is used for the
         * lbs_navi selectors further down, so each zoom-in or zoom-out pair should be checked by
         * name and not by position.
         */
        @DrawableRes
        public static final int autonaviZoomOutSelector = com.amap.api.navi.R.drawable.amap_navi_autonavi_zoomout_selector;
        @DrawableRes
        public static final int autonaviZoomInSelector = com.amap.api.navi.R.drawable.amap_navi_autonavi_zoomin_selector;
        @DrawableRes
        public static final int iconCBgMid = com.amap.api.navi.R.drawable.amap_navi_icon_c_bg_mid;
        @DrawableRes
        public static final int aboveShadow = com.amap.api.navi.R.drawable.amap_navi_above_shadow;
        @DrawableRes
        public static final int belowShadow = com.amap.api.navi.R.drawable.amap_navi_below_shadow;
        @DrawableRes
        public static final int bgButton = com.amap.api.navi.R.drawable.amap_navi_bg_button;
        @DrawableRes
        public static final int cameraIcon = com.amap.api.navi.R.drawable.amap_navi_cameraicon;
        @DrawableRes
        public static final int noinputResImg = com.amap.api.navi.R.drawable.amap_navi_noinput_res_img;
        @DrawableRes
        public static final int commonBarBg = com.amap.api.navi.R.drawable.amap_navi_common_bar_bg;
        @DrawableRes
        public static final int commonTitalBarBack = com.amap.api.navi.R.drawable.amap_navi_common_tital_bar_back;
        @DrawableRes
        public static final int overDataYawIcon = com.amap.api.navi.R.drawable.amap_navi_over_data_yaw_icon;
        @DrawableRes
        public static final int carIcon = com.amap.api.navi.R.drawable.amap_navi_caricon;
        @DrawableRes
        public static final int hudSpeedBg = com.amap.api.navi.R.drawable.amap_navi_hud_speed_bg;
        /**
         * The hudSou fields run from 20 down to 2 and cover every number from 2 to 20. The lbsSou
         * fields further down run upward from 2 to 18, then 20, and have no 19. Code that builds
         * one of these names from a number will not find a field for a number outside these sets.
         */
        @DrawableRes
        public static final int hudSou20 = com.amap.api.navi.R.drawable.amap_navi_hud_sou20;
        @DrawableRes
        public static final int hudSou19 = com.amap.api.navi.R.drawable.amap_navi_hud_sou19;
        @DrawableRes
        public static final int hudSou18 = com.amap.api.navi.R.drawable.amap_navi_hud_sou18;
        @DrawableRes
        public static final int hudSou17 = com.amap.api.navi.R.drawable.amap_navi_hud_sou17;
        @DrawableRes
        public static final int hudSou16 = com.amap.api.navi.R.drawable.amap_navi_hud_sou16;
        @DrawableRes
        public static final int hudSou15 = com.amap.api.navi.R.drawable.amap_navi_hud_sou15;
        @DrawableRes
        public static final int hudSou14 = com.amap.api.navi.R.drawable.amap_navi_hud_sou14;
        @DrawableRes
        public static final int hudSou13 = com.amap.api.navi.R.drawable.amap_navi_hud_sou13;
        @DrawableRes
        public static final int hudSou12 = com.amap.api.navi.R.drawable.amap_navi_hud_sou12;
        @DrawableRes
        public static final int hudSou11 = com.amap.api.navi.R.drawable.amap_navi_hud_sou11;
        @DrawableRes
        public static final int hudSou10 = com.amap.api.navi.R.drawable.amap_navi_hud_sou10;
        @DrawableRes
        public static final int hudSou9 = com.amap.api.navi.R.drawable.amap_navi_hud_sou9;
        @DrawableRes
        public static final int hudSou8 = com.amap.api.navi.R.drawable.amap_navi_hud_sou8;
        @DrawableRes
        public static final int hudSou7 = com.amap.api.navi.R.drawable.amap_navi_hud_sou7;
        @DrawableRes
        public static final int hudSou6 = com.amap.api.navi.R.drawable.amap_navi_hud_sou6;
        @DrawableRes
        public static final int hudSou5 = com.amap.api.navi.R.drawable.amap_navi_hud_sou5;
        @DrawableRes
        public static final int hudSou4 = com.amap.api.navi.R.drawable.amap_navi_hud_sou4;
        @DrawableRes
        public static final int hudSou3 = com.amap.api.navi.R.drawable.amap_navi_hud_sou3;
        @DrawableRes
        public static final int hudSou2 = com.amap.api.navi.R.drawable.amap_navi_hud_sou2;
        @DrawableRes
        public static final int end = com.amap.api.navi.R.drawable.amap_navi_end;
        /**
         * endPoint and endpoint differ only in letter case and point at two different library
         * drawables, amap_navi_end_point and amap_navi_endpoint. A case-insensitive rename or
         * merge of these fields would silently swap one image for the other.
         */
        @DrawableRes
        public static final int endPoint = com.amap.api.navi.R.drawable.amap_navi_end_point;
        @DrawableRes
        public static final int endpoint = com.amap.api.navi.R.drawable.amap_navi_endpoint;
        @DrawableRes
        public static final int footTurnPoint = com.amap.api.navi.R.drawable.amap_navi_foot_turnpoint;
        @DrawableRes
        public static final int footTurnPointCruises = com.amap.api.navi.R.drawable.amap_navi_foot_turnpoint_cruises;
        @DrawableRes
        public static final int footerBg = com.amap.api.navi.R.drawable.amap_navi_footer_bg;
        @DrawableRes
        public static final int laneShapeBgLeft = com.amap.api.navi.R.drawable.amap_navi_lane_shape_bg_left;
        @DrawableRes
        public static final int laneShapeBgCenter = com.amap.api.navi.R.drawable.amap_navi_lane_shape_bg_center;
        @DrawableRes
        public static final int location = com.amap.api.navi.R.drawable.amap_navi_location;
        /**
         * loca_bar_icon keeps the underscore form of its library resource name, while most
         * neighbouring fields use camel case. Search for both spellings when looking for a
         * resource.
         */
        @DrawableRes
        public static final int loca_bar_icon = com.amap.api.navi.R.drawable.amap_navi_loca_bar_icon;
        @DrawableRes
        public static final int hudNaviDistance = com.amap.api.navi.R.drawable.amap_navi_hud_navi_distance;
        @DrawableRes
        public static final int hudNaviDistanceTime = com.amap.api.navi.R.drawable.amap_navi_hud_navi_distancetime;
        @DrawableRes
        public static final int hudRoadRight = com.amap.api.navi.R.drawable.amap_navi_hud_road_right;
        @DrawableRes
        public static final int hudRoadLeft = com.amap.api.navi.R.drawable.amap_navi_hud_road_left;
        @DrawableRes
        public static final int bubbleCarFerry = com.amap.api.navi.R.drawable.amap_navi_bubble_car_ferry;
        @DrawableRes
        public static final int bubbleDefaultLeftBottom = com.amap.api.navi.R.drawable.amap_navi_bubble_default_left_bottom;
        @DrawableRes
        public static final int loading = com.amap.api.navi.R.drawable.amap_navi_loading;
        @DrawableRes
        public static final int loadingCar = com.amap.api.navi.R.drawable.amap_navi_loading_car;
        @DrawableRes
        public static final int loadingRefresh = com.amap.api.navi.R.drawable.amap_navi_loading_refresh;
        @DrawableRes
        public static final int preferSettingBtnOn = com.amap.api.navi.R.drawable.amap_navi_prefer_setting_btn_on;
        @DrawableRes
        public static final int preferSettingBtnOff = com.amap.api.navi.R.drawable.amap_navi_prefer_setting_btn_off;
        @DrawableRes
        public static final int popup = com.amap.api.navi.R.drawable.amap_navi_popup;
        @DrawableRes
        public static final int naviAllviewLight = com.amap.api.navi.R.drawable.amap_navi_navi_allview_light;
        /**
         * The drive map zoom icons pair each normal drawable with a Disabled drawable. Code that
         * switches between the normal and disabled state needs both ids of the same pair.
         */
        @DrawableRes
        public static final int driveMapIconZoomInPortraitDay = com.amap.api.navi.R.drawable.amap_navi_drive_map_icon_zoomin_portrait_day;
        @DrawableRes
        public static final int driveMapIconZoomInPortraitDayDisabled = com.amap.api.navi.R.drawable.amap_navi_drive_map_icon_zoomin_portrait_day_disabled;
        @DrawableRes
        public static final int driveMapIconZoomOutPortraitDay = com.amap.api.navi.R.drawable.amap_navi_drive_map_icon_zoomout_portrait_day;
        @DrawableRes
        public static final int driveMapIconZoomOutPortraitDayDisabled = com.amap.api.navi.R.drawable.amap_navi_drive_map_icon_zoomout_portrait_day_disabled;
        @DrawableRes
        public static final int driveMapIconTrafficDay = com.amap.api.navi.R.drawable.amap_navi_drive_map_icon_traffic_day;
        @DrawableRes
        public static final int driveMapIconStartPortraitDay = com.amap.api.navi.R.drawable.amap_navi_drive_map_icon_start_portrait_day;
        @DrawableRes
        public static final int driveMapIconTrafficDayChecked = com.amap.api.navi.R.drawable.amap_navi_drive_map_icon_traffic_day_checked;
        @DrawableRes
        public static final int driveMapIconSpeed = com.amap.api.navi.R.drawable.amap_navi_drive_map_icon_speed;
        @DrawableRes
        public static final int driveFooterBg = com.amap.api.navi.R.drawable.amap_navi_drive_footer_bg;
        @DrawableRes
        public static final int driveFooterIconCloseDay = com.amap.api.navi.R.drawable.amap_navi_drive_footer_icon_close_day;
        @DrawableRes
        public static final int driveFooterIconSettingsDay = com.amap.api.navi.R.drawable.amap_navi_drive_footer_icon_settings_day;
        /**
         * The bubble drawables are declared in the order midd3, midd2, midd1, midd, then end and
         * start. Declaration order has no effect on the values.
         */
        @DrawableRes
        public static final int bubbleMidd3 = com.amap.api.navi.R.drawable.amap_navi_bubble_midd3;
        @DrawableRes
        public static final int bubbleMidd2 = com.amap.api.navi.R.drawable.amap_navi_bubble_midd2;
        @DrawableRes
        public static final int bubbleMidd1 = com.amap.api.navi.R.drawable.amap_navi_bubble_midd1;
        @DrawableRes
        public static final int bubbleMidd = com.amap.api.navi.R.drawable.amap_navi_bubble_midd;
        @DrawableRes
        public static final int bubbleEnd = com.amap.api.navi.R.drawable.amap_navi_bubble_end;
        @DrawableRes
        public static final int bubbleStart = com.amap.api.navi.R.drawable.amap_navi_bubble_start;
        @DrawableRes
        public static final int navigationClose_black = com.amap.api.navi.R.drawable.amap_navi_navigation_close_black;
        @DrawableRes
        public static final int navigationSetting = com.amap.api.navi.R.drawable.amap_navi_navigation_setting;
        @DrawableRes
        public static final int navigationSetting_black = com.amap.api.navi.R.drawable.amap_navi_navigation_setting_black;
        @DrawableRes
        public static final int loading_outside_gray = com.amap.api.navi.R.drawable.amap_navi_loading_outside_gray;
        @DrawableRes
        public static final int loading_refresh_gray = com.amap.api.navi.R.drawable.amap_navi_loading_refresh_gray;
        @DrawableRes
        public static final int loading_logo_gray = com.amap.api.navi.R.drawable.amap_navi_loading_logo_gray;

        /**
         * The notification drawables keep the snake_case names of the library resources, minus the
         * amap_navi_ prefix. Other prefixed groups below follow the same rule.
         */
        @DrawableRes
        public static final int default_navi_notification_gpsweak = com.amap.api.navi.R.drawable.amap_navi_default_navi_notification_gpsweak;
        @DrawableRes
        public static final int default_navi_notification_roadclosure_normal = com.amap.api.navi.R.drawable.amap_navi_default_navi_notification_roadclosure_normal;
        @DrawableRes
        public static final int default_navi_notification_warning_normal = com.amap.api.navi.R.drawable.amap_navi_default_navi_notification_warning_normal;
        @DrawableRes
        public static final int default_navi_notification_trafficcontrol_normal = com.amap.api.navi.R.drawable.amap_navi_default_navi_notification_trafficcontrol_normal;
        @DrawableRes
        public static final int default_navi_notification_trafficjam_normal = com.amap.api.navi.R.drawable.amap_navi_default_navi_notification_trafficjam_normal;
        @DrawableRes
        public static final int default_navi_notification_success_normal = com.amap.api.navi.R.drawable.amap_navi_default_navi_notification_success_normal;


        // 摄像头提示
        @DrawableRes
        public static final int edog_unknown_left = com.amap.api.navi.R.drawable.amap_navi_edog_unknown_left;
        /**
         * The edog left and right fields are declared in no fixed pairing order. Look up each side
         * by its name and not by its position in the list.
         */
        @DrawableRes
        public static final int edog_camera_right = com.amap.api.navi.R.drawable.amap_navi_edog_camera_right;
        @DrawableRes
        public static final int edog_light_left = com.amap.api.navi.R.drawable.amap_navi_edog_light_left;
        @DrawableRes
        public static final int edog_light_right = com.amap.api.navi.R.drawable.amap_navi_edog_light_right;
        @DrawableRes
        public static final int edog_emergency_right = com.amap.api.navi.R.drawable.amap_navi_edog_emergency_right;
        @DrawableRes
        public static final int edog_unknown_right = com.amap.api.navi.R.drawable.amap_navi_edog_unknown_right;
        @DrawableRes
        public static final int edog_camera_left = com.amap.api.navi.R.drawable.amap_navi_edog_camera_left;
        @DrawableRes
        public static final int edog_bus_lane_right = com.amap.api.navi.R.drawable.amap_navi_edog_bus_lane_right;
        @DrawableRes
        public static final int edog_bus_lane_left = com.amap.api.navi.R.drawable.amap_navi_edog_bus_lane_left;
        @DrawableRes
        public static final int edog_emergency_left = com.amap.api.navi.R.drawable.amap_navi_edog_emergency_left;

        // 限制提示
        @DrawableRes
        public static final int limit_width = com.amap.api.navi.R.drawable.amap_navi_limit_width;
        /**
         * The restriction icons in this group have separate turn-left and turn-right fields, each
         * with a round variant.
         */
        @DrawableRes
        public static final int limit_turn_left_round = com.amap.api.navi.R.drawable.amap_navi_limit_turn_left_round;
        @DrawableRes
        public static final int limit_turn_right = com.amap.api.navi.R.drawable.amap_navi_limit_turn_right;
        @DrawableRes
        public static final int limit_height = com.amap.api.navi.R.drawable.amap_navi_limit_height;
        @DrawableRes
        public static final int limit_turn_left = com.amap.api.navi.R.drawable.amap_navi_limit_turn_left;
        @DrawableRes
        public static final int limit_go_straight = com.amap.api.navi.R.drawable.amap_navi_limit_go_straight;
        @DrawableRes
        public static final int limit_turn_right_round = com.amap.api.navi.R.drawable.amap_navi_limit_turn_right_round;

        /**
         * The back icons come as several separate drawables: back, back3, iconBack and
         * iconBackBlack, each of the last two with a Press variant.
         */
        @DrawableRes
        public static final int blackClickSelector = com.amap.api.navi.R.drawable.amap_navi_black_click_selector;
        @DrawableRes
        public static final int back = com.amap.api.navi.R.drawable.amap_navi_back;
        @DrawableRes
        public static final int back3 = com.amap.api.navi.R.drawable.amap_navi_back3;
        @DrawableRes
        public static final int iconBackPress = com.amap.api.navi.R.drawable.amap_navi_icon_back_press;
        @DrawableRes
        public static final int iconBack = com.amap.api.navi.R.drawable.amap_navi_icon_back;
        @DrawableRes
        public static final int iconBackBlack = com.amap.api.navi.R.drawable.amap_navi_icon_back_black;
        @DrawableRes
        public static final int defaultIconC27Normal = com.amap.api.navi.R.drawable.amap_navi_default_icon_c27_normal;
        @DrawableRes
        public static final int iconBackBlackPress = com.amap.api.navi.R.drawable.amap_navi_icon_back_black_press;

        /**
         * The lbs_navi fields use the library resource names as they are, except that the
         * amap_navi_ prefix is dropped.
         */
        @DrawableRes
        public static final int lbs_navi_car = com.amap.api.navi.R.drawable.amap_navi_lbs_navi_car;
        @DrawableRes
        public static final int lbs_navi_circle_bg = com.amap.api.navi.R.drawable.amap_navi_lbs_navi_circle_bg;
        @DrawableRes
        public static final int lbs_navi_map_zoomout_selector = com.amap.api.navi.R.drawable.amap_navi_lbs_navi_map_zoomout_selector;
        @DrawableRes
        public static final int lbs_navi_map_zoomin_selector = com.amap.api.navi.R.drawable.amap_navi_lbs_navi_map_zoomin_selector;
        @DrawableRes
        public static final int lbsSou2 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou2;
        @DrawableRes
        public static final int lbsSou3 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou3;
        @DrawableRes
        public static final int lbsSou4 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou4;
        @DrawableRes
        public static final int lbsSou5 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou5;
        @DrawableRes
        public static final int lbsSou6 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou6;
        @DrawableRes
        public static final int lbsSou7 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou7;
        @DrawableRes
        public static final int lbsSou8 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou8;
        @DrawableRes
        public static final int lbsSou9 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou9;
        @DrawableRes
        public static final int lbsSou10 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou10;
        @DrawableRes
        public static final int lbsSou11 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou11;
        @DrawableRes
        public static final int lbsSou12 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou12;
        @DrawableRes
        public static final int lbsSou13 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou13;
        @DrawableRes
        public static final int lbsSou14 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou14;
        @DrawableRes
        public static final int lbsSou15 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou15;
        @DrawableRes
        public static final int lbsSou16 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou16;
        @DrawableRes
        public static final int lbsSou17 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou17;
        @DrawableRes
        public static final int lbsSou18 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou18;
        /**
         * After lbsSou18 the list goes straight to lbsSou20, because there is no lbsSou19 field.
         */
        @DrawableRes
        public static final int lbsSou20 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou20;

        // 多路线方案选择
        @DrawableRes
        public static final int multi_route_day_bubble_right_top = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_bubble_right_top;
        @DrawableRes
        public static final int multi_route_day_bubble_left_bottom = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_bubble_left_bottom;
        @DrawableRes
        public static final int multi_route_day_slow_traffic_lights_icon = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_slow_traffic_lights_icon;
        @DrawableRes
        public static final int multi_route_day_bubble_left_top = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_bubble_left_top;
        @DrawableRes
        public static final int multi_route_day_fast_traffic_lights_icon = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_fast_traffic_lights_icon;
        @DrawableRes
        public static final int multi_route_day_slow_toll_icon = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_slow_toll_icon;
        @DrawableRes
        public static final int multi_route_day_fast_toll_icon = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_fast_toll_icon;
        @DrawableRes
        public static final int multi_route_day_bubble_right_bottom = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_bubble_right_bottom;

        // 偏好设置
        @DrawableRes
        public static final int navi_preference_avoid_fee = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee;
        /**
         * Each avoid option (fee, highway, jam) has a base drawable and a press drawable, and each
         * of these has black and white variants. The avoid_jam base drawable has only a black
         * variant and no white one. Check that a variant exists before pairing it by name.
         */
        @DrawableRes
        public static final int navi_preference_avoid_fee_white = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_white;
        @DrawableRes
        public static final int navi_preference_avoid_highway_press = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_press;
        @DrawableRes
        public static final int navi_preference_avoid_fee_press = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_press;
        @DrawableRes
        public static final int navi_preference_avoid_jam = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam;
        @DrawableRes
        public static final int navi_preference_avoid_highway = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway;
        @DrawableRes
        public static final int navi_preference_avoid_fee_press_black = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_press_black;
        @DrawableRes
        public static final int navi_preference_avoid_fee_press_white = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_press_white;
        @DrawableRes
        public static final int navi_preference_avoid_fee_black = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_black;
        @DrawableRes
        public static final int navi_preference_avoid_highway_white = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_white;
        @DrawableRes
        public static final int navi_preference_avoid_highway_black = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_black;
        @DrawableRes
        public static final int navi_preference_avoid_highway_press_white = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_press_white;
        @DrawableRes
        public static final int navi_preference_avoid_highway_press_black = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_press_black;
        @DrawableRes
        public static final int navi_preference_avoid_jam_press = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_press;
        @DrawableRes
        public static final int navi_preference_avoid_jam_black = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_black;
        @DrawableRes
        public static final int navi_preference_avoid_jam_press_black = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_press_black;
        @DrawableRes
        public static final int navi_preference_avoid_jam_press_white = com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_press_white;

        /**
         * Only the action numbers 0, 11, 12 and 13 have fields here. Code that looks up an action
         * drawable for any other number will not find one in this class.
         */
        @DrawableRes
        public static final int action0 = com.amap.api.navi.R.drawable.amap_navi_action0;
        @DrawableRes
        public static final int action11 = com.amap.api.navi.R.drawable.amap_navi_action11;
        @DrawableRes
        public static final int action12 = com.amap.api.navi.R.drawable.amap_navi_action12;
        @DrawableRes
        public static final int action13 = com.amap.api.navi.R.drawable.amap_navi_action13;

        /**
         * This field is declared as final static on one line, which is equivalent to the static
         * final form used elsewhere in the class.
         */
        @DrawableRes public final static int background_button = com.amap.api.navi.R.drawable.amap_navi_background_button;

        // Animator resources, though annotated as drawables
        @DrawableRes
        public static final int designAppbarStateListAnimator = com.meituan.epassport.R.animator.design_appbar_state_list_animator;
        /**
         * Like designAppbarStateListAnimator above, this value is read from R.animator of
         * com.meituan.epassport and not from the map library. The DrawableRes annotation does not
         * match the resource type, so lint checks may flag a call site that passes it where an
         * animator id is expected.
         */
        @DrawableRes
        public static final int yodaViewTouchRaiseAnimator = com.meituan.epassport.R.animator.yoda_view_touch_raise_animator;
    }
}
