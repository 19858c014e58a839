/*
 * Holds one process-wide int counter, starting at zero, that callers read and write directly.
 */
package com.uc.application.infoflow.model.util;

/**
 * 全局的计数器
 */
public final class SharedCounter {

    public static int counter = 0;
}
