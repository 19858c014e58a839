/*
 * A WebView subclass whose one constructor passes the context and layout attributes straight to
 * WebView.
 */
package com.lu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
