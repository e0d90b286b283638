/*
 * Turns flat native face-detection output into per-face records holding a bounding box, five
 * landmark points and a bitmap, then scales those coordinates. parseFaces reads rectangles as
 * groups of four ints (x, y, width, height), landmarks as x,y int pairs, and images as consecutive
 * w*h*3-byte blocks, one per face. The scale methods return new objects, multiplying each
 * coordinate by a factor and rounding it.
 */
package com.meituan.android.yoda.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.meituan.android.yoda.util.FaceDetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "FaceDetectionInfo";

    public Rect faceRect;
    public Point[] landmarks;
    public Bitmap bitmap;

    public static FaceDetectionInfo[] parseFaces(final int hasFace, final byte[] bitmap, final int[] faceRects, final int w, final int h) {
        Object[] args = {hasFace, bitmap, faceRects, w, h};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports that a patch handles this call, the patch's result is returned
        // and the code below does not run.
        if (PatchProxy.isSupport(args, null, redirect, true, "0928066e0af5a20c50a6fa9554193924", 4611686018427387904L)) {
            return (FaceDetectionInfo[]) PatchProxy.accessDispatch(args, null, redirect, true, "0928066e0af5a20c50a6fa9554193924");
        }
        // hasFace is the face count: zero yields an empty array, and faceRects or bitmap shorter
        // than the indexes read throw ArrayIndexOutOfBoundsException. Rect takes right and bottom,
        // so ints 10, 20, 30, 40 give Rect(10, 20, 40, 60).
        Rect[] actualFoundRects = new Rect[hasFace];
        for (int i = 0; i < actualFoundRects.length; i++) {
            int x = faceRects[i * 4];
            int y = faceRects[i * 4 + 1];
            int width = faceRects[i * 4 + 2];
            int height = faceRects[i * 4 + 3];
            actualFoundRects[i] = new Rect(x, y, x + width, y + height);
        }
        FaceDetectionInfo[] faceDetectionInfos = new FaceDetectionInfo[hasFace];
        int id = 0;
        // One buffer holds a single face's image and is overwritten on each pass, from bitmap
        // offset w*h*3*id.
        byte[] temp = new byte[w * h * 3];
        while (id < hasFace) {
            System.arraycopy(bitmap, w * h * 3 * id, temp, 0, temp.length);
            int[] imageArray = FaceDetUtils.convertByteToColor(temp);


            Bitmap b = null;
            // If conversion yields null, the face keeps a null bitmap but still gets its rectangle
            // and landmarks.
            if (imageArray != null) {
                long now = System.currentTimeMillis();
                // The stride equals w, so imageArray is read as w*h pixels, row after row.
                b = Bitmap.createBitmap(imageArray, 0, w, w, h, Bitmap.Config.ARGB_8888);
                long now1 = System.currentTimeMillis();
                new StringBuilder("创建图片一张耗时").append(now1 - now);
            }

            faceDetectionInfos[id] = new FaceDetectionInfo();
            faceDetectionInfos[id].bitmap = b;
            faceDetectionInfos[id].faceRect = actualFoundRects[id];
            faceDetectionInfos[id].landmarks = new Point[5];
            // Each face's pairs lie 10 ints apart: face 0 reads ints 12..21, face 1 reads 22..31.
            for (int i = 0; i < 5; i++) {
                // landmarks start at a fixed offset of 12 in the native output
                faceDetectionInfos[id].landmarks[i] = new Point(faceRects[id * 10 + 12 + i * 2], faceRects[id * 10 + 12 + i * 2 + 1]);
            }
            id++;
        }
        return faceDetectionInfos;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Rect getFaceRect() {
        return faceRect;
    }

    public final Rect getScaledFaceRect(float scale) {
        Object[] args = {scale};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3bdd5878a2aee52f091e1bd74fa6c185", 4611686018427387904L)) {
            return (Rect) PatchProxy.accessDispatch(args, this, redirect, false, "3bdd5878a2aee52f091e1bd74fa6c185");
        }
        // Adding 0.5 before the int cast rounds non-negative values: left 11 at scale 1.5 gives
        // 16.5 + 0.5 = 17. faceRect must be set, or this throws NullPointerException.
        Rect rect = new Rect((int) (faceRect.left * scale + 0.5f),
                            (int) (faceRect.top * scale + 0.5f),
                            (int) (faceRect.right * scale + 0.5f),
                            (int) (faceRect.bottom * scale + 0.5f));
        return rect;
    }

    public final Point[] getScaledLandmarks(float scale) {
        Object[] args = {scale};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "921eceaa80e3cc2138142f4e60d425d9", 4611686018427387904L)) {
            return (Point[]) PatchProxy.accessDispatch(args, this, redirect, false, "921eceaa80e3cc2138142f4e60d425d9");
        }
        // The stored landmarks stay unchanged; with the same rounding, (3, 7) at scale 0.5 becomes
        // (2, 4).
        Point[] points = new Point[landmarks.length];
        for (int i = 0; i < landmarks.length; i++) {
            points[i] = new Point((int) (landmarks[i].x * scale + 0.5f), (int) (landmarks[i].y * scale + 0.5f));
        }
        return points;
    }

}
