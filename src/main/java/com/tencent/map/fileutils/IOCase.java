package com.tencent.map.fileutils;

import java.io.Serializable;

/**
 * Enumeration of IO case sensitivity.
 * <p/>
 * Different filing systems have different rules for case-sensitivity.
 * Windows is case-insensitive, Unix is case-sensitive.
 * <p/>
 * This class captures that difference, providing an enumeration to
 * control how filename comparison operations should be performed.
 * It also provides methods that use the enumeration to perform comparisons.
 * <p/>
 * Wherever possible, you should use the <code>check</code> methods in this
 * class to compare filenames.
 *
 *
 */
public enum IOCase implements Serializable {

    /**
     * The constant for case sensitive regardless of operating system.
     */
    SENSITIVE("Sensitive", true),

    /**
     * The constant for case insensitive regardless of operating system.
     */
    INSENSITIVE("Insensitive", false),

    /**
     * The constant for case sensitivity determined by the current operating system.
     * Specifically, case sensitive on Unix, and insensitive on Windows.
     */
    SYSTEM("System", !PathUtils.isWindows());

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = -6343169151696340687L;

    /**
     * The name.
     */
    private final String name;

    /**
     * The sensitivity.
     */
    private final transient boolean sensitive;

    /**
     * Factory method to create an IOCase from a name.
     *
     * @param name the name to find
     * @return the IOCase object
     * @throws IllegalArgumentException if the name is invalid
     */
    public static IOCase forName(final String name) {
        // Compares names exactly and case-sensitively; a null name matches nothing and ends in the
        // exception.
        for (final IOCase ioCase: values()) {
            if (ioCase.getName().equals(name)) {
                return ioCase;
            }
        }
        throw new IllegalArgumentException("Invalid IOCase name: " + name);
    }

    /**
     * Private constructor.
     *
     * @param name name
     * @param sensitive sensitive
     */
    private IOCase(final String name, final boolean sensitive) {
        this.name = name;
        this.sensitive = sensitive;
    }

    /**
     * Replaces the enumeration from the stream with a real one.
     * This ensures that the correct singletons are used.
     *
     * @return the resolved object
     */
    private Object readResolve() {
        // The sensitivity flag is transient and would be lost on deserialization, so this swaps in
        // the shared constant by name. SYSTEM then carries the value computed on the reading
        // machine.
        return forName(name);
    }

    /**
     * Does the string end with another string.
     *
     * @param str   the string to check
     * @param end   the ending to check on
     * @return true if the ending matches according to the case sensitivity
     */
    public final boolean checkEndsWith(final String str, final String end) {
        final int endLen = end.length();
        // regionMatches ignores case only when not sensitive, so "a.TXT" ends with ".txt" for
        // INSENSITIVE but not for SENSITIVE. If end is longer than str, the offset is negative and
        // the result is false rather than an exception.
        return str.regionMatches(!this.sensitive, str.length() - endLen, end, 0, endLen);
    }

    /**
     * Gets the name of the constant.
     *
     * @return the name of the constant
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets a string describing the sensitivity.
     *
     * @return a string describing the sensitivity
     */
    @Override
    public final String toString() {
        return name;
    }

}
