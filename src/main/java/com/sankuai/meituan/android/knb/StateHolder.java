/*
 * Declares an integer state that can be read and written, with a default constant of 1.
 */
package com.sankuai.meituan.android.knb;

public interface StateHolder {

  int DEFAULT_STATE = 1;

  int getState();

  void setState(int state);
}
