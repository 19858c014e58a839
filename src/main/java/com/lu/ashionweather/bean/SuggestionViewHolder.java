/*
 * Holds references to two TextViews and an ImageView for one suggestion row.
 */
package com.lu.ashionweather.bean;

import android.widget.ImageView;
import android.widget.TextView;

public class SuggestionViewHolder {
    public TextView indexTextView;
    public TextView suggestionTextView;
    public ImageView imageView;

}
