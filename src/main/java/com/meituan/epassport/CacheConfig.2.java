package com.meituan.epassport;
import android.support.annotation.DimenRes;

/**
 * Holds resource ids gathered from several modules' generated R classes, so callers can reach them
 * through one class. It only holds constants and has no state.
 */
public final class CacheConfig {

    /**
     * Each field copies an id from the R class of the package named in its initializer. The value
     * is whatever that module's generated R class assigns, so it must not be saved across builds
     * or compared with literal numbers. Field order here has no effect on the values.
     */
    public static final class DrawableIds {
        @DimenRes
        public static final int abcItem_background_holo_dark = com.meituan.epassport.R.drawable.abc_item_background_holo_dark;
        @DimenRes
        public static final int abcItem_background_holo_light = com.meituan.epassport.R.drawable.abc_item_background_holo_light;
        @DimenRes
        public static final int abcList_divider_mtrl_alpha = com.meituan.epassport.R.drawable.abc_list_divider_mtrl_alpha;
        @DimenRes
        public static final int abcList_focused_holo = com.meituan.epassport.R.drawable.abc_list_focused_holo;
        @DimenRes
        public static final int abcList_longpressed_holo = com.meituan.epassport.R.drawable.abc_list_longpressed_holo;
        @DimenRes
        public static final int abcList_pressed_holo_dark = com.meituan.epassport.R.drawable.abc_list_pressed_holo_dark;
        @DimenRes
        public static final int abcList_pressed_holo_light = com.meituan.epassport.R.drawable.abc_list_pressed_holo_light;
        @DimenRes
        public static final int abcList_selector_background_transition_holo_dark = com.meituan.epassport.R.drawable.abc_list_selector_background_transition_holo_dark;
        @DimenRes
        public static final int abcList_selector_background_transition_holo_light = com.meituan.epassport.R.drawable.abc_list_selector_background_transition_holo_light;
        @DimenRes
        public static final int abcList_selector_disabled_holo_dark = com.meituan.epassport.R.drawable.abc_list_selector_disabled_holo_dark;
        @DimenRes
        public static final int abcList_selector_disabled_holo_light = com.meituan.epassport.R.drawable.abc_list_selector_disabled_holo_light;
        @DimenRes
        public static final int abcList_selector_holo_dark = com.meituan.epassport.R.drawable.abc_list_selector_holo_dark;
        @DimenRes
        public static final int abcList_selector_holo_light = com.meituan.epassport.R.drawable.abc_list_selector_holo_light;
        @DimenRes
        public static final int abcMenu_hardkey_panel_mtrl_mult = com.meituan.epassport.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        @DimenRes
        public static final int abcPopup_background_mtrl_mult = com.meituan.epassport.R.drawable.abc_popup_background_mtrl_mult;
        @DimenRes
        public static final int abcRating_bar_indicator_material = com.meituan.epassport.R.drawable.abc_ratingbar_indicator_material;
        @DimenRes
        public static final int abcRating_bar_material = com.meituan.epassport.R.drawable.abc_ratingbar_material;
        @DimenRes
        public static final int abcRating_bar_small_material = com.meituan.epassport.R.drawable.abc_ratingbar_small_material;
        @DimenRes
        public static final int abcScrubber_control_off_mtrl_alpha = com.meituan.epassport.R.drawable.abc_scrubber_control_off_mtrl_alpha;
        @DimenRes
        public static final int abcScrubber_control_to_pressed_mtrl_000 = com.meituan.epassport.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        @DimenRes
        public static final int abcScrubber_control_to_pressed_mtrl_005 = com.meituan.epassport.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        @DimenRes
        public static final int abcScrubber_primary_mtrl_alpha = com.meituan.epassport.R.drawable.abc_scrubber_primary_mtrl_alpha;
        @DimenRes
        public static final int amapNaviPreferenceDefaultTtsRole = com.amap.api.navi.R.string.amap_navi_preference_default_tts_role;
        @DimenRes
        public static final int animSmartLo = com.meituan.qcs.r.android.R.drawable.anim_smart_lo;
        @DimenRes
        public static final int animationNewYear = com.meituan.qcs.r.android.R.drawable.animation_new_year;
        @DimenRes
        public static final int appbarDetailpageBg = com.sankuai.ehcore.R.drawable.appbar_detailpage_bg;
        @DimenRes
        public static final int avdHidePassword = com.meituan.epassport.R.drawable.avd_hide_password;
        @DimenRes
        public static final int avdShowPassword = com.meituan.epassport.R.drawable.avd_show_password;
        @DimenRes
        public static final int bgActivityItemNewFlag = com.meituan.qcs.r.android.R.drawable.bg_activity_item_new_flag;
        @DimenRes
        public static final int bgBtnCommonNoPress = com.meituan.qcs.r.android.R.drawable.bg_btn_common_no_press;
        @DimenRes
        public static final int bgBtnTextColorTertiary = com.meituan.qcs.r.android.R.drawable.bg_btn_text_color_tertiary;
        @DimenRes
        public static final int bgBtnTextColorWhite = com.meituan.qcs.r.android.R.drawable.bg_btn_text_color_white;
        @DimenRes
        public static final int bgBtnWithNormalWhiteBg = com.meituan.qcs.r.android.R.drawable.bg_btn_with_normal_white_bg;
        @DimenRes
        public static final int bgColorCursor = com.meituan.qcs.r.android.R.drawable.bg_color_cursor;
        @DimenRes
        public static final int bgDispatchCancelButton = com.meituan.qcs.r.android.R.drawable.bg_dispatch_cancel_button;
        @DimenRes
        public static final int bgDispatchDialogDestination = com.meituan.qcs.r.android.R.drawable.bg_dispatch_dialog_destination;
        @DimenRes
        public static final int bgDispatchDialogTitle = com.meituan.qcs.r.android.R.drawable.bg_dispatch_dialog_title;
        @DimenRes
        public static final int bgDispatchNavigateButton = com.meituan.qcs.r.android.R.drawable.bg_dispatch_navigate_button;
        @DimenRes
        public static final int bgDrawerAccount = com.meituan.qcs.r.android.R.drawable.bg_drawer_account;
        @DimenRes
        public static final int bgDrawerDriverTag = com.meituan.qcs.r.android.R.drawable.bg_drawer_driver_tag;
        @DimenRes
        public static final int bgDrawerUserScoreNa = com.meituan.qcs.r.android.R.drawable.bg_drawer_user_score_na;
        @DimenRes
        public static final int bgEvaluationMore = com.meituan.qcs.r.android.R.drawable.bg_evaluation_more;
        @DimenRes
        public static final int bgFragmentDrawerMenuScore = com.meituan.qcs.r.android.R.drawable.bg_fragment_drawer_menu_score;
        @DimenRes
        public static final int bgGrabBtnContainer = com.meituan.qcs.r.android.R.drawable.bg_grab_btn_container;
        @DimenRes
        public static final int bgGrabOrderCountDown = com.meituan.qcs.r.android.R.drawable.bg_grab_order_count_down;
        @DimenRes
        public static final int bgGrabOrderFailed = com.meituan.qcs.r.android.R.drawable.bg_grab_order_failed;
        @DimenRes
        public static final int bgGrabOrderPrepareTv = com.meituan.qcs.r.android.R.drawable.bg_grab_order_prepare_tv;
        @DimenRes
        public static final int bgHomepageDataBoard = com.meituan.qcs.r.android.R.drawable.bg_homepage_data_board;
        @DimenRes
        public static final int bgHouse = com.meituan.qcs.r.android.R.drawable.bg_house;
        @DimenRes
        public static final int accountIcShareMore = com.meituan.qcs.r.android.R.drawable.account_ic_share_more;
        @DimenRes
        public static final int accountIcShareQqSpace = com.meituan.qcs.r.android.R.drawable.account_ic_share_qq_space;
        @DimenRes
        public static final int accountIcShareSina = com.meituan.qcs.r.android.R.drawable.account_ic_share_sina;
        @DimenRes
        public static final int accountIcShareSms = com.meituan.qcs.r.android.R.drawable.account_ic_share_sms;
        @DimenRes
        public static final int accountIcShareWeixin = com.meituan.qcs.r.android.R.drawable.account_ic_share_weixin;
        @DimenRes
        public static final int action0 = com.meituan.qcs.r.android.R.drawable.action0;
        @DimenRes
        public static final int action1 = com.meituan.qcs.r.android.R.drawable.action1;
        @DimenRes
        public static final int action10 = com.meituan.qcs.r.android.R.drawable.action10;
        @DimenRes
        public static final int action11 = com.meituan.qcs.r.android.R.drawable.action11;
        @DimenRes
        public static final int action12 = com.meituan.qcs.r.android.R.drawable.action12;
        @DimenRes
        public static final int action13 = com.meituan.qcs.r.android.R.drawable.action13;
        @DimenRes
        public static final int action14 = com.meituan.qcs.r.android.R.drawable.action14;
        @DimenRes
        public static final int action2 = com.meituan.qcs.r.android.R.drawable.action2;
        @DimenRes
        public static final int action3 = com.meituan.qcs.r.android.R.drawable.action3;
        @DimenRes
        public static final int action4 = com.meituan.qcs.r.android.R.drawable.action4;
        @DimenRes
        public static final int action5 = com.meituan.qcs.r.android.R.drawable.action5;
        @DimenRes
        public static final int action6 = com.meituan.qcs.r.android.R.drawable.action6;
        @DimenRes
        public static final int action7 = com.meituan.qcs.r.android.R.drawable.action7;
        @DimenRes
        public static final int action8 = com.meituan.qcs.r.android.R.drawable.action8;
        @DimenRes
        public static final int action9 = com.meituan.qcs.r.android.R.drawable.action9;
        @DimenRes
        public static final int actionCrosswalk = com.meituan.qcs.r.android.R.drawable.action_crosswalk;
        @DimenRes
        public static final int actionEnd = com.meituan.qcs.r.android.R.drawable.action_end;
        @DimenRes
        public static final int actionLadder = com.meituan.qcs.r.android.R.drawable.action_ladder;
        @DimenRes
        public static final int actionStart = com.meituan.qcs.r.android.R.drawable.action_start;
        @DimenRes
        public static final int actionTunnel = com.meituan.qcs.r.android.R.drawable.action_tunnel;
        @DimenRes
        public static final int actionUnderpass = com.meituan.qcs.r.android.R.drawable.action_underpass;
        @DimenRes
        public static final int homepageIcPunchInClosePressed = com.meituan.qcs.r.android.R.drawable.homepage_ic_punch_in_close_pressed;
        @DimenRes
        public static final int bgSwitchOff = com.meituan.qcs.r.android.R.drawable.bg_switch_off;
        @DimenRes
        public static final int bgSwitchOn = com.meituan.qcs.r.android.R.drawable.bg_switch_on;
        @DimenRes
        public static final int bgWorkStatus = com.meituan.qcs.r.android.R.drawable.bg_work_status;
        @DimenRes
        public static final int bgWorkStatusButton = com.meituan.qcs.r.android.R.drawable.bg_work_status_button;
        @DimenRes
        public static final int bgWorkStatusButtonBlack = com.meituan.qcs.r.android.R.drawable.bg_work_status_button_black;
        @DimenRes
        public static final int bgWorkStatusButtonDark = com.meituan.qcs.r.android.R.drawable.bg_work_status_button_dark;
        @DimenRes
        public static final int bgWorkStatusButtonLeft = com.meituan.qcs.r.android.R.drawable.bg_work_status_button_left;
        @DimenRes
        public static final int bgWorkStatusButtonLeftDark = com.meituan.qcs.r.android.R.drawable.bg_work_status_button_left_dark;
        @DimenRes
        public static final int bgWorkStatusButtonRightDark = com.meituan.qcs.r.android.R.drawable.bg_work_status_button_right_dark;
        @DimenRes
        public static final int bgWorkStatusButtonRoc = com.meituan.qcs.r.android.R.drawable.bg_work_status_button_roc;
        @DimenRes
        public static final int bgWorkStatusTxtSelector = com.meituan.qcs.r.android.R.drawable.bg_work_status_txt_selector;
        @DimenRes
        public static final int bioAnimationEye = com.meituan.qcs.r.android.R.drawable.bio_animation_eye;
        @DimenRes
        public static final int bioAnimationMouth = com.meituan.qcs.r.android.R.drawable.bio_animation_mouth;
        @DimenRes
        public static final int bioBioassayActionFinish = com.meituan.qcs.r.android.R.drawable.bio_bioassay_action_finish;
        @DimenRes
        public static final int bioCaptureCamera = com.meituan.qcs.r.android.R.drawable.bio_capture_camera;
        @DimenRes
        public static final int bioCaptureClose = com.meituan.qcs.r.android.R.drawable.bio_capture_close;
        @DimenRes
        public static final int bioCaptureFlashOff = com.meituan.qcs.r.android.R.drawable.bio_capture_flash_off;
        @DimenRes
        public static final int bioCaptureFlashOn = com.meituan.qcs.r.android.R.drawable.bio_capture_flash_on;
        @DimenRes
        public static final int bioCapturePhoto = com.meituan.qcs.r.android.R.drawable.bio_capture_photo;
        @DimenRes
        public static final int bioCapturePhotoDelay = com.meituan.qcs.r.android.R.drawable.bio_capture_photo_delay;
        @DimenRes
        public static final int bioEye_0 = com.meituan.qcs.r.android.R.drawable.bio_eye_0;
        @DimenRes
        public static final int bioEye_1 = com.meituan.qcs.r.android.R.drawable.bio_eye_1;
        @DimenRes
        public static final int bioEye_2 = com.meituan.qcs.r.android.R.drawable.bio_eye_2;
        @DimenRes
        public static final int bioEye_3 = com.meituan.qcs.r.android.R.drawable.bio_eye_3;
        @DimenRes
        public static final int bioEye_4 = com.meituan.qcs.r.android.R.drawable.bio_eye_4;
        @DimenRes
        public static final int bioEye_5 = com.meituan.qcs.r.android.R.drawable.bio_eye_5;
        @DimenRes
        public static final int bgImTip = com.meituan.qcs.r.android.R.drawable.bg_im_tip;
        @DimenRes
        public static final int bgImWarningToDriver = com.meituan.qcs.r.android.R.drawable.bg_im_warning_to_driver;
        @DimenRes
        public static final int bgMainListItem = com.meituan.qcs.r.android.R.drawable.bg_main_list_item;
        @DimenRes
        public static final int bgMainListItemRoc = com.meituan.qcs.r.android.R.drawable.bg_main_list_item_roc;
        @DimenRes
        public static final int bgMainPanelActivityItemRoc = com.meituan.qcs.r.android.R.drawable.bg_main_panel_activity_item_roc;
        @DimenRes
        public static final int bgMainPanelButton = com.meituan.qcs.r.android.R.drawable.bg_main_panel_button;
        @DimenRes
        public static final int bgMainPanelButtonRoc = com.meituan.qcs.r.android.R.drawable.bg_main_panel_button_roc;
        @DimenRes
        public static final int bgMainPanelWithoutNoPressStatus = com.meituan.qcs.r.android.R.drawable.bg_main_panel_without_no_press_status;
        @DimenRes
        public static final int bgMainPanelWithoutNoPressStatusRoc = com.meituan.qcs.r.android.R.drawable.bg_main_panel_without_no_press_status_roc;
        @DimenRes
        public static final int bgMessageClose = com.meituan.qcs.r.android.R.drawable.bg_message_close;
        @DimenRes
        public static final int bgMessageListButtonRoc = com.meituan.qcs.r.android.R.drawable.bg_message_list_button_roc;
        @DimenRes
        public static final int bgMessageListProviderRoc = com.meituan.qcs.r.android.R.drawable.bg_message_list_provider_roc;
        @DimenRes
        public static final int bgNaviTip = com.meituan.qcs.r.android.R.drawable.bg_navi_tip;
        @DimenRes
        public static final int bgNewOrderLabel = com.meituan.qcs.r.android.R.drawable.bg_new_order_label;
        @DimenRes
        public static final int bgPrimaryButton = com.meituan.qcs.r.android.R.drawable.bg_primary_button;
        @DimenRes
        public static final int bgPrimaryButtonDark = com.meituan.qcs.r.android.R.drawable.bg_primary_button_dark;
        @DimenRes
        public static final int bgProviderSelectItem = com.meituan.qcs.r.android.R.drawable.bg_provider_select_item;
        @DimenRes
        public static final int bgPullProcess = com.meituan.qcs.r.android.R.drawable.bg_pull_process;
        @DimenRes
        public static final int bgPunchInCloseButton = com.meituan.qcs.r.android.R.drawable.bg_punch_in_close_button;
        @DimenRes
        public static final int bgPunchInDialog = com.meituan.qcs.r.android.R.drawable.bg_punch_in_dialog;
        @DimenRes
        public static final int bgRejectGrabOrder = com.meituan.qcs.r.android.R.drawable.bg_reject_grab_order;
        @DimenRes
        public static final int bgSettingRedDot = com.meituan.qcs.r.android.R.drawable.bg_setting_red_dot;
        @DimenRes
        public static final int bgSettingsBorder = com.meituan.qcs.r.android.R.drawable.bg_settings_border;
        @DimenRes
        public static final int bgStationDriverLocContent = com.meituan.qcs.r.android.R.drawable.bg_station_driver_loc_content;
        @DimenRes
        public static final int bgStationDriverLocItem = com.meituan.qcs.r.android.R.drawable.bg_station_driver_loc_item;
        @DimenRes
        public static final int bgStationDriverLocRadio = com.meituan.qcs.r.android.R.drawable.bg_station_driver_loc_radio;
        @DimenRes
        public static final int homepageIcPunchInSuccess = com.meituan.qcs.r.android.R.drawable.homepage_ic_punch_in_success;
        @DimenRes
        public static final int cameraMaskDriveNum = com.meituan.qcs.r.android.R.drawable.camera_mask_drive_num;
        @DimenRes
        public static final int cameraMaskIdCardBack = com.meituan.qcs.r.android.R.drawable.camera_mask_id_card_back;
        @DimenRes
        public static final int cameraMaskIdCardFront = com.meituan.qcs.r.android.R.drawable.camera_mask_id_card_front;
        @DimenRes
        public static final int cameraMaskPortDefault = com.meituan.qcs.r.android.R.drawable.camera_mask_port_default;
        @DimenRes
        public static final int cameraPickCancel = com.meituan.qcs.r.android.R.drawable.camera_pick_cancel;
        @DimenRes
        public static final int cameraPickConfirm = com.meituan.qcs.r.android.R.drawable.camera_pick_confirm;
        @DimenRes
        public static final int cameraTakePhoto = com.meituan.qcs.r.android.R.drawable.camera_take_photo;
        @DimenRes
        public static final int cancelorderBgBtnCancel = com.meituan.qcs.r.android.R.drawable.cancelorder_bg_btn_cancel;
        @DimenRes
        public static final int cancelorderBgBtnConfirm = com.meituan.qcs.r.android.R.drawable.cancelorder_bg_btn_confirm;
        @DimenRes
        public static final int cancelorderBgGuiltyWrapper = com.meituan.qcs.r.android.R.drawable.cancelorder_bg_guilty_wrapper;
        @DimenRes
        public static final int cancelorderBgReasonList = com.meituan.qcs.r.android.R.drawable.cancelorder_bg_reason_list;
        @DimenRes
        public static final int cancelorderIcBtnBack = com.meituan.qcs.r.android.R.drawable.cancelorder_ic_btn_back;
        @DimenRes
        public static final int cancelorderIcReasonChecked = com.meituan.qcs.r.android.R.drawable.cancelorder_ic_reason_checked;
        @DimenRes
        public static final int cancelorderIcReasonNormal = com.meituan.qcs.r.android.R.drawable.cancelorder_ic_reason_normal;
        @DimenRes
        public static final int cancelorderReasonDivider = com.meituan.qcs.r.android.R.drawable.cancelorder_reason_divider;
        @DimenRes
        public static final int canewYearT2 = com.meituan.qcs.r.android.R.drawable.canew_year_t_2;
        @DimenRes
        public static final int carInfoPreview = com.meituan.qcs.r.android.R.drawable.car_info_preview;
        @DimenRes
        public static final int carInfoPreviewExit = com.meituan.qcs.r.android.R.drawable.car_info_preview_exit;
        @DimenRes
        public static final int carInfoPreviewExitNight = com.tencent.map.navisdk.R.drawable.car_info_preview_exit_night;
        @DimenRes
        public static final int carInfoPreviewNight = com.tencent.map.navisdk.R.drawable.car_info_preview_night;
        @DimenRes
        public static final int carNaviCurrentSpeedBg = com.tencent.map.navisdk.R.drawable.car_navi_current_speed_bg;
        @DimenRes
        public static final int carNaviInfoButtom = com.meituan.qcs.r.android.R.drawable.car_navi_info_buttom;
        @DimenRes
        public static final int carNaviInfoButtomNight = com.tencent.map.navisdk.R.drawable.car_navi_info_buttom_night;
        @DimenRes
        public static final int carNaviTrafficN = com.meituan.qcs.r.android.R.drawable.car_navi_traffic_n;
        @DimenRes
        public static final int carNaviTrafficNNight = com.tencent.map.navisdk.R.drawable.car_navi_traffic_n_night;
        @DimenRes
        public static final int carNaviTrafficOn = com.meituan.qcs.r.android.R.drawable.car_navi_traffic_on;
        @DimenRes
        public static final int bioEye_6 = com.meituan.qcs.r.android.R.drawable.bio_eye_6;
        @DimenRes
        public static final int bioEye_7 = com.meituan.qcs.r.android.R.drawable.bio_eye_7;
        @DimenRes
        public static final int bioEye_8 = com.meituan.qcs.r.android.R.drawable.bio_eye_8;
        @DimenRes
        public static final int bioIcSmileActionPhotoGuide = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_photo_guide;
        @DimenRes
        public static final int bioIcSmileActionPhotoGuideEquip = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_photo_guide_equip;
        @DimenRes
        public static final int bioIcSmileActionVideoGuideAction = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_video_guide_action;
        @DimenRes
        public static final int bioIcSmileActionVideoGuideDown = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_video_guide_down;
        @DimenRes
        public static final int bioIcSmileActionVideoGuideFace = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_video_guide_face;
        @DimenRes
        public static final int bioIcSmileActionVideoGuideFaceWithEquip = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_video_guide_face_with_equip;
        @DimenRes
        public static final int bioIcSmileActionVideoGuideLeft = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_video_guide_left;
        @DimenRes
        public static final int bioIcSmileActionVideoGuideRight = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_video_guide_right;
        @DimenRes
        public static final int bioIcSmileActionVideoGuideUp = com.meituan.qcs.r.android.R.drawable.bio_ic_smile_action_video_guide_up;
        @DimenRes
        public static final int bioMouth_0 = com.meituan.qcs.r.android.R.drawable.bio_mouth_0;
        @DimenRes
        public static final int bioMouth_1 = com.meituan.qcs.r.android.R.drawable.bio_mouth_1;
        @DimenRes
        public static final int bioMouth_2 = com.meituan.qcs.r.android.R.drawable.bio_mouth_2;
        @DimenRes
        public static final int bioMouth_3 = com.meituan.qcs.r.android.R.drawable.bio_mouth_3;
        @DimenRes
        public static final int bioMouth_4 = com.meituan.qcs.r.android.R.drawable.bio_mouth_4;
        @DimenRes
        public static final int bioMouth_5 = com.meituan.qcs.r.android.R.drawable.bio_mouth_5;
        @DimenRes
        public static final int bioMouth_6 = com.meituan.qcs.r.android.R.drawable.bio_mouth_6;
        @DimenRes
        public static final int cameraBgTipText = com.meituan.qcs.r.android.R.drawable.camera_bg_tip_text;
        @DimenRes
        public static final int cameraFlash = com.meituan.qcs.r.android.R.drawable.camera_flash;
        @DimenRes
        public static final int cameraFlashOff = com.meituan.qcs.r.android.R.drawable.camera_flash_off;
        @DimenRes
        public static final int cameraFlashOpen = com.meituan.qcs.r.android.R.drawable.camera_flash_open;
        @DimenRes
        public static final int cameraMaskCardInHand = com.meituan.qcs.r.android.R.drawable.camera_mask_card_in_hand;
        @DimenRes
        public static final int cameraMaskDefault = com.meituan.qcs.r.android.R.drawable.camera_mask_default;
        @DimenRes
        public static final int cameraMaskDriveCard = com.meituan.qcs.r.android.R.drawable.camera_mask_drive_card;
        @DimenRes
        public static final int homepageStationDriverLocRadio = com.meituan.qcs.r.android.R.drawable.homepage_station_driver_loc_radio;
        @DimenRes
        public static final int commonuiActionBarIcLocation = com.meituan.qcs.r.android.R.drawable.commonui_action_bar_ic_location;
        @DimenRes
        public static final int commonuiActionBarIcSearch = com.meituan.qcs.r.android.R.drawable.commonui_action_bar_ic_search;
    }
}
