package com.meituan.epassport;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds resource ids grouped by kind so code can reference them through one final class. Every
 * field is public static, so callers read them without an instance.
 */
public final class ResourceIds {

    /**
     * Color resource ids, one per field. Their order in this class is not their numeric order; for
     * example, colorP sits between colorO and colorQ but holds a larger value. Callers look ids up
     * by field name, so fields may be added or reordered freely.
     */
    public static final class ColorIds {

        @ColorRes
        public static final int colorA = 2131492869;

        @ColorRes
        public static final int colorB = 2131492870;

        @ColorRes
        public static final int colorC = 2131492871;

        @ColorRes
        public static final int colorD = 2131492872;

        @ColorRes
        public static final int colorE = 2131492873;

        @ColorRes
        public static final int colorF = 2131492874;

        @ColorRes
        public static final int colorG = 2131492875;

        @ColorRes
        public static final int colorH = 2131492876;

        @ColorRes
        public static final int colorI = 2131492877;

        @ColorRes
        public static final int colorJ = 2131492878;

        @ColorRes
        public static final int colorK = 2131492879;

        @ColorRes
        public static final int colorL = 2131492880;

        @ColorRes
        public static final int colorM = 2131492881;

        @ColorRes
        public static final int colorN = 2131492882;

        @ColorRes
        public static final int colorO = 2131492883;

        /**
         * This id lies outside the run its neighbours follow, so its value cannot be inferred from
         * the names next to it. Copy it rather than computing it.
         */
        @ColorRes
        public static final int colorP = 2131493025;

        @ColorRes
        public static final int colorQ = 2131492884;

        @ColorRes
        public static final int colorR = 2131492885;

        @ColorRes
        public static final int colorS = 2131492886;

        @ColorRes
        public static final int colorT = 2131492887;

        @ColorRes
        public static final int colorU = 2131492888;

        @ColorRes
        public static final int colorV = 2131492889;

        @ColorRes
        public static final int colorW = 2131492890;

        @ColorRes
        public static final int colorX = 2131492891;

        @ColorRes
        public static final int colorY = 2131492892;

        @ColorRes
        public static final int colorZ = 2131492893;

        @ColorRes
        public static final int coloraA = 2131492918;

        @ColorRes
        public static final int coloraB = 2131492919;

        @ColorRes
        public static final int coloraC = 2131492920;

        @ColorRes
        public static final int coloraD = 2131492921;

        @ColorRes
        public static final int coloraE = 2131492922;

        @ColorRes
        public static final int coloraF = 2131493028;

        @ColorRes
        public static final int coloraG = 2131492923;

        @ColorRes
        public static final int coloraH = 2131492924;

        @ColorRes
        public static final int coloraI = 2131492925;

        @ColorRes
        public static final int coloraJ = 2131492926;

        @ColorRes
        public static final int coloraK = 2131492927;

        @ColorRes
        public static final int coloraL = 2131492928;

        @ColorRes
        public static final int coloraM = 2131492929;

        @ColorRes
        public static final int coloraN = 2131492930;

        @ColorRes
        public static final int coloraO = 2131492931;

        @ColorRes
        public static final int coloraP = 2131492932;

        @ColorRes
        public static final int coloraQ = 2131493029;

        @ColorRes
        public static final int coloraR = 2131493030;

        @ColorRes
        public static final int coloraS = 2131492933;

        @ColorRes
        public static final int coloraT = 2131492934;

        @ColorRes
        public static final int coloraU = 2131492935;

        @ColorRes
        public static final int coloraV = 2131492936;

        @ColorRes
        public static final int coloraW = 2131492937;

        @ColorRes
        public static final int coloraX = 2131493031;

        @ColorRes
        public static final int coloraY = 2131492938;

        @ColorRes
        public static final int coloraZ = 2131492939;

        @ColorRes
        public static final int coloraa = 2131493026;

        @ColorRes
        public static final int colorab = 2131492894;

        @ColorRes
        public static final int colorac = 2131492895;

        @ColorRes
        public static final int colorad = 2131492896;

        @ColorRes
        public static final int colorae = 2131492897;

        @ColorRes
        public static final int coloraf = 2131493027;

        @ColorRes
        public static final int colorag = 2131492898;

        @ColorRes
        public static final int colorah = 2131492899;

        @ColorRes
        public static final int colorai = 2131492900;

        @ColorRes
        public static final int coloraj = 2131492901;

