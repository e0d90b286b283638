/*
 * Draws its text itself with its own Paint, wrapping it into at most a fixed number of lines
 * instead of using TextView's layout. The constructor reads the line limit from the "lines"
 * attribute, fixes the view height from it, and registers a watcher that clears the cached line
 * breaks on every text change. onDraw lazily fills the break offsets and per-line start x through
 * computeLineBreaks and getLineStartX, then draws each line. The last allowed line ends in "..."
 * when text remains and the ellipsize mode is END. Each method first offers the call to a
 * PatchProxy redirect and skips its own body when one is supported.
 */
package com.meituan.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WellChineseFormattedTextView extends TextView {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Called from the text watcher so that the next onDraw recomputes the breaks for the new text.
     */
    public static void resetLayout(WellChineseFormattedTextView wellChineseFormattedTextView) {
        wellChineseFormattedTextView.clearLayoutCache();
    }

    /**
     * Maximum number of drawn lines; it also sizes both cache arrays.
     */
    private int lineLimit;
    private String androidNamespace;
    private Paint paint;
    private float customTextSize;
    private float customLineSpacing;
    private int textColor;
    private float indent;
    private float trailingOffset;
    private float paddingLeft;
    private float paddingRight;
    /**
     * Cumulative character offsets into the full text: entry 0 is 0 and entry n is where line n
     * ends, so the length is lineLimit + 1. Null means not computed yet.
     */
    private int[] lineOffsets;
    /**
     * Left x for each line, indexed from 0.
     */
    private float[] lineStartX;
    public TextWatcher textWatcher;

    public WellChineseFormattedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2330aed3ae3e06fa71aa6518af323247", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2330aed3ae3e06fa71aa6518af323247");
            return;
        }
        this.androidNamespace = "http://schemas.android.com/apk/res/android";
        this.customLineSpacing = 1.3f;
        this.paint = new Paint();
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeRedirect;

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public final void afterTextChanged(Editable editable) {
                Object[] objArr = {editable};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49b9f74b675253c009a1a171e5414647", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49b9f74b675253c009a1a171e5414647");
                    return;
                }
                resetLayout(WellChineseFormattedTextView.this);
            }
        };
        // Falls back to 2 lines when the attribute is absent.
        this.lineLimit = attributeSet.getAttributeIntValue(this.androidNamespace, "lines", 2);
        this.customTextSize = getTextSize();
        this.textColor = getTextColors().getDefaultColor();
        // Padding is captured once here and reused for every later break and start x.
        this.paddingLeft = (float) getTotalPaddingLeft();
        this.paddingRight = (float) getTotalPaddingRight();
        this.indent = 0.0f;
        this.trailingOffset = 0.0f;
        this.paint.setTextSize(this.customTextSize);
        this.paint.setColor(this.textColor);
        this.paint.setAntiAlias(true);
        // The text size is truncated to an int before multiplying: a limit of 2 and a size of 30.7
        // give 2 × 30 × 1.3 + 10 = 88.
        setHeight((int) (this.lineLimit * (int) this.customTextSize * this.customLineSpacing + 10.0f));
        addTextChangedListener(this.textWatcher);
    }

    private void clearLayoutCache() {
        this.lineOffsets = null;
        this.lineStartX = null;
    }

    /**
     * Leaves both caches null for empty or whitespace-only text, a non-positive limit, no usable
     * width, or when not even one character fits; onDraw then draws nothing and retries on the
     * next draw.
     */
    private void computeLineBreaks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "605a0209823c54d953e05b940070d5a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "605a0209823c54d953e05b940070d5a4");
        } else if (this.lineOffsets == null) {
            String text = getText().toString();
            if (text.length() != 0 && !text.trim().equals("")) {
                int maxLines = this.lineLimit;
                if (maxLines > 0) {
                    // Before layout getWidth() is 0, so the width is not positive and nothing is
                    // cached yet.
                    float width = (((((float) getWidth()) - this.paddingLeft) - this.paddingRight) - this.indent) - this.trailingOffset;
                    if (!(width <= 0.0f || this.paint.breakText(text, 0, text.length(), true, width, null) <= 0)) {
                        this.lineOffsets = new int[(maxLines + 1)];
                        this.lineStartX = new float[maxLines];
                        int lineNumber = 1;
                        while (true) {
                            int breakText = this.paint.breakText(text, 0, text.length(), true, width, null);
                            int length = text.length();
                            if (breakText > length) {
                                breakText = length;
                            }
                            int[] offsets = this.lineOffsets;
                            // With 25 characters, 10 fitting per line and a limit of 3, the
                            // offsets become 0, 10, 20, 25. Entries for lines that are never
                            // reached stay 0, and onDraw stops on them.
                            offsets[lineNumber] = offsets[lineNumber - 1] + breakText;
                            // Receives the remaining text, so only the first line sees the
                            // original leading character.
                            this.lineStartX[lineNumber - 1] = getLineStartX(lineNumber, text);
                            // Stops once the rest fits on this line or the line limit is passed.
                            if (breakText == text.length() || (lineNumber = lineNumber + 1) > this.lineLimit) {
                                break;
                            }
                            text = text.substring(breakText);
                        }
                    }
                }
            }
        }
    }

    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e408a4ef66839c5ad3a8f350e328adb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e408a4ef66839c5ad3a8f350e328adb");
            return;
        }
        computeLineBreaks();
        if (this.lineOffsets != null) {
            String text = getText().toString();
            int lineIndex = 0;
            int lineNumber = 1;
            // The loop runs at most lineLimit times, with baselines at lineNumber × text size ×
            // line spacing.
            while (lineIndex < this.lineOffsets.length - 1) {
                int start = this.lineOffsets[lineIndex];
                int nextIndex = lineIndex + 1;
                int end = this.lineOffsets[nextIndex];
                if (lineIndex != 0 && (start == 0 || end == 0)) {
                    break;
                }
                String str = text;
                // The last allowed line is cut short with "..." when more text follows.
                if (lineNumber == this.lineLimit && end > 0 && getEllipsize() == TextUtils.TruncateAt.END && end < text.length()) {
                    if (start < end) {
                        // Drops the line's last character and rebases the range onto the new
                        // string: start 10 and end 20 give a 12-character string drawn from 0 to
                        // 12.
                        str = text.substring(start, end - 1) + "...";
                        end = end - start + 2;
                        start = 0;
                    } else {
                        // An empty last line is drawn as the ellipsis alone.
                        str = "...";
                        end = 3;
                        start = 0;
                    }
                }
                canvas.drawText(str, start, end, this.lineStartX[lineIndex], ((float) lineNumber) * this.customTextSize * this.customLineSpacing, this.paint);
                lineNumber++;
                lineIndex = nextIndex;
                // Text only changes in the ellipsis branch, which runs on the final iteration, so
                // earlier lines keep indexing the full text.
                text = str;
            }
        }
    }

    private float getLineStartX(int lineNumber, String text) {
        Object[] objArr = {Integer.valueOf(lineNumber), text};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e28454cba3b9ec4e51f14066f776fbb", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e28454cba3b9ec4e51f14066f776fbb")).floatValue();
        }
        // A first line starting with a full-width bracket is shifted left by a third of the text size.
        if ((lineNumber == 1 && !TextUtils.isEmpty(text) && "\u3010".equals(text.substring(0, 1))) ? true : false) {
            return this.paddingLeft - (this.customTextSize / 3.0f);
        }
        return this.paddingLeft;
    }

    /**
     * Keeps the paint colour in step with the colour state list for the current drawable state,
     * using 0 when nothing matches, then redraws.
     */
    public void drawableStateChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e1d6922311a09abe87a42a9a38a8e35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e1d6922311a09abe87a42a9a38a8e35");
            return;
        }
        super.drawableStateChanged();
        this.paint.setColor(getTextColors().getColorForState(getDrawableState(), 0));
        invalidate();
    }

    public float getMYmLineSpacing() {
        return this.customLineSpacing;
    }

    /**
     * Only baselines in onDraw use this value, so the breaks stay valid; the height set in the
     * constructor does not change.
     */
    public void setMYmLineSpacing(float f) {
        this.customLineSpacing = f;
    }

    public float getMYTextSize() {
        return this.customTextSize;
    }

    /**
     * Clears the cache because the breaks depend on the text size; it neither invalidates nor
     * resizes the view.
     */
    public void setMYTextSize(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf10663490682fe2d77e596d391a78dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf10663490682fe2d77e596d391a78dc");
            return;
        }
        this.customTextSize = f;
        this.paint.setTextSize(f);
        clearLayoutCache();
    }
}
