/*
 * Collects Android resource ids into nested holder classes of public static final int fields:
 * Layouts, IdResources, Dimen, NaviDrawables, DrawableIds, ColorIds, Attr and IntegerIds. Each
 * field either copies a field from a generated R class or holds a fixed decimal literal. The R
 * classes are the package's own R and those under com.amap.api.navi, com.meituan.qcs.r.android,
 * com.tencent.map.navisdk, com.sankuai.ehcore, com.sankuai.xm.ui, com.meituan.android.yoda and
 * com.example.base. There are no methods and no control flow, so callers only read values that are
 * fixed once each nested class is initialized. Every holder except Dimen also declares a mutable
 * static changeQuickRedirect field of the Robust type, the only state here that can change later.
 */
package com.meituan.epassport;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import com.meituan.robust.ChangeQuickRedirect;
import android.support.annotation.DrawableRes;
import android.support.annotation.DimenRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * The outer class has no fields or methods of its own, so an instance would carry nothing. Callers
 * name a nested class and read its static field directly, for example
 * ResourceIds.Layouts.abcActionModeBar.
 */
public final class ResourceIds {
    /**
     * Every int field here copies a field of R.layout. An unqualified R resolves to
     * com.meituan.epassport.R because the file sits in that package and imports no other R class.
     * Field names are camelCase forms of the layout names, so abc_action_mode_bar becomes
     * abcActionModeBar. A new entry that follows the same pattern stays easy to find.
     */
    public static final class Layouts {
        /**
         * Public, static and not final, unlike the id fields in Layouts, so any class can assign
         * it at runtime. It starts as null, and none of the ids in this class depend on its value.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The initializer names an R field rather than a literal, so the value is whatever id the
         * resource build assigns to abc_action_bar_up_container. If that id changes, the change
         * reaches this field without any edit here.
         */
        @IntegerRes
        public static final int abcActionBarUpContainer = R.layout.abc_action_bar_up_container;
        @IntegerRes
        public static final int abcActionBarViewListNavLayout = R.layout.abc_action_bar_view_list_nav_layout;
        @IntegerRes
        public static final int abcActionMenuItemLayout = R.layout.abc_action_menu_item_layout;
        @IntegerRes
        public static final int abcActionMenuLayout = R.layout.abc_action_menu_layout;
        /**
         * abcActionModeBar and abcActionModeCloseItemMaterial read two separate layouts,
         * abc_action_mode_bar and abc_action_mode_close_item_material. The shared prefix in the
         * names does not make their ids related.
         */
        @IntegerRes
        public static final int abcActionModeBar = R.layout.abc_action_mode_bar;
        @IntegerRes
        public static final int abcActionBarTitleItem = R.layout.abc_action_bar_title_item;
        @IntegerRes
        public static final int abcActionModeCloseItemMaterial = R.layout.abc_action_mode_close_item_material;
        /**
         * abcActivityChooserView and abcActivityChooserViewListItem read two separate R.layout
         * fields and hold different ids. Their names differ only by the ListItem suffix, so check
         * the spelling when referencing either one.
         */
        @IntegerRes
        public static final int abcActivityChooserView = R.layout.abc_activity_chooser_view;
        @IntegerRes
        public static final int abcActivityChooserViewListItem = R.layout.abc_activity_chooser_view_list_item;
    }


    /**
     * Holds mostly fixed decimal literals whose field name repeats the value, so resId2131558618
     * holds 2131558618. Four fields instead copy mipmap entries from other packages' R classes. A
     * static final int with a literal initializer is a compile-time constant, so javac copies the
     * number into every class that reads it. A changed literal therefore reaches callers only
     * after those callers are recompiled.
     */
    public static final class IdResources {
        /**
         * For every resId field, the name and the value must change together. The name is the
         * exact decimal text of the literal and is the only description of the entry, so editing
         * one without the other leaves a field whose name no longer matches the id it holds.
         */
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
         * Declared among the constants but not final, so it is not a compile-time constant and is
         * not inlined. It starts as null and can be reassigned by any code, while the literal ids
         * around it cannot change.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The literals are not in numeric order: 2131558661 here follows 2131558667 just before
         * the redirect field. Listing order carries no meaning, and a new entry can be added
         * anywhere in the class.
         */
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
         * Unlike its neighbours, this entry reads com.meituan.qcs.r.android.R.mipmap instead of
         * holding a literal. Its value comes from that generated class when IdResources is
         * initialized. It is a compile-time constant only if that R field is one.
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
         * Taken from com.tencent.map.navisdk.R.mipmap, the first of two fields in this class
         * sourced from that package. The camelCase name drops the underscores of
         * tnk_bg_congestion_right_lower.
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
         * The second com.tencent.map.navisdk.R.mipmap entry. The trailing 05 is copied as text
         * from tnk_smart_location_05, so it is part of the name and not a number the code computes
         * with.
         */
        @IdRes
        public static final int tnkSmartLocation05 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_05;
        /**
         * A literal field like this one is a constant expression, so it can be used directly as a
         * case label in a switch over ids. The mipmap-backed fields in this class qualify only if
         * their R source fields are constants too.
         */
        @IdRes
        public static final int resId2131558913 = 2131558913;
        /**
         * Reads com.meituan.qcs.r.android.R.mipmap, the same source class as resultWindowSucWhite,
         * not the package's own R, even though the name starts with epassport.
         */
        @IdRes
        public static final int epassportZygotekitToolbarBack = com.meituan.qcs.r.android.R.mipmap.epassport_zygotekit_toolbar_back;
        @IdRes
        public static final int resId2131558744 = 2131558744;
        @IdRes
        public static final int resId2131558531 = 2131558531;
    }


