package com.meituan.qcs.diggers;

/**
 * Digger常量类
 *
 */
public interface DiggersConstants {
        
    // Module for carrieranalytics
    String SDK_NAME = "diggers";
    // Event names    
    String EVENT_UPLOAD_START = "upload_start";
    String EVENT_UPLOAD_FAILED = "upload_failed";
    String EVENT_COMMAND_ERROR = "command_error";
    String EVENT_HORN_CALLBACK = "horn_callback";
    // extra keys
    String KEY_ENVIRONMENT = "environment";
    String KEY_METHOD = "method";
    String KEY_CLOUD_URL = "cloudUrl";
    String KEY_CUSTOM_LOG = "custom_log";
    // 最大日志上传量600M
    long MAX_LOG_BYTES = 200 * (1 << 20) * 3;
    // 上传量采样系数20%
    float SAMPLING_RATIO = 0.2f;
    String MODULE_NAME = "diggers";
    /**
     * Preferences file whose keys are the range hashes of handled commands.
     */
    String HANDLED_COMMANDS_PREFS = "diggers_handled_commands";
    
    // monitor day report data
    // config name 
	final String MONITOR_CONFIG_NAME = "qcs_diggers_monitor_config";
	// key for MONITOR_CONFIG_DATA json array
	final String MONITOR_CONFIG_KEY = "diggers_monitor_config";
	// key for getJSONObject
	final String KEY_CONFIG = "config";
	// key for swtich digger
	final String KEY_ENABLE_DIGGERS = "enableDiggers";
	// key for pool size
	final String KEY_POOL_MAX_IDLE = "poolMaxIdle";
	
	final String MONITOR_DATA_PREFS = "diggers_monitor_data";
	final String KEY_LATEST_LOG_REPORT_TIME = "latestLogFileReportTime";
	final String KEY_LOG_FILE_INFO = "logFileInfo";
	final String KEY_DAILY_REPORT = "dailyReport";
	// key for robust changed method
	final String KEY_ROBUST_METHOD_COUNT = "robustMethodCount";
	// key for lost log 
	final String KEY_LOST_LOG_COUNT = "lostLogCount";
	// key for running time
	final String KEY_RUNNING_TIME = "runningTime";
}
