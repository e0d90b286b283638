package com.meituan.banma.arbiter.utils.elfutils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of a 32-bit ELF file that {@link ParseElf32} reads, as the raw bytes of each field:
 * the file header, the section headers, the string tables (each with the name offset of its
 * section) and the section-name table.
 */
public class ElfType32 {
    public final elf32_hdr hdr = new elf32_hdr();
    public final List<elf32_shdr> shdrList = new ArrayList<>();
    public final Map<List<elf32_strtb>, Integer> strtbs = new HashMap<>();
    public byte[] shstrtab;

    /** The ELF file header. */
    public static class elf32_hdr {
        public byte[] e_ident;
        public byte[] e_type;
        public byte[] e_machine;
        public byte[] e_version;
        public byte[] e_entry;
        public byte[] e_phoff;
        public byte[] e_shoff;
        public byte[] e_flags;
        public byte[] e_ehsize;
        public byte[] e_phentsize;
        public byte[] e_phnum;
        public byte[] e_shentsize;
        public byte[] e_shnum;
        public byte[] e_shstrndx;
    }

    /** A section header. */
    public static class elf32_shdr {
        public byte[] sh_name;
        public byte[] sh_type;
        public byte[] sh_flags;
        public byte[] sh_addr;
        public byte[] sh_offset;
        public byte[] sh_size;
        public byte[] sh_link;
        public byte[] sh_info;
        public byte[] sh_addralign;
        public byte[] sh_entsize;
    }

    /** One NUL-terminated string of a string table; {@code len} counts the terminator. */
    public static class elf32_strtb {
        public byte[] str_name;
        public int len;

        /** The string without its terminator. */
        @Override
        public String toString() {
            if (str_name == null) {
                return "";
            }
            int n = str_name.length;
            while (n > 0 && str_name[n - 1] == 0) {
                n--;
            }
            return new String(str_name, 0, n, Charset.forName("UTF-8"));
        }
    }
}
