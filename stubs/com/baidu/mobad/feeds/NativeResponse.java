package com.baidu.mobad.feeds;

/** Stand-in for the Baidu Mobads SDK, which no registry serves. */
public class NativeResponse {
}
