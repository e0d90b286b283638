/*
 * SynthesisSubscriber is an Rx OnSubscribe that binds a BdTtsSoundsPlayer and a
 * PlayerInitCallback. When an Observable built from it is subscribed, it starts file preparation
 * for that subscriber. create builds an instance unless PatchProxy redirects the call, in which
 * case the dispatched result is returned instead. call then passes the stored player, the stored
 * callback and the incoming subscriber to BdTtsSoundsPlayer.prepareFilesAsync. It keeps no state
 * beyond the two final references set at construction.
 */
package com.meituan.qcs.android.voice.tts;

import com.meituan.qcs.android.voice.base.player.PlayerInitCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class SynthesisSubscriber implements rx.Observable.OnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final BdTtsSoundsPlayer controller;
    private final PlayerInitCallback player;

    public SynthesisSubscriber(BdTtsSoundsPlayer bdTtsSoundsPlayer, PlayerInitCallback playerInitCallback) {
        this.controller = bdTtsSoundsPlayer;
        this.player = playerInitCallback;
    }

    public static rx.Observable.OnSubscribe create(BdTtsSoundsPlayer bdTtsSoundsPlayer, PlayerInitCallback playerInitCallback) {
        Object[] objArr = {bdTtsSoundsPlayer, playerInitCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "091ef9b56c9933d7b8f66946d14ca8d1", 4611686018427387904L)) {
            return (rx.Observable.OnSubscribe) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "091ef9b56c9933d7b8f66946d14ca8d1");
        }
        return new SynthesisSubscriber(bdTtsSoundsPlayer, playerInitCallback);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb24e350e7c5161a7af8876a81486a1c", 4611686018427387904L)) {
            // The argument is cast to rx.Subscriber here, so any other type fails with ClassCastException.
            BdTtsSoundsPlayer.prepareFilesAsync(this.controller, this.player, (Subscriber) obj);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb24e350e7c5161a7af8876a81486a1c");
        }
    }
}
