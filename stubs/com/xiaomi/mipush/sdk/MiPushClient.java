package com.xiaomi.mipush.sdk;

/** Stand-in for the Xiaomi push SDK, which no registry serves. */
public class MiPushClient {
}
