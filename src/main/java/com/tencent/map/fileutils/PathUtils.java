package com.tencent.map.fileutils;

import java.io.File;

/**
 * Separator helpers that decide the sensitivity of IOCase.SYSTEM.
 */
public class PathUtils {

    /**
     * The extension separator character.
     */
    public static final String extensionSeparator = Character.toString('.');

    /**
     * The Unix separator character.
     */
    private static final char UNIX_SEPARATOR = '/';
    /**
     * The Windows separator character.
     */
    private static final char WINDOWS_SEPARATOR = '\\';
    /**
     * The system separator character.
     */
    private static final char SYSTEM_SEPARATOR = File.separatorChar;
    /**
     * The separator character that is the opposite of the system separator.
     */
    private static char OTHER_SEPARATOR;
    static {
        // OTHER_SEPARATOR is always whichever of '/' and '\\' the running system does not use.
        if (isWindows()) {
            OTHER_SEPARATOR = UNIX_SEPARATOR;
        } else {
            OTHER_SEPARATOR = WINDOWS_SEPARATOR;
        }
    }

    static boolean isWindows() {
        // Windows is detected from the file separator, not from the OS name.
        return SYSTEM_SEPARATOR == WINDOWS_SEPARATOR;
    }

}
