/*
 * Partial WheelAdapter that keeps registered DataSetObservers in a lazily created LinkedList and
 * returns no drop-down view, leaving getView and getCount to subclasses. Unregistering before any
 * registration does nothing.
 */
package app.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWheelAdapter implements WheelAdapter {
    /** DataSetObservers */
    public List<DataSetObserver> datasetObservers;

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<DataSetObserver>();
        }
        // The same observer may be added twice; remove then drops only one occurrence.
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    @Override
    public View getDropDownView(View convertView, ViewGroup parent) {
        return null;
    }
}
