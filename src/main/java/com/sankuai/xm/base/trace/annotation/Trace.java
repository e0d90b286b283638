package com.sankuai.xm.base.trace.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose body opens and closes a span with {@code Tracing.begin}/{@code Tracing.end}.
 * A pacesetter span starts a new trace instead of joining the current one.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Trace {
    boolean pacesetter() default true;
}
