package com.dianping.nvtunnelkit.exception;

/**
 * A message could not be sent through the tunnel; the subclasses say why.
 */
public class SendException extends Exception {

    public SendException(String message) {
        super(message);
    }
}
