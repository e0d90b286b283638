/*
 * Shared entry point that queues image compression on a pool of three threads. getInstance creates
 * the singleton once. On every call it ensures a compress folder exists under the app cache
 * directory and sets that folder, with a 500 KB limit, as the output location. compressImage
 * validates the input and submits a CompressTask. The task reads cacheDirectory, maxFileSize and
 * md5 back through the static accessors to build and run an ImageCompressor2.
 */
package com.meituan.android.paybase.idcard.compress;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCompressor {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static ImageCompressor instance;
  private long maxFileSize;
  /**
   * At most three images compress at once; further tasks wait in the pool's queue.
   */
  public ExecutorService executor;
  public String cacheDirectory;

  // Accessors used by CompressTask
  public static String getCacheDirectory(ImageCompressor compressor) {
    return compressor.cacheDirectory;
  }

  public static String getMd5Name(ImageCompressor compressor, String str) {
    return compressor.md5(str);
  }

  public static long getMaxFileSize(ImageCompressor compressor) {
    return compressor.maxFileSize;
  }

  public ImageCompressor(Context context) {

    // Dispatch the patch
    Object[] objArr = new Object[1];
    objArr[0] = context;
    ChangeQuickRedirect changeQuickRedirect = ImageCompressor.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6ffeac334d4fbb007cb0d8f304cf89a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6ffeac334d4fbb007cb0d8f304cf89a");
      return;
    }

    this.executor = Executors.newFixedThreadPool(3);
  }

  @MTPaySuppressFBWarnings(value = "DC_DOUBLECHECK")
  public static ImageCompressor getInstance(Context context) {

    // Dispatch the patch
    Object[] objArr = new Object[1];
    objArr[0] = context;
    ChangeQuickRedirect changeQuickRedirect = ImageCompressor.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c5b0d3736dbffac0e0594d02795e3eb4", 4611686018427387904L)) {
      return (ImageCompressor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c5b0d3736dbffac0e0594d02795e3eb4");
    }

    // Double-checked creation: only the first caller's context builds the instance, and later
    // contexts serve only for the cache path.
    if (instance == null) {
      synchronized (ImageCompressor.class) {
        if (instance == null) {
          instance = new ImageCompressor(context);
        }
      }
    }

    // Runs on every call, so a deleted folder is recreated and the directory and limit are set
    // again each time.
    File cacheFile = context.getCacheDir();
    File caFile = new File(cacheFile, "meituan_idcard_ocr/compress");
    if (!caFile.exists()) {
      caFile.mkdirs();
    }
    // 500 * 1024 = 512000 bytes, the size CompressTask later passes to ImageCompressor2 as its
    // target.
    instance.setCacheDirectory(caFile.toString(), 500 * 1024);

    return instance;
  }

  /** 设置图片的输出位置和大小 */
  public final void setCacheDirectory(String cacheDirectory, long mbSize) {

    // Dispatch the patch
    Object[] objArr = new Object[2];
    objArr[0] = cacheDirectory;
    objArr[1] = new Long(500 * 1024);
    ChangeQuickRedirect changeQuickRedirect = ImageCompressor.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cd6db062e8eb3fd746f03911afd756c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cd6db062e8eb3fd746f03911afd756c");
      return;
    }

    // compressImage refuses work while this is empty, and CompressTask prefixes every output path
    // with it.
    this.cacheDirectory = cacheDirectory;
    this.maxFileSize = 500 * 1024;
  }

  /**
   * 压缩图片
   *
   * @param path 待压缩的图片路径
   * @param callback 回调
   */
  public final void compressImage(String path, CompressCallback callback) {

    // Dispatch the patch
    Object[] objArr = new Object[2];
    objArr[0] = path;
    objArr[1] = callback;
    ChangeQuickRedirect changeQuickRedirect = ImageCompressor.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0eaa644169989477eeee7a4d8bce29a2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0eaa644169989477eeee7a4d8bce29a2");
      return;
    }

    // 检查路径
    if (TextUtils.isEmpty(cacheDirectory)) {
      return;
    }

    if (TextUtils.isEmpty(path)) {
      return;
    }
    // 检查文件
    File file = new File(path);
    if (!file.exists()) {
      return;
    }
    // Only the last path segment is hashed into the output name; the full path is still what gets
    // compressed.
    String targetFileName = file.getName();
    // Returns at once; compression and the callback happen later on a pool thread.
    executor.execute(new CompressTask(this, path, targetFileName, callback));
  }

  /**
   * 计算字符串的MD5值，用作压缩图片的文件名
   *
   * @param str 文件名称
   * @return MD5的十六进制字符串，计算失败时返回原字符串
   */
  private String md5(String str) {

    // Dispatch the patch
    Object[] objArr = new Object[1];
    objArr[0] = str;
    ChangeQuickRedirect changeQuickRedirect = ImageCompressor.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46c7082f103038b20a77ded81d511077", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46c7082f103038b20a77ded81d511077");
    }

    String cacheKey;
    try {
      final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(str.getBytes());
      // Signum 1 keeps the digest non-negative, and toString(16) drops leading zeros, so the name
      // can be shorter than 32 hex characters.
      cacheKey = new BigInteger(1, messageDigest.digest()).toString(16);
    } catch (Exception e) {
      e.printStackTrace();
      ErrorReporter.report(e);
      // On any failure the unhashed name is used, so the same input still maps to the same output
      // name.
      cacheKey = str;
    }
    return cacheKey;
  }
}
