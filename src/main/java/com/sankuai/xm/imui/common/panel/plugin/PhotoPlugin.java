package com.sankuai.xm.imui.common.panel.plugin;

import android.content.Context;
import android.content.Intent;

/**
 * Send-panel plugin that picks a photo from the gallery (result request code REQUEST_CODE).
 */
public class PhotoPlugin extends Plugin {
    public static final int REQUEST_CODE = 101;

    public PhotoPlugin(Context context) {
        super(context);
    }

    @Override
    public CharSequence getPluginName() {
        return "Photos";
    }

    @Override
    public void a() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        a(intent, REQUEST_CODE);
        close();
    }
}
