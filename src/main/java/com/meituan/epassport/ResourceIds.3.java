package com.meituan.epassport;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds int aliases for resource IDs declared in the R classes of several modules, so callers can
 * reach them through one class. Each field copies its R field's value and adds no other logic.
 * Renaming or deleting a referenced resource breaks compilation here first, which is where to
 * update the alias.
 */
public final class ResourceIds {

    /**
     * Groups navigation-related aliases; apart from the first entry, all point into
     * com.amap.api.navi.R.drawable. The annotations on these fields are read by lint and tooling
     * only and do not change the stored value at runtime.
     */
    public static final class NaviDrawables {

        /**
         * Unlike the rest of this group, this alias comes from com.meituan.epassport.R.animator.
         * Keep that in mind when passing it to an API that expects a particular resource type.
         */
        @DrawableRes
        public static final int touchRaiseAnimator = com.meituan.epassport.R.animator.yoda_view_touch_raise_animator;

        /**
         * If an R field is a compile-time constant, javac copies its value into every caller of
         * this alias. Callers must then be recompiled whenever resource IDs are regenerated, or
         * they keep the stale number. If the R field is not constant, the value is assigned when
         * this class initialises instead.
         */
        @DrawableRes
        public static final int amapNaviAction14 = com.amap.api.navi.R.drawable.amap_navi_action14;

        @DrawableRes
        public static final int amapNaviAction2 = com.amap.api.navi.R.drawable.amap_navi_action2;

        @DrawableRes
        public static final int amapNaviAction3 = com.amap.api.navi.R.drawable.amap_navi_action3;

        @DrawableRes
        public static final int amapNaviAction4 = com.amap.api.navi.R.drawable.amap_navi_action4;

        @DrawableRes
        public static final int amapNaviAction5 = com.amap.api.navi.R.drawable.amap_navi_action5;

        @DrawableRes
        public static final int amapNaviAction6 = com.amap.api.navi.R.drawable.amap_navi_action6;

        @DrawableRes
        public static final int amapNaviAction7 = com.amap.api.navi.R.drawable.amap_navi_action7;

        @DrawableRes
        public static final int amapNaviAction8 = com.amap.api.navi.R.drawable.amap_navi_action8;

        @DrawableRes
        public static final int amapNaviAction9 = com.amap.api.navi.R.drawable.amap_navi_action9;

        @DrawableRes
        public static final int amapNaviActionEnd = com.amap.api.navi.R.drawable.amap_navi_action_end;

        @DrawableRes
        public static final int amapNaviActionStart = com.amap.api.navi.R.drawable.amap_navi_action_start;

        @DrawableRes
        public static final int amapNaviAllviewNormal = com.amap.api.navi.R.drawable.amap_navi_allview_normal;

        @DrawableRes
        public static final int amapNaviAmapLbs = com.amap.api.navi.R.drawable.amap_navi_amap_lbs;

        @DrawableRes
        public static final int amapNaviAmapLbsPressed = com.amap.api.navi.R.drawable.amap_navi_amap_lbs_pressed;

        @DrawableRes
        public static final int amapNaviAp = com.amap.api.navi.R.drawable.amap_navi_ap;

        @DrawableRes
        public static final int amapNaviAutonaviLightDay = com.amap.api.navi.R.drawable.amap_navi_autonavi_light_day;

        @DrawableRes
        public static final int amapNaviAutonaviRoadnameDriveLeftDay = com.amap.api.navi.R.drawable.amap_navi_autonavi_roadname_drive_left_day;

        @DrawableRes
        public static final int amapNaviAutonaviRoadnameDriveRightDay = com.amap.api.navi.R.drawable.amap_navi_autonavi_roadname_drive_right_day;
    }

    /**
     * Mixes aliases from com.amap.api.navi.R.string, com.meituan.qcs.r.android.R.drawable,
     * com.sankuai.ehcore.R.drawable and com.meituan.epassport.R.drawable. Check the source R class
     * of each entry rather than relying on the nested class name or the annotation. Field order
     * carries no meaning, so new aliases can go anywhere.
     */
    public static final class DrawableIds {
        /**
         * This value is a string resource ID, so resolve it with a string lookup such as
         * getString, not a drawable lookup.
         */
        @DimenRes
        public static final int amapNaviPreferenceDefaultTtsRole = com.amap.api.navi.R.string.amap_navi_preference_default_tts_role;

