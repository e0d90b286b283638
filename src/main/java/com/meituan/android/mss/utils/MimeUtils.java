/*
 * Guesses a MIME type from the file name in a path using the JDK's default FileNameMap.
 */
package com.meituan.android.mss.utils;

import java.net.URLConnection;

public final class MimeUtils {

    /**
     * 根据文件的完整路径，获取到文件Mime类型
     *
     * @param path 待获取ContentType的文件路径
     * @return 根据文件名推断的Mime类型，无法识别时为null
     */
    public static String getMimeType(String path) {

        return URLConnection.getFileNameMap().getContentTypeFor(path);

    }


}
