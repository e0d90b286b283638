/*
 * Groups the device's external-storage images into folders by media bucket. loadPhotoFolders
 * checks read permission, queries MediaStore with projection, and builds one PhotoFolder per
 * bucket id, holding the bucket name, a thumbnail path, a count and the image paths. The folders
 * are returned in a new list.
 */
package com.meituan.android.paybase.idcard.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.android.paybase.idcard.bean.PhotoFolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhotoFolderLoader {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Column order matters because loadPhotoFolders reads by index: 1 is DATA (file path), 2
   * BUCKET_ID, 3 BUCKET_DISPLAY_NAME.
   */
  public static final String[] projection =
      new String[] {
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
      };

  public static List<PhotoFolder> loadPhotoFolders(Context context) {

    // Dispatch the patch
    Object[] objArr = new Object[1];
    objArr[0] = context;
    ChangeQuickRedirect changeQuickRedirect = PhotoFolderLoader.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b1f1eb79feae0cc8e8009738ad7e8332", 4611686018427387904L)) {
      return (List<PhotoFolder>) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b1f1eb79feae0cc8e8009738ad7e8332");
    }

    List<PhotoFolder> photoFolders = new ArrayList<>();

    // Without storage read permission no query is made and an empty, non-null list is returned.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      return photoFolders;
    }

    Cursor resultCursor =
        MediaStore.Images.Media.query(
            context.getContentResolver(),
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection);
    final Map<String, PhotoFolder> photoFolderMap = new HashMap<>();

    try {

      while (resultCursor.moveToNext()) {
        final String path = resultCursor.getString(1);
        final String folderId = resultCursor.getString(2);
        final String folderName = resultCursor.getString(3);

        // Rows missing a path, bucket id or bucket name are skipped and count toward no folder.
        if (TextUtils.isEmpty(path)) continue;
        if (TextUtils.isEmpty(folderId)) continue;
        if (TextUtils.isEmpty(folderName)) continue;

        // The first row of a bucket becomes its thumbnail and starts its list; later rows are
        // inserted at the front. For example, rows a, b, c give thumbnail a, list [c, b, a] and
        // count 3.
        if (!photoFolderMap.containsKey(folderId)) {

          PhotoFolder photoFolder = new PhotoFolder();

          photoFolder.setName(folderName);
          photoFolder.setThumbnail(path);
          photoFolder.setCount(1);

          photoFolder.getPhotoList().add(path);

          photoFolderMap.put(folderId, photoFolder);
        } else {
          PhotoFolder folder = photoFolderMap.get(folderId);
          folder.setCount(folder.getCount() + 1);

          folder.getPhotoList().add(0, path);
        }
      }
    } finally {
      // Closed in finally so the cursor is released even if reading a row throws.
      resultCursor.close();
    }

    // Folder order follows HashMap iteration, which is not tied to cursor order.
    for (Map.Entry<String, PhotoFolder> entry : photoFolderMap.entrySet()) {
      photoFolders.add(entry.getValue());
    }
    return photoFolders;
  }
}
