/*
 * Holds version strings and an enabled flag as static constants.
 */
package com.sankuai.ehcore.settings;

import com.meituan.robust.ChangeQuickRedirect;

public final class EhVersion {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String VERSION = "4.0.0";
    public static final String VERSION_NAME = "EH/" + VERSION;
    /**
     * Concatenated with no separator, giving "EH/4.0.0EHTE/0.1.0".
     */
    public static final String FULL_VERSION_NAME = VERSION_NAME + "EHTE/0.1.0";

    /**
     * Parsing "true" always yields true.
     */
    public static final boolean enabled = Boolean.parseBoolean("true");
}
