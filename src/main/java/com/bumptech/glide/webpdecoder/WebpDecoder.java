/*
 * Wraps one a_2, created per decoder, and forwards every call to it. a(byte[]) accepts only the
 * first non-null array, so later arrays are ignored and the wrapped instance keeps its first
 * input.
 */
package com.bumptech.glide.webpdecoder;

import android.graphics.Bitmap;

public final class WebpDecoder {

  private static final String b = "WebpDecoder";
  public com.dianping.animated.webp.a_2 a;
  private byte[] c;

  public WebpDecoder() {
    a = new com.dianping.animated.webp.a_2();
  }

  public final void a(byte[] data) {
    // A null array leaves c null, so a later non-null array is still accepted.
    if (this.c == null) {
      this.c = data;
      a.a(data);
    }
  }

  public final int a() {
    return a.f();
  }

  public final synchronized Bitmap b() {
    return a.j();
  }

  public final int c() {
    return a.g();
  }

  public final void d() {
    a.d();
  }

  public final int e() {
    return a.a();
  }

  public final int f() {
    return a.b();
  }

  public final int a(int n) {
    return a.a(n);
  }

  public final int g() {
    return a.e();
  }

  public final void h() {
    a.h();
  }

  public final int i() {
    return a.i();
  }

  public final int j() {
    return a.c();
  }

  public final void k() {
    a.k();
  }
}
