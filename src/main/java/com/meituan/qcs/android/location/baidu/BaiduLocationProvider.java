/*
 * Adapts the Baidu location SDK to the BaseLocationClient contract. The constructor creates a
 * LocationClient and registers a listener. That listener turns each BDLocation into a QcsLocation
 * through convertLocation and hands it to dispatchLocation. isStarted builds a
 * LocationClientOption from the inherited locationOption and restarts the SDK client, start stops
 * it, isRunning reports its state, and release stops it and detaches the listener. convertLocation
 * relies on getLocationErrorCode, getProviderName, buildSourceTag and parseTime to classify the
 * SDK location type, and every method first asks PatchProxy whether a redirect applies, returning
 * the dispatched result instead of running its body.
 */
package com.meituan.qcs.android.location.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;

/**
 * lastLocation, locationOption and clientId used below are inherited from BaseLocationClient
 * rather than declared here.
 */
public class BaiduLocationProvider extends BaseLocationClient {
  /**
   * Provider name handed to the base constructor; the provider of each individual fix is set
   * separately by getProviderName from its location type.
   */
  public static final String PROVIDER_NAME = "bd";
  /**
   * Checked at the top of every method, including the anonymous listener's own copy; when
   * PatchProxy.isSupport accepts it for the method key, accessDispatch runs in place of the body.
   */
  public static ChangeQuickRedirect patchRedirect;
  private LocationClient locationClient;
  private BDAbstractLocationListener locationListener;
  /**
   * Shared by every callback, but parseTime uses it only for location type 161.
   */
  public SimpleDateFormat timeFormat;

