/*
 * Stores byte arrays as files in bucket subdirectories under a root directory and tracks a running
 * byte total against a cap. A write measures the directory size once, lazily. If the cap or the
 * free filesystem space would be exceeded, it deletes top-level entries of the root until a target
 * amount is reclaimed, then writes the file and adjusts the total. resolveFile creates and touches
 * the bucket directory under a lock, but usedBytes is read and changed outside that lock. Reads
 * hand back a raw stream or null.
 */
package app.navi.device;

import android.os.StatFs;

import com.tencent.navi.surport.logutil.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Directory-based file store with a size cap.
 */
public final class FileStore {

    private final String rootPath;
    private File rootDir;
    private long maxBytes;
    /**
     * Holds -1 until the first write measures the root with FileUtil2.getDirSize. After that,
     * writes and evictions adjust it without rescanning.
     */
    private long usedBytes;
    /**
     * Guards only the directory creation and timestamp in resolveFile.
     */
    private Object lock;

    public FileStore(String rootPath, long maxBytes) {
        this.rootPath = rootPath;
        this.rootDir = new File(rootPath);
        this.usedBytes = -1;
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        // The cap is the maxBytes argument.
        this.maxBytes = maxBytes;
        this.lock = new Object();
    }

    public InputStream openStream(String path) {
        return openStream("", path);
    }

    public boolean write(String path, byte[] data) {
        return write("", path, data);
    }

    public boolean write(String bucket, String path, byte[] data) {
        int sizeNeeded = data.length;
        boolean success = true;

        // getAvailableBytes returns 0 on failure, so any non-empty write then takes the eviction
        // path.
        long available = getAvailableBytes(rootPath);
        if (usedBytes < 0) {
            usedBytes = FileUtil2.getDirSize(rootDir);
        }
        // Example: cap 900, used 800, need 200 gives 1000 > 900, so eviction runs even with ample
        // free space.
        if (usedBytes + sizeNeeded > maxBytes || available < sizeNeeded) {
            // Asks for at least a third of the cap, or more when sizeNeeded requires it.
            long evictTarget = getEvictTarget(sizeNeeded);
            // If eviction cannot reach the target, the write is abandoned, but the files already
            // deleted stay deleted.
            success = evictFiles(evictTarget, rootDir);
        }
        if (!success) return false;

        File file = resolveFile(bucket, path);
        FileOutputStream fos = null;
        // The old length must be read before FileOutputStream truncates the file.
        long oldLength = file.exists() ? file.length() : 0;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            // Counts the new size minus the size of any file it overwrites.
            usedBytes += data.length - oldLength;
            return true;
        } catch (FileNotFoundException e) {
            TLog.e("FileStore", 1, e);
        } catch (IOException e) {
            TLog.e("FileStore", 1, e);
        } finally {
            if (fos != null) {
                try { fos.close(); } catch (IOException e) { TLog.e("FileStore", 1, e); }
            }
        }
        return false;
    }

    /**
     * Returns null both when the file is absent and when opening fails. The caller must close a
     * returned stream.
     */
    public InputStream openStream(String bucket, String path) {
        File file = resolveFile(bucket, path);
        if (file.exists()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                TLog.e("FileStore", 1, e);
            }
        } else {
            TLog.e("navisdk", 2, "file not found: " + path);
        }
        return null;
    }

    private File resolveFile(String bucket, String name) {
        synchronized (lock) {
            File dir = new File(rootDir, bucket);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // Bumps the bucket directory's modification time on every read or write that resolves
            // through it.
            dir.setLastModified(System.currentTimeMillis());
            return new File(dir, name);
        }
    }

    /** Evicts files when the new data would exceed the cap or the free space. */
    private boolean ensureSpace(int sizeNeeded) {
        long available = getAvailableBytes(rootPath);
        if (usedBytes < 0) {
            usedBytes = FileUtil2.getDirSize(rootDir);
        }
        if (usedBytes + sizeNeeded > maxBytes || available < sizeNeeded) {
            return evictFiles(getEvictTarget(sizeNeeded), rootDir);
        }
        return true;
    }

    /**
     * Deletes root children one by one in listFiles order, which is unspecified, and a child may
     * be a whole bucket directory. It returns false for a missing or empty directory, or when
     * every child is deleted before the target is met.
     */
    private boolean evictFiles(long targetBytes, File dir) {
        if (!dir.exists()) return false;
        File[] children = dir.listFiles();
        if (children == null || children.length <= 0) return false;

        long reclaimed = 0;
        for (File child : children) {
            long freed = FileUtil2.deleteAndGetSize(child);
            reclaimed += freed;
            usedBytes -= freed;
            if (reclaimed >= targetBytes) return true;
        }
        return false;
    }

    /**
     * Example: cap 900, used 850, need 200, available 50 gives max(300, 150, 150) = 300.
     */
    private long getEvictTarget(int neededSize) {
        return Math.max(maxBytes / 3, Math.max(usedBytes + neededSize - maxBytes,
                neededSize - getAvailableBytes(rootPath)));
    }

    private long getAvailableBytes(String path) {
        try {
            StatFs stat = new StatFs(path);
            // The cast to long comes before the multiply so a large block count cannot overflow
            // int arithmetic.
            return (long) stat.getBlockSize() * stat.getAvailableBlocks();
        } catch (Exception e) {
            TLog.e("FileStore", 1, e);
            return 0;
        }
    }
}
