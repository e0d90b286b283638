/*
 * Groups the debug module's string constants into nested interfaces: mode names, setting keys,
 * keys for mock order and location data, map and location SDK keys, and the per-environment web
 * hosts and API base URLs. Fields of an interface are implicitly public static final, so each
 * value here is a compile-time constant that callers copy into their own compiled code.
 */
package com.meituan.qcs.r.module.dev;

/**
 * 描述 ： 调试商量所有常量
 */
public interface DevConstants {

    /**
     * 模式相关
     */
    interface DebugModes {
        /**
         * 调试模式
         */
        String debugMode = "debug";
        /**
         * 调试订单推送模式
         */
        String debugOrderMode = "debug_order";
        /**
         * 仿真定位
         */
        String debugLbsMode = "debug_lbs";
    }

    /**
     * 调试相关
     */
    interface DebugSettingKeys {
        /**
         * 环境类型
         */
        String environmentTypeKey = "environment_type";
        /**
         * h5跳转地址
         */
        String h5UrlsKey = "h5_urls";
        /**
         * 开启mock数据
         */
        String enableMockKey = "enable_mock";
        /**
         * mock数据信息
         */
        String mockRegisterInfoKey = "Mock_register_info";
        /**
         * 开启horn调试
         */
        String enableHornDebugKey = "enable_horn_debug";
        /**
         * 泳道
         */
        String swimLaneKey = "swim_lane";
        /**
         * 开启全局浮窗显示
         */
        String floatShowKey = "float_show";
        /**
         * 调试订单时是否禁止网络
         */
        String forbiddenNetworkKey = "forbidden_network_during_mock";
        /**
         * flutter功能
         */
        String flutterPageKey = "flutter_page";
        /**
         * TTS语音播报
         */
        String enableTtsKey = "enable_tts";
        /**
         * TTS语音播报弹窗
         */
        String enableTtsToastKey = "enable_tts_toast";
        /**
         * 开启flutter调试弹窗
         */
        String enableFlutterToastKey = "enable_flutter_toast";

        /**
         * horn通道配置
         */
        String hornConfigStringKey = "horn_config_string";
    }

    /**
     * 位置模拟
     */
    interface OrderLocationKeys {
        /**
         * Short keys for a point's coordinates, POI id and name in mocked location data.
         */
        String latitudeKey = "lat";
        String longitudeKey = "lng";
        String poiIdKey = "poiid";
        String nameKey = "name";
        /**
         * Keys for an order's id and type and for its start, end and passenger information blocks.
         */
        String orderIdKey = "order_id";
        String orderTypeKey = "order_type";
        String startInfoKey = "start_info";
        String endInfoKey = "end_info";
        String passengerInfoKey = "passenger_info";

    }

    /**
     * 地图和位置sdk模拟
     */
    interface SdkKeys {
        /**
         * Keys for choosing the map and location SDKs and for the mock navigation and mock
         * location settings.
         */
        String mapSdkKey = "map_sdk";
        String locSdkKey = "loc_sdk";
        String mockNaviConfigKey = "mock_navi_config";
        String mockLocEnableKey = "mock_loc_enable";
        String newMockLocInfoKey = "new_mock_loc_info";
    }

    /**
     * h5的跳转地址
     */
    interface WebHosts {
        /**
         * One web host per environment: prod and stage use https, dev and test use plain http, and
         * none ends with a slash.
         */
        String prodHost = "https://web.prod.example";
        String devHost = "http://web.dev.example";
        String testHost = "http://web.test.example";
        String stageWebHost = "https://web.stage.example";
    }

    /**
     * 网络地址
     */
    interface ApiBaseUrls {
        /**
         * Unlike the web hosts, every API base ends with a slash, so a relative path appended
         * directly gets exactly one separator.
         */
        String prodApiBase = "https://api.prod.example/r/api/";
        String devApiBase = "http://api.dev.example/r/api/";
        String testApiBase = "http://api.test.example/r/api/";
        String stageApiBase = "https://api.stage.example/r/api/";
    }

    /**
     * 请求结果key值
     */
    interface ResultKeys {
        /**
         * Holds the single key under which a request's result string is stored.
         */
        String resultKey = "result_string";
    }
}
