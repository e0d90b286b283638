/*
 * String constants for heatmap logging: result status labels and the log category, usable
 * unqualified by any class implementing this interface.
 */
package com.meituan.qcs.r.module.heatmap.util;

public interface HeatmapConstants {

    interface ResultStatus {
        String SUCCESS = "success";
        String ERROR_DRAW_FAILED = "error_draw_failed";
        String ERROR_EMPTY_RESPONSE = "error_empty_response";
    }


    interface LogCategory {
        String MODEL_HEAT_MAP = "model_heat_map";
    }


}
