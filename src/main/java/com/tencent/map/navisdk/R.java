package com.tencent.map.navisdk;

public final class R {

	private R() {
	}

	public static final class anim {
		private anim() {
		}

		public static final int navi_report_pop_window_enter_anim = 0x7f010023;
		public static final int navi_report_pop_window_out_anim = 0x7f010024;
		public static final int no_slide = 0x7f010028;

	}

	public static final class attr {
		private attr() {
		}

		public static final int map_top_ratio = 0x7f0401e3;
	}

	public static final class color {
		private color() {
		}

		public static final int black = 0x7f060035;
		public static final int blue = 0x7f060036;
		public static final int divider_color = 0x7f0600ba;
		public static final int divider_color_night = 0x7f0600bb;
		public static final int tencent_car_navi_bg_color = 0x7f060271;
		public static final int tencent_car_navi_bg_color_night = 0x7f060272;
		public static final int tencent_car_navi_text = 0x7f060273;
		public static final int tencent_car_navi_text_black = 0x7f060274;
		public static final int tencent_car_navi_text_black_night = 0x7f060275;
		public static final int tencent_car_navi_text_night = 0x7f060276;
		public static final int white = 0x7f0602b3;

	}

	public static final class drawable {
		private drawable() {
		}

		public static final int anim_smart_lo = 0x7f080083;
		public static final int car_info_preview = 0x7f0800fb;
		public static final int car_info_preview_exit = 0x7f0800fc;
		public static final int car_info_preview_exit_night = 0x7f0800fd;
		public static final int car_info_preview_night = 0x7f0800fe;
		public static final int car_navi_current_speed_bg = 0x7f0800ff;
		public static final int car_navi_info_buttom = 0x7f080100;
		public static final int car_navi_info_buttom_night = 0x7f080101;
		public static final int car_navi_traffic_n = 0x7f080102;
		public static final int car_navi_traffic_n_night = 0x7f080103;
		public static final int car_navi_traffic_on = 0x7f080104;
		public static final int car_navi_traffic_on_night = 0x7f080105;
		public static final int car_navi_zoom = 0x7f080106;
		public static final int car_navi_zoom_night = 0x7f080107;
		public static final int car_rest_area_behind_bg = 0x7f080109;
		public static final int car_rest_area_front_bg = 0x7f08010a;
		public static final int car_rest_area_p_icon = 0x7f08010b;
		public static final int change_bridge_down = 0x7f08010d;
		public static final int change_bridge_down_night = 0x7f08010e;
		public static final int change_main_road = 0x7f08010f;
		public static final int change_main_road_night = 0x7f080110;
		public static final int change_on_bridge = 0x7f080111;
		public static final int change_on_bridge_night = 0x7f080112;
		public static final int change_opposite = 0x7f080113;
		public static final int change_opposite_night = 0x7f080114;
		public static final int change_road_slied = 0x7f080115;
		public static final int change_road_slied_night = 0x7f080116;
		public static final int navi_bg_speed_limit = 0x7f08032f;
		public static final int navi_free = 0x7f080338;
		public static final int navi_free_night = 0x7f080339;
		public static final int navi_high_frist = 0x7f08033a;
		public static final int navi_high_frist_night = 0x7f08033b;
		public static final int navi_modle_type_bg = 0x7f08037b;
		public static final int navi_modle_type_bg_night = 0x7f08037c;
		public static final int navi_no_high = 0x7f080383;
		public static final int navi_no_high_night = 0x7f080384;
		public static final int navi_no_slow = 0x7f080385;
		public static final int navi_no_slow_night = 0x7f080386;
		public static final int navi_setting_bottom_finish = 0x7f080387;
		public static final int poi_sug_item = 0x7f08043f;
		public static final int radio_bg = 0x7f08046b;
		public static final int radio_bg_night = 0x7f08046c;
		public static final int result_window_bg_bule = 0x7f08046e;
		public static final int result_window_bg_green = 0x7f08046f;
		public static final int result_window_bg_red = 0x7f080470;
		public static final int search_bar_back = 0x7f080490;
		public static final int search_edit_text_bg = 0x7f080492;
		public static final int search_item_tag_bg = 0x7f080493;
		public static final int tnk_ic_milestone_anchor = 0x7f0804d5;
		public static final int tnk_ic_milestone_bg = 0x7f0804d6;
		public static final int tnk_refresh_normal = 0x7f0804d7;
		public static final int tnk_refresh_normal_night = 0x7f0804d8;
		public static final int trans_bg = 0x7f0804dc;
		public static final int tts_closed = 0x7f0804de;
		public static final int tts_closed_night = 0x7f0804df;
		public static final int tts_open = 0x7f0804e0;
		public static final int tts_open_night = 0x7f0804e1;

	}

