/*
 * Adds no behaviour to FileProvider and only gives the app its own provider class.
 */
package com.lu.provider;

import androidx.core.content.FileProvider;

public class LogFileProvider extends FileProvider {

    public LogFileProvider() {
    }
}
