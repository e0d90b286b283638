package com.meituan.epassport;

import android.support.annotation.AttrRes;

/**
 * Holds resource ids as named int constants, grouped under Attr. The class is final and only holds
 * nested static types, so nothing here is meant to be subclassed.
 */
public final class ResourceIds {

    /**
     * Each entry is either an alias of a field in a library's generated R class or a raw int
     * literal. Aliases follow the library when its ids are regenerated. Literals do not: they keep
     * whatever value is written here.
     */
    public static final class Attr {
        @AttrRes
        public static final int nightModeTextColor = com.amap.api.navi.R.attr.nightModeTextColor;
        @AttrRes
        public static final int dayModeTextColor = com.amap.api.navi.R.attr.dayModeTextColor;
        @AttrRes
        public static final int nightModeSrc = com.amap.api.navi.R.attr.nightModeSrc;
        @AttrRes
        public static final int dayModeSrc = com.amap.api.navi.R.attr.dayModeSrc;
        // aa 行路头部视图的背景色
        @AttrRes
        public static final int routeHeaderBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_route_header;
        // aa 行路头部视图的后退图标
        @AttrRes
        public static final int routeHeaderBackIcon = com.amap.api.navi.R.attr.amap_navi_img_back_left_route_header;
        // aa 行路头部视图的输入框提示文字颜色
        @AttrRes
        public static final int routeHeaderInputHintColor = com.amap.api.navi.R.attr.amap_navi_color_hint_route_header_input;
        // aa 行路头部视图的输入框文字颜色
        @AttrRes
        public static final int routeHeaderInputTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_route_header_input;
        @AttrRes
        public static final int attr7f01013c = 2130772284;
        @AttrRes
        public static final int abcSlideOutBottom = com.meituan.epassport.R.anim.abc_slide_out_bottom;
        // 渐隐
        @AttrRes
        public static final int xmAlphaOut = com.meituan.qcs.r.android.R.anim.xm_sdk_anim_alpha_out;
        @AttrRes
        public static final int attr7f010186 = 2130772358;
        @AttrRes
        public static final int attr7f01017f = 2130772351;
        @AttrRes
        public static final int attr7f01017e = 2130772350;
        @AttrRes
        public static final int attr7f010099 = 2130772121;
        @AttrRes
        public static final int xmActivityCloseEnter = com.sankuai.xm.ui.R.anim.xm_sdk_activity_close_enter;
        @AttrRes
        public static final int attr7f01011f = 2130772255;
        @AttrRes
        public static final int attr7f010122 = 2130772258;
        @AttrRes
        public static final int attr7f010120 = 2130772256;
        @AttrRes
        public static final int attr7f010123 = 2130772259;
        @AttrRes
        public static final int attr7f01011e = 2130772254;
        @AttrRes
        public static final int attr7f010121 = 2130772257;
        @AttrRes
        public static final int attr7f01011d = 2130772253;
        @AttrRes
        public static final int attr7f01011c = 2130772252;
        // aa 行路时间和距离视图的文字颜色
        @AttrRes
        public static final int lineTabDistanceTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_line_tab_distance;
        @AttrRes
        public static final int attr7f010153 = 2130772307;
        @AttrRes
        public static final int attr7f0100a9 = 2130772137;
        @AttrRes
        public static final int xmActivityOpenEnter = com.sankuai.xm.ui.R.anim.xm_sdk_activity_open_enter;
        @AttrRes
        public static final int attr7f010058 = 2130772056;
        @AttrRes
        public static final int attr7f0100db = 2130772187;
        @AttrRes
        public static final int attr7f0100dc = 2130772188;
        @AttrRes
        public static final int attr7f01018c = 2130772364;
        @AttrRes
        public static final int attr7f01018d = 2130772365;
        @AttrRes
        public static final int attr7f010150 = 2130772304;
        @AttrRes
        public static final int attr7f010079 = 2130772089;
        @AttrRes
        public static final int strategyTabTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_strategy_tab;
        // aa属性选中tab项的文字颜色
        @AttrRes
        public static final int strategyTabTextPressedColor = com.amap.api.navi.R.attr.amap_navi_color_text_strategy_tab_pressed;
        // aa 策略tab项的规避拥堵图标
        @AttrRes
        public static final int avoidJamIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_avoid_jam;
        @AttrRes
        public static final int attr7f010105 = 2130772229;
        // aa 属性选中策略tab项的规避拥堵图标
        @AttrRes
        public static final int avoidJamPressedIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_avoid_jam_pressed;
        @AttrRes
        public static final int avoidFeeIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_avoid_fee;
        @AttrRes
        public static final int avoidFeePressedIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_avoid_fee_pressed;
        // aa 策略tab项的避开高速图标
        @AttrRes
        public static final int avoidHighwayIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_avoid_highway;
        // aa 属性选中策略tab项的避开高速图标
        @AttrRes
        public static final int avoidHighwayPressedIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_avoid_highway_pressed;
        // aa 策略tab项的高速优先图标
        @AttrRes
        public static final int highwayPreferredIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_highway_preferred;
        // aa 属性选中策略tab项的高速优先图标
        @AttrRes
        public static final int highwayPreferredPressedIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_highway_preferred_pressed;
        // aa 行路时间和距离视图的背景色
        @AttrRes
        public static final int lineTabBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab;
        @AttrRes
        public static final int attr7f010104 = 2130772228;
        @AttrRes
        public static final int attr7f010102 = 2130772226;
        // aa 属性选中行路时间和距离视图的背景色
        @AttrRes
        public static final int lineTabBgPressedColor = com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_pressed;
        @AttrRes
        public static final int attr7f010063 = 2130772067;
        @AttrRes
        public static final int attr7f010064 = 2130772068;
        @AttrRes
        public static final int attr7f0100dd = 2130772189;
        @AttrRes
        public static final int attr7f0100df = 2130772191;
        @AttrRes
        public static final int attr7f0100ba = 2130772154;
        @AttrRes
        public static final int attr7f010095 = 2130772117;
        @AttrRes
        public static final int attr7f01005e = 2130772062;
        @AttrRes
        public static final int attr7f01005b = 2130772059;
        @AttrRes
        public static final int attr7f0100da = 2130772186;
        @AttrRes
        public static final int attr7f0100b4 = 2130772148;
        @AttrRes
        public static final int attr7f0100ae = 2130772142;
        @AttrRes
        public static final int designBottomSheetSlideIn = com.meituan.epassport.R.anim.design_bottom_sheet_slide_in;
        @AttrRes
        public static final int designBottomSheetSlideOut = com.meituan.epassport.R.anim.design_bottom_sheet_slide_out;
        @AttrRes
        public static final int designSnackbarIn = com.meituan.epassport.R.anim.design_snackbar_in;
        @AttrRes
        public static final int designSnackbarOut = com.meituan.epassport.R.anim.design_snackbar_out;
        // aa 搜索头部视图按钮文字的颜色
        @AttrRes
        public static final int searchCommitBtnTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_btn_commit;
        // aa 搜索头部视图的背景色
        @AttrRes
        public static final int searchHeaderBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_search_header;
        // aa 搜索头部视图的后退图标
        @AttrRes
        public static final int searchHeaderBackIcon = com.amap.api.navi.R.attr.amap_navi_img_back_left_search_header;
        // aa 搜索视图输入框的搜索图标
        @AttrRes
        public static final int searchInputIcon = com.amap.api.navi.R.attr.amap_navi_img_searchIcon_input;
        // aa 搜索视图输入框的提示文字色
        @AttrRes
        public static final int searchInputHintColor = com.amap.api.navi.R.attr.amap_navi_color_hint_search_header_input;
        // aa 搜索视图输入框的文字颜色
        @AttrRes
        public static final int searchInputTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_search_header_input;
        // aa 搜索视图输入框删除按钮的图标
        @AttrRes
        public static final int searchInputDeleteIcon = com.amap.api.navi.R.attr.amap_navi_img_delIcon_input;
        // aa 通用定位按钮的图标
        @AttrRes
        public static final int locIcon = com.amap.api.navi.R.attr.amap_navi_img_icon_loc;
        // aa 搜索视图定位按钮文字的颜色
        @AttrRes
        public static final int searchMyLocTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_search_header_myloc;
        // aa 行路底部视图的背景色
        @AttrRes
        public static final int routeFootBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_route_foot;
        @AttrRes
        public static final int routeFootTipBtn = com.amap.api.navi.R.attr.amap_navi_btn_tip_route_foot;
        // aa 行路底部视图开始导航按钮的背景色
        @AttrRes
        public static final int startNaviBtnBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_btn_startNavi;
        // aa 行路底部视图开始导航按钮的文字色
        @AttrRes
        public static final int startNaviBtnTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_btn_startNavi;
        // aa 行路底部视图模拟导航按钮的背景色
        @AttrRes
        public static final int emuNaviBtnBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_btn_emuNavi;
        // aa 行路底部视图模拟导航按钮的文字色
        @AttrRes
        public static final int emuNaviBtnTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_btn_emuNavi;
        // aa 播报设置视图的文字颜色
        @AttrRes
        public static final int broadcastSettingTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_broadcastSetting;
        // aa 播报设置视图左边按钮的背景色
        @AttrRes
        public static final int broadcastSettingLeftBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_rbtn_broadcastSetting_left;
        // aa 播报设置视图中间按钮的背景色
        @AttrRes
        public static final int broadcastSettingCenterBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_rbtn_broadcastSetting_center;
        // aa 播报设置视图右边按钮的背景色
        @AttrRes
        public static final int broadcastSettingRightBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_rbtn_broadcastSetting_right;
        // aa 播报设置视图按钮文字颜色
        @AttrRes
        public static final int broadcastSettingRbtnTextColor = com.amap.api.navi.R.attr.amap_navi_color_text_rbtn_broadcastSetting;
        // aa 策略tab项的背景色
        @AttrRes
        public static final int strategyTabBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_strategy_tab;
        // aa 属性选中tab项的背景色
        @AttrRes
        public static final int strategyTabBgPressedColor = com.amap.api.navi.R.attr.amap_navi_color_bg_strategy_tab_pressed;
        @AttrRes
        public static final int attr7f01007e = 2130772094;
        @AttrRes
        public static final int attr7f01014a = 2130772298;
        @AttrRes
        public static final int attr7f0101a2 = 2130772386;
        @AttrRes
        public static final int attr7f0101a1 = 2130772385;
        @AttrRes
        public static final int attr7f01014b = 2130772299;
        @AttrRes
        public static final int attr7f0100b7 = 2130772151;
        @AttrRes
        public static final int attr7f0100b9 = 2130772153;
        @AttrRes
        public static final int attr7f0100b8 = 2130772152;
        @AttrRes
        public static final int attr7f01019f = 2130772383;
        @AttrRes
        public static final int attr7f010189 = 2130772361;
        @AttrRes
        public static final int attr7f010188 = 2130772360;
        @AttrRes
        public static final int attr7f010187 = 2130772359;
        @AttrRes
        public static final int attr7f01018a = 2130772362;
        @AttrRes
        public static final int attr7f01018b = 2130772363;
        @AttrRes
        public static final int attr7f010144 = 2130772292;
        @AttrRes
        public static final int attr7f010143 = 2130772291;
        @AttrRes
        public static final int attr7f010146 = 2130772294;
        @AttrRes
        public static final int attr7f010145 = 2130772293;
        @AttrRes
        public static final int attr7f010147 = 2130772295;
        @AttrRes
        public static final int attr7f0100a5 = 2130772133;
        @AttrRes
        public static final int xmSlideOutToTop = com.sankuai.xm.ui.R.anim.xm_sdk_slide_out_to_top;
        @AttrRes
        public static final int attr7f0100a6 = 2130772134;
        @AttrRes
        public static final int attr7f01012b = 2130772267;
        @AttrRes
        public static final int attr7f010117 = 2130772247;
        @AttrRes
        public static final int xmActivityOpenExit = com.sankuai.xm.ui.R.anim.xm_sdk_activity_open_exit;
        @AttrRes
        public static final int xmActivityCloseExit = com.sankuai.xm.ui.R.anim.xm_sdk_activity_close_exit;
        @AttrRes
        public static final int attr7f01015d = 2130772317;
        @AttrRes
        public static final int attr7f0100b0 = 2130772144;
        @AttrRes
        public static final int attr7f0100af = 2130772143;
        @AttrRes
        public static final int attr7f0100b1 = 2130772145;
        @AttrRes
        public static final int attr7f0100b2 = 2130772146;
        // tool tip popup
        @AttrRes
        public static final int tooltipEnter = com.example.base.R.anim.tooltip_enter;
        @AttrRes
        public static final int attr7f01019c = 2130772380;
        @AttrRes
        public static final int attr7f010162 = 2130772322;
        @AttrRes
        public static final int attr7f010196 = 2130772374;
        @AttrRes
        public static final int attr7f010130 = 2130772272;
        @AttrRes
        public static final int attr7f01012d = 2130772269;
        @AttrRes
        public static final int attr7f01012f = 2130772271;
        @AttrRes
        public static final int attr7f01012e = 2130772270;
        @AttrRes
        public static final int attr7f010134 = 2130772276;
        @AttrRes
        public static final int attr7f010131 = 2130772273;
        @AttrRes
        public static final int attr7f010132 = 2130772274;
        @AttrRes
        public static final int attr7f010133 = 2130772275;
        @AttrRes
        public static final int attr7f010136 = 2130772278;
        @AttrRes
        public static final int attr7f010135 = 2130772277;
        @AttrRes
        public static final int attr7f010124 = 2130772260;
        @AttrRes
        public static final int attr7f010137 = 2130772279;
        @AttrRes
        public static final int attr7f01005c = 2130772060;
        @AttrRes
        public static final int attr7f01019b = 2130772379;
        @AttrRes
        public static final int attr7f01019a = 2130772378;
        // aa line tab title view 的背景色
        @AttrRes
        public static final int lineTabTitleViewPressedColor = com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_titleview_pressed;
        @AttrRes
        public static final int attr7f010109 = 2130772233;
        @AttrRes
        public static final int attr7f010148 = 2130772296;
        @AttrRes
        public static final int attr7f01007b = 2130772091;
        @AttrRes
        public static final int attr7f01016c = 2130772332;
        @AttrRes
        public static final int attr7f010065 = 2130772069;
        @AttrRes
        public static final int attr7f01014f = 2130772303;
        @AttrRes
        public static final int attr7f010149 = 2130772297;
        @AttrRes
        public static final int attr7f010061 = 2130772065;
        @AttrRes
        public static final int attr7f010062 = 2130772066;
        @AttrRes
        public static final int attr7f0100ff = 2130772223;
        @AttrRes
        public static final int attr7f0100f2 = 2130772210;
        @AttrRes
        public static final int attr7f01012c = 2130772268;
        @AttrRes
        public static final int attr7f01015e = 2130772318;
        // aa line tab view 的title颜色
        @AttrRes
        public static final int lineTabTitlePressedColor = com.amap.api.navi.R.attr.amap_navi_color_text_line_tab_title_pressed;
        @AttrRes
        public static final int attr7f01018f = 2130772367;
        @AttrRes
        public static final int attr7f01019e = 2130772382;
        // aa line tab view 的time 文字颜色
        @AttrRes
        public static final int lineTabTimePressedColor = com.amap.api.navi.R.attr.amap_navi_color_text_line_tab_time_pressed;
        @AttrRes
        public static final int attr7f01015c = 2130772316;
        @AttrRes
        public static final int attr7f01016a = 2130772330;
        @AttrRes
        public static final int attr7f01016b = 2130772331;
        @AttrRes
        public static final int attr7f0100d9 = 2130772185;
        @AttrRes
        public static final int attr7f010169 = 2130772329;
        @AttrRes
        public static final int attr7f010171 = 2130772337;
        @AttrRes
        public static final int attr7f010170 = 2130772336;
        @AttrRes
        public static final int attr7f010173 = 2130772339;
        @AttrRes
        public static final int attr7f01016e = 2130772334;
        @AttrRes
        public static final int attr7f01016f = 2130772335;
        @AttrRes
        public static final int attr7f010175 = 2130772341;
        @AttrRes
        public static final int attr7f010174 = 2130772340;
        @AttrRes
        public static final int attr7f010154 = 2130772308;
        @AttrRes
        public static final int attr7f0100d3 = 2130772179;
        @AttrRes
        public static final int attr7f0100d4 = 2130772180;
        @AttrRes
        public static final int attr7f0100d5 = 2130772181;
        @AttrRes
        public static final int attr7f0100d6 = 2130772182;
        @AttrRes
        public static final int attr7f01014e = 2130772302;
        @AttrRes
        public static final int attr7f0100de = 2130772190;
        @AttrRes
        public static final int attr7f0100e0 = 2130772192;
        @AttrRes
        public static final int attr7f010115 = 2130772245;
        @AttrRes
        public static final int attr7f0100f5 = 2130772213;
        @AttrRes
        public static final int attr7f0100f4 = 2130772212;
        @AttrRes
        public static final int attr7f010159 = 2130772313;
        @AttrRes
        public static final int attr7f010158 = 2130772312;
        @AttrRes
        public static final int attr7f0100ad = 2130772141;
        @AttrRes
        public static final int attr7f0100d7 = 2130772183;
        @AttrRes
        public static final int attr7f01009d = 2130772125;
        @AttrRes
        public static final int attr7f01009e = 2130772126;
        @AttrRes
        public static final int attr7f010127 = 2130772263;
        @AttrRes
        public static final int attr7f010125 = 2130772261;
        @AttrRes
        public static final int attr7f01016d = 2130772333;
        @AttrRes
        public static final int attr7f01005f = 2130772063;
        @AttrRes
        public static final int attr7f01005d = 2130772061;
        @AttrRes
        public static final int attr7f01014d = 2130772301;
        @AttrRes
        public static final int attr7f01010e = 2130772238;
        @AttrRes
        public static final int attr7f010098 = 2130772120;
        @AttrRes
        public static final int attr7f0100d8 = 2130772184;
        @AttrRes
        public static final int attr7f01007a = 2130772090;
        @AttrRes
        public static final int attr7f010067 = 2130772071;
        @AttrRes
        public static final int attr7f010068 = 2130772072;
        // aa line tab view 的背景色
        @AttrRes
        public static final int lineTabTitleViewBgColor = com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_titleview;
        @AttrRes
        public static final int attr7f0100f8 = 2130772216;
        @AttrRes
        public static final int attr7f010190 = 2130772368;
        @AttrRes
        public static final int attr7f010194 = 2130772372;
        @AttrRes
        public static final int attr7f010192 = 2130772370;
        @AttrRes
        public static final int attr7f010191 = 2130772369;
        @AttrRes
        public static final int attr7f010193 = 2130772371;
        @AttrRes
        public static final int attr7f010195 = 2130772373;
        @AttrRes
        public static final int attr7f01018e = 2130772366;
        @AttrRes
        public static final int attr7f01019d = 2130772381;
        @AttrRes
        public static final int lineTabTimeColor = com.amap.api.navi.R.attr.amap_navi_color_text_line_tab_time;
        @AttrRes
        public static final int attr7f0100f3 = 2130772211;
        @AttrRes
        public static final int attr7f0100a4 = 2130772132;
        @AttrRes
        public static final int attr7f0100a3 = 2130772131;
        @AttrRes
        public static final int attr7f010165 = 2130772325;
        @AttrRes
        public static final int attr7f010166 = 2130772326;
        @AttrRes
        public static final int attr7f010167 = 2130772327;
        @AttrRes
        public static final int attr7f010107 = 2130772231;
        @AttrRes
        public static final int attr7f010108 = 2130772232;
        @AttrRes
        public static final int attr7f010119 = 2130772249;
        @AttrRes
        public static final int attr7f01015a = 2130772314;
        @AttrRes
        public static final int attr7f01006a = 2130772074;
        @AttrRes
        public static final int attr7f01006c = 2130772076;
        @AttrRes
        public static final int attr7f01006d = 2130772077;
        @AttrRes
        public static final int attr7f010172 = 2130772338;
        @AttrRes
        public static final int attr7f01017d = 2130772349;
        @AttrRes
        public static final int attr7f01017c = 2130772348;
        @AttrRes
        public static final int attr7f01017b = 2130772347;
        @AttrRes
        public static final int attr7f010179 = 2130772345;
        @AttrRes
        public static final int attr7f01017a = 2130772346;
        @AttrRes
        public static final int attr7f010178 = 2130772344;
        @AttrRes
        public static final int attr7f010176 = 2130772342;
        @AttrRes
        public static final int attr7f010177 = 2130772343;
        @AttrRes
        public static final int attr7f010069 = 2130772073;
        @AttrRes
        public static final int attr7f010090 = 2130772112;
        @AttrRes
        public static final int attr7f0100b5 = 2130772149;
        @AttrRes
        public static final int attr7f0100b6 = 2130772150;
        @AttrRes
        public static final int attr7f010092 = 2130772114;
        @AttrRes
        public static final int attr7f0100ab = 2130772139;
        @AttrRes
        public static final int attr7f0100aa = 2130772138;
        @AttrRes
        public static final int attr7f010091 = 2130772113;
        @AttrRes
        public static final int attr7f0100c9 = 2130772169;
        @AttrRes
        public static final int attr7f01010c = 2130772236;
        @AttrRes
        public static final int attr7f0100ac = 2130772140;
        @AttrRes
        public static final int attr7f0101a3 = 2130772387;
        @AttrRes
        public static final int attr7f010114 = 2130772244;
        @AttrRes
        public static final int attr7f010168 = 2130772328;
        @AttrRes
        public static final int attr7f010163 = 2130772323;
        @AttrRes
        public static final int attr7f010164 = 2130772324;
        @AttrRes
        public static final int attr7f010066 = 2130772070;
        @AttrRes
        public static final int attr7f010075 = 2130772085;
        @AttrRes
        public static final int attr7f0101af = 2130772399;
        @AttrRes
        public static final int attr7f0101c6 = 2130772422;
        @AttrRes
        public static final int attr7f0101c0 = 2130772416;
        @AttrRes
        public static final int attr7f0101c2 = 2130772418;
        @AttrRes
        public static final int attr7f0101c1 = 2130772417;
        @AttrRes
        public static final int attr7f0101c3 = 2130772419;
        @AttrRes
        public static final int attr7f0101be = 2130772414;
        @AttrRes
        public static final int attr7f0101bd = 2130772413;
        @AttrRes
        public static final int attr7f0101c8 = 2130772424;
        @AttrRes
        public static final int attr7f0101c9 = 2130772425;
        @AttrRes
        public static final int attr7f0101c5 = 2130772421;
        @AttrRes
        public static final int attr7f0101ba = 2130772410;
        @AttrRes
        public static final int attr7f0101bc = 2130772412;
        @AttrRes
        public static final int attr7f0101bb = 2130772411;
        @AttrRes
        public static final int attr7f0101c4 = 2130772420;
        @AttrRes
        public static final int attr7f0101bf = 2130772415;
        @AttrRes
        public static final int attr7f0101c7 = 2130772423;
        @AttrRes
        public static final int attr7f010071 = 2130772081;
        @AttrRes
        public static final int attr7f01006f = 2130772079;
        @AttrRes
        public static final int attr7f01006e = 2130772078;
        @AttrRes
        public static final int attr7f010070 = 2130772080;
        @AttrRes
        public static final int attr7f010072 = 2130772082;
        @AttrRes
        public static final int attr7f010073 = 2130772083;
        @AttrRes
        public static final int attr7f01006b = 2130772075;
        @AttrRes
        public static final int attr7f0101ae = 2130772398;
        @AttrRes
        public static final int attr7f0101aa = 2130772394;
        @AttrRes
        public static final int attr7f0101ac = 2130772396;
        @AttrRes
        public static final int attr7f0101b3 = 2130772403;
        @AttrRes
        public static final int attr7f0101b4 = 2130772404;
        @AttrRes
        public static final int attr7f0101ad = 2130772397;
        @AttrRes
        public static final int attr7f0101b5 = 2130772405;
        @AttrRes
        public static final int attr7f0101b9 = 2130772409;
        @AttrRes
        public static final int attr7f0101b7 = 2130772407;
        @AttrRes
        public static final int attr7f0101b6 = 2130772406;
        @AttrRes
        public static final int attr7f0101b8 = 2130772408;
        @AttrRes
        public static final int attr7f0101a6 = 2130772390;
        @AttrRes
        public static final int attr7f0101b0 = 2130772400;
        @AttrRes
        public static final int attr7f0101b1 = 2130772401;
        @AttrRes
        public static final int attr7f0101b2 = 2130772402;
        @AttrRes
        public static final int attr7f0101ab = 2130772395;
        @AttrRes
        public static final int attr7f0101a9 = 2130772393;
        @AttrRes
        public static final int attr7f0101a7 = 2130772391;
        @AttrRes
        public static final int attr7f0101a8 = 2130772392;
        @AttrRes
        public static final int attr7f010074 = 2130772084;
        @AttrRes
        public static final int attr7f010076 = 2130772086;
        @AttrRes
        public static final int attr7f01007c = 2130772092;
        @AttrRes
        public static final int attr7f01007d = 2130772093;
        @AttrRes
        public static final int attr7f01009a = 2130772122;
        @AttrRes
        public static final int attr7f010096 = 2130772118;
        @AttrRes
        public static final int attr7f010128 = 2130772264;
        @AttrRes
        public static final int attr7f010081 = 2130772097;
        @AttrRes
        public static final int attr7f010082 = 2130772098;
        @AttrRes
        public static final int attr7f010085 = 2130772101;
        @AttrRes
        public static final int attr7f010084 = 2130772100;
        @AttrRes
        public static final int attr7f010087 = 2130772103;
        @AttrRes
        public static final int attr7f010089 = 2130772105;
        @AttrRes
        public static final int attr7f010088 = 2130772104;
        @AttrRes
        public static final int attr7f01008d = 2130772109;
        @AttrRes
        public static final int attr7f01008a = 2130772106;
        @AttrRes
        public static final int attr7f01008f = 2130772111;
        @AttrRes
        public static final int attr7f01008b = 2130772107;
    }

}
