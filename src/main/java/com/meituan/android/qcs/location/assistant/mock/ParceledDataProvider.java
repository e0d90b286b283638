/*
 * Provider rebuilt from a Parcel by BaseDataProviderCreator; the parcel is read by the
 * BaseDataProvider constructor, while this subclass keeps the creator and reports its data as
 * simulated.
 */
package com.meituan.android.qcs.location.assistant.mock;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;

public class ParceledDataProvider extends BaseDataProvider {

  public static ChangeQuickRedirect patchRedirect;
  public final BaseDataProviderCreator outer;

  public ParceledDataProvider(BaseDataProviderCreator outer, Parcel parcel) {
    super(parcel);
    this.outer = outer;
  }

  @Override
  public final boolean isSimulated() {
    return true;
  }
}
