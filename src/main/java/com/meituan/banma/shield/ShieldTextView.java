package com.meituan.banma.shield;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pools;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.meituan.banma.shadow.ShadowLog;
import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.banma.shadow.session.ViewRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * Text view with the same accessibility hiding as ShieldTableLayout. The difference is that the
 * tool-type check lives in onTouchEvent, so it consumes the events itself rather than intercepting
 * them from children. Every override first offers the call to PatchProxy; when a redirect is
 * supported, the rest of the method body is skipped.
 */
public class ShieldTextView extends TextView {
    public static ChangeQuickRedirect patchRedirect;

    public ShieldTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd7e3916ecfa86229615f6ba789720f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd7e3916ecfa86229615f6ba789720f1");
        }
    }

    public ShieldTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa6e1c168b887d6670d6eb364a756a91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa6e1c168b887d6670d6eb364a756a91");
        }
    }

    public ShieldTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "416ff2b8f7e0ebfb867ac9fa311a96f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "416ff2b8f7e0ebfb867ac9fa311a96f7");
        }
    }

    @TargetApi(21)
    public ShieldTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d41a0ee678165ef57be98f08409ed48b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d41a0ee678165ef57be98f08409ed48b");
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean unknownToolType = true;
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00f3b8beea0ca112d4f5616f07cf1ce6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00f3b8beea0ca112d4f5616f07cf1ce6")).booleanValue();
        }
        // Swallow events whose first pointer has an unknown tool type (typically injected)
        if (motionEvent == null || motionEvent.getPointerCount() <= 0) {
            unknownToolType = false;
        } else {
            // Any tool type other than 0 clears unknownToolType, so normal finger, stylus and mouse input still
            // reaches TextView.
            if (motionEvent.getToolType(0) != 0) {
                unknownToolType = false;
            }
        }
        // Events with tool type 0 are consumed here and never reach TextView, so clicks, selection
        // and long presses do not fire for them.
        if (unknownToolType) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52c2bfc8ab4763fc81497caa20bfa47c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52c2bfc8ab4763fc81497caa20bfa47c")).booleanValue();
        }
        try {
            // Unlike the table layout, a recording failure is logged to ShadowLog before dispatch
            // goes on. Touch handling is never blocked by recording.
            if (ViewRecord.isNeedRecord(this)) {
                SessionRecord.recordScreen(this, motionEvent);
            }
        } catch (Throwable th) {
            ShadowLog.e("shadow", Log.getStackTraceString(th));
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        // Returning null means no node is built for this view on direct request.
        return null;
    }

    // Hides this view from accessibility services by recycling the given node and scrubbing a fresh one
    @Override // android.view.View
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        Rect rect;
        Object[] objArr = {accessibilityNodeInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a61e17bf646359e68a18a4abf33a67b", 4611686018427387904L)) {
            // Reflection is only tried below API 28. On 28 and above, only the null super call
            // runs.
            if (Build.VERSION.SDK_INT < 28) {
                if (accessibilityNodeInfo != null) {
                    try {
                        // The caller's node goes back into the static pool instead of being
                        // filled. If the field lookup or the cast fails, the exception is ignored.
                        Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField("sPool");
                        declaredField.setAccessible(true);
                        Pools.SynchronizedPool synchronizedPool = (Pools.SynchronizedPool) declaredField.get(accessibilityNodeInfo);
                        if (synchronizedPool != null) {
                            synchronizedPool.release(accessibilityNodeInfo);
                        }
                    } catch (Exception e) {
                    }
                }
                // A separate pooled node is scrubbed: ids are set to -1, strings are replaced, and
                // bounds are zeroed. It is not handed back to anyone.
                AccessibilityNodeInfo accessibilityNodeInfo2 = AccessibilityNodeInfo.obtain();
                if (accessibilityNodeInfo2 != null) {
                    resetNodeIntField(accessibilityNodeInfo2, "mSourceNodeId");
                    resetNodeIntField(accessibilityNodeInfo2, "mParentNodeId");
                    resetNodeIntField(accessibilityNodeInfo2, "mLabelForId");
                    resetNodeIntField(accessibilityNodeInfo2, "mLabeledById");
                    resetNodeIntField(accessibilityNodeInfo2, "mWindowId");
                    resetNodeIntField(accessibilityNodeInfo2, "mConnectionId");
                    setNodeStringField(accessibilityNodeInfo2, "mViewIdResourceName", "STOP");
                    setNodeStringField(accessibilityNodeInfo2, "mText", "");
                    setNodeStringField(accessibilityNodeInfo2, "mPackageName", "OR");
                    setNodeStringField(accessibilityNodeInfo2, "mClassName", "GG");
                    try {
                        // The Rect is edited in place, so the zeroing only happens if the field
                        // lookup succeeds.
                        Field declaredField2 = accessibilityNodeInfo2.getClass().getDeclaredField("mBoundsInScreen");
                        declaredField2.setAccessible(true);
                        rect = (Rect) declaredField2.get(accessibilityNodeInfo2);
                    } catch (Exception e2) {
                        rect = null;
                    }
                    if (rect != null) {
                        rect.set(0, 0, 0, 0);
                    }
                }
            }
            try {
                // Passing null keeps the text, bounds and state of this view out of the node.
                // Whatever super throws is swallowed.
                super.onInitializeAccessibilityNodeInfo(null);
            } catch (Throwable th) {
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a61e17bf646359e68a18a4abf33a67b");
        }
    }

    /**
     * Writes -1 to the named int field. This is skipped on API 28 and above, for a null node, or
     * for an empty name, and reflection errors are ignored.
     */
    private void resetNodeIntField(AccessibilityNodeInfo accessibilityNodeInfo, String fieldName) {
        Object[] objArr = {accessibilityNodeInfo, fieldName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a265202cc163cec39b7960d06914ccce", 4611686018427387904L)) {
            if (Build.VERSION.SDK_INT < 28 && accessibilityNodeInfo != null && !TextUtils.isEmpty(fieldName)) {
                try {
                    Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField(fieldName);
                    declaredField.setAccessible(true);
                    declaredField.set(accessibilityNodeInfo, -1);
                } catch (Exception e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a265202cc163cec39b7960d06914ccce");
        }
    }

    /**
     * Writes value to the named field under the same guards. A missing field or a wrong type is
     * silently skipped.
     */
    private void setNodeStringField(AccessibilityNodeInfo accessibilityNodeInfo, String fieldName, String value) {
        Object[] objArr = {accessibilityNodeInfo, fieldName, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fad04b540c36241479684cb4bb0b52d5", 4611686018427387904L)) {
            if (Build.VERSION.SDK_INT < 28 && accessibilityNodeInfo != null && !TextUtils.isEmpty(fieldName)) {
                try {
                    Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField(fieldName);
                    declaredField.setAccessible(true);
                    declaredField.set(accessibilityNodeInfo, value);
                } catch (Exception e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fad04b540c36241479684cb4bb0b52d5");
        }
    }

    @Override // android.view.View
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        Object[] objArr = {accessibilityEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ec993036fadd11d015b9778cc7afee0", 4611686018427387904L)) {
            // The type and action are set to 0 first. Super is then given null, so it adds nothing
            // of this view to the event.
            resetEventIntField(accessibilityEvent, "mEventType");
            resetEventIntField(accessibilityEvent, "mAction");
            try {
                super.onInitializeAccessibilityEvent(null);
            } catch (Throwable th) {
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ec993036fadd11d015b9778cc7afee0");
        }
    }

    /**
     * Sets the named int field to 0, but only below API 28 with a non-null event and a non-empty
     * name.
     */
    private void resetEventIntField(AccessibilityEvent accessibilityEvent, String str) {
        Object[] objArr = {accessibilityEvent, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c1dc99b430f5c40537f240c51f2c8f5", 4611686018427387904L)) {
            if (Build.VERSION.SDK_INT < 28 && accessibilityEvent != null && !TextUtils.isEmpty(str)) {
                try {
                    Field declaredField = accessibilityEvent.getClass().getDeclaredField(str);
                    declaredField.setAccessible(true);
                    declaredField.set(accessibilityEvent, 0);
                } catch (Exception e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c1dc99b430f5c40537f240c51f2c8f5");
        }
    }

    @Override // android.view.View
    public boolean performAccessibilityAction(int i, Bundle bundle) {
        // Any accessibility action is reported as handled without acting, including clicks and
        // text changes.
        return true;
    }
}
