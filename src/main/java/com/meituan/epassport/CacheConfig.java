package com.meituan.epassport;
import android.support.annotation.IdRes;

/**
 * Holder class only. It declares no members of its own, and all its values live in the nested
 * IdResources class. The class is final, so nothing can extend it to add or shadow entries.
 */
public final class CacheConfig {

    /**
     * Table of resource identifiers, exposed as public static final ints. Code uses these fields
     * instead of the resource classes directly. Two kinds of entries are mixed here. Named entries
     * read their value from a generated R class when this class is initialised. Entries named
     * resIdNNN hold a bare integer literal, and that literal always equals the number in the
     * field's name. Order in the table carries no meaning, and no lookup here depends on it.
     */
    public static final class IdResources {
        @IdRes
        public static final int tnkSmartLocation00 = com.tencent.map.navisdk.R.mipmap.tnk_smart_location_00;
        @IdRes
        public static final int resId2131558588 = 2131558588;
        @IdRes
        public static final int resId2131558739 = 2131558739;
        @IdRes
        public static final int resId2131558712 = 2131558712;
        @IdRes
        public static final int resId2131558818 = 2131558818;
        @IdRes
        public static final int resId2131558447 = 2131558447;
        @IdRes
        public static final int resId2131558791 = 2131558791;
        @IdRes
        public static final int resId2131558752 = 2131558752;
        @IdRes
        public static final int resId2131558756 = 2131558756;
        @IdRes
        public static final int resId2131558753 = 2131558753;
        @IdRes
        public static final int resId2131558448 = 2131558448;
        @IdRes
        public static final int resId2131558484 = 2131558484;
        @IdRes
        public static final int resId2131558505 = 2131558505;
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
        @IdRes
        public static final int epassportZygotekitArrowRight = R.mipmap.epassport_zygotekit_arrow_right;
        @IdRes
        public static final int resId2131558441 = 2131558441;
        @IdRes
        public static final int resId2131558488 = 2131558488;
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
        @IdRes
        public static final int qcsIcLauncher = com.meituan.qcs.r.android.R.mipmap.qcs_ic_launcher;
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
        @IdRes
        public static final int resId2131558512 = 2131558512;
    }
}
