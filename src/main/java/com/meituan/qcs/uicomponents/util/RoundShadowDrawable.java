/*
 * Draws a rounded rectangle filled with one resource colour over a blurred shadow in another,
 * inset from the drawable's bounds. The constructor resolves the colours and dp sizes and builds
 * both paints. setBounds then computes the shadowRect that draw paints twice, first with the
 * shadow paint and then with the fill paint on top. shadowRect is created only in setBounds, so
 * bounds must be set before draw runs. Methods that check PatchProxy skip their own body when it
 * takes the call.
 */
package com.meituan.qcs.uicomponents.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.uicomponents.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 类描述：圆角阴影背景
 */

public final class RoundShadowDrawable extends Drawable {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Area both paints draw into. It is the bounds shrunk by inset and shadowRadius and shifted
   * against the shadow offset.
   */
  private RectF shadowRect;
  /**
   * Its shadow layer produces the blur, and the DST_ATOP transfer mode set in the constructor
   * controls how it composes with pixels already on the canvas.
   */
  private Paint shadowPaint;
  /**
   * Drawn second on the same rect, so it covers the shadow paint's shape and only the blur outside
   * the rect stays visible.
   */
  private Paint fillPaint;
  // 阴影尺寸与view的尺寸的差值
  private int inset = 15;
  // 阴影大小
  private int shadowRadius;
  // 默认阴影颜色
  private int shadowColor;
  // 阴影和View的位置偏移,0则居中
  private int shadowDx;
  /**
   * Unlike the radii and inset, the offsets are raw pixels: dy is 2 px whatever the density.
   */
  private int shadowDy;
  // 圆角半径
  private int cornerRadius;

  public RoundShadowDrawable(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7c3ed937a271774fc66ff11e9e564679", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7c3ed937a271774fc66ff11e9e564679");
      return;
    }
    shadowColor = context.getResources().getColor(R.color.qcs_c1_6);
    shadowRadius = DisplayUtils.dp2px(context, 6.0f);
    cornerRadius = DisplayUtils.dp2px(context, 6.0f);
    // inset starts as the field default 15 and is reinterpreted here as dp, so on a density-2
    // screen it becomes 30 px. Running this line a second time would scale the value again.
    inset = DisplayUtils.dp2px(context, inset);
    shadowDx = 0;
    shadowDy = 2;

    shadowPaint = new Paint();
    shadowPaint.setColor(context.getResources().getColor(R.color.qcs_c1_6));
    shadowPaint.setAntiAlias(true);
    // The shadow layer takes the blur radius and offsets assigned above, so those fields must be
    // set before this call.
    shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

    fillPaint = new Paint();
    fillPaint.setColor(context.getResources().getColor(R.color.qcs_c3_1));
    fillPaint.setAntiAlias(true);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, "b8446bdba79a3c0ca8a74aff2e3b15d9", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, "b8446bdba79a3c0ca8a74aff2e3b15d9");
      return;
    }
    super.setBounds(left, top, right, bottom);
    // Subtracting dx and dy on both sides moves the rect opposite to the shadow offset, which
    // leaves the cast shadow centred in the bounds. Example at density 2 (shadowRadius 12, inset
    // 30, dx 0, dy 2) with bounds (0, 0, 200, 100): left = 42, top = 0 + 12 - 2 + 30 = 40, right =
    // 158, bottom = 100 - 12 - 2 - 30 = 56.
    shadowRect = new RectF(left + shadowRadius - shadowDx + inset,
            top + shadowRadius - shadowDy + inset,
            right - shadowRadius - shadowDx - inset,
            bottom - shadowRadius - shadowDy - inset);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "1f6d1dd738f9dc82aeac9d3307e78726", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "1f6d1dd738f9dc82aeac9d3307e78726");
      return;
    }
    // The shadow goes first so the fill drawn on the same rect covers its interior.
    canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
    canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, fillPaint);
  }

  @Override
  public void setAlpha(int alpha) {
    if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, "aadae293418915f18f9daa4bf8a855e5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, false, "aadae293418915f18f9daa4bf8a855e5");
      return;
    }
    // Only the shadow paint takes the alpha; the fill paint keeps its own colour and alpha.
    shadowPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter cf) {
    if (PatchProxy.isSupport(new Object[]{cf}, this, changeQuickRedirect, false, "5377939803c8ea5eccb96724a170261c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{cf}, this, changeQuickRedirect, false, "5377939803c8ea5eccb96724a170261c");
      return;
    }
    shadowPaint.setColorFilter(cf);
  }

  @Override
  public int getOpacity() {
    // Reported as translucent because the blur and the margin around shadowRect leave pixels
    // partly or fully transparent.
    return PixelFormat.TRANSLUCENT;
  }
}
