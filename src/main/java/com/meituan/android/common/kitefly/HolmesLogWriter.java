/*
 * Appends every reported log to one file, log.txt in the app cache's kitefly_holmes directory, as
 * encrypted, compressed, Base64 records. writeLog first loads and caches a DES key that all
 * instances share. It then refuses to write when the data partition has 8 MiB or less free, and
 * creates the file if needed. Each log becomes one writeUTF record, or for large logs a split
 * token followed by chunk records. After a write attempt that passes the space check, a file over
 * 8 MiB is rewritten by trimFile without its oldest 31 records.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.kitefly.utils.DeviceInfo;
import com.meituan.android.common.kitefly.utils.DesCipher;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public final class HolmesLogWriter extends LogProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 8M
    private static final int MAX_FILE_SIZE = 8 * 1024 * 1024;
    /**
     * These fields are static, so the public key bytes, the encrypted DES key and the decrypted
     * desKey are loaded once per process and shared by every HolmesLogWriter; each is cached on
     * its own, so a later call repeats only the steps that did not finish.
     */
    private static byte[] keyBytes;
    private static byte[] encryptedKey;
    private static String desKey;

    /**
     * Set lazily by scheduleClearExpired to <cacheDir>/kitefly_holmes/log.txt and kept for the
     * life of the instance.
     */
    private File logFile;

    public HolmesLogWriter(Context context, LogConfig config, LogUploader uploader) {
        super(context, config, uploader);
    }

    @Override
    public final boolean reportLog(Log log) {
        // Every log is written whatever its status; the return value is writeLog's success flag.
        return writeLog(log);
    }

    // Creates the log directory and file if they do not exist yet
    private void scheduleClearExpired() throws IOException {
        // The path is fixed once; later calls only recreate the directory and file if they have
        // gone missing.
        if (logFile == null) {
            logFile = new File(context.getCacheDir() + "/kitefly_holmes", "log.txt");
        }
        if (!logFile.exists()) {
            File filedir = new File(context.getCacheDir() + "/kitefly_holmes");
            filedir.mkdirs();
            logFile.createNewFile();
        }
    }

    // True when the free space on the data partition is at most MAX_FILE_SIZE
    private boolean clearExpiredInner() {
        StatFs storageStats = new StatFs(Environment.getDataDirectory().getPath());
        // Cast to long before multiplying so the product cannot overflow int; e.g. 2,048 free
        // blocks of 4,096 bytes is exactly 8,388,608, which counts as full.
        if ((long) storageStats.getBlockSize() * storageStats.getAvailableBlocks() <= MAX_FILE_SIZE)
            return true;
        else
            return false;
    }


    // Loads and decrypts the DES key used for the log content
    private void readLastRequestTime() throws Exception {
        if (TextUtils.isEmpty(desKey)) {
            if (keyBytes == null) {
                keyBytes = PublicKeyLoader.loadPublicKey(context).getEncoded();
            }
            if (encryptedKey == null) {
                encryptedKey = KeyLoader.loadDesKey(context);
            }
            // desKey becomes non-empty only after this succeeds, so a failed key load or RSA
            // decrypt throws to writeLog and is tried again on the next log.
            desKey = new String(RsaDecryptor.decryptWithPublicKey(encryptedKey, keyBytes), "UTF-8");
            Logger.debug("FLY_DEBUG", "DES_KEY loaded");
        }


    }


    private boolean writeLog(Log log) {
        boolean result = true;
        DataOutputStream dataOutputStream = null;
        try {
            // Key loading comes first, so a missing key fails the write before any file is
            // touched.
            readLastRequestTime();
            //磁盘占用空间达到阈值，不再上报。
            if (clearExpiredInner()) {
                // This return runs before the trim check below, so no trim happens; the finally
                // block still runs with a null stream.
                return false;
            }
            // 先创建文件，如果没有创建的
            scheduleClearExpired();
            //append = true
            dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(logFile, true)));
            // Overwrites log.log in place, so afterwards the caller's Log holds cipher text, even
            // if a later step fails.
            log.log = DesCipher.encrypt(log.log, desKey);
            byte[] logBytes = LogConvertor.buildLocalLogJson(context, log).getBytes("UTF-8");

            // writeUTF stores a two-byte length and rejects more than 65,535 encoded bytes, so the
            // raw JSON is cut into pieces of at most 49,000 bytes, each compressed and Base64
            // encoded on its own.
            int maxOriginLogLength = 49000;
            int orignLength = logBytes.length;

            // Only payloads strictly smaller take the single-record path; exactly 49,000 bytes
            // goes to the split path.
            if (orignLength < maxOriginLogLength) {
                byte[] contentBytes = DeviceInfo.compress(logBytes, Deflater.BEST_COMPRESSION);
                String logStr = Base64.encodeToString(contentBytes, Base64.DEFAULT);
                dataOutputStream.writeUTF(logStr);
                dataOutputStream.flush();
            } else {
                int singleMaxLength = 49000;
                // Number of full chunks; the loop writes splitSize + 1 records. E.g. 100,000 bytes
                // gives splitSize = 2, the record split:2, then chunks of 49,000, 49,000 and 2,000
                // bytes; for 98,000 bytes the last chunk is empty and is still written.
                int splitSize = orignLength / singleMaxLength;
                String splitToken = "split:" + splitSize;
                dataOutputStream.writeUTF(splitToken);
                for (int i = 0; i <= splitSize; i++) {
                    if (i == splitSize) {
                        byte[] lastLogBytes = new byte[orignLength - i * singleMaxLength];
                        System.arraycopy(logBytes, i * singleMaxLength, lastLogBytes, 0, lastLogBytes.length);
                        String logStr = Base64.encodeToString(DeviceInfo.compress(lastLogBytes, Deflater.BEST_COMPRESSION), Base64.DEFAULT);
                        dataOutputStream.writeUTF(logStr);
                        dataOutputStream.flush();
                    } else {
                        byte[] singleLogBytes = new byte[singleMaxLength];
                        System.arraycopy(logBytes, i * singleMaxLength, singleLogBytes, 0, singleLogBytes.length);
                        String logStr = Base64.encodeToString(DeviceInfo.compress(singleLogBytes, Deflater.BEST_COMPRESSION), Base64.DEFAULT);
                        dataOutputStream.writeUTF(logStr);
                        dataOutputStream.flush();
                    }
                }

            }

        } catch (Throwable t) {
            // Any failure, key loading included, counts as a failed write and goes to the base
            // class's reportError.
            reportError(t);
            result = false;
        } finally {
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Runs after the stream is closed, so the length includes everything just written.
        if (logFile != null && logFile.exists() && logFile.length() > MAX_FILE_SIZE) {
            trimFile(logFile);
        }
        return result;
    }

    /**
     * Copies the file into <name>.backup without its first 31 records, then renames the backup
     * onto the original; records are counted per writeUTF entry, so a split token and each of its
     * chunks count one by one.
     */
    private void trimFile(File file) {
        Logger.debug("FLY_DEBUG", "trimToSize::" + file.length());
        DataInputStream dataInputStream = null;
        DataOutputStream dataOutputStream = null;
        File backupFile = new File(file.getAbsolutePath() + ".backup");
        try {
            if (backupFile.exists()) {
                backupFile.delete();//删除文件
            }
            backupFile.createNewFile();//创建文件
            dataInputStream = new DataInputStream(new FileInputStream(file));
            dataOutputStream = new DataOutputStream(new FileOutputStream(backupFile, true));
            int ignoreLine = 30;
            int curIndex = 0;
            Logger.debug("FLY_DEBUG", "trimToSize available::" + dataInputStream.available());
            // On a FileInputStream, available() is the number of unread bytes, so the loop stops
            // at end of file.
            while (dataInputStream.available() > 0) {
                // Because the test is <=, curIndex runs 0 through 30, so ignoreLine + 1 = 31
                // records are dropped.
                if (curIndex <= ignoreLine) {
                    dataInputStream.readUTF();
                    ++curIndex;
                } else {
                    String curLine = dataInputStream.readUTF();
                    if (curLine != null) {
                        dataOutputStream.writeUTF(curLine);
                        dataOutputStream.flush();
                    }
                }

            }
        } catch (EOFException truncated) {
            // Only a truncated last entry is left unread; every complete entry is in the backup,
            // so it still replaces the original and the file stays trimmed.
            truncated.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // On any other failure the original file is left as it was and no rename happens.
            return;
        } finally {
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        try {
            // Runs only after both streams are closed, so the backup holds every copied byte.
            backupFile.renameTo(file);
        } catch (Throwable throwable) {

        }

    }
}
