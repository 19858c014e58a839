package com.lu.view.practicalRecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder<T extends ItemType> extends RecyclerView.ViewHolder {

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The parent supplies the layout params. attachToRoot stays false because RecyclerView adds
     * the item view itself, and the view must not already have a parent.
     */
    public AbstractViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * offer data for item(view) of recyclerview
     *
     * @param data data for item(view) of recyclerview. may be null.
     */
    public abstract void setData(T data);
}
