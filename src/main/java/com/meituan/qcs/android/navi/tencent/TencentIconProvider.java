/*
 * Supplies navigation icon drawables from the app's bundled assets under the SDK asset directory.
 * getDrawable builds an asset file name from the icon type, checks it against a lazily loaded,
 * sorted listing of that directory, then decodes the file. A missing name or a load failure is
 * sent to StatisticsLogger. Both report paths share one set of icon types, so each type is
 * reported at most once per provider, whichever failure came first.
 */
package com.meituan.qcs.android.navi.tencent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.DrawableFactory;
import com.meituan.qcs.android.navi.base.statistics.StatisticsLogger;
import com.meituan.qcs.android.navi.tencent.util.NaviModelConverter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TencentIconProvider implements DrawableFactory {
    private static final String ASSET_DIR = "tencentmap/navisdk";

    // for icon searching
    private List<String> iconAssetNames = new ArrayList<>();
    private Set<Integer> reportedIconTypes = new HashSet<>();

    @Nullable
    @Override
    public final Drawable getDrawable(final Context context, final int iconType) {
        final String assetName;
        // Types 60, 61 and 62 all share the end icon; any other type maps to its own name, so 5
        // gives navi_icon_5.png.
        if (iconType == 60 || iconType == 61 || iconType == 62) {
            assetName = "navi_icon_end.png";
        } else {
            assetName = "navi_icon_" + String.valueOf(iconType) + ".png";
        }

        if (this.hasIconAsset(context, assetName)) {
            return this.loadIconAsset(context, iconType, assetName);
        } else {
            this.reportUnknownIcon(iconType);
        }
        return null;
    }

    @Override
    public final Drawable toDrawable(final Bitmap bitmap) {
        // A recycled bitmap can no longer be drawn, so it gets null just like a missing one.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        } else {
            return this.wrapBitmapDrawable(bitmap);
        }
    }

    private boolean hasIconAsset(final Context context, final String assetName) {
        // The listing is read only while the cache is empty, so an empty or failed listing is
        // tried again on the next call.
        if (this.iconAssetNames.size() == 0) {
            try {
                final String[] names = context.getResources().getAssets().list(ASSET_DIR);
                this.iconAssetNames.addAll(Arrays.asList(names));
                // Sorting is required because binarySearch below gives defined results only on a
                // sorted list.
                Collections.sort(this.iconAssetNames);
            } catch (final Throwable ignore) {
                return false;
            }
        }

        return this.iconAssetNames.size() > 0
                && Collections.binarySearch(this.iconAssetNames, assetName) >= 0;
    }

    private Drawable loadIconAsset(final Context context, final int iconType, final String assetName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(ASSET_DIR + "/" + assetName);
            final Bitmap bitmap = BitmapFactory.decodeStream(is);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (final Throwable e) {
            this.reportIconError(iconType, e);
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and failure alike; is stays null if open threw.
            NaviModelConverter.closeQuietly(is);
        }
    }

    private void reportUnknownIcon(final int iconType) {
        if (!this.reportedIconTypes.contains(iconType)) {
            this.reportedIconTypes.add(iconType);
            StatisticsLogger.logThrowable(2,
                    new Throwable("unknown iconType:" + String.valueOf(iconType)));
        }
    }

    private void reportIconError(final int iconType, final Throwable e) {
        if (!this.reportedIconTypes.contains(iconType)) {
            this.reportedIconTypes.add(iconType);
            StatisticsLogger.logThrowable(2, e);
        }
    }

    private Drawable wrapBitmapDrawable(final Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }
}
