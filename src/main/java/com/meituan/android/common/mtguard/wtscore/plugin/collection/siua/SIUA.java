/*
 * Builds an identifier by prepending a fixed four-byte prefix to text returned by the native
 * collector, then encoding the whole string as bytes. The constructor sets up the collector, and
 * genSiua does the work for both public entry points: the callback version runs it on the shared
 * Jarvis executor, and the no-argument version runs it on the caller's thread.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.collection.siua;

import android.content.Context;

import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.Executor;

public class SIUA {

  private Context mContext = null;
  private NBridge.SIUACollector mCollector = null;

  private byte[] SIUA_PREFIX = new byte[]{'a', '2', '.', '0'};

  /**
   * A null context returns early and leaves both fields null, so every later generation yields
   * null.
   */
  public SIUA(Context context) {
    if (context==null){
      return;
    }
    mContext = context;
    mCollector = new NBridge.SIUACollector(mContext);
  }

  /**
   * Returns null if construction was skipped or collection throws; otherwise the prefix text plus
   * the collector's result, encoded with the platform default charset.
   */
  private byte[] genSiua() {
    if (mContext == null || mCollector == null) {
      return null;
    }

    try {
      String result = mCollector.startCollection();
      return ((new String(SIUA_PREFIX)) + result).getBytes();
    } catch (Throwable e) {
      MTGuardLog.error(e);
      return null;
    }
  }

  /**
   * The callback runs on an executor thread, not the caller's: -1 means no executor was available,
   * and -2 means generation returned null.
   */
  public void siua(final SIUACallBack callBack) {
    Executor executor = Jarvis.sharedExecutor();
    if (executor == null) {
      callBack.onFailed(-1, "empty executor");
      return;
    }

    executor.execute(new Runnable() {
      @Override
      public void run() {
        byte[] result = SIUA.this.genSiua();
        if (result == null) {
          callBack.onFailed(-2, "gen siua internal error");
        } else {
          callBack.onSuccess(result);
        }
      }
    });
  }

  /**
   * Blocks the caller while collection runs and returns null on any failure.
   */
  public byte[] siua() {
    byte[] result = SIUA.this.genSiua();
    if (result == null) {
      return null;
    } else {
      return result;
    }
  }

}
