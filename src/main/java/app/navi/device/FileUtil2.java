package app.navi.device;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** File helpers of the navigation engine's storage (under {@link StorageUtil#getStorageRoot}). */
public final class FileUtil2 {

    private FileUtil2() {
    }

    /** The path of a file of the engine's storage, e.g. "reflux/xxx.dat". */
    public static String getEngineFilePath(Context context, String relativePath) {
        return StorageUtil.getStorageRoot(context) + File.separator + relativePath;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Deletes a file or a folder with all it holds; with keepRoot the folder itself stays. */
    public static void deleteRecursively(String path, boolean keepRoot) {
        if (path != null) {
            deleteTree(new File(path), keepRoot);
        }
    }

    private static void deleteTree(File file, boolean keepRoot) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child, false);
            }
        }
        if (!keepRoot) {
            file.delete();
        }
    }

    /** Bytes held by a file or a folder tree. */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /** Deletes a file or folder tree and returns the bytes it held. */
    public static long deleteAndGetSize(File file) {
        long size = getDirSize(file);
        deleteTree(file, false);
        return size;
    }

    /** The file's MD5 as lower-case hex, or null when it cannot be read. */
    public static String md5File(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        } finally {
            StreamUtil.closeQuietly(in);
        }
    }

    /** Copies an asset to a file; false when the asset is missing or the file cannot be written. */
    public static boolean copyAsset(Context context, String assetName, String toFile) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(toFile);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtil.closeQuietly(in);
            StreamUtil.closeQuietly(out);
        }
    }
}
