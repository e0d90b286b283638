package com.meituan.qcs.r.module.general.api.flavor;

/**
 * The business lines one build of the app can serve; the flavor of the build names its own.
 */
public enum BizType {
    /** City travel (ride-hailing) drivers. */
    CITYTRAVEL,
    /** The ROC business line, whose home page layout differs. */
    ROC
}
