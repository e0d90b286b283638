/*
 * Declares an integrable component that lets the user pick media under given options and reports
 * MediaResult items back.
 */
package com.sankuai.xm.integration.mediapicker;

import android.content.Context;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.integration.IIntegrable;

import java.util.List;

public interface IMediaPicker extends IIntegrable {
    void pickMedia(Context context, MediaPickOptions mediaPickOptions, Callback<List<MediaResult>> callback);
}
