/*
 * Runnable that stores one GearsInfo through the GearsLocator's database manager, under the
 * owner's cgiKey.
 */
package com.meituan.android.common.locate.locator;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GearsLocator$8$3 implements Runnable {
  public static ChangeQuickRedirect quickRedirect;
  
  public final GearsLocator.GearsInfo info;
  
  public final GearsLocator$8 owner;
  
  public GearsLocator$8$3(GearsLocator$8 paramGearsLocator$8, GearsLocator.GearsInfo paramGearsInfo) {
    this.owner = paramGearsLocator$8;
    this.info = paramGearsInfo;
  }
  
  @Override
  public final void run() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dad92bdf1b8330ca09d00d7d6b1d16aa", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dad92bdf1b8330ca09d00d7d6b1d16aa");
      return;
    }
    LogUtils.d("addPureGCInfo to db");
    // info is fixed at construction, while cgiKey is read from owner only when run executes, so
    // the stored pair is this info with whatever key is current at that moment.
    GearsLocator.getLocationDbManager(this.owner.this$0).addInfo(this.info, this.owner.cgiKey);
  }
}
