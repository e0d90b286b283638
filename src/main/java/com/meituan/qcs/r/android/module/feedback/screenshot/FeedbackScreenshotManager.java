/*
 * Connects the feedback module to the screenshot library. init installs a network call factory,
 * configures the library with a share item and listeners, and registers activity lifecycle
 * callbacks that report foreground, background and current-activity changes. Feedback requests go
 * through buildFeedbackUrl, which appends driver, location, system and app details plus a JSON
 * screenshot payload to the callback's content URL. The result is opened in a web view on the top
 * activity. init must run before the feedback or web-view paths, because they dereference the
 * callback it stores.
 */
package com.meituan.qcs.r.android.module.feedback.screenshot;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.screenshot.manager.ScreenShotConfig;
import com.meituan.android.screenshot.manager.ScreenShotManager;
import com.meituan.android.screenshot.model.ScreenShotItemModel;
import com.meituan.android.singleton.LazySingleton;
import com.meituan.android.singleton.RawCallFactoryProvider;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.diggers.DiggersManager;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.android.module.feedback.R;
import com.meituan.qcs.r.android.module.feedback.callback.FeedbackCallback;
import com.meituan.qcs.r.android.module.feedback.log.FeedbackLogger;
import com.meituan.qcs.r.android.module.share.api.IShareActivityRouter;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.network.realcall.RealCallClient;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class FeedbackScreenshotManager
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Tag passed to every Logger.trace call in this class.
   */
  private static final String TAG = "b";
  /**
   * Query parameter names; buildFeedbackUrl writes the same names as string literals, so changing
   * a constant here does not change the generated URL.
   */
  private static final String USER_ID_KEY = "userId";
  private static final String LOC_CITY_KEY = "locCity";
  private static final String SYS_VER_KEY = "sysVer";
  private static final String SYS_NAME_KEY = "sysName";
  private static final String APP_NAME_KEY = "appName";
  private static final String APP_VER_KEY = "appVer";
  private static final String BU_EXT_KEY = "buExt";
  private static final String DRIVER_APP_NAME = "打车司机APP";
  /**
   * Resolved once when the class is initialised and shared by all calls to shareImagePath, which
   * dereferences it without a null check.
   */
  private static IShareActivityRouter shareRouter = ServiceLocator.getDefaultService(IShareActivityRouter.class);
  /**
   * Set through setSourceUrl; openFeedback uses it as the page URL in place of its own pageUrl
   * argument, so it should be set before openFeedback runs.
   */
  String sourceUrl;
  /**
   * Resolved in the constructor and possibly null; launchWebView checks for null and only logs in
   * that case.
   */
  private IWebViewService webViewService;
  /**
   * Net number of started minus stopped activities, kept by ActivityCountCallbacks; a value of
   * zero or less means no activity is visible.
   */
  private short startedCount;
  /**
   * Supplies the feedback content URL and the canSubmit decision; set at the end of init and
   * dereferenced without null checks.
   */
  FeedbackCallback callback;
  
  public FeedbackScreenshotManager()
  {
    // Each method opens with this PatchProxy guard: when PatchProxy.isSupport accepts the
    // arguments, PatchProxy.accessDispatch handles the call and the rest of the body is skipped.
    Object[] arrayOfObject = new Object[0];ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "986208a06e0db1beded1969c2d47eea6", 4611686018427387904L)) {PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "986208a06e0db1beded1969c2d47eea6");return;}
    this.startedCount = 0;
    this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
  }
  
  public static short getStartedCount(FeedbackScreenshotManager manager)
  {
    return manager.startedCount;
  }
  
  /**
   * The count argument is ignored; the field is always set to zero, and zero is returned.
   */
  public static short resetStartedCount(FeedbackScreenshotManager manager, short count)
  {
    manager.startedCount = 0;
    return 0;
  }
  
  // returns the count before incrementing
  public static short incrementStartedCount(FeedbackScreenshotManager manager)
  {
    return manager.startedCount++;
  }
  
  // returns the count before decrementing
  public static short decrementStartedCount(FeedbackScreenshotManager manager)
  {
    return manager.startedCount--;
  }
  
  /**
   * The instance is created when this holder class is first initialised, which the JVM does lazily
   * and once, on the first getInstance call.
   */
  static final class InstanceHolder
  {
    public static ChangeQuickRedirect patchRedirect;
    private static FeedbackScreenshotManager instance = new FeedbackScreenshotManager();
    
    public InstanceHolder() {}
    
    public static FeedbackScreenshotManager getInstance()
    {
      return instance;
    }
  }
  
  public static FeedbackScreenshotManager getInstance()
  {
    Object[] arrayOfObject = new Object[0];ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect, true, "886a4dc1b51aa348c415b6ba22e915f6", 4611686018427387904L)) return (FeedbackScreenshotManager)PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect, true, "886a4dc1b51aa348c415b6ba22e915f6");
    return FeedbackScreenshotManager.InstanceHolder.getInstance();
  }
  
  /**
   * Order matters: the call factory is registered first, then the screenshot library is
   * configured, then lifecycle callbacks begin firing.
   */
  public final void init(Application application, FeedbackCallback feedbackCallback)
  {
    Object[] arrayOfObject = { application, feedbackCallback };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "6b939a555120544e7b27a17d7821b7f3", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "6b939a555120544e7b27a17d7821b7f3");return;}
    registerCallFactory();
    initScreenshotManager(application);
    registerLifecycleCallbacks(application);
    // Stored last, so if anything earlier triggers a listener that reaches buildFeedbackUrl or
    // openFeedback, that listener would see a null callback.
    this.callback = feedbackCallback;
  }
  
  private void registerLifecycleCallbacks(Application application)
  {
    Object[] arrayOfObject = { application };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "a225a973f9c7f51d71ca8f01a492b957", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "a225a973f9c7f51d71ca8f01a492b957");return;}
    application.registerActivityLifecycleCallbacks(new ActivityCountCallbacks());
  }
  
  public final void initScreenshotManager(Application application)
  {
    Object[] arrayOfObject = { application };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "11af29746a5efe310594f56c7d55aff2", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "11af29746a5efe310594f56c7d55aff2");return;}
    // Adds the library's feedback item plus a share item, labelled with the given string, that
    // routes clicks to ScreenshotShareListener; the data and select listeners both receive this
    // manager.
    ScreenShotConfig config = new ScreenShotConfig.Builder(application).addFeedbackItem().setTheme(R.style.MyScreenShotFloatTheme).setFloatTheme(R.style.FerriScreenShotTheme).addItem(new ScreenShotItemModel(application.getResources().getDrawable(R.drawable.screenshot_floatwindow_feedback_selector), "分享页面", ScreenshotShareListener.getInstance())).setDataListener(FeedbackScreenshotListener.create(this)).setSelectListener(ScreenshotPathListener.create(this)).build();
    try
    {
      // Any exception from library init is swallowed without logging, leaving the screenshot
      // feature unconfigured while init carries on.
      ScreenShotManager.getInstance().init(application, config);
      return;
    }
    catch (Exception e) {}
  }
  
  /**
   * Only imageUri is used; item and itemPosition are accepted to match the item-listener
   * signature.
   */
  public static void shareScreenshot(ScreenShotItemModel item, String imageUri, int itemPosition)
  {
    Object[] arrayOfObject = { item, imageUri, Integer.valueOf(itemPosition) };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect, true, "8ea9f3c0d4a47cc5750a5e21f9bdb479", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect, true, "8ea9f3c0d4a47cc5750a5e21f9bdb479");return;}
    shareImagePath(imageUri);
  }
  
  /**
   * Runs openWebViewDefault's steps and then uploadRecentLogs's steps inline, with the same guard
   * keys those methods use.
   */
  public final void openFeedback(String pageUrl, String screenshotUrl)
  {
    Object[] arrayOfObject = { pageUrl, screenshotUrl };
    ChangeQuickRedirect localChangeQuickRedirect1 = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect1, false, "53a96d9eb6e962bbf5f77733ba41c989", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect1, false, "53a96d9eb6e962bbf5f77733ba41c989");return;}
    // The caller's pageUrl is discarded in favour of sourceUrl, so the feedback page always
    // reports the URL last given to setSourceUrl.
    pageUrl = this.sourceUrl;
    arrayOfObject = new Object[] { pageUrl, screenshotUrl };
    // A dispatch here only skips opening the web view; the log-upload steps below still run.
    localChangeQuickRedirect1 = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect1, false, "62192ebe94b2240a459c8d5561b08ef5", 4611686018427387904L)) PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect1, false, "62192ebe94b2240a459c8d5561b08ef5"); else {
      launchWebView(pageUrl, screenshotUrl, false);
    }
    // A dispatch at this guard, or at the FeedbackLogger guard below, returns from openFeedback,
    // skipping canSubmit and the upload.
    arrayOfObject = new Object[0];localChangeQuickRedirect1 = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect1, false, "89ec44579da67ccf1ceba294fb4e7668", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect1, false, "89ec44579da67ccf1ceba294fb4e7668");return;}
    boolean canSubmit = callback.canSubmit();
    arrayOfObject = new Object[] { Byte.valueOf(canSubmit ? (byte)1 : (byte)0) };
    localChangeQuickRedirect1 = FeedbackLogger.changeQuickRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect1, true, "ea4fc882ba87892cf14754f91256f54d", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect1, true, "ea4fc882ba87892cf14754f91256f54d");return;}
    if (canSubmit)
    {
      // A dispatch here skips only the upload; the rotate step still follows. The window is
      // 7200000 ms, which is 2 × 60 × 60 × 1000.
      arrayOfObject = new Object[0];localChangeQuickRedirect1 = FeedbackLogger.changeQuickRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect1, true, "dd1ef97ada5ea17738a2a9dc25b9896a", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect1, true, "dd1ef97ada5ea17738a2a9dc25b9896a"); } else {
        // upload the logs of the last two hours
        long now = TimeUtils.currentTimeMillis();
        DiggersManager.getInstance().uploadLogsBetween(now - 7200000L, now, false);
      }
      arrayOfObject = new Object[0];localChangeQuickRedirect1 = FeedbackLogger.changeQuickRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect1, true, "26304bf4e60656039645a54512889c22", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect1, true, "26304bf4e60656039645a54512889c22");return;}
      try
      {
        // Rotation errors are swallowed, so a failed rotate never propagates to the caller.
        Logger.getInstance().rotate();
        return;
      }
      catch (Exception e) {}
    }
  }
  
  public final void setSourceUrl(String sourceUrl)
  {
    Object[] arrayOfObject = { sourceUrl };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "cea629ea4c1943b7211686eeb9555b46", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "cea629ea4c1943b7211686eeb9555b46");return;
    }
    this.sourceUrl = sourceUrl;
  }
  
  /**
   * Same sequence as the tail of openFeedback: canSubmit is checked first, so nothing is uploaded
   * or rotated when it returns false.
   */
  private void uploadRecentLogs()
  {
    Object[] arrayOfObject = new Object[0];ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "89ec44579da67ccf1ceba294fb4e7668", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "89ec44579da67ccf1ceba294fb4e7668");return;}
    boolean canSubmit = this.callback.canSubmit();
    arrayOfObject = new Object[] { Byte.valueOf(canSubmit ? (byte)1 : (byte)0) };
    localChangeQuickRedirect = FeedbackLogger.changeQuickRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect, true, "ea4fc882ba87892cf14754f91256f54d", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect, true, "ea4fc882ba87892cf14754f91256f54d");return;}
    if (canSubmit)
    {
      arrayOfObject = new Object[0];localChangeQuickRedirect = FeedbackLogger.changeQuickRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect, true, "dd1ef97ada5ea17738a2a9dc25b9896a", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect, true, "dd1ef97ada5ea17738a2a9dc25b9896a"); } else {
        // upload the logs of the last two hours
        long now = TimeUtils.currentTimeMillis();
        DiggersManager.getInstance().uploadLogsBetween(now - 7200000L, now, false);
      }
      arrayOfObject = new Object[0];localChangeQuickRedirect = FeedbackLogger.changeQuickRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect, true, "26304bf4e60656039645a54512889c22", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect, true, "26304bf4e60656039645a54512889c22");return;}
      try
      {
        Logger.getInstance().rotate();
        return;
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Uses forced=false, which puts orderStatus "-1" into the buExt payload.
   */
  private void openWebViewDefault(String pageUrl, String screenshotUrl)
  {
    Object[] arrayOfObject = { pageUrl, screenshotUrl };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "62192ebe94b2240a459c8d5561b08ef5", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "62192ebe94b2240a459c8d5561b08ef5");return;}
    launchWebView(pageUrl, screenshotUrl, false);
  }
  
  /**
   * Uses forced=true, which puts orderStatus "0" into the buExt payload.
   */
  public final void openWebViewForced(String pageUrl, String screenshotUrl)
  {
    Object[] arrayOfObject = { pageUrl, screenshotUrl };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "9d266672892220719ed03c308f1e4b6a", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "9d266672892220719ed03c308f1e4b6a");return;}
    launchWebView(pageUrl, screenshotUrl, true);
  }
  
  /**
   * The built URL may be an empty string when the content URL cannot be parsed, and it is still
   * passed to openWebView in that case.
   */
  public final void launchWebView(String pageUrl, String screenshotUrl, boolean forced)
  {
    Object[] arrayOfObject = { pageUrl, screenshotUrl, Byte.valueOf(forced ? (byte)1 : (byte)0) };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "db489d18686c13e3124adc6016ffb84b", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "db489d18686c13e3124adc6016ffb84b");return;}
    pageUrl = buildFeedbackUrl(pageUrl, screenshotUrl, forced);
    IWebViewService webViewService = this.webViewService;
    // With no web-view service, nothing opens and only a trace line records the miss.
    if (webViewService != null)
    {
      webViewService.openWebView(ActivityTracker.getInstance().getTopActivity(), pageUrl);
      return;
    }
    Logger.trace(TAG, "WebViewActivityService is null.");
  }
  
  /**
   * Starts from callback.getContent() rather than pageUrl; pageUrl and screenshotUrl end up only
   * inside the buExt JSON. Uri.Builder.appendQueryParameter encodes each value, so the JSON and
   * the non-ASCII app name are escaped.
   */
  private String buildFeedbackUrl(String pageUrl, String screenshotUrl, boolean forced)
  {
    Object[] arrayOfObject = { pageUrl, screenshotUrl, Byte.valueOf(forced ? (byte)1 : (byte)0) };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "19f4ced0350215e1b8d179c91f268ed1", 4611686018427387904L)) return (String)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "19f4ced0350215e1b8d179c91f268ed1");
    Uri uri = parseUri(this.callback.getContent());
    // A parse failure gives null here and yields an empty string rather than an exception.
    if (uri == null) {
      return "";
    }
    Uri.Builder builder = uri.buildUpon();
    if (builder == null) {
      return "";
    }
    // getDriver's result is used without a null check, so a driver object must always be available
    // here.
    Driver driver = DriverManagerImpl.getInstance().getDriver();
    // For example, a logged-in driver with vehicle number "A1" yields userId=A1, while a
    // logged-out driver or one with an empty number yields userId=0.
    String userId = (driver.isLogin()) && (!TextUtils.isEmpty(driver.getVehicleNo())) ? driver.getVehicleNo() : "0";
    builder.appendQueryParameter("userId", userId);
    // Defaults give locCity "0_null" when no city or city code is known.
    int cityId = 0;
    String cityName = "null";
    CityInfo cityInfo = LocationStore.getInstance().getCity();
    if ((cityInfo != null) && (cityInfo.getCityCode() != null))
    {
      cityId = CityIdUtils.parseCityId(cityInfo.getCityCode());
      cityName = cityInfo.getCityName();
    }
    // For example, a parsed id of 10 with city name "X" yields "10_X"; a null city name still
    // prints as "10_null" through string concatenation.
    builder.appendQueryParameter("locCity", cityId + "_" + cityName);
    builder.appendQueryParameter("sysVer", Build.VERSION.RELEASE);
    builder.appendQueryParameter("sysName", "android");
    builder.appendQueryParameter("appName", "打车司机APP");
    builder.appendQueryParameter("appVer", String.valueOf(AppInfo.getVersionCode()));
    // Serialised by the shared Gson instance into the single buExt parameter, carrying the
    // screenshot URL, the page URL and the order status.
    FeedbackScreenshot screenshot = new FeedbackScreenshot();
    screenshot.screenshotUrl = screenshotUrl;
    screenshot.screenshotPage = pageUrl;
    screenshot.orderStatus = (forced ? "0" : "-1");
    builder.appendQueryParameter("buExt", GsonHolder.getGson().toJson(screenshot));
    Logger.trace(TAG, "jump url:" + builder.toString());
    return builder.toString();
  }
  
  /**
   * Gives RawCallFactoryProvider a LazySingleton whose create builds the call factory; nothing is
   * built at registration time.
   */
  private void registerCallFactory()
  {
    Object[] arrayOfObject = new Object[0];ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "d8df6c854a3975df78ca6630050761e6", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "d8df6c854a3975df78ca6630050761e6");return;
    }
    RawCallFactoryProvider.setOknvFactory(new LazySingleton()
    {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public final RawCall.Factory create()
      {
        Object[] arrayOfObject = new Object[0];ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "5f4a78c0a778a9ca1ebf46c6afa1f8a8", 4611686018427387904L)) {
          return (RawCall.Factory)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "5f4a78c0a778a9ca1ebf46c6afa1f8a8");
        }
        // Wraps RealCallClient's client, so calls made through this factory use that client's
        // configuration.
        return NVNetworkCallFactory.create(RealCallClient.getInstance().getClient());
      }
    });
  }
  
  /**
   * A null or empty path is only traced; otherwise the share screen opens on the activity that
   * ActivityTracker reports as top.
   */
  private static void shareImagePath(String imagePath)
  {
    Object[] arrayOfObject = { imagePath };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect, true, "c96a4129e73c63e7fd95bcf62a8d11ed", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, null, localChangeQuickRedirect, true, "c96a4129e73c63e7fd95bcf62a8d11ed");return;}
    if (!TextUtils.isEmpty(imagePath))
    {
      // Both constructor strings are empty, and the image path with the share-image flag carries
      // the content.
      ShareBaseBean shareBaseBean = new ShareBaseBean("", "");
      shareBaseBean.setImagePath(imagePath);
      shareBaseBean.setShareImage(true);
      shareRouter.startShareActivity(ActivityTracker.getInstance().getTopActivity(), shareBaseBean);
      return;
    }
    Logger.trace(TAG, "imagePath is null");
  }
  
  /**
   * Exceptions from Uri.parse are logged with their stack trace and turned into a null return,
   * which buildFeedbackUrl treats as "no URL".
   */
  private Uri parseUri(String url)
  {
    Object[] arrayOfObject = { url };
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "aee1bdaf7ab31c77cab545eeddcf5da4", 4611686018427387904L)) return (Uri)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "aee1bdaf7ab31c77cab545eeddcf5da4");
    try
    {
      return Uri.parse(url);
    }
    catch (Exception e)
    {
      Logger.trace(TAG, Log.getStackTraceString(e));
    }
    return null;
  }
  
  // counts started activities to tell when the app enters or leaves the foreground
  private class ActivityCountCallbacks
    implements Application.ActivityLifecycleCallbacks
  {
    public static ChangeQuickRedirect patchRedirect;
    
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
      Object[] arrayOfObject = { activity, savedInstanceState };
      ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "f6cea3e897a9548066f6ffb1fa1b142d", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "f6cea3e897a9548066f6ffb1fa1b142d");return;}
    }
    
    @Override
    public final void onActivityDestroyed(Activity activity) {}
    
    @Override
    public final void onActivityPaused(Activity activity) {}
    
    @Override
    public final void onActivityResumed(Activity activity)
    {
      Object[] arrayOfObject = { activity };
      ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "4425e06716317894d010e8bab67e1a5e", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "4425e06716317894d010e8bab67e1a5e");return;}
      // Passes the resumed activity's class name to the screenshot library as the current activity
      // name; a null activity is ignored.
      if ((activity != null) && (activity.getClass() != null))
      {
        String activityName = activity.getClass().getName();
        ScreenShotManager.getInstance().setCurrentActivityName(activityName);
      }
    }
    
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {}
    
    @Override
    public final void onActivityStarted(Activity activity)
    {
      Object[] arrayOfObject = { activity };
      ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "875fb92dbc0cee5d4f9eb6fcca5928ec", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "875fb92dbc0cee5d4f9eb6fcca5928ec");return;}
      // Going from zero or less to one started activity marks the app foreground. For example, the
      // first start sees 0, calls setAppForeground(true) and leaves the count at 1; a second start
      // only raises it to 2.
      if (FeedbackScreenshotManager.getStartedCount(FeedbackScreenshotManager.this) <= 0)
      {
        // Resetting first clamps any negative count back to 0 before the increment.
        FeedbackScreenshotManager.resetStartedCount(FeedbackScreenshotManager.this, (short)0);
        ScreenShotManager.getInstance().setAppForeground(true);
      }
      FeedbackScreenshotManager.incrementStartedCount(FeedbackScreenshotManager.this);
    }
    
    @Override
    public final void onActivityStopped(Activity activity)
    {
      Object[] arrayOfObject = { activity };
      ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, false, "9665d98cf8336d321e5fc0b097a2bee8", 4611686018427387904L)) { PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, false, "9665d98cf8336d321e5fc0b097a2bee8");return;}
      // Decrement comes before the check. For example, a count of 2 drops to 1 with no change, and
      // 1 drops to 0, which triggers the background calls. A stray stop at 0 gives -1, which the
      // reset returns to 0.
      FeedbackScreenshotManager.decrementStartedCount(FeedbackScreenshotManager.this);
      if (FeedbackScreenshotManager.getStartedCount(FeedbackScreenshotManager.this) <= 0)
      {
        FeedbackScreenshotManager.resetStartedCount(FeedbackScreenshotManager.this, (short)0);
        ScreenShotManager.getInstance().setAppForeground(false);
        ScreenShotManager.getInstance().onAppBackground();
      }
    }
  }
}