    /**
     * Holds dimension resource ids. Unqualified R.dimen entries come from com.meituan.epassport.R.
     * The amapNavi fields read com.amap.api.navi.R.dimen, and dp15 and dp12 read
     * com.meituan.qcs.r.android.R.dimen. Dimen is the only holder without a changeQuickRedirect
     * field, so every member here is a final id.
     */
    public static final class Dimen {
        /**
         * The 52 belongs to the resource name amap_navi_font_52 and is not a size computed here.
         * The field stores only the id; the size itself is resolved from the resource table, for
         * example with Resources.getDimensionPixelSize.
         */
        @StringRes
        public static final int amapNaviFont52 = com.amap.api.navi.R.dimen.amap_navi_font_52;
        /**
         * Fields named dpN map to the dimen dp_N with the underscore dropped, so dp127 reads
         * R.dimen.dp_127. The name identifies which resource is meant; the size that resource
         * holds is defined in the resource files, not here.
         */
        @StringRes
        public static final int dp127 = R.dimen.dp_127;
        @StringRes
        public static final int dp128 = R.dimen.dp_128;
        @StringRes
        public static final int dp129 = R.dimen.dp_129;
        /**
         * The dpN fields are ordered as text rather than as numbers, so dp13 sits between dp129
         * and dp130. Fields are looked up by name, so their position in the list has no effect.
         */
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
         * Reads com.meituan.qcs.r.android.R.dimen.dp_15 rather than the package's own R. The value
         * is whatever that class holds for dp_15, so changing the qualifier would change which
         * generated field supplies it.
         */
        @StringRes
        public static final int dp15 = com.meituan.qcs.r.android.R.dimen.dp_15;
        /**
         * A second text-ordered run starts here and goes from dp103 to dp126. Not every number in
         * the overall range has a field; there is no dp100, dp101 or dp102.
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
         * Like dp15, this reads com.meituan.qcs.r.android.R.dimen. These two are the only dpN
         * fields not read from the package's own R.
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
         * The trailing H matches the resource suffix _h. The widget padding fields below keep the
         * _v and _h pair as V and H, so horizontal and vertical values differ only in that last
         * letter.
         */
        @StringRes
        public static final int amapNaviSearchInputItemMarginH = com.amap.api.navi.R.dimen.amap_navi_search_input_item_margin_h;
        @StringRes
        public static final int dp174 = R.dimen.dp_174;
        @StringRes
        public static final int dp175 = R.dimen.dp_175;
        /**
         * The abc dimens come from the package's own R.dimen, like the unqualified dpN fields.
         * They are interleaved with the numbered run rather than grouped, so search by name before
         * adding one.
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
         * The resource name abc_config_prefDialogWidth already mixes underscores with capitals.
         * The field keeps the capital D and W, so it does not follow the plain
         * underscore-to-camelCase rule used by its neighbours.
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


    /**
     * Drawable ids for navigation screens. Every field reads com.amap.api.navi.R.drawable except
     * designAppbarStateListAnimator, yodaViewTouchRaiseAnimator and touchRaiseAnimator, which read
     * com.meituan.epassport.R.animator. Most names drop the amap_navi_ prefix of the resource, but
     * the amapNavi group near the end keeps it.
     */
    public static final class NaviDrawables {

