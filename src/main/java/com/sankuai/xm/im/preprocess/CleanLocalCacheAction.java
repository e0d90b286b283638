/*
 * Deletes old IM database files and clears old IM SharedPreferences files as a preprocess action.
 * execute first checks the context, then removes matching databases from the app's database
 * folder, then clears each preferences file holding any of the three session list version keys.
 * The action is never forced, so Preprocessor runs it only when its version is greater than the
 * one last saved under its name.
 */
package com.sankuai.xm.im.preprocess;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sankuai.xm.base.sp.XmSharedPreferences;
import com.sankuai.xm.im.utils.ImLogger;

import java.io.File;

public final class CleanLocalCacheAction extends BasePreprocessAction {
    private static final String imkitDbName = "imkit_db.db";
    private static final String imkitPersonalDbName = "imkit_personal_db.db";
    private static final String messageDbName = "message_db.db";
    private static final String statisticsDbName = "dx_sdk_statistics_report.db";

    private static final String sessionListVersionImKey = "SESSION_LIST_VERSION_IM";
    private static final String sessionListVersionPubKey = "SESSION_LIST_VERSION_PUB";
    private static final String sessionListVersionKfKey = "SESSION_LIST_VERSION_KF";

    private Context context;

    public CleanLocalCacheAction(Context context, int version) {
        super(version);
        this.context = context;
    }

    @Override
    public final boolean isForced() {
        return false;
    }

    @Override
    public final String getName() {
        return PreprocessConfig.ActionNames.cleanCacheActionName;
    }

    @Override
    public final void execute() {
        // A missing context throws; Preprocessor catches this as a failed action and does not save
        // its version, so it is tried again on a later run.
        if (context == null) {
            throw new RuntimeException("CleanLocalCacheAction::execute error, context = null");
        }

        deleteDatabases();
        deleteSharedPreferences();
    }

    @Override
    public final int getVersion() {
        return version;
    }

    //删除历史的IM数据库文件
    @SuppressWarnings("SpellCheckingInspection")
    private void deleteDatabases() {
        // The timestamped name only serves to get the database folder from getDatabasePath; only
        // its parent folder is used.
        final String tempDbName = String.valueOf(System.currentTimeMillis()) + "_dx_sdk_tmp_db.db";
        File databaseFolder = context.getDatabasePath(tempDbName).getParentFile();
        if (databaseFolder == null || !databaseFolder.exists()) {
            return;
        }

        File[] dbFiles = databaseFolder.listFiles();
        if (dbFiles == null || dbFiles.length <= 0) {
            return;
        }

        // 遍历文件的名字
        for (File file : dbFiles) {
            String fileName = file.getName();
            // The statistics and imkit databases must match exactly, while the personal and
            // message databases match by suffix, so a file such as 123_message_db.db is deleted
            // too.
            if (TextUtils.equals(fileName, statisticsDbName)) {
                context.deleteDatabase(fileName);
            } else if (TextUtils.equals(fileName, imkitDbName)) {
                context.deleteDatabase(fileName);
            } else if (fileName.endsWith(imkitPersonalDbName) || fileName.endsWith(messageDbName)) {
                // 删除这个文件
                context.deleteDatabase(fileName);
            }
        }
    }

    //删除历史的IM SharedPreferences文件
    @SuppressWarnings("SpellCheckingInspection")
    private void deleteSharedPreferences() {
        String appDir = context.getFilesDir().getParent();
        if (TextUtils.isEmpty(appDir)) {
            return;
        }

        String spDir = appDir + File.separator + "shared_prefs";
        File spDirFile = new File(spDir);
        if (!spDirFile.exists() || !spDirFile.isDirectory()) {
            return;
        }

        File[] spFiles = spDirFile.listFiles();
        if (spFiles == null) {
            return;
        }

        for (File file : spFiles) {
            String spFileName = file.getName();
            // A name with no dot or a leading dot (for example .bak, where end is 0) is skipped,
            // since it has no preferences name before the extension.
            int end = spFileName.lastIndexOf(".");
            if (end <= 0) {
                continue;  // 不好意思，不删
            }

            // For example settings.xml gives the preferences name settings.
            String spName = spFileName.substring(0, end);
            // Every file in the folder is opened by name through XmSharedPreferences, so the key
            // check below decides what is IM data.
            SharedPreferences sp = new XmSharedPreferences(context, spName, Context.MODE_PRIVATE);
            if (sp.contains(sessionListVersionImKey)
                    || sp.contains(sessionListVersionPubKey)
                    || sp.contains(sessionListVersionKfKey)) {
                // Only the contents are cleared and written back with apply; the file itself stays
                // in the folder.
                sp.edit().clear().apply();
                ImLogger.info("CleanLocalCacheAction::deleteSPFile::delete SP name = " + spFileName);
            } else {
                ImLogger.debug("CleanLocalCacheAction::deleteSPFile::do not delete SP name = " + spFileName);
            }
        }
    }
}
