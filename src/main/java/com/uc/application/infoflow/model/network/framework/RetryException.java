package com.uc.application.infoflow.model.network.framework;

/**
 * RetryException 可以通过onError/onResponse回调抛出
 */
public final class RetryException extends Exception {
}
