/*
 * Scans the shared libraries mapped into the current process for ELF string-table entries that
 * contain given keywords. initScanInject checks its arguments and calls readMaps, which walks
 * /proc/self/maps, filters each .so path, loads the file with readElfFile and hands the bytes to
 * parseElfFile. parseElfFile must run parseHeader, parseSectionHeaderList and parseStringTableList
 * in that order, because each one reads what the previous one stored in the static type_32. The
 * first match stops the scan and is published in elfinjectinfo as the library path and the
 * matching string joined by "&".
 */
package com.meituan.banma.arbiter.utils.elfutils;

import com.meituan.banma.shadow.ShadowLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParseElf32 {
    /**
     * Passed to the PatchProxy check at the start of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String proc = "/proc/self/maps";
    /**
     * Single static parse state shared by all calls; every parse overwrites its header, section
     * list and string tables.
     */
    private static ElfType32 type_32 = new ElfType32();
    /**
     * Set only when a scan finds a match, as "path&string"; a scan that finds nothing leaves the
     * earlier value in place.
     */
    public static String elfinjectinfo = "";

    /**
     * 读取 elf 文件
     *
     * @param path path
     * @return byte[] 返回 elf 文件的字节数组
     */
    public static byte[] readElfFile(String path) {
        Object[] args = {path};
        // When PatchProxy reports a replacement for this method, the call goes to it and its
        // result is returned; every method here opens with the same guard, and the real work runs
        // only after it declines.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "25122cc68c2ff83576aae1eac9804972",
                4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "25122cc68c2ff83576aae1eac9804972");
        }
        final File file = new File(path);
        byte[] buf = null;
        FileInputStream fi = null;
        ByteArrayOutputStream bout = null;
        try {
            fi = new FileInputStream(file);
            bout = new ByteArrayOutputStream();
            // Reads the whole file into memory in 1 KB chunks; each chunk is written with its
            // actual count tmp, so no stale bytes from an earlier read follow the last one.
            byte[] cache = new byte[1024];
            int tmp = -1;
            while ((tmp = fi.read(cache)) != -1) {
                bout.write(cache, 0, tmp);
            }
            buf = bout.toByteArray();
            // The finally block still runs after this return, so both streams are closed on
            // success as well.
            return buf;
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, is logged and the method falls
            // through to return null, which readMaps treats as a reason to skip this library.
            ShadowLog.e("shadow", e.getMessage());
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
            } catch (Exception e) {
                ShadowLog.e("shadow", e.getMessage());
            }
            try {
                if (bout != null) {
                    bout.close();
                }
            } catch (Exception e) {
                ShadowLog.e("shadow", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns len bytes of src starting at from; a null src gives null, while a range past the end
     * of src makes arraycopy throw.
     */
    private static byte[] copyBytes(byte[] src, int from, int len) {
        Object[] args = {src, from, len};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "61ea7afb2ac23ba436c58f6893016d18",
                4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "61ea7afb2ac23ba436c58f6893016d18");
        }
        if (src == null) {
            return null;
        }
        byte[] ret = new byte[len];
        System.arraycopy(src, from, ret, 0, ret.length);
        return ret;
    }

    private static int byte2Int(byte[] b) {
        Object[] args = {b};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ad1fba68b025224954761ce1ff4f77d4",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "ad1fba68b025224954761ce1ff4f77d4");
        }
        // Decodes four bytes as a little-endian int, with b[0] as the low byte and b[3] as the
        // high one; e.g. {0x00,0x10,0x00,0x00} gives 0x1000 = 4096. The masks and the unsigned
        // shift stop sign extension of the lower bytes from filling the upper bits.
        return (b[0] & 0xff)
                | ((b[1] << 8) & 0xff00)
                | ((b[2] << 24) >>> 8)
                | (b[3] << 24);
    }

    private static short byte2Short(byte[] b) {
        Object[] args = {b};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2c3f5067b3301ea61f007d3915b2890a",
                4611686018427387904L)) {
            return (Short) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "2c3f5067b3301ea61f007d3915b2890a");
        }
        // Decodes two bytes as a little-endian short, e.g. {0x28,0x00} gives 40; values of 0x8000
        // and above come out negative.
        return (short) (0xFF & b[0] | 0xFF00 & (b[1] << 8));
    }


    /**
     * 解析内存中的 elf 文件
     *
     * @param data     内存中的 elf 对象
     * @param keywords 该 elf 中的特征字符串
     * @return String 返回结果
     */

    public static String parseElfFile(byte[] data, String[] keywords) {
        Object[] args = {data, keywords};
        String result = null;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "098d24db6be893710102e9fade890792",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "098d24db6be893710102e9fade890792");
        }
        // type_32 is shared, so its lists are cleared first; otherwise tables from a previously
        // scanned library would be searched again.
        type_32.shdrList.clear();
        type_32.strtbs.clear();

        parseHeader(data);
        parseSectionHeaderList(data);
        parseStringTableList(data);

        // Stops at the first string table that yields a match; tables are visited in whatever
        // order the strtbs map iterates.
        for (Map.Entry<List<ElfType32.elf32_strtb>, Integer> entry :
                type_32.strtbs.entrySet()) {
            if (result != null) {
                break;
            }
            boolean has = false;
            for (ElfType32.elf32_strtb elf32_strtb : entry.getKey()) {
                String str = elf32_strtb.toString().trim().toLowerCase();
                // A string is tested when it neither contains ".so" nor starts with "."; a string
                // right after a match is tested regardless, because has is still true from that
                // match.
                if (!str.contains(".so") && !str.startsWith(".") || has) {
                    // Matching is case-insensitive because both sides are lowercased. A hit stores
                    // the string and sets has, while each keyword that misses resets has, so has
                    // stays true only after a match. Within one table a later tested string that
                    // matches replaces result, so the last match in the first matching table is
                    // returned.
                    for (String keyword : keywords) {
                        if (str.contains(keyword.toLowerCase())) {
                            result = str;
                            has = true;
                            break;
                        } else {
                            has = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Fills type_32.hdr from the fixed offsets of the 32-bit ELF header, 52 bytes in all; data
     * shorter than that makes copyBytes throw.
     */
    private static void parseHeader(byte[] data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "98803628fa6d2f8fd4648cd633647de5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "98803628fa6d2f8fd4648cd633647de5");
            return;
        }
        if (data == null) {
            throw new Error("data is null");
        }

        type_32.hdr.e_ident = copyBytes(data, 0, 16);
        type_32.hdr.e_type = copyBytes(data, 16, 2);
        type_32.hdr.e_machine = copyBytes(data, 18, 2);
        type_32.hdr.e_version = copyBytes(data, 20, 4);
        type_32.hdr.e_entry = copyBytes(data, 24, 4);
        type_32.hdr.e_phoff = copyBytes(data, 28, 4);
        type_32.hdr.e_shoff = copyBytes(data, 32, 4);
        type_32.hdr.e_flags = copyBytes(data, 36, 4);
        type_32.hdr.e_ehsize = copyBytes(data, 40, 2);
        type_32.hdr.e_phentsize = copyBytes(data, 42, 2);
        type_32.hdr.e_phnum = copyBytes(data, 44, 2);
        type_32.hdr.e_shentsize = copyBytes(data, 46, 2);
        type_32.hdr.e_shnum = copyBytes(data, 48, 2);
        type_32.hdr.e_shstrndx = copyBytes(data, 50, 2);
    }

    private static void parseSectionHeaderList(byte[] data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "790a5c6f2761622be5feb40863f066cd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "790a5c6f2761622be5feb40863f066cd");
            return;
        }
        // Section headers form a table of shnum entries, each shentsize bytes long, starting at
        // e_shoff; e.g. e_shoff 4096, shentsize 40 and shnum 3 give entries at 4096, 4136 and
        // 4176.
        int offset = byte2Int(type_32.hdr.e_shoff);
        // A negative count from byte2Short makes the loop below run zero times.
        int shnum = byte2Short(type_32.hdr.e_shnum);
        int shentsize = byte2Short(type_32.hdr.e_shentsize);

        for (int i = 0; i < shnum; i++) {
            ElfType32.elf32_shdr shdr = parseSectionHeader(data, offset);

            type_32.shdrList.add(shdr);

            offset += shentsize;
        }
    }

    /**
     * Reads the ten 4-byte fields of one 32-bit section header starting at offset, 40 bytes in
     * total.
     */
    private static ElfType32.elf32_shdr parseSectionHeader(byte[] data, int offset) {
        Object[] args = {data, offset};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8e9ac45ccfe25e97f42f2fd5d3b6e428",
                4611686018427387904L)) {
            return (ElfType32.elf32_shdr) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "8e9ac45ccfe25e97f42f2fd5d3b6e428");
        }
        ElfType32.elf32_shdr shdr = new ElfType32.elf32_shdr();

        shdr.sh_name = copyBytes(data, offset, 4);
        shdr.sh_type = copyBytes(data, offset + 4, 4);
        shdr.sh_flags = copyBytes(data, offset + 8, 4);
        shdr.sh_addr = copyBytes(data, offset + 12, 4);
        shdr.sh_offset = copyBytes(data, offset + 16, 4);
        shdr.sh_size = copyBytes(data, offset + 20, 4);
        shdr.sh_link = copyBytes(data, offset + 24, 4);
        shdr.sh_info = copyBytes(data, offset + 28, 4);
        shdr.sh_addralign = copyBytes(data, offset + 32, 4);
        shdr.sh_entsize = copyBytes(data, offset + 36, 4);

        return shdr;
    }

    private static void parseStringTableList(byte[] data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "58ef1ed1006c80816c19af82ae3f189f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "58ef1ed1006c80816c19af82ae3f189f");
            return;
        }
        for (int i = 0; i < type_32.shdrList.size(); i++) {
            ElfType32.elf32_shdr shdr = type_32.shdrList.get(i);
            // Type 3 is the ELF string-table section type; only those sections are split into
            // strings.
            if (byte2Int(shdr.sh_type) == 3) {
                int shstrIndex = byte2Short(type_32.hdr.e_shstrndx);
                int offset = byte2Int(shdr.sh_offset);
                int size = byte2Int(shdr.sh_size);
                List<ElfType32.elf32_strtb> strtb = parseStringTableList(data, offset, size);
                // Each table's entry list is stored as the key, with the section's name index as
                // the value.
                type_32.strtbs.put(strtb, byte2Int(shdr.sh_name));

                // The table at index e_shstrndx holds the section names; a raw copy of it is kept
                // in type_32.shstrtab.
                if (shstrIndex == i) {
                    type_32.shstrtab = copyBytes(data, offset, size);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<ElfType32.elf32_strtb> parseStringTableList(byte[] data, int offset, int datalen) {
        Object[] args = {data, offset, datalen};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "1d504625795e737d7e79bd8d84b2fe2e",
                4611686018427387904L)) {
            return (List<ElfType32.elf32_strtb>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "1d504625795e737d7e79bd8d84b2fe2e");
        }
        // Splits datalen bytes from offset into NUL-terminated entries, and each entry's len
        // counts its terminating NUL; e.g. the bytes 'a','b',0,'c',0 give entries of length 3 and
        // 2. Bytes after the last NUL form no entry, and a range past the end of data throws.
        List<ElfType32.elf32_strtb> strtblist = new ArrayList<ElfType32.elf32_strtb>();
        int start = offset;
        int end = offset;

        while (end - offset < datalen) {
            byte b = data[end++];
            if (b == '\0') {
                ElfType32.elf32_strtb strtb = new ElfType32.elf32_strtb();

                strtb.len = end - start;
                strtb.str_name = copyBytes(data, start, strtb.len);
                strtblist.add(strtb);

                start = end;
            }
        }
        return strtblist;
    }

    private static void readMaps(String keyword, String[] others) {
        Object[] args = {keyword, others};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "cde94d96e88dfe76cc7cb3acc0f8ddb2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "cde94d96e88dfe76cc7cb3acc0f8ddb2");
            return;
        }
        // With no keywords there is nothing to match, so the maps file is not opened.
        if (others == null) {
            return;
        }
        InputStream is = null;
        try {
            // Each line of /proc/self/maps describes one mapped region of this process and ends
            // with the file path when the region comes from a file.
            File mapFile = new File(proc);
            if (!mapFile.exists()) {
                return;
            }

            is = new FileInputStream(mapFile);
            String line;
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            while ((line = reader.readLine()) != null) {
                // 只处理 so 文件的映射
                if (!line.endsWith(".so")) {
                    continue;
                }

                //过滤掉非该类型内存块地址
                String[] tmpStrs = line.split(" ");

                // Splitting on single spaces turns the padding before the path into empty tokens,
                // but the path is still the last token; lines with two or fewer tokens are
                // skipped.
                int length = tmpStrs.length;
                if (2 >= length) {
                    continue;
                }

                // Because && binds tighter than ||, the condition below skips a path containing
                // keyword, and also skips a path containing /vendor/lib or /system/lib unless that
                // path contains one of the listed names; every other .so is read and parsed.
                String path = tmpStrs[length - 1];

                // 跳过自身的 so，以及不含 hook 特征的系统 so
                if (path.contains(keyword)
                        || (path.contains(keyword)
                        || path.contains("/vendor/lib")
                        || path.contains("/system/lib")
                        || path.contains(keyword))
                        && !path.contains("xposed")
                        && !path.contains("edxp.")
                        && !path.contains("cydia")
                        && !path.contains("sandhook")
                        && !path.contains("riru")
                        && !path.contains("fasthook")) {
                    continue;
                }

                // A library mapped as several regions appears on several lines and is read and
                // parsed once for each of them.
                byte[] data = readElfFile(path);

                if (data == null) {
                    continue;
                }

                String str;
                try {
                    // A parse failure on a malformed or truncated file only skips that library
                    // instead of ending the scan.
                    str = parseElfFile(data, others);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                if (str != null) {
                    elfinjectinfo = path + "&" + str;
                    // The first library with a match ends the scan.
                    break;
                }
            }

        } catch (Exception e) {
            // Errors outside the per-library parse, including a null keyword reaching contains,
            // end the scan without setting elfinjectinfo.
            e.printStackTrace();
            return;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void initScanInject(String keyword, String[] others) {
        Object[] args = {keyword, others};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5acd5a4798e6ab1f8989381623d2eca7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5acd5a4798e6ab1f8989381623d2eca7");
            return;
        }
        // Returns early when there are no keywords; keyword is passed on without a check.
        if (others == null) {
            return;
        }

        readMaps(keyword, others);
    }
}
