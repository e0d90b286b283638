/*
 * Compression outcome callback: ImageCompressor2 calls onSuccess with both paths, or onError.
 */
package com.meituan.android.paybase.idcard.compress;

public interface CompressCallback {

  void onStart(String path);

  void onError(String path, Exception expection);

  void onSuccess(String inputPath, String outputPath);
}
