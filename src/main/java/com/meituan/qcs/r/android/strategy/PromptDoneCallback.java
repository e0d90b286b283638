/*
 * Links the end of a prompt back to KillAppStrategy: PlayerListener calls onDone, which resets the
 * strategy's promptPlayed flag through clearPromptFlag so a later background switch can play the
 * prompt again.
 */
package com.meituan.qcs.r.android.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PromptDoneCallback implements KillAppStrategy.PromptCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final KillAppStrategy strategy;

    public PromptDoneCallback(KillAppStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public final void onDone() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bcae81b2c77e69ed1ae132c6d620da5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bcae81b2c77e69ed1ae132c6d620da5f");
            return;
        }
        KillAppStrategy.clearPromptFlag(strategy, false);
    }


}
