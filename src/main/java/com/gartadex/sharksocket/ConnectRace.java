/*
 * Opens a WebSocket and blocks the calling thread until the handshake opens or fails, then returns
 * which one happened. RacingWebSocketListener reports the outcome by setting the connected flag
 * and counting down a count-one latch.
 */
package com.gartadex.sharksocket;

import java.util.concurrent.CountDownLatch;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;

public final class ConnectRace {

  private final OkHttpClient client;
  private final Request request;
  private final WebSocketListener listener;
  public WebSocket webSocket;
  volatile boolean connected;
  /**
   * Created once with count 1, so only the first connect() waits; a later call finds it at zero
   * and returns at once.
   */
  CountDownLatch latch;
  private RacingWebSocketListener raceListener;

  public ConnectRace(OkHttpClient client, Request request, WebSocketListener listener) {
    this.latch = new CountDownLatch(1);
    this.client = client;
    this.request = request;
    this.listener = listener;
  }

  public final WebSocket getWebSocket() {
    return webSocket;
  }

  // blocks until the listener reports open or failure
  public final boolean connect() {

    raceListener = new RacingWebSocketListener(this, listener);
    webSocket = client.newWebSocket(request, raceListener);
    try {
      latch.await();
    } catch (InterruptedException e) {
      connected = false;
      webSocket.cancel();
      Thread.currentThread().interrupt();
    }

    return connected;
  }

  private void awaitLatch() throws InterruptedException {
    latch.await();
  }

  public final void onConnected() {
    connected = true;
    latch.countDown();
  }

  public final void onFailed() {
    connected = false;
    latch.countDown();
  }
}
