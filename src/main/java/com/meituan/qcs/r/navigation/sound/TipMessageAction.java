/*
 * Adapts a NaviSoundPlayer to an RxJava Action1 so that the NaviAide's next-road-name stream can
 * be subscribed to directly. Each value is cast to String and passed to the static
 * NaviSoundPlayer.playTextTts, which speaks it only while the player is on.
 */
package com.meituan.qcs.r.navigation.sound;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class TipMessageAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NaviSoundPlayer player;

    /**
     * A null value passes the cast and is then dropped by the empty-text check in playTextTts. A
     * value that is not a String throws a ClassCastException.
     */
    @Override
    public final void call(Object value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "820dbd9ebabf12670bd22cf1c376d3ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "820dbd9ebabf12670bd22cf1c376d3ab");
        } else {
            NaviSoundPlayer.playTextTts(this.player, (String) value);
        }
    }

    public TipMessageAction(NaviSoundPlayer naviSoundPlayer) {
        this.player = naviSoundPlayer;
    }

    /**
     * Each call returns a new action bound to the given player. NaviSoundPlayer.subscribeTts calls
     * this each time it subscribes to the road-name stream.
     */
    public static Action1 create(NaviSoundPlayer naviSoundPlayer) {
        Object[] objArr = {naviSoundPlayer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8b7a40e6176196a7de6d671ffa3cbf3e", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8b7a40e6176196a7de6d671ffa3cbf3e");
        }
        return new TipMessageAction(naviSoundPlayer);
    }
}
