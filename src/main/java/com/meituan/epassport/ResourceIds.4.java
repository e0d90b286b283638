package com.meituan.epassport;
import android.support.annotation.DimenRes;

/**
 * Holder for resource ids that are re-exported under one name, so callers in this package don't
 * need to know which bundled R class owns each resource. Each field is copied from another class's
 * R field when this class is initialised.
 */
public final class ResourceIds {

    /**
     * Resource ids gathered from the app and the libraries it bundles.
     */
    public static final class DrawableIds {
        /**
         * This entry reads from the R.string table of the navi package, not from R.drawable. Its
         * value is a string resource id, whatever class it sits in, so it must be passed to string
         * lookups.
         */
        @DimenRes public static final int amap_navi_preference_default_tts_role = com.amap.api.navi.R.string.amap_navi_preference_default_tts_role;
        /**
         * The field names match the source resource names one-for-one. Renaming or removing a
         * resource in the owning package breaks compilation here, so changes to that resource must
         * be made in both places.
         */
        @DimenRes public static final int commonui_actionbar_white_background = com.meituan.qcs.r.android.R.drawable.commonui_actionbar_white_background;
        @DimenRes public static final int commonui_btn_edit_normal = com.meituan.qcs.r.android.R.drawable.commonui_btn_edit_normal;
        @DimenRes public static final int commonui_btn_edit_pressed = com.meituan.qcs.r.android.R.drawable.commonui_btn_edit_pressed;
        @DimenRes public static final int commonui_button_bar_bottom_background1 = com.meituan.qcs.r.android.R.drawable.commonui_button_bar_bottom_background1;
        @DimenRes public static final int commonui_button_bar_bottom_background2 = com.meituan.qcs.r.android.R.drawable.commonui_button_bar_bottom_background2;
        @DimenRes public static final int commonui_button_facetype_gray_background1 = com.meituan.qcs.r.android.R.drawable.commonui_button_facetype_gray_background1;
        @DimenRes public static final int commonui_button_facetype_gray_background2 = com.meituan.qcs.r.android.R.drawable.commonui_button_facetype_gray_background2;
        @DimenRes public static final int commonui_button_facetype_green_background1 = com.meituan.qcs.r.android.R.drawable.commonui_button_facetype_green_background1;
        @DimenRes public static final int commonui_button_facetype_green_background2 = com.meituan.qcs.r.android.R.drawable.commonui_button_facetype_green_background2;
        @DimenRes public static final int commonui_button_facetype_red_background1 = com.meituan.qcs.r.android.R.drawable.commonui_button_facetype_red_background1;
        @DimenRes public static final int commonui_button_facetype_red_background2 = com.meituan.qcs.r.android.R.drawable.commonui_button_facetype_red_background2;
        @DimenRes public static final int commonui_button_facetype_yellow_background1 = com.meituan.qcs.r.android.R.drawable.commonui_button_facetype_yellow_background1;
        @DimenRes public static final int commonui_button_facetype_yellow_background2 = com.meituan.qcs.r.android.R.drawable.commonui_button_facetype_yellow_background2;
        @DimenRes public static final int commonui_button_linetype_background1 = com.meituan.qcs.r.android.R.drawable.commonui_button_linetype_background1;
        @DimenRes public static final int commonui_button_linetype_background2 = com.meituan.qcs.r.android.R.drawable.commonui_button_linetype_background2;
        @DimenRes public static final int commonui_button_linetype_banner_background = com.meituan.qcs.r.android.R.drawable.commonui_button_linetype_banner_background;
        @DimenRes public static final int commonui_button_linetype_imageview = com.meituan.qcs.r.android.R.drawable.commonui_button_linetype_imageview;
        @DimenRes public static final int commonui_circle_checked_button_selected = com.meituan.qcs.r.android.R.drawable.commonui_circle_checked_button_selected;
        @DimenRes public static final int commonui_dialog_background = com.meituan.qcs.r.android.R.drawable.commonui_dialog_background;
        @DimenRes public static final int commonui_dialog_checkbox_normal = com.meituan.qcs.r.android.R.drawable.commonui_dialog_checkbox_normal;
        @DimenRes public static final int commonui_dialog_checkbox_selected = com.meituan.qcs.r.android.R.drawable.commonui_dialog_checkbox_selected;
        @DimenRes public static final int commonui_dialog_list_checkbox = com.meituan.qcs.r.android.R.drawable.commonui_dialog_list_checkbox;
        @DimenRes public static final int commonui_editext_clear = com.meituan.qcs.r.android.R.drawable.commonui_editext_clear;
        @DimenRes public static final int commonui_edittext_comment_style = com.meituan.qcs.r.android.R.drawable.commonui_edittext_comment_style;
        /**
         * Day and night variants of the same icon do not always come from the same package. Here
         * the night drawables come from the tencent navisdk R class, and some day drawables come
         * from the qcs R class. Swapping or updating one of a pair does not touch the other.
         */
        @DimenRes public static final int car_navi_traffic_on_night = com.tencent.map.navisdk.R.drawable.car_navi_traffic_on_night;
        /**
         * car_navi_zoom is taken from the qcs package while car_navi_zoom_night below comes from
         * navisdk. The two can differ in size or style, because they are separate resources owned
         * by different modules.
         */
        @DimenRes public static final int car_navi_zoom = com.meituan.qcs.r.android.R.drawable.car_navi_zoom;
        @DimenRes public static final int car_navi_zoom_night = com.tencent.map.navisdk.R.drawable.car_navi_zoom_night;
        @DimenRes public static final int car_normal = com.meituan.qcs.r.android.R.drawable.car_normal;
        @DimenRes public static final int car_rest_area_behind_bg = com.tencent.map.navisdk.R.drawable.car_rest_area_behind_bg;
        @DimenRes public static final int car_rest_area_front_bg = com.tencent.map.navisdk.R.drawable.car_rest_area_front_bg;
        @DimenRes public static final int car_rest_area_p_icon = com.tencent.map.navisdk.R.drawable.car_rest_area_p_icon;
        @DimenRes public static final int car_unnormal = com.meituan.qcs.r.android.R.drawable.car_unnormal;
        /**
         * The change_* entries alternate between qcs (day) and navisdk (night). Code that picks a
         * variant by theme must select the matching field itself, since no lookup ties the pairs
         * together.
         */
        @DimenRes public static final int change_bridge_down = com.meituan.qcs.r.android.R.drawable.change_bridge_down;
        @DimenRes public static final int change_bridge_down_night = com.tencent.map.navisdk.R.drawable.change_bridge_down_night;
        @DimenRes public static final int change_main_road = com.meituan.qcs.r.android.R.drawable.change_main_road;
        @DimenRes public static final int change_main_road_night = com.tencent.map.navisdk.R.drawable.change_main_road_night;
        @DimenRes public static final int change_on_bridge = com.meituan.qcs.r.android.R.drawable.change_on_bridge;
        @DimenRes public static final int change_on_bridge_night = com.tencent.map.navisdk.R.drawable.change_on_bridge_night;
        @DimenRes public static final int change_opposite = com.meituan.qcs.r.android.R.drawable.change_opposite;
        @DimenRes public static final int change_opposite_night = com.tencent.map.navisdk.R.drawable.change_opposite_night;
        @DimenRes public static final int change_road_slied = com.meituan.qcs.r.android.R.drawable.change_road_slied;
        @DimenRes public static final int change_road_slied_night = com.tencent.map.navisdk.R.drawable.change_road_slied_night;
        @DimenRes public static final int common_push_bg_common_alert = com.meituan.qcs.r.android.R.drawable.common_push_bg_common_alert;
        @DimenRes public static final int common_push_bg_common_alert_btn = com.meituan.qcs.r.android.R.drawable.common_push_bg_common_alert_btn;
        @DimenRes public static final int common_push_bg_top_snackbar = com.meituan.qcs.r.android.R.drawable.common_push_bg_top_snackbar;
        @DimenRes public static final int common_push_divider_dialog_button = com.meituan.qcs.r.android.R.drawable.common_push_divider_dialog_button;
        @DimenRes public static final int commonui_action_bar_bg_search_box = com.meituan.qcs.r.android.R.drawable.commonui_action_bar_bg_search_box;
        @DimenRes public static final int commonui_action_bar_bg_tab_selector_default = com.meituan.qcs.r.android.R.drawable.commonui_action_bar_bg_tab_selector_default;
        @DimenRes public static final int commonui_action_bar_ic_arrow_left = com.meituan.qcs.r.android.R.drawable.commonui_action_bar_ic_arrow_left;
        @DimenRes public static final int commonui_action_bar_ic_arrow_right = com.meituan.qcs.r.android.R.drawable.commonui_action_bar_ic_arrow_right;
        @DimenRes public static final int homepage_station_driver_loc_radio_pressed = com.meituan.qcs.r.android.R.drawable.homepage_station_driver_loc_radio_pressed;
        @DimenRes public static final int commonui_range_seekbar_slide_block = com.meituan.qcs.r.android.R.drawable.commonui_range_seekbar_slide_block;
        @DimenRes public static final int commonui_range_seekbar_thumb = com.meituan.qcs.r.android.R.drawable.commonui_range_seekbar_thumb;
        @DimenRes public static final int commonui_rangeseekbar_line_selected = com.meituan.qcs.r.android.R.drawable.commonui_rangeseekbar_line_selected;
        @DimenRes public static final int commonui_rangeseekbar_node = com.meituan.qcs.r.android.R.drawable.commonui_rangeseekbar_node;
        @DimenRes public static final int commonui_rangeseekbar_node_edge = com.meituan.qcs.r.android.R.drawable.commonui_rangeseekbar_node_edge;
        @DimenRes public static final int commonui_rangeseekbar_node_middle = com.meituan.qcs.r.android.R.drawable.commonui_rangeseekbar_node_middle;
        @DimenRes public static final int commonui_right_arrow = com.meituan.qcs.r.android.R.drawable.commonui_right_arrow;
        @DimenRes public static final int commonui_rmb_icon = com.meituan.qcs.r.android.R.drawable.commonui_rmb_icon;
        @DimenRes public static final int commonui_sale_promotion_background = com.meituan.qcs.r.android.R.drawable.commonui_sale_promotion_background;
        @DimenRes public static final int commonui_sales_promotion_text = com.meituan.qcs.r.android.R.drawable.commonui_sales_promotion_text;
        @DimenRes public static final int commonui_selector_circle_image_normal = com.meituan.qcs.r.android.R.drawable.commonui_selector_circle_image_normal;
        @DimenRes public static final int commonui_selector_circle_image_selected = com.meituan.qcs.r.android.R.drawable.commonui_selector_circle_image_selected;
        @DimenRes public static final int commonui_selector_square_image_normal = com.meituan.qcs.r.android.R.drawable.commonui_selector_square_image_normal;
        @DimenRes public static final int commonui_selector_square_image_selected = com.meituan.qcs.r.android.R.drawable.commonui_selector_square_image_selected;
        @DimenRes public static final int commonui_square_checked_button_selected = com.meituan.qcs.r.android.R.drawable.commonui_square_checked_button_selected;
        @DimenRes public static final int commonui_user_growth_indicator = com.meituan.qcs.r.android.R.drawable.commonui_user_growth_indicator;
        @DimenRes public static final int commonui_user_growth_progress = com.meituan.qcs.r.android.R.drawable.commonui_user_growth_progress;
        @DimenRes public static final int commonui_user_growth_secondary_progress = com.meituan.qcs.r.android.R.drawable.commonui_user_growth_secondary_progress;
        /**
         * These commonutil_* entries come from the xm ui package. Although
         * commonutil_default_text_color is listed with the drawables, it is read from that
         * package's R.drawable table.
         */
        @DimenRes public static final int commonutil_default_text_color = com.sankuai.xm.ui.R.drawable.commonutil_default_text_color;
        @DimenRes public static final int commonutil_dialog_body = com.sankuai.xm.ui.R.drawable.commonutil_dialog_body;
        @DimenRes public static final int commonutil_ic_progress = com.sankuai.xm.ui.R.drawable.commonutil_ic_progress;
        @DimenRes public static final int commonutil_progress_bar = com.sankuai.xm.ui.R.drawable.commonutil_progress_bar;
        @DimenRes public static final int default_ptr_flip = com.meituan.qcs.r.android.R.drawable.default_ptr_flip;
        @DimenRes public static final int default_ptr_rotate = com.meituan.qcs.r.android.R.drawable.default_ptr_rotate;
        /**
         * The design_* entries come from the epassport R class, which re-exports them from its own
         * dependencies. Their ids therefore follow whatever epassport bundles, not the app module.
         */
        @DimenRes public static final int design_bottom_navigation_item_background = com.meituan.epassport.R.drawable.design_bottom_navigation_item_background;
        @DimenRes public static final int design_fab_background = com.meituan.epassport.R.drawable.design_fab_background;
        @DimenRes public static final int commonui_edittext_container_style = com.meituan.qcs.r.android.R.drawable.commonui_edittext_container_style;
        @DimenRes public static final int commonui_edittext_cornor = com.meituan.qcs.r.android.R.drawable.commonui_edittext_cornor;
        @DimenRes public static final int commonui_edittext_multitext_style = com.meituan.qcs.r.android.R.drawable.commonui_edittext_multitext_style;
        @DimenRes public static final int commonui_edittext_right_inside_button_click_shape = com.meituan.qcs.r.android.R.drawable.commonui_edittext_right_inside_button_click_shape;
        @DimenRes public static final int commonui_edittext_right_inside_button_selector = com.meituan.qcs.r.android.R.drawable.commonui_edittext_right_inside_button_selector;
        @DimenRes public static final int commonui_edittext_right_inside_button_shape = com.meituan.qcs.r.android.R.drawable.commonui_edittext_right_inside_button_shape;
        /**
         * The empty-page button set is split across packages. The base background and the
         * network-error image come from ehcore, while the _click and _selector variants come from
         * qcs. A selector built from the qcs set does not necessarily refer to the ehcore base
         * drawable.
         */
        @DimenRes public static final int commonui_empty_page_button_bg = com.sankuai.ehcore.R.drawable.commonui_empty_page_button_bg;
        @DimenRes public static final int commonui_empty_page_button_bg_click = com.meituan.qcs.r.android.R.drawable.commonui_empty_page_button_bg_click;
        @DimenRes public static final int commonui_empty_page_button_bg_selector = com.meituan.qcs.r.android.R.drawable.commonui_empty_page_button_bg_selector;
        @DimenRes public static final int commonui_empty_page_network_error = com.sankuai.ehcore.R.drawable.commonui_empty_page_network_error;
        @DimenRes public static final int commonui_ic_clear_disabled = com.meituan.qcs.r.android.R.drawable.commonui_ic_clear_disabled;
        @DimenRes public static final int commonui_ic_clear_enabled = com.meituan.qcs.r.android.R.drawable.commonui_ic_clear_enabled;
        @DimenRes public static final int commonui_ic_global_arrow_right = com.meituan.qcs.r.android.R.drawable.commonui_ic_global_arrow_right;
        @DimenRes public static final int commonui_ic_search_clear = com.meituan.qcs.r.android.R.drawable.commonui_ic_search_clear;
        /**
         * commonui_ic_user_growth_0 through _6 form a contiguous run of seven fields, but their
         * integer ids are not guaranteed to be consecutive. Index into them through an explicit
         * array or switch, not by adding an offset to the _0 id.
         */
        @DimenRes public static final int commonui_ic_user_growth_0 = com.meituan.qcs.r.android.R.drawable.commonui_ic_user_growth_0;
        @DimenRes public static final int commonui_ic_user_growth_1 = com.meituan.qcs.r.android.R.drawable.commonui_ic_user_growth_1;
        @DimenRes public static final int commonui_ic_user_growth_2 = com.meituan.qcs.r.android.R.drawable.commonui_ic_user_growth_2;
        @DimenRes public static final int commonui_ic_user_growth_3 = com.meituan.qcs.r.android.R.drawable.commonui_ic_user_growth_3;
        @DimenRes public static final int commonui_ic_user_growth_4 = com.meituan.qcs.r.android.R.drawable.commonui_ic_user_growth_4;
        @DimenRes public static final int commonui_ic_user_growth_5 = com.meituan.qcs.r.android.R.drawable.commonui_ic_user_growth_5;
        @DimenRes public static final int commonui_ic_user_growth_6 = com.meituan.qcs.r.android.R.drawable.commonui_ic_user_growth_6;
        @DimenRes public static final int commonui_overlay = com.meituan.qcs.r.android.R.drawable.commonui_overlay;
        @DimenRes public static final int commonui_pop_btn_hide = com.meituan.qcs.r.android.R.drawable.commonui_pop_btn_hide;
        @DimenRes public static final int commonui_pop_btn_show = com.meituan.qcs.r.android.R.drawable.commonui_pop_btn_show;
        @DimenRes public static final int commonui_pull_image = com.meituan.qcs.r.android.R.drawable.commonui_pull_image;
        @DimenRes public static final int commonui_range_seekbar_line = com.meituan.qcs.r.android.R.drawable.commonui_range_seekbar_line;
        /**
         * horizontal_progress comes from ehcore, not from qcs like its neighbours.
         */
        @DimenRes public static final int horizontal_progress = com.sankuai.ehcore.R.drawable.horizontal_progress;
        @DimenRes public static final int dev_bg_btn = com.meituan.qcs.r.android.R.drawable.dev_bg_btn;
        @DimenRes public static final int dev_bg_login_list = com.meituan.qcs.r.android.R.drawable.dev_bg_login_list;
        @DimenRes public static final int divider_settings_activity = com.meituan.qcs.r.android.R.drawable.divider_settings_activity;
        @DimenRes public static final int divider_work_message = com.meituan.qcs.r.android.R.drawable.divider_work_message;
        /**
         * edit_text_cursor_drawable is the only entry here taken from the yoda package.
         */
        @DimenRes public static final int edit_text_cursor_drawable = com.meituan.android.yoda.R.drawable.edit_text_cursor_drawable;
        /**
         * The eh_* entries all come from ehcore.
         */
        @DimenRes public static final int eh_progress_chry_loading = com.sankuai.ehcore.R.drawable.eh_progress_chry_loading;
        @DimenRes public static final int eh_progress_dialog_bg_chry = com.sankuai.ehcore.R.drawable.eh_progress_dialog_bg_chry;
        @DimenRes public static final int eh_title_shadow_skeleton = com.sankuai.ehcore.R.drawable.eh_title_shadow_skeleton;
        /**
         * Most epassport_account_* drawables come from the epassport R class. The exceptions are
         * the clear, hide-password and show-password icons below, which come from qcs. Those three
         * resolve to the app module's resources rather than epassport's.
         */
        @DimenRes public static final int epassport_account_bizid_icon = com.meituan.epassport.R.drawable.epassport_account_bizid_icon;
        @DimenRes public static final int epassport_account_button_large_blue = com.meituan.epassport.R.drawable.epassport_account_button_large_blue;
        @DimenRes public static final int epassport_account_country_code_icon = com.meituan.epassport.R.drawable.epassport_account_country_code_icon;
        @DimenRes public static final int epassport_account_divider_horizontal = com.meituan.epassport.R.drawable.epassport_account_divider_horizontal;
        @DimenRes public static final int epassport_account_eye_selector = com.meituan.epassport.R.drawable.epassport_account_eye_selector;
        /**
         * This one comes from qcs although its name carries the epassport prefix, so an epassport
         * resource with the same name is not the one used here.
         */
        @DimenRes public static final int epassport_account_ic_clear_enabled = com.meituan.qcs.r.android.R.drawable.epassport_account_ic_clear_enabled;
        @DimenRes public static final int epassport_account_ic_hide_password = com.meituan.qcs.r.android.R.drawable.epassport_account_ic_hide_password;
        @DimenRes public static final int epassport_account_ic_show_password = com.meituan.qcs.r.android.R.drawable.epassport_account_ic_show_password;
        @DimenRes public static final int epassport_account_item_bg = com.meituan.epassport.R.drawable.epassport_account_item_bg;
        @DimenRes public static final int epassport_account_list_divider = com.meituan.epassport.R.drawable.epassport_account_list_divider;
        @DimenRes public static final int epassport_account_msg_code_icon = com.meituan.epassport.R.drawable.epassport_account_msg_code_icon;
        @DimenRes public static final int epassport_account_phone_icon = com.meituan.epassport.R.drawable.epassport_account_phone_icon;
        @DimenRes public static final int epassport_account_pwd_icon = com.meituan.epassport.R.drawable.epassport_account_pwd_icon;
        @DimenRes public static final int epassport_account_retrieve_code_selector = com.meituan.epassport.R.drawable.epassport_account_retrieve_code_selector;
        @DimenRes public static final int epassport_account_username_icon = com.meituan.epassport.R.drawable.epassport_account_username_icon;
        /**
         * epassport_back is also read from qcs, unlike the epassport_captcha_refresh and
         * epassport_cb_selector entries that follow.
         */
        @DimenRes public static final int epassport_back = com.meituan.qcs.r.android.R.drawable.epassport_back;
        @DimenRes public static final int epassport_captcha_refresh = com.meituan.epassport.R.drawable.epassport_captcha_refresh;
        @DimenRes public static final int epassport_cb_selector = com.meituan.epassport.R.drawable.epassport_cb_selector;
        @DimenRes public static final int design_ic_visibility = com.meituan.epassport.R.drawable.design_ic_visibility;
        @DimenRes public static final int design_ic_visibility_off = com.meituan.epassport.R.drawable.design_ic_visibility_off;
        @DimenRes public static final int design_password_eye = com.meituan.epassport.R.drawable.design_password_eye;
        @DimenRes public static final int design_snackbar_background = com.meituan.epassport.R.drawable.design_snackbar_background;
        @DimenRes public static final int detection_bg_abnormal = com.meituan.qcs.r.android.R.drawable.detection_bg_abnormal;
        @DimenRes public static final int detection_bg_layer = com.meituan.qcs.r.android.R.drawable.detection_bg_layer;
        @DimenRes public static final int detection_bg_list = com.meituan.qcs.r.android.R.drawable.detection_bg_list;
        @DimenRes public static final int detection_bg_normal = com.meituan.qcs.r.android.R.drawable.detection_bg_normal;
        @DimenRes public static final int detection_bg_retry = com.meituan.qcs.r.android.R.drawable.detection_bg_retry;
        @DimenRes public static final int detection_ic_abnormal = com.meituan.qcs.r.android.R.drawable.detection_ic_abnormal;
        @DimenRes public static final int detection_ic_abnormal_tag = com.meituan.qcs.r.android.R.drawable.detection_ic_abnormal_tag;
        @DimenRes public static final int detection_ic_area = com.meituan.qcs.r.android.R.drawable.detection_ic_area;
        @DimenRes public static final int detection_ic_arrow = com.meituan.qcs.r.android.R.drawable.detection_ic_arrow;
        @DimenRes public static final int detection_ic_default = com.meituan.qcs.r.android.R.drawable.detection_ic_default;
        @DimenRes public static final int detection_ic_driver = com.meituan.qcs.r.android.R.drawable.detection_ic_driver;
        @DimenRes public static final int detection_ic_lighting = com.meituan.qcs.r.android.R.drawable.detection_ic_lighting;
        @DimenRes public static final int detection_ic_loading = com.meituan.qcs.r.android.R.drawable.detection_ic_loading;
        @DimenRes public static final int detection_ic_location = com.meituan.qcs.r.android.R.drawable.detection_ic_location;
        @DimenRes public static final int detection_ic_network = com.meituan.qcs.r.android.R.drawable.detection_ic_network;
        @DimenRes public static final int detection_ic_normal = com.meituan.qcs.r.android.R.drawable.detection_ic_normal;
        @DimenRes public static final int detection_ic_normal_tag = com.meituan.qcs.r.android.R.drawable.detection_ic_normal_tag;
        @DimenRes public static final int detection_ic_rate = com.meituan.qcs.r.android.R.drawable.detection_ic_rate;
        @DimenRes public static final int detection_ic_result = com.meituan.qcs.r.android.R.drawable.detection_ic_result;
        @DimenRes public static final int detection_ic_wait = com.meituan.qcs.r.android.R.drawable.detection_ic_wait;
        @DimenRes public static final int detection_img_layer = com.meituan.qcs.r.android.R.drawable.detection_img_layer;
        @DimenRes public static final int detection_img_rotating = com.meituan.qcs.r.android.R.drawable.detection_img_rotating;
        @DimenRes public static final int ic_assign_order_end = com.meituan.qcs.r.android.R.drawable.ic_assign_order_end;
        /**
         * epassport_pretty_open_eye_icon, epassport_selector_clear_text and the two
         * sensetive_modify backgrounds come from qcs. The progress, pw_circle, tablayout, toast
         * and waimai entries come from epassport. Check the owning package before moving any of
         * them.
         */
        @DimenRes public static final int epassport_pretty_open_eye_icon = com.meituan.qcs.r.android.R.drawable.epassport_pretty_open_eye_icon;
        @DimenRes public static final int epassport_progress_anim = com.meituan.epassport.R.drawable.epassport_progress_anim;
        @DimenRes public static final int epassport_progress_default = com.meituan.epassport.R.drawable.epassport_progress_default;
        @DimenRes public static final int epassport_pw_circle_line_selector = com.meituan.epassport.R.drawable.epassport_pw_circle_line_selector;
        @DimenRes public static final int epassport_pw_circle_selector = com.meituan.epassport.R.drawable.epassport_pw_circle_selector;
        @DimenRes public static final int epassport_selector_clear_text = com.meituan.qcs.r.android.R.drawable.epassport_selector_clear_text;
        /**
         * The spelling "sensetive" matches the resource name in the source R class. Changing it
         * here alone would fail to compile.
         */
        @DimenRes public static final int epassport_sensetive_modify_item_bg = com.meituan.qcs.r.android.R.drawable.epassport_sensetive_modify_item_bg;
        @DimenRes public static final int epassport_sensetive_modify_item_bg_success = com.meituan.qcs.r.android.R.drawable.epassport_sensetive_modify_item_bg_success;
        @DimenRes public static final int epassport_tablayout_divider = com.meituan.epassport.R.drawable.epassport_tablayout_divider;
        @DimenRes public static final int epassport_toast_bg = com.meituan.epassport.R.drawable.epassport_toast_bg;
        @DimenRes public static final int epassport_waimai_icon = com.meituan.epassport.R.drawable.epassport_waimai_icon;
        @DimenRes public static final int evaluation_bg_description = com.meituan.qcs.r.android.R.drawable.evaluation_bg_description;
        @DimenRes public static final int evaluation_bg_submit = com.meituan.qcs.r.android.R.drawable.evaluation_bg_submit;
        @DimenRes public static final int evaluation_bg_tag = com.meituan.qcs.r.android.R.drawable.evaluation_bg_tag;
        @DimenRes public static final int evaluation_cb_blacklist = com.meituan.qcs.r.android.R.drawable.evaluation_cb_blacklist;
        @DimenRes public static final int evaluation_ic_blacklist_selected = com.meituan.qcs.r.android.R.drawable.evaluation_ic_blacklist_selected;
        @DimenRes public static final int evaluation_ic_blacklist_unselected = com.meituan.qcs.r.android.R.drawable.evaluation_ic_blacklist_unselected;
        @DimenRes public static final int evaluation_ic_star_highlight = com.meituan.qcs.r.android.R.drawable.evaluation_ic_star_highlight;
        @DimenRes public static final int evaluation_ic_star_normal = com.meituan.qcs.r.android.R.drawable.evaluation_ic_star_normal;
        /**
         * The face_* entries come from qcs.
         */
        @DimenRes public static final int face_bg_btn_detect_finish = com.meituan.qcs.r.android.R.drawable.face_bg_btn_detect_finish;
        @DimenRes public static final int face_bg_detect_failed_hint_msg = com.meituan.qcs.r.android.R.drawable.face_bg_detect_failed_hint_msg;
        @DimenRes public static final int face_bg_detect_tip = com.meituan.qcs.r.android.R.drawable.face_bg_detect_tip;
        @DimenRes public static final int face_ic_detect_finish_item = com.meituan.qcs.r.android.R.drawable.face_ic_detect_finish_item;
    }


}
