/*
 * Shared constants for the Flutter module: two request codes, command names under CatCommands,
 * codes under CatCode, and business, module and type labels under Sniffer. Every field is
 * implicitly public static final. These are compile-time constants, so other classes get the
 * values inlined and must be recompiled after a change.
 */
package com.meituan.qcs.r.module.flutter.constans;

public interface Constans {
    int HISTORY_ORDER_DETAIL_REQ_CODE = 1;//Flutter-订单详情页
    //POI地址搜索页
    int POI_SEARCH_REQ_CODE = 2;

    interface CatCommands {

        String COMMANDS_EVENT_CHANNEL = "qcs.r.plugin.flutter.eventchannel";

        /**
         * Unlike COMMANDS_EVENT_CHANNEL, this value and COMMANDS_METHOD_CHANNEL end with a dot.
         */
        String COMMANDS_PAGE_INIT = "qcs.r.flutter.pageInitialize.";

        String COMMANDS_METHOD_CHANNEL = "qcs.r.flutter.methodchannel.";

    }

    interface CatCode {

        int CODE_START = 1;

        int CODE_RESULE_ASYNC = 201;
    }

    /**
     * Labels come in three kinds: BUSINESS, the MODULE_ names and the TYPE_ names. Several TYPE_
     * values end with an underscore, while others, such as TYPE_SUCCESS, do not.
     */
    interface Sniffer {

        String BUSINESS = "qcs_r";
        String MODULE_CRASH_FLUTTER = "flutter_module_crash";
        String MODULE_DATA_TRANSFER = "flutter_data_transfer";
        String MODULE_EXCEPTION = "flutter_module_exception";
        String MODULE_METHOD_CHANNEL = "flutter_module_method_channel";


        String TYPE_CRASH = "crash_";  // flutter module 内部 java层 crash
        String TYPE_STATICS_INVALID = "statics_invalid_"; // 统计信息无效
        String TYPE_ROUTE_IS_EMPTY = "route_url_empty"; // 路由地址空
        String TYPE_SUCCESS = "success"; // 传递成功
        String TYPE_DATA_NOT_IMPL = "transfer_not_implement_"; // 数据传递 flutter端未实现接口
        String TYPE_DATA_FAILURE = "transfer_failure_"; // 此类异常跟数据传递相关
        String TYPE_CHANNEL_CAT_COMMAND_WRONG = "cat_command_hook_empty"; // 当flutter端 methodChannel的cat命令出问题
        String TYPE_CHANNEL_NOT_IMPL = "not_implemented_"; // 当flutter端 methodChannel或者EventChannel 未实现 notImplement
        String TYPE_CHANNEL_PARAMS_WRONG = "result_null"; // 当flutter端 methodChannel回调 Result 为空
        String TYPE_CHANNEL_CACHE_VALUE = "cache_value_wrong_"; // 缓存值错误
        String TYPE_CHANNEL_DYNAMIC_TEXT = "dynamic_text_"; // 动态文本相关问题
        String TYPE_NETWORK_REQUEST_METHOD_INVALID = "request_method_invalid_"; // network请求方式无效
        String TYPE_UPLOAD = "upload"; // log 上传
    }
}
