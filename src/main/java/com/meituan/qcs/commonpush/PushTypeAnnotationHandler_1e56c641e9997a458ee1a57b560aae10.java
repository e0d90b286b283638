/*
 * Maps two push type names to the DepartureChange and DestinationChange classes through
 * PushManager.registerType when init runs.
 */
package com.meituan.qcs.commonpush;

import com.meituan.qcs.commonpush.interfaces.IPushTypeAnnotationHandler;
import com.meituan.qcs.r.andorid.order.datasource.bean.DepartureChange;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationChange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushTypeAnnotationHandler_1e56c641e9997a458ee1a57b560aae10 implements IPushTypeAnnotationHandler {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void init() {
    // If PatchProxy takes this call over, neither type below is registered.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3558d15107e4202d20d3dac7da9bffb8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3558d15107e4202d20d3dac7da9bffb8");
      return;
    }
    // Type names are passed exactly as written, including their differing capitalization.
    PushManager.registerType("changeDeparture", DepartureChange.class);
    PushManager.registerType("ChangeDestination", DestinationChange.class);
  }
}
