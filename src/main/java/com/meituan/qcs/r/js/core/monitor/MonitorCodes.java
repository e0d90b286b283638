/*
 * Integer monitoring code constants; MonitorReporter implements this interface so the codes are
 * usable there without qualification.
 */
package com.meituan.qcs.r.js.core.monitor;

public interface MonitorCodes {
    int CODE_3301 = 3301;
    int CODE_3302 = 3302;
    int CODE_3311 = 3311;
    int CODE_3312 = 3312;
    int CODE_3313 = 3313;
    int CODE_3321 = 3321;
    int CODE_3331 = 3331;
    int CODE_3341 = 3341;
    int CODE_3351 = 3351;
    int CODE_3360 = 3360;
    int CODE_3361 = 3361;
    int CODE_3362 = 3362;
    int CODE_3363 = 3363;
    int CODE_3364 = 3364;
}
