package com.sankuai.xm.imui.common.panel.plugin;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Send-panel plugin that takes a photo with the camera (result request code REQUEST_CODE).
 */
public class CameraPlugin extends Plugin {
    public static final int REQUEST_CODE = 102;

    public CameraPlugin(Context context) {
        super(context);
    }

    @Override
    public CharSequence getPluginName() {
        return "Camera";
    }

    @Override
    public void a() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        a(intent, REQUEST_CODE);
        close();
    }
}
