package com.meituan.epassport;
import android.support.annotation.DimenRes;

// Resource ids taken over from the epassport, app and navigation resource classes.
public final class CacheConfig {

    /**
     * Holds resource ids as int fields so callers can pass them to resource lookups without
     * referring to the R classes themselves. Each value is read from an R class when this class is
     * initialised. Moving an entry to another R class changes only where the id is read from, not
     * the field name callers use.
     */
    public static final class DrawableIds {

        @DimenRes
        public static final int faceIconActionPrompt = com.meituan.qcs.r.android.R.drawable.face_icon_action_prompt;

        @DimenRes
        public static final int faceIconWarn = com.meituan.qcs.r.android.R.drawable.face_icon_warn;

        @DimenRes
        public static final int faceImgDetectFail = com.meituan.qcs.r.android.R.drawable.face_img_detect_fail;

        /**
         * Read from the epassport module's own R class rather than the app's R class. Entries
         * further down mix both classes for names starting with epassport, so check which class
         * owns a resource before adding one with the same prefix.
         */
        @DimenRes
        public static final int epassportCircleFinish = com.meituan.epassport.R.drawable.epassport_circle_finish;

        @DimenRes
        public static final int epassportCircleTodo = com.meituan.epassport.R.drawable.epassport_circle_todo;

        @DimenRes
        public static final int epassportCircleWhite = com.meituan.epassport.R.drawable.epassport_circle_white;

        /**
         * Unlike its neighbouring epassport button entries, this id comes from the app R class. It
         * is the _bg entry beside the _disable, _normal, _selected and _selector entries that come
         * from the epassport R class. Keep the source class as it stands if the resource is only
         * declared on the app side.
         */
        @DimenRes
        public static final int epassportDefaultBtnBg = com.meituan.qcs.r.android.R.drawable.epassport_default_btn_bg;

        @DimenRes
        public static final int epassportDefaultBtnDisable = com.meituan.epassport.R.drawable.epassport_default_btn_disable;

        @DimenRes
        public static final int epassportDefaultBtnNormal = com.meituan.epassport.R.drawable.epassport_default_btn_normal;

        @DimenRes
        public static final int epassportDefaultBtnSelected = com.meituan.epassport.R.drawable.epassport_default_btn_selected;

        @DimenRes
        public static final int epassportDefaultBtnSelector = com.meituan.epassport.R.drawable.epassport_default_btn_selector;

        @DimenRes
        public static final int epassportDefaultDialogBg = com.meituan.epassport.R.drawable.epassport_default_dialog_bg;

        @DimenRes
        public static final int epassportDefaultNewBrandColorBtnBg = com.meituan.epassport.R.drawable.epassport_default_new_brand_color_btn_bg;

        @DimenRes
        public static final int epassportDefaultNewBrandColorBtnNormal = com.meituan.epassport.R.drawable.epassport_default_new_brand_color_btn_normal;

        @DimenRes
        public static final int epassportDefaultNewBrandColorBtnSelected = com.meituan.epassport.R.drawable.epassport_default_new_brand_color_btn_selected;

        @DimenRes
        public static final int epassportDialogEdittextBackground = com.meituan.epassport.R.drawable.epassport_dialog_edittext_background;

        /**
         * The arrow, checked, list-item and close-eye drawables in this group are read from the
         * app R class, even though their names share the epassport prefix.
         */
        @DimenRes
        public static final int epassportIcArrowDown = com.meituan.qcs.r.android.R.drawable.epassport_ic_arrow_down;

        @DimenRes
        public static final int epassportIcArrowUp = com.meituan.qcs.r.android.R.drawable.epassport_ic_arrow_up;

        @DimenRes
        public static final int epassportIcCbSelected = com.meituan.epassport.R.drawable.epassport_ic_cb_selected;

        @DimenRes
        public static final int epassportIcCbUnselected = com.meituan.epassport.R.drawable.epassport_ic_cb_unselected;

