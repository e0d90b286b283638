/*
 * Describes external storage capacity as one "available@total" string through a shared instance.
 * get passes two redirect checks and then reads block counts for the external storage directory
 * with StatFs. It hands each count, together with the block size, to DeviceContext.formatSize.
 */
package com.meituan.android.common.fingerprint;

import android.os.Environment;
import android.os.StatFs;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class StorageSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static final StorageSupplier INSTANCE = new StorageSupplier();

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bedad0ecd18eeb6cdbf188c5c38caaaf", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bedad0ecd18eeb6cdbf188c5c38caaaf");
    }
    Object[] objArr2 = new Object[0];
    ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "e19cb4f7645ba6639fcbbf72ba7bd207", 5188146770730811392L)) {
      return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "e19cb4f7645ba6639fcbbf72ba7bd207");
    }
    File externalStorageDirectory = Environment.getExternalStorageDirectory();
    // A null directory yields the fixed marker instead of a StatFs lookup.
    if (externalStorageDirectory == null) {
      return "unknown";
    }
    // "available@total" of the external storage
    StatFs statFs = new StatFs(externalStorageDirectory.getPath());
    // Available uses getAvailableBlocks, the blocks usable by apps, and total uses getBlockCount.
    // Both are paired with the same getBlockSize.
    return DeviceContext.formatSize(statFs.getAvailableBlocks(), statFs.getBlockSize()) + "@" + DeviceContext.formatSize(statFs.getBlockCount(), statFs.getBlockSize());
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }
}
