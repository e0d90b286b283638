/*
 * A FrameLayout marker view inflated from a layout that holds an image and a text view. A set icon
 * bitmap becomes the background and fixes the measured size; onLayout then centers each visible
 * child and shifts it by the offset that setOffset computed. setOffset reads the icon, or the
 * current measured size, so it needs setIcon first, or a finished measure pass when there is no
 * icon; otherwise the offset comes from stale or zero sizes. Each method first asks PatchProxy
 * whether a redirect is registered, and if so hands the call over and skips its own body.
 */
package com.meituan.qcs.qcsfluttermap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.qcsfluttermap.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomMarkerView extends FrameLayout {
  public static ChangeQuickRedirect patchRedirect;
  private Context context;
  private View rootView;
  private ImageView leftImageView;
  private TextView textView;

  /**
   * Holds the bitmap from the last non-null setIcon; it drives measuring and offset scaling.
   */
  private Bitmap icon;
  /**
   * Pixel shift applied to every child in onLayout; it starts at 0, which means pure centering.
   */
  private double offsetX = 0, offsetY = 0;

  public CustomMarkerView(Context context) {
    super(context);
    // If the redirect takes the constructor, context is not stored and nothing is inflated, so the
    // child view fields stay null.
    if(PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "d94331e32f1842ad0158fde1c4e0f538", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d94331e32f1842ad0158fde1c4e0f538");
      return;
    }
    // context must be stored before initView, because the inflater is created from it.
    this.context = context;
    initView();
  }

  public CustomMarkerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if(PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "90ca38ee84263ec973c18d98caccdb57", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "90ca38ee84263ec973c18d98caccdb57");
      return;
    }
    this.context = context;
    initView();
  }


  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if(PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "197d1d96a9d87e3ba2400d7ccce3b92d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "197d1d96a9d87e3ba2400d7ccce3b92d");
      return;
    }
    // Children are measured first so onLayout can read their measured sizes; with an icon, the
    // view takes exactly the bitmap's pixel size whatever the parent's specs say.
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    if (icon != null) {
      setMeasuredDimension(icon.getWidth(), icon.getHeight());
    } else {
      // Without an icon, getDefaultSize takes the spec size for AT_MOST and EXACTLY, and the
      // suggested minimum for UNSPECIFIED.
      setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
          getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
  }

  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if(PatchProxy.isSupport(new Object[]{Byte.valueOf(changed ? (byte)1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, "bc061a08de2fa1a308e4f0928ca524f4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf(changed ? (byte)1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, "bc061a08de2fa1a308e4f0928ca524f4");
      return;
    }
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        // Centers the child and adds the offset: a 100 px wide view, a 40 px child and offsetX 10
        // give left = 50 - 20 + 10 = 40. The int cast truncates fractional offsets toward zero.
        int width = (right - left) / 2 - child.getMeasuredWidth() / 2 + (int) offsetX;
        int height = (bottom - top) / 2 - child.getMeasuredHeight() / 2 + (int) offsetY;
        child.layout(width, height, width + child.getMeasuredWidth(),
            height + child.getMeasuredHeight());
      }
    }
  }

  private void initView() {
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8dde8195dfec7daea0e6bfbe2b38574a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8dde8195dfec7daea0e6bfbe2b38574a");
      return;
    }
    // With attachToRoot set to true, the layout is added to this view and inflate returns this
    // view itself, so the lookups below search this view's own tree.
    rootView = LayoutInflater.from(context).inflate(R.layout.custom_marker, this, true);
    leftImageView = findChildView(R.id.custom_markerview_image);
    textView = findChildView(R.id.custom_markerview_text);
  }

  public void setIcon(IconProvider icon) {
    if(PatchProxy.isSupport(new Object[]{icon}, this, patchRedirect, false, "a2488bd9791f5ae47e2173d03f1666d9", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{icon}, this, patchRedirect, false, "a2488bd9791f5ae47e2173d03f1666d9");
      return;
    }
    // A null provider keeps the previous icon and background unchanged.
    if (icon == null) {
      return;
    }
    // The bitmap is kept for onMeasure and setOffset, and is also drawn as the view's background.
    this.icon = icon.getIcon(getContext());
    setBackground(new BitmapDrawable(this.icon));
  }

  public void setLeftImageView(IconProvider icon) {
    if(PatchProxy.isSupport(new Object[]{icon}, this, patchRedirect, false, "56ff97179502ca0945aa9a9fafb042c5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{icon}, this, patchRedirect, false, "56ff97179502ca0945aa9a9fafb042c5");
      return;
    }
    // Hiding the image with GONE makes onLayout skip it.
    if (icon == null) {
      leftImageView.setVisibility(GONE);
      return;
    }
    leftImageView.setVisibility(VISIBLE);
    leftImageView.setImageBitmap(icon.getIcon(getContext()));
  }

  public void setText(String text) {
    if(PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "1fce3e54c7fb60bc18df388ac834450a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "1fce3e54c7fb60bc18df388ac834450a");
      return;
    }
    textView.setText(text);
  }

  public void setTextColor(int color) {
    if(PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, patchRedirect, false, "65a40ea4f288451fd4e1270e4f767d10", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, patchRedirect, false, "65a40ea4f288451fd4e1270e4f767d10");
      return;
    }
    textView.setTextColor(color);
  }

  public void setTextSize(float size) {
    if(PatchProxy.isSupport(new Object[]{Float.valueOf(size)}, this, patchRedirect, false, "e45721a8bb89805affa5d545e31fb359", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(size)}, this, patchRedirect, false, "e45721a8bb89805affa5d545e31fb359");
      return;
    }
    // The size is applied as raw pixels after the int cast drops the fraction, so 12.7 becomes 12
    // px.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) size);
  }

  public void setSpacing(float spacing) {
    if(PatchProxy.isSupport(new Object[]{Float.valueOf(spacing)}, this, patchRedirect, false, "ece71d1a73a58dd45f94cc052970f9b1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(spacing)}, this, patchRedirect, false, "ece71d1a73a58dd45f94cc052970f9b1");
      return;
    }
    // Spacing becomes the image's right padding, truncated to whole pixels; the other three
    // paddings are kept.
    leftImageView.setPadding(leftImageView.getPaddingLeft(), leftImageView.getPaddingTop(),
        (int) spacing, leftImageView.getPaddingBottom());
  }

  /**
   * 设置偏移量, 按 icon (无 icon 时按自身测量尺寸) 的宽高比例计算, -1 表示不设置
   */
  public final void setOffset(float dx, float dy) {
    if(PatchProxy.isSupport(new Object[]{Float.valueOf(dx), Float.valueOf(dy)}, this, patchRedirect, false, "58e4043ef943686261b893125609b284", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(dx), Float.valueOf(dy)}, this, patchRedirect, false, "58e4043ef943686261b893125609b284");
      return;
    }
    // -1 on either axis leaves both stored offsets unchanged.
    if (Float.compare(dx, -1) == 0 || Float.compare(dy, -1) == 0) {
      return;
    }
    // Offsets are fractions of the size: an 80x40 icon with dx 0.5 and dy -0.25 gives offsetX 40
    // and offsetY -10.
    if (icon == null) {
      // The measured size is 0 before the first measure pass, so calling this early yields a zero
      // offset.
      offsetX = getMeasuredWidth() * dx;
      offsetY = getMeasuredHeight() * dy;
    } else {
      offsetX = icon.getWidth() * dx;
      offsetY = icon.getHeight() * dy;
    }
  }

  /**
   * The search starts from rootView, which is set only once initView has run; the result is cast
   * to whatever view type the caller assigns it to.
   */
  private <T extends View> T findChildView(int id) {
    if(PatchProxy.isSupport(new Object[]{Integer.valueOf(id)}, this, patchRedirect, false, "200c5a5fdf9c6d712b1b804a44e71fde", 4611686018427387904L)) {
      return (T) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id)}, this, patchRedirect, false, "200c5a5fdf9c6d712b1b804a44e71fde");
    } else {
      return rootView.findViewById(id);
    }
  }

}
