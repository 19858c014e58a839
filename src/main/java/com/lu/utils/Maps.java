package com.lu.utils;

import java.util.HashMap;

import app.util.MapUtils;

public class Maps {

    /**
     * A HashMap sized to hold expectedSize mappings without growing (MapUtils.createHashMap).
     */
    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return MapUtils.createHashMap(expectedSize);
    }
}
