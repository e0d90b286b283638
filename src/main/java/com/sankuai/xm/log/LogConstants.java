/*
 * Constants shared by the log package: a file format version, text suffixes, and an empty string.
 */
package com.sankuai.xm.log;

import com.meituan.robust.ChangeQuickRedirect;

public final class LogConstants {
    public static final int FILE_VERSION = 1;
    public static final String TXT_SUFFIX = ".txt";
    /**
     * Concatenation makes this "-sdk-v2.txt".
     */
    public static final String SDK_FILE_SUFFIX = "-sdk-v2" + TXT_SUFFIX;
    public static final String EMPTY_TEXT = "";
    public static ChangeQuickRedirect changeRedirect;

}
