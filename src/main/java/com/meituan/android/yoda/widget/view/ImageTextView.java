/*
 * Draws one line of text with an optional bitmap icon inserted at a character index, with the
 * content centered in the view. setTextAndIcon stores the text and icon, and splitText cuts the
 * text at the icon index into a left part and a right part. The setText override re-splits at the
 * same index whenever the text changes. onMeasure sizes the view from the full text width plus a
 * square icon slot as tall as the text. onDraw then paints the left part, the icon and the right
 * part in that order through a lazily built StarDrawer, using this view's own black TextPaint.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.util.StarDrawer;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 显示纯文本和图标
 */
public class ImageTextView extends BaseTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int ICON_SPACING = 2;

    /**
     * Built once in initPaint with its size copied from getTextSize() at construction, so a later
     * setTextSize does not change how onMeasure and onDraw measure or paint.
     */
    private TextPaint textPaint;
    /**
     * Set in onMeasure, including its 4 px pad, and read by onDraw as both the icon's side length
     * and the band it is centered in.
     */
    private int textHeight;
    /**
     * Total content width from onMeasure; onDraw uses it to center the content horizontally.
     */
    private int textWidth;

    /**
     * Created on the first onDraw with half the view height at that moment, and kept afterwards.
     */
    private StarDrawer textDrawer;
    private Rect textBounds = new Rect();

    private Bitmap icon;
    /**
     * Covers the whole bitmap, so drawBitmap scales the full icon into the square destination.
     */
    private Rect iconSrcRect = new Rect();
    private RectF iconDestRect = new RectF();

    /**
     * The text last split; leftText is drawn before the icon and rightText after it.
     */
    private String fullText;
    private String leftText;
    private String rightText;

    /**
     * Character index for the icon, kept across setText so new text is split at the same position.
     */
    private int splitIndex = 0;
    private int iconPadding = 0;


    /**
     * Chains into the three-argument constructor, so initText and initPaint have already run
     * before this body's PatchProxy check.
     */
    public ImageTextView(Context context) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "08069f6e961f8bbb7ae2b87a6f5d15fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "08069f6e961f8bbb7ae2b87a6f5d15fa");
            return;
        }
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "909ec610c04deb614d631f6be6e7abba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "909ec610c04deb614d631f6be6e7abba");
            return;
        }
    }

    /**
     * initText runs after super so getText() returns the text set during construction, and
     * initPaint runs next so textPaint exists before onMeasure first uses it.
     */
    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b1a15062e2d66af9a7a3b605699bfff0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b1a15062e2d66af9a7a3b605699bfff0");
            return;
        }
        initText();
        initPaint();
    }

    private void initText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96830242948a67eb29cb08e2e4bb5145", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96830242948a67eb29cb08e2e4bb5145");
            return;
        }
        fullText = getText().toString();
        // rightText holds the whole text, so with no icon onDraw paints all of it after the left
        // part.
        rightText = fullText;
    }

    private void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3a046f0d5523792626d71348e064ca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3a046f0d5523792626d71348e064ca0");
            return;
        }
        // The null check makes repeat calls keep the existing paint and its settings.
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setDither(true);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(getTextSize());
        }
    }

    /**
     * The whole string arrives as leftText and is split later. setText first re-splits at the old
     * index. setIcon then re-splits at iconIndex only when icon is non-null; with a null icon the
     * old split stays. requestLayout makes onMeasure recompute the size.
     */
    public final void setTextAndIcon(@Nullable String leftText, @Nullable Bitmap icon, int iconIndex, @IntRange(from = 0)
            int paddingPx) {
        if (PatchProxy.isSupport(new Object[]{leftText, icon, new Integer(iconIndex), new Integer(paddingPx)}, this, changeQuickRedirect, false, "0cad0f4f260a16e615856869b3cf8131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{leftText, icon, new Integer(iconIndex), new Integer(paddingPx)}, this, changeQuickRedirect, false, "0cad0f4f260a16e615856869b3cf8131");
            return;
        }
        setText(leftText);
        setIcon(icon, iconIndex, paddingPx);
        requestLayout();
    }

    private void setIcon(@Nullable Bitmap icon, int iconIndex, @IntRange(from = 0) int paddingPx) {
        if (PatchProxy.isSupport(new Object[]{icon, new Integer(iconIndex), new Integer(paddingPx)}, this, changeQuickRedirect, false, "3507e370357c87b89da581ab89c543f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{icon, new Integer(iconIndex), new Integer(paddingPx)}, this, changeQuickRedirect, false, "3507e370357c87b89da581ab89c543f8");
            return;
        }
        // paddingPx is applied on both sides of the icon. iconIndex must not be negative, since it
        // reaches substring in splitText.
        if (icon != null) {
            this.icon = icon;
            this.iconPadding = paddingPx;
            iconSrcRect.set(0, 0, icon.getWidth(), icon.getHeight());
            // getText() returns the text just set. Example: "abcdef" with iconIndex 2 gives
            // leftText "ab" and rightText "cdef".
            splitText(getText().toString(), iconIndex);
        } else {
            // Clearing the icon leaves leftText and rightText as they were.
            this.icon = null;
            iconSrcRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "25813905040dc8916f078923afe30b5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "25813905040dc8916f078923afe30b5c");
            return;
        }
        // The height is taken from a fixed resource string rather than fullText, so it does not
        // vary with the displayed text.
        textHeight = ActivityUtils2.getTextHeight(textPaint, YodaUtils.getString(R.string.yoda_verify_common_text1), textBounds);
        textWidth = 0;
        if (fullText != null) {
            textWidth += (int) textPaint.measureText(fullText);
        }
        if (icon != null) {
            // The icon slot is a square as wide as the text height, plus iconPadding on each side.
            // Example: text 100 px, height 20, padding 3 gives 126, then 130 after the pad below.
            textWidth += textHeight + iconPadding * 2;
        }
        // Adds 4 px to each size; onDraw uses this padded height for the icon square and its
        // vertical centering.
        textHeight += 4;
        textWidth += 4;
        //noinspection ResourceType
        int wMode = MeasureSpec.getMode(widthMeasureSpec), wSize = MeasureSpec.getSize(widthMeasureSpec),
                hMode = MeasureSpec.getMode(heightMeasureSpec), hSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED both take the content size without clamping it to the spec size;
        // only EXACTLY uses the given size.
        setMeasuredDimension(wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED ? textWidth : wSize,
                hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED ? textHeight : hSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "9714b05ca31d98800f511bf8b392731b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "9714b05ca31d98800f511bf8b392731b");
            return;
        }
        // Built lazily because getHeight() is only known after layout.
        if (textDrawer == null) {
            textDrawer = new StarDrawer(textPaint, getHeight() / 2.0f, false);
        }
        // Centers the content: with width 200 and textWidth 130, drawing starts at 35. If the
        // content is wider than the view, the start is negative and drawing begins past the left
        // edge.
        float left = (getWidth() - textWidth) >> 1;
        if (!TextUtils.isEmpty(leftText)) {
            textDrawer.drawText(leftText, left, canvas);
            // Advance by the left part's measured width so the icon starts where it ends.
            left += textPaint.measureText(leftText);
        }
        if (icon != null) {
            // The icon square has side textHeight and is centered vertically: height 40 and
            // textHeight 24 give top 8 and bottom 32.
            left += iconPadding;
            // 图标居中对齐
            iconDestRect.set(left, (getHeight() - textHeight) >> 1, left + textHeight, (getHeight() + textHeight) >>
                    1);
            canvas.drawBitmap(icon, iconSrcRect, iconDestRect, null);
            // Step past the icon and its trailing padding before the right part.
            left += textHeight + iconPadding;
        }
        if (!TextUtils.isEmpty(rightText)) {
            textDrawer.drawText(rightText, left, canvas);
        }
    }

    /**
     * Recomputes only when there is no earlier split, the index changed, or the text differs, so
     * repeated identical calls do nothing. An index past the end is clamped: "abc" with index 5
     * gives leftText "abc" and an empty rightText. A negative index throws
     * StringIndexOutOfBoundsException in substring.
     */
    private void splitText(@Nullable String text, int iconIndex) {
        if (PatchProxy.isSupport(new Object[]{text, new Integer(iconIndex)}, this, changeQuickRedirect, false, "8f6222efe2fabe11239f12c78d6b3225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, new Integer(iconIndex)}, this, changeQuickRedirect, false, "8f6222efe2fabe11239f12c78d6b3225");
            return;
        }
        // Null is treated as empty text, giving two empty parts.
        if (text == null) {
            text = "";
        }
        if (fullText == null || iconIndex != splitIndex || !text.equals(fullText)) {
            splitIndex = iconIndex;
            fullText = text;
            int leftEnd = splitIndex > fullText.length() ? fullText.length() : splitIndex;
            leftText = fullText.substring(0, leftEnd);
            rightText = fullText.substring(leftEnd, fullText.length());
        }
    }

    /**
     * Every change through this overload re-splits at the current splitIndex, so the icon stays at
     * the same character position in the new text.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (PatchProxy.isSupport(new Object[]{text, type}, this, changeQuickRedirect, false, "fac229f66ed3421f772466e178542903", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, type}, this, changeQuickRedirect, false, "fac229f66ed3421f772466e178542903");
            return;
        }
        super.setText(text, type);
        splitText(text == null ? "" : text.toString(), splitIndex);
    }

}