        /**
         * The only non-final field in NaviDrawables. It starts as null and can be set from
         * outside, while every id around it is fixed.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The plain, Hl and HlBlack suffixes follow the resource suffixes none, _hl and _hl_black,
         * so each visual variant has its own id. This class stores the ids only; choosing between
         * variants happens in the code that reads them.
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
         * Reads amap_navi_direction; the shorter name comes from dropping the amap_navi_ prefix,
         * the rule most fields in this class follow.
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
         * The Out and In in these field names follow zoomout and zoomin in the resource names,
         * which are written as single words there.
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
         * The hudSou fields map one-to-one to the resources amap_navi_hud_sou20 down to
         * amap_navi_hud_sou2. The run ends at hudSou2.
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
        /**
         * endPoint and endpoint differ only in letter case but read different resources,
         * amap_navi_end_point and amap_navi_endpoint. They hold different ids, and Java treats the
         * two names as distinct.
         */
        @DrawableRes
        public static final int end = com.amap.api.navi.R.drawable.amap_navi_end;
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
         * Keeps an underscore in its field name, unlike its camelCase neighbours. Callers must
         * spell it loca_bar_icon exactly as declared.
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
         * The Disabled variants are separate resources, so the enabled and disabled zoom icons
         * have different ids. The Day and Portrait parts of the names are carried over from the
         * resource names unchanged.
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
        /**
         * Adds an _black suffix to a camelCase name, while navigationCloseHlBlack writes Black in
         * camelCase. Both styles appear in this class, so check the exact spelling when
         * referencing a variant.
         */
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
         * This notification group keeps the resource's snake_case wording and drops only the
         * amap_navi_ prefix. For example, default_navi_notification_gpsweak reads
         * amap_navi_default_navi_notification_gpsweak.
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
         * The edog entries come in _left and _right forms for each kind: unknown, camera, light,
         * emergency and bus_lane. Each side is its own resource with its own id.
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
         * Each limit_ field reads a separate amap_navi_limit_ drawable. The round and plain turn
         * forms are distinct resources, so limit_turn_left and limit_turn_left_round hold
         * different ids.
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
         * The back icons below come in plain, press, black and black-press forms, each read from
         * its own amap_navi_ drawable.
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
        /**
         * Reads amap_navi_default_icon_c27_normal. The C27 is part of the resource name and is
         * copied into the field name as text.
         */
        @DrawableRes
        public static final int defaultIconC27Normal = com.amap.api.navi.R.drawable.amap_navi_default_icon_c27_normal;
        @DrawableRes
        public static final int iconBackBlackPress = com.amap.api.navi.R.drawable.amap_navi_icon_back_black_press;

        /**
         * The lbs_navi fields keep snake_case names, while the lbsSou run that follows uses
         * camelCase. Both read amap_navi_ drawables with the prefix dropped.
         */
        @DrawableRes
        public static final int lbs_navi_car = com.amap.api.navi.R.drawable.amap_navi_lbs_navi_car;
        @DrawableRes
        public static final int lbs_navi_circle_bg = com.amap.api.navi.R.drawable.amap_navi_lbs_navi_circle_bg;
        @DrawableRes
        public static final int lbs_navi_map_zoomout_selector = com.amap.api.navi.R.drawable.amap_navi_lbs_navi_map_zoomout_selector;
        @DrawableRes
        public static final int lbs_navi_map_zoomin_selector = com.amap.api.navi.R.drawable.amap_navi_lbs_navi_map_zoomin_selector;
        /**
         * The lbsSou run covers 2 through 18 and then 20. Each field reads the matching
         * amap_navi_lbs_souN drawable, so the digit in the name is the digit in the resource name.
         */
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
        @DrawableRes
        public static final int lbsSou20 = com.amap.api.navi.R.drawable.amap_navi_lbs_sou20;

        // 多路线方案选择
        @DrawableRes
        public static final int multi_route_day_bubble_right_top = com.amap.api.navi.R.drawable.amap_navi_multi_route_day_bubble_right_top;
        /**
         * The multi_route_day fields are all day variants: four bubble corners, plus fast and slow
         * forms of the traffic-light and toll icons. Each is a separate drawable.
         */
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
         * The preference icons combine the press, black and white suffixes. Fee and highway each
         * appear in six forms, and jam appears in five. Each form reads its own
         * amap_navi_preference_ drawable.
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
         * The action fields use two naming styles. action0 and action11 to action13 drop the
         * prefix, while amapNaviAction2 to amapNaviAction9 and amapNaviAction14 keep it. All of
         * them read amap_navi_actionN drawables.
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
         * Written as final static on one line. Java accepts modifiers in any order, so this is an
         * ordinary constant like the rest.
         */
        @DrawableRes public final static int background_button = com.amap.api.navi.R.drawable.amap_navi_background_button;

        // Animator resources, though annotated as drawables
        @DrawableRes
        public static final int designAppbarStateListAnimator = com.meituan.epassport.R.animator.design_appbar_state_list_animator;
        /**
         * Reads the same R.animator field as touchRaiseAnimator, so the two constants hold the
         * same id and compare equal.
         */
        @DrawableRes
        public static final int yodaViewTouchRaiseAnimator = com.meituan.epassport.R.animator.yoda_view_touch_raise_animator;

        /**
         * Both this field and yodaViewTouchRaiseAnimator name yoda_view_touch_raise_animator. If
         * one initializer is replaced and the other is not, they diverge, so keep the two in step.
         */
        @DrawableRes
        public static final int touchRaiseAnimator = com.meituan.epassport.R.animator.yoda_view_touch_raise_animator;

        /**
         * amapNaviAction14 sits apart from action11 to action13 above because it keeps the
         * amapNavi prefix. Callers reach the numbered actions through two spellings.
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

        /**
         * amapNaviActionEnd and amapNaviActionStart read amap_navi_action_end and
         * amap_navi_action_start. They are separate from the plain end and endPoint fields, which
         * read other resources.
         */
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

