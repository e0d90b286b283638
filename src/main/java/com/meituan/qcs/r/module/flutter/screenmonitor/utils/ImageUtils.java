/*
 * Converts a bitmap to Base64 text by encoding it as JPEG at quality 100, and decodes such text
 * back into a bitmap; the round trip is lossy and drops any alpha channel, because JPEG keeps no
 * transparency.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理工具类
 */

public class ImageUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将bitmap转换为base64格式图片数据
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if(PatchProxy.isSupport(new Object[]{bitmap} ,null, changeQuickRedirect, true, "5558f67563fb4074bd91a346726bf3f0" ,4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap} ,null, changeQuickRedirect, true, "5558f67563fb4074bd91a346726bf3f0");
        }else {
            // A null bitmap yields the empty string instead of an exception.
            if(bitmap == null){
                return "";
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT wraps the output in lines, and base64ToBitmap decodes with the same
            // flag.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        }
    }

    /**
     * 将base64图片数据转换为bitmap格式
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if(PatchProxy.isSupport(new Object[]{base64Data} ,null, changeQuickRedirect, true, "3f4ffbad1a70d250dc43feb89494bf98" ,4611686018427387904L)){
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{base64Data} ,null, changeQuickRedirect, true, "3f4ffbad1a70d250dc43feb89494bf98");
        }else {
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null when the bytes are not a decodable image.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }
}
