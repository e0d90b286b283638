/*
 * Opens the app's own media picker screen for images and videos, and turns its result Intent into
 * a list of MediaResult objects for the caller. pickMedia builds the Intent from MediaPickOptions.
 * It then starts the Intent for a result through a helper fragment on the current top activity,
 * registering a PickResultCallback under a fresh request code. That wrapper later reads the
 * returned URIs and the original-image flag, and forwards them, or any failure, to the caller's
 * callback. pickMedia and onSuccess first let an installed patch redirect take over the call when
 * it claims them, skipping their own body.
 */
package com.sankuai.xm.integration.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.log.LogFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MediaPicker implements IMediaPicker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String MEDIA_PICK_ACTION = "com.sankuai.xm.integration.mediaeditor.picchooser.MediaPickActivity";

    @Override
    public final void pickMedia(Context context, MediaPickOptions mediaPickOptions, Callback<List<MediaResult>> callback) {
        Object[] objArr = {context, mediaPickOptions, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch layer reports support for this method, the patched version runs instead
        // and nothing below executes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7d4c90a6ebd86c77008a24d7e736dc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7d4c90a6ebd86c77008a24d7e736dc9");
            return;
        }
        Intent intent = new Intent("com.sankuai.xm.integration.mediaeditor.picchooser.MediaPickActivity");
        intent.setType("image/*;video/*");
        // Limiting resolution to this app's package means only the app's own picker activity can
        // answer the action.
        intent.setPackage(context.getPackageName());
        // Options are copied only when set: a limit of zero or less, a size of zero or less, or
        // null media types leave the matching extra absent.
        if (mediaPickOptions.limit > 0) {
            intent.putExtra("limit", mediaPickOptions.limit);
        }
        if (mediaPickOptions.maxSizeNormalImage > 0L) {
            intent.putExtra("max_size_normal_image", mediaPickOptions.maxSizeNormalImage);
        }
        if (mediaPickOptions.supportMediaTypes != null) {
            // The types travel as one string in ArrayList.toString form, so an array of two
            // entries a and b becomes "[a, b]".
            intent.putExtra("support_media_type", new ArrayList<>(Arrays.asList(mediaPickOptions.supportMediaTypes)).toString());
        }
        Callback<Intent> resultCallback = new PickResultCallback(callback);

        // Starts the picker from the top activity through its helper fragment,
        // which hands the result back to resultCallback.
        Object[] startArgs = {intent, resultCallback};
        ChangeQuickRedirect utilsRedirect = ActivityUtils.changeQuickRedirect;
        // The same patch check guards the start routine, so a patch that claims ActivityUtils'
        // start logic takes over here and the code below is skipped.
        if (PatchProxy.isSupport(startArgs, null, utilsRedirect, true, "0a91c31fe72388e96df442e6246a97c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(startArgs, null, utilsRedirect, true, "0a91c31fe72388e96df442e6246a97c3");
            return;
        }
        Activity activity = ActivityLifecycleHolder.getInstance().getTopActivity();
        boolean resolvable = ActivityUtils.isIntentAvailable(activity, intent);
        // Both a top activity and an activity that can handle the Intent are required; otherwise
        // the request fails with code -1.
        if (activity != null && resolvable) {
            ActivityUtils.HelperFragment fragment = ActivityUtils.getHelperFragment(ActivityLifecycleHolder.getInstance().getTopActivity());
            Object[] fragmentArgs = {intent, resultCallback};
            ChangeQuickRedirect fragmentRedirect = ActivityUtils.HelperFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "9818f9e0170b1045582eb3552eb44687", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "9818f9e0170b1045582eb3552eb44687");
                return;
            }
            // A negative request code means the fragment could not allocate one, which is reported
            // as failure code -1 with no message.
            int requestCode = fragment.nextRequestCode(fragment.callbacks);
            if (requestCode < 0) {
                resultCallback.onFailure(-1, null);
                return;
            }
            // The callback is registered before the activity starts, so the fragment can match the
            // returned result to it by request code.
            fragment.callbacks.put(requestCode, resultCallback);
            fragment.startActivityForResult(intent, requestCode);
            return;
        }
        // The two booleans logged show which of the two conditions failed.
        LogFacade.logError("ActivityUtils", "startActivityForResult::top activity is null: %s, resolvable: %s.", activity == null, resolvable);
        resultCallback.onFailure(-1, null);
    }

    /**
     * Adapts the raw result Intent into MediaResult objects for the caller's list callback; a null
     * caller callback makes success results dropped.
     */
    static class PickResultCallback implements Callback<Intent> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Callback<List<MediaResult>> callback;

        PickResultCallback(Callback<List<MediaResult>> callback) {
            this.callback = callback;
        }

        @Override // com.sankuai.xm.base.callback.Callback
        public void onSuccess(Intent intent) {
            Object[] objArr = {intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab2b9c223fb7e65cfe6f96c156e8be2d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab2b9c223fb7e65cfe6f96c156e8be2d");
            } else if (this.callback == null) {
            } else {
                // URIs are read from the standard stream extra, and a single original-image flag
                // (default false) is applied to every result.
                ArrayList<Uri> uris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                boolean booleanExtra = intent.getBooleanExtra("isOriginImage", false);
                List<MediaResult> mediaResults = null;
                // A null or empty URI list skips the loop, so the caller receives null rather than
                // an empty list.
                if (!CollectionUtils.isEmpty(uris)) {
                    mediaResults = new ArrayList<>(uris.size());
                    Iterator<Uri> it = uris.iterator();
                    while (it.hasNext()) {
                        // Each URI becomes one MediaResult with the fixed second argument 1,
                        // keeping the picker's order.
                        MediaResult mediaResult = new MediaResult(it.next(), 1);
                        mediaResult.originImage = booleanExtra;
                        mediaResults.add(mediaResult);
                    }
                }
                this.callback.onSuccess(mediaResults);
            }
        }

        /**
         * Failures are forwarded to the caller's callback when one is set.
         */
        @Override // com.sankuai.xm.base.callback.Callback
        public void onFailure(int i, String str) {
            if (this.callback != null) {
                this.callback.onFailure(i, str);
            }
        }
    }
}