        /**
         * The Left and Right roadname drawables are separate resources, so each side has its own
         * id.
         */
        @DrawableRes
        public static final int amapNaviAutonaviRoadnameDriveLeftDay = com.amap.api.navi.R.drawable.amap_navi_autonavi_roadname_drive_left_day;

        @DrawableRes
        public static final int amapNaviAutonaviRoadnameDriveRightDay = com.amap.api.navi.R.drawable.amap_navi_autonavi_roadname_drive_right_day;
    }


    /**
     * Despite the class name, this holds both drawable ids and string ids. Every member read from
     * com.amap.api.navi reads R.string, including statusBarTimeAfterNoon, naviAppId and
     * naviMirrorImage. The rest read R.drawable from the qcs, ehcore, epassport, tencent navisdk,
     * xm.ui and yoda packages.
     */
    public static final class DrawableIds {
        /**
         * Holds the same id as amap_navi_preference_default_tts_role further down, since both read
         * com.amap.api.navi.R.string.amap_navi_preference_default_tts_role. The two names are
         * interchangeable.
         */
        @DimenRes
        public static final int amapNaviPreferenceDefaultTtsRole = com.amap.api.navi.R.string.amap_navi_preference_default_tts_role;

        /**
         * The ic and homepage drawables in this class read com.meituan.qcs.r.android.R. The
         * package's own R is used only where a field names com.meituan.epassport.R.
         */
        @DimenRes
        public static final int icHomepageDataBoard = com.meituan.qcs.r.android.R.drawable.ic_homepage_data_board;

        /**
         * Reads com.sankuai.ehcore.R.drawable, like icLeftTitleBarCloseU and the icWeb and icon
         * fields. Both close variants come from that package.
         */
        @DimenRes
        public static final int icLeftTitleBarClose = com.sankuai.ehcore.R.drawable.ic_left_title_bar_close;

        /**
         * Reads R.string.amap_navi_loading, while NaviDrawables.loading reads
         * R.drawable.amap_navi_loading. The same resource name in two categories yields two
         * distinct ids, so the two constants are not interchangeable.
         */
        @DimenRes
        public static final int amapNaviLoading = com.amap.api.navi.R.string.amap_navi_loading;

        @DimenRes
        public static final int amapNaviNoLocation = com.amap.api.navi.R.string.amap_navi_no_location;

        /**
         * The PoiInputType Start, Dest and Mid fields and PoiInputMidHint are all string ids from
         * com.amap.api.navi.R.string. The field stores which string is meant, not its text.
         */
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

        /**
         * The screenshot icons come in Off, On and Selector triples for back, mark and mosaic.
         * Each member of a triple reads its own drawable.
         */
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

        /**
         * The icSettingDn icons are split across the class. The auto pair and icSettingDnDayOff
         * appear here, while icSettingDnDayOn and the night pair appear further down. All of them
         * read com.meituan.qcs.r.android.R.drawable.
         */
        @DimenRes
        public static final int icSettingDnAutoOff = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_auto_off;

        @DimenRes
        public static final int icSettingDnAutoOn = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_auto_on;

        @DimenRes
        public static final int icSettingDnDayOff = com.meituan.qcs.r.android.R.drawable.ic_setting_dn_day_off;

        /**
         * Declared among the drawable ids but not final. It starts as null and can be assigned
         * from outside; the surrounding ids cannot.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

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
         * These are three separate message-count backgrounds. This class only stores their ids; no
         * selection logic lives here.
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

        /**
         * The left and right voice-animation drawables are separate resources with separate ids.
         */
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
         * A string id, not a drawable. Together with amapNaviPreferenceKeyTtsPitch, it names a
         * string resource in com.amap.api.navi.R.string.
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
         * Qualifies com.meituan.epassport.R explicitly. Because the file is in that package, this
         * is the same class an unqualified R names elsewhere.
         */
        @DimenRes
        public static final int abcBtnRadioMaterial = com.meituan.epassport.R.drawable.abc_btn_radio_material;

        /**
         * The 000 and 015 are copied from the resource names abc_btn_radio_to_on_mtrl_000 and
         * _015. Each names a separate drawable.
         */
        @DimenRes
        public static final int abcBtnRadioToOnMtrl000 = com.meituan.epassport.R.drawable.abc_btn_radio_to_on_mtrl_000;

        @DimenRes
        public static final int abcBtnRadioToOnMtrl015 = com.meituan.epassport.R.drawable.abc_btn_radio_to_on_mtrl_015;

        /**
         * The digits 00001 and 00012 keep their leading zeros because they are part of the field
         * names copied from the resources. They are not numeric values.
         */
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
         * Left frames F1 to F3 and the right frame F1 are each a separate drawable from
         * com.meituan.qcs.r.android.R.drawable.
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

        /**
         * amapNaviGuideFrom and amapNaviGuideEnd are string ids from com.amap.api.navi.R.string,
         * grouped here with drawables despite the different category.
         */
        @DimenRes
        public static final int amapNaviGuideFrom = com.amap.api.navi.R.string.amap_navi_guide_from;

