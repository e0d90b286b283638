/*
 * Gathers Android resource identifiers into named int constants, so other code can reach images,
 * drawables and a few strings through one class instead of through several packages' R classes.
 * IdResources mixes two kinds of field: some copy an entry from an R mipmap table, and others hold
 * a bare int literal whose name repeats its value. DrawableIds copies every field from an R class,
 * mostly from drawable tables. No method runs here. Each field is static final and holds one value
 * that is never reassigned, so readers share no mutable state and need no call order.
 */
package com.meituan.epassport;
import android.support.annotation.IdRes;
import android.support.annotation.DimenRes;

/**
 * Holds nothing itself and only scopes the two holders below, so callers write
 * CacheConfig.IdResources.name or CacheConfig.DrawableIds.name. Being final, it cannot be
 * subclassed, so no subclass can declare a same-named nested holder that hides one of these when
 * reached through the subclass name.
 */
public final class CacheConfig {
    /**
     * Entries here are of two kinds. Some are initialized from an R mipmap field, so their value
     * is whatever that R class holds when this file is compiled. Others are initialized from a
     * bare int literal, so their value changes only if this source is edited. Every R-backed field
     * in this class reads a mipmap entry.
     */
    public static final class IdResources {
        @IdRes
        public static final int tnkSmartLocation00 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_00;
        /**
         * A static final int set from a literal is a compile-time constant. Javac copies
         * 2131558588 into every class that reads resId2131558588, so an edit to this value reaches
         * those readers only when they are recompiled as well.
         */
        @IdRes
        public static final int resId2131558588 = 2131558588;
        /**
         * Each resId field's name spells its value digit for digit, e.g. resId2131558739 holds
         * 2131558739. Nothing else links such a literal to a resource entry, so keeping name and
         * value equal is what lets a number seen at runtime be matched to its field by a text
         * search.
         */
        @IdRes
        public static final int resId2131558739 = 2131558739;
        @IdRes
        public static final int resId2131558712 = 2131558712;
        /**
         * The literals fit in a signed int: 2131558818 is 15924829 below Integer.MAX_VALUE,
         * 2147483647, so no L suffix is needed. A literal above 2147483647 written without the
         * suffix would not compile as an int.
         */
        @IdRes
        public static final int resId2131558818 = 2131558818;
        /**
         * Reading a constant such as resId2131558447 does not trigger initialization of
         * IdResources, because the value is already inlined into the reader. Reading an R-backed
         * field whose R source is not a constant does trigger it.
         */
        @IdRes
        public static final int resId2131558447 = 2131558447;
        @IdRes
        public static final int resId2131558791 = 2131558791;
        /**
         * Constants like these can serve as case labels in a switch over an int, since a case
         * label must be a constant expression. An R-backed field qualifies only when the R field
         * it copies is itself a compile-time constant.
         */
        @IdRes
        public static final int resId2131558752 = 2131558752;
        @IdRes
        public static final int resId2131558756 = 2131558756;
        @IdRes
        public static final int resId2131558753 = 2131558753;
        /**
         * == on two of these fields compares plain int values. A literal field and an R-backed
         * field compare equal only while the R entry holds the same number, and nothing in this
         * class checks for or prevents two fields sharing a value.
         */
        @IdRes
        public static final int resId2131558448 = 2131558448;
        @IdRes
        public static final int resId2131558484 = 2131558484;
        @IdRes
        public static final int resId2131558505 = 2131558505;
        /**
         * Values in this block are neither sorted nor grouped; for example, 2131558467 and
         * 2131558468 sit between 2131558505 and 2131558462. Declaration order has no effect on any
         * value, since no initializer in this class reads another field of it.
         */
        @IdRes
        public static final int resId2131558467 = 2131558467;
        @IdRes
        public static final int resId2131558468 = 2131558468;
        @IdRes
        public static final int resId2131558462 = 2131558462;
        @IdRes
        public static final int resId2131558478 = 2131558478;
        @IdRes
        public static final int resId2131558607 = 2131558607;
        @IdRes
        public static final int resId2131558606 = 2131558606;
        /**
         * The tnkSmartLocation fields are declared out of suffix order (00, then 04, later 01, 06,
         * 07, 08, 02, 03 and 09) and are spread through the class. Code that wants them as a
         * numbered sequence has to list them explicitly, because reflection's getDeclaredFields
         * returns fields in no specified order.
         */
        @IdRes
        public static final int tnkSmartLocation04 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_04;
        @IdRes
        public static final int resId2131558434 = 2131558434;
        @IdRes
        public static final int resId2131558679 = 2131558679;
        @IdRes
        public static final int resId2131558678 = 2131558678;
        @IdRes
        public static final int resId2131558677 = 2131558677;
        @IdRes
        public static final int resId2131558747 = 2131558747;
        /**
         * The unqualified R resolves to the R class of this file's own package, because the
         * imports bring in no other R. Moving this file to another package would make R name that
         * package's class instead, or fail to compile if none exists there. The epassport fields
         * near the end of this holder rely on the same resolution.
         */
        @IdRes
        public static final int epassportZygotekitArrowRight = R.mipmap.epassport_zygotekit_arrow_right;
        @IdRes
        public static final int resId2131558441 = 2131558441;
        @IdRes
        public static final int resId2131558488 = 2131558488;
        /**
         * Being public, these constants are part of what other classes compile against. Removing
         * or renaming one breaks compilation of every reader, while changing only its value leaves
         * stale inlined copies in any reader that is not rebuilt.
         */
        @IdRes
        public static final int resId2131558817 = 2131558817;
        @IdRes
        public static final int resId2131558475 = 2131558475;
        @IdRes
        public static final int resId2131558485 = 2131558485;
        @IdRes
        public static final int resId2131558684 = 2131558684;
        @IdRes
        public static final int resId2131558628 = 2131558628;
        @IdRes
        public static final int resId2131558730 = 2131558730;
        @IdRes
        public static final int resId2131558452 = 2131558452;
        @IdRes
        public static final int resId2131558536 = 2131558536;
        @IdRes
        public static final int resId2131558476 = 2131558476;
        @IdRes
        public static final int resId2131558720 = 2131558720;
        @IdRes
        public static final int resId2131558719 = 2131558719;
        @IdRes
        public static final int resId2131558721 = 2131558721;
        /**
         * Unlike an R-backed field, a literal field does not change when an R class is regenerated
         * with new numbers. resId2131558718 keeps 2131558718 until this line is edited, while a
         * field such as tnkSmartLocation00 follows its table on the next build.
         */
        @IdRes
        public static final int resId2131558718 = 2131558718;
        @IdRes
        public static final int resId2131558688 = 2131558688;
        @IdRes
        public static final int resId2131558749 = 2131558749;
        @IdRes
        public static final int resId2131558717 = 2131558717;
        @IdRes
        public static final int resId2131558572 = 2131558572;
        @IdRes
        public static final int resId2131558575 = 2131558575;
        /**
         * Any thread can read these fields without locking. Static final fields are fully set once
         * class initialization completes, and the JVM finishes that initialization before another
         * thread can use the class.
         */
        @IdRes
        public static final int resId2131558576 = 2131558576;
        @IdRes
        public static final int resId2131558627 = 2131558627;
        @IdRes
        public static final int resId2131558625 = 2131558625;
        @IdRes
        public static final int resId2131558435 = 2131558435;
        @IdRes
        public static final int resId2131558438 = 2131558438;
        @IdRes
        public static final int resId2131558814 = 2131558814;
        @IdRes
        public static final int resId2131558809 = 2131558809;
        @IdRes
        public static final int resId2131558808 = 2131558808;
        @IdRes
        public static final int resId2131558577 = 2131558577;
        @IdRes
        public static final int resId2131558580 = 2131558580;
        @IdRes
        public static final int resId2131558579 = 2131558579;
        @IdRes
        public static final int resId2131558725 = 2131558725;
        @IdRes
        public static final int resId2131558820 = 2131558820;
        @IdRes
        public static final int resId2131558437 = 2131558437;
        @IdRes
        public static final int resId2131558487 = 2131558487;
        @IdRes
        public static final int resId2131558605 = 2131558605;
        @IdRes
        public static final int resId2131558708 = 2131558708;
        @IdRes
        public static final int resId2131558709 = 2131558709;
        @IdRes
        public static final int resId2131558616 = 2131558616;
        @IdRes
        public static final int resId2131558672 = 2131558672;
        @IdRes
        public static final int resId2131558702 = 2131558702;
        @IdRes
        public static final int resId2131558638 = 2131558638;
        @IdRes
        public static final int resId2131558604 = 2131558604;
        @IdRes
        public static final int resId2131558745 = 2131558745;
        @IdRes
        public static final int resId2131558751 = 2131558751;
        @IdRes
        public static final int resId2131558758 = 2131558758;
        @IdRes
        public static final int resId2131558755 = 2131558755;
        @IdRes
        public static final int resId2131558630 = 2131558630;
        /**
         * The position of a literal says nothing about its size: 2131558923 appears here while
         * 2131558428 appears much further down. Likewise 2131558454 to 2131558456 are adjacent
         * lower down, but 2131558457 sits well below them.
         */
        @IdRes
        public static final int resId2131558923 = 2131558923;
        @IdRes
        public static final int resId2131558806 = 2131558806;
        @IdRes
        public static final int resId2131558472 = 2131558472;
        @IdRes
        public static final int resId2131558713 = 2131558713;
        @IdRes
        public static final int resId2131558470 = 2131558470;
        @IdRes
        public static final int resId2131558609 = 2131558609;
        @IdRes
        public static final int resId2131558711 = 2131558711;
        @IdRes
        public static final int resId2131558765 = 2131558765;
        @IdRes
        public static final int resId2131558620 = 2131558620;
        @IdRes
        public static final int resId2131558641 = 2131558641;
        @IdRes
        public static final int resId2131558768 = 2131558768;
        @IdRes
        public static final int resId2131558464 = 2131558464;
        @IdRes
        public static final int resId2131558727 = 2131558727;
        @IdRes
        public static final int resId2131558706 = 2131558706;
        @IdRes
        public static final int resId2131558704 = 2131558704;
        @IdRes
        public static final int resId2131558705 = 2131558705;
        @IdRes
        public static final int resId2131558728 = 2131558728;
        /**
         * This field, requestWindowFail and defaultNotificationIcon read from a third R class,
         * distinct both from the unqualified R and from the class used by the tnk and reportTask
         * fields. The package written before R, not the field's name, decides which table supplies
         * the id.
         */
        @IdRes
        public static final int qcsIcLauncher = com.meituan.qcs.r.android.R.mipmap.qcs_ic_launcher;
        /**
         * The reportTask icon fields (Accident, Congestion, TrafficControl, Voice, RoadClose,
         * Roadworks) are scattered through the class rather than adjacent. Searching by the
         * reportTaskIc prefix finds the whole set before changing it.
         */
        @IdRes
        public static final int reportTaskIcAccident = com.tencent.map.navisdk.R.mipmap.report_task_ic_accident;
        @IdRes
        public static final int resId2131558637 = 2131558637;
        @IdRes
        public static final int resId2131558643 = 2131558643;
        @IdRes
        public static final int resId2131558508 = 2131558508;
        @IdRes
        public static final int resId2131558792 = 2131558792;
        @IdRes
        public static final int resId2131558636 = 2131558636;
        @IdRes
        public static final int resId2131558634 = 2131558634;
        @IdRes
        public static final int resId2131558635 = 2131558635;
        @IdRes
        public static final int resId2131558633 = 2131558633;
        @IdRes
        public static final int resId2131558632 = 2131558632;
        @IdRes
        public static final int resId2131558703 = 2131558703;
        @IdRes
        public static final int resId2131558608 = 2131558608;
        @IdRes
        public static final int resId2131558689 = 2131558689;
        @IdRes
        public static final int tnkSmartLocation01 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_01;
        @IdRes
        public static final int resId2131558589 = 2131558589;
        @IdRes
        public static final int resId2131558815 = 2131558815;
        @IdRes
        public static final int resId2131558741 = 2131558741;
        @IdRes
        public static final int resId2131558810 = 2131558810;
        @IdRes
        public static final int resId2131558714 = 2131558714;
        @IdRes
        public static final int resId2131558724 = 2131558724;
        @IdRes
        public static final int resId2131558726 = 2131558726;
        @IdRes
        public static final int resId2131558723 = 2131558723;
        @IdRes
        public static final int resId2131558722 = 2131558722;
        @IdRes
        public static final int resId2131558566 = 2131558566;
        @IdRes
        public static final int resId2131558571 = 2131558571;
        @IdRes
        public static final int resId2131558573 = 2131558573;
        @IdRes
        public static final int resId2131558574 = 2131558574;
        @IdRes
        public static final int resId2131558428 = 2131558428;
        @IdRes
        public static final int resId2131558463 = 2131558463;
        @IdRes
        public static final int tnkSmartLocation06 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_06;
        @IdRes
        public static final int resId2131558492 = 2131558492;
        @IdRes
        public static final int resId2131558710 = 2131558710;
        @IdRes
        public static final int resId2131558598 = 2131558598;
        @IdRes
        public static final int resId2131558600 = 2131558600;
        @IdRes
        public static final int resId2131558733 = 2131558733;
        @IdRes
        public static final int resId2131558617 = 2131558617;
        @IdRes
        public static final int resId2131558691 = 2131558691;
        @IdRes
        public static final int resId2131558621 = 2131558621;
        @IdRes
        public static final int resId2131558601 = 2131558601;
        @IdRes
        public static final int tnkSmartLocation07 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_07;
        @IdRes
        public static final int resId2131558788 = 2131558788;
        @IdRes
        public static final int resId2131558729 = 2131558729;
        @IdRes
        public static final int resId2131558626 = 2131558626;
        @IdRes
        public static final int resId2131558613 = 2131558613;
        @IdRes
        public static final int resId2131558763 = 2131558763;
        @IdRes
        public static final int resId2131558618 = 2131558618;
        @IdRes
        public static final int resId2131558444 = 2131558444;
        @IdRes
        public static final int resId2131558640 = 2131558640;
        @IdRes
        public static final int resId2131558644 = 2131558644;
        @IdRes
        public static final int resId2131558530 = 2131558530;
        @IdRes
        public static final int resId2131558790 = 2131558790;
        @IdRes
        public static final int resId2131558789 = 2131558789;
        @IdRes
        public static final int resId2131558614 = 2131558614;
        @IdRes
        public static final int resId2131558764 = 2131558764;
        @IdRes
        public static final int resId2131558776 = 2131558776;
        @IdRes
        public static final int resId2131558535 = 2131558535;
        @IdRes
        public static final int resId2131558534 = 2131558534;
        @IdRes
        public static final int resId2131558450 = 2131558450;
        @IdRes
        public static final int resId2131558491 = 2131558491;
        @IdRes
        public static final int reportTaskIcCongestion = com.tencent.map.navisdk.R.mipmap.report_task_ic_congestion;
        @IdRes
        public static final int resId2131558787 = 2131558787;
        @IdRes
        public static final int tnkSmartLocation08 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_08;
        @IdRes
        public static final int resId2131558429 = 2131558429;
        @IdRes
        public static final int resId2131558454 = 2131558454;
        @IdRes
        public static final int resId2131558455 = 2131558455;
        @IdRes
        public static final int resId2131558456 = 2131558456;
        @IdRes
        public static final int resId2131558436 = 2131558436;
        @IdRes
        public static final int tnkSmartLocation02 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_02;
        @IdRes
        public static final int resId2131558805 = 2131558805;
        @IdRes
        public static final int resId2131558629 = 2131558629;
        @IdRes
        public static final int resId2131558509 = 2131558509;
        @IdRes
        public static final int resId2131558526 = 2131558526;
        @IdRes
        public static final int resId2131558777 = 2131558777;
        @IdRes
        public static final int resId2131558696 = 2131558696;
        @IdRes
        public static final int resId2131558700 = 2131558700;
        @IdRes
        public static final int resId2131558794 = 2131558794;
        @IdRes
        public static final int resId2131558651 = 2131558651;
        @IdRes
        public static final int resId2131558453 = 2131558453;
        @IdRes
        public static final int resId2131558449 = 2131558449;
        @IdRes
        public static final int resId2131558498 = 2131558498;
        @IdRes
        public static final int resId2131558494 = 2131558494;
        @IdRes
        public static final int resId2131558495 = 2131558495;
        @IdRes
        public static final int resId2131558479 = 2131558479;
        @IdRes
        public static final int resId2131558519 = 2131558519;
        @IdRes
        public static final int resId2131558518 = 2131558518;
        @IdRes
        public static final int resId2131558520 = 2131558520;
        @IdRes
        public static final int resId2131558525 = 2131558525;
        @IdRes
        public static final int resId2131558521 = 2131558521;
        @IdRes
        public static final int resId2131558527 = 2131558527;
        @IdRes
        public static final int resId2131558522 = 2131558522;
        @IdRes
        public static final int resId2131558523 = 2131558523;
        @IdRes
        public static final int resId2131558524 = 2131558524;
        @IdRes
        public static final int resId2131558528 = 2131558528;
        @IdRes
        public static final int resId2131558529 = 2131558529;
        @IdRes
        public static final int resId2131558766 = 2131558766;
        @IdRes
        public static final int resId2131558507 = 2131558507;
        @IdRes
        public static final int resId2131558442 = 2131558442;
        @IdRes
        public static final int resId2131558443 = 2131558443;
        @IdRes
        public static final int resId2131558694 = 2131558694;
        @IdRes
        public static final int resId2131558603 = 2131558603;
        @IdRes
        public static final int resId2131558746 = 2131558746;
        @IdRes
        public static final int resId2131558646 = 2131558646;
        @IdRes
        public static final int resId2131558782 = 2131558782;
        @IdRes
        public static final int resId2131558779 = 2131558779;
        @IdRes
        public static final int resId2131558701 = 2131558701;
        @IdRes
        public static final int resId2131558781 = 2131558781;
        @IdRes
        public static final int resId2131558780 = 2131558780;
        @IdRes
        public static final int tnkSmartLocation03 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_03;
        @IdRes
        public static final int resId2131558501 = 2131558501;
        @IdRes
        public static final int resId2131558532 = 2131558532;
        @IdRes
        public static final int reportTaskIcTrafficControl = com.tencent.map.navisdk.R.mipmap.report_task_ic_traffic_control;
        @IdRes
        public static final int reportTaskIcVoice = com.tencent.map.navisdk.R.mipmap.report_task_ic_voice;
        @IdRes
        public static final int resId2131558760 = 2131558760;
        @IdRes
        public static final int resId2131558754 = 2131558754;
        @IdRes
        public static final int resId2131558757 = 2131558757;
        /**
         * requestWindowClose and requestWindowFail share a prefix but read from different R
         * classes. Changing one field's package to match the other would make it read that class's
         * entry of the same name, which may hold a different id; if no such entry exists there,
         * compilation fails.
         */
        @IdRes
        public static final int requestWindowClose = com.tencent.map.navisdk.R.mipmap.request_window_close;
        @IdRes
        public static final int resId2131558445 = 2131558445;
        @IdRes
        public static final int resId2131558567 = 2131558567;
        @IdRes
        public static final int resId2131558594 = 2131558594;
        @IdRes
        public static final int resId2131558569 = 2131558569;
        @IdRes
        public static final int resId2131558596 = 2131558596;
        @IdRes
        public static final int resId2131558599 = 2131558599;
        @IdRes
        public static final int resId2131558597 = 2131558597;
        @IdRes
        public static final int resId2131558773 = 2131558773;
        @IdRes
        public static final int resId2131558772 = 2131558772;
        @IdRes
        public static final int resId2131558645 = 2131558645;
        @IdRes
        public static final int resId2131558439 = 2131558439;
        @IdRes
        public static final int resId2131558798 = 2131558798;
        @IdRes
        public static final int resId2131558793 = 2131558793;
        @IdRes
        public static final int resId2131558796 = 2131558796;
        @IdRes
        public static final int resId2131558797 = 2131558797;
        @IdRes
        public static final int resId2131558799 = 2131558799;
        @IdRes
        public static final int resId2131558593 = 2131558593;
        @IdRes
        public static final int resId2131558591 = 2131558591;
        @IdRes
        public static final int resId2131558769 = 2131558769;
        @IdRes
        public static final int resId2131558767 = 2131558767;
        @IdRes
        public static final int resId2131558595 = 2131558595;
        @IdRes
        public static final int resId2131558592 = 2131558592;
        @IdRes
        public static final int resId2131558774 = 2131558774;
        @IdRes
        public static final int resId2131558582 = 2131558582;
        @IdRes
        public static final int resId2131558819 = 2131558819;
        @IdRes
        public static final int resId2131558497 = 2131558497;
        @IdRes
        public static final int resId2131558496 = 2131558496;
        @IdRes
        public static final int resId2131558541 = 2131558541;
        @IdRes
        public static final int reportTaskIcRoadClose = com.tencent.map.navisdk.R.mipmap.report_task_ic_road_close;
        @IdRes
        public static final int reportTaskIcRoadworks = com.tencent.map.navisdk.R.mipmap.report_task_ic_roadworks;
        @IdRes
        public static final int resId2131558811 = 2131558811;
        @IdRes
        public static final int resId2131558489 = 2131558489;
        @IdRes
        public static final int resId2131558504 = 2131558504;
        @IdRes
        public static final int resId2131558502 = 2131558502;
        @IdRes
        public static final int resId2131558738 = 2131558738;
        @IdRes
        public static final int resId2131558639 = 2131558639;
        @IdRes
        public static final int resId2131558827 = 2131558827;
        @IdRes
        public static final int resId2131558849 = 2131558849;
        @IdRes
        public static final int resId2131558850 = 2131558850;
        @IdRes
        public static final int resId2131558843 = 2131558843;
        @IdRes
        public static final int resId2131558839 = 2131558839;
        @IdRes
        public static final int resId2131558841 = 2131558841;
        @IdRes
        public static final int resId2131558837 = 2131558837;
        @IdRes
        public static final int resId2131558838 = 2131558838;
        @IdRes
        public static final int resId2131558840 = 2131558840;
        @IdRes
        public static final int resId2131558836 = 2131558836;
        @IdRes
        public static final int resId2131558834 = 2131558834;
        @IdRes
        public static final int resId2131558833 = 2131558833;
        @IdRes
        public static final int resId2131558835 = 2131558835;
        @IdRes
        public static final int resId2131558852 = 2131558852;
        @IdRes
        public static final int resId2131558853 = 2131558853;
        @IdRes
        public static final int resId2131558848 = 2131558848;
        @IdRes
        public static final int resId2131558846 = 2131558846;
        @IdRes
        public static final int resId2131558844 = 2131558844;
        @IdRes
        public static final int resId2131558845 = 2131558845;
        @IdRes
        public static final int resId2131558854 = 2131558854;
        @IdRes
        public static final int resId2131558826 = 2131558826;
        @IdRes
        public static final int resId2131558883 = 2131558883;
        @IdRes
        public static final int resId2131558865 = 2131558865;
        @IdRes
        public static final int resId2131558862 = 2131558862;
        @IdRes
        public static final int resId2131558863 = 2131558863;
        @IdRes
        public static final int resId2131558864 = 2131558864;
        @IdRes
        public static final int resId2131558771 = 2131558771;
        @IdRes
        public static final int requestWindowFail = com.meituan.qcs.r.android.R.mipmap.request_window_fail;
        @IdRes
        public static final int resId2131558922 = 2131558922;
        @IdRes
        public static final int resId2131558750 = 2131558750;
        @IdRes
        public static final int resId2131558570 = 2131558570;
        @IdRes
        public static final int resId2131558770 = 2131558770;
        @IdRes
        public static final int resId2131558477 = 2131558477;
        @IdRes
        public static final int tnkSmartLocation09 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_09;
        @IdRes
        public static final int resId2131558457 = 2131558457;
        @IdRes
        public static final int resId2131558824 = 2131558824;
        @IdRes
        public static final int resId2131558861 = 2131558861;
        @IdRes
        public static final int resId2131558918 = 2131558918;
        @IdRes
        public static final int resId2131558859 = 2131558859;
        @IdRes
        public static final int resId2131558917 = 2131558917;
        @IdRes
        public static final int resId2131558855 = 2131558855;
        @IdRes
        public static final int resId2131558860 = 2131558860;
        @IdRes
        public static final int resId2131558921 = 2131558921;
        @IdRes
        public static final int resId2131558920 = 2131558920;
        @IdRes
        public static final int resId2131558919 = 2131558919;
        @IdRes
        public static final int resId2131558842 = 2131558842;
        @IdRes
        public static final int resId2131558847 = 2131558847;
        @IdRes
        public static final int resId2131558829 = 2131558829;
        @IdRes
        public static final int resId2131558830 = 2131558830;
        @IdRes
        public static final int resId2131558831 = 2131558831;
        @IdRes
        public static final int resId2131558828 = 2131558828;
        @IdRes
        public static final int resId2131558832 = 2131558832;
        /**
         * Where an Integer or Object is expected, these ints are boxed. Integer.valueOf caches
         * only -128 to 127 by default, so two boxed copies of 2131558674 can be distinct objects
         * and must be compared with equals, not ==.
         */
        @IdRes
        public static final int resId2131558674 = 2131558674;
        @IdRes
        public static final int resId2131558891 = 2131558891;
        @IdRes
        public static final int resId2131558887 = 2131558887;
        @IdRes
        public static final int resId2131558884 = 2131558884;
        @IdRes
        public static final int resId2131558889 = 2131558889;
        @IdRes
        public static final int resId2131558888 = 2131558888;
        @IdRes
        public static final int resId2131558885 = 2131558885;
        @IdRes
        public static final int resId2131558886 = 2131558886;
        @IdRes
        public static final int resId2131558901 = 2131558901;
        @IdRes
        public static final int resId2131558902 = 2131558902;
        @IdRes
        public static final int resId2131558904 = 2131558904;
        @IdRes
        public static final int resId2131558893 = 2131558893;
        @IdRes
        public static final int resId2131558892 = 2131558892;
        @IdRes
        public static final int resId2131558905 = 2131558905;
        @IdRes
        public static final int resId2131558900 = 2131558900;
        @IdRes
        public static final int resId2131558898 = 2131558898;
        @IdRes
        public static final int resId2131558896 = 2131558896;
        @IdRes
        public static final int resId2131558895 = 2131558895;
        @IdRes
        public static final int resId2131558899 = 2131558899;
        @IdRes
        public static final int resId2131558897 = 2131558897;
        @IdRes
        public static final int resId2131558894 = 2131558894;
        @IdRes
        public static final int resId2131558903 = 2131558903;
        @IdRes
        public static final int resId2131558822 = 2131558822;
        @IdRes
        public static final int resId2131558823 = 2131558823;
        @IdRes
        public static final int resId2131558911 = 2131558911;
        @IdRes
        public static final int resId2131558909 = 2131558909;
        @IdRes
        public static final int resId2131558908 = 2131558908;
        @IdRes
        public static final int resId2131558856 = 2131558856;
        @IdRes
        public static final int resId2131558857 = 2131558857;
        @IdRes
        public static final int resId2131558858 = 2131558858;
        @IdRes
        public static final int resId2131558867 = 2131558867;
        @IdRes
        public static final int resId2131558868 = 2131558868;
        @IdRes
        public static final int resId2131558866 = 2131558866;
        @IdRes
        public static final int resId2131558914 = 2131558914;
        @IdRes
        public static final int resId2131558851 = 2131558851;
        @IdRes
        public static final int defaultNotificationIcon = com.meituan.qcs.r.android.R.mipmap.default_notification_icon;
        @IdRes
        public static final int resId2131558879 = 2131558879;
        @IdRes
        public static final int resId2131558873 = 2131558873;
        /**
         * Arithmetic on these values can wrap: 2131558874 + 2131558874 is 4263117748, which
         * exceeds the int range and yields -31849548. Any sum of ids therefore needs long, while a
         * difference of two of them stays within int.
         */
        @IdRes
        public static final int resId2131558874 = 2131558874;
        @IdRes
        public static final int resId2131558876 = 2131558876;
        @IdRes
        public static final int resId2131558878 = 2131558878;
        @IdRes
        public static final int resId2131558875 = 2131558875;
        @IdRes
        public static final int resId2131558871 = 2131558871;
        @IdRes
        public static final int resId2131558872 = 2131558872;
        @IdRes
        public static final int resId2131558870 = 2131558870;
        @IdRes
        public static final int resId2131558877 = 2131558877;
        @IdRes
        public static final int resId2131558869 = 2131558869;
        @IdRes
        public static final int resId2131558916 = 2131558916;
        @IdRes
        public static final int resId2131558915 = 2131558915;
        @IdRes
        public static final int resId2131558881 = 2131558881;
        @IdRes
        public static final int resId2131558882 = 2131558882;
        @IdRes
        public static final int resId2131558880 = 2131558880;
        @IdRes
        public static final int resId2131558890 = 2131558890;
        @IdRes
        public static final int resId2131558673 = 2131558673;
        @IdRes
        public static final int resId2131558907 = 2131558907;
        @IdRes
        public static final int resId2131558906 = 2131558906;
        @IdRes
        public static final int resId2131558910 = 2131558910;
        @IdRes
        public static final int resId2131558825 = 2131558825;
        @IdRes
        public static final int resId2131558912 = 2131558912;
        @IdRes
        public static final int resId2131558775 = 2131558775;
        @IdRes
        public static final int resId2131558803 = 2131558803;
        @IdRes
        public static final int resId2131558515 = 2131558515;
        /**
         * epassportPrettyArrow, epassportTips, epassportToolbarBack and epassportToolbarClose all
         * use the unqualified R, so they read the same table as epassportZygotekitArrowRight. Each
         * holds its own entry, so swapping one for another changes only which image id a caller
         * receives.
         */
        @IdRes
        public static final int epassportPrettyArrow = R.mipmap.epassport_pretty_arrow;
        @IdRes
        public static final int resId2131558514 = 2131558514;
        @IdRes
        public static final int resId2131558510 = 2131558510;
        @IdRes
        public static final int epassportTips = R.mipmap.epassport_tips;
        @IdRes
        public static final int resId2131558481 = 2131558481;
        @IdRes
        public static final int resId2131558480 = 2131558480;
        @IdRes
        public static final int resId2131558800 = 2131558800;
        @IdRes
        public static final int resId2131558516 = 2131558516;
        @IdRes
        public static final int resId2131558807 = 2131558807;
        @IdRes
        public static final int resId2131558801 = 2131558801;
        @IdRes
        public static final int epassportToolbarBack = R.mipmap.epassport_toolbar_back;
        @IdRes
        public static final int epassportToolbarClose = R.mipmap.epassport_toolbar_close;
        /**
         * A new literal field added after this one needs only a unique name. Java rejects a second
         * field with the same name in this class but accepts a second field with the same value,
         * so duplicate numbers would go unnoticed here.
         */
        @IdRes
        public static final int resId2131558512 = 2131558512;
    }


