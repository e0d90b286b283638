package com.meituan.qcs.r.plugins.constants;

/**
 * Kind of a statistics event sent from Flutter: click (MC), view (MV), page view (PV), page
 * disappear (PD), or NOTHING when the type code is not one of these.
 */
public enum StaticsType {
    MC,
    MV,
    PV,
    PD,
    NOTHING
}
