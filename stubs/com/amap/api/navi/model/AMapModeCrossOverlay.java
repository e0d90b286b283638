// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapModeCrossOverlay (not served by any registry).
package com.amap.api.navi.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.amap.api.maps.AMap;

/** Shows a drawn junction picture over the map. */
public class AMapModeCrossOverlay {

    public interface OnCreateBitmapFinish {
        void onGenerateComplete(Bitmap bitmap, int status);
    }

    private final Context context;
    private final AMap map;
    private Bitmap shown;

    public AMapModeCrossOverlay(Context context, AMap map) {
        this.context = context;
        this.map = map;
    }

    /** Decodes the picture bytes; status 1 when they were an image, 0 otherwise. */
    public void createModelCrossBitMap(byte[] data, OnCreateBitmapFinish callback) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        shown = bitmap;
        if (callback != null) {
            callback.onGenerateComplete(bitmap, bitmap == null ? 0 : 1);
        }
    }

    public void hideCrossOverlay() {
        shown = null;
    }
}
