package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.fragment.FaceDetectionLoginFragment;

import java.io.File;
import java.util.HashMap;

/**
 * Second face step: the face screen itself (camera preview, picture, answer), shown once the user
 * agreed on FaceDetectionSubFragment1.
 */
public class FaceDetectionSubFragment2 extends FaceDetectionLoginFragment {

    /** The upload task (FaceDetectionSubFragment2Task): sends the picture in file under key with the fields. */
    public static void runTask(FaceDetectionSubFragment2 fragment, HashMap params, String key, File file) {
        FaceDetectionLoginFragment.handleFile(fragment, params, key, file);
    }
}
