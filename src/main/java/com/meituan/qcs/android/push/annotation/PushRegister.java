/*
 * Marks a type as a custom push-message parser for the listed data types; it is kept in class
 * files but is not visible at runtime.
 */
package com.meituan.qcs.android.push.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过注解注册自定义消息解析类
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PushRegister {
    String[] dataType();
}
