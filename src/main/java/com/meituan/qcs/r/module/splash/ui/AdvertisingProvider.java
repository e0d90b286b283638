/*
 * Keeps one in-memory copy of the splash-screen ad, mirrored as JSON in the default
 * PreferenceStore, and decides whether that ad may be shown. The singleton loads the stored copy
 * on a background thread when first created. fetchAdvertisingInfo asks the server for fresh data,
 * and updateAdvertising merges the response, preloading the image into Picasso's disk cache when
 * the ad is new. The writes shown go through SaveInfoTask on the cached pool, which replaces the
 * in-memory field and the stored JSON together. The field type serves as a show counter that
 * incrementShowCount raises and isCacheValid caps, and text holds the date that counter belongs
 * to.
 */
package com.meituan.qcs.r.module.splash.ui;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.r.module.splash.api.ISplashAPI;
import com.meituan.qcs.r.module.splash.model.AdvertisingInfo;
import com.meituan.qcs.r.module.splash.utils.ImageCacheChecker;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.DateFormatUtils;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.DiskCacheStrategy;
import com.squareup.picasso.Picasso;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 快车乘客启动页单例类。
 * Splash页面+出广告
 */
public final class AdvertisingProvider {

  private static final String TAG = "AdvertisingProvider";
  /**
   * In every method below, if PatchProxy.isSupport reports a replacement, accessDispatch runs it
   * and the method's own body is skipped.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * 广告信息
   */
  @Nullable
  volatile AdvertisingInfo advertisingInfo;

  /**
   * Holder-class singleton: INSTANCE is built when this class is first initialised, which happens
   * on the first getInstance call, and class initialisation guarantees a single construction.
   */
  static final class InstanceHolder {

    public static ChangeQuickRedirect patchRedirect;
    private static final AdvertisingProvider INSTANCE = new AdvertisingProvider();

    public static AdvertisingProvider get() {
      return INSTANCE;
    }
  }

