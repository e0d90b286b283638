// Stand-in for the NV linker (dianping.com.nvlinker): where a host app links its config and log store into the network SDKs; none is linked in this build, so both are null and registered listeners are only kept.
package dianping.com.nvlinker;

import dianping.com.nvlinker.stub.ILuban;
import dianping.com.nvlinker.stub.ILubanChangeListener;
import dianping.com.nvlinker.stub.IQuakerbird;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NVLinker {

    public interface AppBackgroundStateListener {
        void onBackgroundStateChanged(boolean isBackground);
    }

    private static volatile ILuban luban;
    private static volatile IQuakerbird quakerbird;
    private static final Map<String, List<ILubanChangeListener>> lubanListeners = new ConcurrentHashMap<>();
    private static final List<AppBackgroundStateListener> backgroundListeners = new CopyOnWriteArrayList<>();

    private NVLinker() {
    }

    /** The linked config, or null while the host linked none. */
    public static ILuban getLuban() {
        return luban;
    }

    /** The linked log store, or null while the host linked none. */
    public static IQuakerbird getQuakerbird() {
        return quakerbird;
    }



    public static void registerLubanCallback(String key, ILubanChangeListener listener) {
        if (key == null || listener == null) {
            return;
        }
        List<ILubanChangeListener> list = lubanListeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<ILubanChangeListener> existing = ((ConcurrentHashMap<String, List<ILubanChangeListener>>) lubanListeners).putIfAbsent(key, list);
            if (existing != null) {
                list = existing;
            }
        }
        list.add(listener);
    }

    public static void registerBackgroundStateListener(AppBackgroundStateListener listener) {
        if (listener != null) {
            backgroundListeners.add(listener);
        }
    }

}