    /**
     * Unlike IdResources, every field here is initialized from an R class field rather than a
     * literal, so all values follow those R classes at build time. Most read drawable tables, two
     * read string tables, and the source package changes from field to field.
     */
    public static final class DrawableIds {
        /**
         * This fully qualified R class is the same class that the unqualified R in IdResources
         * resolves to, since both name the R of this file's own package. All the abc fields in
         * this run read from it.
         */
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
        /**
         * The field name splits Rating_bar, while the entry it reads is spelled
         * abc_ratingbar_indicator_material, so a text search for one spelling misses the other.
         * The same holds for the two fields after it.
         */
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
        /**
         * Although it sits among drawable ids, this field copies an entry from a string table. The
         * number it holds names a string resource and fits only calls that take a string id.
         */
        @DimenRes
        public static final int amapNaviPreferenceDefaultTtsRole = com.amap.api.navi.R.string.amap_navi_preference_default_tts_role;
        /**
         * animSmartLo and animationNewYear read from a different package's R than the abc fields
         * above. Each field's own prefix, not its place in the list, decides its source table.
         */
        @DimenRes
        public static final int animSmartLo = com.meituan.qcs.r.android.R.drawable.anim_smart_lo;
        @DimenRes
        public static final int animationNewYear = com.meituan.qcs.r.android.R.drawable.animation_new_year;
        /**
         * appbarDetailpageBg reads from yet another package's R class than its neighbours. If that
         * class's entry is renamed or removed, only this field stops compiling.
         */
        @DimenRes
        public static final int appbarDetailpageBg = com.sankuai.ehcore.R.drawable.appbar_detailpage_bg;
        /**
         * The two password fields return to the R of this file's own package, right after a field
         * from a different package, so adjacent fields here can come from different tables and
         * change independently on a rebuild.
         */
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
        /**
         * The action fields are declared in text order (action0, action1, action10 to action14,
         * then action2 to action9), not numeric order. This has no effect on their values, but
         * code wanting them by number must map each one explicitly, since reflection returns
         * declared fields in no guaranteed order.
         */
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
        /**
         * bioEye_0 to bioEye_5 are declared here and bioEye_6 to bioEye_8 further down, after the
         * car fields. Any frame list built from these fields has to gather both runs.
         */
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
        /**
         * The cameraMask fields come in two runs: this one and a later run holding
         * cameraMaskCardInHand, cameraMaskDefault and cameraMaskDriveCard. A change to the whole
         * set must cover both places.
         */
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
        /**
         * The night variants read from a different R class than their day counterparts just above.
         * For example, carInfoPreviewExit reads one package's table and carInfoPreviewExitNight
         * another, so rebuilding with a changed entry in one class moves only one member of each
         * pair.
         */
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

