/*
 * Runnable that stores the owner's gearsInfo under its gearsKey through the GearsLocator's
 * database manager.
 */
package com.meituan.android.common.locate.locator;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GearsLocator$8$2 implements Runnable {
  public static ChangeQuickRedirect quickRedirect;
  
  public final GearsLocator$8 owner;
  
  public GearsLocator$8$2(GearsLocator$8 paramGearsLocator$8) {
    this.owner = paramGearsLocator$8;
  }
  
  @Override
  public final void run() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c36547ef3a4d5f6efc0da67113f011c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c36547ef3a4d5f6efc0da67113f011c");
      return;
    }
    LogUtils.d("addInfo");
    // Both values are read from owner when run executes, not when the task is created. Any
    // exception from addInfo propagates to the running thread.
    GearsLocator.getLocationDbManager(this.owner.this$0).addInfo(this.owner.gearsInfo, this.owner.gearsKey);
  }
}
