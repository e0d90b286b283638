/*
 * Builds one horizontal strip image of lane icons from AMapLaneInfo. Each lane's background and
 * front type codes pick a drawable, either from a pair-specific table in decodeLaneIcon or by
 * indexing one of two id arrays by type code. composeLanes then draws the decoded icons side by
 * side on a blue canvas, and the per-lane bitmaps are recycled. setContext must be called before
 * createLaneDrawable, which returns null until a context is set.
 */
package com.meituan.qcs.android.navi.amap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.amap.api.navi.model.AMapLaneInfo;
import com.meituan.qcs.android.navi.amap.R;
import com.meituan.qcs.android.navi.base.util.NaviUtils;

/**
 * 车道线图标渲染器
 */
public final class LaneIconRenderer {
    /**
     * Icon sizes in dp, converted to pixels once in the constructor; for example, 22dp becomes
     * 44px at density 2.
     */
    private static final int ICON_WIDTH_DP = 22;
    private static final int ICON_HEIGHT_DP = 39;
    private static final int ICON_GAP_DP = 1;

    /**
     * Reused for every lane drawn by composeLanes, so one renderer should not compose on two
     * threads at once.
     */
    private Rect srcRect;
    private RectF destRect;
    private BitmapFactory.Options decodeOptions;

    /**
     * Static, so one context set through setContext serves every renderer instance.
     */
    public static Context appContext;

    private int iconWidth = 0;
    private int iconHeight = 0;
    private int iconGap = 0;

    public LaneIconRenderer() {
        srcRect = new Rect();
        destRect = new RectF();
        decodeOptions = new BitmapFactory.Options();
        iconWidth = (int) NaviUtils.dipToPx(ICON_WIDTH_DP);
        iconHeight = (int) NaviUtils.dipToPx(ICON_HEIGHT_DP);
        iconGap = (int) NaviUtils.dipToPx(ICON_GAP_DP);
        decodeOptions.outHeight = iconHeight;
        decodeOptions.outWidth = iconWidth;
    }

    /**
     * Indexed directly by background lane type code, with 22 entries for codes 0 to 21.
     */
    private int[] backgroundIconIds = new int[]{R.drawable.landback_0,
            R.drawable.landback_1,
            R.drawable.landback_2,
            R.drawable.landback_3,
            R.drawable.landback_4,
            R.drawable.landback_5,
            R.drawable.landback_6,
            R.drawable.landback_7,   //7
            R.drawable.landback_8,
            R.drawable.landback_9,
            R.drawable.landback_a,    //10
            R.drawable.landback_b,
            R.drawable.landback_c,
            R.drawable.landback_d,
            R.drawable.landback_e,
            R.drawable.landback_f,
            R.drawable.landback_g,
            R.drawable.landback_h,
            R.drawable.landback_i,
            R.drawable.landback_j,
            R.drawable.landfront_kk,
            R.drawable.landback_l}; //21


    /**
     * Indexed directly by front lane type code, used when the background type is not special and a
     * front lane is present.
     */
    private int[] frontIconIds = new int[]{R.drawable.landfront_00,
            R.drawable.landfront_1,
            R.drawable.landback_2,
            R.drawable.landfront_3,
            R.drawable.landback_4,
            R.drawable.landfront_5,
            R.drawable.landback_6,
            R.drawable.landback_7,  //7
            R.drawable.landfront_8,
            R.drawable.landback_9,
            R.drawable.landback_a,
            R.drawable.landback_b,
            R.drawable.landback_c,
            R.drawable.landfront_d,
            R.drawable.landback_e,
            R.drawable.landback_f,
            R.drawable.landback_g,
            R.drawable.landback_h,
            R.drawable.landback_i,
            R.drawable.landback_j,
            R.drawable.landfront_kk,
            R.drawable.landback_l}; // 21


    /**
     * 设置context
     *
     * @param context android context
     */
    public static void setContext(Context context) {
        // Keeps the application context rather than the caller's context; a null argument throws
        // here.
        appContext = context.getApplicationContext();
    }


