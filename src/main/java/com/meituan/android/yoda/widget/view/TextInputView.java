/*
 * A custom view that draws a centred row of input cells, with optional fixed prefix and suffix
 * characters, and acts as its own text editor for the soft keyboard. Text reaches it by two
 * routes: the keyboard's committed text goes through the BaseInputConnection into inputSequence,
 * and key events go through handleKeyEvent. Both routes write one-character strings into
 * inputChars at cursorIndex and then request a redraw. onMeasure sums the widths of prefix, cells
 * and suffix into contentWidth, and onDraw uses that value to centre the same walk. onDraw also
 * records each cell's rectangle in cellRects, which hitCell reads to move the cursor on touch.
 * setCellCount must run with a positive count before any cell exists, and it also creates the
 * paints that drawing needs. In mask mode a tinted star bitmap is decoded on a background
 * executor.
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
import com.meituan.android.yoda.util.StarDrawer;
import com.meituan.android.yoda.util.StyledAttributes;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.jarvis.ExecutorFactory;

import java.util.concurrent.ExecutorService;

/**
 * Each cell holds one String, and null means the cell is empty; isFull, getFullStr, onDraw,
 * deleteChar and the underline colouring all rely on that null convention.
 */
public class TextInputView extends BaseView {
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "TextInputView";

    //只允许数字和 x 的输入类型
    public static final int TYPE_RESTRICTED = 0x000080001;

    /**
     * In rounded mode onDraw outlines each cell with a rounded rectangle. In underline mode it
     * draws only a bottom line, coloured by whether the cell is filled.
     */
    public static final int MODE_ROUNDED = 0x000;
    public static final int MODE_UNDERLINE = 0x001;

    private TextPaint textPaint;
    private Paint strokePaint;
    private Paint fillPaint;

    /**
     * These fields start in dp or sp units. initView converts the dp ones to pixels once, and from
     * then on every setter below takes pixel values directly. For example, at density 3 a
     * cellWidth of 31 dp becomes 93 px.
     */
    private float charSpacing = 5f; //dp
    public float cellSpacing = 10f; //dp
    private float textSize = 21f; //sp
    private float textOffsetY = 0; //居中偏移量
    public float cellWidth = 31f; //dp
    public float cellHeight = 43f; //dp
    public float cornerRadius = 4; //dp
    private float strokeWidth = 1f; //dp
    /**
     * Starts as twice the stroke width in dp. initView converts it and adds the largest of the
     * four view paddings. onMeasure adds it on both sides, so at density 2 with one 8 px padding
     * it becomes 4 + 8 = 12 px, and the measured width grows by 24 px.
     */
    private float strokePadding = strokeWidth * 2; //控件内Padding，为描边空出来的空间，dp
    private float cursorWidth = 2f; //dp
    /**
     * Stays 0 until the star decode finishes, then becomes a quarter of cellWidth; circleBounds is
     * sized from it.
     */
    private float starSize;

    /**
     * Recomputed on every measure pass that has content. onDraw centres the row with the value
     * from the most recent measure.
     */
    private float contentWidth = 0f; //总长度（包括padding）
    private float contentHeight = 0f; //总高度（包括padding）


    private String prefixText;
    /**
     * Holds one String per char, so each character can be measured and drawn on its own, separated
     * by charSpacing.
     */
    private String[] prefixChars;
    //输入数据源
    private String[] inputChars;
    //输入框目标坐标
    private RectF[] cellRects;

    private String suffixText;
    private String[] suffixChars;

    /**
     * Reused on every draw so the mask circle needs no allocation.
     */
    private RectF circleBounds = new RectF();
    /**
     * Created lazily and used only on the pre-Lollipop path, where drawRoundRect needs a RectF.
     */
    private RectF roundRectBounds;

    private int frameColor; //边框颜色
    private int cursorColor; // 光标颜色
    /**
     * Read only in underline mode, where filled cells get this colour. It is 0 (fully transparent)
     * unless setFilledColor is called.
     */
    public int filledColor; //已填充时固定一个颜色

    private StarDrawer starDrawer; //画星的坐标有点麻恶，单独处理
    /**
     * starBitmap is volatile because it is written on the loader thread and read on the UI thread
     * during onDraw.
     */
    private volatile Bitmap starBitmap;//星标bitmap
    /**
     * Also volatile; it prevents a second decode from being queued while one is in progress.
     */
    private volatile boolean bitmapLoading = false;
    private ExecutorService loaderExecutor = ExecutorFactory.newExecutor("yoda-loadResource");
    private Rect starBounds; //星标位图尺寸
    public Paint cellBackgroundPaint;