        @DimenRes
        public static final int amapNaviGuideEnd = com.amap.api.navi.R.string.amap_navi_guide_end;

        /**
         * The broadcast fields Remind, ModelDetail, ModelSimple and ModelMute each read a separate
         * com.amap.api.navi.R.string entry.
         */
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
         * The field name and the resource name are the same words, status_bar_time_after_noon. It
         * reads com.amap.api.navi.R.string and not a qcs or epassport class.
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
         * The accountIcOauth icons read com.meituan.qcs.r.android.R.drawable, not the epassport R
         * used by the abc fields around them.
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
        /**
         * Resource ids gathered from the app and the libraries it bundles.
         */
        @DimenRes public static final int amap_navi_preference_default_tts_role = com.amap.api.navi.R.string.amap_navi_preference_default_tts_role;
        /**
         * From here, fields use the resource's own snake_case name unchanged, so the field name
         * can be searched directly in the resource sources.
         */
        @DimenRes public static final int commonui_actionbar_white_background = com.meituan.qcs.r.android.R.drawable.commonui_actionbar_white_background;
        @DimenRes public static final int commonui_btn_edit_normal = com.meituan.qcs.r.android.R.drawable.commonui_btn_edit_normal;
        @DimenRes public static final int commonui_btn_edit_pressed = com.meituan.qcs.r.android.R.drawable.commonui_btn_edit_pressed;
        /**
         * The background1 and background2 pairs are two separate drawables per button style, each
         * with its own id.
         */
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
        @DimenRes public static final int car_navi_traffic_on_night = com.tencent.map.navisdk.R.drawable.car_navi_traffic_on_night;
        /**
         * The day form car_navi_zoom reads the qcs R class, while car_navi_zoom_night reads the
         * tencent navisdk R. The change_ pairs below split the same way, so a day field and its
         * night field come from different classes.
         */
        @DimenRes public static final int car_navi_zoom = com.meituan.qcs.r.android.R.drawable.car_navi_zoom;
        @DimenRes public static final int car_navi_zoom_night = com.tencent.map.navisdk.R.drawable.car_navi_zoom_night;
        @DimenRes public static final int car_normal = com.meituan.qcs.r.android.R.drawable.car_normal;
        @DimenRes public static final int car_rest_area_behind_bg = com.tencent.map.navisdk.R.drawable.car_rest_area_behind_bg;
        @DimenRes public static final int car_rest_area_front_bg = com.tencent.map.navisdk.R.drawable.car_rest_area_front_bg;
        @DimenRes public static final int car_rest_area_p_icon = com.tencent.map.navisdk.R.drawable.car_rest_area_p_icon;
        @DimenRes public static final int car_unnormal = com.meituan.qcs.r.android.R.drawable.car_unnormal;
        /**
         * change_bridge_down reads com.meituan.qcs.r.android.R, while change_bridge_down_night
         * reads com.tencent.map.navisdk.R. The other change_ pairs keep this split.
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
         * The commonutil fields read com.sankuai.xm.ui.R.drawable, the only source for that prefix
         * in this class.
         */
        @DimenRes public static final int commonutil_default_text_color = com.sankuai.xm.ui.R.drawable.commonutil_default_text_color;
        @DimenRes public static final int commonutil_dialog_body = com.sankuai.xm.ui.R.drawable.commonutil_dialog_body;
        @DimenRes public static final int commonutil_ic_progress = com.sankuai.xm.ui.R.drawable.commonutil_ic_progress;
        @DimenRes public static final int commonutil_progress_bar = com.sankuai.xm.ui.R.drawable.commonutil_progress_bar;
        @DimenRes public static final int default_ptr_flip = com.meituan.qcs.r.android.R.drawable.default_ptr_flip;
        @DimenRes public static final int default_ptr_rotate = com.meituan.qcs.r.android.R.drawable.default_ptr_rotate;
        /**
         * The design_ drawables here read com.meituan.epassport.R, the package's own R class.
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
         * commonui_empty_page_button_bg reads com.sankuai.ehcore.R, while its _click and _selector
         * siblings read com.meituan.qcs.r.android.R. The three related ids come from two classes.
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
         * Seven level icons, numbered 0 to 6, each have their own field. No array here orders
         * them, so mapping a level number to a field has to be done by the reader.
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
         * Reads com.sankuai.ehcore.R.drawable, like the eh_ fields just below it.
         */
        @DimenRes public static final int horizontal_progress = com.sankuai.ehcore.R.drawable.horizontal_progress;
        @DimenRes public static final int dev_bg_btn = com.meituan.qcs.r.android.R.drawable.dev_bg_btn;
        @DimenRes public static final int dev_bg_login_list = com.meituan.qcs.r.android.R.drawable.dev_bg_login_list;
        @DimenRes public static final int divider_settings_activity = com.meituan.qcs.r.android.R.drawable.divider_settings_activity;
        @DimenRes public static final int divider_work_message = com.meituan.qcs.r.android.R.drawable.divider_work_message;
        /**
         * The only field in this class read from com.meituan.android.yoda.R.
         */
        @DimenRes public static final int edit_text_cursor_drawable = com.meituan.android.yoda.R.drawable.edit_text_cursor_drawable;
        @DimenRes public static final int eh_progress_chry_loading = com.sankuai.ehcore.R.drawable.eh_progress_chry_loading;
        @DimenRes public static final int eh_progress_dialog_bg_chry = com.sankuai.ehcore.R.drawable.eh_progress_dialog_bg_chry;
        @DimenRes public static final int eh_title_shadow_skeleton = com.sankuai.ehcore.R.drawable.eh_title_shadow_skeleton;
        /**
         * Most epassport_account_ fields read com.meituan.epassport.R.
         * epassport_account_ic_clear_enabled, _ic_hide_password and _ic_show_password read
         * com.meituan.qcs.r.android.R instead.
         */
        @DimenRes public static final int epassport_account_bizid_icon = com.meituan.epassport.R.drawable.epassport_account_bizid_icon;
        @DimenRes public static final int epassport_account_button_large_blue = com.meituan.epassport.R.drawable.epassport_account_button_large_blue;
        @DimenRes public static final int epassport_account_country_code_icon = com.meituan.epassport.R.drawable.epassport_account_country_code_icon;
        @DimenRes public static final int epassport_account_divider_horizontal = com.meituan.epassport.R.drawable.epassport_account_divider_horizontal;
        @DimenRes public static final int epassport_account_eye_selector = com.meituan.epassport.R.drawable.epassport_account_eye_selector;
        /**
         * The first of three epassport_account_ fields sourced from the qcs R class rather than
         * the package's own R.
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
         * Despite the epassport prefix, this reads
         * com.meituan.qcs.r.android.R.drawable.epassport_back.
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
        @DimenRes public static final int epassport_pretty_open_eye_icon = com.meituan.qcs.r.android.R.drawable.epassport_pretty_open_eye_icon;
        @DimenRes public static final int epassport_progress_anim = com.meituan.epassport.R.drawable.epassport_progress_anim;
        @DimenRes public static final int epassport_progress_default = com.meituan.epassport.R.drawable.epassport_progress_default;
        @DimenRes public static final int epassport_pw_circle_line_selector = com.meituan.epassport.R.drawable.epassport_pw_circle_line_selector;
        @DimenRes public static final int epassport_pw_circle_selector = com.meituan.epassport.R.drawable.epassport_pw_circle_selector;
        @DimenRes public static final int epassport_selector_clear_text = com.meituan.qcs.r.android.R.drawable.epassport_selector_clear_text;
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
        @DimenRes public static final int face_bg_btn_detect_finish = com.meituan.qcs.r.android.R.drawable.face_bg_btn_detect_finish;
        @DimenRes public static final int face_bg_detect_failed_hint_msg = com.meituan.qcs.r.android.R.drawable.face_bg_detect_failed_hint_msg;
        @DimenRes public static final int face_bg_detect_tip = com.meituan.qcs.r.android.R.drawable.face_bg_detect_tip;
        @DimenRes public static final int face_ic_detect_finish_item = com.meituan.qcs.r.android.R.drawable.face_ic_detect_finish_item;
        /**
         * From here, names are shortened camelCase forms that drop the ic_ or ic_btn_ prefix. For
         * example, backWhiteNormal reads ic_btn_back_white_normal, so the field name alone does
         * not give the exact resource name.
         */
        @DimenRes
        public static final int backWhiteNormal = com.meituan.qcs.r.android.R.drawable.ic_btn_back_white_normal;
        @DimenRes
        public static final int backWhitePressed = com.meituan.qcs.r.android.R.drawable.ic_btn_back_white_pressed;
        /**
         * A string id from com.amap.api.navi.R.string. The field holds the id of the string
         * resource, not the string's contents.
         */
        @DimenRes
        public static final int naviAppId = com.amap.api.navi.R.string.amap_navi_app_id;
        @DimenRes
        public static final int clear = com.meituan.qcs.r.android.R.drawable.ic_clear;
        /**
         * dnAuto, dnDay and dnNight read ic_dn_auto, ic_dn_day and ic_dn_night. They are different
         * drawables from the icSettingDn fields.
         */
        @DimenRes
        public static final int dnAuto = com.meituan.qcs.r.android.R.drawable.ic_dn_auto;
        @DimenRes
        public static final int dnDay = com.meituan.qcs.r.android.R.drawable.ic_dn_day;
        @DimenRes
        public static final int dnNight = com.meituan.qcs.r.android.R.drawable.ic_dn_night;
        @DimenRes
        public static final int driverPortrait = com.meituan.qcs.r.android.R.drawable.ic_driver_portrait;
        /**
         * The field spells Mirror while the resource is amap_navi_mirro_image. Search by the
         * resource name when tracing it.
         */
        @DimenRes
        public static final int naviMirrorImage = com.amap.api.navi.R.string.amap_navi_mirro_image;
        @DimenRes
        public static final int grabOrderProgress = com.meituan.qcs.r.android.R.drawable.ic_grab_order_progress;
    }


