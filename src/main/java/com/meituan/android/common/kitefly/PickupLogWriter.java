/*
 * Writes status-2 logs as encrypted, compressed, Base64 records appended to a per-day file in the
 * app cache's kitefly_pickup directory. All other logs go to the base class, and a HolmesLogWriter
 * is set as the next processor. The constructor builds the shared FileLimiter once, picks the
 * day's file from it and registers the file if it is new. writeLog caches a DES key in static
 * fields, stops when the data partition has 8 MiB or less free, and writes either one record or a
 * split token plus chunk records. If the file is then over 8 MiB, it is rewritten without its
 * oldest 31 records.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.kitefly.utils.DeviceInfo;
import com.meituan.android.common.kitefly.utils.DesCipher;
import com.meituan.android.common.kitefly.utils.FileLimiter;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.Deflater;

public final class PickupLogWriter extends LogProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 8M
    private static final int MAX_FILE_SIZE = 8 * 1024 * 1024;
    /**
     * Static and created once by scheduleClearExpired, so every PickupLogWriter in the process
     * shares one FileLimiter for the kitefly_pickup directory.
     */
    private static FileLimiter limitFileCaches;
    /**
     * Key caches like HolmesLogWriter's but in this class's own static fields, so each class loads
     * and decrypts the key once; each field is set on its own, so a failed step is retried alone
     * on the next write.
     */
    private static byte[] keyBytes;
    private static byte[] encryptedKey;
    private static String desKey;
    /**
     * Chosen once in the constructor, so an instance keeps writing to the file for the day on
     * which it was created.
     */
    private File logFile;

    public PickupLogWriter(Context context, LogConfig config, LogUploader uploader) {
        super(context, config, uploader);
        // Chains a HolmesLogWriter as the base class's next processor.
        nextProcessor = new HolmesLogWriter(context, config, uploader);
        // Must run before getFile below, which uses limitFileCaches; if building the FileLimiter
        // throws, the exception is only printed.
        scheduleClearExpired();
        // Day stamp in year_month_day form; the file name adds v2.txt to it.
        String currentTime = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date());
        Logger.info("FLY_DEBUG", "current time " + currentTime);
        logFile = limitFileCaches.getFile(currentTime + "v2.txt");
        Logger.info("FLY_DEBUG", "init file::" + logFile.length());

        if (!logFile.exists()) {
            // Registers the new file under the bare day stamp, without the v2.txt suffix that
            // getFile was given.
            limitFileCaches.putFile(currentTime, logFile);
        }
    }

    // Creates the shared file cache for the pickup directory on first use
    private void scheduleClearExpired() {
        try {
            // The null check keeps one shared instance; later constructors reuse it.
            if (limitFileCaches == null) {
                File file = new File(context.getCacheDir() + "/kitefly_pickup");
                limitFileCaches = new FileLimiter(file);
                Logger.debug("FLY_DEBUG", "limitFileCaches is null, file exist::" + file.exists());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean reportLog(Log log) {
        // Only status 2 is written to the pickup file; every other status goes to the base class's
        // reportLog.
        if (log.status == 2) {
            return writeLog(log);
        } else {
            return super.reportLog(log);
        }
    }


    private boolean writeLog(Log log) {
        boolean result = true;
        DataOutputStream dataOutputStream = null;
        try {
            // Loads the key only while desKey is empty; an exception here fails this write, and
            // the next call tries again.
            if (TextUtils.isEmpty(desKey)) {
                if (keyBytes == null) {
                    keyBytes = PublicKeyLoader.loadPublicKey(context).getEncoded();
                }
                if (encryptedKey == null) {
                    encryptedKey = KeyLoader.loadDesKey(context);
                }
                desKey = new String(RsaDecryptor.decryptWithPublicKey(encryptedKey, keyBytes), "UTF-8");
                Logger.debug("FLY_DEBUG", "DES_KEY loaded");
            }

            //磁盘占用空间达到阈值，不再上报。

            StatFs storageStats = new StatFs(Environment.getDataDirectory().getPath());
            // Cast to long so the product cannot overflow int; 8 MiB or less free returns false,
            // and because the return runs before the trim check, no trim happens.
            if ((long) storageStats.getBlockSize() * storageStats.getAvailableBlocks() <= MAX_FILE_SIZE)
                return false;

            // 先创建文件，如果没有创建的
            if (!logFile.exists()) {
                File filedir = new File(context.getCacheDir() + "/kitefly_pickup");
                filedir.mkdirs();
                logFile.createNewFile();
            }

            //append = true
            dataOutputStream = new DataOutputStream(new FileOutputStream(logFile, true));

            // Overwrites log.log in place, so the caller's Log holds cipher text afterwards, even
            // if a later step fails.
            log.log = DesCipher.encrypt(log.log, desKey);
            byte[] logBytes = LogConvertor.buildLocalLogJson(context, log).getBytes("UTF-8");


            // writeUTF rejects more than 65,535 encoded bytes, so raw JSON of 49,000 bytes or more
            // is cut into 49,000-byte pieces, and each piece is compressed and Base64 encoded on
            // its own.
            int maxOriginLogLength = 49000;
            int orignLength = logBytes.length;

            if (orignLength < maxOriginLogLength) {
                byte[] contentBytes = DeviceInfo.compress(logBytes, Deflater.BEST_COMPRESSION);
                String logStr = Base64.encodeToString(contentBytes, Base64.DEFAULT);
                dataOutputStream.writeUTF(logStr);
                dataOutputStream.flush();
            } else {
                int singleMaxLength = 49000;
                // E.g. 150,000 bytes gives splitSize = 3, the record split:3, then three
                // 49,000-byte chunks and a last one of 3,000; exactly 49,000 bytes gives split:1,
                // one full chunk and one empty chunk.
                int splitSize = orignLength / singleMaxLength;
                String splitToken = "split:" + splitSize;
                dataOutputStream.writeUTF(splitToken);
                for (int i = 0; i <= splitSize; i++) {
                    if (i == splitSize) {
                        byte[] lastLogBytes = new byte[orignLength - i * singleMaxLength];
                        System.arraycopy(logBytes, i * singleMaxLength,
                                lastLogBytes, 0, lastLogBytes.length);
                        String logStr = Base64.encodeToString(DeviceInfo.compress(lastLogBytes, Deflater.BEST_COMPRESSION), Base64.DEFAULT);
                        dataOutputStream.writeUTF(logStr);
                        dataOutputStream.flush();
                    } else {
                        byte[] singleLogBytes = new byte[singleMaxLength];
                        System.arraycopy(logBytes, i * singleMaxLength,
                                singleLogBytes, 0, singleLogBytes.length);
                        String logStr = Base64.encodeToString(DeviceInfo.compress(singleLogBytes, Deflater.BEST_COMPRESSION), Base64.DEFAULT);
                        dataOutputStream.writeUTF(logStr);
                        dataOutputStream.flush();
                    }
                }
            }

        } catch (Throwable t) {
            // Any failure, key loading included, is passed to reportError and makes the write
            // report false.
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
        // Checked after the stream is closed, so the length includes the records just written.
        if (logFile != null && logFile.exists() && logFile.length() > MAX_FILE_SIZE) {
            trimFile(logFile);
        }
        return result;
    }

    /**
     * Copies the file into <name>.backup without its first 31 writeUTF records, then renames the
     * backup onto the original; a split token and each of its chunks count as separate records.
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
            while (dataInputStream.available() > 0) {
                // Because the test is <=, curIndex runs 0 through 30, dropping 31 records;
                // available() counts unread file bytes, so the loop ends at end of file.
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
            // When reading fails for a reason other than a truncated entry, the partial backup is
            // deleted and the original stays as it was.
            backupFile.delete();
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
            // Runs only after both streams are closed, so the renamed file holds every copied
            // record.
            backupFile.renameTo(file);
        } catch (Throwable throwable) {

        }

    }
}
