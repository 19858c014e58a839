/*
 * Swaps two elements of an array in place, and does nothing when either index is out of range.
 */
package com.lu.ashionweather.utils;

public class ArrayUtils {

    /**
     * 交换数组中两个元素的位置
     */
    public static <T> void swap(final T[] array, int i, int j){

        if (i >= 0 && i < array.length && j >= 0 && j < array.length) {
            T temp = array[i];
            array[i] = array[j];
            array[j] = temp;
        }
    }
}
