/*
 * Maps each text change from the account field to a Boolean that is true when the text is
 * non-empty, and the fragment passes that result to ButtonEnabledAction. It holds no state, so one
 * shared instance is handed out. call defers to accessDispatch when PatchProxy reports a patch.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class UsernameCheckFunc implements Func1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Built once when the class loads; it keeps no per-call state, so one instance serves every
     * subscriber.
     */
    private static final UsernameCheckFunc INSTANCE = new UsernameCheckFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "a6c10bdb53434a477df79feb2f957496", 4611686018427387904L)) {
            // The input must be a CharSequence; null maps to false through TextUtils.isEmpty.
            return EPassportModifyAccountFragment.isTextNotEmpty((CharSequence) obj);
        }
        return PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "a6c10bdb53434a477df79feb2f957496");
    }
}