        @ColorRes
        public static final int colorak = 2131492902;

        @ColorRes
        public static final int coloral = 2131492903;

        @ColorRes
        public static final int coloram = 2131492904;

        @ColorRes
        public static final int coloran = 2131492905;

        @ColorRes
        public static final int colorao = 2131492906;

        @ColorRes
        public static final int colorap = 2131492907;

        @ColorRes
        public static final int coloraq = 2131492908;

        @ColorRes
        public static final int colorar = 2131492909;

        @ColorRes
        public static final int coloras = 2131492910;

        @ColorRes
        public static final int colorat = 2131492911;

        @ColorRes
        public static final int colorau = 2131492912;

        @ColorRes
        public static final int colorav = 2131492913;

        @ColorRes
        public static final int coloraw = 2131492914;

        @ColorRes
        public static final int colorax = 2131492915;

        @ColorRes
        public static final int coloray = 2131492916;

        @ColorRes
        public static final int coloraz = 2131492917;

        @ColorRes
        public static final int colorb = 2131493004;

        @ColorRes
        public static final int colorba = 2131492940;

        @ColorRes
        public static final int colorbb = 2131492941;

        @ColorRes
        public static final int colorbc = 2131492942;

        @ColorRes
        public static final int colorbd = 2131492943;

        @ColorRes
        public static final int colorbe = 2131492944;

        @ColorRes
        public static final int colorbf = 2131492945;

        @ColorRes
        public static final int colorbg = 2131492946;

        @ColorRes
        public static final int colorbh = 2131492947;

        @ColorRes
        public static final int colorbi = 2131492948;

        @ColorRes
        public static final int colorbj = 2131492949;

        @ColorRes
        public static final int colorbk = 2131492950;

        @ColorRes
        public static final int colorbl = 2131492951;

        @ColorRes
        public static final int colorbm = 2131492952;

        @ColorRes
        public static final int colorbn = 2131492953;

        @ColorRes
        public static final int colorbo = 2131492954;

        @ColorRes
        public static final int colorbp = 2131492955;

        @ColorRes
        public static final int colorbq = 2131492956;

        @ColorRes
        public static final int colorbr = 2131492957;

        @ColorRes
        public static final int colorbs = 2131492958;

        @ColorRes
        public static final int colorbt = 2131492959;

        @ColorRes
        public static final int colorbu = 2131492960;

        @ColorRes
        public static final int colorbv = 2131492961;

        /**
         * The value comes from a field of another module's generated R class instead of a literal.
         * That value is fixed only when that R class is generated, so this may not be a
         * compile-time constant, and callers cannot use it in a switch case label.
         */
        @ColorRes
        public static final int colorbw = com.meituan.qcs.r.android.R.menu.__picker_menu_picker;

        @ColorRes
        public static final int colorbx = 2131492962;

        @ColorRes
        public static final int colorby = 2131492963;

        @ColorRes
        public static final int colorbz = 2131492964;

        @ColorRes
        public static final int colorbA = 2131492965;

        @ColorRes
        public static final int colorbB = 2131492966;

        @ColorRes
        public static final int colorbC = 2131492967;

        @ColorRes
        public static final int colorbD = 2131492968;

        @ColorRes
        public static final int colorbE = 2131492969;

        @ColorRes
        public static final int colorbF = 2131492970;

        @ColorRes
        public static final int colorbG = 2131492971;

        @ColorRes
        public static final int colorbH = 2131492972;

        @ColorRes
        public static final int colorbI = 2131492973;

        @ColorRes
        public static final int colorbJ = 2131492974;

        @ColorRes
        public static final int colorbK = 2131492975;

        @ColorRes
        public static final int colorbL = 2131492976;

        @ColorRes
        public static final int colorbM = 2131492977;

        @ColorRes
        public static final int colorbN = 2131492978;

        @ColorRes
        public static final int colorbO = 2131492979;

        @ColorRes
        public static final int colorbP = 2131492980;

        @ColorRes
        public static final int colorbQ = 2131493032;

        @ColorRes
        public static final int colorbR = 2131493033;

        @ColorRes
        public static final int colorbS = 2131492981;

        @ColorRes
        public static final int colorbT = 2131492982;

        @ColorRes
        public static final int colorbU = 2131492983;

        @ColorRes
        public static final int colorbV = 2131492984;

        @ColorRes
        public static final int colorbW = 2131492985;

