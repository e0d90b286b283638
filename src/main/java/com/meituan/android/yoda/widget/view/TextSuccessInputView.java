/*
 * Draws a one-line code entry field: optional fixed prefix characters, a rounded frame holding a
 * fixed number of character slots, and optional suffix characters, all centered in the view.
 * Soft-keyboard commits arrive through an overridden BaseInputConnection, and hardware keys arrive
 * through dispatchKeyEvent. Both feed appendText, deleteChar and cursor moves, which work on the
 * shared inputChars array, inputCount and cursorIndex and then invalidate. onMeasure sums the
 * group widths into contentWidth and shrinks sizes to fit the screen; onDraw lays out the same
 * widths and records touch rectangles in charBounds, which hitTestChar uses to place the cursor.
 * setInputLength allocates the slots and the frame and cursor paints that onDraw needs, and
 * masking swaps typed characters for a star bitmap decoded on a background executor.
 */
package com.meituan.android.yoda.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.android.yoda.util.StyledAttributes;
import com.meituan.android.yoda.util.YodaUtils;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public class TextSuccessInputView extends BaseView
{
    /**
     * Prefix split into one-character strings by setPrefix; onMeasure cuts arrays of 20 or more
     * down to 20 entries with the last three set to ".".
     */
    private String[] prefixChars;
    /**
     * One entry per slot, null when empty. Filled entries always form a run from index 0 of length
     * inputCount, because appendText shifts right to insert and deleteChar shifts left to remove.
     */
    private String[] inputChars;
    private String[] suffixChars;
    private String prefixStr;
    private String suffixStr;
    /**
     * True while the view has focus (onFocusChanged, hitTestChar); onDraw draws the blinking
     * cursor only while this is set.
     */
    private boolean cursorShown = false;
    private boolean maskMode = false;
    /**
     * Handed to the IME in onCreateInputConnection. For TYPE_CLASS_NUMBER or TYPE_CLASS_PHONE,
     * appendText rejects non-numeric commits, and the two password constants turn on masking
     * through isMaskShown.
     */
    public int inputType = InputType.TYPE_CLASS_PHONE;
    public boolean hideCursorWhenFull = false;
    private RectF roundRect;
    /**
     * Receives each committed string that passes the numeric check, before it is truncated to the
     * free slots and even when every slot is already full.
     */
    public EventListener<String> textListener;
    /**
     * Gets true when a commit leaves every slot filled, and false on each deletion that removes a
     * character.
     */
    public EventListener<Boolean> stateListener;
    /**
     * Runs decodeStarBitmap off the UI thread.
     */
    private ExecutorService loadExecutor = com.sankuai.android.jarvis.Jarvis.newExecutor("yoda-loadResource");
    /**
     * Both star fields are volatile because the executor thread writes them while onDraw and
     * loadStarBitmapAsync read them on the UI thread.
     */
    private volatile boolean starLoading = false;
    private volatile Bitmap starBitmap;
    private Rect starSrcRect;
    private RectF starDrawRect = new RectF();
    /**
     * Number of filled slots; always equals the length of the filled run in inputChars.
     */
    private int inputCount;
    /**
     * Insertion point in 0..inputCount; the cursor is drawn in the gap before slot cursorIndex,
     * and index inputChars.length means after the last slot.
     */
    private int cursorIndex = 0;
    private boolean showCursorOnFocus = false;
    /**
     * inputChars.length + 1 touch rectangles, where entry i covers the gap before slot i and the
     * last entry the area after the final slot. onDraw fills them, and except for entry 0 it
     * creates each only while it is still null.
     */
    private RectF[] charBounds;
    /**
     * Reference time for the blink phase; reset whenever the cursor is placed or focus is gained,
     * so the cursor starts out visible.
     */
    private long cursorBlinkStart = -1;
    /**
     * A quarter of charBoxWidth, taken when the decode runs.
     */
    private float starSize;
    /**
     * commitText goes to appendText. sendKeyEvent tries onKeyInput first and falls back to the
     * default handling only when that returns false, such as for key-up events or unhandled keys.
     */
    private BaseInputConnection inputConnection = new BaseInputConnection(this, false) {
        @Override
        public final boolean commitText(CharSequence text, int newCursorPosition) {
            return appendText(text);
        }

        @Override
        public final boolean sendKeyEvent(KeyEvent event) {
            return onKeyInput(event) || super.sendKeyEvent(event);
        }
    };

    public ChooseTypeCallback confirmListener;

    private static final String LOG_TAG = "TextSuccessInputView";

    /**
     * The sizes below are in dp until setupView converts them to pixels; textSize is in sp and
     * loadStyle converts it, while minSpacing and minTextSize stay in dp and are converted where
     * onMeasure uses them.
     */
    private float charSpacing = 6;
    private float minSpacing = 3;
    private float textSize = 25;
    private float minTextSize = 16;
    private float charBoxWidth = 28;
    private float charBoxHeight = 41;
    private float cornerRadius = 4;
    private float groupGap = 10;
    private float strokeWidth = 1;
    /**
     * Starts as twice the dp stroke width; setupView converts it and adds the largest of the four
     * paddings.
     */
    private float framePadding = strokeWidth * 2;
    private float contentWidth = 0;
    private float contentHeight = 0;
    private float screenWidth = 0;
    /**
     * Zero until the first measure wider than the screen sets it, and reused by every later
     * over-wide measure.
     */
    private float scaleFactor = 0;

    private int frameColor;
    private int cursorColor;
    /**
     * Extra pixels the cursor reaches above and below the font height; it is not converted from
     * dp.
     */
    private int cursorOverflow = 10;
    /**
     * Height of the text font, set when the text paint is created.
     */
    private float fontHeight = 0;
    private float cursorWidth = 2;

    private Paint framePaint;
    private Paint cursorPaint;
    private TextPaint textPaint;

    private View.OnTouchListener touchListener = this::onTouchInput;

    private View.OnFocusChangeListener focusListener = this::onFocusChanged;

    /**
     * Skips loadStyle, so frameColor and cursorColor keep their default 0 and textSize is used as
     * 25 unconverted units.
     */
    public TextSuccessInputView(Context context) {
        super(context);
        setupView();
    }

    public TextSuccessInputView(Context context, @Nullable AttributeSet attr) {
        // Falls back to the library's text-input style attribute for defaults.
        this(context, attr, R.attr.yodaTextInputViewStyle);
    }

    public TextSuccessInputView(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // loadStyle runs first because setupView creates the text paint from textSize, which
        // loadStyle converts.
        loadStyle(context, attr, defStyleAttr);
        setupView();
    }

    /**
     * A non-default theme supplies the cursor and frame colors directly; otherwise they come from
     * the styled attributes with resource colors as fallbacks. textSize is converted from sp in
     * both cases.
     */
    private void loadStyle(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        if (!UiConfigManager.getThemeConfig().isDefaultTheme()) {
            cursorColor = UiConfigManager.getThemeConfig().getPrimaryColor();
            frameColor = UiConfigManager.getThemeConfig().getFrameColor();
        } else {
            StyledAttributes a = StyledAttributes.obtain(context, attr,
                    R.styleable.YodaBase,
                    defStyleAttr, R.style.YodaBase_TextInputView);
            cursorColor = a.getColor(R.styleable.YodaBase_yodaCursorColor,
                    YodaUtils.getColor(R.color.yoda_default_cursor_color));
            frameColor = a.getColor(R.styleable.YodaBase_yodaFrameColor,
                    YodaUtils.getColor(R.color.yoda_default_frame_color));
            a.recycle();
        }
        textSize = YodaUtils.sp2px(textSize);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }


    /**
     * Makes the view focusable and touchable, hooks the touch and focus listeners, converts the dp
     * sizes, and reads the display width that onMeasure uses as the width limit.
     */
    private void setupView() {
        cursorBlinkStart = System.currentTimeMillis();
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(touchListener);
        setOnFocusChangeListener(focusListener);
        charSpacing = YodaUtils.dp2px(charSpacing);
        groupGap = YodaUtils.dp2px(groupGap);
        charBoxWidth = YodaUtils.dp2px(charBoxWidth);
        charBoxHeight = YodaUtils.dp2px(charBoxHeight);
        cornerRadius = YodaUtils.dp2px(cornerRadius);
        strokeWidth = YodaUtils.dp2px(strokeWidth);
        cursorWidth = YodaUtils.dp2px(cursorWidth);
        // Example: at density 2 and with a largest padding of 8 px, 2 dp becomes 4 px and
        // framePadding becomes 12 px.
        framePadding = YodaUtils.dp2px(framePadding) + Math.max(getPaddingBottom(), Math.max(getPaddingTop(), Math.max(getPaddingLeft(), getPaddingRight())));
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        initTextPaint();
    }

    /**
     * Null or empty input leaves any earlier prefix as it is. Each UTF-16 char becomes its own
     * string, and prefixStr keeps the full text for getFullStr even if onMeasure later truncates
     * prefixChars.
     */
    public final TextSuccessInputView setPrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return this;
        }
        prefixStr = prefix;
        char[] tmp = prefix.toCharArray();
        prefixChars = new String[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            prefixChars[i] = String.valueOf(tmp[i]);
        }
        // Has no effect once the text paint exists; it only creates the paint on first use.
        initTextPaint();
        return this;
    }

    /**
     * Values of zero or less are ignored. A new array replaces any typed characters, and
     * charBounds gets one more entry than the slot count for the gap after the last slot.
     */
    public final TextSuccessInputView setInputLength(int length) {
        if (length <= 0) {
            return this;
        }
        inputChars = new String[length];
        charBounds = new RectF[length + 1];
        if (framePaint == null) {
            // Creating the frame paint also creates the text and cursor paints, so onDraw can draw
            // slots and the cursor.
            initFramePaint();
        }
        return this;
    }

    public final TextSuccessInputView setSuffix(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return this;
        }
        suffixStr = suffix;
        char[] tmp = suffix.toCharArray();
        suffixChars = new String[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            suffixChars[i] = String.valueOf(tmp[i]);
        }
        initTextPaint();
        return this;
    }

    public final TextSuccessInputView setTextInputMode(int inputType) {
        this.inputType = 1;
        // Starts decoding the star early when the resulting mode masks input, so it is likely
        // ready before characters are drawn.
        if (isMaskShown()) {
            loadStarBitmapAsync();
        }
        return this;
    }

    public final TextSuccessInputView setTextListener(EventListener<String> textListener) {
        this.textListener = textListener;
        return this;
    }

    public final TextSuccessInputView enableMask() {
        maskMode = true;
        // Until the decode finishes, onDraw skips masked slots instead of drawing their
        // characters.
        loadStarBitmapAsync();
        return this;
    }

    /**
     * requestLayout makes onMeasure run again and pick up changed prefix, suffix or slot count.
     */
    public final TextSuccessInputView refresh() {
        requestLayout();
        return this;
    }

    /**
     * Returns true when no slots were set up, because inputChars is null.
     */
    public final boolean isFilled() {
        if (inputChars != null) {
            for (String c : inputChars) {
                if (c == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Example: prefix "ab", slots "1" and "2", suffix "z" gives "ab12z". StringBuilder.append
     * writes "null" for any empty slot, so callers usually check isFilled first.
     */
    public String getFullStr() {
        StringBuilder acc = new StringBuilder();
        if (prefixStr != null) {
            acc.append(prefixStr);
        }
        if (inputChars != null) {
            for (String c : inputChars) {
                acc.append(c);
            }
        }
        if (suffixStr != null) {
            acc.append(suffixStr);
        }
        return acc.toString();
    }

    /**
     * If the view is focused now, the delayed keyboard request is scheduled at once; otherwise
     * onFocusChanged does it when focus arrives.
     */
    public final TextSuccessInputView enableCursor() {
        showCursorOnFocus = true;
        if (isFocused()) {
            scheduleCursorBlink();
        }
        return this;
    }

    public final TextSuccessInputView setHideCursorWhenFull(boolean hide) {
        hideCursorWhenFull = true;
        return this;
    }

    public final TextSuccessInputView setStateListener(EventListener<Boolean> stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    public final TextSuccessInputView setConfirmListener(ChooseTypeCallback confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Empties every slot and resets the counters without calling stateListener or textListener.
     */
    public final TextSuccessInputView clear() {
        if (inputChars != null) {
            for (int i = 0; i < inputChars.length; i++) {
                inputChars[i] = null;
            }
            inputCount = 0;
            cursorIndex = 0;
            invalidate();
        }
        return this;
    }

    public final void finishInput() {
        ActivityUtils2.hideKeyboard(this);
        inputConnection.finishComposingText();
    }

    /**
     * Width is the sum of prefix text, the slot frame and suffix text, plus the group gaps and
     * horizontal padding. Height is the slot height plus vertical padding, and framePadding is
     * added on both sides.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (prefixChars == null && inputChars == null && suffixChars == null) {
            // Without any content, the stored contentWidth and charBoxHeight are passed straight
            // to the base measurement as measure specs.
            super.onMeasure(
                    (int) (contentWidth + 0.5),
                    (int) (charBoxHeight + 0.5));
            return;
        }
        contentWidth = 0;
        if (prefixChars != null) {
            // Example: a 25-character prefix keeps its first 17 characters followed by three "."
            // entries.
            if (prefixChars.length >= 20) {
                prefixChars = Arrays.copyOf(prefixChars, 20);
                prefixChars[17] = ".";
                prefixChars[18] = ".";
                prefixChars[19] = ".";
            }
            for (String c : prefixChars) {
                contentWidth += textPaint.measureText(c, 0, 1);
            }
            // n characters have n - 1 gaps between them.
            contentWidth += charSpacing * (prefixChars.length - 1);
        }
        if (inputChars != null) {
            // The slot frame is the slots plus one groupGap of inner margin on each side; for
            // example, 6 slots of 28 px with a 10 px gap give 188 px.
            contentWidth += charBoxWidth * inputChars.length + groupGap * 2;
        }
        if (suffixChars != null) {
            if (suffixChars.length >= 20) {
                suffixChars = Arrays.copyOf(suffixChars, 20);
                suffixChars[17] = ".";
                suffixChars[18] = ".";
                suffixChars[19] = ".";
            }
            for (String c : suffixChars) {
                contentWidth += textPaint.measureText(c, 0, 1);
            }
            contentWidth += charSpacing * (suffixChars.length - 1);
        }
        // One groupGap separates each pair of neighboring groups.
        if (inputChars != null && prefixChars != null) {
            contentWidth += groupGap;
        }
        if (inputChars != null && suffixChars != null) {
            contentWidth += groupGap;
        }
        contentWidth += getPaddingLeft() + getPaddingRight();
        contentHeight = charBoxHeight + getPaddingBottom() + getPaddingTop();
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int desiredWidth = widthSpecSize;
        // Mode 0 is UNSPECIFIED; in that mode and in AT_MOST the view asks for its content size,
        // while EXACTLY keeps the size it was given.
        if (MeasureSpec.AT_MOST == widthSpecMode || widthSpecMode == 0) {
            desiredWidth = (int) (contentWidth + 0.5 + framePadding * 2);
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int desiredHeight = heightSpecSize;
        if (MeasureSpec.AT_MOST == heightSpecMode || heightSpecMode == 0) {
            desiredHeight = (int) (contentHeight + 0.5 + framePadding * 2);
        }
        // shrink everything proportionally when wider than the screen
        if (desiredWidth > screenWidth) {
            // Example: with a screen width of 1080 and a desired width of 1200, the factor is 0.9,
            // so a 50 px textSize becomes 45 px. Each later over-wide pass multiplies by the same
            // factor again.
            if (scaleFactor == 0) {
                scaleFactor = screenWidth / desiredWidth;
            }
            textSize *= scaleFactor;
            // Text, spacing and slot width each have a floor: minTextSize, minSpacing, and the
            // text size itself for the slot width.
            if (textSize < YodaUtils.dp2px(minTextSize)) {
                textSize = YodaUtils.dp2px(minTextSize);
            }
            textPaint.setTextSize(textSize);
            charSpacing *= scaleFactor;
            if (charSpacing < YodaUtils.dp2px(minSpacing)) {
                charSpacing = YodaUtils.dp2px(minSpacing);
            }
            charBoxWidth *= scaleFactor;
            if (charBoxWidth < textSize) {
                charBoxWidth = textSize;
            }
            charBoxHeight *= scaleFactor;
            // When scaling leaves the slot shorter than the font, the slot height is reset to the
            // font height plus the cursor overflow.
            if (charBoxHeight < fontHeight) {
                charBoxHeight = fontHeight + cursorOverflow;
            }
            groupGap *= scaleFactor;
            contentHeight *= scaleFactor;
            cursorWidth *= scaleFactor;
            cursorOverflow *= scaleFactor;
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // contentWidth includes the horizontal padding, so this start point centers the whole row.
        float left = (getWidth() - contentWidth) / 2f;
        float top = (getHeight() + fontHeight) / 2f;
        Rect tmpRect = new Rect();
        getDrawingRect(tmpRect);
        if (textPaint != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting fm.top and fm.bottom from the rect's top and bottom places the baseline
            // so the glyph box is centered vertically. For example, a 0..100 rect with top -40 and
            // bottom 10 gives a baseline of 65.
            top = (tmpRect.bottom + tmpRect.top - fm.bottom - fm.top) / 2f;
        }
        // Top edge of the frame and of every touch rectangle.
        float frontTop = (getHeight() - contentHeight) / 2;
        if (prefixChars != null) {
            for (int i = 0; i < prefixChars.length; i++) {
                if (i != 0) {
                    left += charSpacing;
                }
                float width = textPaint.measureText(prefixChars[i]);
                canvas.drawText(prefixChars[i], left + width / 2f, top, textPaint);
                left += width;
            }
        }
        if (prefixChars != null && inputChars != null) {
            left += groupGap;
        }
        if (inputChars != null) {
            // The slots plus one charSpacing of margin on each side.
            float totalWidth = charBoxWidth * inputChars.length + charSpacing * 2;
            // The overload taking float coordinates needs API 21; older devices reuse one RectF so
            // no new one is allocated on each draw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(
                        left,
                        frontTop,
                        left + totalWidth,
                        frontTop + charBoxHeight,
                        cornerRadius,
                        cornerRadius,
                        framePaint);
            } else {
                if (roundRect == null) {
                    roundRect = new RectF();
                }
                roundRect.set(left,
                        frontTop,
                        left + totalWidth,
                        frontTop + charBoxHeight);
                canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, framePaint);
            }
            // Spans from the frame's left edge to the middle of the first slot and is rebuilt on
            // every draw.
            charBounds[0] = new RectF(
                    left,
                    frontTop,
                    left + charSpacing + charBoxWidth / 2f,
                    frontTop + charBoxHeight);
            if (cursorShown && cursorIndex == 0) {
                // cursor toggles visibility every 500 ms
                float cursorV = (int) Math.pow(-1, (System.currentTimeMillis() - cursorBlinkStart) / 500);
                if (cursorV > 0) {
                    canvas.drawRect(
                            left + charSpacing / 2f - cursorWidth / 2f,
                            (getHeight() - fontHeight) / 2f - cursorOverflow,
                            left + charSpacing / 2f + cursorWidth / 2f,
                            (getHeight() + fontHeight) / 2f + cursorOverflow,
                            cursorPaint);
                }
                invalidate();
            }
            // Skip the frame's left margin to reach the first slot.
            left += charSpacing;
            for (int i = 0; i < inputChars.length; i++) {
                if (inputChars[i] != null) {
                    if (isMaskShown()) {
                        if (starBitmap != null) {
                            // Centers the star in the slot horizontally and in the view
                            // vertically.
                            starDrawRect.set(left + (charBoxWidth - starSize) / 2,
                                    (getHeight() - starSize) / 2,
                                    left + (charBoxWidth + starSize) / 2,
                                    (getHeight() + starSize) / 2);
                            canvas.drawBitmap(starBitmap, starSrcRect, starDrawRect, null);
                        }
                    } else {
                        canvas.drawText(inputChars[i], left + charBoxWidth / 2f, top, textPaint);
                    }
                }
                // The cursor for gap i sits half a charSpacing to the right of slot i's left edge;
                // gap 0 was drawn before the loop.
                if (cursorShown && i != 0 && cursorIndex == i) {
                    float cursorV = (int) Math.pow(-1, (System.currentTimeMillis() - cursorBlinkStart) / 500);
                    if (cursorV > 0) {
                        canvas.drawRect(
                                left + charSpacing / 2f - cursorWidth / 2f,
                                (getHeight() - fontHeight) / 2f - cursorOverflow,
                                left + charSpacing / 2f + cursorWidth / 2f,
                                (getHeight() + fontHeight) / 2f + cursorOverflow,
                                cursorPaint);
                    }
                    invalidate();
                }
                // Centered on the boundary between slots i - 1 and i, one slot wide.
                if (i != 0 && charBounds[i] == null) {
                    charBounds[i] = new RectF(
                            left - charBoxWidth / 2,
                            frontTop,
                            left + charBoxWidth / 2,
                            frontTop + charBoxHeight);
                }
                left += charBoxWidth;
            }
            // Reaches from the middle of the last slot to one groupGap past its right edge, so a
            // tap there puts the cursor at the end.
            if (charBounds[inputChars.length] == null) {
                charBounds[inputChars.length] = new RectF(
                        left - charBoxWidth / 2,
                        frontTop,
                        left + groupGap,
                        frontTop + charBoxHeight);
            }
            if (cursorShown && cursorIndex == inputChars.length) {
                float cursorV = (int) Math.pow(-1, (System.currentTimeMillis() - cursorBlinkStart) / 500);
                if (cursorV > 0) {
                    canvas.drawRect(
                            left + charSpacing / 2f - cursorWidth / 2f,
                            (getHeight() - fontHeight) / 2f - cursorOverflow,
                            left + charSpacing / 2f + cursorWidth / 2f,
                            (getHeight() + fontHeight) / 2f + cursorOverflow,
                            cursorPaint);
                }
                invalidate();
            }
            // Trailing margin, matching the charSpacing * 2 in totalWidth.
            left += charSpacing;
        }
        if (suffixChars != null && inputChars != null) {
            left += groupGap;
        }
        if (suffixChars != null) {
            for (int i = 0; i < suffixChars.length; i++) {
                if (i != 0) {
                    left += charSpacing;
                }
                float width = textPaint.measureText(suffixChars[i]);
                canvas.drawText(suffixChars[i], left + width / 2, top, textPaint);
                left += width;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hardware key presses go to onKeyInput first; only keys it does not consume reach the
        // default dispatch.
        return onKeyInput(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttr) {
        // Keeps the IME from opening its full-screen extract editor.
        outAttr.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttr.inputType = inputType;
        return inputConnection;
    }

    /**
     * Handles only ACTION_DOWN. Digit keys append one character, DEL removes the character before
     * the cursor, the arrow keys move the cursor, and ENTER calls confirmListener only when every
     * slot is filled. ENTER and the arrow keys are consumed even when nothing changes, and any
     * other key returns false.
     */
    private boolean onKeyInput(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_0) {
                return appendText("0");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_1) {
                return appendText("1");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_2) {
                return appendText("2");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_3) {
                return appendText("3");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_4) {
                return appendText("4");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_5) {
                return appendText("5");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_6) {
                return appendText("6");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_7) {
                return appendText("7");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_8) {
                return appendText("8");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_9) {
                return appendText("9");
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                return deleteChar();
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The cursor moves within 0..inputCount, so it never passes the filled run and
                // leaves a gap.
                if (cursorIndex < inputCount) {
                    cursorIndex++;
                    invalidate();
                }
                return true;
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The cursor stops at the first gap.
                if (cursorIndex != 0) {
                    cursorIndex--;
                    invalidate();
                }
                return true;
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (isFilled() && confirmListener != null) {
                    confirmListener.onEvent();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts as many leading characters of text as there are free slots at cursorIndex, shifting
     * later characters right. Example: 6 slots [a,b,c,d,-,-] with the cursor at 1 and text "789"
     * gives available = 2 and the result [a,7,8,b,c,d]; "9" is dropped, and the cursor becomes 3
     * and the count 6.
     */
    private boolean appendText(CharSequence text) {
        if (inputChars == null) {
            return false;
        }
        // The whole committed string must be numeric, or nothing from it is inserted.
        if (inputType == InputType.TYPE_CLASS_NUMBER
                || inputType == InputType.TYPE_CLASS_PHONE) {
            if (!YodaUtils.isNumeric(text.toString())) {
                return false;
            }
        }
        String inputString = text.toString();
        if (textListener != null) {
            textListener.onEvent(inputString);
        }
        int available = 0;
        try {
            // When every slot is full, the commit is consumed with no change.
            if (inputChars.length == inputCount) {
                return true;
            }
            if (inputChars.length - inputCount < text.length()) {
                available = inputChars.length - inputCount;
            } else {
                available = text.length();
            }
            // Shifting from the end toward the cursor moves each character before its target index
            // can be overwritten.
            for (int left = inputCount - 1; left >= cursorIndex; left--) {
                inputChars[left + available] = inputChars[left];
            }
            for (int i = 0; i < available; i++) {
                inputChars[cursorIndex + i] = String.valueOf(text.charAt(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
        // isFilled reads the slots directly, so this works before the counters below are updated.
        // The keyboard and cursor are hidden only when a stateListener is set.
        if (stateListener != null && isFilled()) {
            if (hideCursorWhenFull) {
                ActivityUtils2.hideKeyboard(this);
                cursorShown = false;
            }
            stateListener.onEvent(true);
        }
        // The counters advance after the listener runs, so a listener that reads cursor state
        // still sees the values from before the insert.
        inputCount += available;
        cursorIndex += available;
        return true;
    }

    /**
     * Removes the character left of the cursor and shifts later characters left. Example:
     * [a,b,c,-] with count 3 and the cursor at 2 gives [a,c,-,-], with count 2 and the cursor at
     * 1.
     */
    private boolean deleteChar() {
        // Nothing is left of the cursor, but the key is still consumed. This also returns before
        // inputChars is touched on a view without slots, where the cursor stays 0.
        if (cursorIndex == 0) {
            return true;
        }
        if (inputChars[cursorIndex - 1] != null) {
            for (int i = cursorIndex - 1; i < inputCount - 1; i++) {
                inputChars[i] = inputChars[i + 1];
            }
            // The false event fires before the array is updated.
            if (stateListener != null) {
                stateListener.onEvent(false);
            }
            inputChars[--inputCount] = null;
            cursorIndex--;
            invalidate();
        }
        return true;
    }

    /**
     * Every press requests focus. The event is consumed only when it lands in a touch rectangle;
     * otherwise it returns false so the normal click handling still runs.
     */
    private boolean onTouchInput(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            if (hitTestChar(motionEvent.getX(), motionEvent.getY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans in index order and takes the first rectangle containing the point. The index is
     * clamped to inputCount, so tapping past the typed text puts the cursor right after it; for
     * example, with 2 characters, tapping rectangle 5 gives cursor 2.
     */
    private boolean hitTestChar(float x, float y) {
        if (charBounds != null) {
            for (int i = 0; i < charBounds.length; i++) {
                if (charBounds[i] != null && x >= charBounds[i].left
                        && x <= charBounds[i].right
                        && y >= charBounds[i].top
                        && y <= charBounds[i].bottom) {
                    cursorIndex = i < inputCount ? i : inputCount;
                    invalidate();
                    ActivityUtils2.showKeyboard(this);
                    cursorShown = true;
                    cursorBlinkStart = System.currentTimeMillis();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Showing the keyboard on focus needs enableCursor, but losing focus always hides it. Each
     * focus gain is recorded.
     */
    private void onFocusChanged(View view, boolean focused) {
        cursorShown = focused;
        if (cursorShown && showCursorOnFocus) {
            cursorBlinkStart = System.currentTimeMillis();
            scheduleCursorBlink();
        } else if (!cursorShown) {
            ActivityUtils2.hideKeyboard(this);
        }
        if (focused) {
            EventRecorder.forView(this).recordFocus();
        }
        invalidate();
    }

    /**
     * Created once. Later text size changes from onMeasure go through setTextSize on this same
     * paint, and CENTER alignment is why onDraw passes the x of each character's center.
     */
    private void initTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setDither(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
            fontHeight = ActivityUtils2.getFontHeight(textPaint);
        }
    }

    /**
     * The colors are read when the paint is made, so loadStyle must already have run, which the
     * styled constructors ensure.
     */
    private void initFramePaint() {
        if (framePaint == null) {
            framePaint = new Paint();
            framePaint.setColor(frameColor);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(strokeWidth);
            framePaint.setDither(true);
            framePaint.setAntiAlias(true);
        }
        initTextPaint();
        initCursorPaint();
    }

    private void initCursorPaint() {
        if (cursorPaint == null) {
            cursorPaint = new Paint();
            cursorPaint.setColor(cursorColor);
            cursorPaint.setStyle(Paint.Style.FILL);
            cursorPaint.setDither(true);
            cursorPaint.setStrokeCap(Paint.Cap.SQUARE);
            cursorPaint.setAntiAlias(true);
        }
    }

    /**
     * Double-checked under the view's lock, so at most one decode is in flight. starLoading goes
     * back to false afterwards, so a later call retries if the decode produced no bitmap.
     */
    public final void loadStarBitmapAsync() {
        if (starBitmap == null && !starLoading) {
            synchronized (this) {
                if (starBitmap == null && !starLoading) {
                    starLoading = true;
                    loadExecutor.execute(this::decodeStarBitmap);
                }
            }
        }
    }

    private void decodeStarBitmap() {
        // Decodes the star drawable and tints it with the theme's primary color on the executor
        // thread.
        starBitmap = BitmapUtils.tintBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yoda_pwd_star), UiConfigManager.getThemeConfig().getPrimaryColor());
        if (starBitmap != null) {
            starSrcRect = new Rect(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
        }
        starSize = charBoxWidth / 4;
        starLoading = false;
    }

    /**
     * Compares the whole inputType by equality, so only values exactly equal to one of the two
     * password constants count, unless maskMode is set.
     */
    public final boolean isMaskShown() {
        if (maskMode
                || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            return true;
        } else {
            return false;
        }
    }

    // shows the keyboard after a short delay
    private void scheduleCursorBlink() {
        // enableCursor and onFocusChanged both come here. The blink itself needs no timer, because
        // onDraw keeps calling invalidate while the cursor is shown.
        postDelayed(this::showKeyboard, 200L);
    }

    private void showKeyboard() {
        ActivityUtils2.showKeyboard(this);
    }
}
