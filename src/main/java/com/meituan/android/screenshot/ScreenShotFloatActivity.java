/*
 * Shows the items from the current screenshot config for one image. The image's URI is read from
 * the intent extra that ScreenShotManager sets when it starts this activity.
 */
package com.meituan.android.screenshot;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.screenshot.manager.ScreenShotConfig;
import com.meituan.android.screenshot.manager.ScreenShotManager;
import com.meituan.android.screenshot.view.ScreenShotFloatItemView;

/**
 * Float window offered after a screenshot: the config's items for the image; choosing one closes it.
 */
public class ScreenShotFloatActivity extends Activity {
    public static final String ARG_IMAGE_URI = "screen_shot_img_uri";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenShotConfig config = ScreenShotManager.getInstance().config;
        // The theme has to be set before super.onCreate so the window is built with it. A config
        // with floatTheme 0 falls back to the base float theme.
        setTheme(config != null && config.floatTheme != 0 ? config.floatTheme : R.style.ScreenshotFloatThemeBase);
        super.onCreate(savedInstanceState);
        String imageUri = getIntent().getStringExtra(ARG_IMAGE_URI);
        // With no config, no items or no image URI there is nothing to show, so the activity
        // closes at once and never sets a view.
        if (config == null || config.getItems() == null || TextUtils.isEmpty(imageUri)) {
            finish();
            return;
        }
        ScreenShotFloatItemView itemView = new ScreenShotFloatItemView(this);
        itemView.setItems(config.getItems(), imageUri);
        setContentView(itemView);
    }
}
