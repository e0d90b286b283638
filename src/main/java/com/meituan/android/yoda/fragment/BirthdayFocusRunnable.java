/*
 * Wraps a BirthdayPageInfoCallback in a Runnable so that focusing and keyboard work can be handed
 * off and run later. Each method first asks PatchProxy whether a patch is installed and, if so,
 * returns the dispatched result instead of running its own body. run() finally reaches the
 * fragment through the owner and drives CompleteBirthdayFragment's birthday input.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Deferred task that focuses the birthday input and raises the keyboard, reaching the fragment
 * through BirthdayPageInfoCallback.this$0.
 */
public final class BirthdayFocusRunnable implements Runnable {

    /**
     * Patch hook shared by every instance and read by the guard at the start of each method here.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fixed at construction; its fragment field supplies the view that run() focuses.
     */
    private final BirthdayPageInfoCallback owner;

    public BirthdayFocusRunnable(BirthdayPageInfoCallback owner) {
        this.owner = owner;
    }

    /**
     * Static, so null is passed as the receiver; without a patch it returns a new instance bound
     * to owner.
     */
    public static Runnable create(BirthdayPageInfoCallback owner) {
        Object[] objArr = {owner};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "da8be24e161abec8649504d364ef12bd", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "da8be24e161abec8649504d364ef12bd");
        }
        return new BirthdayFocusRunnable(owner);
    }

    private static Runnable newInstance(BirthdayPageInfoCallback owner) {
        Object[] objArr = {owner};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a94f94da7b4c2a840c40a9dd6c98250a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a94f94da7b4c2a840c40a9dd6c98250a");
        }
        return new BirthdayFocusRunnable(owner);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b526fe76c9b55a70d5bf1b3c151738e8", 4611686018427387904L)) {
            // The patch replaces the whole body, so neither the owner check nor the focus step
            // runs.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b526fe76c9b55a70d5bf1b3c151738e8");
            return;
        }
        BirthdayPageInfoCallback owner = this.owner;
        Object[] ownerArgs = new Object[0];
        ChangeQuickRedirect ownerRedirect = BirthdayPageInfoCallback.patchRedirect;
        // A second check uses BirthdayPageInfoCallback's own redirect field, so a patch aimed at
        // the owner's method also replaces the focus step.
        if (PatchProxy.isSupport(ownerArgs, owner, ownerRedirect, false, "a4809727b7ff572c03e8f96605968bd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(ownerArgs, owner, ownerRedirect, false, "a4809727b7ff572c03e8f96605968bd9");
            return;
        }
        // Focus is requested before the keyboard is shown; the input is looked up from
        // owner.fragment at run time rather than captured at construction.
        CompleteBirthdayFragment.getBirthdayInput(owner.fragment).requestFocus();
        ActivityUtils2.showSoftInput(CompleteBirthdayFragment.getBirthdayInput(owner.fragment));
    }
}
