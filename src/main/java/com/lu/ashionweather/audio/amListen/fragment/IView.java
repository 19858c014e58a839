/*
 * Contract for a view that is handed a successfully loaded list of items.
 */
package com.lu.ashionweather.audio.amListen.fragment;

import java.util.List;

public interface IView<T> {
    void success(List<T> list);
}
