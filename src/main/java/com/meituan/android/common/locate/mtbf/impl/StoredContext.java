package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.log.utils.LogFileUtils;
import com.meituan.android.common.locate.mtbf.spec.ReportContext;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StoredContext implements ReportContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CrashFileStore fileStore;
    private String fileName;
    private StringBuilder payload;
    private static final String LOG_TAG = "StoredContext>";

    public StoredContext(String fileName, StringBuilder payload) {
        Object[] args = {fileName, payload};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9bb6ab27671bc75b8b1d4ce9b3f27d45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9bb6ab27671bc75b8b1d4ce9b3f27d45");
            return;
        }
        this.fileName = fileName;
        this.payload = payload;
    }

    @Override
    public final void bind(Object obj) {
        this.fileStore = (CrashFileStore) obj;
    }

    @Override
    public final boolean execute() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4a265111f686851ad9e20dae69349817", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "4a265111f686851ad9e20dae69349817")).booleanValue();
        }
        if (this.fileStore == null) {
            return false;
        }
        File file = this.fileStore.getFile(this.fileName);
        if (file != null) {
            CrashFileStore crashFileStore = this.fileStore;
            StringBuilder sb = this.payload;
            boolean stored = true;
            Object[] storeArgs = {file, sb};
            ChangeQuickRedirect storeRedirect = CrashFileStore.changeRedirect;
            if (PatchProxy.isSupport(storeArgs, crashFileStore, storeRedirect, false, "3be7d75eddf3ccc38eb1f803ce27a872", 4611686018427387904L)) {
                PatchProxy.accessDispatch(storeArgs, crashFileStore, storeRedirect, false, "3be7d75eddf3ccc38eb1f803ce27a872");
            } else if (crashFileStore.prefs != null && file != null && sb != null && sb.length() > 0) {
                // entries in the file are separated by a vertical tab
                byte[] bytes = sb.append('\u000b').toString().getBytes();
                Object[] writeArgs = {file, bytes};
                ChangeQuickRedirect writeRedirect = CrashFileStore.changeRedirect;
                if (PatchProxy.isSupport(writeArgs, crashFileStore, writeRedirect, false, "a4eb6a1e623ec54f66ce5a7fb0f7a58b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(writeArgs, crashFileStore, writeRedirect, false, "a4eb6a1e623ec54f66ce5a7fb0f7a58b");
                } else {
                    FileOutputStream fileOutputStream = null;
                    long originalLength = 0;
                    long appendLength = 0;
                    boolean failed = false;
                    try {
                        try {
                            originalLength = file.length();
                            appendLength = bytes.length;
                            fileOutputStream = new FileOutputStream(file, true);
                            fileOutputStream.write(bytes);
                            fileOutputStream.getFD().sync();
                        } catch (Throwable writeError) {
                            // the append may have left a partial entry behind, so drop the file
                            if (originalLength + appendLength > file.length()) {
                                try {
                                    file.delete();
                                } catch (Throwable deleteError) {
                                    LogUtils.log(deleteError);
                                }
                            }
                            LogUtils.log(LogFileUtils.class, writeError);
                            failed = true;
                            stored = false;
                        }
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException closeError) {
                                LogUtils.log(closeError);
                            }
                        }
                        if (!failed) {
                            long currentTime = TimeSourceHolder.currentTime();
                            LogUtils.d("StoredCIPFile>write '" + file.getName() + "' with bytes(" + appendLength + ") , time:" + currentTime);
                            crashFileStore.prefs.edit().putLong(file.getName(), currentTime).apply();
                        }
                    }
                }
            } else {
                LogUtils.d("crash CIP file is invalid");
                stored = crashFileStore.prefs != null;
            }
            return stored;
        } else if (this.fileStore.isAvailable()) {
            LogUtils.d("StoredContext>crash file number has reached limit");
            return false;
        } else {
            LogUtils.d("StoredContext>failed to access stored device");
            return false;
        }
    }

    public final void setFileStore(CrashFileStore crashFileStore) {
        this.fileStore = crashFileStore;
    }
}
