/*
 * Unchecked exception whose message names a resource that is not ready, optionally naming the
 * class followed by "()" to check.
 */
package com.lu.ashionweather.share.generator.exception;

public class ReadyResourceException extends RuntimeException {
    public ReadyResourceException(Class resourceReadyClass, String what) {
        super(what + " is not ready, please check to see if " + resourceReadyClass.getSimpleName() + "() is executed");
    }

    public ReadyResourceException(String what) {
        super(what + " is not ready");
    }
}