        @DimenRes
        public static final int epassportIcChecked = com.meituan.qcs.r.android.R.drawable.epassport_ic_checked;

        @DimenRes
        public static final int epassportIcCursor = com.meituan.epassport.R.drawable.epassport_ic_cursor;

        @DimenRes
        public static final int epassportInputCursor = com.meituan.epassport.R.drawable.epassport_input_cursor;

        @DimenRes
        public static final int epassportListItemSelected = com.meituan.qcs.r.android.R.drawable.epassport_list_item_selected;

        /**
         * The four loading ids are separate fields numbered 1 to 4. Code that needs them as a
         * sequence must list them itself; this class only defines the individual ids.
         */
        @DimenRes
        public static final int epassportLoading1 = com.meituan.epassport.R.drawable.epassport_loading_1;

        @DimenRes
        public static final int epassportLoading2 = com.meituan.epassport.R.drawable.epassport_loading_2;

        @DimenRes
        public static final int epassportLoading3 = com.meituan.epassport.R.drawable.epassport_loading_3;

        @DimenRes
        public static final int epassportLoading4 = com.meituan.epassport.R.drawable.epassport_loading_4;

        @DimenRes
        public static final int epassportPrettyCloseEyeIcon = com.meituan.qcs.r.android.R.drawable.epassport_pretty_close_eye_icon;

        /**
         * These two ids come from the navigation library's string resources, not from a drawable
         * class. The values are string resource ids, so they must be resolved with a string
         * lookup.
         */
        @DimenRes
        public static final int amapNaviPreferenceKeyTtsSpeed = com.amap.api.navi.R.string.amap_navi_preference_key_tts_speed;

        @DimenRes
        public static final int amapNaviPreferenceDefaultTtsRole = com.amap.api.navi.R.string.amap_navi_preference_default_tts_role;

        /**
         * The heatmap icon ids in this class come in groups with plain, normal and pressed
         * variants, for example search, search normal and search pressed. Adding a state means
         * adding a separate field for each name.
         */
        @DimenRes
        public static final int heatmapIcSearchNormal = com.meituan.qcs.r.android.R.drawable.heatmap_ic_search_normal;

        @DimenRes
        public static final int heatmapIcSearchPressed = com.meituan.qcs.r.android.R.drawable.heatmap_ic_search_pressed;

        @DimenRes
        public static final int heatmapIcTraffic = com.meituan.qcs.r.android.R.drawable.heatmap_ic_traffic;

        @DimenRes
        public static final int heatmapIcTrafficNormal = com.meituan.qcs.r.android.R.drawable.heatmap_ic_traffic_normal;

        @DimenRes
        public static final int heatmapIcTrafficOn = com.meituan.qcs.r.android.R.drawable.heatmap_ic_traffic_on;

        @DimenRes
        public static final int heatmapIcTrafficPressed = com.meituan.qcs.r.android.R.drawable.heatmap_ic_traffic_pressed;

        @DimenRes
        public static final int heatmapImgLevelLabel = com.meituan.qcs.r.android.R.drawable.heatmap_img_level_label;

        @DimenRes
        public static final int heatmapLevelTag = com.meituan.qcs.r.android.R.drawable.heatmap_level_tag;

        @DimenRes
        public static final int hintError = com.meituan.qcs.r.android.R.drawable.hint_error;

        @DimenRes
        public static final int historyBgBanner = com.meituan.qcs.r.android.R.drawable.history_bg_banner;

        @DimenRes
        public static final int historyBgBillReminder = com.meituan.qcs.r.android.R.drawable.history_bg_bill_reminder;

        @DimenRes
        public static final int historyBgCancelInfo = com.meituan.qcs.r.android.R.drawable.history_bg_cancel_info;

        @DimenRes
        public static final int historyBgCustomerScore = com.meituan.qcs.r.android.R.drawable.history_bg_customer_score;