	public static final class id {
		private id() {
		}

		public static final int all_layout = 0x7f090048;
		public static final int area_P_icon_cur = 0x7f090051;
		public static final int area_p_icon_after = 0x7f090052;
		public static final int area_p_title = 0x7f090053;
		public static final int arrive_time = 0x7f090054;
		public static final int auto_mode = 0x7f09005b;
		public static final int back = 0x7f09005c;
		public static final int car_avi_info_pause_layout = 0x7f090140;
		public static final int car_button_info = 0x7f090141;
		public static final int car_navi_info_back = 0x7f090142;
		public static final int car_navi_info_buttom = 0x7f090143;
		public static final int car_navi_info_buttom_li_layout = 0x7f090144;
		public static final int car_navi_info_layout = 0x7f090145;
		public static final int car_navi_info_setting = 0x7f090146;
		public static final int car_navi_pause_reroute = 0x7f090147;
		public static final int car_navi_pause_traffic = 0x7f090148;
		public static final int car_navi_pause_tts = 0x7f090149;
		public static final int car_navi_start = 0x7f09014a;
		public static final int current_road = 0x7f090192;
		public static final int day_mode = 0x7f090199;
		public static final int day_night_mode = 0x7f09019a;
		public static final int day_night_mode_text = 0x7f09019b;
		public static final int day_night_radio = 0x7f09019c;
		public static final int des = 0x7f0901a3;
		public static final int divider_view = 0x7f0901cd;
		public static final int li_nest_layout = 0x7f090329;
		public static final int limit_speed = 0x7f09032a;
		public static final int limit_speed_layout = 0x7f09032b;
		public static final int list = 0x7f090330;
		public static final int name = 0x7f0903b5;
		public static final int navi_mode_3d = 0x7f0903bf;
		public static final int navi_mode_north = 0x7f0903c0;
		public static final int navi_mode_text = 0x7f0903c1;
		public static final int navi_mode_view_group = 0x7f0903c2;
		public static final int night_mode = 0x7f0903e4;
		public static final int one_key_report_bar = 0x7f0903fc;
		public static final int one_key_report_cancel = 0x7f0903fd;
		public static final int pos_view = 0x7f09046a;
		public static final int preview = 0x7f090472;
		public static final int remain_distance = 0x7f0904dc;
		public static final int report_accident_layout = 0x7f0904df;
		public static final int report_accident_road_close_or_works_layout = 0x7f0904e0;
		public static final int report_congestion_control_layout = 0x7f0904e1;
		public static final int report_congestion_layout = 0x7f0904e2;
		public static final int report_road_close_layout = 0x7f0904e4;
		public static final int report_roadworks_layout = 0x7f0904e5;
		public static final int report_traffic_control_layout = 0x7f0904e6;
		public static final int report_voice_layout = 0x7f0904e7;
		public static final int request_view_layout = 0x7f0904e8;
		public static final int result_window_back_layout = 0x7f0904ed;
		public static final int search = 0x7f09053d;
		public static final int setting_layout = 0x7f090554;
		public static final int setting_mode_layout = 0x7f090555;
		public static final int setting_view = 0x7f09055e;
		public static final int smart_lo_icon = 0x7f090572;
		public static final int smart_lo_layout = 0x7f090573;
		public static final int smart_lo_txt = 0x7f090574;
		public static final int start = 0x7f090591;
		public static final int tips_view = 0x7f0905de;
		public static final int traffic_bar = 0x7f090608;
		public static final int tv_bubble_distance = 0x7f090625;
		public static final int tv_bubble_pass_time = 0x7f090626;
		public static final int tv_mil_distance = 0x7f090691;
		public static final int tv_top_hint_txt = 0x7f0906de;
		public static final int txt_cur_km = 0x7f0906fb;
		public static final int txt_km = 0x7f090703;
		public static final int txt_next_km = 0x7f090704;
		public static final int view_line_above_congestion_control_layout = 0x7f09074d;
		public static final int view_line_above_voice = 0x7f09074e;
		public static final int zoom_button = 0x7f090822;
		public static final int zoom_controller = 0x7f090823;
		public static final int zoom_controllor_line = 0x7f090824;

	}

