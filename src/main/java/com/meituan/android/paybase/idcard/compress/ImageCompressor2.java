/*
 * Turns one image file into a JPEG within a target byte size where possible. compress first hands
 * back the input unchanged if it is already under the target, then reuses an existing output file.
 * Otherwise it decodes the bounds, picks a downsampling factor with calculateInSampleSize, decodes
 * a smaller bitmap, and re-encodes it at falling JPEG quality before writing it to outputPath.
 * Results go to the CompressCallback when one is given.
 */
package com.meituan.android.paybase.idcard.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor2 {

  public static ChangeQuickRedirect changeQuickRedirect;

  private long targetSize;
  private String outputPath;
  private String inputPath;

  public ImageCompressor2(String inputPath, String outputPath, long targetSize) {

    // Dispatch the patch
    Object[] objArr = new Object[3];
    objArr[0] = inputPath;
    objArr[1] = outputPath;
    objArr[2] = new Long(targetSize);
    ChangeQuickRedirect changeQuickRedirect = ImageCompressor2.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d63be4b47a7c82cd0b62f6d41da88dd7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d63be4b47a7c82cd0b62f6d41da88dd7");
      return;
    }

    // Targets below 10240 bytes, including zero or negative ones, are raised to 10240.
    if (targetSize < 10240) {
      this.targetSize = 10240;
    } else {
      this.targetSize = targetSize;
    }
    this.outputPath = outputPath;
    this.inputPath = inputPath;
  }

  private int calculateInSampleSize(BitmapFactory.Options options) {

    // Dispatch the patch
    Object[] objArr = new Object[1];
    objArr[0] = options;
    ChangeQuickRedirect changeQuickRedirect = ImageCompressor2.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c25255ced5f6b202d63c348e090cac5f", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c25255ced5f6b202d63c348e090cac5f"))
          .intValue();
    }

    final int originWidth = options.outWidth;
    final int originHeight = options.outHeight;

    int width = originWidth;
    // Odd sides are rounded up to even, e.g. 1081 becomes 1082, before the ratio is taken.
    if ((width & 1) == 1) {
      width += 1;
    }

    int height = originHeight;
    if ((height & 1) == 1) {
      height += 1;
    }

    // After the swap, width is the short side and height the long side, so ratio is at most 1
    // whatever the orientation.
    if (width > height) {
      int temp = width;
      width = height;
      height = temp;
    }

    double ratio = width / (double) height;
    int sampleSize = 1;

    // Ratios above 0.5625 (9/16): e.g. 3000x4000 gives ratio 0.75 and a long side of 4000, which
    // is under 4990, so sampleSize is 2.
    if (ratio <= 1 && ratio > 0.5625) {

      if (height >= 1664) {

        if (height < 4990) {

          sampleSize = 2;
        } else if (height < 10240) {

          sampleSize = 4;
        } else {
          sampleSize = (height / 1280) == 0 ? 1 : height / 1280;
        }
      } else {

        sampleSize = 1;
      }
    } else if (ratio <= 0.5625 && ratio > 0.5) {

      // 1080x1920 has ratio exactly 0.5625 and so lands here: 1920 / 1280 = 1.
      sampleSize = (height / 1280 == 0) ? 1 : height / 1280;
    } else {

      // height / (1280 / ratio) equals width / 1280, so this is the short side over 1280 rounded
      // up; e.g. 3000x9000 gives ceil(2.34) = 3.
      final double bite1280 = 1280 / ratio;
      sampleSize = (int) Math.ceil(height / bite1280);
    }
    return sampleSize;
  }

  /**
   * 压缩图片
   *
   * @param callback 压缩过程回调接口
   */
  public final void compress(CompressCallback callback) {

    // Dispatch the patch
    Object[] objArr = new Object[1];
    objArr[0] = callback;
    ChangeQuickRedirect changeQuickRedirect = ImageCompressor2.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2574b3fa8a389b4cee61d2df01f70d3c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2574b3fa8a389b4cee61d2df01f70d3c");
      return;
    }

    File inputFile = new File(inputPath);

    FileInputStream fis = null;
    ByteArrayOutputStream stream = null;
    FileOutputStream fos = null;
    try {

      fis = new FileInputStream(inputFile);
      // The byte count from available() is compared with targetSize; smaller files are reported as
      // their own output and not re-encoded.
      if (fis.available() < targetSize) {
        // Already small enough: hand back the original file
        if (callback != null) {
          callback.onSuccess(inputPath, inputPath);
        }
        return;
      }
    } catch (Exception e) {

      // A failure here is only reported, and the method goes on to the compression step below.
      e.printStackTrace();
      ErrorReporter.report(e);
    } finally {

      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
          ErrorReporter.report(e);
        }
      }
    }
    try {

      File fileOutObj = new File(outputPath);
      // An existing output file counts as a cached result, since the same file name always hashes
      // to the same output path.
      if (fileOutObj.isFile() && fileOutObj.exists()) {

        if (callback != null) {
          callback.onSuccess(inputPath, outputPath);
        }
        return;
      }
      //获取bitmap的基本信息
      BitmapFactory.Options newOpts = new BitmapFactory.Options();
      // This first decode fills outWidth and outHeight without allocating pixels, so
      // calculateInSampleSize can size the real decode.
      newOpts.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(inputPath, newOpts);
      newOpts.inSampleSize = calculateInSampleSize(newOpts);
      newOpts.inJustDecodeBounds = false;
      //重新读入图片
      Bitmap smallBitmap = BitmapFactory.decodeFile(inputPath, newOpts);
      stream = new ByteArrayOutputStream();
      int quality = 90;
      // 压缩图片尺寸与质量
      while (true) {
        // Emptied each pass so the size check measures only the current encoding.
        stream.reset();
        smallBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        StringBuilder builder = new StringBuilder();
        builder.append(quality).append("压缩等级(KB):").append(stream.toByteArray().length / 1024);
        if (stream.toByteArray().length <= targetSize) break;
        if (quality <= 50) break;
        quality -= 10;
      }
      //释放bitmap的内存
      smallBitmap.recycle();
      fos = new FileOutputStream(outputPath);
      fos.write(stream.toByteArray());
      fos.flush();
      if (callback != null) {
        callback.onSuccess(inputPath, outputPath);
      }
    } catch (Exception e) {
      e.printStackTrace();
      ErrorReporter.report(e);
      // Any decode, encode or write failure reaches onError with the input path; a null bitmap
      // from decodeFile throws on compress and ends here too.
      if (callback != null) {
        callback.onError(inputPath, e);
      }
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          e.printStackTrace();
          ErrorReporter.report(e);
        }
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
          ErrorReporter.report(e);
        }
      }
    }
  }
}
