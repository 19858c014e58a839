package com.jeremyliao.liveeventbus.ipc.encode;

/** Stand-in for the IPC types of LiveEventBus 1.x, which the served live-event-bus-x no longer holds: a value that could not be encoded. */
public class EncodeException extends Exception {
    public EncodeException() {
    }

    public EncodeException(String message) {
        super(message);
    }

    public EncodeException(Throwable cause) {
        super(cause);
    }
}
