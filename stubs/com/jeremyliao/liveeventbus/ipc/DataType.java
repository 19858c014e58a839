package com.jeremyliao.liveeventbus.ipc;

/** Stand-in for the IPC types of LiveEventBus 1.x, which the served live-event-bus-x no longer holds: the kinds of value an event carries
 * between processes. */
public enum DataType {
    STRING, INTEGER, BOOLEAN, LONG, FLOAT, DOUBLE, PARCELABLE, SERIALIZABLE, BUNDLE, JSON, UNKNOWN
}
