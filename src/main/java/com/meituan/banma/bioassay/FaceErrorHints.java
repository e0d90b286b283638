/*
 * Turns detection error codes into localized hint strings and limits how often hints are shown.
 * toErrorCode reduces a code whose magnitude exceeds 100 to its hundreds digit. getMessage looks
 * that value up in MESSAGES and resolves the string through the manager's application context.
 * shouldNotify lets callers show at most one hint per DEBOUNCE_MS.
 */
package com.meituan.banma.bioassay;

import android.os.SystemClock;
import android.util.SparseIntArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 处理人脸检测错误码
 */
public final class FaceErrorHints {
    public static ChangeQuickRedirect quickRedirect;

    public static final int CODE_LIGHT = 1;

    public static final int CODE_MOVE = 2;

    public static final int CODE_HIDE = 3;

    public static final int CODE_DISTANCE = 4;

    public static final int CODE_CENTER = 5;

    public static final int CODE_FACING = 6;

    public static final int DEBOUNCE_MS = 3000;

    /**
     * Maps each CODE_ constant to its string resource; any code not present here yields an empty
     * message.
     */
    public static SparseIntArray MESSAGES;

    static {
        MESSAGES = new SparseIntArray();
        MESSAGES.append(CODE_LIGHT, R.string.error_msg_light);
        MESSAGES.append(CODE_MOVE, R.string.error_msg_move);
        MESSAGES.append(CODE_HIDE, R.string.error_msg_hide);
        MESSAGES.append(CODE_DISTANCE, R.string.error_msg_distance);
        MESSAGES.append(CODE_CENTER, R.string.error_msg_center);
        MESSAGES.append(CODE_FACING, R.string.error_msg_facing);
    }

    /**
     * Starts at 0, so the first shouldNotify() call passes as soon as elapsedRealtime is at least
     * 3000 ms.
     */
    public long lastTime;

    public final boolean shouldNotify() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "0e40fd20fc7dfa61eb8debcd241f6e9c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "0e40fd20fc7dfa61eb8debcd241f6e9c");
        }

        // Only a call that returns true moves lastTime forward, so a hint at 1000 ms blocks the
        // next one until 4000 ms, however often callers ask in between.
        if ((SystemClock.elapsedRealtime() - lastTime) >= DEBOUNCE_MS) {
            lastTime = SystemClock.elapsedRealtime();
            return true;
        }
        return false;
    }

    public final String getMessage(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, quickRedirect, false, "2dc416c86004760fb1f6cea022da6294", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{code}, this, quickRedirect, false, "2dc416c86004760fb1f6cea022da6294");
        }

        // Without an application context no string can be resolved, so an empty string is
        // returned.
        if (BioassayManager.getInstance().application == null) {
            return "";
        }

        int c = toErrorCode(code);
        if (MESSAGES.indexOfKey(c) >= 0) {
            return BioassayManager.getInstance().application.getString(MESSAGES.get(c));
        }

        return "";
    }

    public final int toErrorCode(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{errorCode}, this, quickRedirect, false, "94a2a5ee0f4af7c13990445fce6687a4", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{errorCode}, this, quickRedirect, false, "94a2a5ee0f4af7c13990445fce6687a4");
        }

        // Example: -405 gives 405 / 100 = 4 (CODE_DISTANCE) and 250 gives 2; codes from -100 to
        // 100 pass through unchanged, so -3 stays -3 and finds no message.
        if (Math.abs(errorCode) > 100) {
            return Math.abs(errorCode) / 100;
        }
        return errorCode;
    }
}
