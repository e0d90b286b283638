/*
 * ImageCompressor queues this Runnable on its thread pool to compress one image. run builds the
 * output path from the compressor's cache directory and the MD5 of the file name. It then runs
 * ImageCompressor2 with the compressor's size limit, so the callback fires on the pool thread.
 */
package com.meituan.android.paybase.idcard.compress;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompressTask implements Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  private final String fileName;
  private final String inputPath;
  private final ImageCompressor compressor;
  private final CompressCallback callback;

  public CompressTask(
      ImageCompressor compressor,
      String inputPath,
      String fileName,
      CompressCallback callback) {

    this.compressor = compressor;
    this.inputPath = inputPath;
    this.fileName = fileName;
    this.callback = callback;
  }

  @Override
  public final void run() {

    // Dispatch the patch
    ChangeQuickRedirect changeQuickRedirect = CompressTask.changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1977db17fd7b781b424a91011192284e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1977db17fd7b781b424a91011192284e");
      return;
    }

    // Example: cache directory D and file name IMG.png give D/<md5 hex>.jpg; the generated name
    // always ends in .jpg because the re-encoded output is JPEG.
    new ImageCompressor2(
            inputPath, ImageCompressor.getCacheDirectory(compressor)
            + "/"
            + ImageCompressor.getMd5Name(compressor, fileName)
            + ".jpg",
            ImageCompressor.getMaxFileSize(compressor))
        .compress(callback);
  }
}
