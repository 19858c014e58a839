package com.lu.view.pullRefresh.internal;

import android.view.View;

/**
 * Lets callers reach both the public and the internal empty-view setter through one type.
 */
public interface EmptyViewMethodAccessor {

	/*
	 *  Sets the view to show if the adapter is empty
	 */
	void setEmptyView(View emptyView);

	void setEmptyViewInternal(View emptyView);

}
