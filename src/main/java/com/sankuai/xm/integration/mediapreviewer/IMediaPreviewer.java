/*
 * Contract for a media preview service that receives a context, preview parameters and listeners.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.content.Context;

import com.sankuai.xm.integration.IIntegrable;

import java.util.List;

public interface IMediaPreviewer extends IIntegrable {
    void preview(Context context, PreviewParams params, List<MediaPreviewListener> listeners);
}