        @DimenRes
        public static final int icHomepageDataBoard = com.meituan.qcs.r.android.R.drawable.ic_homepage_data_board;

        @DimenRes
        public static final int icLeftTitleBarClose = com.sankuai.ehcore.R.drawable.ic_left_title_bar_close;

        @DimenRes
        public static final int amapNaviLoading = com.amap.api.navi.R.string.amap_navi_loading;

        @DimenRes
        public static final int amapNaviNoLocation = com.amap.api.navi.R.string.amap_navi_no_location;

        @DimenRes
        public static final int amapNaviPoiInputTypeStart = com.amap.api.navi.R.string.amap_navi_poi_input_type_start;

        @DimenRes
        public static final int amapNaviPoiInputTypeDest = com.amap.api.navi.R.string.amap_navi_poi_input_type_dest;

        @DimenRes
        public static final int icLeftTitleBarCloseU = com.sankuai.ehcore.R.drawable.ic_left_title_bar_close_u;

        @DimenRes
        public static final int icNeworderNavicardBg = com.meituan.qcs.r.android.R.drawable.ic_neworder_navicard_bg;

        @DimenRes
        public static final int amapNaviPoiInputTypeMid = com.amap.api.navi.R.string.amap_navi_poi_input_type_mid;

        @DimenRes
        public static final int amapNaviPoiInputMidHint = com.amap.api.navi.R.string.amap_navi_poi_input_mid_hint;

        @DimenRes
        public static final int icPassengerPortrait = com.meituan.qcs.r.android.R.drawable.ic_passenger_portrait;

        @DimenRes
        public static final int icPushIcon = com.meituan.qcs.r.android.R.drawable.ic_push_icon;

        @DimenRes
        public static final int icRightArrow = com.meituan.qcs.r.android.R.drawable.ic_right_arrow;

        @DimenRes
        public static final int icScreenshotBackOff = com.meituan.qcs.r.android.R.drawable.ic_screenshot_back_off;

        @DimenRes
        public static final int icScreenshotBackOn = com.meituan.qcs.r.android.R.drawable.ic_screenshot_back_on;

        @DimenRes
        public static final int icScreenshotBackSelector = com.meituan.qcs.r.android.R.drawable.ic_screenshot_back_selector;

        @DimenRes
        public static final int icScreenshotMarkOff = com.meituan.qcs.r.android.R.drawable.ic_screenshot_mark_off;

        @DimenRes
        public static final int icScreenshotMarkOn = com.meituan.qcs.r.android.R.drawable.ic_screenshot_mark_on;

        @DimenRes
        public static final int icScreenshotMarkSelector = com.meituan.qcs.r.android.R.drawable.ic_screenshot_mark_selector;

        @DimenRes
        public static final int icScreenshotMosaicOff = com.meituan.qcs.r.android.R.drawable.ic_screenshot_mosaic_off;

        @DimenRes
        public static final int icScreenshotMosaicOn = com.meituan.qcs.r.android.R.drawable.ic_screenshot_mosaic_on;

        @DimenRes
        public static final int icScreenshotMosaicSelector = com.meituan.qcs.r.android.R.drawable.ic_screenshot_mosaic_selector;

        @DimenRes
        public static final int icSettingArrow = com.meituan.qcs.r.android.R.drawable.ic_setting_arrow;

        @DimenRes
        public static final int icSettingDnAutoOff = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_auto_off;

        @DimenRes
        public static final int icSettingDnAutoOn = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_auto_on;

        @DimenRes
        public static final int icSettingDnDayOff = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_day_off;

        /**
         * This is the only non-final static in the class and the only member not assigned from an
         * R class. It is public and mutable, so any code can reassign it. The resource aliases
         * never read it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The im* aliases that follow come from com.meituan.qcs.r.android.R.drawable. The day and
         * night variants of an icon are separate entries, so a caller picks one explicitly.
         */
        @DimenRes
        public static final int imBgMsgLeft = com.meituan.qcs.r.android.R.drawable.im_bg_msg_left;