        @DimenRes
        public static final int historyBgLabel = com.meituan.qcs.r.android.R.drawable.history_bg_label;

        @DimenRes
        public static final int historyBgListItem = com.meituan.qcs.r.android.R.drawable.history_bg_list_item;

        @DimenRes
        public static final int historyBgMessageNum = com.meituan.qcs.r.android.R.drawable.history_bg_message_num;

        @DimenRes
        public static final int historyBgReminderBtn = com.meituan.qcs.r.android.R.drawable.history_bg_reminder_btn;

        @DimenRes
        public static final int historyBgTools = com.meituan.qcs.r.android.R.drawable.history_bg_tools;

        @DimenRes
        public static final int historyIcArrowGrey = com.meituan.qcs.r.android.R.drawable.history_ic_arrow_grey;

        @DimenRes
        public static final int historyIcArrowOrange = com.meituan.qcs.r.android.R.drawable.history_ic_arrow_orange;

        @DimenRes
        public static final int historyIcBlacklist = com.meituan.qcs.r.android.R.drawable.history_ic_blacklist;

        @DimenRes
        public static final int historyIcBlacklistNormal = com.meituan.qcs.r.android.R.drawable.history_ic_blacklist_normal;

        @DimenRes
        public static final int historyIcBlacklistPressed = com.meituan.qcs.r.android.R.drawable.history_ic_blacklist_pressed;

        @DimenRes
        public static final int historyIcBlacklisted = com.meituan.qcs.r.android.R.drawable.history_ic_blacklisted;

        @DimenRes
        public static final int historyIcChangeTel = com.meituan.qcs.r.android.R.drawable.history_ic_change_tel;

        @DimenRes
        public static final int historyIcChangeTelNormal = com.meituan.qcs.r.android.R.drawable.history_ic_change_tel_normal;

        /**
         * The face detection entries are spread over two places in this class: three sit at the
         * top and the rest here. Search the whole class for the face prefix before adding a
         * duplicate field name.
         */
        @DimenRes
        public static final int faceImgDetectFailByTimes = com.meituan.qcs.r.android.R.drawable.face_img_detect_fail_by_times;

        @DimenRes
        public static final int faceImgDetectMask = com.meituan.qcs.r.android.R.drawable.face_img_detect_mask;

        @DimenRes
        public static final int faceImgDetectMaskFade = com.meituan.qcs.r.android.R.drawable.face_img_detect_mask_fade;

        @DimenRes
        public static final int faceImgDetectSuccess = com.meituan.qcs.r.android.R.drawable.face_img_detect_success;

        @DimenRes
        public static final int facePromptEyes = com.meituan.qcs.r.android.R.drawable.face_prompt_eyes;

        @DimenRes
        public static final int facePromptMouth = com.meituan.qcs.r.android.R.drawable.face_prompt_mouth;

        @DimenRes
        public static final int facePromptYaw = com.meituan.qcs.r.android.R.drawable.face_prompt_yaw;

        @DimenRes
        public static final int floatCircle = com.meituan.qcs.r.android.R.drawable.float_circle;

        @DimenRes
        public static final int floatNormalRectangle = com.meituan.qcs.r.android.R.drawable.float_normal_rectangle;

        @DimenRes
        public static final int floatRectangle = com.meituan.qcs.r.android.R.drawable.float_rectangle;

        @DimenRes
        public static final int heatmapBgAreaTag = com.meituan.qcs.r.android.R.drawable.heatmap_bg_area_tag;

        @DimenRes
        public static final int heatmapBgPoiCard = com.meituan.qcs.r.android.R.drawable.heatmap_bg_poi_card;

        @DimenRes
        public static final int heatmapBgStitch = com.meituan.qcs.r.android.R.drawable.heatmap_bg_stitch;

        @DimenRes
        public static final int heatmapIcAlert = com.meituan.qcs.r.android.R.drawable.heatmap_ic_alert;

