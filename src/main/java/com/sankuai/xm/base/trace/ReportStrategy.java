package com.sankuai.xm.base.trace;

/**
 * When a finished span is reported: always, or only when it failed.
 */
public enum ReportStrategy {
    ALWAYS,
    ONLY_FAIL
}
