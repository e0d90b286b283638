package com.sankuai.xm.base.voicemail;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.UUID;

/**
 * Helpers of the voice mail recorder.
 */
public final class VoiceMailUtil {
    private VoiceMailUtil() {
    }

    /** Whether the app may record audio; false without a context. */
    public static boolean hasRecordAudioPermission(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static String joinPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    /** A new file name stem: a random uuid without dashes. */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