        @DimenRes
        public static final int heatmapIcAnchor = com.meituan.qcs.r.android.R.drawable.heatmap_ic_anchor;

        @DimenRes
        public static final int heatmapIcBack = com.meituan.qcs.r.android.R.drawable.heatmap_ic_back;

        @DimenRes
        public static final int heatmapIcBackNormal = com.meituan.qcs.r.android.R.drawable.heatmap_ic_back_normal;

        @DimenRes
        public static final int heatmapIcBackPressed = com.meituan.qcs.r.android.R.drawable.heatmap_ic_back_pressed;

        @DimenRes
        public static final int heatmapIcLocate = com.meituan.qcs.r.android.R.drawable.heatmap_ic_locate;

        @DimenRes
        public static final int heatmapIcLocateNormal = com.meituan.qcs.r.android.R.drawable.heatmap_ic_locate_normal;

        @DimenRes
        public static final int heatmapIcLocatePressed = com.meituan.qcs.r.android.R.drawable.heatmap_ic_locate_pressed;

        @DimenRes
        public static final int heatmapIcMention = com.meituan.qcs.r.android.R.drawable.heatmap_ic_mention;

        @DimenRes
        public static final int heatmapIcRefresh = com.meituan.qcs.r.android.R.drawable.heatmap_ic_refresh;

        @DimenRes
        public static final int heatmapIcRefreshNormal = com.meituan.qcs.r.android.R.drawable.heatmap_ic_refresh_normal;

        @DimenRes
        public static final int heatmapIcRefreshPressed = com.meituan.qcs.r.android.R.drawable.heatmap_ic_refresh_pressed;

        @DimenRes
        public static final int heatmapIcSearch = com.meituan.qcs.r.android.R.drawable.heatmap_ic_search;

        @DimenRes
        public static final int icAssignOrderStart = com.meituan.qcs.r.android.R.drawable.ic_assign_order_start;

        @DimenRes
        public static final int icBtnBack = com.meituan.qcs.r.android.R.drawable.ic_btn_back;

        @DimenRes
        public static final int icBtnBackBlack = com.meituan.qcs.r.android.R.drawable.ic_btn_back_black;

        @DimenRes
        public static final int icBtnBackBlackNormal = com.meituan.qcs.r.android.R.drawable.ic_btn_back_black_normal;

        @DimenRes
        public static final int icBtnBackBlackPressed = com.meituan.qcs.r.android.R.drawable.ic_btn_back_black_pressed;

        @DimenRes
        public static final int homepageImgMainpageBannerDefault = com.meituan.qcs.r.android.R.drawable.homepage_img_mainpage_banner_default;

        @DimenRes
        public static final int homepageIcDrawerFeedbackRoc = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_feedback_roc;

        @DimenRes
        public static final int homepageIcDrawerHistoryOrder = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_history_order;

        @DimenRes
        public static final int homepageIcDrawerMessageCenter = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_message_center;

        @DimenRes
        public static final int homepageIcDrawerRecommend = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_recommend;

        @DimenRes
        public static final int homepageIcDrawerSetting = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_setting;

        @DimenRes
        public static final int homepageIcDrawerSettingRoc = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_setting_roc;

        @DimenRes
        public static final int homepageIcDrawerUserScoreNaNormal = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_user_score_na_normal;

        @DimenRes
        public static final int homepageIcDrawerUserScoreNaPressed = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_user_score_na_pressed;

        @DimenRes
        public static final int homepageIcDriverPortrait = com.meituan.qcs.r.android.R.drawable.homepage_ic_driver_portrait;

        @DimenRes
        public static final int homepageIcDrvierAuthentication = com.meituan.qcs.r.android.R.drawable.homepage_ic_drvier_authentication;

        @DimenRes
        public static final int homepageIcMenuDefault = com.meituan.qcs.r.android.R.drawable.homepage_ic_menu_default;

