/*
 * Zips the folder holding the current user's message database and uploads the archive as db.zip
 * through the file manager's uploader.
 */
package com.sankuai.xm.devtools;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ContextTags;
import com.sankuai.xm.file.FileManager;
import com.sankuai.xm.login.LoginManager;

import java.io.File;

/**
 * 导出db文件
 */
public final class DatabaseExporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final void exportDatabase(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "6eb551f52e28d6a246235f2d4aa8e8fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "6eb551f52e28d6a246235f2d4aa8e8fb");
            return;
        }
        final File dbFile = context.getApplicationContext().getDatabasePath(LoginManager.getInstance().getUid() + "_message_db.db");
        File cacheDir = dbFile.getParentFile();
        // For uid 7 the file is 7_message_db.db, and the archive is written one level above that
        // file's folder, so it lands outside the folder being zipped.
        final String path = cacheDir.getParent() + File.separator + "db.zip";
        ContextTags.zip(path, new String[]{cacheDir.getPath()});
        FileManager.getInstance().uploader.upload(path, "db.zip", Integer.MAX_VALUE);
    }
}
