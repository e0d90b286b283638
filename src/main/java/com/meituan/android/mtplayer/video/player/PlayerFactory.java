/*
 * Creates player engines and keeps the one-time native library load for them. createPlayer builds
 * a new IjkMediaPlayer under the class lock, whatever PlayerType it receives. loadLibraries loads
 * three native libraries under the same lock, records success in a flag and reports any failure to
 * statistics. Both methods first offer the call to PatchProxy, which can take it over.
 */
package com.meituan.android.mtplayer.video.player;

import com.meituan.android.mtplayer.ijkplayer.IjkMediaPlayer;
import com.meituan.android.mtplayer.video.PlayerType;
import com.meituan.android.mtplayer.video.sniffer.StatisticsReporter;
import com.meituan.android.mtplayer.video.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlayerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String IJK_PLAYER_CLASS_NAME = "com.meituan.android.mtplayer.ijkplayer.IjkMediaPlayer";

    /**
     * sLibrariesLoading is set before the first attempt and never cleared here, so loading is
     * tried at most once per process. sLibrariesLoaded records whether that attempt succeeded.
     */
    private static volatile boolean sLibrariesLoading;
    private static volatile boolean sLibrariesLoaded;

    private static void loadLibraries() {

        Object[] objArr = new Object[0];
        // When PatchProxy supports this method, the call is dispatched there and the body below is
        // skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9c47c6beb4308f574f6d2f9b8219222c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9c47c6beb4308f574f6d2f9b8219222c");
            return;
        }

        synchronized (PlayerFactory.class) {
            try {
                // The check and set happen under the class lock, so a later caller returns at
                // once, even when the first attempt failed.
                if (!sLibrariesLoading) {
                    sLibrariesLoading = true;
                } else {
                    return;
                }
                // A failure in any load skips the remaining ones and leaves sLibrariesLoaded
                // false.
                System.loadLibrary("ijksdl");
                System.loadLibrary("ijkffmpeg");
                System.loadLibrary("ijkplayer");
                sLibrariesLoaded = true;
            } catch (Throwable e) {
                sLibrariesLoaded = false;
                StackTraceElement[] stackTraceElement = e.getStackTrace();
                String params = "";
                // Only the top stack frame goes into the report; with no frames the report carries
                // no frame text.
                if (stackTraceElement != null && stackTraceElement.length != 0) {
                    params = stackTraceElement[0].toString();
                }
                StatisticsReporter.report("mtplayer_video_other", "ijk_so_load_fail", params);
            }
        }
    }

    public static MediaPlayerControl createPlayer(PlayerType playerType) {

        MediaPlayerControl result = null;

        Object[] objArr = new Object[1];
        objArr[0] = playerType;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a09bf6119e716649aa5de8d7ba8490e0",
                4611686018427387904L)) {
            return (MediaPlayerControl) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "a09bf6119e716649aa5de8d7ba8490e0");
        }

        synchronized (PlayerFactory.class) {
            // playerType is not consulted, so every type yields the same engine.
            result = new IjkMediaPlayer();
            Logger.log("using media player");
        }

        return result;
    }

}