    /**
     * Color resource ids, held mostly as decimal literals that are compile-time constants inlined
     * into readers. colorbw and colori instead read R.menu fields from the qcs and ehcore R
     * classes.
     */
    public static final class ColorIds {

        /**
         * colorA to colorO hold consecutive literals from 2131492869 through 2131492883, one step
         * per letter. colorP breaks the run with 2131493025, and colorQ resumes at 2131492884, so
         * a value cannot be inferred from the letter.
         */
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
         * colorP holds 2131493025, outside the run its neighbours share. Its value sits in the
         * same range as coloraa, 2131493026, and coloraf, 2131493027.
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

        /**
         * coloraA to coloraE hold 2131492918 to 2131492922. coloraF jumps to 2131493028, and
         * coloraG resumes the run at 2131492923.
         */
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

        /**
         * coloraQ and coloraR hold 2131493029 and 2131493030, and coloraX holds 2131493031. They
         * continue the higher range that coloraF started.
         */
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

        /**
         * colorab holds 2131492894, the value just after colorZ's 2131492893, so this run picks up
         * where the capital-letter run ends.
         */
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

        /**
         * colorb holds 2131493004, and colorc to colorh follow at 2131493005 to 2131493010. The
         * single-lowercase-letter names form their own range, separate from the two-letter names.
         */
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
         * Reads com.meituan.qcs.r.android.R.menu.__picker_menu_picker instead of a literal.
         * colorbv holds 2131492961 and colorbx holds 2131492962, so the literal sequence continues
         * across this field.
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
         * Reads com.sankuai.ehcore.R.menu.paybase__menu_password_retrieve instead of a literal.
         * colorh holds 2131493010 and colorj holds 2131493011, so the literal sequence skips this
         * field.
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

