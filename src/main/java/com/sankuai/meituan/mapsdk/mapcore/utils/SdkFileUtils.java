/*
 * Resolves File locations for map SDK data through CipStorageCenter, under either the fixed module
 * name in DIR_NAME or a module the caller supplies. The (context, path) forms of getInternalFile,
 * getExternalFile, getInternalDir and getExternalDir fix the module to DIR_NAME and pick a storage
 * mode: DEFAULT for the internal ones and CACHE for the external ones. The module-taking overloads
 * forward their arguments unchanged to CipStorageCenter.a, .b or .c. Every method starts with the
 * same patch gate: when PatchProxy.isSupport reports true, the result of PatchProxy.accessDispatch
 * is returned and the body below is skipped.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.android.cipstorage.CipStorageCenterMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * SDK 文件及目录的获取工具
 */
public final class SdkFileUtils {

    /**
     * Static hook shared by every method here. Each method copies it into a local before checking,
     * so isSupport and accessDispatch see the same reference even if the field is reassigned
     * between the two calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The (context, path) methods pass this as the module argument, but getDocumentsFile and
     * getSubDocumentsFile pass it as the path argument.
     */
    private static final String DIR_NAME = "map_android_sdk_file";

    public static File getInternalFile(Context context, String path) {
        // Arguments are packed in parameter order so a patched implementation receives them
        // exactly as the caller passed them.
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The null target and true flag describe a static call, and the hash string gives this
        // method its own identity, separate from its overloads.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "77a0a8bdd2e60640460d5f19206c227d",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "77a0a8bdd2e60640460d5f19206c227d");
        }
        // For example, getInternalFile(ctx, "style/a.json") becomes CipStorageCenter.a(ctx,
        // "map_android_sdk_file", "style/a.json", DEFAULT).
        return CipStorageCenter.a(context, DIR_NAME, path, CipStorageCenterMode.DEFAULT);
    }

    public static File getExternalFile(Context context, String path) {
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "39f54adc9d726a3fea2dd66762930fe2",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "39f54adc9d726a3fea2dd66762930fe2");
        }
        // This is the same call as getInternalFile(context, path) except for CACHE mode, so the
        // two differ only in storage mode.
        return CipStorageCenter.a(context, DIR_NAME, path, CipStorageCenterMode.CACHE);
    }

    public static File getInternalDir(Context context, String path) {
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2aa4878818a31da2e8eabff7358b9f28",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "2aa4878818a31da2e8eabff7358b9f28");
        }
        // This uses CipStorageCenter.b with DEFAULT, while the three-argument getInternalDir uses
        // CipStorageCenter.c, so the two getInternalDir overloads do not share a backing call.
        return CipStorageCenter.b(context, DIR_NAME, path, CipStorageCenterMode.DEFAULT);
    }

    /**
     * This delegates to a public overload instead of calling CipStorageCenter directly, so that
     * overload's own patch gate also runs on this path.
     */
    public static File getExternalDir(Context context, String path) {
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "23c72fdb94a650700028cd2327e30372",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "23c72fdb94a650700028cd2327e30372");
        }
        // Unlike getExternalFile above, this reaches the four-argument overload, so it also uses
        // CipStorageCenter.b, the same call as getExternalDir.
        return getExternalFile(context, DIR_NAME, path, CipStorageCenterMode.CACHE);
    }

    /**
     * 获取 Documents 目录
     */
    public static File getDocumentsFile(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cad8416281f9d123f49ecff716a2666d",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "cad8416281f9d123f49ecff716a2666d");
        }
        // "Documents" fills the module position and DIR_NAME the path position, and the
        // three-argument getInternalDir resolves it through CipStorageCenter.c after running its
        // own patch gate.
        return getInternalDir(context, "Documents", DIR_NAME);
    }

    /**
     * 获取 subPath 对应的目录
     */
    public static File getSubDocumentsFile(Context context, String subPath) {
        Object[] objArr = {context, subPath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a772a65df47f03eb2c19d459a9543b3e",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "a772a65df47f03eb2c19d459a9543b3e");
        }
        // This takes the same route as getDocumentsFile with subPath as the module; for example,
        // "offline" becomes CipStorageCenter.c(ctx, "offline", "map_android_sdk_file").
        return getInternalDir(context, subPath, DIR_NAME);
    }

    /**
     * No mode is passed here, so the choice falls to CipStorageCenter's three-argument overload,
     * unlike getInternalFile(context, path), which passes DEFAULT explicitly.
     */
    public static File getInternalFile(Context context, String module, String path) {
        Object[] objArr = {context, module, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c091861e8064ee708232d4a138f5d13c",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "c091861e8064ee708232d4a138f5d13c");
        }
        return CipStorageCenter.a(context, module, path);
    }

    /**
     * The caller's mode is forwarded as-is, so a null mode reaches CipStorageCenter.a unchanged.
     */
    public static File getInternalFile(Context context, String module, String path, CipStorageCenterMode mode) {
        Object[] objArr = {context, module, path, mode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7f65f65c9b62affe9abdea3a61675b94",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "7f65f65c9b62affe9abdea3a61675b94");
        }
        return CipStorageCenter.a(context, module, path, mode);
    }

    /**
     * This is the external counterpart of the three-argument getInternalFile and likewise leaves
     * the mode to CipStorageCenter.b.
     */
    public static File getExternalFile(Context context, String module, String path) {
        Object[] objArr = {context, module, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "16334623bd70dd675035970875a3e0b5",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "16334623bd70dd675035970875a3e0b5");
        }
        return CipStorageCenter.b(context, module, path);
    }

    /**
     * getExternalDir reaches this overload with CACHE, so a patch installed here also changes what
     * getExternalDir returns unless getExternalDir is patched itself.
     */
    public static File getExternalFile(Context context, String module, String path, CipStorageCenterMode mode) {
        Object[] objArr = {context, module, path, mode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "988ab52ec7a6bbc33b905a2bce598d4a",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "988ab52ec7a6bbc33b905a2bce598d4a");
        }
        return CipStorageCenter.b(context, module, path, mode);
    }

    /**
     * This is the only method that calls CipStorageCenter.c, and both Documents helpers resolve
     * through it.
     */
    public static File getInternalDir(Context context, String module, String path) {
        Object[] objArr = {context, module, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ce0a50186050ca81ea9c210bb57be0d7",
                4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "ce0a50186050ca81ea9c210bb57be0d7");
        }
        return CipStorageCenter.c(context, module, path);
    }

}
