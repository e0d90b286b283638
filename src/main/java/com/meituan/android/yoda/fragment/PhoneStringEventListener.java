/*
 * Adapts a CompletePhoneFragment to EventListener by casting each event payload to String and
 * handing it to the fragment's recordBehavior. Every method first checks the shared patchRedirect
 * hook through PatchProxy; when a patch supports the call, accessDispatch runs it instead and the
 * local body returns without acting.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneStringEventListener implements EventListener {
    /**
     * A static hook read at the start of each method, so it affects every instance at once.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CompletePhoneFragment fragment;

    public PhoneStringEventListener(CompletePhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With a patch installed this may return an object the patch built instead of a new
     * PhoneStringEventListener.
     */
    public static EventListener create(CompletePhoneFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "28a712afb8ac75444b4958563bbdcc21", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "28a712afb8ac75444b4958563bbdcc21");
        }
        return new PhoneStringEventListener(fragment);
    }

    private static EventListener createHelper(CompletePhoneFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "94ffc986943c966ceb80e68cdd19ef1c", 4611686018427387904L)) {
            return (EventListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "94ffc986943c966ceb80e68cdd19ef1c");
        }
        return new PhoneStringEventListener(fragment);
    }

    @Override
    public final void onEvent(Object obj) {
        // Wrapping the payload lets a patch receive the exact event object.
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe8d04860c409a4fe517c4571f636b49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe8d04860c409a4fe517c4571f636b49");
            return;
        }
        // A null payload reaches recordBehavior as null, and any payload that is not a String
        // throws ClassCastException at this cast.
        this.fragment.recordBehavior((String) obj);
    }
}
