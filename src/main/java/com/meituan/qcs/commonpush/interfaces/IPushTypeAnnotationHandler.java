/*
 * A single no-argument init entry point; implementations define its effect.
 */
package com.meituan.qcs.commonpush.interfaces;

public interface IPushTypeAnnotationHandler {
    void init();
}
