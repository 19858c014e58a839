/*
 * Wraps a HashMap from keys to Integer values and hands them back as int, using the entry stored
 * under key "999" as the fallback for any key not present.
 */
package com.lu.ashionweather.utils;

import com.lu.utils.Maps;

import java.util.HashMap;
import java.util.Map;

/**
 * value为int的map，而不是Integer
 */
public class IntegerAsValueMap<K, V> {

    Map<K, Integer> weatherDrawableMap = new HashMap<>();

    public int get(Object key) {
        Integer value = weatherDrawableMap.get(key);
        if (value != null) return value;
        return weatherDrawableMap.get("999");
    }


    public void put(K key, Integer drawableId) {
        if (weatherDrawableMap == null) {
            weatherDrawableMap = Maps.newHashMapWithExpectedSize(1);
        }
        weatherDrawableMap.put(key, drawableId);
    }
}
