/*
 * Turns one position of a loosely typed collection into a view by pulling out the element at that
 * position and passing it to the subclass's genBody. Arrays, several list types and the Android
 * sparse containers are indexed directly. A LinkedHashMap of lists is read as one flattened
 * sequence of header rows and their elements. A Cursor is moved to the row and passed whole. Any
 * other type gets the recycled view back untouched.
 */
package com.lu.ashionweather.view.wheelpicker.genview;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class GenWheelView implements IGenWheelView {


    @Override
    public View setup(Context context,int order,View convertView,ViewGroup parent,Object collection) {
        // Out-of-range orders are not checked here, so the index must lie inside the collection's
        // size.
        if(collection instanceof Object[]) {
            return genBody(context, convertView, ((Object[]) collection)[order],order);
        } else if(collection instanceof ArrayList) {
            return  genBody(context,convertView,((ArrayList)collection).get(order),order);
        } else if(collection instanceof LinkedHashMap) {
            // Each List-valued entry takes 1 + size positions: its key first, then its elements.
            // For {A:[x,y], B:[z]}, order 3 skips A (3 > 2, index becomes 3 - 3 = 0) and returns
            // key B, while order 4 returns z.
            int index = order;
            for (Map.Entry entry : ((LinkedHashMap<String, List>)collection).entrySet()) {
                // Entries whose value is not a List use up no positions.
                if(entry.getValue() instanceof List) {
                    if (index == 0) {
                        return genBody(context,convertView,entry.getKey(),order);
                    } else if (index <= ((List)entry.getValue()).size()) {
                        return genBody(context,convertView,((List)entry.getValue()).get(index-1),order);
                    } else {
                        index -= ((List)entry.getValue()).size()+1;
                    }
                }
            }
            // Reached when the order runs past the last flattened position.
            return null;
        } else if(collection instanceof Cursor) {
            ((Cursor)collection).moveToPosition(order);
            // genBody receives the cursor itself and must read the current row rather than expect
            // a single value.
            return genBody(context, convertView, collection, order);
        } else if(collection instanceof SparseArray) {
            return  genBody(context,convertView,((SparseArray)collection).valueAt(order),order);
        } else if(collection instanceof SparseBooleanArray) {
            SparseBooleanArray array = (SparseBooleanArray)collection;
            // Boxes the boolean stored at the order-th key.
            return  genBody(context,convertView,array.get(array.keyAt(order)),order);
        } else if(collection instanceof SparseIntArray) {
            return  genBody(context,convertView,((SparseIntArray)collection).valueAt(order),order);
        } else if(collection instanceof Vector) {
            return  genBody(context,convertView,((Vector)collection).get(order),order);
        } else if(collection instanceof LinkedList) {
            return  genBody(context,convertView,((LinkedList)collection).get(order),order);
        } else {
            return convertView;
        }
    }

    protected abstract View genBody(Context context,View convertView,Object item,int order);
}