        @ColorRes
        public static final int colorbX = 2131492986;

        @ColorRes
        public static final int colorbY = 2131492987;

        @ColorRes
        public static final int colorbZ = 2131492988;

        @ColorRes
        public static final int colorc = 2131493005;

        @ColorRes
        public static final int colorca = 2131492989;

        @ColorRes
        public static final int colorcb = 2131492990;

        @ColorRes
        public static final int colorcc = 2131492991;

        @ColorRes
        public static final int colorcd = 2131492992;

        @ColorRes
        public static final int colorce = 2131492993;

        @ColorRes
        public static final int colorcf = 2131492994;

        @ColorRes
        public static final int colorcg = 2131492995;

        @ColorRes
        public static final int colorch = 2131492996;

        @ColorRes
        public static final int colorci = 2131492997;

        @ColorRes
        public static final int colorcj = 2131492998;

        @ColorRes
        public static final int colorck = 2131492999;

        @ColorRes
        public static final int colorcl = 2131493000;

        @ColorRes
        public static final int colorcm = 2131493001;

        @ColorRes
        public static final int colorcn = 2131493002;

        @ColorRes
        public static final int colorco = 2131493003;

        @ColorRes
        public static final int colord = 2131493006;

        @ColorRes
        public static final int colore = 2131493007;

        @ColorRes
        public static final int colorf = 2131493008;

        @ColorRes
        public static final int colorg = 2131493009;

        @ColorRes
        public static final int colorh = 2131493010;

        /**
         * Like colorbw, this takes its value from another module's R class, so it follows that
         * class rather than a literal kept here.
         */
        @ColorRes
        public static final int colori = com.sankuai.ehcore.R.menu.paybase__menu_password_retrieve;

        @ColorRes
        public static final int colorj = 2131493011;

        @ColorRes
        public static final int colork = 2131493012;

        @ColorRes
        public static final int colorl = 2131493013;

        @ColorRes
        public static final int colorm = 2131493014;

        @ColorRes
        public static final int colorn = 2131493015;

        @ColorRes
        public static final int coloro = 2131492866;

        @ColorRes
        public static final int colorp = 2131492867;

        @ColorRes
        public static final int colorq = 2131492868;

        @ColorRes
        public static final int colorr = 2131493016;

        @ColorRes
        public static final int colors = 2131493017;

        @ColorRes
        public static final int colort = 2131493018;

        @ColorRes
        public static final int coloru = 2131493019;

        @ColorRes
        public static final int colorv = 2131493020;

        @ColorRes
        public static final int colorw = 2131493021;

        @ColorRes
        public static final int colorx = 2131493022;

        @ColorRes
        public static final int colory = 2131493023;

        @ColorRes
        public static final int colorz = 2131493024;

        /**
         * This is the only non-final member of the nested class. It is a public static field of
         * the Robust ChangeQuickRedirect type, so any code can assign it. It is separate from the
         * ids and does not affect their values.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Each field copies its value from a generated R class in another module: the navigation
     * library or the app module. No field here holds a literal, so every value depends on how
     * those classes are generated.
     */
    public static final class DrawableIds {

        /**
         * The annotation on each field here is what lint checks against at call sites. The
         * referenced R field is what decides the actual value.
         */
        @DimenRes
        public static final int amapNaviPreferenceDefaultTtsRole = com.amap.api.navi.R.string.amap_navi_preference_default_tts_role;
        /**
         * The back-button ids come in a normal and a pressed pair. If you add a new state, give it
         * a field next to these so the pair stays together.
         */
        @DimenRes
        public static final int backWhiteNormal = com.meituan.qcs.r.android.R.drawable.ic_btn_back_white_normal;
        @DimenRes
        public static final int backWhitePressed = com.meituan.qcs.r.android.R.drawable.ic_btn_back_white_pressed;
        @DimenRes
        public static final int naviAppId = com.amap.api.navi.R.string.amap_navi_app_id;
        @DimenRes
        public static final int clear = com.meituan.qcs.r.android.R.drawable.ic_clear;
        /**
         * These three ids (auto, day and night) belong together. If you remove one, check every
         * caller that chooses between the three modes.
         */
        @DimenRes
        public static final int dnAuto = com.meituan.qcs.r.android.R.drawable.ic_dn_auto;
        @DimenRes
        public static final int dnDay = com.meituan.qcs.r.android.R.drawable.ic_dn_day;
        @DimenRes
        public static final int dnNight = com.meituan.qcs.r.android.R.drawable.ic_dn_night;
        @DimenRes
        public static final int driverPortrait = com.meituan.qcs.r.android.R.drawable.ic_driver_portrait;
        @DimenRes
        public static final int naviMirrorImage = com.amap.api.navi.R.string.amap_navi_mirro_image;
        @DimenRes
        public static final int grabOrderProgress = com.meituan.qcs.r.android.R.drawable.ic_grab_order_progress;

    }

