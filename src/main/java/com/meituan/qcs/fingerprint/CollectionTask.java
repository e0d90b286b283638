/*
 * Runs one fingerprint collection round in two halves. doInBackground gathers the worker-thread
 * fields on an AsyncTask pool thread. onPostExecute then runs on the main thread: it gathers the
 * main-thread fields, copies them onto the background result, stores that on the manager and
 * clears its collecting flag so a later round can start.
 */
package com.meituan.qcs.fingerprint;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CollectionTask extends AsyncTask<Void, Void, DeviceInfo> {
  public static ChangeQuickRedirect changeRedirect;
  /**
   * Manager whose collectors, stored fingerprint and collecting flag this task works on; set once
   * when the task is built.
   */
  public final FingerprintManager2 manager;

  public CollectionTask(final FingerprintManager2 manager) {
    this.manager = manager;
  }

  @Override // android.os.AsyncTask
  public final DeviceInfo doInBackground(Void... params) {
    // When PatchProxy reports support, the call goes to accessDispatch and its result is returned
    // in place of the body below; most methods in these files open with the same check.
    if (PatchProxy.isSupport(new Object[]{params}, this, changeRedirect, false, "ad55ea7b02b7992265254e8896fe99bb", 4611686018427387904L)) {
      return (DeviceInfo) PatchProxy.accessDispatch(new Object[]{params}, this, changeRedirect, false, "ad55ea7b02b7992265254e8896fe99bb");
    }
    return FingerprintManager2.collectWorker(this.manager);
  }

  @Override // android.os.AsyncTask
  public final void onPostExecute(DeviceInfo fp) {
    if (PatchProxy.isSupport(new Object[]{fp}, this, changeRedirect, false, "ac3c2290c64f7f6f7d00c5b09c851c27", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{fp}, this, changeRedirect, false, "ac3c2290c64f7f6f7d00c5b09c851c27");
      return;
    }
    super.onPostExecute(fp);
    // Collected here rather than in the background because these collectors are marked to run on
    // the main thread. Only the listed fields are copied, so the worker fields already on fp are
    // kept.
    final DeviceInfo main = FingerprintManager2.collectMain(this.manager);
    fp.gyroList = main.gyroList;
    fp.batteryState = main.batteryState;
    fp.batteryLevel = main.batteryLevel;
    fp.mac = main.mac;
    fp.randomMac = main.randomMac;
    fp.screenSpec = main.screenSpec;
    fp.appNum = main.appNum;
    fp.androidApps = main.androidApps;
    fp.androidSystemApps = main.androidSystemApps;
    fp.installTime = main.installTime;
    fp.version = main.version;
    fp.location = main.location;
    FingerprintManager2.setFingerprint(this.manager, fp);
    // Clearing the flag last lets the next startCollectionOnMain begin a new task; without it no
    // later round would run.
    FingerprintManager2.clearCollecting(this.manager, false);
  }

  @Override // android.os.AsyncTask
  public final void onCancelled() {
    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "54aa01735f767d362fbdfaaa55d58a32", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "54aa01735f767d362fbdfaaa55d58a32");
      return;
    }
    super.onCancelled();
    // Without this a cancelled task would leave collecting set and block every later round.
    FingerprintManager2.clearCollecting(this.manager, false);
  }
}
