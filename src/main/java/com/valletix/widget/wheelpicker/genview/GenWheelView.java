/*
 * Turns a wheel position into one item taken from any of several container types and hands it to
 * the subclass's genBody, which builds or refills the view. setup tests the data's type in a fixed
 * order. Indices are not bounds-checked here, so an out-of-range index throws from the array or
 * List types.
 */
package com.valletix.widget.wheelpicker.genview;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class GenWheelView implements IGenWheelView {
    @Override
    public View setup(Context context, int index, View convertView, ViewGroup parent, Object data) {

        if (data instanceof Object[]) {

            return genBody(context, convertView, ((Object[]) data)[index], index);

        } else if (data instanceof ArrayList) {
            // ArrayList, Vector and LinkedList are matched by concrete class, so another List
            // implementation, such as the one Arrays.asList returns, falls through to the final
            // return.
            return genBody(context, convertView, ((ArrayList) data).get(index), index);
        } else if (data instanceof LinkedHashMap) {   //分组数组


            // Entries whose value is not a List are skipped and take up no position in the
            // flattened index.
            LinkedHashMap<String, Object> groups = (LinkedHashMap<String, Object>) data;
            int dataIndex = index;
            Set<Map.Entry<String, Object>> entrys = groups.entrySet();
            Iterator<Map.Entry<String, Object>> iter = entrys.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Object> entry = iter.next();
                if (entry.getValue() instanceof List) {
                    // Offset 0 is the group's key. With groups of sizes 2 and 1, index 1 gives the
                    // first item and 2 the second.
                    // Index 4 becomes 4 - 3 = 1, which is the single item of the second group.
                    if (dataIndex == 0) {
                        return genBody(context, convertView, entry.getKey(), index);
                    } else if (dataIndex <= ((List) entry.getValue()).size()) {
                        return genBody(context, convertView, ((List) entry.getValue()).get(dataIndex - 1), index);
                    } else {
                        dataIndex -= (((List) entry.getValue()).size() + 1);
                    }
                }
            }
            // Reached when index lies past the last group, so the caller gets null rather than a
            // view.
            return null;
        } else if (data instanceof Cursor) {
            ((Cursor) data).moveToPosition(index);
            // genBody receives the cursor itself, moved to the row for index, and reads that row's
            // columns from it.
            return genBody(context, convertView, data, index);
        } else if (data instanceof SparseArray) {
            return genBody(context, convertView, ((SparseArray) data).valueAt(index), index);
        } else if (data instanceof SparseBooleanArray) {
            SparseBooleanArray data1 = ((SparseBooleanArray) data);
            // Finds the key at position index, then its boolean, which is boxed before it reaches
            // genBody.
            return genBody(context, convertView, data1.get(data1.keyAt(index)), index);
        } else if (data instanceof SparseIntArray) {
            return genBody(context, convertView, ((SparseIntArray) data).valueAt(index), index);
        } else if (data instanceof Vector) {
            return genBody(context, convertView, ((Vector) data).get(index), index);
        } else if (data instanceof LinkedList) {
            return genBody(context, convertView, ((LinkedList) data).get(index), index);
        }
        // Unrecognised types, including null data, return the recycled view untouched, which may
        // itself be null.
        return convertView;
    }

    protected abstract View genBody(Context context, View cache, Object data, int index);
}
