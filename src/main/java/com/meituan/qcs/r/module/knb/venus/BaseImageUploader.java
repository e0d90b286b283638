/*
 * Turns a local image id into a JPEG multipart part and packages upload results for subclasses,
 * which implement the upload itself. The image is scaled to the optional maxWidth and maxHeight
 * limits and encoded at an optional quality, all read from parameters attached to the id. A
 * subclass calls compressImage for the part and the final size, then passes those size values and
 * the returned link to buildResult. The constructor obtains the network service, creates the image
 * retrofit service from it, and keeps jsParams, whose ab field receives a reason on several
 * failure paths.
 */
package com.meituan.qcs.r.module.knb.venus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.dianping.titansmodel.h;
import com.dianping.titansmodel.l;
import com.meituan.qcs.r.module.knb.BitmapUtils;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.BridgeImageRetrofitService;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

public abstract class BaseImageUploader implements VenusUploader {
    /**
     * Static hook read at the start of each method of this class; when PatchProxy.isSupport
     * accepts it, the method returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    @NonNull
    protected BridgeImageRetrofitService imageService;
    @NonNull
    protected l jsParams;
    @NonNull
    protected NetworkService networkService;

    public BaseImageUploader(@NonNull l uploadResult) {
        Object[] objArr = {uploadResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "631c260a2b3ec655c7d32ea9cfb74685", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "631c260a2b3ec655c7d32ea9cfb74685");
            return;
        }
        // networkService must be assigned before imageService, because imageService is created
        // from it.
        this.networkService = NetworkServiceImpl.getInstance();
        this.jsParams = uploadResult;
        this.imageService = this.networkService.create(BridgeImageRetrofitService.class);
    }

    @Override
    public final UploadImage compressImage(String localId) {
        Object[] objArr = {localId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4d1a50f359debc7fde98eea75e10744", 4611686018427387904L)) {
            return (UploadImage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4d1a50f359debc7fde98eea75e10744");
        }
        // If the id resolves to no file, or to a missing or non-regular one, the method returns
        // null without writing a reason to jsParams.
        File imageFile = com.dianping.titans.utils.e.b(localId);
        if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading pixels, so the
            // source size is known before any scaling.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            int height = options.outHeight;
            int width = options.outWidth;
            Map<String, String> params = com.dianping.titans.utils.e.e(localId);
            int quality = 0;
            int maxHeight = 0;
            int maxWidth;
            // A missing or unparsable limit becomes 0, which means no limit on that side;
            // maxHeight already starts at 0, so the catch only has to give maxWidth a value.
            try {
                if (params.containsKey("maxHeight")) {
                    maxHeight = parseIntOrZero(params.get("maxHeight"));
                } else {
                    maxHeight = 0;
                }
                if (params.containsKey("maxWidth")) {
                    maxWidth = parseIntOrZero(params.get("maxWidth"));
                } else {
                    maxWidth = 0;
                }
            } catch (Exception unused) {
                maxWidth = 0;
            }
            if (maxHeight > 0 || maxWidth > 0) {
                // scale proportionally so that neither given limit is exceeded
                double min = Math.min(maxWidth <= 0 ? Double.MAX_VALUE : ((double) maxWidth) / ((double) width), maxHeight > 0 ? ((double) maxHeight) / ((double) height) : Double.MAX_VALUE);
                // The int casts truncate, so 1000 * 0.333 becomes 333.
                width = (int) (((double) width) * min);
                height = (int) (((double) height) * min);
            }
            // The bitmap is decoded against the target size computed above; a null result records
            // a reason and stops before encoding.
            Bitmap bitmap = BitmapUtils.decodeBitmap(width, height, options, imageFile);
            if (bitmap == null) {
                this.jsParams.ab = "decode the bitmap, but is null";
                return null;
            }
            try {
                if (params.containsKey("quality")) {
                    quality = parseIntOrZero(params.get("quality"));
                }
            } catch (Exception unused2) {
            }
            // An absent, zero, negative or unparsable quality falls back to 100; values above 100
            // are passed to compress unchanged.
            if (quality <= 0) {
                quality = 100;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // If compression throws, the reason is reported and nothing is uploaded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            } catch (Exception unused3) {
                this.jsParams.ab = "compress the bitmap failed: " + unused3.getMessage();
                return null;
            }
            RequestBody body = RequestBodyBuilder.build(byteArrayOutputStream.toByteArray(), "image/jpeg");
            // The form field is named file, and the filename is the decimal hashCode of the local
            // id. The returned width and height are the target values computed above.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", String.valueOf(localId.hashCode()), body);
            return new UploadImage(part, width, height);
        }
        return null;
    }

    /**
     * Builds a new h with b = localId, e = link, d = height and c = width, without checking any of
     * them, so a null link is stored as is.
     */
    public final h buildResult(String localId, double width, double height, String link) {
        Object[] objArr = {localId, Double.valueOf(width), Double.valueOf(height), link};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2396963753c03600e0f22c5e762ff73", 4611686018427387904L)) {
            return (h) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2396963753c03600e0f22c5e762ff73");
        }
        h uploadedPhoto = new h();
        uploadedPhoto.b = localId;
        uploadedPhoto.e = link;
        uploadedPhoto.d = height;
        uploadedPhoto.c = width;
        return uploadedPhoto;
    }

    /**
     * Returns 0 for any text that is not a decimal int, including values beyond int range such as
     * 9999999999. A null argument also makes Integer.parseInt throw NumberFormatException, so it
     * yields 0 as well.
     */
    private int parseIntOrZero(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a63269a4e47209e45a481696f173357f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a63269a4e47209e45a481696f173357f")).intValue();
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }
}