        @DimenRes
        public static final int imBgMsgRight = com.meituan.qcs.r.android.R.drawable.im_bg_msg_right;

        @DimenRes
        public static final int imIconPassengerDay = com.meituan.qcs.r.android.R.drawable.im_icon_passenger_day;

        @DimenRes
        public static final int imIconPassengerNight = com.meituan.qcs.r.android.R.drawable.im_icon_passenger_night;

        @DimenRes
        public static final int imInputCursor = com.meituan.qcs.r.android.R.drawable.im_input_cursor;

        @DimenRes
        public static final int imLoading = com.meituan.qcs.r.android.R.drawable.im_loading;

        /**
         * The lessthen and morethen spellings match the resource names in the source R class.
         * Renaming them here alone would not compile, because the right-hand side must name an
         * existing R field.
         */
        @DimenRes
        public static final int imMessageCountLessthenHundred = com.meituan.qcs.r.android.R.drawable.im_message_count_lessthen_hundred;

        @DimenRes
        public static final int imMessageCountLessthenTen = com.meituan.qcs.r.android.R.drawable.im_message_count_lessthen_ten;

        @DimenRes
        public static final int imMessageCountMorethenHundred = com.meituan.qcs.r.android.R.drawable.im_message_count_morethen_hundred;

        @DimenRes
        public static final int imQuickReplyBgDay = com.meituan.qcs.r.android.R.drawable.im_quick_reply_bg_day;

        @DimenRes
        public static final int imQuickReplyBgNight = com.meituan.qcs.r.android.R.drawable.im_quick_reply_bg_night;

        @DimenRes
        public static final int imQuickReplyBlackButtonBg = com.meituan.qcs.r.android.R.drawable.im_quick_reply_black_button_bg;

        @DimenRes
        public static final int imQuickReplyWhiteButtonBg = com.meituan.qcs.r.android.R.drawable.im_quick_reply_white_button_bg;

        @DimenRes
        public static final int imSelectorChatVoiceAnimLeft = com.meituan.qcs.r.android.R.drawable.im_selector_chat_voice_anim_left;

        @DimenRes
        public static final int imSelectorChatVoiceAnimRight = com.meituan.qcs.r.android.R.drawable.im_selector_chat_voice_anim_right;

        @DimenRes
        public static final int imSessionGroup = com.meituan.qcs.r.android.R.drawable.im_session_group;

        @DimenRes
        public static final int imSessionPersonal = com.meituan.qcs.r.android.R.drawable.im_session_personal;

        @DimenRes
        public static final int imTabCommonWord = com.meituan.qcs.r.android.R.drawable.im_tab_common_word;

        @DimenRes
        public static final int homepageIcQrCode = com.meituan.qcs.r.android.R.drawable.homepage_ic_qr_code;

        @DimenRes
        public static final int imTabKeyboard = com.meituan.qcs.r.android.R.drawable.im_tab_keyboard;

        @DimenRes
        public static final int imTabSelectorLeft = com.meituan.qcs.r.android.R.drawable.im_tab_selector_left;

        @DimenRes
        public static final int homepageIcRedDot = com.meituan.qcs.r.android.R.drawable.homepage_ic_red_dot;

        @DimenRes
        public static final int homepageIcRewardActivity = com.meituan.qcs.r.android.R.drawable.homepage_ic_reward_activity;

        @DimenRes
        public static final int imTabSelectorRight = com.meituan.qcs.r.android.R.drawable.im_tab_selector_right;

        @DimenRes
        public static final int homepageIcSettingDispatchType = com.meituan.qcs.r.android.R.drawable.homepage_ic_setting_dispatch_type;

        @DimenRes
        public static final int homepageIcStarMoney = com.meituan.qcs.r.android.R.drawable.homepage_ic_star_money;

        @DimenRes
        public static final int icSettingDnDayOn = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_day_on;

        @DimenRes
        public static final int icSettingDnNightOff = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_night_off;

        @DimenRes
        public static final int icSettingDnNightOn = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_night_on;

        @DimenRes
        public static final int icSettingNavSwitch = com.meituan.qcs.r.android.R.drawable.ic_setting_nav_switch;

        @DimenRes
        public static final int homepageImgActivityItemDefault = com.meituan.qcs.r.android.R.drawable.homepage_img_activity_item_default;