        @DimenRes
        public static final int homepageIcMessageClose = com.meituan.qcs.r.android.R.drawable.homepage_ic_message_close;

        @DimenRes
        public static final int homepageIcMessageClosePressed = com.meituan.qcs.r.android.R.drawable.homepage_ic_message_close_pressed;

        @DimenRes
        public static final int homepageIcPopupBg = com.meituan.qcs.r.android.R.drawable.homepage_ic_popup_bg;

        @DimenRes
        public static final int homepageIcPopupClose = com.meituan.qcs.r.android.R.drawable.homepage_ic_popup_close;

        @DimenRes
        public static final int homepageIcProviderCurrent = com.meituan.qcs.r.android.R.drawable.homepage_ic_provider_current;

        @DimenRes
        public static final int homepageImgMessageListEmpty = com.meituan.qcs.r.android.R.drawable.homepage_img_message_list_empty;

        @DimenRes
        public static final int homepageMessageListBgTag = com.meituan.qcs.r.android.R.drawable.homepage_message_list_bg_tag;

        @DimenRes
        public static final int homepageIcTitlebarDropUp = com.meituan.qcs.r.android.R.drawable.homepage_ic_titlebar_drop_up;

        @DimenRes
        public static final int historyIcIm = com.meituan.qcs.r.android.R.drawable.history_ic_im;

        @DimenRes
        public static final int historyIcImNormal = com.meituan.qcs.r.android.R.drawable.history_ic_im_normal;

        @DimenRes
        public static final int historyIcImPressed = com.meituan.qcs.r.android.R.drawable.history_ic_im_pressed;

        @DimenRes
        public static final int historyIcMore = com.meituan.qcs.r.android.R.drawable.history_ic_more;

        @DimenRes
        public static final int historyIcChangeTelPressed = com.meituan.qcs.r.android.R.drawable.history_ic_change_tel_pressed;

        @DimenRes
        public static final int historyIcCloseBlack = com.meituan.qcs.r.android.R.drawable.history_ic_close_black;

        @DimenRes
        public static final int historyIcCustomerCancel = com.meituan.qcs.r.android.R.drawable.history_ic_customer_cancel;

        @DimenRes
        public static final int historyIcCustomerPortrait = com.meituan.qcs.r.android.R.drawable.history_ic_customer_portrait;

        @DimenRes
        public static final int historyIcCustomerStar = com.meituan.qcs.r.android.R.drawable.history_ic_customer_star;

        @DimenRes
        public static final int historyIcDeparture = com.meituan.qcs.r.android.R.drawable.history_ic_departure;

        @DimenRes
        public static final int historyIcDestination = com.meituan.qcs.r.android.R.drawable.history_ic_destination;

        @DimenRes
        public static final int historyIcDot = com.meituan.qcs.r.android.R.drawable.history_ic_dot;

        @DimenRes
        public static final int historyIcDriverCancel = com.meituan.qcs.r.android.R.drawable.history_ic_driver_cancel;

        @DimenRes
        public static final int historyIcException = com.meituan.qcs.r.android.R.drawable.history_ic_exception;

        @DimenRes
        public static final int historyIcExceptionNormal = com.meituan.qcs.r.android.R.drawable.history_ic_exception_normal;

        @DimenRes
        public static final int historyIcExceptionPressed = com.meituan.qcs.r.android.R.drawable.history_ic_exception_pressed;

        @DimenRes
        public static final int imVoicePlayingRightF2 = com.meituan.qcs.r.android.R.drawable.im_voice_playing_right_f2;

        @DimenRes
        public static final int imVoicePlayingRightF3 = com.meituan.qcs.r.android.R.drawable.im_voice_playing_right_f3;

        @DimenRes
        public static final int indicatorArrow = com.meituan.qcs.r.android.R.drawable.indicator_arrow;

        @DimenRes
        public static final int indicatorBgBottom = com.meituan.qcs.r.android.R.drawable.indicator_bg_bottom;

