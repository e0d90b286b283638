/*
 * Groups the plugin's shared constants: request codes, the Flutter event channel name and a method
 * channel name prefix, and the module name and tags used for GlobalSniffer reports.
 */
package com.meituan.qcs.r.plugins.constants;

public interface PluginConstants {

    interface RequestCodes {
        int FIRST_CODE = 1;
        /**
         * Works out to 1 + 200 = 201.
         */
        int SECOND_CODE = FIRST_CODE + 200;
    }

    interface ChannelNames {
        String EVENT_CHANNEL_NAME = "qcs.r.plugin.flutter.eventchannel";
        /**
         * Ends with a dot so that appending a name gives a dotted channel name.
         */
        String METHOD_CHANNEL_PREFIX = "qcs.r.flutter.methodchannel.";
    }

    /**
     * Entries ending in "_" are prefixes; for example, TRANSFER_FAILURE_PREFIX plus method name
     * "x" gives "transfer_failure_x".
     */
    interface SnifferTags {
        String MODULE_NAME = "qcs_r";
        String METHOD_CHANNEL_NAME = "flutter_module_method_channel";
        String NOT_IMPLEMENTED_PREFIX = "not_implemented_";
        String CACHE_WRONG_PREFIX = "cache_value_wrong_";
        String RESULT_NULL = "result_null";
        String REQUEST_METHOD_INVALID_PREFIX = "request_method_invalid_";
        String MODULE_EXCEPTION = "flutter_module_exception";
        String UPLOAD = "upload";
        String DATA_TRANSFER = "flutter_data_transfer";
        String SUCCESS = "success";
        String TRANSFER_FAILURE_PREFIX = "transfer_failure_";
        String TYPE_STATICS_INVALID = "type_statics_invalid";
    }
}