        /**
         * coloro, colorp and colorq hold 2131492866 to 2131492868, the three values just below
         * colorA's 2131492869, even though they are declared near the end.
         */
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
         * The last member of ColorIds and its only non-final field. It starts as null, and it is
         * not a compile-time constant like the literals above it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }


    /**
     * Mixes decimal literals with fields read from com.amap.api.navi.R.attr and from the R.anim
     * fields of the epassport, qcs, xm.ui and com.example.base packages. The literal-backed fields
     * are compile-time constants; the R-backed ones take whatever their source fields hold.
     */
    public static final class Attr {

        /**
         * The literal order does not follow the letter order. attrA holds 2130772108, while attrB
         * holds the smaller 2130772102 and attrC holds 2130772099.
         */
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
         * attrT and attrV read com.amap.api.navi.R.attr, while attrU between them reads
         * com.meituan.qcs.r.android.R.anim. Neighbouring fields can come from different classes
         * and categories.
         */
        @AttrRes
        public static final int attrT = com.amap.api.navi.R.attr.amap_navi_img_icon_loading;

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
         * Reads com.meituan.epassport.R.anim.abc_grow_fade_in_from_bottom. The package's own R is
         * named with full qualification here.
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

        /**
         * attraa to attrae hold 2130772287, 2130772285, 2130772289, 2130772286 and 2130772288.
         * These are five consecutive values in shuffled order, so the letter suffixes do not track
         * the numbers.
         */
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

        /**
         * attraf and attrag read abc_fade_in and abc_fade_out from com.meituan.epassport.R.anim.
         * They are paired by name but are two separate ids.
         */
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
         * Reads com.sankuai.xm.ui.R.anim.xm_sdk_slide_out_to_bottom. Other xm_sdk animations in
         * this class come from both the xm.ui and the qcs R classes, so check the qualifier for
         * each one.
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

        /**
         * attrbc, attrbd and attrbe read popup and fade animations from
         * com.meituan.epassport.R.anim, grouped among literal-backed fields.
         */
        @AttrRes
        public static final int attrbc = com.meituan.epassport.R.anim.abc_popup_enter;

        @AttrRes
        public static final int attrbd = com.meituan.epassport.R.anim.abc_popup_exit;

        @AttrRes
        public static final int attrbe = com.meituan.epassport.R.anim.abc_shrink_fade_out_from_bottom;

        /**
         * attrbf through attrbk each read a separate xm_sdk animation from
         * com.sankuai.xm.ui.R.anim.
         */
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

        /**
         * Reads com.meituan.qcs.r.android.R.anim.worksetting_slide_in_from_bottom, one of the few
         * qcs anim sources in this class.
         */
        @AttrRes
        public static final int attrbr = com.meituan.qcs.r.android.R.anim.worksetting_slide_in_from_bottom;

        @AttrRes
        public static final int attrbs = 2130772309;

        @AttrRes
        public static final int attrbt = 2130772116;

        @AttrRes
        public static final int attrbu = 2130772115;

        /**
         * Reads com.amap.api.navi.R.attr.amap_navi_color_text_line_tab_title. The field holds an
         * attribute id, and the colour it refers to depends on the theme in use when that
         * attribute is resolved.
         */
        @AttrRes
        public static final int attrbv = com.amap.api.navi.R.attr.amap_navi_color_text_line_tab_title;

