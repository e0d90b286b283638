/*
 * Reads and writes char, short, int, long, float and double values as raw bytes at a caller-given
 * offset in a PoolBuffer, in big-endian or little-endian order. Each entry point that takes an
 * isBigEndian flag hands off to a BE or LE variant. Those variants move single bytes through
 * buffer.getByte and buffer.setByte, splitting values with the byte-extraction helpers and
 * rebuilding them with the pack helpers. Float and double are carried as their int and long bit
 * patterns, so they reuse the integer paths. Most methods first ask PatchProxy.isSupport with the
 * shared static changeQuickRedirect field and, when it answers true, use PatchProxy.accessDispatch
 * instead of running their own body.
 */
package com.sankuai.xm.login.net.mempool.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.login.net.mempool.base.PoolBuffer;

/**
 * Reads and writes primitive values at a given offset of a pooled buffer,
 * in either little-endian or big-endian byte order.
 */
public final class MemPoolByteCodec {
    /**
     * Read by every redirect check in this class and never assigned here, so any value it holds is
     * set from outside; apart from this field the class keeps no state between calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the 2 bytes at offset and offset+1 as a char, sending true to readCharBE and false to
     * readCharLE.
     */
    public static <T> char readChar(PoolBuffer<T> buffer, int offset, boolean isBigEndian) {
        // The boolean flag goes into the argument array as a Byte of 1 or 0, not as a Boolean;
        // every flag-taking method here packs it the same way, and the same array is passed to
        // both isSupport and accessDispatch.
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When isSupport answers true, the body below is skipped and the boxed value from
        // accessDispatch, called with the same arguments and key string, is unboxed and returned.
        // The same check-then-dispatch pattern opens most methods in this class, each with its own
        // key string.
        if (PatchProxy.isSupport(obj, null, redirect, true, "64ffdea02e4413f6279fe79a163b169e",
                5188146770730811392L)) {
            return ((Character) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "64ffdea02e4413f6279fe79a163b169e")).charValue();
        } else if (isBigEndian) {
            return readCharBE(buffer, offset);
        } else {
            return readCharLE(buffer, offset);
        }
    }

    /**
     * Little-endian: the byte at offset is the low half and offset+1 the high half. With 0x34 at
     * offset and 0x12 at offset+1 the result is 0x1234.
     */
    public static <T> char readCharLE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "ecfb682762c54e72e1d5668240fbb6e5",
                5188146770730811392L)) {
            return ((Character) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "ecfb682762c54e72e1d5668240fbb6e5")).charValue();
        }
        // packChar takes the high byte first, so the little-endian read passes offset+1 before
        // offset.
        return packChar(buffer.getByte(offset + 1), buffer.getByte(offset));
    }

    /**
     * Big-endian: the byte at offset is the high half. With 0x12 at offset and 0x34 at offset+1
     * the result is again 0x1234.
     */
    public static <T> char readCharBE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "063d78f998a5a20022efa41d54acd3ef",
                5188146770730811392L)) {
            return ((Character) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "063d78f998a5a20022efa41d54acd3ef")).charValue();
        }
        return packChar(buffer.getByte(offset), buffer.getByte(offset + 1));
    }

    /**
     * Writes value into the 2 bytes at offset and offset+1 in the chosen order. On the redirected
     * path the return value of accessDispatch is ignored.
     */
    public static <T> void writeChar(PoolBuffer<T> buffer, int offset, char value, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Character.valueOf(value), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "cbeaa7b8029e03590cbe4b9fb69d0ef9",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "cbeaa7b8029e03590cbe4b9fb69d0ef9");
        } else if (isBigEndian) {
            writeCharBE(buffer, offset, value);
        } else {
            writeCharLE(buffer, offset, value);
        }
    }

    /**
     * For value 0x1234, offset gets 0x34 and offset+1 gets 0x12; readCharLE turns these bytes back
     * into 0x1234.
     */
    public static <T> void writeCharLE(PoolBuffer<T> buffer, int offset, char value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Character.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "cd8184f1d749a2c76b578300af109c89",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "cd8184f1d749a2c76b578300af109c89");
            // This return keeps the byte writes below from also running after the redirected call.
            return;
        }
        buffer.setByte(offset, lowByteOf(value));
        buffer.setByte(offset + 1, highByteOf(value));
    }

    /**
     * For value 0x1234, offset gets 0x12 and offset+1 gets 0x34, the mirror of writeCharLE;
     * readCharBE reads it back.
     */
    public static <T> void writeCharBE(PoolBuffer<T> buffer, int offset, char value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Character.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "3a4cc0796fd89da6953942346e993357",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "3a4cc0796fd89da6953942346e993357");
            return;
        }
        buffer.setByte(offset, highByteOf(value));
        buffer.setByte(offset + 1, lowByteOf(value));
    }

    /**
     * Same byte handling as readChar, but the result is a signed short, so a high byte of 0x80 or
     * above yields a negative value.
     */
    public static <T> short readShort(PoolBuffer<T> buffer, int offset, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "65a77b540959205acf6ad9c158c80f20",
                5188146770730811392L)) {
            return ((Short) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "65a77b540959205acf6ad9c158c80f20")).shortValue();
        } else if (isBigEndian) {
            return readShortBE(buffer, offset);
        } else {
            return readShortLE(buffer, offset);
        }
    }

    /**
     * Little-endian signed read. With 0x80 at offset and 0xFF at offset+1, packShort gets (0xFF,
     * 0x80), building bits 0xFF80, which is -128.
     */
    public static <T> short readShortLE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "11585ce9abbb8990dbd8576a4ae4fd90",
                5188146770730811392L)) {
            return ((Short) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "11585ce9abbb8990dbd8576a4ae4fd90")).shortValue();
        }
        return packShort(buffer.getByte(offset + 1), buffer.getByte(offset));
    }

    /**
     * Big-endian signed read. With 0xFF at offset and 0x80 at offset+1 the result is again -128.
     */
    public static <T> short readShortBE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "8c6375087a095df975308105c8a6808a",
                5188146770730811392L)) {
            return ((Short) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "8c6375087a095df975308105c8a6808a")).shortValue();
        }
        return packShort(buffer.getByte(offset), buffer.getByte(offset + 1));
    }

    /**
     * Writes the 2 bytes of value at offset and offset+1, choosing writeShortBE or writeShortLE by
     * the flag.
     */
    public static <T> void writeShort(PoolBuffer<T> buffer, int offset, short value, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Short.valueOf(value), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "d022dafe3afdef609893bd6253ae279a",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "d022dafe3afdef609893bd6253ae279a");
        } else if (isBigEndian) {
            writeShortBE(buffer, offset, value);
        } else {
            writeShortLE(buffer, offset, value);
        }
    }

    /**
     * Writes the low byte of value at offset and the high byte at offset+1. For -128 (bits
     * 0xFF80), offset gets 0x80 and offset+1 gets 0xFF.
     */
    private static <T> void writeShortLE(PoolBuffer<T> buffer, int offset, short value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Short.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "4be31d88ec054ecdbf2cd28bf96a02bc",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "4be31d88ec054ecdbf2cd28bf96a02bc");
            return;
        }
        buffer.setByte(offset, lowByteOf(value));
        buffer.setByte(offset + 1, highByteOf(value));
    }

    /**
     * Writes the high byte at offset and the low byte at offset+1. For -128, offset gets 0xFF and
     * offset+1 gets 0x80.
     */
    private static <T> void writeShortBE(PoolBuffer<T> buffer, int offset, short value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Short.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "781296283b1089cac8bff4a95b9ab74e",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "781296283b1089cac8bff4a95b9ab74e");
            return;
        }
        buffer.setByte(offset, highByteOf(value));
        buffer.setByte(offset + 1, lowByteOf(value));
    }

    /**
     * Reads the 4 bytes from offset through offset+3 as an int, using readIntBE when the flag is
     * true and readIntLE otherwise.
     */
    public static <T> int readInt(PoolBuffer<T> buffer, int offset, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "f79cdcbf6dde21af2cdc26451fcc9a86",
                5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "f79cdcbf6dde21af2cdc26451fcc9a86")).intValue();
        } else if (isBigEndian) {
            return readIntBE(buffer, offset);
        } else {
            return readIntLE(buffer, offset);
        }
    }

    /**
     * Little-endian: offset+3 holds the most significant byte. With bytes 0x0D, 0x0C, 0x0B, 0x0A
     * at offset..offset+3 the result is 0x0A0B0C0D. readFloatLE also relies on this method.
     */
    private static <T> int readIntLE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "894826f0b8595c80411be961a38e4c34",
                5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "894826f0b8595c80411be961a38e4c34")).intValue();
        }
        // packInt takes bytes from most to least significant, so the offsets are passed in
        // descending order.
        return packInt(buffer.getByte(offset + 3), buffer.getByte(offset + 2), buffer.getByte(offset + 1), buffer.getByte(offset));
    }

    /**
     * Big-endian: offset holds the most significant byte. With bytes 0x0A, 0x0B, 0x0C, 0x0D at
     * offset..offset+3 the result is 0x0A0B0C0D. readFloatBE also relies on this method.
     */
    private static <T> int readIntBE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "5fa7f395013069a06c21a712d038ba39",
                5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "5fa7f395013069a06c21a712d038ba39")).intValue();
        }
        return packInt(buffer.getByte(offset), buffer.getByte(offset + 1), buffer.getByte(offset + 2), buffer.getByte(offset + 3));
    }

    /**
     * Writes the 4 bytes of value from offset through offset+3 in the chosen order.
     */
    public static <T> void writeInt(PoolBuffer<T> buffer, int offset, int value, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Integer.valueOf(value), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "e24b8129835d9d82c3566ee25a34d039",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "e24b8129835d9d82c3566ee25a34d039");
        } else if (isBigEndian) {
            writeIntBE(buffer, offset, value);
        } else {
            writeIntLE(buffer, offset, value);
        }
    }

    /**
     * For 0x0A0B0C0D this stores 0x0D, 0x0C, 0x0B, 0x0A at offset..offset+3. writeFloatLE also
     * relies on this method.
     */
    private static <T> void writeIntLE(PoolBuffer<T> buffer, int offset, int value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Integer.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "34c14e7ff40d83dab79d10660f8c0108",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "34c14e7ff40d83dab79d10660f8c0108");
            return;
        }
        // Bytes are stored from the highest offset down; each byte goes to its own index, so this
        // order does not change the result.
        buffer.setByte(offset + 3, byte3Of(value));
        buffer.setByte(offset + 2, byte2Of(value));
        buffer.setByte(offset + 1, byte1Of(value));
        buffer.setByte(offset, lowByteOf(value));
    }

    /**
     * For 0x0A0B0C0D this stores 0x0A, 0x0B, 0x0C, 0x0D at offset..offset+3. writeFloatBE also
     * relies on this method.
     */
    private static <T> void writeIntBE(PoolBuffer<T> buffer, int offset, int value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Integer.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "9c11ea3e765699836384848833a06980",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "9c11ea3e765699836384848833a06980");
            return;
        }
        buffer.setByte(offset, byte3Of(value));
        buffer.setByte(offset + 1, byte2Of(value));
        buffer.setByte(offset + 2, byte1Of(value));
        buffer.setByte(offset + 3, lowByteOf(value));
    }

    /**
     * Reads the 8 bytes from offset through offset+7 as a long, choosing readLongBE or readLongLE
     * by the flag.
     */
    public static <T> long readLong(PoolBuffer<T> buffer, int offset, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "984b71d5e9a904354d3af30b6dd072e8",
                5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "984b71d5e9a904354d3af30b6dd072e8")).longValue();
        } else if (isBigEndian) {
            return readLongBE(buffer, offset);
        } else {
            return readLongLE(buffer, offset);
        }
    }

    /**
     * Little-endian: offset+7 holds the most significant byte. Bytes 0x08, 0x07 … 0x01 at
     * offset..offset+7 give 0x0102030405060708. readDoubleLE relies on this method.
     */
    public static <T> long readLongLE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "7c97039bce0639b01833c71b68ee06ad",
                5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "7c97039bce0639b01833c71b68ee06ad")).longValue();
        }
        // packLong takes its eight bytes from most to least significant, so the offsets run from
        // offset+7 down to offset.
        return packLong(buffer.getByte(offset + 7), buffer.getByte(offset + 6), buffer.getByte(offset + 5), buffer.getByte(offset + 4), buffer.getByte(offset + 3), buffer.getByte(offset + 2), buffer.getByte(offset + 1), buffer.getByte(offset));
    }

    /**
     * Big-endian: offset holds the most significant byte. Bytes 0x01 … 0x08 at offset..offset+7
     * give 0x0102030405060708. readDoubleBE relies on this method.
     */
    public static <T> long readLongBE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "ee0015803c61f476192389c4dac79959",
                5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "ee0015803c61f476192389c4dac79959")).longValue();
        }
        return packLong(buffer.getByte(offset), buffer.getByte(offset + 1), buffer.getByte(offset + 2), buffer.getByte(offset + 3), buffer.getByte(offset + 4), buffer.getByte(offset + 5), buffer.getByte(offset + 6), buffer.getByte(offset + 7));
    }

    /**
     * Writes the 8 bytes of value from offset through offset+7 in the chosen order.
     */
    public static <T> void writeLong(PoolBuffer<T> buffer, int offset, long value, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Long.valueOf(value), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "d4d80a86b334c492af59981705d6cdba",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "d4d80a86b334c492af59981705d6cdba");
        } else if (isBigEndian) {
            writeLongBE(buffer, offset, value);
        } else {
            writeLongLE(buffer, offset, value);
        }
    }

    /**
     * For 0x0102030405060708 this stores 0x08 at offset up to 0x01 at offset+7. writeDoubleLE
     * relies on this method.
     */
    public static <T> void writeLongLE(PoolBuffer<T> buffer, int offset, long value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Long.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "2f237249978a50fa7fe955ece70c1b3c",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "2f237249978a50fa7fe955ece70c1b3c");
            return;
        }
        buffer.setByte(offset + 7, byte7Of(value));
        buffer.setByte(offset + 6, byte6Of(value));
        buffer.setByte(offset + 5, byte5Of(value));
        buffer.setByte(offset + 4, byte4Of(value));
        buffer.setByte(offset + 3, byte3Of(value));
        buffer.setByte(offset + 2, byte2Of(value));
        buffer.setByte(offset + 1, byte1Of(value));
        buffer.setByte(offset, lowByteOf(value));
    }

    /**
     * For 0x0102030405060708 this stores 0x01 at offset up to 0x08 at offset+7. writeDoubleBE
     * relies on this method.
     */
    public static <T> void writeLongBE(PoolBuffer<T> buffer, int offset, long value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Long.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "c088adc87a24e1297be4bf89a06d1939",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "c088adc87a24e1297be4bf89a06d1939");
            return;
        }
        buffer.setByte(offset, byte7Of(value));
        buffer.setByte(offset + 1, byte6Of(value));
        buffer.setByte(offset + 2, byte5Of(value));
        buffer.setByte(offset + 3, byte4Of(value));
        buffer.setByte(offset + 4, byte3Of(value));
        buffer.setByte(offset + 5, byte2Of(value));
        buffer.setByte(offset + 6, byte1Of(value));
        buffer.setByte(offset + 7, lowByteOf(value));
    }

    /**
     * Reads 4 bytes at offset as a float by way of the matching int read.
     */
    public static <T> float readFloat(PoolBuffer<T> buffer, int offset, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "f5026c30735deeb6ae61e1bec97205e7",
                5188146770730811392L)) {
            return ((Float) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "f5026c30735deeb6ae61e1bec97205e7")).floatValue();
        } else if (isBigEndian) {
            return readFloatBE(buffer, offset);
        } else {
            return readFloatLE(buffer, offset);
        }
    }

    public static <T> float readFloatLE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "6d89e22f82f06a68ba99c418fb1d4305",
                5188146770730811392L)) {
            return ((Float) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "6d89e22f82f06a68ba99c418fb1d4305")).floatValue();
        }
        // The int from readIntLE is reinterpreted bit for bit as a float. Bytes 00 00 80 3F at
        // offset..offset+3 give bits 0x3F800000, which is 1.0f.
        return Float.intBitsToFloat(readIntLE(buffer, offset));
    }

    public static <T> float readFloatBE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "3049c7baac4b6828d3e6480f783c0dc9",
                5188146770730811392L)) {
            return ((Float) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "3049c7baac4b6828d3e6480f783c0dc9")).floatValue();
        }
        // Bytes 3F 80 00 00 at offset..offset+3 give bits 0x3F800000, which is 1.0f.
        return Float.intBitsToFloat(readIntBE(buffer, offset));
    }

    /**
     * Writes value as its 4-byte IEEE 754 bit pattern in the chosen order.
     */
    public static <T> void writeFloat(PoolBuffer<T> buffer, int offset, float value, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Float.valueOf(value), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "b74265969d7490e3124f0557a7f3f98e",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "b74265969d7490e3124f0557a7f3f98e");
        } else if (isBigEndian) {
            writeFloatBE(buffer, offset, value);
        } else {
            writeFloatLE(buffer, offset, value);
        }
    }

    public static <T> void writeFloatLE(PoolBuffer<T> buffer, int offset, float value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Float.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "83771c14f3fababd59d9a7525bae57aa",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "83771c14f3fababd59d9a7525bae57aa");
            return;
        }
        // floatToRawIntBits keeps a NaN's exact bit pattern rather than folding it to one
        // canonical NaN, so a NaN read back gets the same bits. 1.0f is written as 00 00 80 3F.
        writeIntLE(buffer, offset, Float.floatToRawIntBits(value));
    }

    public static <T> void writeFloatBE(PoolBuffer<T> buffer, int offset, float value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Float.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "93adcf6ed8d3cb52ff25ab728dfa9878",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "93adcf6ed8d3cb52ff25ab728dfa9878");
            return;
        }
        // 1.0f is written as 3F 80 00 00 at offset..offset+3.
        writeIntBE(buffer, offset, Float.floatToRawIntBits(value));
    }

    /**
     * Reads 8 bytes at offset as a double by way of the matching long read.
     */
    public static <T> double readDouble(PoolBuffer<T> buffer, int offset, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "2f4c6ca6e73877ec94943cbd849b95a1",
                5188146770730811392L)) {
            return ((Double) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "2f4c6ca6e73877ec94943cbd849b95a1")).doubleValue();
        } else if (isBigEndian) {
            return readDoubleBE(buffer, offset);
        } else {
            return readDoubleLE(buffer, offset);
        }
    }

    public static <T> double readDoubleLE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "941f0dabf488a1b8965bcc7fe3ae1a9e",
                5188146770730811392L)) {
            return ((Double) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "941f0dabf488a1b8965bcc7fe3ae1a9e")).doubleValue();
        }
        // The long from readLongLE is reinterpreted as a double. 1.0 has bits 0x3FF0000000000000,
        // stored little-endian as six 0x00 bytes followed by 0xF0 and 0x3F.
        return Double.longBitsToDouble(readLongLE(buffer, offset));
    }

    public static <T> double readDoubleBE(PoolBuffer<T> buffer, int offset) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "7f2849cf3b7c707b2d2a3a5b73b24c06",
                5188146770730811392L)) {
            return ((Double) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "7f2849cf3b7c707b2d2a3a5b73b24c06")).doubleValue();
        }
        // For 1.0 the bytes at offset..offset+7 are 0x3F, 0xF0, then six 0x00 bytes.
        return Double.longBitsToDouble(readLongBE(buffer, offset));
    }

    /**
     * Writes value as its 8-byte IEEE 754 bit pattern in the chosen order.
     */
    public static <T> void writeDouble(PoolBuffer<T> buffer, int offset, double value, boolean isBigEndian) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Double.valueOf(value), Byte.valueOf(isBigEndian ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "79e65bffa190c18501d4bd6a911fafa9",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "79e65bffa190c18501d4bd6a911fafa9");
        } else if (isBigEndian) {
            writeDoubleBE(buffer, offset, value);
        } else {
            writeDoubleLE(buffer, offset, value);
        }
    }

    public static <T> void writeDoubleLE(PoolBuffer<T> buffer, int offset, double value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Double.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "cff17d9cd5737d3742de9f5d0a9482c7",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "cff17d9cd5737d3742de9f5d0a9482c7");
            return;
        }
        // doubleToRawLongBits keeps NaN bit patterns exactly, just as the float path does.
        writeLongLE(buffer, offset, Double.doubleToRawLongBits(value));
    }

    public static <T> void writeDoubleBE(PoolBuffer<T> buffer, int offset, double value) {
        Object[] obj = new Object[]{buffer, Integer.valueOf(offset), Double.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "86412dee0d5d4925970769c5ca698e1a",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(obj, null, redirect, true,
                    "86412dee0d5d4925970769c5ca698e1a");
            return;
        }
        // 1.0 is written as 0x3F, 0xF0 and then six 0x00 bytes.
        writeLongBE(buffer, offset, Double.doubleToRawLongBits(value));
    }

    /**
     * Returns bits 8..15 of a char. For 0x1234 the result is 0x12.
     */
    private static byte highByteOf(char c) {
        // The char literal '\b' has the value 8, so this shifts by 8 bits. char is unsigned, so
        // the shift brings in zeros before the byte cast.
        return (byte) (c >> '\b');
    }

    /**
     * The byte cast keeps only bits 0..7: 0x1234 becomes 0x34.
     */
    private static byte lowByteOf(char c) {
        return (byte) c;
    }

    /**
     * s is widened to int with its sign before the shift, but the byte cast keeps only bits 8..15.
     * (short) 0xFF80 gives 0xFF.
     */
    private static byte highByteOf(short s) {
        return (byte) (s >> 8);
    }

    private static byte lowByteOf(short s) {
        return (byte) s;
    }

    /**
     * Returns bits 24..31 of an int; for 0x0A0B0C0D this is 0x0A, and byte2Of and byte1Of give
     * 0x0B and 0x0C.
     */
    private static byte byte3Of(int i) {
        return (byte) (i >> 24);
    }

    private static byte byte2Of(int i) {
        return (byte) (i >> 16);
    }

    private static byte byte1Of(int i) {
        return (byte) (i >> 8);
    }

    /**
     * The byte cast keeps bits 0..7; for 0x0A0B0C0D this is 0x0D.
     */
    private static byte lowByteOf(int i) {
        return (byte) i;
    }

    /**
     * Unlike the int and short helpers, the long byte helpers other than lowByteOf open with the
     * redirect check.
     */
    private static byte byte7Of(long l) {
        Object[] obj = new Object[]{Long.valueOf(l)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "472c817f045b92537074ef24e3278e8c",
                5188146770730811392L)) {
            return ((Byte) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "472c817f045b92537074ef24e3278e8c")).byteValue();
        }
        // Shifting right by 56 leaves the top byte in the low 8 bits; the int cast and then the
        // byte cast keep those bits. For 0x0102030405060708 the result is 0x01.
        return (byte) ((int) (l >> 56));
    }

    private static byte byte6Of(long l) {
        Object[] obj = new Object[]{Long.valueOf(l)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "236bdf16fc7483baa8510ba264ef1cad",
                5188146770730811392L)) {
            return ((Byte) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "236bdf16fc7483baa8510ba264ef1cad")).byteValue();
        }
        return (byte) ((int) (l >> 48));
    }

    private static byte byte5Of(long l) {
        Object[] obj = new Object[]{Long.valueOf(l)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "49887727411f275578c647403c8bb114",
                5188146770730811392L)) {
            return ((Byte) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "49887727411f275578c647403c8bb114")).byteValue();
        }
        return (byte) ((int) (l >> 40));
    }

    /**
     * Bits 32..39; for 0x0102030405060708 this is 0x05. The other helpers step down 8 bits at a
     * time, down to byte1Of at bits 8..15.
     */
    private static byte byte4Of(long l) {
        Object[] obj = new Object[]{Long.valueOf(l)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "248bb06dbe1ed0cba3e2996466021289",
                5188146770730811392L)) {
            return ((Byte) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "248bb06dbe1ed0cba3e2996466021289")).byteValue();
        }
        return (byte) ((int) (l >> 32));
    }

    private static byte byte3Of(long l) {
        Object[] obj = new Object[]{Long.valueOf(l)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "90be2ca63c26947d349d317b55955ad3",
                5188146770730811392L)) {
            return ((Byte) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "90be2ca63c26947d349d317b55955ad3")).byteValue();
        }
        return (byte) ((int) (l >> 24));
    }

    private static byte byte2Of(long l) {
        Object[] obj = new Object[]{Long.valueOf(l)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "d0a370a02d55c7c93970ffde6b3d9c06",
                5188146770730811392L)) {
            return ((Byte) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "d0a370a02d55c7c93970ffde6b3d9c06")).byteValue();
        }
        return (byte) ((int) (l >> 16));
    }

    private static byte byte1Of(long l) {
        Object[] obj = new Object[]{Long.valueOf(l)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "c9d0ceb18f3c0cd45a7fec02e20ff8e2",
                5188146770730811392L)) {
            return ((Byte) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "c9d0ceb18f3c0cd45a7fec02e20ff8e2")).byteValue();
        }
        return (byte) ((int) (l >> 8));
    }

    /**
     * The int cast and then the byte cast keep bits 0..7; for 0x0102030405060708 this is 0x08.
     */
    private static byte lowByteOf(long l) {
        return (byte) ((int) l);
    }

    /**
     * dropHigh goes to bits 8..15 and dropLow to bits 0..7 of the result.
     */
    private static char packChar(byte dropHigh, byte dropLow) {
        Object[] obj = new Object[]{Byte.valueOf(dropHigh), Byte.valueOf(dropLow)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "4077a2e7f11a3aa629bfaf0e3fc64212",
                5188146770730811392L)) {
            return ((Character) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "4077a2e7f11a3aa629bfaf0e3fc64212")).charValue();
        }
        // The mask is needed because a negative byte sign-extends when promoted. For dropLow 0x80,
        // which is -128, the mask turns it into 0x80 rather than 0xFFFFFF80. Extra sign bits from
        // a negative dropHigh lie above bit 15 and are dropped by the char cast, so packChar(0x12,
        // 0x80) gives 0x1280.
        return (char) ((dropHigh << 8) | (dropLow & 255));
    }

    /**
     * Same layout as packChar, but the result is a signed short.
     */
    private static short packShort(byte dropHigh, byte dropLow) {
        Object[] obj = new Object[]{Byte.valueOf(dropHigh), Byte.valueOf(dropLow)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "869984521e051367e980129ad56663cc",
                5188146770730811392L)) {
            return ((Short) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "869984521e051367e980129ad56663cc")).shortValue();
        }
        // packShort(0x01, 0x80) gives 0x0100 | 0x80 = 384. Without the mask the promoted
        // 0xFFFFFF80 would swallow the high byte and give -128.
        return (short) ((dropHigh << 8) | (dropLow & 255));
    }

    /**
     * Takes bytes from most to least significant into bits 24..31, 16..23, 8..15 and 0..7.
     */
    private static int packInt(byte dropHigh, byte drop3Low, byte drop2Low, byte dropLow) {
        Object[] obj = new Object[]{Byte.valueOf(dropHigh), Byte.valueOf(drop3Low), Byte.valueOf(drop2Low), Byte.valueOf(dropLow)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "efcf2d9ad3e19e279fbd9c572d9c94c8",
                5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "efcf2d9ad3e19e279fbd9c572d9c94c8")).intValue();
        }
        // dropHigh needs no mask because shifting it left by 24 pushes all its sign-extension bits
        // past bit 31. The three lower bytes are masked so a negative byte does not set higher
        // bits. Bytes 0x0A, 0x0B, 0x0C, 0x0D give 0x0A0B0C0D.
        return (dropHigh << 24) | ((drop3Low & 255) << 16) | ((drop2Low & 255) << 8) | (dropLow & 255);
    }

    /**
     * The only pack helper that is public. It takes its eight bytes from most to least significant
     * and places them in 8-bit steps from bits 56..63 down to bits 0..7.
     */
    public static long packLong(byte dropHigh, byte drop6Low, byte drop5Low, byte drop4Low, byte drop3Low, byte drop2Low, byte drop1Low, byte dropLow) {
        Object[] obj = new Object[]{Byte.valueOf(dropHigh), Byte.valueOf(drop6Low), Byte.valueOf(drop5Low), Byte.valueOf(drop4Low), Byte.valueOf(drop3Low), Byte.valueOf(drop2Low), Byte.valueOf(drop1Low), Byte.valueOf(dropLow)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, redirect, true, "20aea044178cfc906600faca468adef8",
                5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(obj, null, redirect, true,
                    "20aea044178cfc906600faca468adef8")).longValue();
        }
        // Each byte is widened to long before the shift, since a Java int shift uses only the low
        // 5 bits of the distance, so 56 would act as 24. The mask is applied after widening to
        // clear sign extension; dropHigh is left unmasked because its extra bits shift out past
        // bit 63.
        return (((long) dropHigh) << 56) | ((((long) drop6Low) & 255) << 48) | ((((long) drop5Low) & 255) << 40) | ((((long) drop4Low) & 255) << 32) | ((((long) drop3Low) & 255) << 24) | ((((long) drop2Low) & 255) << 16) | ((((long) drop1Low) & 255) << 8) | (((long) dropLow) & 255);
    }
}
