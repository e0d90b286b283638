// Stands in for the payment SDK's image loading callback (com.meituan.android.paybase.imageloader.ImageLoadCallback).
package com.meituan.android.paybase.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onLoad(Bitmap bitmap);

    void onError();
}
