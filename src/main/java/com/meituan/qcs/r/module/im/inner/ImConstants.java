/*
 * Shared constants for the IM module: a short push type and error code, warning keys, an arrival
 * event name, an IM package name and the chat extra-message key. Two nested interfaces group
 * string keys: ExtraKeys for extras and group-info fields, and StatEvents for the module and
 * outcome names used in statistics.
 */
package com.meituan.qcs.r.module.im.inner;

import com.meituan.robust.ChangeQuickRedirect;

public final class ImConstants {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared as short, so this literal and ERROR_CODE must stay within -32768 to 32767 or the
     * class fails to compile.
     */
    public static final short PUSH_TYPE = 61;

    public static final short ERROR_CODE = 1005;

    /**
     * Four related keys share the warn_ prefix, and each equals its constant name in lowercase.
     */
    public static final String WARN_TITLE = "warn_title";
    public static final String WARN_MSG = "warn_msg";
    public static final String WARN_URL = "warn_url";
    public static final String WARN_LINK_TEXT = "warn_link_text";

    public static final String ARRIVE_PASSENGER_LOCATION = "ARRIVE_PASSENGER_LOCATION";

    /**
     * This differs from this class's own package, which ends in inner, so it is a separate name
     * and not a reference to this package.
     */
    public static final String IM_PACKAGE_NAME = "com.meituan.qcs.r.module.im.im";

    /**
     * 聊天附带参数信息的键
     */
    public static final String EXTRA_CHAT_MESSAGE = "chat_extra_message";

    /**
     * Interface fields are implicitly public static final, so these are plain string constants
     * grouped under one name.
     */
    public interface ExtraKeys {

        String UID_KEY = "uid";
        String APP_ID_KEY = "appId";

        String VIRTUAL_TEL_KEY = "virtualTel";
        String INPUT_TIP_KEY = "inputTip";
        String EVENT_MSG_KEY = "eventMsg";
        String IN_VALID_KEY = "inValid";
        String EXTEND_JSON_KEY = "extendJson";
        String ORDER_ID_KEY = "orderId";
        String STATUS_KEY = "status";

        //群信息中标题
        String TITLE_KEY = "title";
    }

    /**
     * Entries come in groups: each MODULE_ value is followed by the type or result names reported
     * under it. SUCCESS and FAILURE are generic values placed after the open-session module.
     */
    public interface StatEvents {

        String MODULE_QCS_R = "qcs_r";

        String MODULE_IM_SDK = "model_im_sdk";
        String LOGIN_SDK_SUCCESS = "type_login_sdk_success";
        String LOGIN_SDK_FAILED = "type_login_sdk_failed";

        String MODULE_IM_BUSINESS = "model_im_business";
        /**
         * Unlike its neighbors, this result value keeps the module's model_ prefix instead of
         * type_.
         */
        String IM_BUSINESS_SUCCESS = "model_im_business_success";
        String IM_BUSINESS_FAILED_HOLD_ACTIVITY_NULL = "type_im_business_failed_hold_activity_null";

        String MODULE_IM_FLUTTER = "model_im_flutter";
        String TRIP_META_NULL = "type_trip_meta_null";

        String MODULE_IM_ACCOUNT = "model_im_account";
        String DRIVER_INVALID = "type_driver_invalid";

        String MODULE_IM_ORGANIZE_OPEN_SESSION = "model_im_organize_open_session";
        String SUCCESS = "success";
        String FAILURE = "failure";

        String MODULE_IM_AVATAR_CLICK = "model_im_avatar_click";
        String FAILURE_IVIEW_NULL = "failure_iview_null";
        String FAILURE_SOFT_NULL = "failure_soft_null";

        String MODULE_IM_GROUP_ANNOUNCEMENT = "model_im_group_announcement";
        String FAILURE_BANNER_VIEW_NULL = "failure_banner_view_null";

        String MODULE_IM_ORGANIZE_ACCOUNT_ERROR = "model_im_organize_account_error";
        String FAILURE_ACCOUNT = "failure_account";
    }
}
