/*
 * Runs as a single instance that watches the device's image store through a ContentObserver
 * registered by init. On each change it queries the newest image added since startSeconds, skips
 * the same path seen last time, and keeps only paths containing a screenshot keyword. It then
 * tells the config's select listener and starts the float window with the image's file URI.
 * setAppForeground gates the whole check, and onAppBackground moves the time floor forward.
 */
package com.meituan.android.screenshot.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.android.screenshot.ScreenShotFloatActivity;

import java.util.Locale;

/**
 * Watches the device's image store while the app is in the foreground. A new image whose path names a
 * screenshot is handed to the config's select listener and offered, with the config's items, in the
 * float window (ScreenShotFloatActivity).
 */
public final class ScreenShotManager {
    /**
     * Paths are matched in lower case, so "/DCIM/Screenshots/Screenshot_1.png" matches
     * "screenshot".
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screencap", "截屏"};

    public Context context;
    public ScreenShotConfig config;
    /** Class name of the activity on top; float items naming another activity are hidden. */
    public String currentActivityName;
    private boolean appForeground;
    /**
     * This value is in seconds, because the image store's DATE_ADDED column counts seconds.
     */
    private long startSeconds;
    /**
     * The store can report several changes for one new image, so the last path offered is
     * remembered to avoid showing the window twice.
     */
    private String lastPath;
    private ContentObserver observer;

    /**
     * The holder class creates the instance the first time getInstance is called, and the JVM's
     * class initialisation makes that thread-safe.
     */
    private static final class Holder {
        static final ScreenShotManager INSTANCE = new ScreenShotManager();
    }

    public static ScreenShotManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Application application, ScreenShotConfig screenShotConfig) {
        this.context = application;
        this.config = screenShotConfig;
        this.startSeconds = System.currentTimeMillis() / 1000;
        // The observer is registered only once; calling init again replaces the context, config
        // and time floor but keeps the first registration.
        if (observer == null) {
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    onImagesChanged();
                }
            };
            application.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
    }

    public void setCurrentActivityName(String activityName) {
        this.currentActivityName = activityName;
    }

    public void setAppForeground(boolean foreground) {
        this.appForeground = foreground;
    }

    /** Screenshots taken while the app was away are not offered when it comes back. */
    public void onAppBackground() {
        this.startSeconds = System.currentTimeMillis() / 1000;
    }

    void onImagesChanged() {
        if (!appForeground || context == null || config == null) {
            return;
        }
        String path = latestImagePath();
        // A null path means no new image, or the query failed.
        if (path == null || TextUtils.equals(path, lastPath) || !isScreenShotPath(path)) {
            return;
        }
        lastPath = path;
        // The URI is built from the file path, and the same string goes to the select listener and
        // to the float activity.
        String uri = Uri.fromFile(new java.io.File(path)).toString();
        if (config.getSelectListener() != null) {
            config.getSelectListener().onSelected(uri);
        }
        Intent intent = new Intent(context, ScreenShotFloatActivity.class);
        intent.putExtra(ScreenShotFloatActivity.ARG_IMAGE_URI, uri);
        // The context is the Application, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String latestImagePath() {
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending puts the newest image first, so only the first row
            // is read; the DATA column is at index 0 of the projection.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    MediaStore.Images.ImageColumns.DATE_ADDED + " >= ?", new String[]{String.valueOf(startSeconds)},
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no permission to read the image store: nothing is offered
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    static boolean isScreenShotPath(String path) {
        // Locale.ROOT keeps the lower-casing independent of the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
