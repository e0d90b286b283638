/*
 * Mutable holder for a notice's text. The text is null until setText is called, and setText also
 * accepts null.
 */
package com.meituan.qcs.r.navigation.provider.notice;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoticeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CharSequence text;

    public final void setText(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Nullable
    public final CharSequence getText() {
        return this.text;
    }
}
