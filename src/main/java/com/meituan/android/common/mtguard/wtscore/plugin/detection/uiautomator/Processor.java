/*
 * Installs touch-listener proxies across a view tree. For each collected view, it fetches the
 * current touch listener through EnvCheck, wraps that listener in an OnTouchListenerProxy, and
 * hands view and proxy back to EnvCheck to install. The tree is either a given view or an
 * activity's decor view. A separate EnvCheck query reads back the count that this watching
 * produces.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.EnvCheck;

import java.util.ArrayList;
import java.util.List;

public class Processor {
    public static void uiAutomatorDetection(final View view) {
        addToWatch(view);
    }

    public static void uiAutomatorDetection(final Activity activity) {
        addToWatch(activity);
    }

    /**
     * Returns 0 when the check yields null; otherwise the first element of the result array is
     * unboxed as the count.
     */
    public static int getUiAutomatorClickCount() {
        Object[] returnResult = EnvCheck.checkEnvWithParams(Env.UI_COUNT, new Object[]{});
        if (returnResult == null) {
            return 0;
        } else {
            return (int) returnResult[0];
        }
    }

    /**
     * Collects every nested ViewGroup plus every leaf view, but never the root group itself. For
     * example, a root holding group G (containing leaf L) and leaf M gives [G, L, M]. A non-group
     * root comes back as a one-element list.
     */
    private static List<View> getAllChildViews(final View view) {
        List<View> allChildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    allChildren.add(child);
                }
                allChildren.addAll(getAllChildViews(child));
            }
        } else {
            allChildren.add(view);
        }

        return allChildren;
    }

    private static List<View> getAllChildViews(final Activity activity) {
        // The decor view is the window's root, so everything under it is watched, but the decor
        // view itself is not.
        View view = activity.getWindow().getDecorView();
        return getAllChildViews(view);
    }

    // wraps the view's current touch listener in a proxy and installs it
    private static void watch(final View view) {
        Object[] returnResults = EnvCheck.checkEnvWithParams(Env.UI_GET_LISTENER, new Object[]{view});
        // A null result means no listener lookup took place, so the view is left unwrapped; a null
        // listener inside a non-null result is still wrapped.
        if (returnResults == null) {
            return;
        }
        OnTouchListenerProxy original = new OnTouchListenerProxy();
        original.setOnTouchListener((View.OnTouchListener) returnResults[0]);
        EnvCheck.checkEnvWithParams(Env.UI_PROXY, new Object[]{view, original});
    }

    /**
     * A null view is ignored, and so is a null activity in the overload below.
     */
    private static void addToWatch(final View view) {
        if (view == null) {
            return;
        }

        List<View> allChildren = getAllChildViews(view);
        for (View child : allChildren) {
            watch(child);
        }
    }

    private static void addToWatch(final Activity activity) {
        if (activity == null) {
            return;
        }

        List<View> allChildren = getAllChildViews(activity);
        for (View child : allChildren) {
            watch(child);
        }
    }
}
