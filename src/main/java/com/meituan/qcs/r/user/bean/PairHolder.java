/*
 * Holds three public, mutable strings. The first two are annotated non-null and the third
 * nullable, but nothing checks this at runtime.
 */
package com.meituan.qcs.r.user.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public final class PairHolder {
    public static ChangeQuickRedirect patchRedirect;
    public String first;

    public String second;

    public String third;

    public PairHolder(@NonNull String first, @NonNull String second, @Nullable final String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
