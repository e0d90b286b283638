/*
 * Builds enlarged intersection images for route segments. It takes the first guide arrow of a
 * segment and, before reading it, asks the download manager to prefetch the images of the next
 * segment that has an arrow. Finished downloads come back through onSuccess into the shared
 * ImageCache, keyed by URL. buildIntersectionBitmap then layers a background chosen by arrow type,
 * the pattern image and the arrow image. getCachedBitmap and requestItem synchronize on the
 * instance, and release unregisters the listener and clears the cache.
 */
package navi.imagerender;

import app.download.DownloadListener;
import app.download.DownloadManager2;
import app.navi.device.MapUtil;
import app.navi.device.StringUtil;
import app.navi.route.RouteData2;
import app.navi.route.cache.RouteGuide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.tencent.map.navi.data.RouteSegment;
import com.tencent.map.search.result.WalkSegmentInfo;
import com.tencent.navi.surport.logutil.TLog;

import java.util.List;

/**
 * Registered with DownloadManager2 once per URL in requestItem, so its callbacks write the results
 * into imageCache.
 */
public final class IntersectionEnlarger implements DownloadListener {

    public Context context;
    public ImageCache imageCache;

    public IntersectionEnlarger(String cacheDir, Context context) {
        // The cache lives under cacheDir/intersection, and 52428800 bytes equals 50 * 1024 * 1024,
        // that is 50 MiB.
        this.imageCache = new ImageCache(cacheDir + "/intersection", 4, 52428800L);
        this.context = context;
    }

    @Override
    public final void onStart(String url) {
    }

    /**
     * Skips null and already-recycled bitmaps, so overlay can call it on any input.
     */
    private static void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Returns null for null route data or segment list, an index outside 0..size-1, a null
     * segment, or a segment without a guide or arrows. Otherwise it returns only the first arrow.
     * Each segment is cast to WalkSegmentInfo, so a segment of another type throws
     * ClassCastException.
     */
    public final RouteGuide.GuideArrow getIntersectionItem(RouteData2 routeData, int segIdx) {
        RouteSegment seg;
        if (routeData == null || routeData.routeSegments == null || segIdx < 0 || segIdx >= routeData.routeSegments.size() || (seg = routeData.routeSegments.get(segIdx)) == null) {
            return null;
        }
        RouteGuide info = ((WalkSegmentInfo) seg).getGuide();
        if (info == null) {
            return null;
        }
        List<RouteGuide.GuideArrow> items = info.arrows;
        if (items.isEmpty()) {
            return null;
        }
        return items.get(0);
    }

    public final void release() {
        DownloadManager2.getInstance().removeListener(null, this);
        this.imageCache.clear();
    }

    @Override
    public final void onSuccess(String url, byte[] response) {
        if (response != null) {
            // Cuts off the suffix so the key matches the plain URL that requestItem registered;
            // for example "a.png?type=hwebp" becomes "a.png".
            if (url.contains("?type=hwebp")) {
                url = url.substring(0, url.indexOf("?type=hwebp"));
            }
            this.imageCache.put(url, response, this.imageCache.isMarked(url));
        }
    }

    /**
     * Requests only the first segment at or after startIdx that has an arrow, then stops. For
     * example, with startIdx 5 and arrows on segments 7 and 9, only segment 7 is requested.
     */
    public final void preloadFrom(RouteData2 routeData, int startIdx) {
        if (routeData == null || routeData.routeSegments == null) {
            return;
        }
        for (int idx = startIdx; idx < routeData.routeSegments.size(); idx++) {
            RouteGuide.GuideArrow item = getIntersectionItem(routeData, idx);
            if (item != null) {
                requestItem(item);
                return;
            }
        }
    }

    @Override
    public final void onFailure(String url) {
        // A failure is only logged, and the URL is requested again only when a later preloadFrom
        // reaches this segment.
        TLog.e("navisdk_intersectionenlarger", 2, "download fail: " + url);
    }

