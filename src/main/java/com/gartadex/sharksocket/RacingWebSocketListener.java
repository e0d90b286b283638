/*
 * Wraps the caller's listener so that ConnectRace learns whether the connection opened or failed.
 * Events reach the delegate only after onOpen has run; a failure before that ends the race as
 * failed and is not forwarded.
 */
package com.gartadex.sharksocket;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class RacingWebSocketListener extends WebSocketListener {
  private ConnectRace race;
  /**
   * Only onOpen sets this, and it gates every forwarded callback.
   */
  private boolean opened = false;
  private WebSocketListener delegate;

  public RacingWebSocketListener(ConnectRace race, WebSocketListener delegate) {
    this.race = race;
    this.delegate = delegate;
  }

  @Override
  public final void onOpen(WebSocket webSocket, Response response) {
    opened = true;
    race.connected = true;
    // The latch is released before the delegate's onOpen runs, so connect() may return true while
    // that callback is still running.
    race.latch.countDown();
    delegate.onOpen(webSocket, response);
  }

  @Override
  public final void onMessage(WebSocket webSocket, String text) {
    if (opened) {
      delegate.onMessage(webSocket, text);
    }
  }

  @Override
  public final void onMessage(WebSocket webSocket, ByteString bytes) {
    if (opened) {
      delegate.onMessage(webSocket, bytes);
    }
  }

  @Override
  public final void onClosing(WebSocket webSocket, int code, String reason) {
    if (opened) {
      delegate.onClosing(webSocket, code, reason);
    }
  }

  @Override
  public final void onClosed(WebSocket webSocket, int code, String reason) {
    if (opened) {
      delegate.onClosed(webSocket, code, reason);
    }
  }

  @Override
  public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
    if (opened) {
      delegate.onFailure(webSocket, t, response);
    } else {
      // A failure before open makes connect() stop waiting and return false.
      race.connected = false;
      race.latch.countDown();
    }
  }
}
