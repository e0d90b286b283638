/*
 * Keeps downloaded images in three in-memory LRU maps (decoded bitmaps, raw bytes and per-key
 * Boolean flags), backed by a file store on disk, all keyed by image URL. put either decodes
 * incoming data into a Bitmap or keeps it as raw bytes when the caller asks, then writes the same
 * bytes to disk under a name derived from the URL. loadBitmap and getBytesOrLoad look in memory
 * first and fall back to reading that disk file, but only loadBitmap puts what it reads back into
 * memory. Every public method is synchronized on the instance, so threads share one consistent
 * view of the maps.
 */
package navi.imagerender;

import app.navi.device.FileStore;
import app.util.lru.LruCache2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.webp.libwebp;
import com.tencent.map.commonlib.CommonLibJni;
import com.tencent.navi.surport.logutil.TLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageCache {
    /**
     * Decoded images, filled by put and by loadBitmap on a disk hit.
     */
    private LruCache2<String, Bitmap> bitmapCache;
    /**
     * Raw bytes stored by put when isByteOnly is true; a disk read never fills this map.
     */
    private LruCache2<String, byte[]> byteCache;
    /**
     * Per-URL marks set through putFlag and read by isMarked; clear leaves them in place.
     */
    private LruCache2<String, Boolean> flagCache;
    private FileStore diskCache;

    public ImageCache(String diskCachePath, int memCacheSize, long diskCacheSize) {
        this.bitmapCache = new LruCache2<>(4);
        this.byteCache = new LruCache2<>(4);
        this.flagCache = new LruCache2<>(4);
        // The disk store limit is fixed at 52428800 bytes, which is 50 MiB.
        this.diskCache = new FileStore(diskCachePath, 52428800L);
    }

    // First byte 'A' (encrypted) or 'R' marks data to be decoded as WebP
    private boolean isWebpData(byte[] data) {
        if ((data[0] & 0xff) == 65 || (data[0] & 0xff) == 82) {
            return true;
        }
        return false;
    }

    /**
     * Only the 'A' marker counts as encrypted, so 'R' data is decoded as WebP without any
     * decryption.
     */
    private boolean isEncryptedData(byte[] data) {
        if ((data[0] & 0xff) == 65) {
            return true;
        }
        return false;
    }

    private String toCacheFileName(String url) {
        if (url != null && !url.isEmpty()) {
            try {
                String prefix = url.substring(url.lastIndexOf(47) + 1);
                int dotIdx = prefix.indexOf(".");
                if (dotIdx >= 0) {
                    prefix = prefix.substring(0, dotIdx);
                }
                return prefix + ".dat";
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the whole cached file for the URL, read 1 KB at a time. It returns null when no name
     * can be derived, no stream opens or reading fails. An empty file yields an empty array, which
     * callers treat as a miss. The stream is closed in finally on every path past the open.
     */
    private byte[] readDiskCache(String url) {
        String fileName = toCacheFileName(url);
        if (fileName == null) {
            return null;
        }
        InputStream is = this.diskCache.openStream("", fileName);
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (true) {
                int len = is.read(buf);
                if (len == -1) {
                    break;
                }
                baos.write(buf, 0, len);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            TLog.e("ImageCache", 1, e, new Object[0]);
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e2) {
                TLog.e("ImageCache", 1, e2, new Object[0]);
            }
        }
    }

    /**
     * Looks only in memory; any exception from the LRU map is swallowed and reported as a miss.
     */
    public final synchronized Bitmap getBitmap(String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = this.bitmapCache.get(key);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Empties only the bitmap and byte maps; flags and disk files survive, so later loads can
     * still be served from disk.
     */
    public final synchronized void clear() {
        this.bitmapCache.clear();
        this.byteCache.clear();
    }

    public final synchronized void putFlag(String key, Boolean value) {
        this.flagCache.put(key, value);
    }

    /**
     * Stores data for key in one of two modes. With isByteOnly the bytes go straight to byteCache
     * and to disk. Otherwise the data is decoded, and only a successful decode is cached and
     * written to disk. Empty data, a key with no file name, or a key that already holds a bitmap
     * leaves everything unchanged.
     */
    public final synchronized void put(String key, byte[] data, boolean isByteOnly) {
        if (data != null && data.length != 0) {
            String fileName = toCacheFileName(key);
            if (fileName != null) {
                if (!isByteOnly) {
                    if (getBitmap(key) == null) {
                        // Both markers are read before decryption because the decrypt call
                        // receives the same array as source and destination.
                        boolean isWebp = isWebpData(data);
                        boolean isEncrypted = isEncryptedData(data);
                        if (isEncrypted) {
                            CommonLibJni.decryptEnlargeImageData(data, data);
                        }
                        try {
                            Bitmap bitmap2;
                            if (isWebp) {
                                int[] r_width = new int[]{0};
                                int[] r_height = new int[]{0};
                                // The decoder reports the image size through the one-element
                                // arrays.
                                byte[] rgba = libwebp.WebPDecodeARGB(data, data.length, r_width, r_height);
                                if (rgba == null || rgba.length == 0) {
                                    return;
                                }
                                // Each 4 decoded bytes become one int in big-endian order, the
                                // ByteBuffer default, so a 2x2 image yields 16 bytes and 4 pixels.
                                int[] pixels = new int[(rgba.length / 4)];
                                ByteBuffer.wrap(rgba).asIntBuffer().get(pixels);
                                bitmap2 = Bitmap.createBitmap(pixels, r_width[0], r_height[0], Bitmap.Config.ARGB_4444);
                            } else {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Data above 1048576 bytes (1 MiB) is decoded with inSampleSize 2,
                                // which halves both width and height, so a 4000x3000 image comes
                                // out 2000x1500.
                                if (data.length > 1048576) {
                                    options.inSampleSize = 2;
                                } else {
                                    options.inSampleSize = 1;
                                }
                                bitmap2 = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            }
                            if (bitmap2 == null) {
                                return;
                            }
                            this.bitmapCache.put(key, bitmap2);
                            // Disk is written only after the bitmap is cached, so a failed decode
                            // never leaves a file behind.
                            this.diskCache.write(fileName, data);
                            return;
                        } catch (OutOfMemoryError e) {
                            TLog.e("ImageCache", 1, e, new Object[0]);
                            return;
                        }
                    }
                    return;
                }
                this.byteCache.put(key, data);
                this.diskCache.write(fileName, data);
            }
        }
    }

    /**
     * Looks up byte-only entries in memory; exceptions are treated as a miss.
     */
    public final synchronized byte[] getBytes(String key) {
        if (key == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = this.byteCache.get(key);
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * Returns the cached bitmap, or else reads the disk file, decodes it and caches the result in
     * memory. Unlike put, this path applies no decryption and no sample-size reduction to the disk
     * bytes.
     */
    public final synchronized Bitmap loadBitmap(String key) {
        Bitmap ret = getBitmap(key);
        if (ret != null) {
            return ret;
        }
        try {
            byte[] imageData = readDiskCache(key);
            if (imageData == null || imageData.length == 0) {
                return null;
            }
            if (isWebpData(imageData)) {
                int[] r_width = new int[]{0};
                int[] r_height = new int[]{0};
                byte[] rgba = libwebp.WebPDecodeARGB(imageData, imageData.length, r_width, r_height);
                if (rgba == null || rgba.length == 0) {
                    return null;
                }
                int[] pixels = new int[(rgba.length / 4)];
                ByteBuffer.wrap(rgba).asIntBuffer().get(pixels);
                ret = Bitmap.createBitmap(pixels, r_width[0], r_height[0], Bitmap.Config.ARGB_4444);
            } else {
                ret = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            }
            if (ret != null) {
                this.bitmapCache.put(key, ret);
            }
            return ret;
        } catch (OutOfMemoryError e) {
            TLog.e("ImageCache", 1, e, new Object[0]);
            return null;
        }
    }

    /**
     * Checks memory, then disk. A disk hit is returned but not copied into byteCache, so each
     * later call re-reads the file.
     */
    public final synchronized byte[] getBytesOrLoad(String key) {
        byte[] imageData;
        imageData = getBytes(key);
        if (imageData == null) {
            imageData = readDiskCache(key);
        }
        return imageData;
    }

    /**
     * A key that was never flagged reads as false.
     */
    public final synchronized boolean isMarked(String key) {
        return this.flagCache.get(key) != null ? this.flagCache.get(key).booleanValue() : false;
    }
}
