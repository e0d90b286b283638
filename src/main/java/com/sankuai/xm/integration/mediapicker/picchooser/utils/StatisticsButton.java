/*
 * A Button that measures in milliseconds how long its last press lasted and exposes the result
 * through getClickDuration. onTouchEvent records the time at press and computes the gap at
 * release. It then passes every event on to the base Button, so clicks still fire. A click
 * listener triggered by the base class from the release sees the updated value.
 */
package com.sankuai.xm.integration.mediapicker.picchooser.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatisticsButton extends Button {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 0 until a complete press-and-release pair has been measured, and reset to 0 at each new
     * press.
     */
    private int clickDuration;
    /**
     * Wall-clock time of the current press, or 0 when no press is in progress.
     */
    private long pressStartTime;

    public StatisticsButton(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "e42f7aeb390360498ba1b5ca40d361be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e42f7aeb390360498ba1b5ca40d361be");
        }
    }

    public StatisticsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "42de8e8b99049d5b3ae6ea2e47d3921c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "42de8e8b99049d5b3ae6ea2e47d3921c");
        }
    }

    public StatisticsButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = new Object[]{context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "75fa82af2887b97623268bd58c9e0621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "75fa82af2887b97623268bd58c9e0621");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] args = new Object[]{event};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "a999357c6340cc3d49b7b02a25c53ac1", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(args, this, redirect, false, "a999357c6340cc3d49b7b02a25c53ac1");
        }
        // Measure the time between press and release
        switch(event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; cancel and move events fall
            // to the default case and change nothing, so a cancelled press keeps its start time
            // until the next down.
            case 0:
                this.clickDuration = 0;
                this.pressStartTime = System.currentTimeMillis();
                break;
            case 1:
                // A release with no recorded press gives 0; a press at 1000 ms released at 1180 ms
                // gives 180. The time comes from System.currentTimeMillis, so a clock change
                // during the press alters the result.
                if(this.pressStartTime > 0L && this.clickDuration == 0) {
                    this.clickDuration = (int)(System.currentTimeMillis() - this.pressStartTime);
                } else {
                    this.clickDuration = 0;
                }

                // Clearing the start time makes a second up with no new down give 0 rather than a
                // growing duration.
                this.pressStartTime = 0L;
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    public int getClickDuration() {
        return this.clickDuration;
    }
}