    public static final class Attr {

        @AttrRes
        public static final int attrA = 2130772108;

        @AttrRes
        public static final int attrB = 2130772102;

        @AttrRes
        public static final int attrC = 2130772099;

        @AttrRes
        public static final int attrD = 2130772110;

        @AttrRes
        public static final int attrE = 2130772087;

        @AttrRes
        public static final int attrF = 2130772088;

        @AttrRes
        public static final int attrG = 2130772266;

        @AttrRes
        public static final int attrH = 2130772265;

        @AttrRes
        public static final int attrI = 2130772130;

        @AttrRes
        public static final int attrJ = 2130772166;

        @AttrRes
        public static final int attrK = 2130772167;

        @AttrRes
        public static final int attrL = 2130772165;

        @AttrRes
        public static final int attrM = 2130772168;

        @AttrRes
        public static final int attrN = 2130772201;

        @AttrRes
        public static final int attrO = 2130772219;

        @AttrRes
        public static final int attrP = 2130772241;

        @AttrRes
        public static final int attrQ = 2130772242;

        @AttrRes
        public static final int attrR = 2130772173;

        @AttrRes
        public static final int attrS = 2130772384;

        /**
         * This comes from the navigation library's attribute R class. A rebuild of that library
         * can change the value without any edit here.
         */
        @AttrRes
        public static final int attrT = com.amap.api.navi.R.attr.amap_navi_img_icon_loading;

        /**
         * This is read from the app module's anim R class, so it follows that class's generated
         * value.
         */
        @AttrRes
        public static final int attrU = com.meituan.qcs.r.android.R.anim.ugc_self_rotate;

        @AttrRes
        public static final int attrV = com.amap.api.navi.R.attr.amap_navi_img_icon_refresh;

        @AttrRes
        public static final int attrW = 2130772388;

        @AttrRes
        public static final int attrX = 2130772389;

        @AttrRes
        public static final int attrY = 2130772243;

        @AttrRes
        public static final int attrZ = 2130772290;

        @AttrRes
        public static final int attraA = 2130772174;

        @AttrRes
        public static final int attraB = 2130772175;

        @AttrRes
        public static final int attraC = 2130772220;

        @AttrRes
        public static final int attraD = 2130772221;

        /**
         * This is read from this package's own generated R class. It is not a literal, so it is
         * not inlined as a constant in the way the literal fields are.
         */
        @AttrRes
        public static final int attraE = com.meituan.epassport.R.anim.abc_grow_fade_in_from_bottom;

        @AttrRes
        public static final int attraF = 2130772176;

        @AttrRes
        public static final int attraG = 2130772319;

        @AttrRes
        public static final int attraH = 2130772320;

        @AttrRes
        public static final int attraI = 2130772321;

        @AttrRes
        public static final int attraJ = 2130772177;

        @AttrRes
        public static final int attraK = 2130772197;

        @AttrRes
        public static final int attraL = 2130772310;

        @AttrRes
        public static final int attraM = com.meituan.qcs.r.android.R.anim.yoda_button_fresh_anim;

        @AttrRes
        public static final int attraN = 2130772377;

        @AttrRes
        public static final int attraO = 2130772376;

        @AttrRes
        public static final int attraP = 2130772214;

        @AttrRes
        public static final int attraQ = 2130772208;

        @AttrRes
        public static final int attraR = 2130772237;

        @AttrRes
        public static final int attraS = 2130772157;

        @AttrRes
        public static final int attraT = 2130772164;

        @AttrRes
        public static final int attraU = 2130772161;

        @AttrRes
        public static final int attraV = 2130772159;

        @AttrRes
        public static final int attraW = 2130772160;

        @AttrRes
        public static final int attraX = 2130772158;

        @AttrRes
        public static final int attraY = 2130772155;

        @AttrRes
        public static final int attraZ = 2130772156;

