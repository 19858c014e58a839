/*
 * Provides a reusable list-row holder. onCrateInitialView inflates the layout id that the subclass
 * returns, keeps the adapter, then lets the subclass look up its child views. bindView stores the
 * row's data and hands off to the subclass's binding step. The view, data and adapter fields are
 * shared state read by the subclass hooks, so onFindViews runs only after inflation and onBindView
 * only after the data is set. Helper methods skip null views and tie a text view's visibility to
 * whether its text is empty.
 */
package com.lu.news.adapter.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseViewHolder<E> implements IViewHolder<E>{

    /** 视图  */
    protected View m_viewContainer;

    /**  数据 */
    protected E m_itemData;

    /** adapter实例  */
    protected KListAdapter<E,? extends IViewHolder<E>> m_adapter;

    /**
     * [创建一个ViewHolder时回调]
     */
    @Override
    public View onCrateInitialView(View parentView, KListAdapter<E,? extends IViewHolder<E>> adapter) {
        m_adapter = adapter;
        // With attachToRoot false the row gets the parent's layout params but is not added to it;
        // the adapter's getView returns it to the list instead.
        m_viewContainer = LayoutInflater.from(parentView.getContext()).inflate(onGetViewResourceId(), (ViewGroup) parentView, false);

        // Must follow inflation; before it, m_viewContainer is null and every findView call
        // returns null.
        onFindViews();

        return m_viewContainer;
    }

    /**
     * [绑定视图处理]
     */
    @Override
    public void bindView(E itemData) {
        m_itemData = itemData;
        // The data is stored first so a recycled row's onBindView reads the new item rather than
        // the previous one.
        onBindView();
    }

    /**
     * [获取视图资源ID]
     */
    protected abstract int onGetViewResourceId();

    /**
     * [获取组件]
     */
    protected abstract void onFindViews();

    /**
     * [组件绑定事件处理]
     */
    protected abstract void onBindView();

    /**
     * [find View]
     */
    protected <T extends View> T findView(final int resId){
        // Before onCrateInitialView has run there is nothing to search, so lookups yield null
        // instead of throwing.
        if(m_viewContainer == null){
            return null;
        }

        // Unchecked cast: the caller's declared type decides T, so a mismatched type for the id
        // fails with ClassCastException where the result is assigned.
        return ((T)m_viewContainer.findViewById(resId));
    }

    /**
     * [数据源改变通知]
     */
    public void notifyDataSetChanged(){
        if(m_adapter != null){
            m_adapter.notifyDataSetChanged();
        }
    }

    /**
     * [绑定文本数据]
     */
    protected void bindText(final TextView textView,CharSequence text){
        if(textView != null){
            textView.setText(text);
            // Null or empty text hides the view with GONE so it takes no space; e.g. "" hides it
            // and "abc" shows it.
            if( !TextUtils.isEmpty(text)){
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * [强制显示文本]
     */
    protected void showText(final TextView textView,CharSequence text){
        if(textView != null){
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * [根据是否可见显示/隐藏视图]
     */
    protected void visibleView(View view,boolean isVisible){
        if(view == null){
            return;
        }

        if(isVisible){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }
}
