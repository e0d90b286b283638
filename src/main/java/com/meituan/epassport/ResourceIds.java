package com.meituan.epassport;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder of resource ids grouped by kind. Every member is a static field, so no instance is ever
 * needed. Nested classes may be reordered freely, because nothing here depends on declaration
 * order.
 */
public final class ResourceIds {

    public static final class Layouts {
        /**
         * Public, static and not final, so it starts out null until something assigns it. It is
         * the only mutable field in this nested class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * These values come from the R class of this package, so they follow whatever ids the
         * resource build assigns to those layouts.
         */
        @IntegerRes
        public static final int abcActionBarUpContainer = R.layout.abc_action_bar_up_container;
        @IntegerRes
        public static final int abcActionBarViewListNavLayout = R.layout.abc_action_bar_view_list_nav_layout;
        @IntegerRes
        public static final int abcActionMenuItemLayout = R.layout.abc_action_menu_item_layout;
        @IntegerRes
        public static final int abcActionMenuLayout = R.layout.abc_action_menu_layout;
        @IntegerRes
        public static final int abcActionModeBar = R.layout.abc_action_mode_bar;
        @IntegerRes
        public static final int abcActionBarTitleItem = R.layout.abc_action_bar_title_item;
        @IntegerRes
        public static final int abcActionModeCloseItemMaterial = R.layout.abc_action_mode_close_item_material;
        @IntegerRes
        public static final int abcActivityChooserView = R.layout.abc_activity_chooser_view;
        @IntegerRes
        public static final int abcActivityChooserViewListItem = R.layout.abc_activity_chooser_view_list_item;
    }

