// Stands in for the IM SDK file module's FileUtil (com.sankuai.xm.file.util): moves a file.
package com.sankuai.xm.file.util;

import com.sankuai.xm.base.util.FileUtils;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** Moves the file (renamed, else copied and the source deleted); an existing target is replaced. */
    public static boolean move(String from, String to) {
        File target = new File(to);
        if (target.exists() && !target.delete()) {
            return false;
        }
        if (new File(from).renameTo(target)) {
            return true;
        }
        return FileUtils.copy(from, to, true) && new File(from).delete();
    }
}
