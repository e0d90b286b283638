package com.meituan.qcs.r.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, the way a launcher does: the Application comes from the
 * manifest, the launch intent from the package manager. Each activity the app starts is followed
 * and drawn to target/screenshots/. The only input given is the user's, through the app's own
 * views (the agree button of the agreement dialog).
 *
 * <p>Not matched by surefire's default includes, so plain `mvn test` skips it; run it with
 * `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** How many screens the run follows at most. */
    private static final int MAX_SCREENS = 8;

    /**
     * The app's host settings (AppConstants) point at this machine, where nothing answers, so
     * every request fails at once and the app takes its offline paths.
     */
    private static void pointHostsAtThisMachine() {
        System.setProperty("qcs.h5.baseUrl", "http://127.0.0.1:9/r");
        System.setProperty("qcs.api.host", "http://127.0.0.1:9");
        System.setProperty("qcs.ws.url", "ws://127.0.0.1:9/ws");
        System.setProperty("com.meituan.android.common.horn.baseUrl", "http://127.0.0.1:9/");
    }

    @Test
    public void start() throws Exception {
        pointHostsAtThisMachine();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launch intent: " + intent);
        if (intent == null) {
            System.out.println("the manifest names no launcher activity yet");
            return;
        }
        int step = 0;
        while (intent != null && step < MAX_SCREENS) {
            step++;
            Activity activity;
            try {
                activity = launch(intent);
            } catch (ClassNotFoundException e) {
                System.out.println("screen " + step + ": " + intent.getComponent().getClassName()
                        + " is not in the build yet");
                break;
            }
            System.out.println("screen " + step + ": " + activity.getClass().getName());
            settle();
            snap(activity.getWindow().getDecorView(), name(step, activity, ""));

            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + dialog.getClass().getName());
                snap(dialog.getWindow().getDecorView(), name(step, activity, "-dialog"));
                if (tapAgree(dialog)) {
                    System.out.println("  tapped the agree button");
                    settle();
                }
            }
            intent = nextStarted(app, activity);
            if (intent != null) {
                System.out.println("  starts: " + intent);
            }
        }
        System.out.println("screens: " + step);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /**
     * Lets time pass: the main thread runs its queued and delayed work, and background work (a
     * request, a disk read) gets real time to post its result back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** Taps the dialog's confirm button, the view the user would press to agree. */
    private static boolean tapAgree(Dialog dialog) {
        View button = dialog.findViewById(com.meituan.qcs.uicomponents.R.id.qcs_dialog_btn_continue);
        if (button == null || !button.isShown()) {
            return false;
        }
        return button.performClick();
    }

    private static Intent nextStarted(Application app, Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null || next.getComponent() == null ? null : next;
    }

    private static String name(int step, Activity activity, String suffix) {
        return String.format("%02d-%s%s.png", step, activity.getClass().getSimpleName(), suffix);
    }

    private static void snap(View root, String fileName) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", fileName);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  screenshot: " + out.getPath());
    }
}
