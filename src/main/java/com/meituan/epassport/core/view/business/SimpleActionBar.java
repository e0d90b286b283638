/*
 * Builds an action bar whose colours, right-hand text and click handler come from
 * ThemeHolder.theme. Each constructor calls the base constructor and then initActionBar, which
 * copies the theme colours and applies the right listener and text only when they are set.
 * setLeftImage picks the themed left icon or the bundled epassport_back drawable. It then attaches
 * the given listener, or the one from ActionBarClickListener.getInstance when none is given. The
 * static helpers resolve the FragmentActivity hosting a view through ViewUtils and finish it if
 * one is found. Every method checks PatchProxy first and runs an installed patch instead.
 */
package com.meituan.epassport.core.view.business;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.basis.PassportActionBar;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleActionBar extends PassportActionBar {
  /**
   * Patch redirect
   */
  public static ChangeQuickRedirect patchRedirect;

  public SimpleActionBar(Context context) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "64fa938311dda6f1fbcc456fcc46151e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "64fa938311dda6f1fbcc456fcc46151e");
      return;
    }

    initActionBar();
  }

  public SimpleActionBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "f3e9883c7fb080bf13ecdbda52e8f5a5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "f3e9883c7fb080bf13ecdbda52e8f5a5");
      return;
    }

    initActionBar();
  }

  public SimpleActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "cad230dd8c212d46470de59d4d38f527", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "cad230dd8c212d46470de59d4d38f527");
      return;
    }

    initActionBar();
  }

  private void initActionBar() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bcdf67c2391fec3c05c4155dd1e6d061", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bcdf67c2391fec3c05c4155dd1e6d061");
      return;
    }

    // The colours are applied unconditionally, whatever values the theme holds.
    setBarBackgroundColor(ThemeHolder.theme.actionbarBgColor);
    setTitleTextColor(ThemeHolder.theme.actionbarTitleColor);
    setRightTextColor(ThemeHolder.theme.actionbarRightTextColor);

    // A null listener in the theme leaves whatever right listener the base bar already has.
    final OnClickListener rightClickListener = ThemeHolder.theme.actionbarRightClickListener;
    if (rightClickListener != null) {
      setRightClickListener(rightClickListener);
    }

    // -1 means no right text is configured
    if (ThemeHolder.theme.actionbarRightTextId != -1) {
      // For example, a theme with id -1 leaves the right text as the base bar set it.
      setRightTextRes(ThemeHolder.theme.actionbarRightTextId);
    }
  }

  public void setLeftImage(OnClickListener listener) {
    if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "1e4f97358452b15cb360edd874dada99", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "1e4f97358452b15cb360edd874dada99");
      return;
    }

    int leftIcon = ThemeHolder.theme.actionbarLeftIconId;
    // -1 means the theme sets no left icon, so the bundled epassport_back drawable is used.
    if (leftIcon == -1) {
      leftIcon = R.drawable.epassport_back;
    }
    setLeftIcon(leftIcon);
    // A null argument selects a default listener, so the left icon is never left without one.
    if (listener == null) {
      setLeftClickListener(ActionBarClickListener.getInstance());
    } else {
      setLeftClickListener(listener);
    }
  }

  private static void finishHostActivity(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, null, patchRedirect, true, "b36a6877ec4f45de53de4b1dae3a7f4c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{v}, null, patchRedirect, true, "b36a6877ec4f45de53de4b1dae3a7f4c");
      return;
    }

    // A null result is skipped, so a view with no resolvable activity finishes nothing.
    final FragmentActivity activity = ViewUtils.getActivity(v);
    if (null != activity) {
      activity.finish();
    }
  }

  /**
   * Finishes the FragmentActivity resolved from the view; a null result is ignored.
   */
  public static void finishActivity(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, null, patchRedirect, true, "b36a6877ec4f45de53de4b1dae3a7f4c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{v}, null, patchRedirect, true, "b36a6877ec4f45de53de4b1dae3a7f4c");
      return;
    }

    final FragmentActivity activity = ViewUtils.getActivity(v);
    if (null != activity) {
      activity.finish();
    }
  }

}
