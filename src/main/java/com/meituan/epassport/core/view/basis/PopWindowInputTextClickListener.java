/*
 * Adapts a PopWindowInputText into the right-compound-drawable click listener that BasicInputText
 * expects. A click on that drawable is handed to the static PopWindowInputText.dispatchClick
 * together with the clicked view. Both factories return a new wrapper around the given input. Each
 * method first asks PatchProxy whether a patch is installed for it; if so, it returns the patched
 * result and skips its own body.
 */
package com.meituan.epassport.core.view.basis;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards clicks to the given PopWindowInputText.
 */
public final class PopWindowInputTextClickListener implements BasicInputText.OnRightCompoundDrawableClickListener {
  /**
   * Patch redirect
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * The input that every click is forwarded to; it is fixed at construction.
   */
  private final PopWindowInputText inputText;

  public PopWindowInputTextClickListener(PopWindowInputText inputText) {
    this.inputText = inputText;
  }

  public static BasicInputText.OnRightCompoundDrawableClickListener create(PopWindowInputText inputText) {
    if (PatchProxy.isSupport(new Object[]{inputText}, null, patchRedirect, true, "36681c9856a85478e4e9aa3e119cc92e", 4611686018427387904L)) {
      return (BasicInputText.OnRightCompoundDrawableClickListener) PatchProxy.accessDispatch(new Object[]{inputText}, null, patchRedirect, true, "36681c9856a85478e4e9aa3e119cc92e");
    }

    return new PopWindowInputTextClickListener(inputText);
  }

  private static BasicInputText.OnRightCompoundDrawableClickListener createDefault(PopWindowInputText inputText) {
    if (PatchProxy.isSupport(new Object[]{inputText}, null, patchRedirect, true, "ac8c22b1cd0f5123bfb40b940fc8eeb8", 4611686018427387904L)) {
      return (BasicInputText.OnRightCompoundDrawableClickListener) PatchProxy.accessDispatch(new Object[]{inputText}, null, patchRedirect, true, "ac8c22b1cd0f5123bfb40b940fc8eeb8");
    }

    return new PopWindowInputTextClickListener(inputText);
  }

  @Override
  public final void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "955b9a4e86f691f83b53950e987fe8aa", 4611686018427387906L)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "955b9a4e86f691f83b53950e987fe8aa");
      return;
    }

    // Passes both the stored input and the clicked view, because dispatchClick is static and needs
    // the instance passed explicitly.
    PopWindowInputText.dispatchClick(inputText, v);
  }
}