    /**
     * Reads the cache only and never starts a download, so a pending download yields null.
     */
    public final synchronized Bitmap getCachedBitmap(String url) {
        if (StringUtil.isBlank(url)) {
            return null;
        }
        Bitmap bitmap = this.imageCache.getBitmap(url);
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    public final boolean hasSpecialType(RouteData2 routeData, int segIdx) {
        if (segIdx < 0) {
            return false;
        }
        RouteGuide.GuideArrow item = getIntersectionItem(routeData, segIdx);
        if (item == null) {
            return false;
        } else {
            // Type 20000 is the case that requestItem caches as raw bytes rather than bitmaps.
            return item.type == 20000;
        }
    }

    public final byte[] getIntersectionBytes(RouteData2 routeData, int segIdx, boolean nightMode) {
        if (segIdx < 0) {
            return null;
        }
        // The prefetch runs first, so a call on segment n warms the cache for the next arrowed
        // segment after it.
        preloadFrom(routeData, segIdx + 1);
        RouteGuide.GuideArrow item = getIntersectionItem(routeData, segIdx);
        if (item == null) {
            return null;
        }
        return this.imageCache.getBytesOrLoad(item.pattern);
    }

    public final Bitmap buildIntersectionBitmap(RouteData2 routeData, int segIdx, boolean nightMode) {
        if (segIdx < 0) {
            return null;
        }

        preloadFrom(routeData, segIdx + 1);
        RouteGuide.GuideArrow item = getIntersectionItem(routeData, segIdx);
        if (item == null) {
            return null;
        }

        Bitmap bmp1 = getCachedBitmap(item.pattern);
        Bitmap bmp2 = getCachedBitmap(item.arrow);
        // Both layers must already be cached; otherwise null is returned until their downloads
        // finish.
        if (bmp1 == null || bmp2 == null) {
            return null;
        }

        RouteSegment seg = routeData.routeSegments.get(segIdx);
        ((WalkSegmentInfo) seg).getGuide();
        int w = bmp1.getWidth();
        int h = bmp1.getHeight();
        int type = item.type;
        Bitmap bg = null;

        // Types 11 to 13 use the realistic asset and 14 to 20 the pattern asset. Types 130101 to
        // 130201 get a solid colour the size of the pattern. Any other type is logged and gets no
        // background; for example, 20000 yields only the pattern and arrow.
        if (type >= 11 && type <= 13) {
            bg = nightMode
                    ? MapUtil.loadAssetBitmap(this.context, "evo_realistic_night.png", true)
                    : MapUtil.loadAssetBitmap(this.context, "evo_realistic_day.png", true);
        } else if (type < 14 || type > 20) {
            if (type < 130101 || type > 130201) {
                TLog.e("navisdk_intersectionenlarger", 1, "underground type : " + type);
            } else {
                bg = nightMode ? createColorBitmap("#666e81", w, h) : createColorBitmap("#dddddd", w, h);
            }
        } else {
            bg = nightMode
                    ? MapUtil.loadAssetBitmap(this.context, "evo_pattern_night.png", true)
                    : MapUtil.loadAssetBitmap(this.context, "evo_pattern_day.png", true);
        }

        if (bg == null) {
            // Every merge recycles both of its inputs, so it is given copies of the bitmaps the
            // cache still holds.
            return overlay(copyOf(bmp1), copyOf(bmp2), w, h);
        }
        // The background is drawn first, then the pattern, then the arrow. Each overlay recycles
        // its inputs, so the background and the intermediate bitmap are freed. The output keeps
        // the pattern's width and height.
        Bitmap merged = overlay(bg, copyOf(bmp1), w, h);
        return overlay(merged, copyOf(bmp2), w, h);
    }

    public static Bitmap copyOf(Bitmap bmp) {
        Bitmap.Config config = bmp.getConfig();
        // Falls back to ARGB_8888 when the source reports no config, and the copy is immutable.
        return bmp.copy(config != null ? config : Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Makes the same type-to-background choice as buildIntersectionBitmap, returning null outside
     * the three ranges.
     */
    private Bitmap backgroundForType(int type, boolean nightMode, int w, int h) {
        Bitmap bg = null;
        if (type >= 11 && type <= 13) {
            bg = nightMode
                    ? MapUtil.loadAssetBitmap(this.context, "evo_realistic_night.png", true)
                    : MapUtil.loadAssetBitmap(this.context, "evo_realistic_day.png", true);
        } else if (type < 14 || type > 20) {
            if (type < 130101 || type > 130201) {
                TLog.e("navisdk_intersectionenlarger", 1, "underground type : " + type);
            } else {
                bg = nightMode ? createColorBitmap("#666e81", w, h) : createColorBitmap("#dddddd", w, h);
            }
        } else {
            bg = nightMode
                    ? MapUtil.loadAssetBitmap(this.context, "evo_pattern_night.png", true)
                    : MapUtil.loadAssetBitmap(this.context, "evo_pattern_day.png", true);
        }
        return bg;
    }

    public final Bitmap createColorBitmap(String hexColor, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        bmp.eraseColor(Color.parseColor(hexColor));
        return bmp;
    }

    private synchronized void requestItem(RouteGuide.GuideArrow item) {
        // Type 20000 items are cached as raw bytes, the others as decoded bitmaps
        if (item.type == 20000) {
            // A null from getBytesOrLoad means the bytes are not cached, so the pattern is flagged
            // TRUE for onSuccess and its download is registered.
            if (this.imageCache.getBytesOrLoad(item.pattern) == null) {
                this.imageCache.putFlag(item.pattern, Boolean.TRUE);
                DownloadManager2.getInstance().addListener(item.pattern, this);
            }
        } else {
            String[] urls = {item.pattern, item.arrow};
            for (String url : urls) {
                // Blank URLs are skipped, and each remaining URL that loadBitmap cannot supply
                // gets its own listener.
                if (!StringUtil.isBlank(url) && this.imageCache.loadBitmap(url) == null) {
                    this.imageCache.putFlag(item.pattern, Boolean.FALSE);
                    DownloadManager2.getInstance().addListener(url, this);
                }
            }
        }
    }

    /**
     * Both inputs are drawn unscaled at the origin and are recycled afterwards, so callers must
     * pass bitmaps they no longer need. The result is null if either input is null or an
     * OutOfMemoryError occurs, and in that case nothing is recycled.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, int w, int h) {
        if (bmp1 == null || bmp2 == null) {
            return null;
        }
        try {
            Bitmap merged = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(bmp1, 0.0f, 0.0f, null);
            canvas.drawBitmap(bmp2, 0.0f, 0.0f, null);
            canvas.save();
            canvas.restore();
            recycleBitmap(bmp1);
            recycleBitmap(bmp2);
            return merged;
        } catch (OutOfMemoryError e) {
            TLog.e("navisdk", 2, "mergePics Exception", e);
            return null;
        }
    }
}