        /**
         * Reads tooltip_exit from com.example.base.R.anim. tooltipEnter further down reads
         * tooltip_enter from the same class.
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
         * attrcO to attrcR read umano and day/night background attributes from
         * com.amap.api.navi.R.attr. Each is a separate attribute id.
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
         * Declared among the attribute ids but not final, so it is not inlined. It starts as null
         * and may be reassigned.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The night and day attribute pairs for TextColor and Src, like the BackGround pair above,
         * each read their own com.amap.api.navi.R.attr field.
         */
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
        /**
         * From here, literal-backed attr7f fields alternate with named fields read from
         * com.amap.api.navi.R.attr and several R.anim classes. Listing order follows neither value
         * nor name. This field holds 2130772284, just below the 2130772285 to 2130772289 run held
         * by attraa to attrae.
         */
        @AttrRes
        public static final int attr7f01013c = 2130772284;
        /**
         * Reads com.meituan.epassport.R.anim.abc_slide_out_bottom, the partner of attrbB's
         * abc_slide_in_bottom.
         */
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
        /**
         * xmActivityCloseEnter, xmActivityOpenEnter, xmActivityOpenExit and xmActivityCloseExit
         * are spread through this class. All four read com.sankuai.xm.ui.R.anim.
         */
        @AttrRes
        public static final int xmActivityCloseEnter = com.sankuai.xm.ui.R.anim.xm_sdk_activity_close_enter;
        /**
         * The eight literals declared from here hold 2130772255, 2130772258, 2130772256,
         * 2130772259, 2130772254, 2130772257, 2130772253 and 2130772252. This is one consecutive
         * block in mixed order.
         */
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
        /**
         * Reads com.amap.api.navi.R.attr.amap_navi_color_text_strategy_tab. Its pressed
         * counterpart reads a separate attribute, so the normal and pressed states have two ids.
         */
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
        /**
         * avoidFeeIcon and avoidFeePressedIcon read separate com.amap.api.navi.R.attr fields,
         * matching the normal and pressed pattern of the jam and highway icons.
         */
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
        /**
         * The four design_ animations read com.meituan.epassport.R.anim. Each bottom-sheet and
         * snackbar in or out animation has its own id.
         */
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
        /**
         * Reads com.amap.api.navi.R.attr.amap_navi_btn_tip_route_foot, grouped with the route-foot
         * colour attributes around it.
         */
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
        /**
         * The literals from here continue the attr7f pattern. Each one is a compile-time constant
         * copied into readers, so a changed value reaches them only after recompilation.
         */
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
        /**
         * Reads com.sankuai.xm.ui.R.anim.xm_sdk_slide_out_to_top. Its counterpart attrbg reads
         * xm_sdk_slide_in_from_top from the same class.
         */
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
        /**
         * Follows tooltipEnter but holds a literal, 2130772380. Its neighbours attr7f010162 and
         * attr7f010196 hold 2130772322 and 2130772374, so nearby fields are not nearby values.
         */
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
        /**
         * Reads amap_navi_color_text_line_tab_time. lineTabTimePressedColor reads the _pressed
         * attribute, so the two states are separate ids.
         */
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
        /**
         * The literals in this stretch fall between 2130772390 and 2130772425, the highest range
         * in this class. They are listed out of numeric order.
         */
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
        /**
         * attr7f010071 to attr7f01006b hold values from 2130772075 to 2130772083 in mixed order.
         */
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
        /**
         * The last Attr entry, holding 2130772107. As with the other literals, it is inlined
         * wherever it is read.
         */
        @AttrRes
        public static final int attr7f01008b = 2130772107;
    }


    /**
     * Reads five R.integer entries from the package's own R. Two names expand the resource names;
     * for example, activityDefaultDuration reads abc_config_activityDefaultDur. This class holds
     * only the ids; the integers themselves come from the resource files.
     */
    public static final class IntegerIds {

        /**
         * activityDefaultDuration and activityShortDuration read abc_config_activityDefaultDur and
         * abc_config_activityShortDur. The field names spell out Duration in full, while the
         * resource names end in Dur.
         */
        @BoolRes
        public static final int activityDefaultDuration = R.integer.abc_config_activityDefaultDur;
        @BoolRes
        public static final int activityShortDuration = R.integer.abc_config_activityShortDur;
        @BoolRes
        public static final int appBarElevationAnimDuration = R.integer.app_bar_elevation_anim_duration;
        @BoolRes
        public static final int bottomSheetSlideDuration = R.integer.bottom_sheet_slide_duration;
        /**
         * Unlike the duration-named fields above, this reads cancel_button_image_alpha. Its
         * integer value is defined in the resources, not here.
         */
        @BoolRes
        public static final int cancelButtonImageAlpha = R.integer.cancel_button_image_alpha;
        /**
         * The last member of IntegerIds and its only non-final field. It starts as null and can be
         * assigned from outside.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
