package com.meituan.android.qcs.location.assistant.mock;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseDataProvider$1$1 extends BaseDataProvider {

  public static ChangeQuickRedirect patchRedirect;
  public final BaseDataProvider$1 outer;

  public BaseDataProvider$1$1(BaseDataProvider$1 outer, Parcel parcel) {
    super(parcel);
    this.outer = outer;
  }

  @Override
  public final boolean isSimulated() {
    return true;
  }
}
