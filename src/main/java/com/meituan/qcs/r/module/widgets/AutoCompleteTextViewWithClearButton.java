/*
 * Text input with autocomplete that shows a clear icon in its right drawable slot while it holds
 * text and empties it when that icon is tapped. Each constructor loads the icon, installs a
 * default clear action and then calls initListeners to wire touch, text and focus handling. The
 * text watcher decides whether the icon is shown. The touch listener acts only while the icon is
 * shown and hands the tap to the current clear listener. The filter threshold is kept in this
 * class rather than in the superclass, so enoughToFilter and getThreshold both read the local
 * value.
 */
package com.meituan.qcs.r.module.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoCompleteTextViewWithClearButton extends AppCompatAutoCompleteTextView {
    /**
     * Patch hook read by each PatchProxy check: when a patch is registered here, the call is
     * routed to it and the local body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Listener run on a tap on the icon; it starts as defaultClearListener and is replaced through
     * setOnClearListener.
     */
    private OnClearListener clearListener;
    /**
     * Built in each constructor; it only empties the text.
     */
    private OnClearListener defaultClearListener;

    /**
     * Icon shown while there is text; its intrinsic width also sizes the tap zone in the touch
     * listener.
     */
    public Drawable clearDrawable;
    /**
     * Minimum text length before suggestions are filtered; kept at zero or above by setThreshold.
     */
    private int filterThreshold;

    /**
     * Set to true after a tap on the icon has run the clear listener; nothing in this class sets
     * it back to false.
     */
    public boolean clearTriggered ;

    /**
     * All three constructors run the same setup after super; an active patch replaces that setup
     * entirely.
     */
    public AutoCompleteTextViewWithClearButton(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "066647c0b67eaec5458cee0b570236ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "066647c0b67eaec5458cee0b570236ad");
            return;
        }

        // Loaded in every constructor so the touch listener never finds clearDrawable null.
        clearDrawable = getResources().getDrawable(R.drawable.widget_ic_input_clear);
        clearTriggered = false;
        filterThreshold = 0;

        this.defaultClearListener = new OnClearListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onClear() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "de0a5c0e0a908e003f7f14db9da311a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "de0a5c0e0a908e003f7f14db9da311a0");
                    return;
                }




                // Emptying the text fires afterTextChanged, which removes the icon again.
                setText("");


            }
        };


        // Must be assigned before initListeners so a tap always has a listener to call.
        this.clearListener = this.defaultClearListener;
        initListeners();
    }

    /**
     * Stores the value locally and does not pass it to super, so only the overrides below read it;
     * a negative value such as -3 becomes 0.
     */
    @Override
    public void setThreshold(int threshold) {
        if(threshold < 0)
        {
            filterThreshold = 0;
        }
        else
        {
            filterThreshold = threshold;
        }
    }

    /**
     * With the default threshold of 0, filtering is allowed even on empty text, because length 0
     * >= 0.
     */
    @Override
    public boolean enoughToFilter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1caf782c5ecfb83ccd8c537d3e2ca8bf", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1caf782c5ecfb83ccd8c537d3e2ca8bf");
        }
        // Example: with threshold 2, "a" gives 1 >= 2, false, and "ab" gives 2 >= 2, true.
        return getText().length() >= filterThreshold;
    }

    @Override
    public int getThreshold() {
        return filterThreshold;
    }

    public AutoCompleteTextViewWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "6b5d5adc7980d8cb1b0e94cbf7b33e3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "6b5d5adc7980d8cb1b0e94cbf7b33e3c");
            return;
        }

        clearDrawable = getResources().getDrawable(R.drawable.widget_ic_input_clear);
        clearTriggered = false;
        filterThreshold = 0;

        this.defaultClearListener = new OnClearListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onClear() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "de0a5c0e0a908e003f7f14db9da311a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "de0a5c0e0a908e003f7f14db9da311a0");
                    return;
                }




                setText("");


            }
        };


        this.clearListener = this.defaultClearListener;
        initListeners();
    }

    /**
     * Same setup as the other two constructors, with the style attribute passed on to super.
     */
    public AutoCompleteTextViewWithClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, quickRedirect, false, "5bded43a8ca03b75f641947bedf90479", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, quickRedirect, false, "5bded43a8ca03b75f641947bedf90479");
            return;
        }

        clearDrawable = getResources().getDrawable(R.drawable.widget_ic_input_clear);
        clearTriggered = false;
        filterThreshold = 0;

        this.defaultClearListener = new OnClearListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onClear() {

                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "de0a5c0e0a908e003f7f14db9da311a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "de0a5c0e0a908e003f7f14db9da311a0");
                    return;
                }




                setText("");


            }
        };


        this.clearListener = this.defaultClearListener;
        initListeners();
    }

    /**
     * Installs the touch, text and focus listeners; calling it again replaces the touch and focus
     * listeners but adds a second text watcher.
     */
    public final void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "23a57665777e027010c8fa561ef7222a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "23a57665777e027010c8fa561ef7222a");
            return;
        }
        // The icon is read from the right compound drawable slot, index 2 of getCompoundDrawables.
        setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, quickRedirect, false, "bc9a4273e1bedd95069d295134c77d1d", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, quickRedirect, false, "bc9a4273e1bedd95069d295134c77d1d");
                }
                // the clear icon sits in the right compound drawable slot
                Drawable drawable = getCompoundDrawables()[2];

                // No right drawable means the icon is hidden, so taps near the edge do nothing.
                if (drawable == null)
                    return false;

                // Acts only on finger lift, so one tap clears the text once rather than on each
                // move event.
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;

                // Tap zone is the icon's width inside the right padding; for example, with width
                // 600, right padding 20 and icon width 48, only x > 532 counts.
                if (event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
                    // Any listener set through setOnClearListener runs here in place of the
                    // default, so the text is only cleared if that listener does it.
                    clearListener.onClear();
                    clearTriggered = true;
                }

                // Always returns false, so the view's own touch handling, such as moving the
                // cursor, still runs after a clear.
                return false;
            }
        });
        // Keeps the left, top and bottom drawables and toggles only the right one.
        addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, quickRedirect, false, "5f229c7bc927d11418d29a780497d424", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, quickRedirect, false, "5f229c7bc927d11418d29a780497d424");
                    return;
                }

                // Shows the icon when there is any text and removes it when the text is empty.
                if (!TextUtils.isEmpty(getText().toString()))
                    setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                            getCompoundDrawables()[1],
                            clearDrawable,
                            getCompoundDrawables()[3]);
                else
                    setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                            getCompoundDrawables()[1],
                            null,
                            getCompoundDrawables()[3]);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });
        // In the patched branch no local code runs, because of the else-if.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.isSupport(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "84faaf066c1f51b0e41655170536ccc6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "84faaf066c1f51b0e41655170536ccc6");
                } else if (hasFocus) {
                    // Setting the same text again fires the text watchers, so the icon state is
                    // recomputed each time focus arrives.
                    setText(getText());



                }
            }
        });
    }






    /**
     * Takes effect on the hit zone at once, but the shown icon changes only on the next text
     * change or showClearIcon.
     */
    public void setImgClearButton(Drawable imgClearButton) {
        this.clearDrawable = imgClearButton;
    }

    /**
     * Replaces the default, so the text is no longer emptied unless the new listener does so.
     */
    public void setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public final void removeClearIcon()
    {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "613e3f0dfc4787707f0051de059a5d42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "613e3f0dfc4787707f0051de059a5d42");
            return;
        }




        // Clears all four drawable slots, not just the icon; with the right slot empty, taps no
        // longer clear the text.
        setCompoundDrawables(null, null, null, null);


    }
    public final void showClearIcon()
    {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4fb83ca592089e0ff7f806d601578b0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4fb83ca592089e0ff7f806d601578b0e");
            return;
        }




        // Sets only the right slot and empties the left, top and bottom ones; the next text change
        // may hide the icon again.
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);


    }

    /**
     * Callback run by the touch listener when the icon is tapped.
     */
    public interface OnClearListener {
        void onClear();
    }
}
