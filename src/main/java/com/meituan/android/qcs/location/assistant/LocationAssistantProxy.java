/*
 * Holds one process-wide LocationAssistant and forwards each interface call to an inner delegate,
 * doing nothing while no delegate is held. The delegate comes either from setDelegate, which only
 * takes effect while none is held, or from ensureDelegate, which builds a class by name through
 * reflection. destroy releases the delegate, so a later setDelegate or ensureDelegate can install
 * a new one. Each method first asks PatchProxy whether a redirect applies and, if so, hands the
 * call over and skips its own body.
 */
package com.meituan.android.qcs.location.assistant;

import android.content.Context;

import com.meituan.android.qcs.location.assistant.mock.ComponentListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationAssistantProxy implements LocationAssistant {

  private static final String TAG = "b";
  /**
   * Target of all forwarded calls; null before setup, after a failed reflective load and after
   * destroy, and then every forwarding method does nothing.
   */
  private LocationAssistant delegate;

  /**
   * Returns the instance held by SingletonHolder unless PatchProxy redirects the call; the holder
   * is initialised on first use, so the instance is built once.
   */
  public static LocationAssistantProxy getInstance() {
    if (PatchProxy
        .isSupport(new Object[0], null, patchRedirect, true, "04fd1db90860eef783af29d058a54ad7",
                   4611686018427387904L)) {
      return (LocationAssistantProxy) PatchProxy
          .accessDispatch(new Object[0], null, patchRedirect, true,
                          "04fd1db90860eef783af29d058a54ad7");
    }
    return SingletonHolder.get();
  }

  /**
   * The first delegate wins: while one is held, later calls are ignored until destroy clears it.
   */
  public final void setDelegate(LocationAssistant locationAssistant) {
    if (this.delegate == null) {
      this.delegate = locationAssistant;
    }
  }

  /**
   * Private, so instances come only from inside this class, in practice SingletonHolder.INSTANCE.
   */
  private LocationAssistantProxy() {
  }

  /**
   * Initialization-on-demand holder: INSTANCE is built when this class is first initialised, which
   * the JVM performs once under its class-initialisation lock.
   */
  static final class SingletonHolder {
    public static ChangeQuickRedirect patchRedirect;
    private static final LocationAssistantProxy INSTANCE = new LocationAssistantProxy();

    public SingletonHolder() {
    }

    public static LocationAssistantProxy get() {
      return INSTANCE;
    }
  }

  /**
   * Loads the mock implementation by reflection when no delegate has been set.
   */
  public final void ensureDelegate() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "223a16ed6b3cd62ff6286c22e54416f6",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "223a16ed6b3cd62ff6286c22e54416f6");
      return;
    }
    // Loads only when nothing is installed, so a delegate given earlier through setDelegate is
    // kept.
    if (this.delegate == null) {
      try {
        this.delegate = (LocationAssistant) Class
            .forName("com.meituan.android.qcs.location.assistant.LocationMockImpl").newInstance();
      } catch (Exception exception) {
        // Any failure, such as class not found, no accessible no-arg constructor or the object not
        // implementing LocationAssistant, is printed and leaves the delegate null, so later calls
        // do nothing.
        exception.printStackTrace();
        this.delegate = null;
      }
    }
  }

  @Override
  public final void init(Context context, ComponentListener componentListener) {
    if (PatchProxy
        .isSupport(new Object[]{context, componentListener}, this, patchRedirect, false,
                   "fb04ed43b7d7bf5926a47445d5dd149b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, componentListener}, this, patchRedirect,
                                false, "fb04ed43b7d7bf5926a47445d5dd149b");
      return;
    }
    // The null check covers calls made before setDelegate or ensureDelegate, or after destroy.
    if (delegate != null) {
      delegate.init(context, componentListener);
    }
  }

  @Override
  public final void setOptions(MockLocationOptions mockLocationOptions) {
    if (PatchProxy
        .isSupport(new Object[]{mockLocationOptions}, this, patchRedirect, false,
                   "fec38a7c3f2dcdb436bff0861a7157ab", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{mockLocationOptions}, this, patchRedirect, false,
                                "fec38a7c3f2dcdb436bff0861a7157ab");
      return;
    }
    if (delegate != null) {
      delegate.setOptions(mockLocationOptions);
    }
  }

  @Override
  public final void setRequest(LocationRequest locationRequest) {
    if (PatchProxy
        .isSupport(new Object[]{locationRequest}, this, patchRedirect, false,
                   "84f03834b563e282623857852723d720", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{locationRequest}, this, patchRedirect, false,
                                "84f03834b563e282623857852723d720");
      return;
    }
    if (delegate != null) {
      delegate.setRequest(locationRequest);
    }
  }

  @Override
  public final void start() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "bae2b2a77e9cc4276d18c3d905ef8967",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "bae2b2a77e9cc4276d18c3d905ef8967");
      return;
    }
    if (this.delegate != null) {
      this.delegate.start();
    }
  }

  @Override
  public final void stop() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "797e6915ebc385cbc68aaf7804a9e2eb",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "797e6915ebc385cbc68aaf7804a9e2eb");
      return;
    }
    if (this.delegate != null) {
      this.delegate.stop();
    }
  }

  @Override
  public final void pause() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "78e3a34a8f710d22e80e97c12af0015f",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "78e3a34a8f710d22e80e97c12af0015f");
      return;
    }
    if (this.delegate != null) {
      this.delegate.pause();
    }
  }

  @Override
  public final void destroy() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "ec6866a899d18c114898070431f2350b",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "ec6866a899d18c114898070431f2350b");
      return;
    }
    if (this.delegate != null) {
      this.delegate.destroy();
      // Clearing the reference makes later calls do nothing and lets setDelegate accept a new
      // delegate.
      this.delegate = null;
    }
  }

  /**
   * Static redirect handle passed to every PatchProxy call in this class.
   */
  public static ChangeQuickRedirect patchRedirect;
}