        @AttrRes
        public static final int attraa = 2130772287;

        @AttrRes
        public static final int attrab = 2130772285;

        @AttrRes
        public static final int attrac = 2130772289;

        @AttrRes
        public static final int attrad = 2130772286;

        @AttrRes
        public static final int attrae = 2130772288;

        @AttrRes
        public static final int attraf = com.meituan.epassport.R.anim.abc_fade_in;

        @AttrRes
        public static final int attrag = com.meituan.epassport.R.anim.abc_fade_out;

        @AttrRes
        public static final int attrah = 2130772250;

        @AttrRes
        public static final int attrai = 2130772199;

        @AttrRes
        public static final int attraj = 2130772305;

        @AttrRes
        public static final int attrak = 2130772198;

        @AttrRes
        public static final int attral = 2130772200;

        @AttrRes
        public static final int attram = 2130772248;

        @AttrRes
        public static final int attran = 2130772127;

        @AttrRes
        public static final int attrao = 2130772234;

        @AttrRes
        public static final int attrap = 2130772235;

        @AttrRes
        public static final int attraq = 2130772196;

        @AttrRes
        public static final int attrar = 2130772194;

        @AttrRes
        public static final int attras = 2130772193;

        @AttrRes
        public static final int attrat = 2130772124;

        @AttrRes
        public static final int attrau = 2130772171;

        @AttrRes
        public static final int attrav = 2130772172;

        @AttrRes
        public static final int attraw = 2130772170;

        @AttrRes
        public static final int attrax = 2130772123;

        @AttrRes
        public static final int attray = 2130772375;

        @AttrRes
        public static final int attraz = 2130772058;

        @AttrRes
        public static final int attrb = 2130772095;

        @AttrRes
        public static final int attrbA = 2130772239;

        @AttrRes
        public static final int attrbB = com.meituan.epassport.R.anim.abc_slide_in_bottom;

        @AttrRes
        public static final int attrbC = 2130772147;

        @AttrRes
        public static final int attrbD = 2130772119;

        @AttrRes
        public static final int attrbE = 2130772136;

        @AttrRes
        public static final int attrbF = 2130772135;

        @AttrRes
        public static final int attrbG = 2130772178;

        /**
         * The xm ui library supplies this value. The other xm_sdk entries below work the same way,
         * so they all move when that library's R class is regenerated.
         */
        @AttrRes
        public static final int attrbH = com.sankuai.xm.ui.R.anim.xm_sdk_slide_out_to_bottom;

        @AttrRes
        public static final int attrbI = com.meituan.epassport.R.anim.abc_slide_in_top;

        @AttrRes
        public static final int attrbJ = 2130772230;

        @AttrRes
        public static final int attrbK = 2130772352;

        @AttrRes
        public static final int attrbL = 2130772353;

        @AttrRes
        public static final int attrbM = 2130772057;

        @AttrRes
        public static final int attrbN = 2130772064;

        @AttrRes
        public static final int attrbO = 2130772215;

        @AttrRes
        public static final int attrbP = 2130772202;

        @AttrRes
        public static final int attrbQ = 2130772206;

        @AttrRes
        public static final int attrbR = 2130772205;

        @AttrRes
        public static final int attrbS = 2130772203;

        @AttrRes
        public static final int attrbT = 2130772204;

        @AttrRes
        public static final int attrbU = 2130772207;

        @AttrRes
        public static final int attrbV = 2130772246;

        @AttrRes
        public static final int attrbW = 2130772251;

        @AttrRes
        public static final int attrbX = 2130772240;

        @AttrRes
        public static final int attrbY = 2130772311;

        @AttrRes
        public static final int attrbZ = 2130772195;

        @AttrRes
        public static final int attrba = 2130772162;

        @AttrRes
        public static final int attrbb = 2130772315;

        @AttrRes
        public static final int attrbc = com.meituan.epassport.R.anim.abc_popup_enter;

        @AttrRes
        public static final int attrbd = com.meituan.epassport.R.anim.abc_popup_exit;

        @AttrRes
        public static final int attrbe = com.meituan.epassport.R.anim.abc_shrink_fade_out_from_bottom;

        @AttrRes
        public static final int attrbf = com.sankuai.xm.ui.R.anim.xm_sdk_push_right_out;

        @AttrRes
        public static final int attrbg = com.sankuai.xm.ui.R.anim.xm_sdk_slide_in_from_top;

