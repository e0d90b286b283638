/*
 * Adapts a NaviSoundPlayer to an RxJava Action1 so that the NaviAide's progress stream can be
 * subscribed to directly. Each value the stream emits is unboxed as an int and passed to the
 * static NaviSoundPlayer.playRing, which plays a sound only while the player is on.
 */
package com.meituan.qcs.r.navigation.sound;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class RingTypeAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NaviSoundPlayer player;

    /**
     * The value must be an Integer. A null value fails on unboxing with a NullPointerException,
     * and any other type throws a ClassCastException.
     */
    @Override
    public final void call(Object value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f179c95f433558e6b500932f1d4305e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f179c95f433558e6b500932f1d4305e");
        } else {
            NaviSoundPlayer.playRing(this.player, ((Integer) value).intValue());
        }
    }

    public RingTypeAction(NaviSoundPlayer naviSoundPlayer) {
        this.player = naviSoundPlayer;
    }

    /**
     * Each call returns a new action bound to the given player. NaviSoundPlayer.subscribeTts calls
     * this on every new subscription.
     */
    public static Action1 create(NaviSoundPlayer naviSoundPlayer) {
        Object[] objArr = {naviSoundPlayer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6bdf300b36831bfbd47cef8a6a5ad611", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6bdf300b36831bfbd47cef8a6a5ad611");
        }
        return new RingTypeAction(naviSoundPlayer);
    }
}
