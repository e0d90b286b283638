package com.sankuai.meituan.android.knb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Types of the web container's config.
 */
public final class KNBConfigEntity {

    private KNBConfigEntity() {
    }

    /** A script the debug panel can inject into the page, shown under its label. */
    public static final class DebugJsInject {
        public String label;
        public String script;
        public String labelId;
    }

    /** Marks a config field that is also kept as a flat (top-level) config entry of the given name. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface TiledConfig {
        String name();
    }
}