        @AttrRes
        public static final int attrbh = com.sankuai.xm.ui.R.anim.xm_sdk_push_up_in;

        @AttrRes
        public static final int attrbi = com.sankuai.xm.ui.R.anim.xm_sdk_push_up_out;

        @AttrRes
        public static final int attrbj = com.sankuai.xm.ui.R.anim.xm_sdk_push_left_in;

        @AttrRes
        public static final int attrbk = com.sankuai.xm.ui.R.anim.xm_sdk_slide_in_from_bottom;

        @AttrRes
        public static final int attrbl = 2130772209;

        @AttrRes
        public static final int attrbm = 2130772163;

        @AttrRes
        public static final int attrbn = 2130772354;

        @AttrRes
        public static final int attrbo = 2130772355;

        @AttrRes
        public static final int attrbp = 2130772357;

        @AttrRes
        public static final int attrbq = 2130772356;

        @AttrRes
        public static final int attrbr = com.meituan.qcs.r.android.R.anim.worksetting_slide_in_from_bottom;

        @AttrRes
        public static final int attrbs = 2130772309;

        @AttrRes
        public static final int attrbt = 2130772116;

        @AttrRes
        public static final int attrbu = 2130772115;

        @AttrRes
        public static final int attrbv = com.amap.api.navi.R.attr.amap_navi_color_text_line_tab_title;

        /**
         * This is the only entry that comes from the base library's R class.
         */
        @AttrRes
        public static final int attrbw = com.example.base.R.anim.tooltip_exit;

        @AttrRes
        public static final int attrbx = 2130772129;

        @AttrRes
        public static final int attrby = 2130772262;

        @AttrRes
        public static final int attrbz = 2130772128;

        @AttrRes
        public static final int attrc = 2130772096;

        @AttrRes
        public static final int attrcA = com.meituan.epassport.R.anim.abc_slide_out_top;

        @AttrRes
        public static final int attrcB = 2130772282;

        @AttrRes
        public static final int attrcC = 2130772280;

        @AttrRes
        public static final int attrcD = com.meituan.qcs.r.android.R.anim.xm_sdk_anim_alpha_in;

        @AttrRes
        public static final int attrcE = 2130772283;

        @AttrRes
        public static final int attrcF = 2130772281;

        @AttrRes
        public static final int attrcG = 2130772222;

        @AttrRes
        public static final int attrcH = 2130772306;

        @AttrRes
        public static final int attrcI = 2130772300;

        @AttrRes
        public static final int attrcJ = 2130772225;

        @AttrRes
        public static final int attrcK = 2130772227;

        @AttrRes
        public static final int attrcL = 2130772224;

        @AttrRes
        public static final int attrcM = 2130772217;

        @AttrRes
        public static final int attrcN = 2130772218;

        /**
         * This entry and the three after it read from the navigation library's attribute R class.
         * Keep them aligned with the names declared there.
         */
        @AttrRes
        public static final int attrcO = com.amap.api.navi.R.attr.umanoInitialState;

        @AttrRes
        public static final int attrcP = com.amap.api.navi.R.attr.umanoScrollInterpolator;

        @AttrRes
        public static final int attrcQ = com.amap.api.navi.R.attr.nightModeBackGround;

        @AttrRes
        public static final int attrcR = com.amap.api.navi.R.attr.dayModeBackGround;

        /**
         * This is the only mutable member of Attr. It is a public static Robust redirect field
         * that any code can assign, and it does not take part in the id values.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Integer resource ids read from this package's generated R class. Because they are not
     * literals, their values are fixed when R is generated, not by this file.
     */
    public static final class IntegerIds {

        /**
         * The two activity durations come from the same resource group. Callers resolve each id to
         * its actual integer through Resources at runtime.
         */
        @BoolRes
        public static final int activityDefaultDuration = R.integer.abc_config_activityDefaultDur;
        @BoolRes
        public static final int activityShortDuration = R.integer.abc_config_activityShortDur;
        @BoolRes
        public static final int appBarElevationAnimDuration = R.integer.app_bar_elevation_anim_duration;
        @BoolRes
        public static final int bottomSheetSlideDuration = R.integer.bottom_sheet_slide_duration;
        @BoolRes
        public static final int cancelButtonImageAlpha = R.integer.cancel_button_image_alpha;

        /**
         * This redirect field is public, static and non-final, like the ones in ColorIds and Attr.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
