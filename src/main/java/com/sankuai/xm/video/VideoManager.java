/*
 * Serves as one shared entry point for recording, playing, uploading and fetching videos. A lazily
 * created instance holds the app key, the upload handler, the latest record and play callbacks and
 * an int state, and exposes the callbacks through getters and setters. Recording and both URL
 * playback methods first need the cache directory held by VideoCacheDir, which prepareUpload or
 * isValidConfig sets, and the two upload methods need prepareUpload to have stored a non-empty app
 * key. Most methods first ask PatchProxy whether a redirect handles the call and, if it does,
 * return its result without running their own body.
 */
package com.sankuai.xm.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ActivityUtils;

import java.io.File;

public class VideoManager {
    /**
     * Static redirect slot passed to PatchProxy.isSupport by every patched method; while isSupport
     * reports no support, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance, built at most once under the class lock in getInstance.
     */
    private static VideoManager instance;
    /**
     * Set by startRecord after the cache directory check passes, even when the recording activity
     * then fails to resolve.
     */
    public RecordCallback recordCallback;
    /**
     * Latest callback given to any play method; package-private, so same-package code can read it
     * without the getter.
     */
    PlayCallback playCallback;
    /**
     * Plain int that this class only stores and returns through getState and setState; no value of
     * it is interpreted here.
     */
    int state;
    /**
     * Set by prepareUpload; uploadVideo and requestVideoToken refuse to upload while it is null or
     * empty.
     */
    private String appKey;
    /**
     * Defaults to a VideoUploader2 built in the constructor; setUploadHandler ignores null, so a
     * null argument cannot clear it.
     */
    private VideoUploader uploadHandler;

