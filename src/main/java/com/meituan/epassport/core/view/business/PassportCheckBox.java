/*
 * Draws a themed checkbox as an image view that keeps its own checked flag and swaps its
 * background and image when that flag changes. On construction, resetDrawables reads the checked
 * and unchecked drawable ids from ThemeHolder.theme, resolves them to Drawables, and shows the
 * unchecked background. setChecked stores the flag and calls showChecked or showUnchecked; toggle
 * inverts the current flag through setChecked. When both themed drawables are plain colours,
 * showChecked also places the epassport_ic_checked icon over the colour. Each method checks
 * PatchProxy first and runs an installed patch instead.
 */
package com.meituan.epassport.core.view.business;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.meituan.epassport.R;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PassportCheckBox extends AppCompatImageView implements Checkable {
  /**
   * Patch redirect
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Resource id for the checked state, where 0 means none; resetDrawables overwrites it from the
   * theme.
   */
  @DrawableRes
  private int checkedBackgroundRes = 0;
  @DrawableRes
  private int unCheckedBackgroundRes = 0;
  /**
   * Resolved from its id in resetDrawables; it stays null when the id is 0.
   */
  private Drawable checkedDrawable;
  private Drawable unCheckedDrawable;

  public int getCheckedBackgroundRes() {
    return checkedBackgroundRes;
  }

  /**
   * Changing an id here does not change what is drawn, because the drawables are resolved only in
   * resetDrawables.
   */
  public void setCheckedBackgroundRes(int checkedBackgroundRes) {
    this.checkedBackgroundRes = checkedBackgroundRes;
  }

  public int getUnCheckedBackgroundRes() {
    return unCheckedBackgroundRes;
  }

  public void setUnCheckedBackgroundRes(int unCheckedBackgroundRes) {
    this.unCheckedBackgroundRes = unCheckedBackgroundRes;
  }

  private void resetDrawables() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "03378a2c53196bd9ed49a4959c94a978", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "03378a2c53196bd9ed49a4959c94a978");
      return;
    }

    // Theme values replace any ids set earlier through the setters.
    unCheckedBackgroundRes = ThemeHolder.theme.checkBoxUnCheckedDrawable;
    checkedBackgroundRes = ThemeHolder.theme.checkBoxCheckedDrawable;
    // An id of 0 yields null without a lookup, since 0 is not a valid resource id.
    unCheckedDrawable = unCheckedBackgroundRes == 0 ? null : ContextCompat.getDrawable(getContext(), unCheckedBackgroundRes);
    checkedDrawable = checkedBackgroundRes == 0 ? null : ContextCompat.getDrawable(getContext(), checkedBackgroundRes);
    // Starts with the unchecked look, matching checked being false; an id of 0 clears the
    // background.
    setBackgroundResource(unCheckedBackgroundRes);
  }


  public PassportCheckBox(Context context) {
    // Chains to the three-argument constructor, which does the drawable setup, so this body holds
    // only the patch check.
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b695cedec7171e422db9f9611dfc100c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b695cedec7171e422db9f9611dfc100c");
      return;
    }

  }

  public PassportCheckBox(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "8d703e85deac5b33318914fee0388eb3", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "8d703e85deac5b33318914fee0388eb3");
      return;
    }

  }

  public PassportCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "f4a7c127bd17c34fd7e396b2a673495b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "f4a7c127bd17c34fd7e396b2a673495b");
      return;
    }

    resetDrawables();

  }

  /**
   * True only when both states are ColorDrawables, for example two solid colours; a null drawable
   * fails instanceof, so a missing one gives false.
   */
  public final boolean hasColorDrawables() {
    return unCheckedDrawable instanceof ColorDrawable && checkedDrawable instanceof ColorDrawable;
  }

  /**
   * Starts false, and setChecked is its only writer.
   */
  private boolean checked;

  public final void showChecked() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a025882de3d5af9b6619b2fdcee7702b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a025882de3d5af9b6619b2fdcee7702b");
      return;
    }

    if (hasColorDrawables()) {
      // Loads the icon from resources again on every call.
      setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.epassport_ic_checked));
    }

    // A null checkedDrawable clears the background.
    setBackgroundDrawable(checkedDrawable);
  }

  public final void showUnchecked() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b8a4f7900813f7a34c85795975adbbc", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b8a4f7900813f7a34c85795975adbbc");
      return;
    }

    setBackgroundDrawable(unCheckedDrawable);
    // Removes any icon that showChecked may have set.
    setImageDrawable(null);
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    if (PatchProxy.isSupport(new Object[]{checked ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "9697f4b86675f2b09723de323d804027", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{checked ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "9697f4b86675f2b09723de323d804027");
      return;
    }

    // Stores the flag before redrawing, so isChecked already reports the new value; setting the
    // same value again still redraws.
    this.checked = checked;
    if (checked) {
      showChecked();
    } else {
      showUnchecked();
    }
  }

  @Override
  public void toggle() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "72ea2e61cfac434b5a8add6e3526eb4e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "72ea2e61cfac434b5a8add6e3526eb4e");
      return;
    }

    // Example: when isChecked is false, setChecked(true) runs and shows the checked look.
    setChecked(!isChecked());
  }
}
