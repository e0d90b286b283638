/*
 * Sends touch events from any view to SafeKeyBoardView.handleKeyboardTouch through one shared,
 * stateless listener, unless PatchProxy redirects the call.
 */
package com.meituan.android.paybase.widgets.keyboard;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardTouchListener implements View.OnTouchListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once when the class loads; it holds no per-view state, so every caller can share it.
     */
    private static final KeyboardTouchListener INSTANCE = new KeyboardTouchListener();

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1b955c357706f1b7942041ae434431b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1b955c357706f1b7942041ae434431b")).booleanValue();
        }
        // The result tells Android whether the touch was consumed.
        return SafeKeyBoardView.handleKeyboardTouch(view, motionEvent);
    }
}
