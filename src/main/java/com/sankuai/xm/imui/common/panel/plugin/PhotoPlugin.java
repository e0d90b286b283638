package com.sankuai.xm.imui.common.panel.plugin;

import android.content.Context;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.util.MediaUtils;
import com.sankuai.xm.imui.common.util.MessageUtils;
import com.sankuai.xm.integration.ProxyManager;
import com.sankuai.xm.integration.mediapicker.IMediaPicker;
import com.sankuai.xm.integration.mediapicker.MediaPickOptions;
import com.sankuai.xm.integration.mediapicker.MediaResult;

import java.util.List;

/**
 * Send-panel plugin that opens the IM media picker the app's manifest names (ProxyManager); each
 * picture picked is sent as an image message.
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
            picker.pickMedia(getContext(), new MediaPickOptions(), new Callback<List<MediaResult>>() {
                @Override
                public void onSuccess(List<MediaResult> results) {
                    for (int i = 0; results != null && i < results.size(); i++) {
                        sendImage(MediaUtils.getPathFromUri(getContext(), results.get(i).uri));
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
        }
        close();
    }

    /** Sends the picture file as an image message in the panel's session. */
    void sendImage(String path) {
        if (path != null && getSendPanel() != null) {
            getSendPanel().send(MessageUtils.createImageMessage(path));
        }
    }
}
