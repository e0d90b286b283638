/*
 * Routes log text to the LogWriter library and asks it to upload recent days of logs. init sets
 * both shared date formats to GMT+8 and initialises LogWriter with the context; until then, stamps
 * use the default time zone. Both write methods store lines under LOG_TYPE. upload sends the date
 * strings for the last DAYS_TO_KEEP days. Every method except isEnabled first offers the call to
 * the static patchRedirect hook, and each body prints and swallows any exception, so callers never
 * see failures.
 */
package com.sankuai.xm.integration.logan;

import android.content.Context;

import com.dianping.networklog.LogWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.ILoganWriter;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class LoganWriter implements ILoganWriter {
    /**
     * Checked at the start of init, both writes and upload; when PatchProxy.isSupport accepts the
     * call, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 24*60*60*1000 = 86,400,000, which fits in int before widening to long; upload steps back by
     * this amount once per day.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000; // 一天毫秒数
    public static final int LOG_TYPE = 20; // 日志类型

    /**
     * Count of date strings upload builds, today included.
     */
    private static final int DAYS_TO_KEEP = 7;
    /**
     * SimpleDateFormat is not thread-safe; TIME_FORMAT is locked while write formats with it, but
     * DATE_FORMAT is used without locking, so concurrent upload calls can garble dates.
     * TIME_FORMAT's kk hour (1 to 24, midnight prints as 24) is the stamp of the stored Logan lines.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy:MM:dd kk:mm:ss:SSS");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public final void init(String str, Context ctx) {
        Object[] objArr = {str, ctx};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b160a64ee6c0a82846676ba182a27e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b160a64ee6c0a82846676ba182a27e1");
            return;
        }
        try {
            // Formatters are static, so this changes the zone for every instance and for any write
            // already running.
            TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            LogWriter.init(ctx);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void write(String level, String tag, String msg) {
        Object[] objArr = {level, tag, msg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70a44b11a07e6f9fe312730c9d74ee92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70a44b11a07e6f9fe312730c9d74ee92");
            return;
        }
        try {
            long currentTime = System.currentTimeMillis();
            String timeStamp;
            synchronized (TIME_FORMAT) {
                timeStamp = TIME_FORMAT.format(currentTime);
            }
            StringBuffer logLine = new StringBuffer(timeStamp);
            // One line per call: "<time> <level> <tag> <msg>\n"; a null argument is appended as
            // the text "null".
            logLine.append(' ').append(level).append(' ').append(tag).append(' ').append(msg).append('\n');
            // Every stamped line is filed under LOG_TYPE (20); the one-argument write uses the
            // same type.
            LogWriter.write(logLine.toString(), LOG_TYPE);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void write(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b8a489ce22e2f224d33de8dcf2478a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b8a489ce22e2f224d33de8dcf2478a7");
            return;
        }
        try {
            // Unlike the three-argument write, the text goes in unchanged, with no timestamp,
            // separators or trailing newline added.
            LogWriter.write(str, LOG_TYPE);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void upload(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46948cedecc84de97ecaef447d5e3f66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46948cedecc84de97ecaef447d5e3f66");
            return;
        }
        try {
            String[] dateStamps = new String[DAYS_TO_KEEP];

            // 最近几天的日期，从今天开始
            long currentTime = System.currentTimeMillis();
            // Newest first: at noon on day D the array holds D, D-1, up to D-6. GMT+8 has no
            // daylight-saving shift, so each 24-hour step lands on the previous date.
            for (int i = 0; i < DAYS_TO_KEEP; i++) {
                dateStamps[i] = DATE_FORMAT.format(currentTime);
                currentTime -= ONE_DAY_MILLIS;
            }

            LogWriter.upload(dateStamps, str);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final boolean isEnabled() {
        // Constant, so callers always treat this writer as active, whether or not init succeeded.
        return true;
    }
}
