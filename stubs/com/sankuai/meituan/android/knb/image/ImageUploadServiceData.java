// Stand-in for the KNB web container's image upload answer (com.sankuai.meituan.android.knb.image.ImageUploadServiceData): the stored file's key and link.
package com.sankuai.meituan.android.knb.image;

public class ImageUploadServiceData {
    public String fileKey;
    public String originalLink;
}
