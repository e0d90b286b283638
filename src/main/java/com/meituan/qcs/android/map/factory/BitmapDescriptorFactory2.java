/*
 * Turns icon sources (Android resources, views, file paths, file streams and classpath assets)
 * into IconProvider objects: each source method first produces a Bitmap, then passes it to
 * fromBitmap, which wraps it in a BitmapDescriptorImpl. Every method first asks PatchProxy whether
 * the shared changeQuickRedirect handles the call and, if it does, returns the dispatched result
 * instead of running its own body. Exceptions raised while decoding or drawing are caught and end
 * in a null return, so callers must be ready for null from any factory. createDefaultMarker simply
 * delegates to fromAssets with a fixed asset name.
 */
package com.meituan.qcs.android.map.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.model.BitmapDescriptorImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * BitmapDescriptor工厂类
 * 提供生成BitmapDescriptor描述的工厂方法
 *
 */

public final class BitmapDescriptorFactory2 {
    /**
     * Shared by every method as the redirect target handed to PatchProxy; each method copies it
     * into a local before the check, and the receiver argument is null because all methods are
     * static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 生成引擎默认Marker的图标
     * @return 引擎默认Marker的图标
     */
    public static IconProvider createDefaultMarker() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the hook takes the call, its result replaces everything below, including the asset
        // lookup.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "44f48e144c1f9dae02913254701e1d33", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "44f48e144c1f9dae02913254701e1d33");
        }
        return fromAssets("default_marker.png");
    }


    /**
     * 资源ID的转换
     *
     * @param context    上下文
     * @param resourceId 图片资源Id
     * @return BitmapDescriptor
     */
    public static IconProvider fromResource(final Context context, final int resourceId){
        // The int is boxed so the hook receives every parameter in one Object array.
        Object[] objArr = {context, new Integer(resourceId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1a16d2c090088f2b2f3baae1a6d379fd", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1a16d2c090088f2b2f3baae1a6d379fd");
        }
        try {
            // A null context yields null without decoding; an undecodable resource makes
            // decodeResource return null, which fromBitmap passes on as null.
            return context == null ? null : fromBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId));
        } catch (Exception e) {
        }
        return null;
    }


    public static IconProvider fromView(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d5361b81ed43ed262dbaf72058c6e2cd", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d5361b81ed43ed262dbaf72058c6e2cd");
        }
        try {
            // Any exception during measuring, layout or drawing ends in a null result rather than
            // propagating.
            return fromBitmap(drawViewToBitmap(view));
        } catch (Exception e) {
        }
        return null;
    }

    private static Bitmap drawViewToBitmap(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9087b40fbdccd9c1832de3d9f1028203", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9087b40fbdccd9c1832de3d9f1028203");
        }
        // UNSPECIFIED with size 0 lets the view report its own desired size with no parent
        // constraint, which is needed when it is not attached to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laying out at the origin with the measured size gives the drawing cache exactly that
        // size, for example 120 by 48 pixels.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The copy is a new immutable ARGB_8888 bitmap, so the result does not share the view's
        // cache bitmap.
        return view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
    }



    /**
     * 文件路径的转换
     * @param filePath 图片文件路径
     * @return IconProvider
     */
    public static IconProvider fromFilePath(final String filePath){
        Object[] objArr = {filePath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "adeb067bd551684fc6ce7b062fb3dc33", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "adeb067bd551684fc6ce7b062fb3dc33");
        }
        try {
            // decodeFile returns null for a missing or undecodable file, which becomes a null
            // IconProvider.
            return fromBitmap(BitmapFactory.decodeFile(filePath));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 从assets中找到图片，转Bitmap
     * @param assetName 图片名称
     * @return IconProvider
     */
    public static IconProvider fromAssets(final String assetName) {
        Object[] objArr = {assetName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b18ca940f3b328616fd551f12aa6c91c", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b18ca940f3b328616fd551f12aa6c91c");
        }
        try {
            // The name is resolved on the classpath under an "/assets/" root rather than through
            // AssetManager, so no Context is needed; "default_marker.png" becomes
            // "/assets/default_marker.png".
            InputStream inputStream =BitmapDescriptorFactory2.class.getResourceAsStream("/assets/" + assetName);
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // The stream is closed once decoding finishes, before the bitmap is wrapped.
            inputStream.close();
            return fromBitmap(bitmap);
        } catch (Exception e) {
            // Unlike the other factories, this one prints the stack trace before returning null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 文件转换
     *
     * @param file    文件路径
     * @return BitmapDescriptor
     */
    public static IconProvider fromFileStream(final String file){
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5af73847f18f4a5bb10af860a5d103fe", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5af73847f18f4a5bb10af860a5d103fe");
        }
        try {
            File f = new File(file);
            // The file is opened explicitly here, whereas fromFilePath lets BitmapFactory open the
            // path; a missing file throws FileNotFoundException, which is caught and gives null.
            InputStream inputStream = new FileInputStream(f);
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Bitmap转换
     *
     * @param bitmap 图片
     * @return BitmapDescriptor
     */
    public static IconProvider fromBitmap(final Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3bca68882129230d4670016e23a53a55", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3bca68882129230d4670016e23a53a55");
        }
        // The null guard means a decode that yields no bitmap returns null instead of a descriptor
        // wrapping nothing.
        return bitmap == null ? null : new BitmapDescriptorImpl(bitmap);
    }
}