    public VideoManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        // When a redirect takes the constructor, the default uploader is never assigned and
        // uploadHandler stays null until setUploadHandler supplies one.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98a246ba35d5eac3f73fade534ae88c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98a246ba35d5eac3f73fade534ae88c3");
        } else {
            this.uploadHandler = new VideoUploader2();
        }
    }

    public static VideoManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e67c1a52d1ce2ed67814c6495e3a51b", 4611686018427387904L)) {
            return (VideoManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e67c1a52d1ce2ed67814c6495e3a51b");
        }
        // Double-checked creation: the outer test avoids locking once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the app key before the directory call, so the key is kept even when setCacheDirectory
     * rejects cacheDir and false is returned.
     */
    public final boolean prepareUpload(String appKey, @NonNull String cacheDir) {
        Object[] objArr = {appKey, cacheDir};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e5b9c8361bcbb1d34d26d90f879cf14", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e5b9c8361bcbb1d34d26d90f879cf14")).booleanValue();
        }
        this.appKey = appKey;
        return VideoCacheDir.getInstance().setCacheDirectory(cacheDir);
    }

    /**
     * Same directory setup as prepareUpload but leaves appKey untouched, so uploads still need
     * prepareUpload to have run.
     */
    public final boolean isValidConfig(@NonNull String cacheDir) {
        Object[] objArr = {cacheDir};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73c3b03ac227055fafa297762fd21da6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73c3b03ac227055fafa297762fd21da6")).booleanValue();
        }
        return VideoCacheDir.getInstance().setCacheDirectory(cacheDir);
    }

    public final void setUploadHandler(VideoUploader videoUploader) {
        if (videoUploader == null) {
            return;
        }
        this.uploadHandler = videoUploader;
    }

    /**
     * Returns true only when the cache directory is non-empty, exists as a directory and
     * ActivityUtils reports the recording intent as available.
     */
    public final boolean startRecord(Context context, RecordCallback recordCallback) {
        Object[] objArr = {context, recordCallback};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7d508416283fc88d136a0bd97502ac8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7d508416283fc88d136a0bd97502ac8")).booleanValue();
        }
        // Read from the shared VideoCacheDir on each call, so a later prepareUpload or
        // isValidConfig changes where the next recording goes.
        String cacheDir = VideoCacheDir.getInstance().cacheDirectory;
        if (!TextUtils.isEmpty(cacheDir) && new File(cacheDir).isDirectory()) {
            this.recordCallback = recordCallback;
            Intent intent = new Intent(context, RecordVideoActivity.class);
            intent.setPackage(context.getPackageName());
            // The cache directory, not a file name, is handed to RecordVideoActivity as its
            // videoPath extra.
            intent.putExtra("videoPath", cacheDir);
            if (ActivityUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * True means only that the work was handed to uploadVideoAsync; the outcome is left to the
     * handler and videoListener.
     */
    public final boolean uploadVideo(@NonNull String path, long duration, long bitRate, int width, int height, VideoListener videoListener) {
        Object[] objArr = {path, Long.valueOf(duration), Long.valueOf(bitRate), Integer.valueOf(width), Integer.valueOf(height), videoListener};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8db1ae988877e4a277404034d88b0d97", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8db1ae988877e4a277404034d88b0d97")).booleanValue();
        } else if (TextUtils.isEmpty(this.appKey) || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        } else {
            this.uploadHandler.uploadVideoAsync(this.appKey, path, duration, bitRate, width, height, videoListener);
            return true;
        }
    }

    /**
     * Synchronous form of uploadVideo: the same three checks yield a VideoResult with code 1 and a
     * fixed message instead of false, otherwise the handler's uploadVideo result is returned as
     * is.
     */
    public final VideoResult requestVideoToken(@NonNull String path, long duration, long bitRate, int width, int height, VideoListener videoListener) {
        Object[] objArr = {path, Long.valueOf(duration), Long.valueOf(bitRate), Integer.valueOf(width), Integer.valueOf(height), videoListener};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "346915ecab1b4c57d433bcf264f4745f", 4611686018427387904L)) {
            return (VideoResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "346915ecab1b4c57d433bcf264f4745f");
        }
        return (TextUtils.isEmpty(this.appKey) || TextUtils.isEmpty(path) || !new File(path).exists()) ? new VideoResult(1, "token为空或视频文件不存在") : this.uploadHandler.uploadVideo(this.appKey, path, duration, bitRate, width, height, videoListener);
    }

    /**
     * Shorthand for playVideoWithOptions with saving off and no save directory.
     */
    public final void playVideo(Context context, @NonNull String videoPath, String msg, PlayCallback playCallback) {
        Object[] objArr = {context, videoPath, msg, playCallback};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "049554e92d3a980eee156f02ed33c533", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "049554e92d3a980eee156f02ed33c533");
        } else {
            playVideoWithOptions(context, videoPath, msg, false, null, playCallback);
        }
    }

    /**
     * Plays a local file without checking the cache directory or that videoPath exists, and gives
     * no sign to the caller when no activity takes the intent.
     */
    public final void playVideoWithOptions(Context context, @NonNull String videoPath, String msg, boolean saveEnable, String saveDir, PlayCallback playCallback) {
        // The boolean flag is always packed as byte 0 whatever saveEnable holds, so the flag never reaches the
        // patch dispatch.
        Object[] objArr = {context, videoPath, msg, Byte.valueOf((byte) 0), saveDir, playCallback};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d077c8b96ffa3ba491993d526aa97a50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d077c8b96ffa3ba491993d526aa97a50");
            return;
        }
        // The callback is stored before the availability check, so it replaces the previous one
        // even when nothing is launched.
        this.playCallback = playCallback;
        Intent intent = new Intent(context, PlayVideoActivity.class);
        // Limits resolution of the intent to the app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("msg", msg);
        // Saving follows saveEnable. The save directory is passed on as well.
        intent.putExtra("video_save_enable", saveEnable);
        intent.putExtra("video_save_dir", saveDir);
        if (ActivityUtils.isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }

    public final void playVideoWithBundle(Context context, @NonNull String videoPath, String msg, Bundle bundle, String nextClass, PlayCallback playCallback) {
        Object[] objArr = {context, videoPath, msg, bundle, nextClass, playCallback};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a3f08bdf262f554fc72a9ca63682306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a3f08bdf262f554fc72a9ca63682306");
            return;
        }
        // Stored before launch, as in playVideoWithOptions, so a failed launch still replaces the
        // earlier callback.
        this.playCallback = playCallback;
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("msg", msg);
        intent.putExtra("nextClass", nextClass);
        // Extras are written in order, so a bundle entry named msg, videoPath or nextClass
        // overwrites the value put just above it.
        intent.putExtras(bundle);
        if (ActivityUtils.isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * Streams from a URL rather than a local file, yet still needs a non-empty existing cache
     * directory; false comes back when that check fails or no activity resolves, true once
     * startActivity has been called.
     */
    public final boolean playVideoUrl(Context context, @NonNull String videoUrl, String screenShotUrl, String msg, PlayCallback playCallback) {
        Object[] objArr = {context, videoUrl, screenShotUrl, msg, playCallback};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e05c5353452296e92a02b6573cdae65", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e05c5353452296e92a02b6573cdae65")).booleanValue();
        }
        String cacheDir = VideoCacheDir.getInstance().cacheDirectory;
        if (!TextUtils.isEmpty(cacheDir) && new File(cacheDir).isDirectory()) {
            this.playCallback = playCallback;
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.setPackage(context.getPackageName());
            // URL playback uses the videoUrl and screenShotUrl extras instead of videoPath, which
            // the player can tell apart by key.
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("screenShotUrl", screenShotUrl);
            intent.putExtra("msg", msg);
            if (ActivityUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Joins the cache directory check of playVideoUrl with the nextClass and bundle extras of
     * playVideoWithBundle.
     */
    public final boolean playVideoUrlWithBundle(Context context, @NonNull String videoUrl, String screenShotUrl, String msg, Bundle bundle, String nextClass, PlayCallback playCallback) {
        Object[] objArr = {context, videoUrl, screenShotUrl, msg, bundle, nextClass, playCallback};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b49a8060bcd6fffcc7956eaf1a63ec4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b49a8060bcd6fffcc7956eaf1a63ec4")).booleanValue();
        }
        String cacheDir = VideoCacheDir.getInstance().cacheDirectory;
        if (!TextUtils.isEmpty(cacheDir) && new File(cacheDir).isDirectory()) {
            this.playCallback = playCallback;
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.setPackage(context.getPackageName());
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("screenShotUrl", screenShotUrl);
            intent.putExtra("msg", msg);
            intent.putExtra("nextClass", nextClass);
            // Added last, so same-named bundle entries win over videoUrl, screenShotUrl, msg and
            // nextClass.
            intent.putExtras(bundle);
            if (ActivityUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
            return false;
        }
        return false;
    }

    public final RecordCallback getRecordCallback() {
        return this.recordCallback;
    }

    public final void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public final PlayCallback getPlayCallback() {
        return this.playCallback;
    }

    public final void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * Hands url, the current cache directory and the callback to the handler's downloadVideoAsync
     * and returns true once that call returns.
     */
    public final boolean uploadWithCallback(String url, UploadCallback uploadCallback) {
        Object[] objArr = {url, uploadCallback};
        ChangeQuickRedirect changeQuickRedirect = VideoManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f84aecce10bd1c2aa360d642bf11844b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f84aecce10bd1c2aa360d642bf11844b")).booleanValue();
        }
        // Read before the url check and passed on unchecked, so the handler may receive a null or
        // empty directory if none was configured.
        String saveDir = VideoCacheDir.getInstance().cacheDirectory;
        // A null url is the only case that returns false; an empty url still reaches the handler.
        if (url == null) {
            return false;
        }
        this.uploadHandler.downloadVideoAsync(url, saveDir, uploadCallback);
        return true;
    }

    public final int getState() {
        return this.state;
    }

    /**
     * Any int is accepted; nothing here validates or reacts to the new state.
     */
    public final void setState(int state) {
        this.state = state;
    }
}
