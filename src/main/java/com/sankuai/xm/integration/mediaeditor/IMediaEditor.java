/*
 * Declares an integrable component that builds Intents for picking, editing, camera capture and
 * preview of media, each from a Context.
 */
package com.sankuai.xm.integration.mediaeditor;

import android.content.Context;
import android.content.Intent;

import com.sankuai.xm.integration.IIntegrable;

public interface IMediaEditor extends IIntegrable {
    Intent createPickIntent(Context context);

    Intent createEditIntent(Context context);

    Intent createCameraIntent(Context context);

    Intent createPreviewIntent(Context context);
}