    /**
     * 生成车道线图标
     *
     * @param laneInfo 封装高德宫格数据的简化版
     * @return Drawable
     */
    public final Drawable createLaneDrawable(AMapLaneInfo laneInfo) {
        if (null == appContext) {
            return null;
        }

        if (null == laneInfo || null == laneInfo.backgroundLane || null == laneInfo.frontLane) {
            return null;
        }

        // Only lanes present in both arrays and within laneCount are rendered; for example, arrays
        // of 4 and 5 with laneCount 3 give 3 lanes.
        int laneLength = Math.min(laneInfo.backgroundLane.length, laneInfo.frontLane.length);
        laneLength = Math.min(laneLength, laneInfo.laneCount);
        // A negative count is not caught here, but creating the array below then throws inside the
        // try, so null is still returned.
        if (laneLength == 0) {
            return null;
        }
        try {
            final Bitmap[] laneBitmaps = new Bitmap[laneLength];
            // Source choice per lane: special background types use the pair table, else a front
            // type other than 255 indexes frontIconIds, else backgroundIconIds. For example,
            // background 1 with front 255 uses landback_1, and background 0 with front 0 uses
            // landfront_00.
            for (int i = 0; i < laneLength; i++) {
                //依次取出车道数据
                if (isSpecialLaneType(laneInfo.backgroundLane[i])) {
                    laneBitmaps[i] = decodeLaneIcon(laneInfo.backgroundLane[i], laneInfo.frontLane[i]);
                } else if (hasFrontLane(laneInfo.frontLane[i])) {
                    laneBitmaps[i] = BitmapFactory.decodeResource(appContext.getResources(), frontIconIds[laneInfo.frontLane[i]], decodeOptions);
                } else {
                    laneBitmaps[i] = BitmapFactory.decodeResource(appContext.getResources(), backgroundIconIds[laneInfo.backgroundLane[i]], decodeOptions);
                }
            }

            // Strip width is one icon width per lane, such as 3 lanes of 44px giving 132px.
            Bitmap bitmap = composeLanes(laneBitmaps,laneLength,iconWidth*laneLength, iconHeight);
            // Safe to recycle here because composeLanes has already drawn the sources into its own
            // new bitmap.
            recycleBitmaps(laneBitmaps);

            if (null != bitmap) {
                return new BitmapDrawable(appContext.getResources(), bitmap);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    private boolean isSpecialLaneType(int laneType) {
        // Special types are 2, 4, 6, 7, 9 to 12, 14 and 16 to 20, plus every code above 20; codes
        // 0, 1, 3, 5, 8, 13 and 15 use the id arrays directly.
        return laneType == 14 || laneType == 2 || laneType == 4 || laneType == 9 || laneType == 10 || laneType == 11 || laneType == 12 || laneType == 6 || laneType == 7 || laneType == 16 || laneType == 17 || laneType == 18 || laneType == 19 || laneType == 20 || laneType > 20;
    }

    private boolean hasFrontLane(int frontLaneType) {
        // 255 marks that a lane has no front type.
        return frontLaneType != 255;
    }

    /**
     * Chooses an icon made for a specific background and front pair; laneIconId stays 0 when the
     * pair is not listed.
     */
    private Bitmap decodeLaneIcon(int backgroundLaneType, int frontLaneType) {
        int laneIconId = 0;
        Bitmap laneBitmap;

        // For example, background 10 with front 8 selects landfront_a8, while background 10 with
        // front 5 matches nothing here.
        if (backgroundLaneType == 10) {
            if (frontLaneType == 0) {
                laneIconId = R.drawable.landfront_a0;
            } else if (frontLaneType == 8) {
                laneIconId = R.drawable.landfront_a8;
            }
        } else if (backgroundLaneType == 9) {
            if (frontLaneType == 0) {
                laneIconId = R.drawable.landfront_90;
            } else if (frontLaneType == 5) {
                laneIconId = R.drawable.landfront_95;
            }
        } else if (backgroundLaneType == 2) {
            if (frontLaneType == 0) {
                laneIconId = R.drawable.landfront_20;
            } else if (frontLaneType == 1) {
                laneIconId = R.drawable.landfront_21;
            }
        } else if (backgroundLaneType == 4) {
            if (frontLaneType == 0) {
                laneIconId = R.drawable.landfront_40;
            } else if (frontLaneType == 3) {
                laneIconId = R.drawable.landfront_43;
            }
        } else if (backgroundLaneType == 6) {
            if (frontLaneType == 1) {
                laneIconId = R.drawable.landfront_61;
            } else if (frontLaneType == 3) {
                laneIconId = R.drawable.landfront_63;
            }
        } else if (backgroundLaneType == 7) {
            if (frontLaneType == 0) {
                laneIconId = R.drawable.landfront_70;
            } else if (frontLaneType == 1) {
                laneIconId = R.drawable.landfront_71;
            } else if (frontLaneType == 3) {
                laneIconId = R.drawable.landfront_73;
            }
        } else if (backgroundLaneType == 11) {
            if (frontLaneType == 5) {
                laneIconId = R.drawable.landfront_b5;
            } else if (frontLaneType == 1) {
                laneIconId = R.drawable.landfront_b1;
            }
        } else if (backgroundLaneType == 12) {
            if (frontLaneType == 8) {
                laneIconId = R.drawable.landfront_c8;
            } else if (frontLaneType == 3) {
                laneIconId = R.drawable.landfront_c3;
            }
        } else if (backgroundLaneType == 14) {
            if (frontLaneType == 1) {
                laneIconId = R.drawable.landfront_e1;
            } else if (frontLaneType == 5) {
                laneIconId = R.drawable.landfront_e5;
            }
        } else if (backgroundLaneType == 14 || backgroundLaneType == 20) {
            if (frontLaneType == 1) {
                laneIconId = R.drawable.landfront_e1;
            } else if (frontLaneType == 5) {
                laneIconId = R.drawable.landfront_e5;
            }
        } else if (backgroundLaneType == 16) {
            if (frontLaneType == 0) {
                laneIconId = R.drawable.landfront_f0;
            } else if (frontLaneType == 1) {
                laneIconId = R.drawable.landfront_f1;
            } else if (frontLaneType == 5) {
                laneIconId = R.drawable.landfront_f5;
            }
        } else if (backgroundLaneType == 17) {
            // Type 17 reuses the type 12 icons with the front codes 8 and 3 swapped.
            if (frontLaneType == 8) {
                laneIconId = R.drawable.landfront_c3;
            } else if (frontLaneType == 3) {
                laneIconId = R.drawable.landfront_c8;
            }
        } else if (backgroundLaneType == 18) {
            if (frontLaneType == 1) {
                laneIconId = R.drawable.landfront_j1;
            } else if (frontLaneType == 5) {
                laneIconId = R.drawable.landfront_j8;
            }
        } else if (backgroundLaneType == 19) {
            // Type 19 reuses the type 7 icons, with front code 8 mapped to landfront_71.
            if (frontLaneType == 0) {
                laneIconId = R.drawable.landfront_70;
            } else if (frontLaneType == 3) {
                laneIconId = R.drawable.landfront_73;
            } else if (frontLaneType == 8) {
                laneIconId = R.drawable.landfront_71;
            }
        } else if (backgroundLaneType == 21) {
            laneIconId = R.drawable.landfront_kk;
        } else if (backgroundLaneType == 23) {
            laneIconId = R.drawable.landfront_ll;
        }
        laneBitmap = BitmapFactory.decodeResource(appContext.getResources(), laneIconId, decodeOptions);
        // When the chosen decode yields null, such as when no pair matched, the plain background
        // icon for that type is used instead.
        if (null == laneBitmap) {
            laneBitmap = BitmapFactory.decodeResource(appContext.getResources(), backgroundIconIds[backgroundLaneType], decodeOptions);
        }
        return laneBitmap;
    }

    private Bitmap composeLanes(Bitmap[] laneBitmaps,int laneLength,int bitmapWidth,int bitmapHeight) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth,bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas laneCanvas = new Canvas(bitmap);
        // The fill shows through wherever a lane bitmap is null, so a failed lane still takes up
        // its slot.
        laneCanvas.drawColor(Color.parseColor("#2474FF"));
        int leftPos = 0;
        for (int i = 0; i < laneLength; i++) {
            if (laneBitmaps[i] != null) {
                srcRect.set(0, 0, laneBitmaps[i].getWidth(), laneBitmaps[i].getHeight());
                // Arguments are evaluated left to right, so left takes the old leftPos and right
                // the advanced one; with 44px icons, lane 2 spans 88 to 132. Each source is scaled
                // to one icon size whatever its own size.
                destRect.set(leftPos, 0, leftPos += iconWidth, iconHeight);
                laneCanvas.drawBitmap(laneBitmaps[i], srcRect, destRect, null);
            } else {
                // Advances past a missing lane so later icons stay in their own slots.
                leftPos += iconWidth;
            }
        }
        return bitmap;
    }

    /**
     * Null entries from failed decodes are skipped.
     */
    private void recycleBitmaps(Bitmap[] laneBitmaps) {
        for (Bitmap laneBitmap : laneBitmaps) {
            if (null != laneBitmap) {
                laneBitmap.recycle();
            }
        }
    }
}
