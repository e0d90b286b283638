// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): marks a method that opens the screen {@code targetClass}, so the SDK can check the screen appears.
package com.meituan.android.common.sniffer.annotation.path;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface SnifferForward {
    String business();

    String module();

    String targetClass();

    String type() default "";
}
