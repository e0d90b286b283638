/*
 * Acts as a process-wide singleton that forwards logging callbacks to a delegate LogListener,
 * which is created lazily the first time onRequest succeeds. A pluggable ProtocolFactory builds
 * that delegate; the default factory yields one only when LogWriter.cLoganEnabled is set and
 * CLoganProtocol.a() returns true. The listener passed to onEvent is stored and handed to the
 * delegate just before its onRequest. Until a delegate exists, every forwarding call does nothing
 * and getSessionId returns "".
 */
package com.dianping.networklog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NVLinker;

public class LogManager implements LogListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Volatile so that the double-checked locking in getInstance never hands out a partly
   * constructed instance.
   */
  private static volatile LogManager instance;
  private LogListener delegate;
  /**
   * Set only after a delegate has been created, so a failed onRequest can be retried by a later
   * call.
   */
  private boolean started;
  boolean usingCLogan;
  private ProtocolFactory protocolFactory;
  
  public LogManager() {
    // When PatchProxy reports support, the dispatched code runs instead and the factory is left
    // unset.
    if (PatchProxy.isSupport(new Object[0], this, LogManager.changeQuickRedirect, false, "15e03f3fbfcd04b728fb840a8f35c904", 5188146770730811392L)){
      PatchProxy.accessDispatch(new Object[0], this, LogManager.changeQuickRedirect, false, "15e03f3fbfcd04b728fb840a8f35c904");
      return;
    }
    this.protocolFactory = new DefaultProtocolFactory();
  }
  
  public static LogManager getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e0bbf91c9a5069725775aa10866e253f", 5188146770730811392L)){
      return (LogManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e0bbf91c9a5069725775aa10866e253f");
    }
    if (LogManager.instance == null) {
      synchronized (LogManager.class) {
        if (LogManager.instance == null) {
          LogManager.instance = new LogManager();
        }
      }
    }
    return LogManager.instance;
  }
  
  @Override
  public final void onStatus(final int flag) {
    if (this.delegate != null) {
      this.delegate.onStatus(flag);
    }
  }
  
  @Override
  public final void onRecord(final int level, final String tag, final long timestamp, final long threadId, final String threadName, final long fileName, final boolean keepFile, final String tags) {
    // A null tags is turned into "" only when Quakerbird is present, so the delegate may still
    // receive null. For example, "a=1&b=2" is written to Quakerbird as the two entries "a=1" and
    // "b=2".
    String extras = tags;
    if(NVLinker.getQuakerbird() != null){
      if (tags == null) {
        extras = "";
      }
      NVLinker.getQuakerbird().writeLog(tag, keepFile, fileName, threadName, timestamp, threadId, level, extras.split("&"));
    }
    if (this.delegate != null) {
      this.delegate.onRecord(level, tag, timestamp, threadId, threadName, fileName, keepFile, extras);
    }
  }
  
  @Override
  public final void onTime(final long time) {
    if (this.delegate != null) {
      this.delegate.onTime(time);
    }
  }
  
  @Override
  public final void onEvent(final LogListener2 listener) {
    // Only stored here; it reaches the delegate in onRequest, so it must be set before that call
    // to take effect.
    this.listener = listener;
  }
  
  @Override
  public final void onMessage(final String msg) {
    if (this.delegate != null) {
      this.delegate.onMessage(msg);
    }
  }
  
  @Override
  public final void onRequest(final String sessionId, final String deviceId, final int expiredTime, final String path, final int maxFileNum) {
    // Later requests are ignored once a delegate is running, so the session and path cannot be
    // changed after the first success.
    if (this.started) {
      return;
    }
    LogListener delegate = null;
    if (this.protocolFactory != null) {
      delegate = this.protocolFactory.createProtocol();
      this.usingCLogan = (delegate instanceof CLoganProtocol);
    }
    if (delegate != null) {
      // The listener is attached before the delegate's own onRequest, so it is present for
      // whatever that request triggers.
      delegate.onEvent(this.listener);
      delegate.onRequest(sessionId, deviceId, expiredTime, path, maxFileNum);
      this.started = true;
    }
    this.delegate = delegate;
  }
  
  @Override
  public final void onEnabled(final boolean enabled) {
    if (this.delegate != null) {
      this.delegate.onEnabled(enabled);
    }
  }
  
  public final boolean isUsingCLogan() {
    return this.usingCLogan;
  }
  
  @Override
  public final String getSessionId() {
    if (this.delegate != null) {
      return this.delegate.getSessionId();
    }
    return "";
  }
  
  @Override
  public final void flush() {
    if (this.delegate != null) {
      this.delegate.flush();
    }
  }
  
  LogListener2 listener;
  
  static final class DefaultProtocolFactory implements ProtocolFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DefaultProtocolFactory() {}

    @Override
    public final LogListener createProtocol() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b833d66af3efda9c1bf7a346d0bc5337", 5188146770730811392L)){
        return (LogListener)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b833d66af3efda9c1bf7a346d0bc5337");
      }
      // Returns null when either check fails, which leaves the manager without a delegate.
      if (!LogWriter.cLoganEnabled || !CLoganProtocol.a()) {
        return null;
      }
      return CLoganProtocol.b();
    }
  }
  
  interface ProtocolFactory {
    LogListener createProtocol();
  }
}