    /**
     * Apart from a few fields that read other packages' R classes, each id here is a literal, and
     * each field name repeats that literal's digits. A name and its value must change together, or
     * lookups by name will reach a different value than the name suggests. Because the literals
     * are compile-time constants, callers copy them in at compile time, so editing one takes
     * effect only after the code that uses it is recompiled.
     */
    public static final class IdResources {
        @IdRes
        public static final int resId2131558618 = 2131558618;
        @IdRes
        public static final int resId2131558511 = 2131558511;
        @IdRes
        public static final int resId2131558482 = 2131558482;
        @IdRes
        public static final int resId2131558802 = 2131558802;
        @IdRes
        public static final int resId2131558816 = 2131558816;
        @IdRes
        public static final int resId2131558483 = 2131558483;
        @IdRes
        public static final int resId2131558451 = 2131558451;
        @IdRes
        public static final int resId2131558564 = 2131558564;
        @IdRes
        public static final int resId2131558503 = 2131558503;
        @IdRes
        public static final int resId2131558469 = 2131558469;
        @IdRes
        public static final int resId2131558473 = 2131558473;
        @IdRes
        public static final int resId2131558675 = 2131558675;
        @IdRes
        public static final int resId2131558458 = 2131558458;
        @IdRes
        public static final int resId2131558430 = 2131558430;
        @IdRes
        public static final int resId2131558471 = 2131558471;
        @IdRes
        public static final int resId2131558581 = 2131558581;
        @IdRes
        public static final int resId2131558547 = 2131558547;
        @IdRes
        public static final int resId2131558563 = 2131558563;
        @IdRes
        public static final int resId2131558666 = 2131558666;
        @IdRes
        public static final int resId2131558583 = 2131558583;
        @IdRes
        public static final int resId2131558559 = 2131558559;
        @IdRes
        public static final int resId2131558681 = 2131558681;
        @IdRes
        public static final int resId2131558657 = 2131558657;
        @IdRes
        public static final int resId2131558558 = 2131558558;
        @IdRes
        public static final int resId2131558652 = 2131558652;
        @IdRes
        public static final int resId2131558654 = 2131558654;
        @IdRes
        public static final int resId2131558667 = 2131558667;
        /**
         * This sits in the middle of the id list but is not an id. Like the field in Layouts, it
         * is static, mutable and null until assigned.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @IdRes
        public static final int resId2131558661 = 2131558661;
        @IdRes
        public static final int resId2131558557 = 2131558557;
        @IdRes
        public static final int resId2131558659 = 2131558659;
        @IdRes
        public static final int resId2131558658 = 2131558658;
        @IdRes
        public static final int resId2131558560 = 2131558560;
        @IdRes
        public static final int resId2131558578 = 2131558578;
        @IdRes
        public static final int resId2131558668 = 2131558668;
        @IdRes
        public static final int resId2131558551 = 2131558551;
        @IdRes
        public static final int resId2131558554 = 2131558554;
        @IdRes
        public static final int resId2131558664 = 2131558664;
        @IdRes
        public static final int resId2131558663 = 2131558663;
        @IdRes
        public static final int resId2131558544 = 2131558544;
        @IdRes
        public static final int resId2131558543 = 2131558543;
        @IdRes
        public static final int resId2131558546 = 2131558546;
        @IdRes
        public static final int resId2131558549 = 2131558549;
        @IdRes
        public static final int resId2131558561 = 2131558561;
        @IdRes
        public static final int resId2131558562 = 2131558562;
        /**
         * Unlike its neighbours, this entry is read from another package's R class rather than
         * written as a literal, so it follows that package's build output. It points to a mipmap,
         * not a view id, even though it is grouped here with the id literals.
         */
        @IdRes
        public static final int resultWindowSucWhite = com.meituan.qcs.r.android.R.mipmap.result_window_suc_white;
        @IdRes
        public static final int resId2131558759 = 2131558759;
        @IdRes
        public static final int resId2131558490 = 2131558490;
        @IdRes
        public static final int resId2131558615 = 2131558615;
        @IdRes
        public static final int resId2131558676 = 2131558676;
        @IdRes
        public static final int resId2131558804 = 2131558804;
        @IdRes
        public static final int resId2131558586 = 2131558586;
        @IdRes
        public static final int resId2131558650 = 2131558650;
        @IdRes
        public static final int resId2131558648 = 2131558648;
        @IdRes
        public static final int resId2131558662 = 2131558662;
        @IdRes
        public static final int resId2131558553 = 2131558553;
        @IdRes
        public static final int resId2131558542 = 2131558542;
        @IdRes
        public static final int resId2131558548 = 2131558548;
        @IdRes
        public static final int resId2131558590 = 2131558590;
        @IdRes
        public static final int resId2131558680 = 2131558680;
        @IdRes
        public static final int resId2131558670 = 2131558670;
        @IdRes
        public static final int resId2131558665 = 2131558665;
        @IdRes
        public static final int resId2131558660 = 2131558660;
        @IdRes
        public static final int resId2131558653 = 2131558653;
        @IdRes
        public static final int resId2131558649 = 2131558649;
        @IdRes
        public static final int resId2131558685 = 2131558685;
        @IdRes
        public static final int resId2131558556 = 2131558556;
        @IdRes
        public static final int resId2131558695 = 2131558695;
        @IdRes
        public static final int resId2131558545 = 2131558545;
        @IdRes
        public static final int resId2131558690 = 2131558690;
        @IdRes
        public static final int resId2131558687 = 2131558687;
        @IdRes
        public static final int resId2131558550 = 2131558550;
        @IdRes
        public static final int resId2131558552 = 2131558552;
        @IdRes
        public static final int resId2131558697 = 2131558697;
        @IdRes
        public static final int resId2131558698 = 2131558698;
        @IdRes
        public static final int resId2131558555 = 2131558555;
        @IdRes
        public static final int resId2131558669 = 2131558669;
        @IdRes
        public static final int resId2131558655 = 2131558655;
        @IdRes
        public static final int resId2131558656 = 2131558656;
        @IdRes
        public static final int resId2131558671 = 2131558671;
        @IdRes
        public static final int resId2131558692 = 2131558692;
        @IdRes
        public static final int resId2131558619 = 2131558619;
        @IdRes
        public static final int resId2131558565 = 2131558565;
        @IdRes
        public static final int resId2131558743 = 2131558743;
        @IdRes
        public static final int resId2131558778 = 2131558778;
        @IdRes
        public static final int resId2131558587 = 2131558587;
        @IdRes
        public static final int resId2131558493 = 2131558493;
        @IdRes
        public static final int resId2131558795 = 2131558795;
        @IdRes
        public static final int resId2131558707 = 2131558707;
        @IdRes
        public static final int resId2131558642 = 2131558642;
        @IdRes
        public static final int resId2131558500 = 2131558500;
        @IdRes
        public static final int resId2131558499 = 2131558499;
        @IdRes
        public static final int resId2131558513 = 2131558513;
        @IdRes
        public static final int resId2131558486 = 2131558486;
        @IdRes
        public static final int resId2131558533 = 2131558533;
        @IdRes
        public static final int resId2131558540 = 2131558540;
        @IdRes
        public static final int resId2131558539 = 2131558539;
        @IdRes
        public static final int resId2131558538 = 2131558538;
        @IdRes
        public static final int resId2131558537 = 2131558537;
        @IdRes
        public static final int resId2131558432 = 2131558432;
        @IdRes
        public static final int resId2131558433 = 2131558433;
        @IdRes
        public static final int resId2131558440 = 2131558440;
        @IdRes
        public static final int resId2131558742 = 2131558742;
        @IdRes
        public static final int resId2131558517 = 2131558517;
        /**
         * This is also taken from a separate package's R class, this time a mipmap in the
         * navigation library. It changes whenever that library's resources are rebuilt, whatever
         * the literals around it do.
         */
        @IdRes
        public static final int tnkBgCongestionRightLower = com.tencent.map.navisdk.R.mipmap.tnk_bg_congestion_right_lower;
        @IdRes
        public static final int resId2131558821 = 2131558821;
        @IdRes
        public static final int resId2131558446 = 2131558446;
        @IdRes
        public static final int resId2131558584 = 2131558584;
        @IdRes
        public static final int resId2131558585 = 2131558585;
        @IdRes
        public static final int resId2131558647 = 2131558647;
        @IdRes
        public static final int resId2131558459 = 2131558459;
        @IdRes
        public static final int resId2131558460 = 2131558460;
        @IdRes
        public static final int resId2131558737 = 2131558737;
        @IdRes
        public static final int resId2131558461 = 2131558461;
        @IdRes
        public static final int resId2131558431 = 2131558431;
        @IdRes
        public static final int resId2131558506 = 2131558506;
        @IdRes
        public static final int resId2131558693 = 2131558693;
        @IdRes
        public static final int resId2131558812 = 2131558812;
        @IdRes
        public static final int resId2131558740 = 2131558740;
        @IdRes
        public static final int resId2131558734 = 2131558734;
        @IdRes
        public static final int resId2131558731 = 2131558731;
        @IdRes
        public static final int resId2131558736 = 2131558736;
        @IdRes
        public static final int resId2131558732 = 2131558732;
        @IdRes
        public static final int resId2131558465 = 2131558465;
        @IdRes
        public static final int resId2131558466 = 2131558466;
        @IdRes
        public static final int resId2131558602 = 2131558602;
        @IdRes
        public static final int resId2131558716 = 2131558716;
        @IdRes
        public static final int resId2131558686 = 2131558686;
        @IdRes
        public static final int resId2131558683 = 2131558683;
        @IdRes
        public static final int resId2131558682 = 2131558682;
        @IdRes
        public static final int resId2131558474 = 2131558474;
        @IdRes
        public static final int resId2131558631 = 2131558631;
        @IdRes
        public static final int resId2131558568 = 2131558568;
        @IdRes
        public static final int resId2131558699 = 2131558699;
        @IdRes
        public static final int resId2131558735 = 2131558735;
        @IdRes
        public static final int resId2131558813 = 2131558813;
        @IdRes
        public static final int resId2131558748 = 2131558748;
        @IdRes
        public static final int resId2131558783 = 2131558783;
        @IdRes
        public static final int resId2131558786 = 2131558786;
        @IdRes
        public static final int resId2131558784 = 2131558784;
        @IdRes
        public static final int resId2131558785 = 2131558785;
        @IdRes
        public static final int resId2131558612 = 2131558612;
        @IdRes
        public static final int resId2131558762 = 2131558762;
        @IdRes
        public static final int resId2131558610 = 2131558610;
        @IdRes
        public static final int resId2131558715 = 2131558715;
        @IdRes
        public static final int resId2131558761 = 2131558761;
        @IdRes
        public static final int resId2131558611 = 2131558611;
        @IdRes
        public static final int resId2131558624 = 2131558624;
        @IdRes
        public static final int resId2131558622 = 2131558622;
        @IdRes
        public static final int resId2131558623 = 2131558623;
        /**
         * This is another mipmap from the navigation library's R class, mixed in among the literal
         * ids.
         */
        @IdRes
        public static final int tnkSmartLocation05 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_05;
        /**
         * This literal lies outside the range of the surrounding literals, so it should not be
         * assumed to fall inside that run.
         */
        @IdRes
        public static final int resId2131558913 = 2131558913;
        /**
         * This is a mipmap read from another package's R class, not a literal id.
         */
        @IdRes
        public static final int epassportZygotekitToolbarBack = com.meituan.qcs.r.android.R.mipmap.epassport_zygotekit_toolbar_back;
        @IdRes
        public static final int resId2131558744 = 2131558744;
        @IdRes
        public static final int resId2131558531 = 2131558531;
    }

