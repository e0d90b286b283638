/*
 * Holds three integer behaviour constants, 0 to 2, and an annotation type with source retention
 * that the compiler discards.
 */
package com.meituan.epassport.plugins.callbacks;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class EpassportBehavior {

    public static final int BEHAVIOR_0 = 0;
    public static final int BEHAVIOR_1 = 1;
    public static final int BEHAVIOR_2 = 2;
    public static ChangeQuickRedirect patchRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Behavior {
    }

}
