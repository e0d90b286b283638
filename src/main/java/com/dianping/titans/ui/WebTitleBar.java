/*
 * Extends the base title content with sizing, work deferred until after layout, a bitmap title and
 * a title click listener; the nested interceptor lets callers supply the title bitmap for a URL.
 */
package com.dianping.titans.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.dianping.titans.widget.BaseTitleBar;

public interface WebTitleBar
        extends BaseTitleBar.TitleContent
{
    void setTitleBarSize(int width, int height);

    void runAfterLayout(Runnable run);

    boolean isTitleImageShown();

    boolean setTitleImage(Bitmap bitmap);

    ImageTitleInterceptor getImageTitleInterceptor();

    void setImageTitleInterceptor(ImageTitleInterceptor interceptor);

    void setOnTitleClickListener(View.OnClickListener listener);

    public interface ImageTitleInterceptor
    {
        Bitmap interceptTitleImage(String url);

        /**
         * Also receives a fallback bitmap, so an implementation can return it or a substitute.
         */
        Bitmap interceptTitleImageWithDefault(String url, Bitmap bitmap);
    }
}
