package app.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Item source for a wheel: count, item views and observers notified when the data changes.
 */
public interface WheelAdapter {
    /**
     * 获取级联中的每一项view
     * 
     * @param index
     *            the item index
     * @param cachedView
     *            the old view
     * @param parent
     *            the parent
     * @return the wheel view
     */
    View getView(int index, View cachedView, ViewGroup parent);

    /**
     * 适配器中条目的数量
     * 
     * @return the count of item
     */
    int getCount();

    /**
     * 显示下拉的条目
     * 
     * @param cachedView
     *            the old view
     * @param parent
     *            the parent
     * @return the view
     */
    android.view.View getDropDownView(android.view.View cachedView,
                                      android.view.ViewGroup parent);

    /**
     * 注册数据变化监听
     * 
     * @param observer
	 *            the observer
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销监听
     * 
     * @param observer
     *            the data observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
