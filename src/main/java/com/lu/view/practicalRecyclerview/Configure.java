package com.lu.view.practicalRecyclerview;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Abstraction of underlying methods of PracticalRecyclerView configuration methods
 */
public interface Configure {

    /**
     * auto configuration for loading view
     *
     * @param rootView loading view. never be null.
     */
    void configureLoadingView(@NonNull View rootView);

    /**
     * auto configuration for empty view
     *
     * @param rootView empty view. never be null.
     */
    void configureEmptyView(@NonNull View rootView);

    /**
     * auto configuration for error view
     *
     * @param rootView error view. never be null.
     */
    void configureErrorView(@NonNull View rootView);

    /**
     * auto configuration for no more view which refresh
     *
     * @param rootView no more view. never be null.
     */
    void configureNoMoreView(@NonNull View rootView);

    /**
     * auto configuration for load more view which refresh
     *
     * @param rootView load more view. never be null.
     */
    void configureLoadMoreView(@NonNull View rootView);

    /**
     * auto configuration for load more failed view which refresh
     *
     * @param rootView load more failed view. never be null.
     */
    void configureLoadMoreFailedView(@NonNull View rootView);
}
