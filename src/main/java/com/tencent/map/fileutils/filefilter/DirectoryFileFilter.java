package com.tencent.map.fileutils.filefilter;

import java.io.File;
import java.io.Serializable;

/**
 * This filter accepts <code>File</code>s that are directories.
 * <p>
 * For example, here is how to print out a list of the current directory's subdirectories:
 *
 * <pre>
 * File dir = new File(".");
 * String[] files = dir.list( DirectoryFileFilter.DIRECTORY );
 * for ( int i = 0; i &lt; files.length; i++ ) {
 *        System.out.println(files[i]);
 * }
 * </pre>
 */
public class DirectoryFileFilter extends AbstractFileFilter
  implements Serializable {

    /** Serialization version */
    private static final long serialVersionUID = -5148237843784525732L;
    /**
     * Singleton instance of directory filter.
     */
    public static final IOFileFilter DIRECTORY = new DirectoryFileFilter();

    /**
     * Singleton instance of directory filter.
     * Please use the identical <code>DirectoryFileFilter.DIRECTORY</code> constant.
     */
    public static final IOFileFilter INSTANCE = DIRECTORY;

    /**
     * Restrictive consructor.
     */
    protected DirectoryFileFilter() {
    }

    /**
     * Checks to see if the file is a directory.
     *
     * @param file  the File to check
     * @return true if the file is a directory
     */
    @Override
    public boolean accept(final File file) {
        // A path that does not exist is not a directory, so it is rejected; a null file throws
        // instead of returning false.
        return file.isDirectory();
    }

}
