/*
 * A form field that puts an input box and a live character counter into a FrameLayout, caps input
 * at a set length, and checks the entered text on demand. Every constructor leads into the
 * three-argument one, which reads the optional XML attributes and wires the children. After that,
 * the text watcher keeps the counter in step with each edit. Callers later use validate(), which
 * marks the box with an error background; a click on the box restores the normal one. Each
 * non-empty method first offers its arguments to PatchProxy and, when a redirect is supported,
 * returns its result instead of running the body.
 */
package com.meituan.qcs.r.module.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 带有字数显示的EditView
 */
public class WordCountEditView extends FrameLayout {

    /**
     * Shared by all instances; every PatchProxy.isSupport call receives it along with the method's
     * arguments.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Results of validate(): 0 when the text passes, 1 when it is empty, 2 when it is made only of
     * digits, only of ASCII letters, or only of marks, punctuation, symbols, separators and
     * other-category characters.
     */
    public static final int STATE_VALID = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_INVALID = 2;


    private EditText inputEditText;
    private TextView wordCountView;
    /**
     * Upper bound for both the length filter and the right-hand number of the counter, as in
     * "0/80".
     */
    private int maxLength = 80;
    private String hintText;

    // 输入框内不能输入纯数字、纯字母、纯符号
    private Pattern digitsPattern = Pattern.compile("^[0-9]+$");
    private Pattern lettersPattern = Pattern.compile("^[a-zA-Z]+$");
    /**
     * Covers Unicode marks, punctuation, symbols, separators and the other category, so
     * whitespace-only input like "   " also counts as symbols. Letters from other scripts, such as
     * Chinese, match none of the three patterns.
     */
    private Pattern symbolsPattern = Pattern.compile("^[\\p{M}\\p{P}\\p{S}\\p{Z}\\p{C}]+$");


