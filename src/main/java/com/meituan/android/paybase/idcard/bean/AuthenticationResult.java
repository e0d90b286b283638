/*
 * Serializable holder for one int flag, isAccessed, with a getter and setter; the fixed
 * serialVersionUID keeps serialized instances compatible across builds of the class.
 */
package com.meituan.android.paybase.idcard.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class AuthenticationResult implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static final long serialVersionUID = 6909242245559189183L;

  private int isAccessed;

  public int getIsAccessed() {
    return isAccessed;
  }

  public void setIsAccessed(int isAccessed) {
    this.isAccessed = isAccessed;
  }
}
