/*
 * Builds four static lookup tables, one for each of the PullToRefreshBase enums AnimationStyle,
 * Mode, State and Orientation. Each table is indexed by a constant's ordinal and holds a small
 * case number starting at 1. The static initializer fills all four once, when the class loads. A
 * slot left at 0 means the constant at that ordinal has no case number.
 */
package com.sankuai.xm.imui.common.view.pulltorefresh;

import com.meituan.robust.ChangeQuickRedirect;

public final class PullToRefreshBase$4 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The table is sized from values().length so every ordinal has a slot. It is created by the
     * field initializer, which runs before the static block below fills it, with ROTATE set to 1
     * and FLIP to 2.
     */
    public static final int[] $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$AnimationStyle = new int[PullToRefreshBase.AnimationStyle.values().length];
    public static final int[] $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Mode;
    public static final int[] $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$State;
    public static final int[] $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Orientation;

    static {
        try {
            // Each assignment sits in its own try, so a constant missing from the enum at run time
            // raises NoSuchFieldError for that entry only. The error is swallowed, that slot stays
            // 0, and the remaining entries are still filled.
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$AnimationStyle[PullToRefreshBase.AnimationStyle.ROTATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$AnimationStyle[PullToRefreshBase.AnimationStyle.FLIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Mode gets four case numbers in the listed order, from PULL_FROM_END as 1 to BOTH as 4;
        // the numbering follows this listing, not the constants' ordinals.
        $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Mode = new int[PullToRefreshBase.Mode.values().length];
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.BOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // State numbers run from 1 for RESET to 6 for OVERSCROLLING; for example, the slot at
        // REFRESHING.ordinal() holds 4.
        $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$State = new int[PullToRefreshBase.State.values().length];
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.RESET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.PULL_TO_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.RELEASE_TO_REFRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.REFRESHING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.MANUAL_REFRESHING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$State[PullToRefreshBase.State.OVERSCROLLING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Only VERTICAL gets a case number, so every other Orientation constant keeps 0.
        $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Orientation = new int[PullToRefreshBase.Orientation.values().length];
        try {
            $SwitchMap$com$sankuai$xm$imui$common$view$pulltorefresh$PullToRefreshBase$Orientation[PullToRefreshBase.Orientation.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
