/*
 * Builds the string keys used for navigation statistics reporting. It holds constants for phases,
 * sources and timing metric names, plus two key builders. buildReportName joins a prefix, a source
 * name with the caller's message, and a suffix picked by type. recalculateRouteKey adds a reroute
 * reason name to the recalculation timing key.
 */
package com.meituan.qcs.android.navi.base.statistics;

import com.meituan.qcs.android.navi.base.consistant.RerouteReason;

public final class LogTagFactory {

    public static final int PHASE_NONE = 0;
    public static final int PHASE_START = 1;
    public static final int PHASE_END = 2;
    public static final int PHASE_ERROR = 3;

    public static final String TAG_NAVI_SDK = "NaviSDK";

    /**
     * These values select the name segment that buildReportName appends after the prefix.
     */
    public static final int SOURCE_BASE = 0;
    public static final int SOURCE_AMAP = 1;
    public static final int SOURCE_TENCENT = 2;

    public static final String TIME_PREPARE_NAVI_SDK = "time_prepare_navi_sdk";
    public static final String TIME_PREPARE_NAVI_INSTANCE = "time_prepare_navi_instance";
    public static final String TIME_CALCULATE_ROUTE = "time_calculate_route";
    public static final String TIME_CHOOSE_ROUTE = "time_choose_route";
    public static final String TIME_RECALCULATE_ROUTE = "time_recalculate_route";
    public static final String TIME_PLAY_TTS = "time_play_tts";
    public static final String SWITCH_PARALLEL_ROAD = "switch_parallel_road";


    private static final String REPORT_PREFIX = "report_";

    private static final String NAME_BASE = "navi_base";
    private static final String NAME_AMAP = "navi_amap";
    private static final String NAME_TENCENT = "navi_tencent";

    private static final String SUFFIX_LOG = "_log";
    private static final String SUFFIX_METRIC = "_metric";
    private static final String SUFFIX_ERROR = "_error";

    /**
     * For example, source 1, type 1 and msg "_x" give "report_navi_amap_x_metric". msg is appended
     * with no separator, so the caller supplies any underscore. An unknown source drops both the
     * name and msg, leaving "report_" plus the suffix.
     */
    public static String buildReportName(int source, int type, String msg) {
        StringBuilder sb = new StringBuilder(REPORT_PREFIX);
        switch (source) {
            case SOURCE_BASE:
                sb.append(NAME_BASE).append(msg);
                break;
            case SOURCE_AMAP:
                sb.append(NAME_AMAP).append(msg);
                break;
            case SOURCE_TENCENT:
                sb.append(NAME_TENCENT).append(msg);
                break;
            default:
                break;
        }
        // Type 0, 1 and 2 pick the log, metric and error suffixes. Any other type adds no suffix.
        switch (type) {
            case 0:
                sb.append(SUFFIX_LOG);
                break;
            case 1:
                sb.append(SUFFIX_METRIC);
                break;
            case 2:
                sb.append(SUFFIX_ERROR);
                break;
            default:
                break;
        }
        return sb.toString();
    }

    public static String recalculateRouteKey(int reason) {
        // The key has the form "time_recalculate_route_" followed by the name RerouteReason
        // returns for the reason.
        return TIME_RECALCULATE_ROUTE + "_" + RerouteReason.getReasonName(reason);
    }

    public interface ChangeModeKeys {

        String TENCENT_CHANGE_MODE = "tencent_change_mode";
        String FROM_3D_TO_2D = "from_3d_to_2d";
        String FROM_2D_TO_3D = "from_2d_to_3d";
        String AMAP_CHANGE_MODE = "amap_change_mode";
        String TIME = "time";
        String OTHER = "other";

    }

}
