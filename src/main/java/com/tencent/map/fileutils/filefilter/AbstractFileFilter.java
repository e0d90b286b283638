package com.tencent.map.fileutils.filefilter;

import java.io.File;

/** Base of the file filters: each form of accept answers through the other. */
public abstract class AbstractFileFilter implements IOFileFilter {

    @Override
    public boolean accept(File file) {
        return accept(file.getParentFile(), file.getName());
    }

    @Override
    public boolean accept(File dir, String name) {
        return accept(new File(dir, name));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