        @DimenRes
        public static final int icSettingNaviClose = com.meituan.qcs.r.android.R.drawable.ic_setting_navi_close;

        @DimenRes
        public static final int icSettingNaviOpen = com.meituan.qcs.r.android.R.drawable.ic_setting_navi_open;

        @DimenRes
        public static final int icShareMeituanLogo = com.meituan.qcs.r.android.R.drawable.ic_share_meituan_logo;

        @DimenRes
        public static final int icWebBack = com.sankuai.ehcore.R.drawable.ic_web_back;

        @DimenRes
        public static final int icWebBackText = com.sankuai.ehcore.R.drawable.ic_web_back_text;

        @DimenRes
        public static final int icWebClose = com.sankuai.ehcore.R.drawable.ic_web_close;

        @DimenRes
        public static final int icWebSearch = com.sankuai.ehcore.R.drawable.ic_web_search;

        @DimenRes
        public static final int icWeixinCircle = com.meituan.qcs.r.android.R.drawable.ic_weixin_circle;

        @DimenRes
        public static final int icWeixinFriend = com.meituan.qcs.r.android.R.drawable.ic_weixin_friend;

        @DimenRes
        public static final int iconBackward = com.sankuai.ehcore.R.drawable.icon_backward;

        @DimenRes
        public static final int iconBackwardNormal = com.sankuai.ehcore.R.drawable.icon_backward_normal;

        @DimenRes
        public static final int iconBackwardPressed = com.sankuai.ehcore.R.drawable.icon_backward_pressed;

        @DimenRes
        public static final int iconForward = com.sankuai.ehcore.R.drawable.icon_forward;

        @DimenRes
        public static final int iconForwardNormal = com.sankuai.ehcore.R.drawable.icon_forward_normal;

        @DimenRes
        public static final int iconForwardPressed = com.sankuai.ehcore.R.drawable.icon_forward_pressed;

        /**
         * This alias and amapNaviPreferenceKeyTtsPitch are string resource IDs. Their names
         * suggest they serve as preference keys, so their resolved text must stay stable for
         * stored settings to be found again.
         */
        @DimenRes
        public static final int amapNaviPreferenceKeyTtsVolume = com.amap.api.navi.R.string.amap_navi_preference_key_tts_volume;

        @DimenRes
        public static final int iconRefresh = com.sankuai.ehcore.R.drawable.icon_refresh;

        @DimenRes
        public static final int amapNaviPreferenceKeyTtsPitch = com.amap.api.navi.R.string.amap_navi_preference_key_tts_pitch;

        @DimenRes
        public static final int iconRefreshNormal = com.sankuai.ehcore.R.drawable.icon_refresh_normal;

        @DimenRes
        public static final int iconRefreshPressed = com.sankuai.ehcore.R.drawable.icon_refresh_pressed;

        @DimenRes
        public static final int iconWebShare = com.sankuai.ehcore.R.drawable.icon_web_share;

        @DimenRes
        public static final int homepageIcProviderDefault = com.meituan.qcs.r.android.R.drawable.homepage_ic_provider_default;

        /**
         * The abc* aliases come from com.meituan.epassport.R.drawable, not from the module that
         * originally declares those drawables. They resolve only while that R class still merges
         * them in.
         */
        @DimenRes
        public static final int abcBtnRadioMaterial = com.meituan.epassport.R.drawable.abc_btn_radio_material;

        /**
         * Entries ending in numbers such as 000 and 015 are separate resources with their own IDs.
         * They cannot be derived from one another by arithmetic on the ID.
         */
        @DimenRes
        public static final int abcBtnRadioToOnMtrl000 = com.meituan.epassport.R.drawable.abc_btn_radio_to_on_mtrl_000;

        @DimenRes
        public static final int abcBtnRadioToOnMtrl015 = com.meituan.epassport.R.drawable.abc_btn_radio_to_on_mtrl_015;

        @DimenRes
        public static final int abcBtnSwitchToOnMtrl00001 = com.meituan.epassport.R.drawable.abc_btn_switch_to_on_mtrl_00001;

