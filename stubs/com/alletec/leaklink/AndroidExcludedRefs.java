// Stand-in for the leak analyzer's platform exclusions (com.alletec.leaklink, not in the tree): framework classes known to hold references on their own.
package com.alletec.leaklink;

public final class AndroidExcludedRefs {
    private AndroidExcludedRefs() {
    }

    public static ExcludedRefs.Builder createAppDefaults() {
        return ExcludedRefs.builder()
                .clazz("java.lang.ref.WeakReference")
                .clazz("java.lang.ref.SoftReference")
                .clazz("java.lang.ref.PhantomReference")
                .clazz("java.lang.ref.Finalizer")
                .clazz("android.view.inputmethod.InputMethodManager");
    }
}
