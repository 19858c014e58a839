/*
 * Receives the result of an asynchronous bitmap load: the bitmap or an error.
 */
package com.lu.imgloader;

import android.graphics.Bitmap;

public interface LoadBitmapListener {
    void success(Bitmap bitmap);

    void error();
}
