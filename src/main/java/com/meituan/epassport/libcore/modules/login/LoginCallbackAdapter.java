/*
 * Adapts an EPassportLoginFragment to TitleChangeListener, so a get-code tap turns into
 * EPassportLoginFragment.sendSmsCodeFor for the wrapped fragment with the calling code and phone
 * number. Each factory and onTitleChanged first asks PatchProxy.isSupport whether
 * changeQuickRedirect handles that method. If it does, PatchProxy.accessDispatch runs in its place
 * and the normal body is skipped.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginCallbackAdapter implements TitleChangeListener {
    /**
     * Static hook read by every method below. Static factories pass a null receiver with true, and
     * the instance method passes this with false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final EPassportLoginFragment fragment;

    public LoginCallbackAdapter(EPassportLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the dispatched result when a redirect applies, otherwise a new adapter around the
     * given fragment.
     */
    public static TitleChangeListener create(EPassportLoginFragment _this) {

        Object[] objArr = {_this};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c9a2d5714108b1ac69bab885b1b75bda", 4611686018427387904L)) {
            return (TitleChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c9a2d5714108b1ac69bab885b1b75bda");
        }
        return new LoginCallbackAdapter(_this);
    }

    private static TitleChangeListener createAlt(EPassportLoginFragment ePassportLoginFragment) {
        Object[] objArr = {ePassportLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "36d10c4659daa948dd06f0250a4c0ba0", 4611686018427387904L)) {
            return (TitleChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "36d10c4659daa948dd06f0250a4c0ba0");
        }
        return new LoginCallbackAdapter(ePassportLoginFragment);
    }

    @Override
    public final void onTitleChanged(int i, String str) {

        // The int is boxed so both arguments fit the Object array handed to PatchProxy.
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e051ddd54f2b3d309faaa2a9c3fbcca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e051ddd54f2b3d309faaa2a9c3fbcca0");
        } else {
            // Default path: the fragment, code and number go unchanged to the static helper.
            EPassportLoginFragment.sendSmsCodeFor(this.fragment, i, str);
        }

    }
}
