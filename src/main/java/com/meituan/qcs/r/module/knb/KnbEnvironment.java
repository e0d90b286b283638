/*
 * Holds process-wide static KNB settings: the environment, a base URL, a debug flag and an app
 * info string. Setters such as those called by EnvironmentServiceImp overwrite these fields
 * directly. applyDownloadLink uses the current environment's downloadUrl to build an upload's
 * original link from its fileKey.
 */
package com.meituan.qcs.r.module.knb;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.r.module.knb.venus.Environment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;

public final class KnbEnvironment {
  public static ChangeQuickRedirect patchRedirect;

  public static final String DEFAULT_BASE_URL = "https://ride.example";

  private static Environment environment = Environment.PRODUCT;
  /**
   * Starts at DEFAULT_BASE_URL. setBaseUrl ignores null or empty input, so this field never
   * becomes empty.
   */
  private static String baseUrl = DEFAULT_BASE_URL;
  private static boolean debugEnabled = false;

  /**
   * Defaults to "", but setAppInfo stores any value, including null, so getAppInfo can return
   * null.
   */
  private static String appInfo = "";

  public static void setEnvironment(@NonNull Environment env) {
    environment = env;
  }

  @NonNull
  public static Environment getEnvironment() {
    return environment;
  }

  public static boolean isDebugEnabled() {
    return debugEnabled;
  }

  public static void setDebugEnabled(boolean enableDebug) {
    debugEnabled = enableDebug;
  }

  @NonNull
  public static String getBaseUrl() {
    return baseUrl;
  }

  public static void setBaseUrl(String baseUrlNew) {
    // If PatchProxy reports support for this call, it dispatches the call and the body below is
    // skipped.
    if (PatchProxy.isSupport(new Object[]{baseUrlNew}, null, patchRedirect, true, "b836284c9f010a34a9fe18dae0b8a5c6", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{baseUrlNew}, null, patchRedirect, true, "b836284c9f010a34a9fe18dae0b8a5c6");
      return;
    }
    if (TextUtils.isEmpty(baseUrlNew)) {
      return;
    }
    baseUrl = baseUrlNew;
  }

  public static String getAppInfo() {
    return appInfo;
  }

  public static void setAppInfo(String appInfoNew) {
    appInfo = appInfoNew;
  }

  public static void applyDownloadLink(ImageUploadServiceData aUploadData) {
    if (PatchProxy.isSupport(new Object[]{aUploadData}, null, patchRedirect, true, "a5a0345d5acb4a46a5e5f55ad09ee995", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{aUploadData}, null, patchRedirect, true, "a5a0345d5acb4a46a5e5f55ad09ee995");
      return;
    }
    // With an empty or null downloadUrl, originalLink is left unchanged. Example: downloadUrl "d/"
    // and fileKey "k.jpg" give "d/k.jpg". aUploadData must be non-null when a URL is set.
    if (!TextUtils.isEmpty(environment.downloadUrl)) {
      aUploadData.originalLink = environment.downloadUrl + aUploadData.fileKey;
    }
  }
}
