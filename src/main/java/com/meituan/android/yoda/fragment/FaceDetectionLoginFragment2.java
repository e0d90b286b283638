/*
 * Reuses FaceDetectionLoginFragment unchanged, except that getVerifyMethod returns 109.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class FaceDetectionLoginFragment2 extends FaceDetectionLoginFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getVerifyMethod() {
        return 109;
    }
}
