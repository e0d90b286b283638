/*
 * Maps three push type names to order bean classes through PushManager.registerType when init
 * runs.
 */
package com.meituan.qcs.commonpush;

import com.meituan.qcs.commonpush.interfaces.IPushTypeAnnotationHandler;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushTypeAnnotationHandler_4b6c63380e7e3a1a7b935c13308e0c8a implements IPushTypeAnnotationHandler {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void init() {
    // If PatchProxy takes this call over, every registration below is skipped.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b09c7192d6fe8432c5859fb6d48436c4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b09c7192d6fe8432c5859fb6d48436c4");
      return;
    }
    // NewOrder and NewContinuousOrder both map to AcceptableOrder, so these two types share one
    // class.
    PushManager.registerType("NewOrder", AcceptableOrder.class);
    PushManager.registerType("NewContinuousOrder", AcceptableOrder.class);
    PushManager.registerType("CancelOrder", OrderCancelNotice.class);
  }
}
