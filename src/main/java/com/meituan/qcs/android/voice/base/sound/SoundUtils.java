/*
 * Estimates, in seconds, how long a SoundSession's queue of sounds will take to play.
 * estimateSoundDuration walks the queue: it resolves type 1 entries to android.resource URIs
 * through buildResourceUri and measures them with getDuration, and it scores type 2 entries by
 * text length. Each method first asks PatchProxy whether a Robust patch replaces it, and if so
 * returns the patched result instead.
 */
package com.meituan.qcs.android.voice.base.sound;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

public final class SoundUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String RESOURCE_SCHEME = "android.resource://";
    private static final String PATH_SEPARATOR = "/";

    /**
     * Returns milliseconds, or -1 when the source cannot be opened or has no parsable duration;
     * the retriever is released on every path.
     */
    public static int getDuration(Context context, Uri uri) {
        Object[] objArr = {context, uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "29b2c0d2e9c3fdd18910c1f292f5b883", RobustBitConfig.DEFAULT_VALUE)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "29b2c0d2e9c3fdd18910c1f292f5b883")).intValue();
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            // Key 9 is MediaMetadataRetriever's duration key, a decimal string in milliseconds; a
            // null result makes parseInt throw, which gives -1.
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            return Integer.parseInt(extractMetadata);
        } catch (Exception unused) {
            return -1;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception unused2) {
            }
        }
    }

    public static Uri buildResourceUri(Context context, String resourceName) {
        Object[] objArr = {context, resourceName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3369df7f26dc866108e5aa665601af12", RobustBitConfig.DEFAULT_VALUE)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3369df7f26dc866108e5aa665601af12");
        }
        return Uri.parse(RESOURCE_SCHEME + context.getPackageName() + "/" + resourceName);
    }

    public static float estimateSoundDuration(Context context, final SoundSession soundSession, float defaultSeconds) {
        Object[] objArr = {context, soundSession, new Float(defaultSeconds)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "057c318361042acd46771a12ebda6329", RobustBitConfig.DEFAULT_VALUE)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "057c318361042acd46771a12ebda6329")).floatValue();
        } else if (soundSession == null || soundSession.queue == null) {
            return defaultSeconds;
        } else {
            Context appContext = context.getApplicationContext();
            // Starts from a fixed 10 seconds: a 2500 ms clip adds 2.5, an unreadable clip adds 5,
            // and a 7-character text adds 7/3.49 ≈ 2.01, for about 19.51.
            float seconds = 10.0f;
            for (SoundInfo soundInfo : soundSession.queue) {
                if (soundInfo.type == 1) {
                    int duration = getDuration(appContext, buildResourceUri(appContext, String.valueOf(soundInfo.payload)));
                    seconds += duration > 0 ? ((float) duration) / 1000.0f : 5.0f;
                } else if (soundInfo.type == 2) {
                    // Type 2 payloads must be Strings, or the cast throws.
                    seconds = (float) (((double) seconds) + (((double) ((String) soundInfo.payload).length()) / 3.49d));
                }
            }
            return seconds;
        }
    }
}
