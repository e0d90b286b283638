package com.meituan.android.common.utils;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int commonutil_aftertomorrow = 2131689580;
        public static final int commonutil_complete = 2131689581;
        public static final int commonutil_confirm = 2131689582;
        public static final int commonutil_data_loading = 2131689583;
        public static final int commonutil_day = 2131689584;
        public static final int commonutil_friday = 2131689585;
        public static final int commonutil_hour = 2131689586;
        public static final int commonutil_hr = 2131689587;
        public static final int commonutil_idutils_areacode_abroad = 2131689588;
        public static final int commonutil_idutils_areacode_anhui = 2131689589;
        public static final int commonutil_idutils_areacode_beijing = 2131689590;
        public static final int commonutil_idutils_areacode_chongqing = 2131689591;
        public static final int commonutil_idutils_areacode_fujian = 2131689592;
        public static final int commonutil_idutils_areacode_gansu = 2131689593;
        public static final int commonutil_idutils_areacode_guangdong = 2131689594;
        public static final int commonutil_idutils_areacode_guangxi = 2131689595;
        public static final int commonutil_idutils_areacode_guizhou = 2131689596;
        public static final int commonutil_idutils_areacode_hainan = 2131689597;
        public static final int commonutil_idutils_areacode_heibei = 2131689598;
        public static final int commonutil_idutils_areacode_heilongjiang = 2131689599;
        public static final int commonutil_idutils_areacode_henan = 2131689600;
        public static final int commonutil_idutils_areacode_hongkong = 2131689601;
        public static final int commonutil_idutils_areacode_hubei = 2131689602;
        public static final int commonutil_idutils_areacode_hunan = 2131689603;
        public static final int commonutil_idutils_areacode_jiangsu = 2131689604;
        public static final int commonutil_idutils_areacode_jiangxi = 2131689605;
        public static final int commonutil_idutils_areacode_jilin = 2131689606;
        public static final int commonutil_idutils_areacode_liaoning = 2131689607;
        public static final int commonutil_idutils_areacode_macau = 2131689608;
        public static final int commonutil_idutils_areacode_neimenggu = 2131689609;
        public static final int commonutil_idutils_areacode_ningxia = 2131689610;
        public static final int commonutil_idutils_areacode_qinghai = 2131689611;
        public static final int commonutil_idutils_areacode_shandong = 2131689612;
        public static final int commonutil_idutils_areacode_shanghai = 2131689613;
        public static final int commonutil_idutils_areacode_shanxi_jin = 2131689614;
        public static final int commonutil_idutils_areacode_shanxi_shan = 2131689615;
        public static final int commonutil_idutils_areacode_sichuan = 2131689616;
        public static final int commonutil_idutils_areacode_taiwan = 2131689617;
        public static final int commonutil_idutils_areacode_tianjin = 2131689618;
        public static final int commonutil_idutils_areacode_xinjiang = 2131689619;
        public static final int commonutil_idutils_areacode_xizang = 2131689620;
        public static final int commonutil_idutils_areacode_yunnan = 2131689621;
        public static final int commonutil_idutils_areacode_zhejiang = 2131689622;
        public static final int commonutil_idutils_errorInfo_areacode = 2131689623;
        public static final int commonutil_idutils_errorInfo_birthday_invalid = 2131689624;
        public static final int commonutil_idutils_errorInfo_birthday_range = 2131689625;
        public static final int commonutil_idutils_errorInfo_date_invalid = 2131689626;
        public static final int commonutil_idutils_errorInfo_format = 2131689627;
        public static final int commonutil_idutils_errorInfo_invalid = 2131689628;
        public static final int commonutil_idutils_errorInfo_month_invalid = 2131689629;
        public static final int commonutil_idutils_errorInfo_size = 2131689630;
        public static final int commonutil_min = 2131689631;
        public static final int commonutil_minute = 2131689632;
        public static final int commonutil_monday = 2131689633;
        public static final int commonutil_month = 2131689634;
        public static final int commonutil_noupdatelasttime = 2131689635;
        public static final int commonutil_saturday = 2131689636;
        public static final int commonutil_second = 2131689637;
        public static final int commonutil_sunday = 2131689638;
        public static final int commonutil_thursday = 2131689639;
        public static final int commonutil_today = 2131689640;
        public static final int commonutil_tomorrow = 2131689641;
        public static final int commonutil_tuesday = 2131689642;
        public static final int commonutil_wednesday = 2131689643;
        public static final int commonutil_week = 2131689644;
        public static final int commonutil_year = 2131689645;
        public static final int commonutil_yesterday = 2131689646;
        public static final int commonutil_zhou = 2131689647;

        private string() {
        }
    }

    public static final class style {
        public static final int commonutil_giftcardDialog = 2131755561;
        public static final int commonutil_progress_bar_style_small = 2131755562;
        public static final int commonutil_text_black = 2131755563;
        public static final int commonutil_text_black_large = 2131755564;

        private style() {
        }
    }

    public static final class layout {
        public static final int commonutil_progress_custome = 2131427394;

        private layout() {
        }
    }

    public static final class id {
        public static final int bar = 2131296357;
        public static final int content = 2131296643;

        private id() {
        }
    }

    public static final class drawable {
        public static final int commonutil_default_text_color = 2131231077;
        public static final int commonutil_dialog_body = 2131231078;
        public static final int commonutil_ic_progress = 2131231079;
        public static final int commonutil_progress_bar = 2131231080;

        private drawable() {
        }
    }
}
