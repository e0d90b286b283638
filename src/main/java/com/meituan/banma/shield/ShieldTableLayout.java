package com.meituan.banma.shield;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pools;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TableLayout;

import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.banma.shadow.session.ViewRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * Table layout that hides itself from accessibility services, answers every accessibility action
 * as handled, and intercepts touches whose first pointer reports tool type 0. It also passes
 * touches to session recording when that is enabled for the view. Every override first offers the
 * call to PatchProxy; when a redirect is supported, the rest of the method body is skipped.
 */
public class ShieldTableLayout extends TableLayout {
    public static ChangeQuickRedirect patchRedirect;

    public ShieldTableLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f21f98a9a5ed256154e5310a24288ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f21f98a9a5ed256154e5310a24288ef");
        }
    }

    public ShieldTableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5260fcc4abf47e0e81248524b106842c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5260fcc4abf47e0e81248524b106842c");
        }
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean unknownToolType = true;
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "382fa0a5c814933e9007eaba3d811331", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "382fa0a5c814933e9007eaba3d811331")).booleanValue();
        }
        // Swallow events whose first pointer has an unknown tool type (typically injected)
        if (motionEvent == null || motionEvent.getPointerCount() <= 0) {
            unknownToolType = false;
        } else {
            // Any real tool type (finger, stylus, mouse, eraser) clears unknownToolType. Only tool type 0 leads
            // to interception below.
            if (motionEvent.getToolType(0) != 0) {
                unknownToolType = false;
            }
        }
        // Returning true takes the gesture away from the children, so they never see events with
        // tool type 0.
        if (unknownToolType) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47776031fbdc2ab34b8238d567da6e9d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47776031fbdc2ab34b8238d567da6e9d")).booleanValue();
        }
        try {
            // Recording is best effort. Any Throwable is dropped here, so a recording failure
            // never stops the event from reaching super.dispatchTouchEvent.
            if (ViewRecord.isNeedRecord(this)) {
                SessionRecord.recordScreen(this, motionEvent);
            }
        } catch (Throwable th) {
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        // Returning null means no node is built for this view when a service asks for it directly.
        return null;
    }

    // Hides this view from accessibility services by recycling the given node and scrubbing a fresh one
    @Override // android.view.View
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        Rect rect;
        Object[] objArr = {accessibilityNodeInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54c54517605a43bf267a94893824eb1f", 4611686018427387904L)) {
            // All of the reflection below runs only on API levels below 28. On 28 and above, the
            // method only calls super with null.
            if (Build.VERSION.SDK_INT < 28) {
                if (accessibilityNodeInfo != null) {
                    try {
                        // The node handed in is put back into the static pool through reflection,
                        // so the caller's node is not used for this view. If the field is missing
                        // or inaccessible, the exception is ignored.
                        Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField("sPool");
                        declaredField.setAccessible(true);
                        Pools.SynchronizedPool synchronizedPool = (Pools.SynchronizedPool) declaredField.get(accessibilityNodeInfo);
                        if (synchronizedPool != null) {
                            synchronizedPool.release(accessibilityNodeInfo);
                        }
                    } catch (Exception e) {
                    }
                }
                // A fresh pooled node is taken and overwritten. Its ids are set to -1, and its
                // strings and bounds are replaced with fixed values. The node is not returned or
                // attached anywhere.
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
                        // The bounds Rect is changed in place, so a failed lookup only skips the
                        // zeroing.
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
                // Super gets null instead of a node. Any Throwable this causes is swallowed, so
                // the view's details never reach the node.
                super.onInitializeAccessibilityNodeInfo(null);
            } catch (Throwable th) {
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54c54517605a43bf267a94893824eb1f");
        }
    }

    /**
     * Sets the named int field of the node to -1 by reflection. This does nothing on API 28 and
     * above, on a null node, or on an empty name. A missing field is ignored.
     */
    private void resetNodeIntField(AccessibilityNodeInfo accessibilityNodeInfo, String fieldName) {
        Object[] objArr = {accessibilityNodeInfo, fieldName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2921038876168f6114c9e898827437e6", 4611686018427387904L)) {
            if (Build.VERSION.SDK_INT < 28 && accessibilityNodeInfo != null && !TextUtils.isEmpty(fieldName)) {
                try {
                    Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField(fieldName);
                    declaredField.setAccessible(true);
                    declaredField.set(accessibilityNodeInfo, -1);
                } catch (Exception e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2921038876168f6114c9e898827437e6");
        }
    }

    /**
     * Sets the named field to value by reflection, under the same API, null and empty-name limits
     * as resetNodeIntField. If the field is missing or the type does not match, the exception is
     * swallowed.
     */
    private void setNodeStringField(AccessibilityNodeInfo accessibilityNodeInfo, String fieldName, String value) {
        Object[] objArr = {accessibilityNodeInfo, fieldName, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7dddbc2b5471aad4fa6908897c0541fd", 4611686018427387904L)) {
            if (Build.VERSION.SDK_INT < 28 && accessibilityNodeInfo != null && !TextUtils.isEmpty(fieldName)) {
                try {
                    Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField(fieldName);
                    declaredField.setAccessible(true);
                    declaredField.set(accessibilityNodeInfo, value);
                } catch (Exception e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7dddbc2b5471aad4fa6908897c0541fd");
        }
    }

    @Override // android.view.View
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        Object[] objArr = {accessibilityEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eab0942f0535b1157dce3848cc39f42f", 4611686018427387904L)) {
            // The event type and action are set to 0 before super sees the event. Super receives
            // null, and its failure is ignored.
            resetEventIntField(accessibilityEvent, "mEventType");
            resetEventIntField(accessibilityEvent, "mAction");
            try {
                super.onInitializeAccessibilityEvent(null);
            } catch (Throwable th) {
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eab0942f0535b1157dce3848cc39f42f");
        }
    }

    /**
     * Sets the named int field of the event to 0. This only applies below API 28 with a non-null
     * event and a non-empty name.
     */
    private void resetEventIntField(AccessibilityEvent accessibilityEvent, String str) {
        Object[] objArr = {accessibilityEvent, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6a997ab9ae114c1274a525476d02ecb", 4611686018427387904L)) {
            if (Build.VERSION.SDK_INT < 28 && accessibilityEvent != null && !TextUtils.isEmpty(str)) {
                try {
                    Field declaredField = accessibilityEvent.getClass().getDeclaredField(str);
                    declaredField.setAccessible(true);
                    declaredField.set(accessibilityEvent, 0);
                } catch (Exception e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6a997ab9ae114c1274a525476d02ecb");
        }
    }

    @Override // android.view.View
    public boolean performAccessibilityAction(int i, Bundle bundle) {
        // Every action is reported as handled, but nothing is performed.
        return true;
    }
}
