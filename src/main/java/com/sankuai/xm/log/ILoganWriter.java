package com.sankuai.xm.log;

import android.content.Context;

/**
 * Hands the IM SDK's log lines to the app's uploadable log (Logan) when that integration is present.
 */
public interface ILoganWriter {
    void init(String tag, Context context);

    void write(String level, String tag, String msg);

    void write(String line);

    /** Uploads the last days' log lines; the argument names the upload (who/why). */
    void upload(String reason);

    /** Whether lines handed to this writer are kept. */
    boolean isEnabled();
}
