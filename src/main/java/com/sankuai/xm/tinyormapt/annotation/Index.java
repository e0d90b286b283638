package com.sankuai.xm.tinyormapt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** An index over the listed columns (comma separated) of an {@link Entity}'s table. */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Index {
    String name();

    String value();

    boolean unique() default false;
}
