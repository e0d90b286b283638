/*
 * Keeps one text file per stream, named "<root>/<streamId>.tc", holding saved URLs one per line.
 * saveUrl appends a line and reports the outcome through MssReporter, and readUrls returns every
 * line as a raw string. deleteUrlFile removes the file. All three build the path through
 * withTrailingSlash, so reading back what was saved needs the same root and streamId.
 */
package com.meituan.mss;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UrlFileStore {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * readUrls and deleteUrlFile look only for this suffix, so files written under a different
     * suffix are not found by them.
     */
    public static final String fileSuffix = ".tc";

    /**
     * Does nothing for a null or empty root. streamId is not checked, so a null id gives a file
     * named "null.tc"; for example, root "/data" and id "s1" give "/data/s1.tc".
     */
    public static void saveUrl(String fileRootPath, String streamId, String ossUrl, long beginTs, long endTs) {
        if (PatchProxy.isSupport(new Object[]{fileRootPath, streamId, ossUrl, new Long(beginTs), new Long(endTs)}, null, patchRedirect, true, "c0032f782d07ead3109aa21fde1c41c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fileRootPath, streamId, ossUrl, new Long(beginTs), new Long(endTs)}, null, patchRedirect, true, "c0032f782d07ead3109aa21fde1c41c3");
        } else if (!TextUtils.isEmpty(fileRootPath)) {
            File file = new File(withTrailingSlash(fileRootPath) + streamId + fileSuffix);
            FileWriter fw = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Append mode keeps earlier lines, so repeated saves for one stream accumulate.
                // For example, beginTs 1000 and endTs 2000 add "url;1000;2000".
                fw = new FileWriter(file, true);
                // one line per url: url;beginTs;endTs
                String line = new StringBuilder().append(ossUrl).append(";").append(beginTs + "").append(";").append(endTs + "").toString();
                fw.write(line);
                // readUrls uses readLine, which accepts \n, \r or \r\n, so the platform separator
                // written here reads back as one line.
                fw.write(System.getProperty("line.separator"));
                // Reached only after both writes returned without an IOException.
                MssReporter.reportUrlSaved(streamId, ossUrl);
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException e) {
                // An IOException from creating, opening or writing the file becomes a -7004 event,
                // and the method returns normally.
                MssReporter.reportUrlFail(e, streamId, ossUrl);
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (Throwable th) {
                // Any other throwable still closes the writer before being rethrown to the caller.
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException ignored) {
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Returns an empty list when the file is absent; lines come back verbatim, so callers split
     * the fields themselves. The root is not checked here: an empty root is returned unchanged by
     * withTrailingSlash, which gives the relative path "<streamId>.tc".
     */
    public static List<String> readUrls(String fileRootPath, String streamId) {
        if (PatchProxy.isSupport(new Object[]{fileRootPath, streamId}, null, patchRedirect, true, "a8a773057b50587841964b10b6d658e0", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{fileRootPath, streamId}, null, patchRedirect, true, "a8a773057b50587841964b10b6d658e0");
        }
        List<String> ret = new ArrayList<>();
        File file = new File(withTrailingSlash(fileRootPath) + streamId + fileSuffix);
        if (!file.exists()) {
            return ret;
        }
        BufferedReader bw = null;
        // An IOException during reading is swallowed, and the lines read before it stay in the
        // returned list.
        try {
            FileReader fileReader = new FileReader(file);
            bw = new BufferedReader(fileReader);
            while (true) {
                String line = bw.readLine();
                if (line == null) {
                    break;
                }
                ret.add(line);
            }
        } catch (IOException ignored) {
        } catch (Throwable th) {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        if (bw != null) {
            try {
                bw.close();
            } catch (IOException ignored) {
            }
        }
        return ret;
    }

    /**
     * Needs both root and streamId to be non-empty. The result of delete is ignored, so a missing
     * file is not treated as an error.
     */
    public static void deleteUrlFile(String fileRootPath, String streamId) {
        if (PatchProxy.isSupport(new Object[]{fileRootPath, streamId}, null, patchRedirect, true, "225b77a4a12699f010bfc60fbf000e46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fileRootPath, streamId}, null, patchRedirect, true, "225b77a4a12699f010bfc60fbf000e46");
        } else if (!TextUtils.isEmpty(fileRootPath) && !TextUtils.isEmpty(streamId)) {
            File file = new File(withTrailingSlash(fileRootPath) + streamId + fileSuffix);
            file.delete();
        }
    }

    /**
     * Adds "/" unless the path already ends with one: "/data" becomes "/data/", while "/data/" and
     * "/" stay as they are. A null or empty path is returned unchanged.
     */
    static String withTrailingSlash(String fileDir) {
        if (PatchProxy.isSupport(new Object[]{fileDir}, null, patchRedirect, true, "d88767ac02855bf6a0f5bdf463dd93ae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fileDir}, null, patchRedirect, true, "d88767ac02855bf6a0f5bdf463dd93ae");
        } else if (TextUtils.isEmpty(fileDir)) {
            return fileDir;
        } else {
            if (fileDir.lastIndexOf("/") != fileDir.length() - 1) {
                return fileDir + "/";
            }
            return fileDir;
        }
    }
}
