/*
 * Holds six standard charsets as constants and turns a Charset or a charset name that may be null
 * into a Charset, using the platform default for null. Every Java platform must support all six,
 * so loading these constants does not fail.
 */
package com.dianping.codelog.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.Charset;

/**
 * 字符集工具类
 * 提供常用字符集常量和字符集解析功能
 */
public final class CharsetUtils {
    public static ChangeQuickRedirect patchRedirect;

    /** ISO-8859-1 字符集 */
    public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    /** US-ASCII 字符集 */
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    /** UTF-16 字符集 */
    public static final Charset UTF_16 = Charset.forName("UTF-16");
    /** UTF-16BE 字符集 */
    public static final Charset UTF_16BE = Charset.forName("UTF-16BE");
    /** UTF-16LE 字符集 */
    public static final Charset UTF_16LE = Charset.forName("UTF-16LE");
    /** UTF-8 字符集 */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 获取字符集，如果为null则返回默认字符集
     * @param charset 输入的字符集
     * @return 字符集，如果输入为null则返回默认字符集
     */
    public static Charset getCharsetOrDefault(Charset charset) {
        if (PatchProxy.isSupport(new Object[]{charset}, null, patchRedirect, true, "fae29e82f4f33afe07a9fd140bf7030a", 4611686018427387904L)) {
            return (Charset) PatchProxy.accessDispatch(new Object[]{charset}, null, patchRedirect, true, "fae29e82f4f33afe07a9fd140bf7030a");
        } else {
            // Only null is replaced; a non-null charset comes back unchanged, and the default is
            // read anew on each call.
            return charset == null ? Charset.defaultCharset() : charset;
        }
    }

    /**
     * 解析字符集名称为Charset对象
     * @param charsetName 字符集名称
     * @return 对应的Charset对象，如果名称为null则返回默认字符集
     */
    public static Charset parseCharset(String charsetName) {
        if (PatchProxy.isSupport(new Object[]{charsetName}, null, patchRedirect, true, "050fb6daff7d2dd9df5b1d0fdca1d018", 4611686018427387904L)) {
            return (Charset) PatchProxy.accessDispatch(new Object[]{charsetName}, null, patchRedirect, true, "050fb6daff7d2dd9df5b1d0fdca1d018");
        } else {
            // A non-null name goes straight to Charset.forName, so an illegal or unsupported name
            // throws IllegalCharsetNameException or UnsupportedCharsetException to the caller
            // instead of falling back.
            return charsetName == null ? Charset.defaultCharset() : Charset.forName(charsetName);
        }
    }
}
