/*
 * Holds the names under which preprocess actions store their versions.
 */
package com.sankuai.xm.im.preprocess;

public final class PreprocessConfig {

    public static final class ActionNames {

        public static final String cleanCacheActionName = "xm_sdk_clean_cache";

    }
}