    /**
     * Passed to the keyboard in onCreateInputConnection. It also decides which committed text
     * inputSequence accepts and whether mask mode is on.
     */
    private int inputType = InputType.TYPE_CLASS_PHONE; //键盘类型
    public int decorationMode = MODE_ROUNDED; //线型或者框型
    public boolean forceMask = false;
    /**
     * Index of the active cell, kept between 0 and the last cell. Typing never moves it past the
     * last cell, so further typing overwrites that cell.
     */
    private int cursorIndex = 0;
    private boolean focused = false;
    public boolean hideKeyboardOnFull = false;
    /**
     * Once set, every later gain of focus schedules the keyboard after 200 ms; nothing in this
     * class sets it back to false.
     */
    private boolean pendingMask = false;
    public EventListener<String> textListener; //文字变化监听器
    public EventListener<Boolean> completeListener;
    public ChooseTypeCallback enterListener;

    /**
     * Created with fullEditor false. commitText is routed into inputSequence, so the keyboard's
     * text never reaches an editable buffer, and returning false tells the keyboard the commit was
     * refused.
     */
    private BaseInputConnection inputConnection = new BaseInputConnection(this, false) {
        @Override
        public final boolean commitText(CharSequence text, int newCursorPosition) {
            return inputSequence(text);
        }

        @Override
        public final boolean sendKeyEvent(KeyEvent event) {
            // The short-circuit means the default key handling runs only for keys that
            // handleKeyEvent declines.
            return handleKeyEvent(event) || super.sendKeyEvent(event);
        }
    };

    /**
     * Incremented for each digit key press and decremented for each delete press, including
     * deletes that clear nothing, so it can go below zero.
     */
    private int keyPressCount = 0;