        @DimenRes
        public static final int abcBtnSwitchToOnMtrl00012 = com.meituan.epassport.R.drawable.abc_btn_switch_to_on_mtrl_00012;

        @DimenRes
        public static final int abcCabBackgroundInternalBg = com.meituan.epassport.R.drawable.abc_cab_background_internal_bg;

        @DimenRes
        public static final int abcCabBackgroundTopMaterial = com.meituan.epassport.R.drawable.abc_cab_background_top_material;

        @DimenRes
        public static final int abcCabBackgroundTopMtrlAlpha = com.meituan.epassport.R.drawable.abc_cab_background_top_mtrl_alpha;

        @DimenRes
        public static final int abcControlBackgroundMaterial = com.meituan.epassport.R.drawable.abc_control_background_material;

        @DimenRes
        public static final int abcDialogMaterialBackground = com.meituan.epassport.R.drawable.abc_dialog_material_background;

        @DimenRes
        public static final int abcEditTextMaterial = com.meituan.epassport.R.drawable.abc_edit_text_material;

        @DimenRes
        public static final int abcIcAbBackMaterial = com.meituan.epassport.R.drawable.abc_ic_ab_back_material;

        @DimenRes
        public static final int abcIcArrowDropRightBlack24dp = com.meituan.epassport.R.drawable.abc_ic_arrow_drop_right_black_24dp;

        @DimenRes
        public static final int abcIcClearMaterial = com.meituan.epassport.R.drawable.abc_ic_clear_material;

        @DimenRes
        public static final int abcIcCommitSearchApiMtrlAlpha = com.meituan.epassport.R.drawable.abc_ic_commit_search_api_mtrl_alpha;

        @DimenRes
        public static final int abcIcGoSearchApiMaterial = com.meituan.epassport.R.drawable.abc_ic_go_search_api_material;

        @DimenRes
        public static final int abcIcMenuCopyMtrlAmAlpha = com.meituan.epassport.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;

        @DimenRes
        public static final int abcIcMenuCutMtrlAlpha = com.meituan.epassport.R.drawable.abc_ic_menu_cut_mtrl_alpha;

        @DimenRes
        public static final int abcIcMenuOverflowMaterial = com.meituan.epassport.R.drawable.abc_ic_menu_overflow_material;

        @DimenRes
        public static final int abcIcMenuPasteMtrlAmAlpha = com.meituan.epassport.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;

        @DimenRes
        public static final int abcIcMenuSelectallMtrlAlpha = com.meituan.epassport.R.drawable.abc_ic_menu_selectall_mtrl_alpha;

        @DimenRes
        public static final int abcIcMenuShareMtrlAlpha = com.meituan.epassport.R.drawable.abc_ic_menu_share_mtrl_alpha;

        @DimenRes
        public static final int abcIcSearchApiMaterial = com.meituan.epassport.R.drawable.abc_ic_search_api_material;

        @DimenRes
        public static final int abcIcStarBlack16dp = com.meituan.epassport.R.drawable.abc_ic_star_black_16dp;

        @DimenRes
        public static final int abcIcStarBlack36dp = com.meituan.epassport.R.drawable.abc_ic_star_black_36dp;

        @DimenRes
        public static final int abcIcStarBlack48dp = com.meituan.epassport.R.drawable.abc_ic_star_black_48dp;

        @DimenRes
        public static final int homepageIcStarSurprise = com.meituan.qcs.r.android.R.drawable.homepage_ic_star_surprise;

        @DimenRes
        public static final int imTabVoice = com.meituan.qcs.r.android.R.drawable.im_tab_voice;

        @DimenRes
        public static final int imTitleBack = com.meituan.qcs.r.android.R.drawable.im_title_back;

        @DimenRes
        public static final int homepageIcTitlebarDropDown =
                com.meituan.qcs.r.android.R.drawable.homepage_ic_titlebar_drop_down;

        @DimenRes
        public static final int imTitlePhoneDisable = com.meituan.qcs.r.android.R.drawable.im_title_phone_disable;

        @DimenRes
        public static final int imTitlePhoneNormal = com.meituan.qcs.r.android.R.drawable.im_title_phone_normal;

        @DimenRes
        public static final int homepageIcTitlebarDropDownDisable =
                com.meituan.qcs.r.android.R.drawable.homepage_ic_titlebar_drop_down_disable;

