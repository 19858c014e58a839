package com.lu.figerflyads.listener;

public interface OnLoadAdListener {
    void loadSuccess(Object object);

    void loadFailed();
}
