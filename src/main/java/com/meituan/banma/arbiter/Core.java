package com.meituan.banma.arbiter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.banma.arbiter.mirror.android.app.ActivityThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class Core {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Core gCore;

    static {
        System.loadLibrary("arbiter");
        gCore = new Core();
    }


    private String mainProcessName;

    private Object mainThread;

    private int myUid;

    private boolean isStartUp;

    public Core() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f97d1921b2fcedafbcece744e7a5908e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f97d1921b2fcedafbcece744e7a5908e");
            return;
        }
        this.myUid = android.os.Process.myUid();
    }

    public static Core get() {
        return gCore;
    }

    public static Object mainThread() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3e90034be2c3f263f75c9cceba471216", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3e90034be2c3f263f75c9cceba471216");
        }
        return get().mainThread;
    }

    public final void startup(Context context, String str) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, str}, this, changeQuickRedirect, false, "878ee0eea186eaffda4fc9f1b8447c8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, str}, this, changeQuickRedirect, false, "878ee0eea186eaffda4fc9f1b8447c8b");
        } else if (!isStartUp) {
            if (Looper.myLooper() == Looper.getMainLooper()) {

                try {
                    this.mainThread = ActivityThread.currentActivityThread.call();
                } catch (Exception unused) {
                }
                native_setApplicationId(TextUtils.isEmpty(str) ? "000000000000" : str);
                isStartUp = true;
                return;
            }
            throw new IllegalStateException("Core.startup() must called in main thread.");
        }
    }

    public static String sniff(Context context, ArrayList arrayList, int i) {
        if (PatchProxy.isSupport(new Object[]{context, arrayList, new Integer(i)}, null, changeQuickRedirect, true, "ec0e5b2f32ee547866f3b84f58fb44bb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, arrayList, new Integer(i)}, null, changeQuickRedirect, true, "ec0e5b2f32ee547866f3b84f58fb44bb");
        }
        return native_sniff(context, arrayList, i);
    }

    public static final String frozen(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "aeca067a2e1aa62ca631df42e4bb84d8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "aeca067a2e1aa62ca631df42e4bb84d8");
        }
        return native_frozen(context);
    }

    public static final void frozen2(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8d19ea996eb3f3e3503beeb724a92c0f", 4611686018427387904L)) {
            native_frozen2(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8d19ea996eb3f3e3503beeb724a92c0f");
        }
    }

    public static final String shadowrsa(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "50d115a2affff51bfbf688c068fa1980", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "50d115a2affff51bfbf688c068fa1980");
        }
        return native_shadowrsa(str);
    }

    public static final boolean monarch() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5eaebb662512d89dc38460c1210ca79d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5eaebb662512d89dc38460c1210ca79d")).booleanValue();
        }
        return native_monarch();
    }

    public static final boolean allin(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "7045c086caa238b4e43fae5dad71c8f5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "7045c086caa238b4e43fae5dad71c8f5")).booleanValue();
        }
        return native_allin(str);
    }

    public static final boolean isroot() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "687105276b41b6021d7818246666e958", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "687105276b41b6021d7818246666e958")).booleanValue();
        }
        return native_isroot();
    }

    public static final String ultra() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ca9163999393167267a4b37081c0d7d5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ca9163999393167267a4b37081c0d7d5");
        }
        return native_ultra();
    }

    public static final void cwl(Context context, List list, List list2, List list3, long j) {
        if (PatchProxy.isSupport(new Object[]{context, list, list2, list3, new Long(j)}, null, changeQuickRedirect, true, "99648f40bc9fd72bcfbd6256a77f1290", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, list, list2, list3, new Long(j)}, null, changeQuickRedirect, true, "99648f40bc9fd72bcfbd6256a77f1290");
        } else {
            native_cwl(context, list, list2, list3, j);
        }
    }

    public static final String getDeviceId1() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0a1a06e74be245b1ece9c26f9b3a02ac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0a1a06e74be245b1ece9c26f9b3a02ac");
        }
        return native_get_deviceid1();
    }

    public static final String getDeviceId2() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4f8077c722092262e47ca330b55d43c8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4f8077c722092262e47ca330b55d43c8");
        }
        return native_get_deviceid2();
    }

    public static final void rush() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "000dfd90251437e41fa3f3d44268ab68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "000dfd90251437e41fa3f3d44268ab68");
        } else {
            native_rush();
        }
    }

    public static final void rush2() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9071148f68a622b5edac1e2875225882", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9071148f68a622b5edac1e2875225882");
        } else {
            native_rush2();
        }
    }

    public static final boolean detectextra() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c03b36df33b402485fa8fc03ae705366", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c03b36df33b402485fa8fc03ae705366")).booleanValue();
        }
        return native_detectextra();
    }

    public static final String enhanceCheck(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "de1d35644ea6c04b262c332a83f0aa20", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "de1d35644ea6c04b262c332a83f0aa20");
        }
        return native_enhanceCheck(str, str2);
    }

    public static final String enhanceCheck2(String str, String str2, String str3) {
        if (PatchProxy.isSupport(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, "65e34761c4f86ca6691aa5e57297fcea", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, "65e34761c4f86ca6691aa5e57297fcea");
        }
        return native_enhanceCheck2(str, str2, str3);
    }

    public static String getProcessName(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "2b3802b04b7e5bc5c579a6a2cbcb161d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "2b3802b04b7e5bc5c579a6a2cbcb161d");
        }
        String str = "/proc/" + i + "/cmdline";
        if (isFileExist(str)) {
            try {
                StringBuilder readFile = readFile(str, "UTF-8");
                if (readFile != null) {
                    return readFile.toString().split("\u0000")[0];
                }
            } catch (Exception unused) {
            }
        }
        return "";
    }

    public static boolean isFileExist(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "ca3523bf197a12d67bb221b9804400cc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "ca3523bf197a12d67bb221b9804400cc")).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            File file = new File(str);
            return file.exists() && file.isFile();
        }
    }

    public static StringBuilder readFile(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "8d5272b65452c6d8a6ef6e473c7d1588", 4611686018427387904L)) {
            return (StringBuilder) PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "8d5272b65452c6d8a6ef6e473c7d1588");
        }
        File file = new File(str);
        StringBuilder sb = new StringBuilder("");
        if (!file.isFile()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), str2));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                if (!sb.toString().equals("")) {
                    sb.append("\r\n");
                }
                sb.append(readLine);
            }
            bufferedReader.close();
            return sb;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    throw new RuntimeException("IOException occurred. ", e2);
                }
            }
        }
    }

    private static native boolean native_allin(String str);

    private static native void native_cwl(Context context, List list, List list2, List list3, long j);

    private static native boolean native_detectextra();

    private static native String native_enhanceCheck(String str, String str2);

    private static native String native_enhanceCheck2(String str, String str2, String str3);

    private static native String native_frozen(Context context);

    private static native void native_frozen2(Context context);

    private static native String native_get_deviceid1();

    private static native String native_get_deviceid2();

    private static native boolean native_isroot();

    private static native boolean native_monarch();

    private static native void native_rush();

    private static native void native_rush2();

    private static native void native_setApplicationId(String str);

    private static native String native_shadowrsa(String str);

    private static native String native_sniff(Context context, ArrayList arrayList, int i);

    private static native String native_ultra();
}
