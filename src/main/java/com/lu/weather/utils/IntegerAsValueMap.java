/*
 * Maps keys to int values, answering a missing key with the value stored under the String key
 * "999". If that entry is absent as well, get throws NullPointerException.
 */
package com.lu.weather.utils;

import java.util.HashMap;
import java.util.Map;

public class IntegerAsValueMap<K,V>{
	
	Map<K, Integer> weatherDrawableMap = new HashMap<K, Integer>();

	public int get(Object key) {
		Integer integer = weatherDrawableMap.get(key);
		if(integer != null){
			integer = integer.intValue();
		}else {
			integer = weatherDrawableMap.get("999").intValue();
		}
		return integer.intValue();
	}
	
	public void put(K key, Integer value) {
		if(weatherDrawableMap == null){
			weatherDrawableMap = new HashMap<K, Integer>();
		}
		weatherDrawableMap.put(key, value);
	}
}
