package com.tencent.map.fileutils;

import com.tencent.map.fileutils.filefilter.AbstractFileFilter;
import com.tencent.map.fileutils.filefilter.IOFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/** File helpers (the library's obfuscated name): listing files under a folder, and a file-name suffix filter. */
public final class a_2 {

    private a_2() {
    }

    /**
     * The files under dir that fileFilter accepts; sub-folders are searched only when dirFilter
     * accepts them (null: none).
     */
    public static Collection<File> a(File dir, IOFileFilter fileFilter, IOFileFilter dirFilter) {
        Collection<File> out = new ArrayList<>();
        collect(dir, fileFilter, dirFilter, out);
        return out;
    }

    private static void collect(File dir, IOFileFilter fileFilter, IOFileFilter dirFilter, Collection<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (dirFilter != null && dirFilter.accept(child)) {
                    collect(child, fileFilter, dirFilter, out);
                }
            } else if (fileFilter == null || fileFilter.accept(child)) {
                out.add(child);
            }
        }
    }

    /** Accepts files whose name ends with the suffix. */
    public static IOFileFilter af(final String suffix) {
        return new AbstractFileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(suffix);
            }
        };
    }
}