        /**
         * The F1 to F3 frames are independent IDs. Code that plays them in sequence must list each
         * alias, since consecutive IDs are not guaranteed by the resource compiler.
         */
        @DimenRes
        public static final int imVoicePlayingLeftF1 = com.meituan.qcs.r.android.R.drawable.im_voice_playing_left_f1;

        @DimenRes
        public static final int imVoicePlayingLeftF2 = com.meituan.qcs.r.android.R.drawable.im_voice_playing_left_f2;

        @DimenRes
        public static final int imVoicePlayingLeftF3 = com.meituan.qcs.r.android.R.drawable.im_voice_playing_left_f3;

        @DimenRes
        public static final int imVoicePlayingRightF1 =
                com.meituan.qcs.r.android.R.drawable.im_voice_playing_right_f1;

        @DimenRes
        public static final int amapNaviGuideFrom = com.amap.api.navi.R.string.amap_navi_guide_from;

        @DimenRes
        public static final int amapNaviGuideEnd = com.amap.api.navi.R.string.amap_navi_guide_end;

        @DimenRes
        public static final int amapNaviBroadcastRemind = com.amap.api.navi.R.string.amap_navi_broadcast_remind;

        @DimenRes
        public static final int amapNaviBroadcastModelDetail =
                com.amap.api.navi.R.string.amap_navi_broadcast_model_detail;

        @DimenRes
        public static final int amapNaviBroadcastModelSimple =
                com.amap.api.navi.R.string.amap_navi_broadcast_model_simple;

        @DimenRes
        public static final int amapNaviBroadcastModelMute = com.amap.api.navi.R.string.amap_navi_broadcast_model_mute;

        /**
         * This alias points into the navi module's string resources even though its name does not
         * start with amapNavi.
         */
        @DimenRes
        public static final int statusBarTimeAfterNoon = com.amap.api.navi.R.string.status_bar_time_after_noon;

        @DimenRes
        public static final int abcAbSharePackMtrlAlpha = com.meituan.epassport.R.drawable.abc_ab_share_pack_mtrl_alpha;

        @DimenRes
        public static final int abcActionBarItemBackgroundMaterial =
                com.meituan.epassport.R.drawable.abc_action_bar_item_background_material;

        @DimenRes
        public static final int abcBtnBorderlessMaterial = com.meituan.epassport.R.drawable.abc_btn_borderless_material;

        @DimenRes
        public static final int abcBtnCheckMaterial = com.meituan.epassport.R.drawable.abc_btn_check_material;

        @DimenRes
        public static final int abcBtnCheckToOnMtrl000 = com.meituan.epassport.R.drawable.abc_btn_check_to_on_mtrl_000;

        @DimenRes
        public static final int abcBtnCheckToOnMtrl015 = com.meituan.epassport.R.drawable.abc_btn_check_to_on_mtrl_015;

        @DimenRes
        public static final int abcBtnColoredMaterial = com.meituan.epassport.R.drawable.abc_btn_colored_material;

        @DimenRes
        public static final int abcBtnDefaultMtrlShape = com.meituan.epassport.R.drawable.abc_btn_default_mtrl_shape;

        @DimenRes
        public static final int homepageIcPunchInClose = com.meituan.qcs.r.android.R.drawable.homepage_ic_punch_in_close;

        @DimenRes
        public static final int abcScrubberTrackMtrlAlpha = com.meituan.epassport.R.drawable.abc_scrubber_track_mtrl_alpha;

        @DimenRes
        public static final int abcSeekbarThumbMaterial = com.meituan.epassport.R.drawable.abc_seekbar_thumb_material;

        @DimenRes
        public static final int abcSeekbarTickMarkMaterial =
                com.meituan.epassport.R.drawable.abc_seekbar_tick_mark_material;

        @DimenRes
        public static final int abcSeekbarTrackMaterial = com.meituan.epassport.R.drawable.abc_seekbar_track_material;

        @DimenRes
        public static final int abcSpinnerMtrlAmAlpha = com.meituan.epassport.R.drawable.abc_spinner_mtrl_am_alpha;

