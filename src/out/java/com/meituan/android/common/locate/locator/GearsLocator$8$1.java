/*
 * Runnable holding one Location. It passes that Location, together with the app context of the
 * GearsLocator reached through owner.this$0, to LocationUtils.addGeoHashFromGears.
 */
package com.meituan.android.common.locate.locator;

import android.location.Location;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GearsLocator$8$1 implements Runnable {
  public static ChangeQuickRedirect quickRedirect;
  
  public final Location location;
  
  public final GearsLocator$8 owner;
  
  public GearsLocator$8$1(GearsLocator$8 paramGearsLocator$8, Location paramLocation) {
    this.owner = paramGearsLocator$8;
    this.location = paramLocation;
  }
  
  @Override
  public final void run() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bceab6812394b2bd40be654d762a63d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bceab6812394b2bd40be654d762a63d");
      return;
    }
    try {
      LogUtils.d("GearsLocator addGeoHashFromGears");
      LocationUtils.addGeoHashFromGears(GearsLocator.getAppContext(this.owner.this$0), this.location);
    } catch (Throwable e) {
      LogUtils.log(getClass(), e);
    }
  }
}
