/*
 * Guesses an encoding name for the first length bytes of an array. Pure 7-bit input is called
 * UTF-8, and so is input whose first completed multibyte sequence is well-formed UTF-8 of three or
 * more bytes. Other input goes to two double-byte range scans, which choose between GBK and
 * UNICODE. detectCharset calls isAscii, runs its own inline copy of the isValidUtf8 walk, then
 * calls isGb2312 before isGb2312Cleaned; that order matters because the latter writes spaces over
 * some byte pairs of the caller's array. Four of the six methods first offer their arguments to
 * PatchProxy through the shared quickRedirect field and return its answer when it reports support.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharsetDetector {

    /**
     * Read into a local by each dispatching method and handed to PatchProxy.isSupport; when that
     * returns true, the method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 检测字符串的字符编码.
     *
     * @param data   字符串
     * @param length 要检测的字符串的长度
     * @return 字符串的编码
     */
    public static String detectCharset(final byte[] data, final int length) {
        Object[] objArr = {data, Integer.valueOf(length)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        String detect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f872b41f2dcd828023c00b50de892eff", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f872b41f2dcd828023c00b50de892eff");
        }
        // Only indices below length are read, so length must not exceed data.length; length 0
        // counts as ASCII here and yields "UTF-8".
        if (isAscii(data, length)) {
            // 如果是ASCII，那么无可置否，是UTF-8
            detect = "UTF-8";
        } else {
            long len = length;
            boolean isValidUtf8 = false;
            Object[] objArr2 = {data, Long.valueOf(len)};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            // Offers PatchProxy the same key and argument types that isValidUtf8 uses, so the
            // inline walk below can be redirected just as that method can.
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "253621bfb514a8807aa8292daf8212f2", 4611686018427387904L)) {
                isValidUtf8 = ((Boolean)PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "253621bfb514a8807aa8292daf8212f2")).booleanValue();
            } else {
                boolean ascii = true;
                long bytes = 0L;
                // utf8Bytes holds the total length announced by the latest lead byte; bytes counts
                // continuation bytes still expected, with 0 meaning a lead byte comes next.
                int utf8Bytes = -1;
                int i = 0;
                while (true) {
                    // Reaching the end without an early decision falls back to the last byte seen:
                    // true only if its high bit was set.
                    if (i >= len) {
                        // 最后一个字节不是ASCII时判为UTF8
                        isValidUtf8 = !ascii;
                        break;
                    }
                    int value = (data[i]) & 0xFF;// 保证正整数
                    // A byte with the high bit clear is skipped here in every state, even while
                    // continuation bytes are pending, and leaves bytes unchanged.
                    if (((byte) (data[i] & 0x80)) == 0) { // 是否ASCII字符
                        ascii = true;
                        i++;
                        continue;
                    } else {
                        ascii = false;
                    }
                    if (bytes == 0) {
                        if (value < 0x80) { // 判断后续字符数,一个字节或者超出范围
                            i++;
                            continue;
                        }
                        // 检查utf8编码规则
                        bytes = 1;
                        // Lead bytes map by value: 0xFC–0xFD announce 6 bytes, 0xF8–0xFB and
                        // 0xFE–0xFF 5, 0xF0–0xF7 4, 0xE0–0xEF 3, 0xC0–0xDF 2; 0x80–0xBF cannot
                        // start a sequence and end the walk as not UTF-8.
                        if (value >= 0xFC && value <= 0xFD) { // 1111 110/1111 111
                            bytes = 6;
                        } else if (value >= 0xF8) { // 1111 10
                            bytes = 5;
                        } else if (value >= 0xF0) { // 1111 0
                            bytes = 4;
                        } else if (value >= 0xE0) { // 1110
                            bytes = 3;
                        } else if (value >= 0xC0) { //10
                            bytes = 2;
                        } else {
                            break;
                        }
                        utf8Bytes = (int) bytes;
                        // A lead at index i announcing n bytes needs indices i through i+n-1; with
                        // len 2 and 0xE4 at index 0, 0+3 > 2, so the walk stops with isValidUtf8
                        // false.
                        if (i + bytes > len) {
                            // 多字节序列超出数据长度，当做非法处理
                            break;
                        }
                        bytes--;
                    } else { // 多字节符的后续字节
                        if (value < 0x80 || value > 0xbf) { //  10
                            // 不符合UTF8编码,结束
                            break;
                        }
                        bytes--;
                        // The first completed sequence decides. E4 B8 AD counts bytes down 2, 1, 0
                        // with utf8Bytes 3, giving true; C3 A9 completes with utf8Bytes 2 and
                        // stops as false, leaving the choice to the double-byte scans.
                        if (bytes == 0) {
                            if (utf8Bytes > 2) { // 不止两字节
                                isValidUtf8 = true; // 符合非二字节UTF8
                                break;
                            } else if (utf8Bytes == 2) {
                                break; // 二字节序列不判为UTF8
                            }
                        }
                    }
                    i++;
                }

            }
            if (isValidUtf8) {
                // 如果是符合UTF8编码规则的，那么判断为UTF8
                detect = "UTF-8";
            } else {
                // 不符合UTF8的编码，那么只可能是GB2312或者GBK或者是BIG5
                int gbk = isGb2312(data, length);
                // Must come after isGb2312, which therefore sees the bytes as passed in; this call
                // may write 0x20 over pairs in data, changing the caller's array.
                int big5clean = isGb2312Cleaned(data, length);
                int flag = 0;
                // Both helpers return 0 or 1, so flag is 4*gbk + 2*cleaned. Both 0 gives 0 and
                // "UNICODE"; only the wider scan passing gives 2 and "GBK"; gbk 1 gives 4 or 6,
                // both "GBK".
                flag += gbk << 2;
                flag += big5clean << 1;
                switch (flag) {
                    case 0:
                        detect = "UNICODE";
                        break;
                    case 1:
                        detect = "BIG5";
                        break;
                    case 2:
                        detect = "GBK";
                        break;
                    case 3:
                        detect = "BIG5";
                        break;
                    case 4:
                        detect = "GBK";
                        break;
                    case 5:
                        detect = "BIG5";
                        break;
                    case 6:
                        detect = "GBK";
                        break;
                    case 7:
                        detect = "GBK";
                        break;
                    default:
                        detect = "UNICODE";
                }
            }
        }
        return detect;
    }

    /**
     * Returns false at the first byte among the first length with bit 0x80 set; a negative byte
     * keeps that bit after int promotion, so the masked value is 128 for it.
     */
    private static boolean isAscii(final byte[] data, final int length) {
        boolean ascii = true;
        Object[] objArr = new Object[] { data, length };
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, (Object)null, changeQuickRedirect, true, "551005ee7df810f1fdda9bf524d28e84", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(objArr, (Object)null, changeQuickRedirect, true, "551005ee7df810f1fdda9bf524d28e84")).booleanValue();
        }

        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }

            if ((data[i] & 0x80) > 0) {
                ascii = false;
                break;
            }

            ++i;
        }

        return ascii;
    }

    /**
     * Standalone form of the walk that detectCharset performs inline, returning at each decision
     * point instead of breaking. On reaching len it returns whether the last byte had its high bit
     * set, so an empty range gives false.
     */
    private static boolean isValidUtf8(byte[] data, final long len) {
        Object[] objArr = new Object[] { data, Long.valueOf(len) };
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, (Object)null, changeQuickRedirect, true, "253621bfb514a8807aa8292daf8212f2", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(objArr, (Object)null, changeQuickRedirect, true, "253621bfb514a8807aa8292daf8212f2")).booleanValue();
        } else {
            boolean ascii = true;
            long bytes = 0L;
            int utf8Bytes = -1;

            for(int i = 0; (long)i < len; ++i) {
                int value = data[i] & 255;
                if ((byte)(data[i] & 128) == 0) {
                    ascii = true;
                } else {
                    ascii = false;
                    if (bytes != 0L) {
                        if (value < 128 || value > 191) {
                            return false;
                        }

                        --bytes;
                        if (bytes == 0L) {
                            if (utf8Bytes > 2) {
                                return true;
                            }

                            if (utf8Bytes == 2) {
                                return false;
                            }
                        }

                        ascii = false;
                    } else {
                        if (value < 128) {
                            ascii = false;
                            continue;
                        }

                        bytes = 1L;
                        if (value >= 252 && value <= 253) {
                            bytes = 6L;
                        } else if (value >= 248) {
                            bytes = 5L;
                        } else if (value >= 240) {
                            bytes = 4L;
                        } else if (value >= 224) {
                            bytes = 3L;
                        } else if (value >= 192) {
                            bytes = 2L;
                        } else {
                            return false;
                        }

                        utf8Bytes = (int)bytes;
                        if ((long)i + bytes > len) {
                            return false;
                        }
                        --bytes;
                    }
                }
            }

            return !ascii;
        }
    }

    /**
     * GB2312 编码中，所有汉字的字节码都是大于0x80（转成int大于128）。<br/>
     * 在GB2312编码范围内都是两个字节的字符，所以只需要每两个字节去判断一下即可。<br/>
     *
     * @param data   字符串
     * @param length 要检测的字符串的长度
     * @return 1 所有双字节都在A1A1~FEFE范围内，否则0
     */
    private static int isGb2312(final byte[] data, final int length) {
        // Returns 1 or 0. A lead byte at the last index has no trail byte and gives 0.
        int gb2312 = 1;
        // The cursor moves 2 across a pair but a net 1 over a byte below 0x80, so pairing realigns
        // after each ASCII byte. For 41 B0 A1, index 0 is skipped, B0 A1 forms 0xB0A1 inside
        // A1A1–FEFE, and 1 is returned; length 0 also returns 1.
        int[] ch = new int[2];
        for (int i = 0; i < length; i += 2) {
            ch[0] = data[i] & 0xFF; // 去除负号，保证左移之后的负值正确

            if ((ch[0] & 0x80) == 0) {// 一字节的编码，包括ASCII
                i -= 1;// 向前偏移一个字节，从第二个字节开始判断
                continue;
            }

            // 两个字节的编码范围。A1A1~FEFE
            if (i + 1 >= length) {
                gb2312 = 0;
                break;
            }
            ch[1] = data[i + 1] & 0xFF;
            // r is lead*256 + trail, and the bounds below compare that combined value, not each
            // byte on its own.
            int r = (ch[0] << 8) & 0xFF00;
            r += (ch[1] & 0xFF);
            if (r > 0xFEFE || r < 0xA1A1) {
                gb2312 = 0;
                break;
            }
        }
        return gb2312;
    }

    /**
     * Same pairing walk as isGb2312, but it accepts 0x8140–0xFEFE and modifies data in place. Each
     * pair is read once before any overwrite, so the overwriting never alters this method's own
     * result, only what later readers of data see.
     */
    private static int isGb2312Cleaned(final byte[] data, final int length) {
        int gb2312 = 1;
        int[] ch = new int[2];
        for (int i = 0; i < length; i += 2) {
            ch[0] = data[i] & 0xFF; // 去除负号，保证左移之后的负值正确
            if (ch[0] < 0x80) {// 一字节的编码，包括ASCII
                i -= 1;// 向前偏移一个字节，从第二个字节开始判断
                continue;
            }

            // 两个字节的编码范围。8140~FEFE
            if (i + 1 >= length) {
                gb2312 = 0;
                break;
            }
            ch[1] = data[i + 1] & 0xFF;
            int r = (ch[0] << 8) & 0xFF00;
            r += (ch[1] & 0xFF);
            if (r > 0xFEFE || r < 0x8140) {
                gb2312 = 0;
                break;
            }
            // For example, A1 50 forms 0xA150, which passes the 0x8140–0xFEFE test and falls in
            // A140–A7A0, so 1 is kept and both bytes become 0x20.
            if ((r <= 0xAFFE && r >= 0xAAA1) || (r <= 0xFEFE && r >= 0xF8A1)
                || (r <= 0xA7A0 && r >= 0xA140)) {
                // 落在这几个区段的双字节在输入数据中置为空格
                data[i] = (byte) 0x20;
                data[i + 1] = (byte) 0x20;
            }
        }
        return gb2312;
    }

    /**
     * Tests single bytes, the first length/2 of them, returning 1 only when none trips the
     * combined range test. For length below 2 the loop never runs, so the result is 1.
     */
    private static int isBig5(final byte[] data, final int length) {
        Object[] objArr = {data, Integer.valueOf(length)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "672191eddfcfcdfca78e6432996179c3", 4611686018427387904L)) {
            return (int)PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "672191eddfcfcdfca78e6432996179c3");
        }
        boolean big5 = true;
        int r;
        for (int i = 0; i < length / 2; i++) {
            r = data[i] & 0xFF;
            if ((r > 0xF97E || r < 0xA140) && (r > 0xF9FE || r < 0xA1A1)) {
                big5 = false;
                break;
            }
        }
        // Turns the boolean into the same 0-or-1 int form that the other range checks return.
        int big5value = 0;
        if (big5) {
            big5value += 1;
        }
        return big5value;
    }

}
