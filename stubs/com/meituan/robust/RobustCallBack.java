// Stand-in for Meituan Robust's RobustCallBack (patch loading events).
package com.meituan.robust;

import java.util.List;

public interface RobustCallBack {

    void logNotify(String message, String tag);

    void exceptionNotify(Throwable throwable, String message);

    void onPatchListFetched(boolean success, boolean isNet, List<Patch> list);

    void onPatchFetched(boolean success, boolean isNet, Patch patch);

    void onPatchApplied(boolean success, Patch patch);
}
