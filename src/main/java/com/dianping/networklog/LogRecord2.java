/*
 * A plain mutable record of one log file's upload state whose public fields are set and read
 * directly by other code; isValid is its only logic.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogRecord2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int type;
  public String filePath;
  public long timestamp;
  public String tag;
  public boolean compressed;
  public boolean uploaded;
  public String deviceId;
  public int retryCount;
  public String sessionId;
  public String remotePath;
  public String message;
  public int priority;
  public boolean realtime;
  public String fileDate;
  public String business;
  public boolean finished;
  public boolean encrypted;
  public String source;
  public String extra;
  public LogExtras meta;
  /** Upload attempts already made for the day. */
  public int count;
  public String channel;
  /** The local file the upload sends. */
  public String header;

  public final boolean isValid() {
    // When a Robust patch is installed for this method, the patched result is returned and the
    // code below is skipped.
    if (PatchProxy.isSupport(new Object[0], this, LogRecord2.changeQuickRedirect, false, "e8af6aa39b7c38ffa04cdf699d12ff55", 5188146770730811392L)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, LogRecord2.changeQuickRedirect, false, "e8af6aa39b7c38ffa04cdf699d12ff55");
    }
    // Valid only when deviceId and sessionId are both non-empty and filePath or remotePath is
    // non-empty; TextUtils.isEmpty treats null and "" alike, so a record with only remotePath set
    // still passes.
    return !TextUtils.isEmpty(this.deviceId) && !TextUtils.isEmpty(this.sessionId) && (!TextUtils.isEmpty(this.filePath) || !TextUtils.isEmpty(this.remotePath));
  }
}