    //触摸监听器，切换聚焦格子
    private OnTouchListener touchListener = (v, event) -> {
        // Only ACTION_DOWN is handled. Focus is requested first so the focus listener has run
        // before hitCell shows the keyboard. The listener returns true only when a cell was hit,
        // so other touches pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            return hitCell(event.getX(), event.getY());
        }
        return false;
    };

    //聚焦改变时，按需显示/隐藏键盘
    private OnFocusChangeListener focusListener = (v, hasFocus) -> {
        // onDraw reads this field to decide whether to draw the cursor.
        focused = hasFocus;

        // A pending mask brings the keyboard up shortly after focus is gained, and losing focus
        // always hides the keyboard.
        if (focused && pendingMask) {
            postShowMask();
        } else if (!focused) {
            ActivityUtils2.hideKeyboard(TextInputView.this);
        }

        if (hasFocus) {
            EventRecorder.forView(com.meituan.android.yoda.widget.view.TextInputView.this).recordFocus();
        }

        // The redraw shows or removes the cursor to match the new focus state.
        invalidate();
    };

    /**
     * This constructor skips initAttributes, so cursorColor and frameColor stay 0, and textSize
     * keeps its raw value 21, which initTextPaint then uses as pixels.
     */
    public TextInputView(Context context) {
        super(context);
        initView();
    }

    public TextInputView(Context context, @Nullable AttributeSet attrs) {
        // Delegates with the library's default style attribute so the themed TextInputView style
        // applies.
        this(context, attrs, R.attr.yodaTextInputViewStyle);
    }

    public TextInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initView, because the colours and text size are needed
        // when the paints are later created.
        initAttributes(context, attrs, defStyleAttr);
        initView();
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Without a custom theme the colours come from the theme config. With one, they come from
        // the styled attributes, and the library colours are used as fallbacks.
        if (!UiConfigManager.getThemeConfig().hasCustomTheme()) {
            cursorColor = UiConfigManager.getThemeConfig().getCursorColor();
            frameColor = UiConfigManager.getThemeConfig().getFrameColor();
        } else {
            StyledAttributes a = StyledAttributes.obtain(context, attrs, R.styleable.YodaBase,
                    defStyleAttr, R.style.YodaBase_TextInputView);
            cursorColor = a.getColor(R.styleable.YodaBase_yodaCursorColor, YodaUtils.getColor(R.color.yoda_colorPrimary));
            frameColor = a.getColor(R.styleable.YodaBase_yodaFrameColor, YodaUtils.getColor(R.color.yoda_default_frame_color));
            a.recycle();
        }

        StyledAttributes a = StyledAttributes.obtain(context, attrs, R.styleable.TextAppearance,
                defStyleAttr, R.style.YodaBase_TextInputView);
        // The fallback converts the 21 sp field to pixels; either way textSize holds pixels after
        // this line.
        textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, YodaUtils.spToPx(textSize));
        a.recycle();
    }

    private void initView() {
        // Being focusable in touch mode lets a tap give the view focus, which the keyboard and the
        // key dispatch both need.
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(touchListener);
        setOnFocusChangeListener(focusListener);
        // This is the only place the dp fields are converted, so after initView every size field
        // is in pixels.
        charSpacing = YodaUtils.dpToPx(charSpacing);
        cellSpacing = YodaUtils.dpToPx(cellSpacing);
        cellWidth = YodaUtils.dpToPx(cellWidth);
        cellHeight = YodaUtils.dpToPx(cellHeight);
        cornerRadius = YodaUtils.dpToPx(cornerRadius);
        strokeWidth = YodaUtils.dpToPx(strokeWidth);
        cursorWidth = YodaUtils.dpToPx(cursorWidth);
        // The initial 2 dp is converted, then the largest single padding is added, not the sum of
        // the paddings.
        strokePadding = YodaUtils.dpToPx(strokePadding) + Math.max(getPaddingBottom(), Math.max
                (getPaddingTop(), Math.max(getPaddingLeft(), getPaddingRight())));
    }

    /**
     * 设置前缀
     *
     * @param prefix 字符串
     */
    public final TextInputView setPrefix(String prefix) {
        // A null or empty prefix is ignored, and any earlier prefix stays in place.
        if (TextUtils.isEmpty(prefix)) {
            return this;
        }
        prefixText = prefix;
        // Splitting by char means a character outside the Basic Multilingual Plane becomes two
        // surrogate entries.
        char[] chars = prefix.toCharArray();
        prefixChars = new String[chars.length];
        for (int i = 0; i < chars.length; i++) {
            prefixChars[i] = String.valueOf(chars[i]);
        }
        // onMeasure and onDraw measure prefix characters with textPaint, so it must exist before
        // them.
        initTextPaint();
        return this;
    }

    /**
     * 设置输入框格子个数
     *
     * @param count 个数
     */
    public final TextInputView setCellCount(int count) {
        // Zero or negative counts are ignored and leave the current cells untouched.
        if (count <= 0) {
            return this;
        }

        // The new arrays start with every cell null, so any typed input is dropped.
        inputChars = new String[count];
        cellRects = new RectF[count];
        // Besides the stroke paint, this also creates the text and cursor paints, so cell drawing
        // depends on this call.
        initStrokePaint();
        return this;
    }

    /**
     * 设置后缀
     *
     * @param suffix 字符串
     */
    public final TextInputView setSuffix(String suffix) {
        // A null or empty suffix is ignored, exactly as for the prefix.
        if (TextUtils.isEmpty(suffix)) {
            return this;
        }
        suffixText = suffix;
        char[] chars = suffix.toCharArray();
        suffixChars = new String[chars.length];
        for (int i = 0; i < chars.length; i++) {
            suffixChars[i] = String.valueOf(chars[i]);
        }
        initTextPaint();
        return this;
    }

    /**
     * 配置输入类型，决定键盘样式
     *
     * @param inputType 类型
     */
    public final TextInputView setInputType(int inputType) {
        // Switching to a password type starts the star bitmap decode, because isMaskMode now
        // returns true.
        this.inputType = inputType;
        if (isMaskMode()) {
            loadStarBitmap();
        }
        return this;
    }

    /**
     * 下划线样式
     */
    public final TextInputView setUnderlined(int style) {
        // onDraw then draws an underline beneath each cell instead of a rounded frame.
        this.decorationMode = MODE_UNDERLINE;
        return this;
    }

    /**
     * 星标样式
     *
     */
    public final TextInputView enableStarMask() {
        // forceMask makes isMaskMode true whatever the input type is.
        this.forceMask = true;
        loadStarBitmap();
        return this;
    }

    /**
     * 格子高度
     *
     * @param height 高度，像素为单位
     */
    public final TextInputView setCellHeight(float height) {
        // Only stores the value, in pixels. Call relayout so onMeasure and onDraw pick it up.
        this.cellHeight = height;
        return this;
    }

    /**
     * 格子宽度
     *
     * @param width 宽度，像素为单位
     */
    public final TextInputView setCellWidth(float width) {
        this.cellWidth = width;
        return this;
    }

    /**
     * 格子圆角半径
     *
     * @param radius 单位像素
     */
    public final TextInputView setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    /**
     * 边框画笔厚度
     *
     * @param strokeWidth 像素
     */
    public final TextInputView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // strokePadding is reset to twice the new width, which drops the view padding that
        // initView had added.
        this.strokePadding = 2 * strokeWidth;
        // The paint may not exist yet, so it is created before its width is set.
        initStrokePaint();
        strokePaint.setStrokeWidth(strokeWidth);
        return this;
    }

    /**
     * 边框画笔颜色
     *
     * @param color 颜色
     */
    public final TextInputView setStrokeColor(int color) {
        // In underline mode onDraw overwrites the stroke colour for every cell, so the colour set
        // here shows only in rounded mode.
        initStrokePaint();
        strokePaint.setColor(color);
        return this;
    }

    /**
     * 填充颜色
     *
     * @param color 颜色
     */
    public final TextInputView setFilledColor(int color) {
        // Takes effect only in underline mode.
        this.filledColor = color;
        return this;
    }

    /**
     * 格子背景设为白色
     */
    public final TextInputView setCellBackgroundColor(int color) {
        // The paint is created lazily. Once it exists, rounded mode fills each cell with it before
        // drawing the outline.
        if (cellBackgroundPaint == null) {
            cellBackgroundPaint = new Paint();
        }
        cellBackgroundPaint.setColor(Color.WHITE);
        return this;
    }

    /**
     * 格子间距
     *
     * @param spacing 像素
     */
    public final TextInputView setCellSpacing(float spacing) {
        // In pixels; applied to the gaps between cells and to the gaps between the cell group and
        // the prefix or suffix.
        this.cellSpacing = spacing;
        return this;
    }

    /**
     * 设置字体大小
     *
     * @param textSize px
     */
    public final TextInputView setTextSize(float textSize) {
        // The text paint is created first if needed so that the size can be applied to it.
        initTextPaint();
        textPaint.setTextSize(textSize);
        return this;
    }

    /**
     * 重新布局
     */
    public final TextInputView relayout() {
        // requestLayout runs onMeasure again, which recomputes contentWidth for centring.
        requestLayout();
        return this;
    }

    /**
     * 是否输入满
     *
     * @return boolean
     */
    public final boolean isFull() {
        // Returns false at the first empty cell. When no cells exist, it returns true.
        if (inputChars != null) {
            for (String ch : inputChars) {
                if (ch == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * StringBuilder appends "null" for empty cells, so prefix "+86" with cells ["1", null] gives
     * "+861null".
     */
    public String getFullStr() {
        StringBuilder sb = new StringBuilder();
        if (prefixText != null) sb.append(prefixText);
        if (inputChars != null) for (String inputChar : inputChars) sb.append(inputChar);
        if (suffixText != null) sb.append(suffixText);
        return sb.toString();
    }

    /**
     * If the view already has focus the keyboard is scheduled now; otherwise the focus listener
     * schedules it on the next focus gain.
     */
    public final TextInputView setPendingMask() {
        pendingMask = true;
        if (isFocused()) {
            postShowMask();
        }
        return this;
    }

    /**
     * 输满后隐藏键盘
     *
     * @param hideKeyboardOnFull 忽略，总是开启
     * @return 当前控件
     */
    public final TextInputView setHideKeyboardOnFull(boolean hideKeyboardOnFull) {
        this.hideKeyboardOnFull = true;
        return this;
    }

    public final TextInputView setTextListener(EventListener<String> inputTextListener) {
        this.textListener = inputTextListener;
        return this;
    }

    public final TextInputView setCompleteListener(EventListener<Boolean> inputCompleteListener) {
        this.completeListener = inputCompleteListener;
        return this;
    }

    public final TextInputView setEnterListener(ChooseTypeCallback enterCallback) {
        this.enterListener = enterCallback;
        return this;
    }

    /**
     * 清空输入数据
     *
     */
    public final TextInputView clear() {
        // Resets every cell and moves the cursor to the first cell. No listener is told about the
        // change.
        if (inputChars != null) {
            for (int i = 0; i < inputChars.length; i++) {
                inputChars[i] = null;
            }
            cursorIndex = 0;
            invalidate();
        }
        return this;
    }

    /**
     * 关闭输入键盘
     */
    public final void closeInput() {
        // Hides the keyboard and ends any composing text held by the connection.
        ActivityUtils2.hideKeyboard(this);
        inputConnection.finishComposingText();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (prefixChars == null && inputChars == null && suffixChars == null) {
            super.onMeasure((int) (contentWidth + 0.5), (int) (cellHeight + 0.5));
            return;
        }

        // Reset before summing, because onMeasure can run several times.
        contentWidth = 0;
        //计算总宽
        if (prefixChars != null) {
            for (String ch : prefixChars) {
                // Each entry is one char, so only its first character is measured.
                contentWidth += textPaint.measureText(ch, 0, 1);
            }
            // n characters have n - 1 gaps between them.
            contentWidth += charSpacing * (prefixChars.length - 1);
        }

        if (inputChars != null) {
            // For example, 6 cells 93 px wide with 30 px spacing give 558 + 150 = 708 px.
            contentWidth += cellWidth * inputChars.length + cellSpacing * (inputChars.length - 1);
        }

        if (suffixChars != null) {
            for (String ch : suffixChars) {
                contentWidth += textPaint.measureText(ch, 0, 1);
            }
            contentWidth += charSpacing * (suffixChars.length - 1);
        }

        // Each group boundary gets exactly one cellSpacing, and onDraw adds the same gaps in the
        // same places.
        if (prefixChars != null && inputChars != null) {
            contentWidth += cellSpacing; //前缀和数字输入框之间的距离
        }

        if (inputChars != null && suffixChars != null) {
            contentWidth += cellSpacing; //数字输入框和后缀输入框之间的距离
        }

        //add paddings
        contentWidth += getPaddingLeft() + getPaddingRight();

        // The height is based only on cellHeight plus padding; the height of the prefix and suffix
        // text is not included.
        contentHeight = cellHeight + getPaddingBottom() + getPaddingTop();

        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //根据测量模式决定是否扩充
        //注意widthSize是由父View传进来的
        if (MeasureSpec.EXACTLY == widthMode) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        } else if (MeasureSpec.AT_MOST == widthMode || widthMode == MeasureSpec.UNSPECIFIED) {
            // Adding 0.5 before the int cast rounds to the nearest pixel.
            widthSize = (int) (contentWidth + 0.5 + 2 * strokePadding);
        }

        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //同理
        if (MeasureSpec.EXACTLY == heightMode) {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.AT_MOST == heightMode || heightMode == MeasureSpec.UNSPECIFIED) {
            // The height follows the same rule as the width, with padding on the top and bottom.
            heightSize = (int) (contentHeight + 0.5 + 2 * strokePadding);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //起始坐标和文字基线
        float startX = (getWidth() - contentWidth) / 2;
        // The text baseline sits at the vertical centre, shifted by half of textOffsetY, which was
        // computed when the text paint was created.
        float baseline = (getHeight() + textOffsetY) / 2;
        // Top edge of the cells, which centres the measured content height within the view.
        float startY = (getHeight() - contentHeight) / 2;

        if (prefixChars != null) {
            for (int i = 0; i < prefixChars.length; i++) {
                if (i != 0) {
                    startX += charSpacing; //此处为字符间的间距
                }

                float offset = textPaint.measureText(prefixChars[i]);
                // The paint is centre-aligned, so the x coordinate is the middle of the character,
                // half its width past startX.
                canvas.drawText(prefixChars[i], startX + offset / 2, baseline, textPaint);
                startX += offset;
            }
        }

        if (prefixChars != null && inputChars != null) {
            // The draw walk must add the same gaps as onMeasure, otherwise the row would not be
            // centred on contentWidth.
            startX += cellSpacing; //前缀和数字输入框之间的距离
        }

        //计算出星标中心点
        if (starDrawer == null && textPaint != null) {
            // Created once, on the first draw that has a text paint, using half of the view height
            // at that time.
            starDrawer = new StarDrawer(textPaint, getHeight() / 2);
        }

        if (inputChars != null) {
            for (int i = 0; i < inputChars.length; i++) {
                //格子间距
                if (i != 0) {
                    startX += cellSpacing;
                }

                //记录格子坐标，用于点击判断
                if (cellRects[i] == null) {
                    // Positions are refreshed on every draw, so hitCell always tests the last
                    // drawn layout. Before the first draw the entries are null and touches miss.
                    cellRects[i] = new RectF(startX, startY, startX + cellWidth, startY + cellHeight);
                } else {
                    cellRects[i].set(startX, startY, startX + cellWidth, startY + cellHeight);
                }

                //按装饰样式画格子
                switch (decorationMode) {
                    case MODE_ROUNDED:
                        //基本框型（描边)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (cellBackgroundPaint != null) {
                                canvas.drawRoundRect(startX, startY, startX + cellWidth, startY + cellHeight, cornerRadius, cornerRadius, cellBackgroundPaint);
                            }
                            canvas.drawRoundRect(startX, startY, startX + cellWidth, startY + cellHeight, cornerRadius, cornerRadius, strokePaint);
                        } else {
                            if (roundRectBounds == null) {
                                roundRectBounds = new RectF();
                            }
                            roundRectBounds.set(startX, startY, startX + cellWidth, startY + cellHeight);
                            if (cellBackgroundPaint != null) {
                                canvas.drawRoundRect(roundRectBounds, cornerRadius, cornerRadius, cellBackgroundPaint);
                            }
                            canvas.drawRoundRect(roundRectBounds, cornerRadius, cornerRadius, strokePaint);
                        }
                        break;
                    case MODE_UNDERLINE:
                        // Empty cells use frameColor and filled cells use filledColor; the stroke
                        // paint keeps whichever colour was set last.
                        if (strokePaint != null) {
                            //空格子用边框色，已填充用填充色
                            if (inputChars[i] == null) {
                                strokePaint.setColor(frameColor);
                            } else {
                                strokePaint.setColor(filledColor);
                            }

                            canvas.drawLine(startX, startY + cellHeight, startX + cellWidth, startY + cellHeight, strokePaint);
                        }
                        break;
                }

                //绘字符内容
                if (inputChars[i] != null) {
                    // In mask mode a filled cell shows a filled circle of fixed 12 px radius,
                    // centred in the cell and on the view's vertical centre. Until the star bitmap
                    // has loaded, filled cells show nothing.
                    if (isMaskMode()) {
                        //密码模式画圆点
                        if (starBitmap != null) {
                            circleBounds.set(startX + (cellWidth - starSize) / 2, (getHeight() - starSize) / 2, startX + (cellWidth + starSize) / 2, (getHeight() + starSize) / 2);
                            float circleWidth = circleBounds.right - circleBounds.left;
                            float circleHeight = circleBounds.bottom - circleBounds.top;

                            canvas.drawCircle(circleBounds.left + circleWidth / 2, circleBounds.top + circleHeight / 2, 12, textPaint);
                        }
                    } else {
                        //画输入的字符
                        starDrawer.drawStar(inputChars[i], startX + cellWidth / 2, canvas);
                    }
                }

                //画光标
                if (focused && cursorIndex == i) {
                    // An empty cell gets a centred bar; a filled cell gets the bar near its right
                    // edge. With cursorWidth 4 and cellWidth 62, the bar on a filled cell spans
                    // startX + 52 to startX + 56. The bar extends 10 px above and below the text
                    // band.
                    if (inputChars[i] == null) {
                        canvas.drawRect(startX + cellWidth / 2 - cursorWidth / 2, (getHeight() - textOffsetY) / 2 - 10, startX + cellWidth / 2 + cursorWidth / 2, (getHeight() + textOffsetY) / 2 + 10, fillPaint);
                    } else {
                        canvas.drawRect(startX + cellWidth - cursorWidth * 2 - cursorWidth / 2, (getHeight() - textOffsetY) / 2 - 10, startX + cellWidth - cursorWidth * 2 + cursorWidth / 2, (getHeight() + textOffsetY) / 2 + 10, fillPaint);
                    }
                }

                //移到下一个格子
                startX += cellWidth;
            }
        }

        // This is the same gap between cells and suffix that onMeasure adds.
        if (suffixChars != null && inputChars != null) {
            startX += cellSpacing; //数字输入框和后缀输入框之间的距离
        }

        if (suffixChars != null) {
            for (int i = 0; i < suffixChars.length; i++) {
                if (i != 0) {
                    startX += charSpacing; //此处为字符间的间距
                }

                float offset = textPaint.measureText(suffixChars[i]);
                canvas.drawText(suffixChars[i], startX + offset / 2, baseline, textPaint);
                startX += offset;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events are offered to handleKeyEvent first, and only unhandled ones go to the
        // default dispatch.
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Declaring the view a text editor is what lets the keyboard attach and call
        // onCreateInputConnection.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Turns off the full-screen extract UI in landscape, and sends inputType so the keyboard
        // picks its layout.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = inputType;
        return inputConnection;
    }

    private boolean handleKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled, so key-up events return false and go to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //统计数字键按下次数
            if (event.getKeyCode() == KeyEvent.KEYCODE_0
                    || event.getKeyCode() == KeyEvent.KEYCODE_1
                    || event.getKeyCode() == KeyEvent.KEYCODE_2
                    || event.getKeyCode() == KeyEvent.KEYCODE_3
                    || event.getKeyCode() == KeyEvent.KEYCODE_4
                    || event.getKeyCode() == KeyEvent.KEYCODE_5
                    || event.getKeyCode() == KeyEvent.KEYCODE_6
                    || event.getKeyCode() == KeyEvent.KEYCODE_7
                    || event.getKeyCode() == KeyEvent.KEYCODE_8
                    || event.getKeyCode() == KeyEvent.KEYCODE_9) {
                // Only the ten digit keycodes are counted.
                keyPressCount++;
            }
            // Digit keys are written directly. The input-type checks in inputSequence do not apply
            // to this path.
            if (event.getKeyCode() == KeyEvent.KEYCODE_0) {
                return inputChar("0");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
                return inputChar("1");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
                return inputChar("2");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_3) {
                return inputChar("3");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_4) {
                return inputChar("4");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_5) {
                return inputChar("5");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_6) {
                return inputChar("6");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_7) {
                return inputChar("7");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_8) {
                return inputChar("8");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
                return inputChar("9");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // The counter drops even when the delete clears nothing.
                keyPressCount--;
                return deleteChar();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right arrow moves the cursor one cell and redraws, stopping at the last cell.
                if (cursorIndex != inputChars.length - 1) {
                    cursorIndex += 1;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left arrow stops at the first cell.
                if (cursorIndex != 0) {
                    cursorIndex -= 1;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Enter is always consumed, but the callback fires only when every cell is filled.
                if (isFull() && enterListener != null) {
                    enterListener.onEvent();
                }
                return true;
            }
        }
        return false;
    }

    private boolean inputSequence(CharSequence sequence) {
        // The trimmed copy is used for the length and content checks.
        String textChar = sequence.toString().trim(); //去除空格
        // The text is refused if it is longer than the cells from the cursor to the end. With 6
        // cells and the cursor at 4, "12" is accepted and "123" is refused.
        if (inputChars == null || textChar.length() <= 0 || textChar.length() > (inputChars.length - cursorIndex)) {
            return false;
        }
        //只能输入数字情况直接判断数据用
        if (inputType == InputType.TYPE_CLASS_PHONE || inputType == InputType.TYPE_CLASS_NUMBER) {
            if (!YodaUtils.isNumeric(textChar)) {
                return false;
            }
        }

        // The listener receives the untrimmed original text.
        String charText = sequence.toString();

        // The listener is told before the restricted-type check that follows.
        if (textListener != null) {
            textListener.onEvent(charText);
        }

        if (inputType == TYPE_RESTRICTED) {
            if (!YodaUtils.isNumeric(textChar) && !textChar.equals("x")) {
                return false;
            }
        }

        // The test uses the untrimmed length, so " 5" goes to fillChars as ["5"].
        if (sequence.length() == 1) {
            return inputChar(textChar);
        }

        // Splits the text into one string per character so fillChars can place each one in its own
        // cell.
        String[] textSeq = new String[textChar.length()];
        for (int i = 0; i < textChar.length(); i++) {
            textSeq[i] = String.valueOf(textChar.charAt(i));
        }

        return fillChars(textSeq);
    }

    /**
     * With no cells, the input is reported as consumed and nothing is stored.
     */
    private boolean inputChar(String c) {
        if (inputChars == null) {
            return true;
        }
        // Overwrites the current cell even if it is already filled.
        inputChars[cursorIndex] = c;
        if (cursorIndex != inputChars.length - 1) {
            cursorIndex++;
        }
        invalidate();
        // Completion is reported each time a write leaves every cell filled, so overwriting the
        // last cell again reports it again.
        if (completeListener != null && isFull()) {
            if (hideKeyboardOnFull) {
                ActivityUtils2.hideKeyboard(this);
            }
            completeListener.onEvent(true);
        }
        return true;
    }

    /**
     * Writes consecutive cells starting at the cursor. The cursor ends just after the last written
     * cell, or stays on the last cell. With 6 cells, the cursor at 1 and "2345", cells 1 to 4 are
     * filled and the cursor ends at 5.
     */
    private boolean fillChars(String[] textSeq) {
        int start = cursorIndex;
        for (int i = start; i < inputChars.length; i++) {
            int index = i - start;
            if (index > textSeq.length - 1) break;
            inputChars[i] = textSeq[index];
            if (i != inputChars.length - 1) {
                cursorIndex = i + 1;
            }
            // This check runs inside the loop, so it can fire more than once in one call when
            // cells after the cursor were already filled.
            if (completeListener != null && isFull()) {
                if (hideKeyboardOnFull) {
                    ActivityUtils2.hideKeyboard(this);
                }
                completeListener.onEvent(true);
            }
        }

        // A single redraw covers the whole batch.
        invalidate();

        return true;
    }

    /**
     * A filled current cell is cleared in place and the listener is told the input is incomplete.
     * An empty current cell makes the cursor step back and clear the cell before it, without
     * notifying. On the first cell, when it is empty, nothing changes.
     */
    private boolean deleteChar() {

        if (inputChars[cursorIndex] != null) {
            inputChars[cursorIndex] = null;
            //由这里发起完成状态改变
            if (completeListener != null) {
                completeListener.onEvent(false);
            }
            invalidate();
        } else {
            if (cursorIndex > 0) {
                cursorIndex--;
                inputChars[cursorIndex] = null;
                invalidate();
            }
        }

        return true;
    }

    /**
     * 点击框
     */
    private boolean onCellTouch(View v, MotionEvent event) {
        // Same handling as touchListener, reached through the static dispatchCellTouch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            return hitCell(event.getX(), event.getY());
        }
        return false;
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        // Same steps as focusListener, reached through the static notifyFocusChange.
        focused = hasFocus;

        if (focused && pendingMask) {
            postShowMask();
        } else if (!focused) {
            ActivityUtils2.hideKeyboard(TextInputView.this);
        }

        if (hasFocus) {
            EventRecorder.forView(com.meituan.android.yoda.widget.view.TextInputView.this).recordFocus();
        }

        invalidate();
    }

    /**
     * Bounds are tested inclusively and the first matching cell wins. The keyboard is shown even
     * when the cursor does not move, and a miss returns false so the touch is not consumed.
     */
    private boolean hitCell(float x, float y) {
        if (cellRects != null) {
            for (int i = 0; i < cellRects.length; i++) {
                if (cellRects[i] != null) {
                    RectF rect = cellRects[i];
                    if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                        if (cursorIndex != i) {
                            cursorIndex = i;
                            invalidate();
                        }

                        ActivityUtils2.showKeyboard(this);

                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void initTextPaint() {
        // The paint is created only once, and textOffsetY is computed at that moment from the
        // paint's settings.
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setDither(true);
            // Centre alignment is why onDraw passes the middle of each character as the x
            // coordinate.
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
            textOffsetY = ActivityUtils2.getTextOffsetY(textPaint);
        }
    }

    /**
     * Can be called repeatedly; each paint is created only if it is missing, and this method also
     * ensures the text and fill paints exist.
     */
    private void initStrokePaint() {
        if (strokePaint == null) {
            strokePaint = new Paint();
            // Uses the frameColor resolved in initAttributes, so the attributes must be read
            // before this paint is created.
            strokePaint.setColor(frameColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setDither(true);
            strokePaint.setAntiAlias(true);
        }
        initTextPaint();
        initFillPaint();
    }

    private void initFillPaint() {
        if (fillPaint == null) {
            fillPaint = new Paint();
            // The fill paint draws the cursor bar in cursorColor.
            fillPaint.setColor(cursorColor);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setDither(true);
            fillPaint.setStrokeCap(Paint.Cap.SQUARE);
            fillPaint.setAntiAlias(true);
        }
    }

    /**
     * Double-checked on the instance monitor. The volatile fields let the unlocked first check see
     * updates from the loader thread. Because a failed decode resets bitmapLoading, a later call
     * can queue another attempt.
     */
    public final void loadStarBitmap() {
        if (starBitmap == null && !bitmapLoading) {
            synchronized (TextInputView.this) {
                if (starBitmap == null && !bitmapLoading) {
                    bitmapLoading = true;
                    loaderExecutor.execute(this::decodeStarBitmap);
                }
            }
        }
    }

    private void decodeStarBitmap() {
        // Runs on the executor thread and tints with the theme config's cursor colour, not with
        // the cursorColor field.
        starBitmap = BitmapUtils.tintBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yoda_pwd_star), UiConfigManager.getThemeConfig().getCursorColor());
        if (starBitmap != null) {
            starBounds = new Rect(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
        }
        // For example, a 93 px cell gives a starSize of 23.25 px.
        starSize = cellWidth / 4;
        // Cleared last, after the bitmap and size are set.
        bitmapLoading = false;
    }

    private boolean isMaskMode() {
        // inputType is compared by exact equality against the two password variation constants, or
        // forceMask switches mask mode on directly.
        return (forceMask || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void postShowMask() {
        // Posts to the view's message queue, so showKeyboard runs on the UI thread 200 ms later.
        postDelayed(this::showKeyboard, 200);
    }

    /**
     * Same steps as decodeStarBitmap for the given instance, running on the caller's thread.
     */
    public static void decodeStarBitmapFor(TextInputView Instance){
        Instance.starBitmap = BitmapUtils.tintBitmap(BitmapFactory.decodeResource(Instance.getResources(), R.drawable.yoda_pwd_star), UiConfigManager.getThemeConfig().getCursorColor());
        if (Instance.starBitmap != null) {
            Instance.starBounds = new Rect(0, 0, Instance.starBitmap.getWidth(), Instance.starBitmap.getHeight());
        }
        Instance.starSize = Instance.cellWidth / 4;
        Instance.bitmapLoading = false;
    }

    private void showKeyboard() {
        ActivityUtils2.showKeyboard(this);
    }

    /**
     * Shows the keyboard for the given instance immediately, with no delay.
     */
    public static void showKeyboardFor(TextInputView Instance){
        ActivityUtils2.showKeyboard(Instance);
    }

    /**
     * Forwards to the private onCellTouch of the given instance.
     */
    public static boolean dispatchCellTouch(TextInputView Instance,View v, MotionEvent event){
        return Instance.onCellTouch(v,event);
    }

    /**
     * Forwards to the private onFocusChanged of the given instance.
     */
    public static void notifyFocusChange(TextInputView Instance, View v, boolean hasFocus){
        Instance.onFocusChanged(v,hasFocus);
    }

    /**
     * Runs the given text through inputSequence, with the same checks as text committed by the
     * keyboard.
     */
    public static boolean commitText2(TextInputView Instance, CharSequence text){
        return Instance.inputSequence(text);
    }

    /**
     * Runs the event through handleKeyEvent only, with no fallback to the default dispatch.
     */
    public static boolean dispatchKeyToView(TextInputView Instance, KeyEvent event){
        return Instance.handleKeyEvent(event);
    }

    /**
     * Repeats touchListener's steps on the given instance: focus first, then the hit test, and
     * only for ACTION_DOWN.
     */
    public static boolean dispatchCellTouchAlt(TextInputView Instance,View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Instance.requestFocus();
            return Instance.hitCell(event.getX(), event.getY());
        }
        return false;
    }

    /**
     * Repeats focusListener's steps on the given instance, including the delayed keyboard when a
     * mask is pending.
     */
    public static void notifyFocusChangeAlt(TextInputView Instance,View v, boolean hasFocus){
        Instance.focused = hasFocus;

        if (Instance.focused && Instance.pendingMask) {
            Instance.postShowMask();
        } else if (!Instance.focused) {
            ActivityUtils2.hideKeyboard(Instance);
        }

        if (hasFocus) {
            EventRecorder.forView(Instance).recordFocus();
        }

        Instance.invalidate();
    }
}
