/*
 * Adapts list data to rows by pairing each row view with a holder from getViewHolderInstance.
 * getView creates and tags a holder when no view is recycled, otherwise reuses the holder stored
 * in the tag, then binds the item at that position. It also keeps weak references to the views it
 * returns, trimmed to the item count, which clearAllViews empties.
 */
package com.lu.news.adapter.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class KListAdapter<T, H extends IViewHolder<T>> extends KBaseAdapter<T>{

    public List<WeakReference<View>> mRecycleList = new ArrayList<>();
    protected Activity m_activity;

    public Activity getParentActivity() {
        return m_activity;
    }

    public void setParentActivity(Activity m_activity) {
        this.m_activity = m_activity;
    }


    /**
     * [获取ViewHolder 实例]
     */
    protected abstract H getViewHolderInstance();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T t = getItem(position);

        IViewHolder<T> viewHolder;

        if(convertView == null){
            //创建view holder
            viewHolder = getViewHolderInstance();
            // The new holder inflates its view against the parent; storing it as the tag lets a
            // later call with this recycled view find the same holder.
            convertView = viewHolder.onCrateInitialView(parent, this);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (IViewHolder<T>) convertView.getTag();
        }

        //绑定数据
        if(viewHolder != null){
            viewHolder.bindView(t);
        }

        mRecycleList.add(new WeakReference<View>(convertView));
        // Oldest entries are dropped from the front until the list is no longer than getCount();
        // e.g. 12 entries with 10 items removes 2.
        if(mRecycleList.size() > getCount()){
            int size = mRecycleList.size() - getCount();
            for(int i=0;i<size;i++){
                mRecycleList.remove(0);
            }
        }

        return convertView;
    }

    public void clearAllViews() {
        if(mRecycleList != null){
            mRecycleList.clear();
        }
    }

    public Class<H> getTypeParameterClass(){
        Type type = getClass().getGenericSuperclass();
        // Works only when the runtime class directly extends KListAdapter with concrete type
        // arguments; index 1 is the holder type H.
        return (Class<H>) ((ParameterizedType) type).getActualTypeArguments()[1];
    }

}
