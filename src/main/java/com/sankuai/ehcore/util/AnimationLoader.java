package com.sankuai.ehcore.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Page open animations of enhanced pages.
 */
public final class AnimationLoader {

    private AnimationLoader() {
    }

    public interface AnimationListener {
        void onAnimationStart(Animation animation);

        void onAnimationEnd(Animation animation);
    }

    /** Loads the animation resource and reports its start and end to the listener. */
    public static Animation loadAnimation(Context context, int animRes, final AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        if (listener != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                    listener.onAnimationStart(a);
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    listener.onAnimationEnd(a);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        return animation;
    }

    /** The colour the text names (#RRGGBB, #AARRGGBB or a colour name); the fallback when it names none. */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Open types 100-199 are the page-open messages whose content slides in. */
    public static boolean isSlideOpenType(int openType) {
        return openType >= 100 && openType < 200;
    }

    /** Lays the page out behind a transparent status bar (API 21+). */
    public static void applyWindowLollipop(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            applyWindowLegacy(activity);
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Lays the page out behind a translucent status bar (before API 21). */
    public static void applyWindowLegacy(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
