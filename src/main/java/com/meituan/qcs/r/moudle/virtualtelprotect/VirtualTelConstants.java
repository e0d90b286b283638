/*
 * Holds the statistics event names and the first-use preference key for the virtual phone feature.
 * The presenter, view and click listener write the same strings as literals, so renaming a value
 * here does not change them and each copy must be edited together.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect;

import com.meituan.robust.ChangeQuickRedirect;

public final class VirtualTelConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface VirtualTelStats {
        public static final String EVENT_CALL_FAILED = "type_failed_make_call";
        public static final String EVENT_CALL_SUCCESS = "type_success_make_call";
        public static final String EVENT_EMPTY_PHONE = "type_empty_virtual_phone";
        public static final String EVENT_REQUEST_ERROR_8405 = "type_request_virtual_tel_error_8405";
        public static final String MODEL_NAME = "model_virtual_tel";
        public static final String MODULE_NAME = "qcs_r";
    }

    public static final class VirtualTelPrefs {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String FIRST_USE_KEY = "virtual_tel_no_is_first";
    }
}
