/*
 * Declares a BaseAdapter for GarbBean items, with setItems as the entry point for supplying the
 * list, plus the standard count, item, id and view members.
 */
package app.city.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lu.ashionweather.bean.GarbBean;

import java.util.List;

public class GarbAdapter extends BaseAdapter {

    public void setItems(List<GarbBean> garbs) {
        throw null;
    }

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public Object getItem(int position) {
        throw null;
    }

    @Override
    public long getItemId(int position) {
        throw null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw null;
    }
}
