/*
 * Callback reporting the position that became selected.
 */
package com.lu.ashionweather.inter;

public interface VpSelectedListener {
    void onSelected(int position);
}
