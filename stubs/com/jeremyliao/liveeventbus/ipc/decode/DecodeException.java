package com.jeremyliao.liveeventbus.ipc.decode;

/** Stand-in for the IPC types of LiveEventBus 1.x, which the served live-event-bus-x no longer holds: a value that could not be decoded. */
public class DecodeException extends Exception {
    public DecodeException() {
    }

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