  public BaiduLocationProvider(Context context) {
    super(context, PROVIDER_NAME);
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "fa7c4cb23a3bdaf277de357fd7e87c22", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "fa7c4cb23a3bdaf277de357fd7e87c22");
      // Returning here skips all setup, so locationClient, locationListener and timeFormat stay
      // null for this instance.
      return;
    }
    this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    this.locationListener = new BDAbstractLocationListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override // com.baidu.location.BDAbstractLocationListener
      public final void onReceiveLocation(BDLocation bDLocation) {
        Object[] objArr = {bDLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
            "13e738d5d4fa7f8b293f055e0e67409e", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
              "13e738d5d4fa7f8b293f055e0e67409e");
        } else if (bDLocation == null) {
          // A null callback is still forwarded to dispatchLocation, and lastLocation keeps its
          // previous value.
          BaiduLocationProvider.this.dispatchLocation(null);
        } else {
          QcsLocation convertLocation2 = BaiduLocationProvider.this.convertLocation(bDLocation);
          // Only fixes with a valid coordinate replace lastLocation, yet every converted fix is
          // dispatched, including error results whose latitude and longitude convertLocation set
          // to 0.
          if (convertLocation2.isValidCoordinate()) {
            BaiduLocationProvider.this.lastLocation = convertLocation2;
          }
          BaiduLocationProvider.this.dispatchLocation(convertLocation2);
        }
      }
    };
    this.locationClient = new LocationClient(context);
    // The listener is registered once per instance here and removed only in release.
    this.locationClient.registerLocationListener(this.locationListener);
  }

  @Override // com.meituan.qcs.android.location.client.BaseLocationClient
  public final boolean isStarted() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "7b3417c0209af2c75c73aa024e2da3c4", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "7b3417c0209af2c75c73aa024e2da3c4")).booleanValue();
    }
    // Options are read from the inherited locationOption at call time, so later changes to it take
    // effect only when this method runs again.
    LocationOptions options = this.locationOption;
    LocationClientOption clientOption = new LocationClientOption();
    clientOption.setCoorType("gcj02");
    clientOption.setOpenGps(options.enableGps);
    // With GPS enabled the SDK is put in high-accuracy mode, otherwise in battery-saving mode.
    clientOption.setLocationMode(options.enableGps
        ? LocationClientOption.LocationMode.Hight_Accuracy
        : LocationClientOption.LocationMode.Battery_Saving);
    clientOption.setIsNeedAddress(true);
    clientOption.setNeedDeviceDirect(false);
    // The cast truncates intervalMillis to int, so a value above Integer.MAX_VALUE wraps around.
    clientOption.setScanSpan((int) options.intervalMillis);
    clientOption.setIsNeedLocationDescribe(true);
    clientOption.setLocationNotify(false);
    clientOption.setIgnoreKillProcess(true);
    clientOption.setIsNeedLocationPoiList(false);
    clientOption.SetIgnoreCacheException(false);
    clientOption.setIsNeedAltitude(true);
    // Restart the client so the new options take effect
    if (this.locationClient.isStarted()) {
      this.locationClient.stop();
    }
    // Options are applied while the client is stopped and then start picks them up; the unpatched
    // path always reports true.
    this.locationClient.setLocOption(clientOption);
    this.locationClient.start();
    return true;
  }

  @Override // com.meituan.qcs.android.location.client.BaseLocationClient
  public final boolean isRunning() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "04b03fc996df9c7a1558bf198c1bf08b", 4611686018427387904L)
        ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
        "04b03fc996df9c7a1558bf198c1bf08b")).booleanValue()
        : this.locationClient.isStarted();
  }

  @Override // com.meituan.qcs.android.location.client.BaseLocationClient
  public final void start() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "bf874c61e411396ce19475d43f064c9e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "bf874c61e411396ce19475d43f064c9e");
    } else {
      // Only stops the SDK client; starting it with the current options happens in isStarted.
      this.locationClient.stop();
    }
  }

  @Override // com.meituan.qcs.android.location.client.BaseLocationClient
  public final void release() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "8ee683344b557fc31df5f482bbae9977", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "8ee683344b557fc31df5f482bbae9977");
      return;
    }
    // The base release runs first, then start() stops the SDK client, and only after that is the
    // listener unregistered.
    super.release();
    start();
    this.locationClient.unRegisterLocationListener(this.locationListener);
  }

  public final QcsLocation convertLocation(BDLocation bDLocation) {
    int accuracyLevel;
    Object[] objArr = {bDLocation};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "57820284dc69f95db23c8afa2e1be001", 4611686018427387904L)) {
      return (QcsLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "57820284dc69f95db23c8afa2e1be001");
    }
    // Provider name comes from the location type: 61 gives gps, 161, 65 and 66 give network, and
    // anything else gives unknown.
    QcsLocation qcsLocation =
        new QcsLocation(getProviderName(bDLocation.getLocType()));
    // Any type with a nonzero error code gets a 0,0 coordinate while the remaining fields are
    // still copied; for example, type 62 keeps errorNo 62 and loses its position.
    if (getLocationErrorCode(bDLocation.getLocType()) != 0) {
      qcsLocation.setLatitude(0.0d);
      qcsLocation.setLongitude(0.0d);
    } else {
      qcsLocation.setLatitude(bDLocation.getLatitude());
      qcsLocation.setLongitude(bDLocation.getLongitude());
    }
    qcsLocation.setBearing(bDLocation.getDirection());
    qcsLocation.setAccuracy(bDLocation.getRadius());
    // km/h to m/s
    qcsLocation.setSpeed(bDLocation.getSpeed() * 1000.0F / 3600.0F);
    // The fix time is parsed from the SDK string only for type 161; other types get the current
    // TimeUtils time.
    qcsLocation.setTime(parseTime(bDLocation.getLocType(), bDLocation.getTime()));
    qcsLocation.setAltitude(bDLocation.getAltitude());
    qcsLocation.sourceInfo = bDLocation.getLocationDescribe();
    qcsLocation.sourceDetail = bDLocation.getAddrStr();
    qcsLocation.bizInfo = bDLocation.getCity();
    qcsLocation.rawCityId = bDLocation.getCityCode();
    // errorNo repeats the code checked above: -1 for type 0, 0 for the four success types,
    // otherwise the raw type.
    qcsLocation.errorNo = getLocationErrorCode(bDLocation.getLocType());
    qcsLocation.errorNoReason = bDLocation.getLocTypeDescription();
    // The network location type is prefixed by location type, so type 65 with networkType x gives
    // cache|x, and a null networkType becomes the text null through string concatenation.
    qcsLocation.subProvider =
        buildSourceTag(bDLocation.getLocType(), bDLocation.getNetworkLocationType());
    qcsLocation.setCallbackTime(TimeUtils.currentTimeMillis());
    qcsLocation.mocked = bDLocation.getLocType() == 61;
    qcsLocation.sourceProvider = this.clientId;
    // The status maps 0 to 0, 1 to 3, 2 to 2, 3 to 1 and any other value to 0, the same table as
    // mapGpsAccuracy and guarded by the same patch key.
    int gpsAccuracyStatus = bDLocation.getGpsAccuracyStatus();
    Object[] objArr2 = {Integer.valueOf(gpsAccuracyStatus)};
    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false,
        "e0a92c69e867df3f1eea8e8c6d897826", 4611686018427387904L)) {
      accuracyLevel = ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false,
          "e0a92c69e867df3f1eea8e8c6d897826")).intValue();
    } else if (gpsAccuracyStatus == 0) {
      accuracyLevel = 0;
    } else if (gpsAccuracyStatus == 1) {
      accuracyLevel = 3;
    } else if (gpsAccuracyStatus != 2) {
      accuracyLevel = gpsAccuracyStatus != 3 ? 0 : 1;
    } else {
      accuracyLevel = 2;
    }
    qcsLocation.gpsRssi = accuracyLevel;
    return qcsLocation;
  }

  /**
   * Returns epoch milliseconds by parsing str with timeFormat for type 161 only, and falls back to
   * the current time when the type differs or parsing throws, which includes a null or malformed
   * str.
   */
  final long parseTime(int i, String str) {
    Object[] objArr = {Integer.valueOf(i), str};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "aa275569d8a04b1d867e0cc9d36e10fe", 4611686018427387904L)) {
      return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "aa275569d8a04b1d867e0cc9d36e10fe")).longValue();
    }
    // Read once before the type check, so both fallback paths return the same moment.
    long b = TimeUtils.currentTimeMillis();
    if (i != 161) {
      return b;
    }
    try {
      return this.timeFormat.parse(str).getTime();
    } catch (Throwable th) {
      th.printStackTrace();
      return b;
    }
  }

  /**
   * Types other than 161, 65 and 66 get an empty prefix, so the result is just networkType.
   */
  private String buildSourceTag(int locType, String networkType) {
    String prefix;
    Object[] objArr = {Integer.valueOf(locType), networkType};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "6c61f33d326e10792c52800889d3113e", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "6c61f33d326e10792c52800889d3113e");
    } else if (locType == 161) {
      prefix = "network|";
    } else if (locType == 65) {
      prefix = "cache|";
    } else if (locType != 66) {
      prefix = "";
    } else {
      prefix = "offline|";
    }
    return prefix + networkType;
  }

  /**
   * Classifies by location type alone; the SDK coordinates play no part in the name.
   */
  private String getProviderName(int i) {
    Object[] objArr = {Integer.valueOf(i)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "9d4cfe81f7f16f372e27fbfe402fefb7", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "9d4cfe81f7f16f372e27fbfe402fefb7");
    }
    if (i == 61) {
      return "gps";
    }
    if (i == 161 || i == 65 || i == 66) {
      return "network";
    }
    return "unknown";
  }

  /**
   * Same table that convertLocation applies inline to the GPS accuracy status, e.g. status 1
   * returns 3 and status 7 falls to the default 0.
   */
  private int mapGpsAccuracy(int i) {
    Object[] objArr = {Integer.valueOf(i)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "e0a92c69e867df3f1eea8e8c6d897826", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "e0a92c69e867df3f1eea8e8c6d897826")).intValue();
    }
    switch (i) {
      case 0:
        return 0;
      case 1:
        return 3;
      case 2:
        return 2;
      case 3:
        return 1;
      default:
        return 0;
    }
  }

  /**
   * Type 0 maps to -1 so it cannot be confused with the success value 0; failure types pass
   * through as their own value, e.g. 167 returns 167.
   */
  final int getLocationErrorCode(int i) {
    Object[] objArr = {Integer.valueOf(i)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
        "c574f19fb62f217e250e92be849ef862", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "c574f19fb62f217e250e92be849ef862")).intValue();
    }
    if (i == 0) {
      return -1;
    }
    // Successful location types carry no error
    if (i == 61 || i == 161 || i == 65 || i == 66) {
      return 0;
    }
    return i;
  }
}