        @DimenRes
        public static final int faceIconActionPrompt = com.meituan.qcs.r.android.R.drawable.face_icon_action_prompt;

        @DimenRes
        public static final int faceIconWarn = com.meituan.qcs.r.android.R.drawable.face_icon_warn;

        @DimenRes
        public static final int faceImgDetectFail = com.meituan.qcs.r.android.R.drawable.face_img_detect_fail;

        @DimenRes
        public static final int epassportCircleFinish = com.meituan.epassport.R.drawable.epassport_circle_finish;

        @DimenRes
        public static final int epassportCircleTodo = com.meituan.epassport.R.drawable.epassport_circle_todo;

        @DimenRes
        public static final int epassportCircleWhite = com.meituan.epassport.R.drawable.epassport_circle_white;

        /**
         * Although its epassport-named neighbours read the R of this file's own package, this
         * field reads another package's table. So do epassportIcArrowDown, epassportIcArrowUp,
         * epassportIcChecked, epassportListItemSelected and epassportPrettyCloseEyeIcon; check the
         * prefix, not the name, to know which table supplies an id.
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
         * This is the second field here that reads a string table. Like
         * amapNaviPreferenceDefaultTtsRole, it holds a string resource id and is unrelated to the
         * heatmap drawable ids around it.
         */
        @DimenRes
        public static final int amapNaviPreferenceKeyTtsSpeed = com.amap.api.navi.R.string.amap_navi_preference_key_tts_speed;

