package com.tencent.map.fileutils.filefilter;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

/** A filter that answers both for a file and for a name in a folder. */
public interface IOFileFilter extends FileFilter, FilenameFilter {

    @Override
    boolean accept(File file);

    @Override
    boolean accept(File dir, String name);
}
