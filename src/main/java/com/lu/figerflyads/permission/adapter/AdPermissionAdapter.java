/*
 * Shows a permission list in a RecyclerView as one header row at position 0 followed by one row
 * per PermissionBean. getItemViewType marks position 0 as TITLE, onCreateViewHolder inflates the
 * header or item layout from that type, and the ViewHolder looks up its TextViews only for item
 * rows. Because of the header, adapter positions run one ahead of the bean list: getItemCount adds
 * one and onBindViewHolder reads index position - 1. setData swaps the list and redraws every row.
 */
package com.lu.figerflyads.permission.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.figerflyads.R;
import com.lu.figerflyads.permission.ben.PermissionBean;

import java.util.List;

/**
 * 广告权限adapter
 */

public class AdPermissionAdapter extends RecyclerView.Adapter<AdPermissionAdapter.ViewHolder> {

    /**
     * View type codes; only TITLE is tested, so any other value gets the item layout.
     */
    private final int TITLE = 1, COMMON = 0;
    
    private List<PermissionBean> beanList;
    @Override
    public AdPermissionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        if(viewType != TITLE){
            view = layoutInflater.inflate(R.layout.item_adpermission, parent, false);
        }else{
            view = layoutInflater.inflate(R.layout.item_adpermission_title, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(AdPermissionAdapter.ViewHolder holder, int position) {
        // Position 0 is the header and has nothing to bind; position 3 binds beanList.get(2) and
        // shows it numbered "3.".
        if(position > 0){
            holder.setData(beanList.get(position - 1), position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list still counts one row, so the header shows on its own.
        return beanList != null? beanList.size() + 1:1;
    }

    public void setData(List<PermissionBean> beans){
        this.beanList = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0? TITLE:COMMON;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title, desc;
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Header holders leave title and desc null, and setData checks title to skip them.
            if(viewType != TITLE) {
                title = (TextView) itemView.findViewById(R.id.tv_title);
                desc = (TextView) itemView.findViewById(R.id.tv_desc);
            }
        }

        public void setData(PermissionBean bean, int position){
            if(bean != null && title != null){
                title.setText((position) + "." + bean.getTitle());
                desc.setText(bean.getDesc());
            }
        }
    }
}
