/*
 * Finds the ViewGroup that holds a view's screen content. It first looks up the
 * android.R.id.content group from the view's root, and only when that lookup fails does it climb
 * parent links with getParentViewGroup.
 */
package com.meituan.qcs.uicomponents.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 类描述：ViewGroup相关工具类
 */

public final class ViewGroupUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  @SuppressWarnings("ConstantConditions")
  public static ViewGroup findContentGroup(View view, boolean climbUpwards) {
    Object[] objects = new Object[]{view, (byte) (climbUpwards ? 1 : 0)};
    // When a redirect is installed, the view and the flag (boxed as a byte) go to it, and its
    // result is returned instead.
    if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "1741ab8f005b50c0dfbc4b63506d9c53", 4611686018427387904L)) {
      return (ViewGroup) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "1741ab8f005b50c0dfbc4b63506d9c53");
    }
    // 先用android.R.id.content找
    ViewGroup group = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
    if (group == null) {
      // 找不到向上找ViewGroup
      group = getParentViewGroup(view);
      if (group != null) {
        // Climbs until a group has no ViewGroup parent and returns that topmost group; for view ->
        // A -> B with no ViewGroup above B, it returns B.
        while (true) {
          ViewGroup target = group;
          group = getParentViewGroup(target);
          if (group == null) {
            return target;
          }
        }
      } else if (view instanceof ViewGroup) {
        group = (ViewGroup) view;
      }
    }
    return group;
  }

  public static ViewGroup getParentViewGroup(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "5eeac5dd5f7aa27dd7fea04542649877", 4611686018427387904L)) {
      return (ViewGroup) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "5eeac5dd5f7aa27dd7fea04542649877");
    }
    ViewParent parent = view.getParent();
    // A missing parent, or a parent that is a ViewParent but not a ViewGroup, gives null, which
    // ends the climb above.
    return (parent != null && parent instanceof ViewGroup) ? (ViewGroup) parent : null;
  }
}
