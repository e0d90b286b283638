package com.sankuai.xm.imui.common.panel.plugin;

import android.content.Context;

import com.sankuai.xm.integration.ProxyManager;
import com.sankuai.xm.integration.mediapicker.IMediaPicker;
import com.sankuai.xm.integration.mediapicker.MediaPickOptions;

/**
 * Send-panel plugin that opens the IM media picker the app's manifest names (ProxyManager).
 */
public class PhotoPlugin extends Plugin {
    public PhotoPlugin(Context context) {
        super(context);
    }

    @Override
    public CharSequence getPluginName() {
        return "Photos";
    }

    @Override
    public void a() {
        IMediaPicker picker = ProxyManager.getService(ProxyManager.MEDIA_PICKER_KEY);
        if (picker != null) {
            picker.pickMedia(getContext(), new MediaPickOptions(), null);
        }
        close();
    }
}
