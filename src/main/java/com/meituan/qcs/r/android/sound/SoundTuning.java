/*
 * Two fixed float tuning constants, 1.2 and 30; the class holds no logic.
 */
package com.meituan.qcs.r.android.sound;

import com.meituan.robust.ChangeQuickRedirect;

public final class SoundTuning {
    public static final float SCALE_FACTOR = 1.2f;

    public static final float LIMIT = 30f;
    public static ChangeQuickRedirect changeQuickRedirect;

}