        @DimenRes
        public static final int indicatorBgTop = com.meituan.qcs.r.android.R.drawable.indicator_bg_top;

        @DimenRes
        public static final int knbIcBack = com.meituan.qcs.r.android.R.drawable.knb_ic_back;

        @DimenRes
        public static final int knbIcSearch = com.meituan.qcs.r.android.R.drawable.knb_ic_search;

        @DimenRes
        public static final int knbIcShare = com.meituan.qcs.r.android.R.drawable.knb_ic_share;

        @DimenRes
        public static final int knbImgNetError = com.meituan.qcs.r.android.R.drawable.knb_img_net_error;

        @DimenRes
        public static final int knbProgressbar = com.meituan.qcs.r.android.R.drawable.knb_progressbar;

        /**
         * The landback ids run 0 to 9 and then A to L, one field per resource. Nothing here orders
         * or counts them, so code that walks them must list the fields itself.
         */
        @DimenRes
        public static final int landback0 = com.meituan.qcs.r.android.R.drawable.landback_0;

        @DimenRes
        public static final int landback1 = com.meituan.qcs.r.android.R.drawable.landback_1;

        @DimenRes
        public static final int landback2 = com.meituan.qcs.r.android.R.drawable.landback_2;

        @DimenRes
        public static final int landback3 = com.meituan.qcs.r.android.R.drawable.landback_3;

        @DimenRes
        public static final int landback4 = com.meituan.qcs.r.android.R.drawable.landback_4;

        @DimenRes
        public static final int landback5 = com.meituan.qcs.r.android.R.drawable.landback_5;

        @DimenRes
        public static final int landback6 = com.meituan.qcs.r.android.R.drawable.landback_6;

        @DimenRes
        public static final int landback7 = com.meituan.qcs.r.android.R.drawable.landback_7;

        @DimenRes
        public static final int landback8 = com.meituan.qcs.r.android.R.drawable.landback_8;

        @DimenRes
        public static final int landback9 = com.meituan.qcs.r.android.R.drawable.landback_9;

        @DimenRes
        public static final int landbackA = com.meituan.qcs.r.android.R.drawable.landback_a;

        @DimenRes
        public static final int landbackB = com.meituan.qcs.r.android.R.drawable.landback_b;

        @DimenRes
        public static final int landbackC = com.meituan.qcs.r.android.R.drawable.landback_c;

        @DimenRes
        public static final int landbackD = com.meituan.qcs.r.android.R.drawable.landback_d;

        @DimenRes
        public static final int landbackE = com.meituan.qcs.r.android.R.drawable.landback_e;

        @DimenRes
        public static final int landbackF = com.meituan.qcs.r.android.R.drawable.landback_f;

        @DimenRes
        public static final int landbackG = com.meituan.qcs.r.android.R.drawable.landback_g;

        @DimenRes
        public static final int landbackH = com.meituan.qcs.r.android.R.drawable.landback_h;

        @DimenRes
        public static final int landbackI = com.meituan.qcs.r.android.R.drawable.landback_i;

        @DimenRes
        public static final int landbackJ = com.meituan.qcs.r.android.R.drawable.landback_j;

        @DimenRes
        public static final int landbackK = com.meituan.qcs.r.android.R.drawable.landback_k;

        @DimenRes
        public static final int landbackL = com.meituan.qcs.r.android.R.drawable.landback_l;

        /**
         * landfront0 and landfront00 are distinct fields backed by distinct resources, landfront_0
         * and landfront_00. Renaming one to match the other would make the two field declarations
         * collide.
         */
        @DimenRes
        public static final int landfront0 = com.meituan.qcs.r.android.R.drawable.landfront_0;

        @DimenRes
        public static final int landfront00 = com.meituan.qcs.r.android.R.drawable.landfront_00;

        @DimenRes
        public static final int landfront1 = com.meituan.qcs.r.android.R.drawable.landfront_1;

