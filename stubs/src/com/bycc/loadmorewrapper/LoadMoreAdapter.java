/*
 * Replacement for the LoadMoreAdapter of the app maker's load-more library
 * (com.bycc.loadmorewrapper), which is not served. Written from the app's calls: it shows the
 * wrapped adapter's rows and after them one footer row; when the loading footer is shown it asks
 * the listener for more (so the first page too), one load at a time: the next is asked for only
 * after the wrapped adapter has told of a change. An answer without new rows (no change told)
 * therefore ends the paging. Once loading more is turned off the footer becomes the no-more row,
 * or is dropped when showing that is off. A list emptied by its owner is filled again by the owner
 * itself, so its footer asks for nothing until rows are there; rows told as changed or inserted
 * from the list's start (a list filled afresh) turn loading more on again. A load told as failed
 * shows the failed row in the footer's place until it is tapped, which asks for more again, or
 * the owner changes its whole list.
 */
package com.bycc.loadmorewrapper;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to the listener: turns loading more off (or on again), tells of a failed load. */
    public static class Enabled {
        private boolean loadMoreEnabled = true;
        private boolean loadFailed;

        public void setLoadMoreEnabled(boolean loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
        }

        public void setLoadFailed(boolean loadFailed) {
            this.loadFailed = loadFailed;
        }
    }

    private static final int TYPE_FOOTER = -9001;
    private static final int TYPE_NO_MORE = -9002;
    private static final int TYPE_FAILED = -9003;

    /** The loading footer's view, there before the listener is first asked. */
    public View mFooterView;

    int footerLayout;
    int noMoreLayout;
    int failedLayout;
    OnLoadMoreListener listener;
    private boolean showNoMore;
    private boolean loading;
    /** The wrapped adapter told of a change that left it empty. */
    private boolean emptied;
    /** The wrapped adapter's row count as of its last notification. */
    private int innerCount;
    private final Enabled enabled = new Enabled();
    private final RecyclerView.Adapter inner;

    LoadMoreAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        innerCount = inner.getItemCount();
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                enabled.loadFailed = false;
                changedAll();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                if (positionStart == 0) {
                    // a list filled afresh from its start pages on
                    enabled.loadMoreEnabled = true;
                }
                int count = LoadMoreAdapter.this.inner.getItemCount();
                if (innerCount > 0 && positionStart == innerCount && count == innerCount + itemCount) {
                    // rows added at the end, told as changed (the first rows go through onChanged,
                    // so that the list shows them from the top rather than keeping the footer there)
                    onItemRangeInserted(positionStart, itemCount);
                } else if (count != innerCount || positionStart + itemCount > count) {
                    // rows added or removed elsewhere, or the footer row may come, go or change kind
                    changedAll();
                } else {
                    notifyItemRangeChanged(positionStart, itemCount);
                    toldChange();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (positionStart == 0) {
                    // a list filled afresh, as when its rows are told as changed
                    onItemRangeChanged(positionStart, itemCount);
                    return;
                }
                notifyItemRangeInserted(positionStart, itemCount);
                toldChange();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
                toldChange();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
                toldChange();
            }
        });
    }

    private void changedAll() {
        loading = false;
        innerCount = inner.getItemCount();
        emptied = innerCount == 0;
        notifyDataSetChanged();
    }

    /**
     * After a change told by the wrapped adapter: its load is over, and the footer row is bound
     * again, so that while in view it asks for more.
     */
    private void toldChange() {
        loading = false;
        innerCount = inner.getItemCount();
        emptied = innerCount == 0;
        if (hasFooter()) {
            notifyItemChanged(innerCount);
        }
    }

    public void setShowNoMoreEnabled(boolean showNoMore) {
        this.showNoMore = showNoMore;
    }

    private boolean hasFooter() {
        return enabled.loadMoreEnabled || showNoMore;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < inner.getItemCount()) {
            return inner.getItemViewType(position);
        }
        return !enabled.loadMoreEnabled ? TYPE_NO_MORE : enabled.loadFailed ? TYPE_FAILED : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER || viewType == TYPE_NO_MORE || viewType == TYPE_FAILED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_FOOTER ? footerLayout
                    : viewType == TYPE_NO_MORE ? noMoreLayout : failedLayout, parent, false);
            if (viewType == TYPE_FOOTER) {
                mFooterView = view;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == TYPE_FOOTER && !loading && !emptied && listener != null) {
            loading = true;
            // asked after the layout, and after into() has handed this adapter to the caller
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (enabled.loadMoreEnabled) {
                        listener.onLoadMore(enabled);
                    }
                }
            });
        } else if (holder.getItemViewType() == TYPE_FAILED) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // asks again under the loading footer
                    enabled.loadFailed = false;
                    loading = true;
                    notifyItemChanged(inner.getItemCount());
                    listener.onLoadMore(enabled);
                }
            });
        }
    }
}
