/*
 * Receives each shell request name and its arguments, returning a result string.
 */
package com.uc.jsbridge2;

public interface JsRequestListener {
    String handleRequest(String request, String[] args);
}
