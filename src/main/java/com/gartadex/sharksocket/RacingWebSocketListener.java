package com.gartadex.sharksocket;

import okhttp3.ac;
import okhttp3.af;
import okhttp3.ag;

import okio.ByteString;

/**
 * Gates the events of one attempt, so nothing reaches the delegate until the socket has opened.
 */
public final class RacingWebSocketListener extends ag {
  private ConnectRace race;
  private boolean opened = false;
  private ag delegate;

  public RacingWebSocketListener(ConnectRace race, ag delegate) {
    this.race = race;
    this.delegate = delegate;
  }

  @Override
  public final void a(af webSocket, ac response) {
    // Set before the latch is released, so every later callback sees it.
    opened = true;
    race.connected = true;
    race.latch.countDown();
    delegate.a(webSocket, response);
  }

  @Override
  public final void a(af webSocket, String text) {
  }

  @Override
  public final void a(af webSocket, ByteString bytes) {
    if (opened) {
      delegate.a(webSocket, bytes);
    }
  }

  @Override
  public final void a(af webSocket, int code, String reason) {
    if (opened) {
      delegate.a(webSocket, code, reason);
    }
  }

  @Override
  public final void b(af webSocket, int code, String reason) {
    if (opened) {
      delegate.b(webSocket, code, reason);
    }
  }

  @Override
  public final void a(af webSocket, Throwable t, ac response) {
    // A failure before open goes only to the race, which lets the caller fall back. The delegate
    // never hears of it.
    if (opened) {
      delegate.a(webSocket, t, response);
    } else {
      race.connected = false;
      race.latch.countDown();
    }
  }
}
