package com.tencent.map.fileutils.filefilter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link java.io.FileFilter} providing conditional <b>OR</b> logic across a list of
 * file filters. This filter returns {@code true} if any filters in the
 * list return {@code true}. Otherwise, it returns {@code false}.
 * Checking of the file filter list stops when the first filter returns {@code true}.
 *
 */
public class OrFileFilter
        extends AbstractFileFilter
        implements ConditionalFileFilter, Serializable {

    private static final long serialVersionUID = 5767770777065432721L;
    /**
     * The list of file filters.
     */
    private final List<IOFileFilter> fileFilters;

    /**
     * Constructs a new instance of <code>OrFileFilter</code>. 
     */
    public OrFileFilter() {
        // With no filters, both accept methods return false for every file.
        this.fileFilters = new ArrayList<IOFileFilter>();
    }

    /**
     * Returns whether the given file is accepted by any filters.
     * <p>
     * If there are no filters in the list, or no filter is {@code true}, this filter returns {@code false}.
     * Checking of the file filter list stops when the first filter returns {@code true}.
     *
     * @param file the File to check
     * @return true if the filter matches
     */
    @Override
    public boolean accept(final File file) {
        // An empty list skips the loop and rejects. Filters run in list order and stop at the
        // first acceptance, so later filters may never be called.
        for (final IOFileFilter fileFilter : this.fileFilters) {
            if (fileFilter.accept(file)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Provide a String representation of this file filter.
     *
     * @return a String representation
     */
    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(super.toString());
        buffer.append("(");
        // Output is the parent's text followed by the filters' texts, comma-separated in
        // parentheses; null entries print as "null".
        if (this.fileFilters != null) {
            for (int i = 0; i < this.fileFilters.size(); i++) {
                if (i > 0) {
                    buffer.append(",");
                }
                final Object filter = this.fileFilters.get(i);
                buffer.append(
                        filter == null
                                ? "null"
                                : filter.toString());
            }
        }
        buffer.append(")");
        return buffer.toString();
    }

    /**
     * Constructs a new file filter that ORs the result of other filters.
     *
     * @param fileFilters the file filters, null ignored, copies the list
     */
    public OrFileFilter(final List<IOFileFilter> fileFilters) {
        if (fileFilters == null) {
            this.fileFilters = new ArrayList<IOFileFilter>();
        } else {
            // The list is copied, so later changes to the caller's list are not seen here. The
            // filter objects are shared, and a null entry would throw when reached.
            this.fileFilters = new ArrayList<IOFileFilter>(fileFilters);
        }
    }

    /**
     * Returns whether the given file is accepted by any of filters.
     * <p>
     * If there are no filters in the list, or no filter is {@code true}, this filter returns {@code false}.
     * Checking of the file filter list stops when the first filter returns {@code true}.
     * </p>
     *
     * @param dir  the directory containing the file
     * @param name the file name
     * @return true if the entry matches
     */
    @Override
    public boolean accept(final File dir, final String name) {
        // Same rule as accept(File): an empty list rejects, and the first accepting filter ends
        // the check.
        for (final IOFileFilter iofilter : this.fileFilters) {
            if (iofilter.accept(dir, name)) {
                return true;
            }
        }
        return false;
    }
}
