/*
 * Declares a single method that hands back a Class object.
 */
package com.meituan.crashreporter;

public interface ReportClassProvider {
    Class getReportClass();
}
