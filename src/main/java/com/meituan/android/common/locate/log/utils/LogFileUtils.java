/*
 * Static helpers for local log files. They read a whole file, append bytes and sync them to
 * storage, delete a batch of files, pick the newest file by its numeric name, and test whether a
 * file's numeric name falls on or after the start of the current day. They also turn log text into
 * bytes by gzip compression or by a per-byte bit transform, and turn bytes into unpadded Base32
 * text. Each method first asks PatchProxy.isSupport whether patchRedirect handles it and, if so,
 * returns the result of PatchProxy.accessDispatch instead of running its own body. No state is
 * shared beyond that field and the alphabet constant.
 */
package com.meituan.android.common.locate.log.utils;

import android.text.TextUtils;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.util.DateUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TaskExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

public class LogFileUtils {
    /**
     * Checked at the top of every method here; while PatchProxy.isSupport reports no redirect, the
     * local body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Standard Base32 alphabet of 32 symbols, indexed by a 5-bit value from 0 to 31.
     */
    private static final String BASE32_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    /**
     * Returns null when the file cannot be opened or reading fails; an IOException is logged and
     * the stream closed before returning null.
     */
    public static final byte[] readBytes(final File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, patchRedirect, true, "1b0fddf853e9e130520e0f5b366da586", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{file}, null, patchRedirect, true, "1b0fddf853e9e130520e0f5b366da586");
        }
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException fileNotFoundException) {
            return null;
        }
        byte[] bytes;
        try {
            // The array is sized from available() and filled by a single read call, so the result
            // holds what that one call delivered.
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            return bytes;
        } catch (IOException e) {
            LogUtils.log(LogFileUtils.class, e);
            try {
                inputStream.close();
            } catch (IOException closeException) {
                LogUtils.log(closeException);
            }
            return null;
        }
    }

    /**
     * Opens the file in append mode, so existing content is kept and bytes go to the end; a
     * missing parent directory surfaces as FileNotFoundException and is only logged.
     */
    public static final void appendBytes(final File file, final byte[] bytes, boolean force) {
        if (PatchProxy.isSupport(new Object[]{file, bytes, (byte) 1}, null, patchRedirect, true, "f53b9bcd40270586287d749e4c3e053f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, bytes, (byte) 1}, null, patchRedirect, true, "f53b9bcd40270586287d749e4c3e053f");
            return;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file, true);
            outputStream.write(bytes);
            try {
                // Forces the written bytes out to the storage device; a failure here is logged and
                // does not stop the close in the finally block.
                outputStream.getFD().sync();
            } catch (Throwable throwable) {
                LogUtils.log(throwable);
            }
        } catch (FileNotFoundException fnfe) {
            LogUtils.log(LogFileUtils.class, fnfe);
        } catch (IOException ioException) {
            LogUtils.log(LogFileUtils.class, ioException);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    LogUtils.log(ioException);
                }
            }
        }
    }

    /**
     * Returns false for a null or empty array and true otherwise, whatever each individual delete
     * returns.
     */
    public static boolean deleteFiles(File[] localFiles) {
        if (PatchProxy.isSupport(new Object[]{localFiles}, null, patchRedirect, true, "21db23436845dad470191f80fe8db575", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{localFiles}, null, patchRedirect, true, "21db23436845dad470191f80fe8db575")).booleanValue();
        } else if (localFiles == null || localFiles.length == 0) {
            return false;
        } else {
            for (File file : localFiles) {
                LogUtils.d("delete" + file.getName() + "because local file too much");
                file.delete();
            }
            return true;
        }
    }

    /**
     * Treats each file name as a decimal long and returns the largest as a string, e.g. names
     * "100", "abc", "250" give "250". The array must be non-null.
     */
    public static String findLatestFileName(File[] files) {
        if (PatchProxy.isSupport(new Object[]{files}, null, patchRedirect, true, "c3312c09adad7ada0e7db149261854b2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{files}, null, patchRedirect, true, "c3312c09adad7ada0e7db149261854b2");
        }
        long latestFile = 0;
        for (File file : files) {
            try {
                long tempFile = Long.parseLong(file.getName());
                if (tempFile > latestFile) {
                    latestFile = tempFile;
                }
            } catch (NumberFormatException ex) {
            }
        }
        // Null covers both no numeric names and all numeric names being zero or negative, since
        // the running maximum starts at 0.
        if (latestFile == 0) {
            return null;
        }
        return String.valueOf(latestFile);
    }

    /**
     * Reads the file name as a millisecond timestamp and reports true when it is at or after the
     * day start that DateUtils.getDayStartTime gives for currentTime. A null or missing file gives
     * false.
     */
    public static boolean isWithinPeriod(File logFile, long currentTime) {
        if (PatchProxy.isSupport(new Object[]{logFile, new Long(currentTime)}, null, patchRedirect, true, "bda838b73519cc20ab944cf7539b7d55", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{logFile, new Long(currentTime)}, null, patchRedirect, true, "bda838b73519cc20ab944cf7539b7d55")).booleanValue();
        }
        boolean inPeriod = false;
        try {
            if (logFile != null && logFile.exists()) {
                final long fileCreatedTime = Long.parseLong(logFile.getName());

                final long todayStartTime = DateUtils.getDayStartTime(currentTime);
                if (fileCreatedTime >= todayStartTime) {
                    inPeriod = true;
                }
                LogUtils.d("fileCreatedTime : " + fileCreatedTime + " curr : " + System.currentTimeMillis() + "inperiod : " + inPeriod);
            }
        } catch (NumberFormatException ne) {
            LogUtils.log(ne);
        }

        return inPeriod;
    }

    /**
     * Returns null for null or empty text and when compression throws. The text is encoded with
     * the platform default charset.
     */
    public static byte[] gzipCompress(String currentData) {
        if (PatchProxy.isSupport(new Object[]{currentData}, null, patchRedirect, true, "8a813f970ed5fa8189157e64c99e198c", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{currentData}, null, patchRedirect, true, "8a813f970ed5fa8189157e64c99e198c");
        }
        if (TextUtils.isEmpty(currentData)) {
            return null;
        }
        try {
            ByteArrayOutputStream arrOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(arrOutputStream);
            gzip.write(currentData.getBytes());
            // Closing the gzip stream writes its trailer into the byte buffer, so it must happen
            // before toByteArray or the output would be truncated.
            gzip.close();
            byte[] compressed = arrOutputStream.toByteArray();
            arrOutputStream.flush();
            arrOutputStream.close();
            return compressed;
        } catch (UnsupportedEncodingException ue) {
            LogUtils.log(ue);
        } catch (IOException ce) {
            LogUtils.log(LogFileUtils.class, ce);
        }

        return null;
    }

    /**
     * Returns null for null or empty input or if UTF-8 is unavailable; otherwise returns the UTF-8
     * bytes transformed in place.
     */
    public static byte[] encryptString(String originalStr) {

        if (PatchProxy.isSupport(new Object[]{originalStr}, null, patchRedirect, true, "2c7e2e577608f288563f199b9f0bfe54", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{originalStr}, null, patchRedirect, true, "2c7e2e577608f288563f199b9f0bfe54");
        }
        if (TextUtils.isEmpty(originalStr)) {
            return null;
        }

        byte[] encryptByte;
        try {
            encryptByte = originalStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.d("encryptStr exception: " + e.getMessage());
            return null;
        }
        // Inverting and then XOR-ing with 0x7f equals XOR with 0x80, so only the top bit flips:
        // 'A' (0x41) becomes 0xC1. Applying the loop again restores the original bytes.
        for (int i = 0; i < encryptByte.length; i++) {
            //取反，异或
            encryptByte[i] = (byte) ((byte) ~encryptByte[i] ^ 0x7f);
        }
        return encryptByte;
    }

    /**
     * Emits one alphabet character per 5 bits, reading bits most-significant first with no '='
     * padding. For {0xFF} it yields "74": first 31 ('7'), then the last 3 bits 111 shifted left by
     * 2 give 28 ('4').
     */
    public static String encodeBase32(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, patchRedirect, true, "860e3c0c9a547ab5dac8214ea23dad5e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, null, patchRedirect, true, "860e3c0c9a547ab5dac8214ea23dad5e");
        }
        // Capacity is an upper estimate of the output length; the buffer still grows if it is
        // exceeded.
        StringBuffer result = new StringBuffer((data.length + 7) * 8 / 5);
        int offset = 0;
        int buffer = 0;
        int next = 0, bitsLeft = 0;
        while (offset < data.length) {
            // Adds 256 to negative bytes so each value is treated as unsigned, 0 to 255.
            int currentByte = data[offset] >= 0 ? (int) data[offset] : data[offset] + 256;
            // More than 3 bits already used means the next 5-bit group spans into the following
            // byte, which is taken as 0 past the end.
            if (bitsLeft > 3) {
                if (offset < data.length - 1) {
                    next = data[offset + 1] >= 0 ? (int) data[offset + 1] : data[offset + 1] + 256;
                } else {
                    next = 0;
                }
                // Shift binds tighter than AND, so this keeps only the unused low (8 - bitsLeft)
                // bits of the current byte.
                buffer = (currentByte & 0xFF >> bitsLeft);
                bitsLeft += 5;
                bitsLeft = bitsLeft % 8;
                buffer = buffer << bitsLeft;
                // Takes just enough high bits of the next byte to complete the 5-bit group, e.g.
                // bitsLeft 2 takes its top 2 bits.
                next = next >> (8 - bitsLeft);
                buffer = buffer | next;
                offset++;
            } else {
                // The group fits inside the current byte; offset advances only when exactly all 8
                // bits are used.
                buffer = (currentByte >> (8 - (bitsLeft + 5)));
                buffer = buffer & 0x1F;
                bitsLeft = (bitsLeft + 5) % 8;
                if (bitsLeft == 0) {
                    offset++;
                }
            }
            result.append(BASE32_ALPHABET.charAt(buffer));
        }
        return result.toString();

    }

    /**
     * Hands the event to TaskExecutor as a Runnable that captures name, so Alog.logEvent runs in
     * that Runnable rather than in the body of this method.
     */
    private static void logDeletedTooMuch(final String name) {
        if (PatchProxy.isSupport(new Object[]{name}, null, patchRedirect, true, "0c06112f3d99f270acbd4b9bfa406578", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, null, patchRedirect, true, "0c06112f3d99f270acbd4b9bfa406578");
        } else {
            TaskExecutor.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a8b201442653b90e537ac9e879fa239", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a8b201442653b90e537ac9e879fa239");
                        return;
                    }
                    Alog.logEvent("Alog", "deleted file because too much:" + name);
                }
            });
        }
    }
}
