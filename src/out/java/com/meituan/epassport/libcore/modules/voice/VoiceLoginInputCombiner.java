/*
 * Combines two text values into one result by passing both, cast to CharSequence, to
 * EPassportVoiceLoginFragment.equalSequences. The class holds no state, so the single INSTANCE
 * from getInstance serves every caller.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceLoginInputCombiner implements rx.functions.Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final VoiceLoginInputCombiner INSTANCE = new VoiceLoginInputCombiner();

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments must be CharSequence or null; anything else fails the cast with
     * ClassCastException.
     */
    @Override
    public final Object call(Object text, Object otherText) {
        Object[] objArray = new Object[]{text, otherText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "696234971410f78f564db25504ef7480", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "696234971410f78f564db25504ef7480");
        }
        return EPassportVoiceLoginFragment.equalSequences((CharSequence)text, (CharSequence)otherText);
    }
}
