/*
 * Holds shared constants grouped into nested final classes: broadcast action names, cache
 * durations in milliseconds, a page size, an environment key, numeric error codes, two on/off
 * short flags and action result codes. No class declares methods; each one, outer and nested, also
 * carries a static robustRedirect field of the Robust library's ChangeQuickRedirect type.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;

public final class ImUi {
    public static ChangeQuickRedirect robustRedirect;

    public final class BroadcastAction {
        public static ChangeQuickRedirect robustRedirect;
        /**
         * As compile-time constants these strings are inlined into any code that reads them, so
         * changing one takes effect only once callers are recompiled.
         */
        public static final String connectStatusAction = "com.sankuai.xm.XM_CONNECT_STATUS";
        public static final String remoteSyncAction = "com.sankuai.xm.XM_REMOTE_SYNC";
        public static final String sessionListChangeAction = "com.sankuai.xm.XM_SESSION_LIST_CHANGE";
    }

    public final class CacheTime {
        public static ChangeQuickRedirect robustRedirect;
        /**
         * 600000 is 10 × 60 × 1000, ten minutes; weekMillis is 7 × 24 × 60 × 60 × 1000 =
         * 604800000, which still fits below the int maximum of 2147483647.
         */
        public static final int tenMinuteMillis = 600000;
        public static final int weekMillis = 604800000;
    }

    public final class PageLimit {
        public static ChangeQuickRedirect robustRedirect;
        public static final int pageSize = 500;
    }

    /**
     * Declares no constants of its own; everything it offers is inherited from Im.BaseConstants.
     */
    public final class ChatMessageBase extends com.sankuai.xm.im.Im.BaseConstants {
        public static ChangeQuickRedirect robustRedirect;
    }

    public final class SdkEnv {
        public static ChangeQuickRedirect robustRedirect;
        public static final String envName = "xm_sdk_env";
    }

    public final class ErrorCode {
        public static ChangeQuickRedirect robustRedirect;
        /**
         * Values are declared in name order, not value order: 0 means no error, -1 unknown, and
         * the rest lie between 10001 and 10020 except errorVersion at 10100.
         */
        public static final int errorAuthFailed = 10007;
        public static final int errorBlocked = 10017;
        public static final int errorKick = 10006;
        public static final int errorLimitReached = 10010;
        public static final int errorNetwork = 10003;
        public static final int errorNone = 0;
        public static final int errorNotLogin = 10002;
        public static final int errorOffline = 10019;
        public static final int errorParamInvalid = 10001;
        public static final int errorRoomFull = 10020;
        public static final int errorServer = 10005;
        public static final int errorTimeout = 10004;
        public static final int errorTokenExpired = 10008;
        public static final int errorTooFrequent = 10009;
        public static final int errorUnknown = -1;
        public static final int errorVersion = 10100;
    }

    public final class SwitchStatus {
        public static ChangeQuickRedirect robustRedirect;
        /**
         * Uses the same short encoding as ToggleStatus, 0 for off and 1 for on, so values from
         * either class compare equal.
         */
        public static final short stateOff = 0;
        public static final short stateOn = 1;
    }

    public final class ToggleStatus {
        public static ChangeQuickRedirect robustRedirect;
        public static final short modeOff = 0;
        public static final short modeOn = 1;
    }

    public final class ActionCode {
        public static ChangeQuickRedirect robustRedirect;
        /**
         * By value the codes run from 100 to 105: normal, retry, timeout, cancel, failed, done.
         */
        public static final int codeCancel = 103;
        public static final int codeDone = 105;
        public static final int codeFailed = 104;
        public static final int codeNormal = 100;
        public static final int codeRetry = 101;
        public static final int codeTimeout = 102;
    }
}