        /**
         * The history phone and service icons follow the same naming as the other history icons,
         * with a plain id plus normal and pressed variants. Every one of them is read from the app
         * R class.
         */
        @DimenRes
        public static final int historyIcPhone = com.meituan.qcs.r.android.R.drawable.history_ic_phone;

        @DimenRes
        public static final int historyIcPhoneNormal = com.meituan.qcs.r.android.R.drawable.history_ic_phone_normal;

        @DimenRes
        public static final int historyIcPhonePressed = com.meituan.qcs.r.android.R.drawable.history_ic_phone_pressed;

        @DimenRes
        public static final int historyIcService = com.meituan.qcs.r.android.R.drawable.history_ic_service;

        @DimenRes
        public static final int historyIcServiceCancel = com.meituan.qcs.r.android.R.drawable.history_ic_service_cancel;

        @DimenRes
        public static final int historyIcServiceNormal = com.meituan.qcs.r.android.R.drawable.history_ic_service_normal;

        @DimenRes
        public static final int historyIcServicePressed = com.meituan.qcs.r.android.R.drawable.history_ic_service_pressed;

        @DimenRes
        public static final int historyIcSystemCancel = com.meituan.qcs.r.android.R.drawable.history_ic_system_cancel;

        /**
         * The home menu and homepage drawer ids from here to the end of the class are all read
         * from the app R class.
         */
        @DimenRes
        public static final int homeMenuDrawerTopClose = com.meituan.qcs.r.android.R.drawable.home_menu_drawer_top_close;

        @DimenRes
        public static final int homeMenuItemRightArrow = com.meituan.qcs.r.android.R.drawable.home_menu_item_right_arrow;

        @DimenRes
        public static final int homepageBgDrawerMenuItem = com.meituan.qcs.r.android.R.drawable.homepage_bg_drawer_menu_item;

        @DimenRes
        public static final int homepageIcArrowRight = com.meituan.qcs.r.android.R.drawable.homepage_ic_arrow_right;

        @DimenRes
        public static final int homepageIcArrowRightRoc = com.meituan.qcs.r.android.R.drawable.homepage_ic_arrow_right_roc;

        @DimenRes
        public static final int homepageIcBannerIndicatorFocus = com.meituan.qcs.r.android.R.drawable.homepage_ic_banner_indicator_focus;

        @DimenRes
        public static final int homepageIcBannerIndicatorNormal = com.meituan.qcs.r.android.R.drawable.homepage_ic_banner_indicator_normal;

        @DimenRes
        public static final int homepageIcBookPopupBg = com.meituan.qcs.r.android.R.drawable.homepage_ic_book_popup_bg;

        @DimenRes
        public static final int homepageIcDataBoardDefaultBg = com.meituan.qcs.r.android.R.drawable.homepage_ic_data_board_default_bg;

        @DimenRes
        public static final int homepageIcDeviceSecurity = com.meituan.qcs.r.android.R.drawable.homepage_ic_device_security;

        @DimenRes
        public static final int homepageIcDispatchAddress = com.meituan.qcs.r.android.R.drawable.homepage_ic_dispatch_address;

        @DimenRes
        public static final int homepageIcDrawerAccount = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_account;

        @DimenRes
        public static final int homepageIcDrawerAccountBalance = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_account_balance;

        @DimenRes
        public static final int homepageIcDrawerAccountPressed = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_account_pressed;

        @DimenRes
        public static final int homepageIcDrawerActivity = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_activity;

        @DimenRes
        public static final int homepageIcDrawerAppealService = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_appeal_service;

        @DimenRes
        public static final int homepageIcDrawerCustomerService = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_customer_service;

        /**
         * Ends the DrawableIds holder. New ids belong inside this nested class so they are reached
         * as CacheConfig.DrawableIds, like the existing fields.
         */
        @DimenRes
        public static final int homepageIcDrawerFeedback = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_feedback;
    }
}