    /**
     * Only this constructor calls initView. The other two delegate here before their own redirect
     * checks, so the children are built from this one alone.
     */
    public WordCountEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] params = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "5cd453cef4b02ec09b28f58bf4b0d86c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, patchRedirect, false, "5cd453cef4b02ec09b28f58bf4b0d86c");
            return;
        }
        initView(context, attrs);
    }

    public WordCountEditView(Context context) {
        this(context, null);
        Object[] params = {context};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "8ce505615cec8f4bdf0bbba0dd7de05d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, patchRedirect, false, "8ce505615cec8f4bdf0bbba0dd7de05d");
            return;
        }
    }

    public WordCountEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] params = {context, attrs};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "e9e8a6a9b12d9160526ec077e69060df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, patchRedirect, false, "e9e8a6a9b12d9160526ec077e69060df");
            return;
        }
    }

    /**
     * Must run before any other instance method, because it assigns inputEditText and
     * wordCountView, which validate, setText and getText dereference.
     */
    private void initView(final Context context, AttributeSet attrs) {
        Object[] params = {context, attrs};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "2e72dddb5f1f7ad03693910cb286ce44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, patchRedirect, false, "2e72dddb5f1f7ad03693910cb286ce44");
            return;
        }
        // Without attributes hintText stays null, so setHint below sets no hint text.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WordCountEditView);
            hintText = typedArray.getString(R.styleable.WordCountEditView_hintInfoString);
            // Falls back to 80 characters when the attribute is absent. Without attributes
            // maxLength keeps its field default of 80.
            maxLength = typedArray.getInt(R.styleable.WordCountEditView_maxTextInputLength, 80);
            typedArray.recycle();
        }

        // The layout must contain both ids looked up below; inflate attaches its children directly
        // to this FrameLayout.
        inflate(getContext(), R.layout.widget_word_count_edit_view, this);
        inputEditText = findViewById(R.id.et_cancel_reason);
        wordCountView = findViewById(R.id.tv_cancel_reason_word_count);

        inputEditText.setHint(hintText);
        // A zero count yields plain text, so no HTML parsing is needed here.
        wordCountView.setText(buildCountText(0));
        // Replaces any filters the child had with a single length cap. The filter and the counter
        // share maxLength, so while typing the shown count stays at or below the limit.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object[] clickParams = {v};
                if (PatchProxy.isSupport(clickParams, this, patchRedirect, false, "035cf19f94472760adfcf5aaa9687545", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(clickParams, this, patchRedirect, false, "035cf19f94472760adfcf5aaa9687545");
                    return;
                }
                // 点击时将背景恢复为正常样式
                inputEditText.setBackgroundResource(R.drawable.widget_bg_word_count_edit);
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Object[] changeParams = {s};
                if (PatchProxy.isSupport(changeParams, this, patchRedirect, false, "9b845f7a02478b787894d00add4d309e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(changeParams, this, patchRedirect, false, "9b845f7a02478b787894d00add4d309e");
                    return;
                }
                // Counts UTF-16 chars, the same unit LengthFilter uses. For example, five typed
                // characters at maxLength 80 show a highlighted 5 over 80.
                int wordCount = s.length();
                wordCountView.setText(Html.fromHtml(buildCountText(wordCount)));
            }
        });
    }

    /**
     * Builds the counter markup. For 0 it returns "0/80"; for 12 it wraps 12 in a blue font tag
     * before "/80", which afterTextChanged renders through Html.fromHtml.
     */
    private String buildCountText(int wordCount) {
        Object[] params = {wordCount};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "5f0800bc960a4043b595c1e376faad75", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, patchRedirect, false, "5f0800bc960a4043b595c1e376faad75");
        }
        if (wordCount == 0) {
            return String.format(Locale.getDefault(), "%d/%d", wordCount, maxLength);
        } else {
            return String.format(Locale.getDefault(), "<font color=\"#4C94FF\">%d</font>/%d", wordCount, maxLength);
        }
    }

    /**
     * Only the failure paths change the background. A valid result leaves whatever background is
     * current, and a click on the box resets it.
     */
    public final int validate() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "7a097fd0f88ab5e39574e0786ed31198", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(params, this, patchRedirect, false, "7a097fd0f88ab5e39574e0786ed31198");
        }
        String word = inputEditText.getText().toString();
        // TextUtils.isEmpty checks only for zero length, so whitespace-only text falls through to
        // the symbols check and yields STATE_INVALID.
        if (TextUtils.isEmpty(word)) {
            inputEditText.setBackgroundResource(R.drawable.widget_bg_word_count_edit_error);
            return STATE_EMPTY;
        }
        // Each pattern needs the whole string to be of one class. "12345" and "abcde" are invalid,
        // while "abc123" matches none and is valid.
        if (isDigits(word) || isLetters(word) || isSymbols(word)) {
            inputEditText.setBackgroundResource(R.drawable.widget_bg_word_count_edit_error);
            return STATE_INVALID;
        }
        return STATE_VALID;
    }

    /**
     * Goes through the EditText, so the text watcher refreshes the counter.
     */
    public void setText(String text) {
        Object[] params = {text};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "65321f1829ea2d92fee6d8a155ae2649", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, patchRedirect, false, "65321f1829ea2d92fee6d8a155ae2649");
            return;
        }
        inputEditText.setText(text);
    }

    /**
     * Returns the raw text with no trimming, the same string validate checks.
     */
    public String getText() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "05227e95c535a28b273ab07b09667653", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, patchRedirect, false, "05227e95c535a28b273ab07b09667653");
        }
        return inputEditText.getText().toString();
    }

    /**
     * Uses matches(), so a single non-digit anywhere makes it false.
     */
    private boolean isDigits(String str) {
        Object[] params = {str};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "97a94d6af14af802977619a5a678f2d2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, patchRedirect, false, "97a94d6af14af802977619a5a678f2d2");
        }
        return digitsPattern.matcher(str).matches();
    }

    /**
     * ASCII only: accented or non-Latin letters do not match.
     */
    private boolean isLetters(String str) {
        Object[] params = {str};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "7c8f746615574e1a942750fff369b37d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, patchRedirect, false, "7c8f746615574e1a942750fff369b37d");
        }
        return lettersPattern.matcher(str).matches();
    }

    /**
     * Called last in validate's chain, so it decides the result only when the text is neither all
     * digits nor all ASCII letters.
     */
    private boolean isSymbols(String str) {
        Object[] params = {str};
        if (PatchProxy.isSupport(params, this, patchRedirect, false, "93d9094ff5898e95cd40eb25a0c33bde", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, patchRedirect, false, "93d9094ff5898e95cd40eb25a0c33bde");
        }
        return symbolsPattern.matcher(str).matches();
    }

}
