package com.sankuai.xm.imui.common.panel.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.imui.common.util.MessageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Send-panel plugin that takes a photo with the camera (result request code REQUEST_CODE, handed
 * back through the SDK's helper fragment); the photo is sent as an image message.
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
        Activity activity = activityOf(getContext());
        if (activity == null) {
            close();
            return;
        }
        ActivityUtils.HelperFragment helper = ActivityUtils.getHelperFragment(activity);
        helper.callbacks.put(REQUEST_CODE, new Callback<Intent>() {
            @Override
            public void onSuccess(Intent data) {
                Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (photo != null && getSendPanel() != null) {
                    // 4: the IM client's image folder
                    File file = new File(IMClient.getInstance().getFileDir(4), "camera_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (IOException e) {
                        return;
                    }
                    getSendPanel().send(MessageUtils.createImageMessage(file.getPath()));
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        helper.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
        close();
    }
}
