/*
 * Combines a hint label and a PassportCheckBox into one layout where a click anywhere on the
 * layout is meant to flip the box. Every constructor inflates epassport_checkbox_group into this
 * layout, looks up the label and the box, installs a listener built by
 * CheckableClickListener.create, and sets an initial hint. setTextContext replaces that hint
 * later. handleClick is a static entry point that toggles the box of the given instance. Each
 * method checks PatchProxy first and runs the installed patch instead when one exists.
 */
package com.meituan.epassport.core.view.business;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带提示语的checkbox
 */

public class CheckableLayout extends LinearLayout {
  /**
   * Patch redirect
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Label shown with the box; assigned in initView and written by setTextContext.
   */
  private TextView keepPwdHint;
  /**
   * The box whose checked state changes; it is null until initView has run.
   */
  private PassportCheckBox checkBox;

  public CheckableLayout(Context context) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "18c2d1a0a054ba067f7965862b429b64", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "18c2d1a0a054ba067f7965862b429b64");
      return;
    }

    // All four constructors end with the same setup, so the view is complete whether it is built
    // in code or inflated from XML.
    initView(context);
  }

  public CheckableLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "08c1e27b69801ee83b9523bf34146d98", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "08c1e27b69801ee83b9523bf34146d98");
      return;
    }

    initView(context);
  }


  public CheckableLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "19d0d5dc085e217cdd649510a9467658", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "19d0d5dc085e217cdd649510a9467658");
      return;
    }

    initView(context);
  }

  /**
   * The four-argument LinearLayout constructor exists only from API 21 onward, hence the target
   * annotation.
   */
  @TargetApi(21)
  public CheckableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, patchRedirect, false, "182da0ba46cc1c0179e6a99862486959", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, patchRedirect, false, "182da0ba46cc1c0179e6a99862486959");
      return;
    }

    initView(context);
  }

  private void initView(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e8005505eadbecfd22fcc65d62aa0d20", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e8005505eadbecfd22fcc65d62aa0d20");
      return;
    }

    // Passing this as the root attaches the inflated children to this layout and returns this
    // layout, so the lookups below search the new children.
    LinearLayout view = (LinearLayout) inflate(context, R.layout.epassport_checkbox_group, this);
    keepPwdHint = (TextView) view.findViewById(R.id.biz_tv_keep_pwd_hint);
    checkBox = (PassportCheckBox) view.findViewById(R.id.biz_checkbox);

    // The listener goes on the whole layout, so taps on the label count as well as taps on the
    // box.
    setClickListener();

    // Initial hint text, shown until a caller passes its own to setTextContext.
    setTextContext("HaliHaliHali");
  }


  public void setTextContext(String text) {
    if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "ce38a2d6a6d86ba7d698b2d6bafe7bee", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "ce38a2d6a6d86ba7d698b2d6bafe7bee");
      return;
    }

    // Relies on initView having found the label; before that, keepPwdHint is null.
    keepPwdHint.setText(text);
  }

  private void setClickListener() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "29ea1d6824e30a6f312272b5df597a24", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "29ea1d6824e30a6f312272b5df597a24");
      return;
    }

    this.setOnClickListener(CheckableClickListener.create(this));
  }

  private void toggleCheckBox(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "9aea9157c3dbc1db638bf17fd0580c47", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "9aea9157c3dbc1db638bf17fd0580c47");
      return;
    }

    // PassportCheckBox.toggle flips the stored flag and redraws the matching look.
    checkBox.toggle();
  }

  /**
   * 处理CheckableLayout点击有关的事件处理
   */
  public static void handleClick(CheckableLayout instance, View v) {
    if (PatchProxy.isSupport(new Object[]{v}, instance, patchRedirect, false, "9aea9157c3dbc1db638bf17fd0580c47", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{v}, instance, patchRedirect, false, "9aea9157c3dbc1db638bf17fd0580c47");
      return;
    }

    // A static method of this class may read the private checkBox field directly; the given
    // instance must not be null.
    instance.checkBox.toggle();
  }

}
