/*
 * Maps six push type names to homepage model classes through PushManager.registerType when init
 * runs, with several names sharing a single class.
 */
package com.meituan.qcs.commonpush;

import com.meituan.qcs.commonpush.interfaces.IPushTypeAnnotationHandler;
import com.meituan.qcs.driver.module.homepage.model.DispatchMessage;
import com.meituan.qcs.driver.module.homepage.model.EmptyDrivingDispatchMessage;
import com.meituan.qcs.driver.module.homepage.model.PushMessage2;
import com.meituan.qcs.driver.module.homepage.model.StationPushMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushTypeAnnotationHandler_d666bc5f2ccdce3269becb86eb4c0ae7 implements IPushTypeAnnotationHandler {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void init() {
    // If PatchProxy takes this call over, none of the six types below are registered.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5036990ccb1e18a49e03324b04d98729", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5036990ccb1e18a49e03324b04d98729");
      return;
    }
    PushManager.registerType("EmptyDrivingDispatch", EmptyDrivingDispatchMessage.class);
    PushManager.registerType("Dispatch", DispatchMessage.class);
    PushManager.registerType("StationDriverloc", StationPushMessage.class);
    // ChangeDistype, NotifyOffline and NotifyOnline all map to PushMessage2, so these three types
    // share one class, while the first three names each get a class of their own.
    PushManager.registerType("ChangeDistype", PushMessage2.class);
    PushManager.registerType("NotifyOffline", PushMessage2.class);
    PushManager.registerType("NotifyOnline", PushMessage2.class);
  }
}
