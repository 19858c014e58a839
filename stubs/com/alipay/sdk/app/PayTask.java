package com.alipay.sdk.app;

/** Stand-in for the Alipay SDK, which no registry serves. */
public class PayTask {
}
