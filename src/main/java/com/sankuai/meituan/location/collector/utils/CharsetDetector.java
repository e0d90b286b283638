/*
 * Guesses a byte buffer's text encoding from its first length bytes. Pure ASCII and then a UTF-8
 * pattern both give UTF-8. Otherwise two GBK range scans each give a 0 or 1 flag, which
 * detectEncoding packs into a score and maps to GBK, BIG5 or UNICODE. The second scan writes
 * spaces into the caller's array, so afterwards the buffer holds altered bytes. Several methods
 * first ask PatchProxy, through the shared static patchRedirect, whether a patch is installed and,
 * if so, return the patch's result instead.
 */
package com.sankuai.meituan.location.collector.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharsetDetector {

    /**
     * Passed to the PatchProxy checks in detectEncoding, isAscii, isValidUtf8 and isBig5; the two
     * GBK scans never consult it.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static String detectEncoding(final byte[] source, final int length) {
        // When PatchProxy reports a patch for this method, the whole detection goes to the patch
        // and its string is returned as is.
        if (PatchProxy.isSupport(new Object[]{source, length}, null, patchRedirect, true, "75dd80f5f3d28d9e3bdaf07ed3c1443a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source, length}, null, patchRedirect, true, "75dd80f5f3d28d9e3bdaf07ed3c1443a");
        }
        // This only aliases the caller's array, so the spaces written by normalizeGbk land in
        // source itself.
        byte[] rawtext = source;

        // A length of 0 counts as ASCII, so empty input reports UTF-8.
        final boolean isAscii = isAscii(rawtext, length);
        if (isAscii) {
            return "UTF-8";
        } else {
            if (isValidUtf8(rawtext, length)) {
                return "UTF-8";
            } else {
                /* 依次检测 GBK ,BIG5*/
                final int is8BIT = isValidGbk(rawtext, length);
                // Runs after isValidGbk so that the first scan still sees the unmodified bytes.
                final int isPunc = normalizeGbk(rawtext, length);
                // The score is always even: isPunc=1 with is8BIT=0 gives 2 (GBK), and both set
                // gives 6 (GBK).
                final int score = (isPunc << 1) | (is8BIT << 2);

                switch (score) {
                    case 0:
                        // Score 0 means both GBK scans failed.
                        return "UNICODE";
                    case 1:
                        return "BIG5";
                    case 2:
                        return "GBK";
                    case 3:
                        return "BIG5";
                    case 4:
                        return "GBK";
                    case 5:
                        return "BIG5";
                    case 6:
                        return "GBK";
                    case 7:
                        return "GBK";
                    default:
                        return "UNICODE";
                }
            }

        }
    }


    /***
     * 是否是ASCII
     * @param bytes
     * @param length
     * @return
     */
    private static boolean isAscii(final byte[] bytes, final int length) {
        if (PatchProxy.isSupport(new Object[]{bytes, length}, null, patchRedirect, true, "ad60ba2ca2ca685dc69a76e59892fdc3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bytes, length}, null, patchRedirect, true, "ad60ba2ca2ca685dc69a76e59892fdc3");
        }

        // Returns false at the first byte with its high bit set; a length larger than the array
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            if ((bytes[i] & 0x80) > 0) {
                return false;
            }
        }
        return true;
    }


    /***
     * 是否UTF-8编码
     * @param bytes
     * @param length
     * @return
     */
    private static boolean isValidUtf8(final byte[] bytes, final long length) {
        if (PatchProxy.isSupport(new Object[]{bytes, new Long(length)}, null, patchRedirect, true, "fc3726bdae81c0528adef67aeb35769e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bytes, new Long(length)}, null, patchRedirect, true, "fc3726bdae81c0528adef67aeb35769e");
        }
        int i = 0;
        boolean asciiHead = true;
        boolean isUtf8 = true;
        // leftoverSize is the byte count of the current multi-byte sequence, and leftover is how
        // many continuation bytes it still expects.
        int leftoverSize = -1;
        int leftover = 0;
        for (; i < length; i++) {
            final int c = bytes[i] & 0xFF;
            // ASCII bytes are skipped even in the middle of a sequence, without decrementing
            // leftover.
            if ((byte) (bytes[i] & 0x80) == (byte) 0) {
                asciiHead = true;
                continue;
            }
            asciiHead = false;
            if (leftover == 0) {
                if (c < 0x80) {
                    continue;
                }
                // The lead byte sets the sequence length; 0xFE and 0xFF also fall into the 5-byte
                // branch because they are at least 0xF8.
                if (c >= 0xFC && c <= 0xFD) {
                    leftoverSize = 6;
                } else if (c >= 0xF8) {
                    leftoverSize = 5;
                } else if (c >= 0xF0) {
                    leftoverSize = 4;
                } else if (c >= 0xE0) {
                    leftoverSize = 3;
                } else if (c >= 0xC0) {
                    leftoverSize = 2;
                } else {
                    isUtf8 = false;
                    break;
                }
                // The whole sequence must fit within length, or the input is rejected.
                if ((i + leftoverSize) <= length) {
                    leftover = leftoverSize - 1;
                } else {
                    isUtf8 = false;
                    break;
                }
            } else {
                if (c >= 0x80 && c <= 0xBF) {
                    leftover--;
                    // The first completed sequence decides the result. For E4 B8 AD, leftover
                    // drops 2, 1, 0 with leftoverSize 3, so the scan stops as UTF-8. A completed
                    // 2-byte sequence rejects instead.
                    if (leftover == 0) {
                        if (leftoverSize > 2) {
                            break;
                        } else if (leftoverSize == 2) {
                            isUtf8 = false;
                            break;
                        }
                    }
                } else {
                    isUtf8 = false;
                    break;
                }
            }
        }
        // If the last byte examined was ASCII, the result is false even when no sequence failed.
        if (asciiHead) {
            isUtf8 = false;
        }

        return isUtf8;
    }

    private static int isValidGbk(final byte[] data, final int length) {
        final int begin = 0;
        final int[] tmp = new int[2];
        int i = begin;

        // Pairs advance by two; for an ASCII byte, i -= 1 makes the step one byte.
        for (i = begin; i < length; i = i + 2) {
            tmp[0] = data[i] & 0xFF;

            if ((tmp[0] & 0x80) == 0) {
                i -= 1;
                continue;
            }

            // A high byte at the very end has no partner, so the scan reports 0.
            if (i + 1 >= length) {
                return 0;
            }
            tmp[1] = data[i + 1] & 0xFF;
            final int h = ((tmp[0] << 8) & 0xFF00) | (tmp[1] & 0xff);
            // Only the combined value is checked, so B0 40 gives 0xB040, which lies inside
            // 0xA1A1..0xFEFE and passes.
            if (h > 0xFEFE || h < 0xA1A1) {
                return 0;
            }
        }
        return 1;
    }

    /***
     * 检查双字节是否在 GBK 范围内，并把部分区段替换为空格
     * @param data
     * @param length
     * @return
     */
    private static int normalizeGbk(final byte[] data, final int length) {
        final int[] tmp = new int[2];
        int begin = 0;

        for (int i = begin; i < length; i += 2) {
            tmp[0] = data[i] & 0xFF;

            if (tmp[0] < 0x80) { //单字节字符
                i -= 1;
                continue;
            }

            if (i + 1 >= length) {
                return 0;
            }
            tmp[1] = data[i + 1] & 0xFF;
            final int h = ((tmp[0] << 8) & 0xFF00) | (tmp[1] & 0xff);
            if (h > 0xFEFE || h < 0x8140) {
                return 0;
            }
            // Matching pairs are blanked in place as the scan goes, so a later return of 0 still
            // leaves the earlier pairs overwritten.
            if ((h <= 0xAFFE && h >= 0xAAA1)
                    || (h <= 0xFEFE && h >= 0xF8A1)
                    || (h <= 0xA7A0 && h >= 0xA140)) {
                data[i] = ' ';
                data[i + 1] = ' ';
            }
        }
        return 1;
    }

    /***
     * 是否为big5编码
     * @param bytes
     * @param length
     * @return
     */
    private static int isBig5(final byte[] bytes, final int length) {
        // A patched implementation, when present, replaces this check entirely.
        if (PatchProxy.isSupport(new Object[]{bytes, length}, null, patchRedirect, true, "ca09f7eb60e74330928c7c6f562b40e2", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{bytes, length}, null, patchRedirect, true, "ca09f7eb60e74330928c7c6f562b40e2");
        }
        // Reads single bytes from the first length/2 positions; a length below 2 returns 1 without
        // reading anything.
        for (int i = 0; i < (length / 2); i++) {
            final int h = bytes[i] & 0xFF;
            if ((h <= 0xF97E && h >= 0xA140) || (h <= 0xF9FE && h >= 0xA1A1)) {
                continue;
            } else {
                return 0;
            }
        }
        return 1;
    }

}