    /**
     * These entries hold dimension resource ids, even though each field carries the
     * string-resource annotation. Each fieldname is the resource name with its underscores
     * removed, so dp127 reads R.dimen.dp_127.
     */
    public static final class Dimen {
        @StringRes
        public static final int amapNaviFont52 = com.amap.api.navi.R.dimen.amap_navi_font_52;
        @StringRes
        public static final int dp127 = R.dimen.dp_127;
        @StringRes
        public static final int dp128 = R.dimen.dp_128;
        @StringRes
        public static final int dp129 = R.dimen.dp_129;
        @StringRes
        public static final int dp13 = R.dimen.dp_13;
        @StringRes
        public static final int dp130 = R.dimen.dp_130;
        @StringRes
        public static final int dp131 = R.dimen.dp_131;
        @StringRes
        public static final int dp132 = R.dimen.dp_132;
        @StringRes
        public static final int dp133 = R.dimen.dp_133;
        @StringRes
        public static final int dp134 = R.dimen.dp_134;
        @StringRes
        public static final int dp135 = R.dimen.dp_135;
        @StringRes
        public static final int dp136 = R.dimen.dp_136;
        @StringRes
        public static final int dp137 = R.dimen.dp_137;
        @StringRes
        public static final int dp138 = R.dimen.dp_138;
        @StringRes
        public static final int dp139 = R.dimen.dp_139;
        @StringRes
        public static final int dp14 = R.dimen.dp_14;
        @StringRes
        public static final int dp140 = R.dimen.dp_140;
        @StringRes
        public static final int dp141 = R.dimen.dp_141;
        @StringRes
        public static final int dp142 = R.dimen.dp_142;
        @StringRes
        public static final int dp143 = R.dimen.dp_143;
        @StringRes
        public static final int dp144 = R.dimen.dp_144;
        @StringRes
        public static final int dp145 = R.dimen.dp_145;
        @StringRes
        public static final int dp146 = R.dimen.dp_146;
        @StringRes
        public static final int dp147 = R.dimen.dp_147;
        @StringRes
        public static final int dp148 = R.dimen.dp_148;
        @StringRes
        public static final int dp149 = R.dimen.dp_149;
        /**
         * This one, like dp12 further down, reads another package's R class rather than the local
         * R. The dp entries therefore do not all share one source.
         */
        @StringRes
        public static final int dp15 = com.meituan.qcs.r.android.R.dimen.dp_15;
        /**
         * The dp entries are not kept in numeric order; this run restarts at 103 after 149 above.
         * Search by name instead of relying on position.
         */
        @StringRes
        public static final int dp103 = R.dimen.dp_103;
        @StringRes
        public static final int dp104 = R.dimen.dp_104;
        @StringRes
        public static final int dp105 = R.dimen.dp_105;
        @StringRes
        public static final int dp106 = R.dimen.dp_106;
        @StringRes
        public static final int dp107 = R.dimen.dp_107;
        @StringRes
        public static final int dp108 = R.dimen.dp_108;
        @StringRes
        public static final int dp109 = R.dimen.dp_109;
        @StringRes
        public static final int dp11 = R.dimen.dp_11;
        @StringRes
        public static final int dp110 = R.dimen.dp_110;
        @StringRes
        public static final int dp111 = R.dimen.dp_111;
        @StringRes
        public static final int dp112 = R.dimen.dp_112;
        @StringRes
        public static final int dp113 = R.dimen.dp_113;
        @StringRes
        public static final int dp114 = R.dimen.dp_114;
        @StringRes
        public static final int dp115 = R.dimen.dp_115;
        @StringRes
        public static final int dp116 = R.dimen.dp_116;
        @StringRes
        public static final int dp117 = R.dimen.dp_117;
        @StringRes
        public static final int dp118 = R.dimen.dp_118;
        @StringRes
        public static final int dp119 = R.dimen.dp_119;
        /**
         * This entry comes from the other package's R, just as dp15 does.
         */
        @StringRes
        public static final int dp12 = com.meituan.qcs.r.android.R.dimen.dp_12;
        @StringRes
        public static final int dp120 = R.dimen.dp_120;
        @StringRes
        public static final int dp121 = R.dimen.dp_121;
        @StringRes
        public static final int dp122 = R.dimen.dp_122;
        @StringRes
        public static final int dp123 = R.dimen.dp_123;
        @StringRes
        public static final int dp124 = R.dimen.dp_124;
        @StringRes
        public static final int dp125 = R.dimen.dp_125;
        @StringRes
        public static final int dp126 = R.dimen.dp_126;
        /**
         * This is a dimension from the map library, placed among the local dp entries.
         */
        @StringRes
        public static final int amapNaviSearchInputItemMarginH = com.amap.api.navi.R.dimen.amap_navi_search_input_item_margin_h;
        @StringRes
        public static final int dp174 = R.dimen.dp_174;
        @StringRes
        public static final int dp175 = R.dimen.dp_175;
        /**
         * This entry and the abc dimensions below read the local R, alongside the layout ids in
         * Layouts.
         */
        @StringRes
        public static final int abcActionBarSubtitleTopMarginMaterial = R.dimen.abc_action_bar_subtitle_top_margin_material;
        @StringRes
        public static final int abcActionButtonMinHeightMaterial = R.dimen.abc_action_button_min_height_material;
        @StringRes
        public static final int dp176 = R.dimen.dp_176;
        @StringRes
        public static final int dp177 = R.dimen.dp_177;
        @StringRes
        public static final int dp178 = R.dimen.dp_178;
        @StringRes
        public static final int dp179 = R.dimen.dp_179;
        @StringRes
        public static final int dp18 = R.dimen.dp_18;
        @StringRes
        public static final int dp180 = R.dimen.dp_180;
        @StringRes
        public static final int dp181 = R.dimen.dp_181;
        @StringRes
        public static final int dp182 = R.dimen.dp_182;
        @StringRes
        public static final int dp183 = R.dimen.dp_183;
        @StringRes
        public static final int dp184 = R.dimen.dp_184;
        @StringRes
        public static final int dp185 = R.dimen.dp_185;
        @StringRes
        public static final int dp186 = R.dimen.dp_186;
        @StringRes
        public static final int dp187 = R.dimen.dp_187;
        @StringRes
        public static final int dp188 = R.dimen.dp_188;
        @StringRes
        public static final int dp189 = R.dimen.dp_189;
        @StringRes
        public static final int dp19 = R.dimen.dp_19;
        @StringRes
        public static final int dp190 = R.dimen.dp_190;
        @StringRes
        public static final int dp191 = R.dimen.dp_191;
        @StringRes
        public static final int dp192 = R.dimen.dp_192;
        @StringRes
        public static final int dp193 = R.dimen.dp_193;
        @StringRes
        public static final int dp194 = R.dimen.dp_194;
        /**
         * Numbering restarts here, with 150 following 194, so the ranges in this class overlap out
         * of order.
         */
        @StringRes
        public static final int dp150 = R.dimen.dp_150;
        @StringRes
        public static final int dp151 = R.dimen.dp_151;
        @StringRes
        public static final int dp152 = R.dimen.dp_152;
        @StringRes
        public static final int dp153 = R.dimen.dp_153;
        @StringRes
        public static final int dp154 = R.dimen.dp_154;
        @StringRes
        public static final int dp155 = R.dimen.dp_155;
        @StringRes
        public static final int dp156 = R.dimen.dp_156;
        @StringRes
        public static final int dp157 = R.dimen.dp_157;
        @StringRes
        public static final int dp158 = R.dimen.dp_158;
        @StringRes
        public static final int dp159 = R.dimen.dp_159;
        @StringRes
        public static final int dp16 = R.dimen.dp_16;
        @StringRes
        public static final int dp160 = R.dimen.dp_160;
        @StringRes
        public static final int dp161 = R.dimen.dp_161;
        @StringRes
        public static final int dp162 = R.dimen.dp_162;
        @StringRes
        public static final int dp163 = R.dimen.dp_163;
        @StringRes
        public static final int dp164 = R.dimen.dp_164;
        @StringRes
        public static final int dp165 = R.dimen.dp_165;
        @StringRes
        public static final int dp166 = R.dimen.dp_166;
        @StringRes
        public static final int dp167 = R.dimen.dp_167;
        @StringRes
        public static final int dp168 = R.dimen.dp_168;
        @StringRes
        public static final int dp169 = R.dimen.dp_169;
        @StringRes
        public static final int dp17 = R.dimen.dp_17;
        @StringRes
        public static final int dp170 = R.dimen.dp_170;
        @StringRes
        public static final int dp171 = R.dimen.dp_171;
        @StringRes
        public static final int dp172 = R.dimen.dp_172;
        @StringRes
        public static final int dp173 = R.dimen.dp_173;
        /**
         * This entry and the next come from the map library's R class.
         */
        @StringRes
        public static final int amapNaviSearchInputWidgetPaddingV = com.amap.api.navi.R.dimen.amap_navi_search_input_widget_padding_v;
        @StringRes
        public static final int amapNaviSearchInputWidgetPaddingH = com.amap.api.navi.R.dimen.amap_navi_search_input_widget_padding_h;
        @StringRes
        public static final int abcActionBarContentInsetMaterial = R.dimen.abc_action_bar_content_inset_material;
        @StringRes
        public static final int abcActionBarContentInsetWithNav = R.dimen.abc_action_bar_content_inset_with_nav;
        @StringRes
        public static final int abcActionBarDefaultHeightMaterial = R.dimen.abc_action_bar_default_height_material;
        @StringRes
        public static final int abcActionBarDefaultPaddingEndMaterial = R.dimen.abc_action_bar_default_padding_end_material;
        @StringRes
        public static final int abcActionButtonMinWidthMaterial = R.dimen.abc_action_button_min_width_material;
        @StringRes
        public static final int abcActionButtonMinWidthOverflowMaterial = R.dimen.abc_action_button_min_width_overflow_material;
        @StringRes
        public static final int abcAlertDialogButtonBarHeight = R.dimen.abc_alert_dialog_button_bar_height;
        @StringRes
        public static final int abcButtonInsetHorizontalMaterial = R.dimen.abc_button_inset_horizontal_material;
        @StringRes
        public static final int abcButtonInsetVerticalMaterial = R.dimen.abc_button_inset_vertical_material;
        @StringRes
        public static final int abcButtonPaddingHorizontalMaterial = R.dimen.abc_button_padding_horizontal_material;
        @StringRes
        public static final int abcButtonPaddingVerticalMaterial = R.dimen.abc_button_padding_vertical_material;
        @StringRes
        public static final int abcCascadingMenusMinSmallestWidth = R.dimen.abc_cascading_menus_min_smallest_width;
        /**
         * Unlike the other fields here, the resource name in this entry keeps its camel-case
         * segment, so the field name does not follow the plain strip-underscores pattern.
         */
        @StringRes
        public static final int abcConfigPrefDialogWidth = R.dimen.abc_config_prefDialogWidth;
        @StringRes
        public static final int abcControlCornerMaterial = R.dimen.abc_control_corner_material;
        @StringRes
        public static final int abcControlInsetMaterial = R.dimen.abc_control_inset_material;
        @StringRes
        public static final int abcControlPaddingMaterial = R.dimen.abc_control_padding_material;
        @StringRes
        public static final int abcActionBarDefaultPaddingStartMaterial = R.dimen.abc_action_bar_default_padding_start_material;
        @StringRes
        public static final int abcActionBarElevationMaterial = R.dimen.abc_action_bar_elevation_material;
        @StringRes
        public static final int abcActionBarIconVerticalPaddingMaterial = R.dimen.abc_action_bar_icon_vertical_padding_material;
    }
}