        /**
         * The heatmap fields appear in two runs, this one and a longer one that starts at
         * heatmapBgAreaTag. The normal and pressed entries of one icon are separate fields holding
         * separate ids.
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
         * The face fields are split too: faceIconActionPrompt, faceIconWarn and faceImgDetectFail
         * come earlier, and the rest of the faceImgDetect and facePrompt entries follow here.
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

        /**
         * The history fields appear in three runs, so searching by the history prefix is the way
         * to see all of them. Entries such as historyIcIm, historyIcImNormal and
         * historyIcImPressed are three distinct ids, not one id with states.
         */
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
         * The landback entries run 0 to 9, then A to L, one field per entry. Each is an
         * independent id, and nothing here makes their numbers consecutive, so any frame order is
         * set by the code that lists them, not by their values.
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
         * landfront0 and landfront00 read two different entries, landfront_0 and landfront_00. The
         * 00 suffix is a separate resource, not a duplicate of 0.
         */
        @DimenRes
        public static final int landfront0 = com.meituan.qcs.r.android.R.drawable.landfront_0;

        @DimenRes
        public static final int landfront00 = com.meituan.qcs.r.android.R.drawable.landfront_00;

        @DimenRes
        public static final int landfront1 = com.meituan.qcs.r.android.R.drawable.landfront_1;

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
         * homepageIcDrawerFeedback and homepageIcDrawerFeedbackRoc read separate entries and are
         * declared far apart. Homepage fields appear in several places in this holder, including
         * among the bg fields, so searching by prefix finds every one before any change.
         */
        @DimenRes
        public static final int homepageIcDrawerFeedback = com.meituan.qcs.r.android.R.drawable.homepage_ic_drawer_feedback;
    }
}
