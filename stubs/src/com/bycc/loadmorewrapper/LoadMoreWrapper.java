/*
 * Replacement for the LoadMoreWrapper builder of the app maker's load-more library
 * (com.bycc.loadmorewrapper), which is not served: it wraps a RecyclerView adapter in a
 * LoadMoreAdapter and sets it on the list. Written from the app's calls.
 */
package com.bycc.loadmorewrapper;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

public class LoadMoreWrapper {

    private final LoadMoreAdapter adapter;

    private LoadMoreWrapper(RecyclerView.Adapter inner) {
        adapter = new LoadMoreAdapter(inner);
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    /** The row shown at the end of the list while more can be loaded. */
    public LoadMoreWrapper setFooterView(@LayoutRes int layout) {
        adapter.footerLayout = layout;
        return this;
    }

    /** The row shown at the end once loading more is turned off, if showing it is enabled. */
    public LoadMoreWrapper setNoMoreView(@LayoutRes int layout) {
        adapter.noMoreLayout = layout;
        return this;
    }

    /** The row shown at the end in the footer's place after a load told as failed. */
    public LoadMoreWrapper setLoadFailedView(@LayoutRes int layout) {
        adapter.failedLayout = layout;
        return this;
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        adapter.setShowNoMoreEnabled(enabled);
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        adapter.listener = listener;
        return this;
    }

    /** Sets the wrapping adapter on the list and returns it. */
    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
