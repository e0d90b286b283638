/*
 * Opens URLs for the KNB module. Network URLs go to WebViewActivity. Any other URL is treated as
 * an in-app route: it is first passed to BackgroundDetector, then fired as an ACTION_VIEW intent
 * limited to this app's own package. The other two methods only build a WebViewActivity intent
 * carrying the URL, or a KNBFragment, for the caller to use.
 */
package com.meituan.qcs.r.module.knb;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.webkit.URLUtil;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;

public class WebViewServiceImp implements IWebViewService {

  private static final String TAG = "WebViewServiceImp";

  @Override
  public final void openWebView(Context context, @NonNull String url) {
    if (context == null) {
      return;
    }
    // isNetworkUrl accepts only http and https URLs, so custom-scheme routes take the else branch.
    // Background detection happens only on that branch.
    if (URLUtil.isNetworkUrl(url)) {
      WebViewActivity.show(context, url);
    } else {
      Logger.trace(TAG,
          "open page url:" + url + " isBackground:" + ActivityTracker.getInstance().background);
      try {
        // Detector Errors are logged and sent as a Carrier event, so the route below still opens.
        BackgroundDetector.getInstance().checkAndSchedule(url);
      } catch (Error e) {
        Logger.trace(TAG, "后台检测出问题了:" + e.getMessage());
        Carrier.logEvent("knb_web", "background_detect", "出问题了:" + e.getMessage());
      }
      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        //只在本应用内发送跳转的URI
        intent.setPackage(AppContextHolder.appContext.getPackageName());
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The launch goes through a one-shot
        // PendingIntent with request code 1. If that is cancelled, it falls back to a direct
        // startActivity, whose failure is only logged.
        if (context instanceof Activity) {
          context.startActivity(intent);
        } else {
          Logger.trace(TAG, "activity new task");
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          try {
            PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT).send();
          } catch (PendingIntent.CanceledException e) {
            Logger.error(TAG, "start router failed " + e.getMessage());
            try {
              context.startActivity(intent);
            } catch (Exception e1) {
              Logger.error(TAG, "start router failed" + e1.getMessage());
            }
          }
        }
      } catch (ActivityNotFoundException e) {
        Logger.error(WebViewActivity.class.getSimpleName(), "Cannot open: " + String.valueOf(url));
        // Invalid schemes are printed to stderr only when KnbEnvironment debug is enabled; they
        // are always logged above.
        if (KnbEnvironment.isDebugEnabled()) {
          System.err.println("Invalid Scheme: " + String.valueOf(url));
        }
      }
    }
  }

  @Override
  public final Intent createWebViewIntent(Context context, @NonNull String url) {
    Intent intent = new Intent(context, WebViewActivity.class);
    // No scheme check or background detection is done here; the URL goes into the "extra_url"
    // extra as given.
    intent.putExtra("extra_url", url);
    return intent;
  }

  @Override
  public final Fragment createFragment(@NonNull String url) {
    return KNBFragment.newInstance(url);
  }
}