  private AdvertisingProvider() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8bce7eae44f8e4a3123107632adf5e6e",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8bce7eae44f8e4a3123107632adf5e6e");
      return;
    }
    // The stored ad is read off the calling thread, so advertisingInfo stays null until this task
    // finishes; isCacheValid returns false during that window.
    ThreadPools.CACHED_POOL.execute(new Runnable() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "be51fceb99932ad2a3a632e012783695",
            4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
              "be51fceb99932ad2a3a632e012783695");
          return;
        }
        AdvertisingProvider.this.advertisingInfo = AdvertisingProvider.this.readCachedInfo();
      }
    });

  }

  /**
   * 获取单例对象
   */
  public static AdvertisingProvider getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9d0e11f999ae87c8e1940795277ebbde",
        4611686018427387904L)) {
      return (AdvertisingProvider) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
          "9d0e11f999ae87c8e1940795277ebbde");
    }
    return InstanceHolder.get();
  }

  /**
   * 从磁盘加载缓存的广告信息
   *
   * @return 缓存的广告信息
   */
  @Nullable
  private AdvertisingInfo readCachedInfo() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "49acbe31f56f2a03d4550b6f0e33bee5",
        4611686018427387904L)) {
      return (AdvertisingInfo) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "49acbe31f56f2a03d4550b6f0e33bee5");
    }
    // A missing key and an empty stored string both yield null rather than an empty
    // AdvertisingInfo.
    String json = PreferenceStore.getDefault().getString("advertising_info", "");
    if (!TextUtils.isEmpty(json)) {
      return GsonHolder.getGson().fromJson(json, AdvertisingInfo.class);
    } else {
      return null;
    }
  }

  /**
   * 判断广告图片是否已缓存且在有效期内
   *
   * @return 广告图片是否可以展示
   */
  public final boolean isCacheValid() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d3340722f0da977253daee5a0d3731c3",
        4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "d3340722f0da977253daee5a0d3731c3");
    }
    // type counts how many times the current ad has been shown; 0, 1 and 2 pass, so after three
    // incrementShowCount calls (0 to 3) the ad is refused until the counter is reset.
    if (advertisingInfo != null && advertisingInfo.type <= 2) {
      boolean isInDiskCache =
          ImageCacheChecker.checkDiskCache(AppContextHolder.getAppContext(), advertisingInfo.picUrl);// 图片是否已在磁盘缓存中
      boolean isFresh = isInValidPeriod(TimeUtils.currentTimeMillis());// 有效期
      Logger.trace(TAG, "isInDiskCache:" + isInDiskCache + "isFresh:" + isFresh);
      return isInDiskCache && isFresh;
    } else {
      return false;
    }
  }

  private boolean isInValidPeriod(long currentTime) {
    if (PatchProxy.isSupport(new Object[]{new Long(currentTime)}, this, patchRedirect, false,
        "0b8bd23f7b0370709039a2b0301d9624", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{new Long(currentTime)}, this, patchRedirect,
          false, "0b8bd23f7b0370709039a2b0301d9624");
    }
    // Both bounds are inclusive and in milliseconds. For example, beginTime 1000 and endTime 2000
    // accept 1000 and 2000 but reject 2001.
    return currentTime >= advertisingInfo.beginTime && currentTime <= advertisingInfo.endTime;
  }

  /**
   * 拉取广告信息
   */
  public final void fetchAdvertisingInfo() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d13068fbc374c63766774af059b66ebd",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d13068fbc374c63766774af059b66ebd");
      return;
    }
    // Screen height is passed before width; the result is delivered on the main thread.
    Observable<AdvertisingInfo> observable = NetworkServiceImpl.getInstance().create(ISplashAPI.class)
        .getAdvertisingInfo(DisplayUtils.getScreenHeight(), DisplayUtils.getScreenWidth())
        .observeOn(AndroidSchedulers.mainThread());
    // Subscribing starts the request; the callback receives this provider so it can act on the
    // response.
    observable.subscribe(new AdvertisingInfoCallback(this));
  }

  /**
   * 根据服务器返回数据，决定是否更新ID和图片URL
   *
   * @param newInfo 服务器返回广告信息
   */
  void updateAdvertising(AdvertisingInfo newInfo) {
    if (PatchProxy.isSupport(new Object[]{newInfo}, this, patchRedirect, false,
        "a1de6e3ec124b18062b85b7ff06dde40", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{newInfo}, this, patchRedirect, false,
          "a1de6e3ec124b18062b85b7ff06dde40");
      return;
    }
    // A response without a picture URL is ignored, leaving the current ad and its counter
    // untouched.
    if (newInfo == null || TextUtils.isEmpty(newInfo.picUrl)) {
      return;
    }
    String currentDate = DateFormatUtils.formatDefaultDate(TimeUtils.currentTimeMillis());
    if (advertisingInfo != null) {
      // Same ad fetched again on the same date: keep its show counter so repeated fetches within
      // one day cannot reset the limit of three shows.
      if (newInfo.id == advertisingInfo.id && currentDate.equals(advertisingInfo.text)) {
        // 1. 广告ID等于上次拉取广告ID 2.并且在一天之内
        newInfo.type = advertisingInfo.type;
        newInfo.text = currentDate;
        // The save runs asynchronously, so advertisingInfo still holds the old object until
        // SaveInfoTask executes.
        ThreadPools.CACHED_POOL.execute(new SaveInfoTask(newInfo));
        return;
      } else if (advertisingInfo.id != newInfo.id) {
        preloadImage(newInfo);// 不是同一张广告，所以需要下载图片
      }
    } else {
      preloadImage(newInfo);// 从无广告到有广告,所以需要下载图片
    }
    // Stamp today's date so the next fetch can tell whether the counter belongs to the current
    // day.
    newInfo.text = currentDate;
    newInfo.type = 0;// 需要从新计算展示次数
    ThreadPools.CACHED_POOL.execute(new SaveInfoTask(newInfo));
  }

  /**
   * 保存广告信息
   *
   * @param info 广告信息
   */
  private void persistAdvertisingInfo(AdvertisingInfo info) {
    if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false,
        "d853a45fd61244d3b09244991412b31c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false,
          "d853a45fd61244d3b09244991412b31c");
      return;
    }
    if (info != null) {
      // Memory and disk are updated in this order on the worker thread; a null info clears only
      // the in-memory copy and leaves the stored JSON in place.
      advertisingInfo = info;
      PreferenceStore.getDefault()
          .putString("advertising_info", GsonHolder.getGson().toJson(info));
    } else {
      advertisingInfo = null;
    }
  }

  /**
   * 预加载图片
   *
   * @param info 广告
   */
  private void preloadImage(AdvertisingInfo info) {
    if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false,
        "74d24c2c569b34244af306aba2456979", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false,
          "74d24c2c569b34244af306aba2456979");
      return;
    }
    if (info == null || TextUtils.isEmpty(info.picUrl)) {
      return;
    }
    // fetch downloads into the cache without displaying anything; with DiskCacheStrategy.ALL the
    // file lands where ImageCacheChecker.checkDiskCache later looks for it.
    Picasso.with(AppContextHolder.getAppContext()).load(Uri.parse(info.picUrl)).asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.ALL).fetch();
  }

  /**
   * 显示后，计数+1
   */
  public final void incrementShowCount() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "099453a95439bac23859e14f0657630e",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "099453a95439bac23859e14f0657630e");
      return;
    }
    if (advertisingInfo == null) {
      return;
    }
    // The counter is raised in memory at once, then the whole object is saved again, so the next
    // launch sees the new count.
    advertisingInfo.type++;
    ThreadPools.CACHED_POOL.execute(new SaveInfoTask(advertisingInfo));
  }

  /**
   * 获取广告URL
   */
  @Nullable
  public final String getImageUrl() {
    if (advertisingInfo != null) {
      return advertisingInfo.picUrl;
    } else {
      return null;
    }
  }

  /**
   * 获取跳转URL
   */
  @Nullable
  public final String getTargetUrl() {
    if (advertisingInfo != null) {
      return advertisingInfo.jumpUrl;
    } else {
      return null;
    }
  }

  /**
   * 获取广告ID
   */
  public final int getAdId() {
    if (advertisingInfo != null) {
      return advertisingInfo.id;
    } else {
      // -1001 means no ad is loaded; real ids come from the server.
      return -1001;
    }
  }

  /**
   * Static nested task that reaches the provider through getInstance, so it holds no
   * outer-instance reference and always writes to the singleton.
   */
  static final class SaveInfoTask implements Runnable {

    private AdvertisingInfo pendingInfo;
    public static ChangeQuickRedirect patchRedirect;

    public SaveInfoTask(AdvertisingInfo info) {
      if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false,
          "cc173c8b3391c27cc1d62fcfda84156d", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false,
            "cc173c8b3391c27cc1d62fcfda84156d");
        return;
      }
      pendingInfo = info;
    }

    @Override
    public final void run() {
      if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f9a9ac1136b4587c1bd70fe1a021349c",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
            "f9a9ac1136b4587c1bd70fe1a021349c");
        return;
      }
      // Every call runs on a CACHED_POOL thread, so two queued saves may finish in either order.
      AdvertisingProvider.getInstance().persistAdvertisingInfo(pendingInfo);// 同时更新内存和磁盘
    }
  }
}