        @DimenRes
        public static final int abcSpinnerTextfieldBackgroundMaterial =
                com.meituan.epassport.R.drawable.abc_spinner_textfield_background_material;

        @DimenRes
        public static final int abcSwitchThumbMaterial = com.meituan.epassport.R.drawable.abc_switch_thumb_material;

        @DimenRes
        public static final int abcSwitchTrackMtrlAlpha = com.meituan.epassport.R.drawable.abc_switch_track_mtrl_alpha;

        @DimenRes
        public static final int abcTabIndicatorMaterial = com.meituan.epassport.R.drawable.abc_tab_indicator_material;

        @DimenRes
        public static final int abcTabIndicatorMtrlAlpha = com.meituan.epassport.R.drawable.abc_tab_indicator_mtrl_alpha;

        @DimenRes
        public static final int abcTextCursorMaterial = com.meituan.epassport.R.drawable.abc_text_cursor_material;

        @DimenRes
        public static final int abcTextSelectHandleLeftMtrlDark =
                com.meituan.epassport.R.drawable.abc_text_select_handle_left_mtrl_dark;

        @DimenRes
        public static final int abcTextSelectHandleLeftMtrlLight =
                com.meituan.epassport.R.drawable.abc_text_select_handle_left_mtrl_light;

        @DimenRes
        public static final int abcTextSelectHandleMiddleMtrlDark =
                com.meituan.epassport.R.drawable.abc_text_select_handle_middle_mtrl_dark;

        @DimenRes
        public static final int abcTextSelectHandleMiddleMtrlLight =
                com.meituan.epassport.R.drawable.abc_text_select_handle_middle_mtrl_light;

        @DimenRes
        public static final int abcTextSelectHandleRightMtrlDark =
                com.meituan.epassport.R.drawable.abc_text_select_handle_right_mtrl_dark;

        @DimenRes
        public static final int abcTextSelectHandleRightMtrlLight =
                com.meituan.epassport.R.drawable.abc_text_select_handle_right_mtrl_light;

        @DimenRes
        public static final int abcTextfieldActivatedMtrlAlpha =
                com.meituan.epassport.R.drawable.abc_textfield_activated_mtrl_alpha;

        @DimenRes
        public static final int abcTextfieldDefaultMtrlAlpha = com.meituan.epassport.R.drawable.abc_textfield_default_mtrl_alpha;

        @DimenRes
        public static final int abcTextfieldSearchActivatedMtrlAlpha =
                com.meituan.epassport.R.drawable.abc_textfield_search_activated_mtrl_alpha;

        @DimenRes
        public static final int abcTextfieldSearchDefaultMtrlAlpha =
                com.meituan.epassport.R.drawable.abc_textfield_search_default_mtrl_alpha;

        @DimenRes
        public static final int abcTextfieldSearchMaterial =
                com.meituan.epassport.R.drawable.abc_textfield_search_material;

        @DimenRes
        public static final int abcVectorTest = com.meituan.epassport.R.drawable.abc_vector_test;

        /**
         * The account_ic_oauth_* drawables come from com.meituan.qcs.r.android.R.drawable. Each
         * provider icon is a separate alias, so adding a provider needs both a resource and a new
         * field here.
         */
        @DimenRes
        public static final int accountIcOauthBaidu = com.meituan.qcs.r.android.R.drawable.account_ic_oauth_baidu;

        @DimenRes
        public static final int accountIcOauthQq = com.meituan.qcs.r.android.R.drawable.account_ic_oauth_qq;

        @DimenRes
        public static final int accountIcOauthSina = com.meituan.qcs.r.android.R.drawable.account_ic_oauth_sina;

        @DimenRes
        public static final int abcIcStarHalfBlack16dp = com.meituan.epassport.R.drawable.abc_ic_star_half_black_16dp;

        @DimenRes
        public static final int abcIcStarHalfBlack36dp = com.meituan.epassport.R.drawable.abc_ic_star_half_black_36dp;

        @DimenRes
        public static final int abcIcStarHalfBlack48dp = com.meituan.epassport.R.drawable.abc_ic_star_half_black_48dp;

        @DimenRes
        public static final int abcIcVoiceSearchApiMaterial = com.meituan.epassport.R.drawable.abc_ic_voice_search_api_material;
    }
}
