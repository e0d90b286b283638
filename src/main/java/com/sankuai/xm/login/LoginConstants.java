/*
 * Holds the login module's shared constants as static fields grouped into nested classes: error
 * codes, login state values, response codes, a three-value state code, configuration key names,
 * size and time limits, request paths and string keys. Nothing here has behaviour, so code
 * elsewhere compares ints against these groups and reads the strings by name. The groups reuse
 * small numbers. For example, ErrorCode.TIMEOUT is 11, ResponseCode.TIMEOUT is -6 and
 * LoginState.RECONNECTED is also 11, so a value only has meaning against the group it came from.
 */
package com.sankuai.xm.login;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 登录模块常量定义
 * 包含错误码、状态码、配置键等常量
 */
public final class LoginConstants {
    /**
     * Static ChangeQuickRedirect slot of the kind the other classes pass to PatchProxy. Each
     * nested class below declares its own.
     */
    public static ChangeQuickRedirect changeRedirect;

    // 错误码
    public static final class ErrorCode {
        public static ChangeQuickRedirect changeRedirect;

        /**
         * General outcomes use 0 to 15: 0 is success, 1 is a plain failure, and 10 to 15 form a
         * consecutive block. Nothing is defined between 2 and 9.
         */
        public static final int SUCCESS = 0;
        public static final int FAILURE = 1;
        public static final int NETWORK_ERROR = 10;
        public static final int TIMEOUT = 11;
        public static final int INVALID_PARAM = 12;
        public static final int AUTH_FAILED = 13;
        public static final int SERVER_BUSY = 14;
        public static final int UNKNOWN_ERROR = 15;

        /**
         * Credential codes run from 600 to 606 without gaps. 600 to 602 concern the token and 603
         * to 606 the account itself.
         */
        public static final int TOKEN_INVALID = 600;
        public static final int TOKEN_EXPIRED = 601;
        public static final int TOKEN_REFRESH_FAILED = 602;

        public static final int ACCOUNT_LOCKED = 603;
        public static final int ACCOUNT_NOT_FOUND = 604;
        public static final int PASSWORD_WRONG = 605;
        public static final int VERIFY_CODE_WRONG = 606;

        /**
         * 650 to 653 form the LVS server group. The device and app group follows at 701, and the
         * tourist and recovery group at 750.
         */
        public static final int LVS_UNAVAILABLE = 650;
        public static final int LVS_CONNECT_FAILED = 651;
        public static final int LVS_TIMEOUT = 652;
        public static final int LVS_EMPTY_LIST = 653;

        public static final int DEVICE_BANNED = 701;
        public static final int DEVICE_LIMIT = 702;
        public static final int APP_VERSION_TOO_LOW = 703;
        public static final int APP_DISABLED = 704;

        public static final int TOURIST_FAILED = 750;
        public static final int TOURIST_LIMIT = 751;
        public static final int RECOVERY_FAILED = 752;
        public static final int RECOVERY_LIMIT = 753;
        /**
         * 999 lies outside every other range here, so it can never be confused with a grouped
         * code.
         */
        public static final int OTHER_ERROR = 999;
    }

    // 登录状态
    public static final class LoginState {
        public static ChangeQuickRedirect changeRedirect;

        /**
         * States 0 to 16 are numbered consecutively. The account-level states are kept apart at
         * 111 to 114, so they cannot collide with that run.
         */
        public static final int IDLE = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int AUTHENTICATING = 3;
        public static final int AUTHENTICATED = 4;
        public static final int LOGGED_IN = 5;
        public static final int LOGIN_FAILED = 6;
        public static final int LOGGING_OUT = 7;
        public static final int LOGGED_OUT = 8;
        public static final int KICKED_OFF = 9;
        public static final int RECONNECTING = 10;
        public static final int RECONNECTED = 11;
        public static final int TOKEN_EXPIRED_STATE = 12;
        public static final int TOKEN_REFRESHING = 13;
        public static final int TOKEN_REFRESHED = 14;
        public static final int SWITCHING_ACCOUNT = 15;
        public static final int SWITCHED_ACCOUNT = 16;

        public static final int ACCOUNT_LOCKED_STATE = 111;
        public static final int PASSWORD_CHANGED = 112;
        public static final int DEVICE_REPLACED = 113;
        public static final int ACCOUNT_FROZEN = 114;
    }

    // 响应码
    public static final class ResponseCode {
        public static ChangeQuickRedirect changeRedirect;

        /**
         * 0 is the only non-negative value in this group, so any negative response from -1 to -7
         * is some kind of failure.
         */
        public static final int OK = 0;
        public static final int ERROR = -1;
        public static final int INVALID_TOKEN = -2;
        public static final int EXPIRED = -3;
        public static final int FORBIDDEN = -4;
        public static final int NOT_FOUND = -5;
        public static final int TIMEOUT = -6;
        public static final int SERVER_ERROR = -7;
    }

    // 状态码
    public static final class StateCode {
        public static ChangeQuickRedirect changeRedirect;

        /**
         * Three-valued state where -1 marks no state at all, distinct from the idle value 0.
         */
        public static final int NONE = -1;
        public static final int IDLE = 0;
        public static final int ACTIVE = 1;
    }

    // 配置键
    public static final class ConfigKeys {
        public static ChangeQuickRedirect changeRedirect;

        /**
         * Unlike the other strings, these fields are static but not final, so they are not
         * compile-time constants. Each read fetches the current field value, and an assignment
         * anywhere changes it for every reader.
         */
        public static String ipSpeedTestConfig = "ip_speed_test";
        public static String largeDataTransConfig = "large_data_trans_config";
        public static String linkSpeedLimitConfig = "link_speed_limit";
        public static String dbCleanConfig = "db_clean_config";
    }

    /**
     * 60000 ms is one minute.
     */
    public static final long oneMinuteMillis = 60000L;
    /**
     * 3 * 1024 * 1024 evaluates to 3,145,728, three times 2^20.
     */
    public static final int maxCacheSize = 3 * 1024 * 1024;
    public static final int bufferSize = 4096;
    public static final int protocolVersion = 1;

    // Token扩展
    public static final long tokenExtendInterval = 12 * 60 * 60 * 1000;
    /**
     * The interval above is computed in int arithmetic: 12 * 60 * 60 * 1000 = 43,200,000 ms, which
     * is twelve hours. That is well under Integer.MAX_VALUE, so the product is exact before it
     * widens to long. The paths here carry no host and start with a slash.
     */
    public static final String extendLoginPath = "/account/api/v3/login/extend";
    public static final String tokenSetPath = "/token/api/v1/set";
    public static final String tokenDelPath = "/token/api/v1/del";

    // 服务地址
    public static final String lvsServersPath = "/dxlvs/open/v1/lgservers";
    public static final String touristRegisterPath = "/crinfo/api/v1/registerTourist";

    /**
     * Key names only; these constants hold no device id, time or corp id values themselves.
     */
    public static final String deviceIdKey = "DX_SDK_DEVICE_ID";
    public static final String extendTimeKey = "ALTOKEN_EXTEND_TIME";
    public static final String corpIdKey = "CORP_ID_KEY";
}
