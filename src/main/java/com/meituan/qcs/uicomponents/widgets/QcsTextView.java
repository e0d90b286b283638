/*
 * Text view that reads extra attributes through BackgroundShapeHelper, TextColorHelper and the
 * QcsWidget styleable, and can trim its height to the ink bounds of its text. When
 * excludeDefaultSpace is on, onMeasure sets the height from textBounds. onDraw then replaces the
 * superclass drawing with a single centre-aligned drawText call. Both depend on measureText
 * filling textBounds first. A positive maxWidth set through setMaxWidth caps the width with an
 * AT_MOST measure spec. The two shorter constructors chain to the three-argument one, which does
 * all setup.
 */
package com.meituan.qcs.uicomponents.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.widgets.base.BackgroundShapeHelper;
import com.meituan.qcs.uicomponents.widgets.base.TextColorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 类描述：默认的TextView
 */

public class QcsTextView extends AppCompatTextView {

  public static ChangeQuickRedirect changeQuickRedirect;

  protected BackgroundShapeHelper textHelper;
  protected TextColorHelper textDecorator;
  /**
   * Read from qcs_excludeDefaultSpace, default false. It switches both measuring and drawing to
   * the text-bounds path.
   */
  private boolean excludeDefaultSpace;
  /**
   * Holds the text's ink bounds relative to the baseline, as filled by Paint.getTextBounds; only
   * its width and height are used here.
   */
  private Rect textBounds;
  /**
   * Zero, the initial value, means no cap; only a positive value rewrites the width spec.
   */
  private int maxWidth;

  public QcsTextView(Context context) {
    // Chains with a null AttributeSet, so only defStyleAttr 0 and theme defaults apply.
    this(context, null);
    // This check runs only after this(...) has already done the full setup, so a dispatch here
    // cannot skip that setup.
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2b2f0c4694b340c3d4d35ebff05f06a5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2b2f0c4694b340c3d4d35ebff05f06a5");
      return;
    }
  }

  public QcsTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9a05a714cbfc894d40e0ce0cfd22ba0f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9a05a714cbfc894d40e0ce0cfd22ba0f");
      return;
    }
  }

  public QcsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "7bd7fd40531f8f0b6469ce582cd807e1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "7bd7fd40531f8f0b6469ce582cd807e1");
      return;
    }
    // textBounds must exist before any measure or draw reads it, so it is created before
    // initAttributes.
    textBounds = new Rect();
    initAttributes(context, attrs, defStyleAttr, 0);
  }

  /**
   * Each call builds new helper instances and rereads excludeDefaultSpace, replacing the earlier
   * values.
   */
  public final void initAttributes(Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), 0}, this, changeQuickRedirect, false, "e32b276a9649115cbed972ea91e70c98", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), 0}, this, changeQuickRedirect, false, "e32b276a9649115cbed972ea91e70c98");
      return;
    }
    textHelper = new BackgroundShapeHelper(context, attrs, this, defStyleAttr, 0);
    textDecorator = new TextColorHelper(context, attrs, this, defStyleAttr, 0);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QcsWidget, defStyleAttr, 0);
    excludeDefaultSpace = array.getBoolean(R.styleable.QcsWidget_qcs_excludeDefaultSpace, false);
    // recycle releases the TypedArray, so every attribute must be read before this line.
    array.recycle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "8fb13fed9591fa56bf018489ac5ce25f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "8fb13fed9591fa56bf018489ac5ce25f");
      return;
    }
    // 设置maxWidth
    if (maxWidth > 0) {
      // Whatever mode the parent gave is replaced. For example, an EXACTLY 500 spec with maxWidth
      // 300 becomes AT_MOST 300.
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (excludeDefaultSpace) {
      measureText();
      // Width stays as the superclass measured it, but height becomes the ink height of the text
      // alone, with no padding or line spacing. For text without descenders, such as "ace", that
      // height ends at the baseline.
      setMeasuredDimension(getMeasuredWidth(), textBounds.height());
    }
  }

  @Override
  public void setMaxWidth(int maxPixels) {
    maxWidth = maxPixels;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "144940764c69a2f2f54bd24899e92846", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "144940764c69a2f2f54bd24899e92846");
      return;
    }
    if (excludeDefaultSpace) {
      measureText();
      TextPaint paint = getPaint();
      if (paint != null) {
        // The alignment is set on the view's own TextPaint and stays set after this method
        // returns.
        paint.setTextAlign(Paint.Align.CENTER);
        CharSequence hint = getText();
        if (!TextUtils.isEmpty(hint)) {
          // With centre alignment, x is half the ink width plus 1 and y is the ink height minus 1,
          // used as the baseline. For bounds 101 x 30 the text is centred at x = 51 with its
          // baseline at y = 29. Padding and gravity are not applied on this path.
          canvas.drawText(String.valueOf(hint), textBounds.width() / 2 + 1, textBounds.height() - 1, paint);
        }
      }
    } else {
      super.onDraw(canvas);
    }
  }

  private void measureText() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed2656e933ef16e0bffe4b5bacac9943", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed2656e933ef16e0bffe4b5bacac9943");
      return;
    }
    final CharSequence hint = getText();
    final TextPaint paint = getPaint();
    // Null or empty text skips the measurement and leaves textBounds at its previous value, which
    // is all zeros if no text was measured before.
    if (paint != null && !TextUtils.isEmpty(hint)) {
      paint.getTextBounds(String.valueOf(hint), 0, hint.length(), textBounds);
    }
  }
}