	public static final class layout {
		private layout() {
		}

		public static final int activity_record = 0x7f0b0025;
		public static final int car_navi_info_layout = 0x7f0b0031;
		public static final int car_navi_info_pause_layout = 0x7f0b0032;
		public static final int car_navi_reset_area_layout = 0x7f0b0033;
		public static final int car_traffic_bubble_layout = 0x7f0b0034;
		public static final int milestones_marker_layout = 0x7f0b010b;
		public static final int navi_report_popwindow = 0x7f0b0112;
		public static final int navi_report_task_activity = 0x7f0b0113;
		public static final int navi_setting_layout = 0x7f0b0115;
		public static final int poi_search_layout = 0x7f0b0174;
		public static final int result_window_layout = 0x7f0b018b;
		public static final int search_item_layout = 0x7f0b0193;
		public static final int zoom_layout = 0x7f0b0270;

	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int default_notification_icon = 0x7f0d0000;
		public static final int report_task_ic_accident = 0x7f0d0008;
		public static final int report_task_ic_congestion = 0x7f0d0009;
		public static final int report_task_ic_road_close = 0x7f0d000a;
		public static final int report_task_ic_roadworks = 0x7f0d000b;
		public static final int report_task_ic_traffic_control = 0x7f0d000c;
		public static final int report_task_ic_voice = 0x7f0d000d;
		public static final int request_window_close = 0x7f0d000e;
		public static final int request_window_fail = 0x7f0d000f;
		public static final int result_window_suc_white = 0x7f0d0010;
		public static final int tnk_bg_congestion_right_lower = 0x7f0d0011;
		public static final int tnk_smart_location_00 = 0x7f0d0012;
		public static final int tnk_smart_location_01 = 0x7f0d0013;
		public static final int tnk_smart_location_02 = 0x7f0d0014;
		public static final int tnk_smart_location_03 = 0x7f0d0015;
		public static final int tnk_smart_location_04 = 0x7f0d0016;
		public static final int tnk_smart_location_05 = 0x7f0d0017;
		public static final int tnk_smart_location_06 = 0x7f0d0018;
		public static final int tnk_smart_location_07 = 0x7f0d0019;
		public static final int tnk_smart_location_08 = 0x7f0d001a;
		public static final int tnk_smart_location_09 = 0x7f0d001b;

	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 0x7f0f0036;
		public static final int feedback_ok = 0x7f0f0267;
		public static final int report_accident = 0x7f0f044c;
		public static final int report_congestion = 0x7f0f044d;
		public static final int report_road_close = 0x7f0f044e;
		public static final int report_roadworks = 0x7f0f044f;
		public static final int report_traffic_control = 0x7f0f0450;
		public static final int report_voice = 0x7f0f0451;
		public static final int voice_cancel = 0x7f0f0520;
		public static final int voice_hint_click = 0x7f0f0521;
		public static final int voice_hint_no_click = 0x7f0f0522;

	}

	public static final class style {
		private style() {
		}

		public static final int navi_report_popup_window_anim = 0x7f100233;

	}
}
