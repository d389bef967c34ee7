/*
 * Wraps another RecyclerView.Adapter and adds header rows before its items and at most one footer
 * row after them, so a wrapped position is the outer position minus the header count. A data
 * observer on the wrapped adapter forwards each change shifted by the header count and clears the
 * loading flag. Load-more fires from an idle scroll that reaches the last row while footerState is
 * 1, and from binding the footer while the list is at its top. The loading flag then blocks
 * repeats until finishLoadMore or any wrapped change. The adapter must be attached to a
 * RecyclerView before canScrollUp is reached.
 */
package com.sj4399.android.sword.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tools.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class FooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Runs parallel to headerViews: entry i holds view type i - 1000.
     */
    private List<Integer> headerViewTypes = new ArrayList();
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerView recyclerView;
    private View footerView;
    private ArrayList<View> headerViews = new ArrayList<View>();
    /**
     * 0 hides the footer; 1 loading, 2 no more, 3 no data and 4 error show a message; any other
     * value hides it.
     */
    private int footerState = 0;
    private int footerLayoutRes = -1;//footer布局资源文件
    /**
     * Set when the scroll listener fires load-more and cleared by finishLoadMore or any wrapped
     * data change, so an idle scroll cannot fire again while a load is pending.
     */
    private boolean loading = false;
    private boolean loadMoreEnabled = false;
    /**
     * Only this flag adds the footer row to getItemCount; footerState alone does not.
     */
    private boolean footerShown = false;
    /**
     * Set while detached from a list, when the data observer is unregistered.
     */
    private boolean detached = false;

    /**
     * The observer is registered right away, so onAttachedToRecyclerView registers it again only
     * after a detach.
     */
    public FooterRecyclerAdapter(RecyclerView.Adapter wrappedAdapter) {
        setWrappedAdapter(wrappedAdapter);
    }

    private void setWrappedAdapter(RecyclerView.Adapter wrappedAdapter) {
        if (wrappedAdapter == null) {
            throw new NullPointerException("adapter can not be null!");
        }
        this.wrappedAdapter = wrappedAdapter;
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    public void addHeaderView(View header) {
        if (header == null) {
            Logger.error("FooterRecyclerAdapter", "header is null");
            return;
        }
        // A header inflated with no parent has no layout params: it takes the list's full width.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The type is taken before the add, so it uses the new header's index: three headers get
        // -1000, -999 and -998. addHeaderView sends no notification, so headers should be added
        // before the list first lays out.
        headerViewTypes.add(headerViews.size() - 1000);
        headerViews.add(header);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerShown ? 1 : 0;
    }

    /**
     * Header rows are positions 0 up to the header count minus one.
     */
    public boolean isHeaderPosition(int position) {
        return getHeaderCount() >= 0 && position < headerViews.size();
    }

    private boolean isHeaderViewType(int viewType) {
        if (headerViews.size() <= 0)
            return false;
        if (headerViewTypes.contains(viewType))
            return true;
        return false;
    }

    /**
     * The argument is a header view type, not a position: type -999 maps back to index 1 of
     * headerViews.
     */
    public View getHeaderView(int position) {
        if (!isHeaderViewType(position))
            return null;
        return headerViews.get(position + 1000);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            return new HeaderViewHolder(getHeaderView(viewType));
        } else if (viewType == Integer.MIN_VALUE + 1) {
            // A set footerLayoutRes inflates a fresh footer for each holder. Otherwise an existing
            // footerView is reused, or the default footer layout is inflated.
            if (footerLayoutRes != -1) {
                footerView = LayoutInflater.from(parent.getContext()).inflate(footerLayoutRes, parent, false);
            }
            if (footerView != null) {
                return new FooterViewHolder(footerView);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sf_recycler_item_footer,
                parent, false);
            return new FooterViewHolder(view);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding, because their view is fixed when the holder is built.
        if (holder instanceof HeaderViewHolder) {
            return;
        }

        if (holder instanceof FooterViewHolder) {
            // While the list cannot scroll up, for example when it is too short to scroll at all,
            // no scroll event can trigger loading, so binding the footer fires onLoadMore itself.
            if (loadMoreEnabled) {
                if (!canScrollUp()) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(loadMoreEnabled);
                    }
                }
            }
            bindFooterView((FooterViewHolder) holder);
        } else {
            // With 2 headers, outer position 5 becomes wrapped position 3.
            wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + getHeaderCount() + getFooterCount();
    }

    public boolean isFooterPosition(int position) {
        // With 2 headers, 10 wrapped items and the footer shown, the count is 13 and the footer
        // starts at 12.
        int footerStart = getItemCount() - getFooterCount();
        return getFooterCount() > 0 && position >= footerStart;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Headers are checked first, so they keep their types even when the wrapped adapter is
            // empty.
            return headerViewTypes.get(position);
        } else if (isFooterPosition(position) && footerShown) {
            return Integer.MIN_VALUE + 1;
        }
        position -= getHeaderCount();

        return wrappedAdapter.getItemViewType(position);
    }

    /**
     * 判断列表是否可以向上滚动
     */
    public boolean canScrollUp() {
        if (recyclerView == null) {
            throw new NullPointerException("mRecyclerView is null, you should setAdapter(recyclerAdapter);");
        }
        // Direction -1 asks whether the content can still move toward its top.
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    public void bindFooterView(FooterViewHolder holder) {
        switch (footerState) {
            case 0:
                bindFooterState(holder, -1, false);
                break;
            case 1:
                bindFooterState(holder, R.string.footer_loading, true);
                break;
            case 2:
                bindFooterState(holder, R.string.footer_no_more, true);
                break;
            case 3:
                bindFooterState(holder, R.string.footer_no_data, true);
                break;
            case 4:
                bindFooterState(holder, R.string.footer_error, true);
                break;
            default:
                // An unknown state hides the row; bindFooterState then sets GONE again and leaves
                // the message untouched.
                holder.itemView.setVisibility(View.GONE);
                bindFooterState(holder, -1, false);
                break;
        }

    }

    /**
     * 设置footer提示和展示状态
     */
    private void bindFooterState(FooterViewHolder holder, int messageRes, boolean isVisible) {
        // -1 means no message, so the text from an earlier state stays in the hidden view.
        if (messageRes != -1) {
            holder.messageView.setText(messageRes);
        }
        holder.itemView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Registering the same observer twice makes the adapter's observable throw
        // IllegalStateException, hence the detached flag.
        if (detached) {
            wrappedAdapter.registerAdapterDataObserver(dataObserver);
            detached = false;
        }
        recyclerView.addOnScrollListener(scrollListener);

        // On a grid the footer type spans the whole row, for example 3 of 3 spans, while headers
        // and items keep the earlier lookup or a span of 1.
        RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
        if (mgr instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) mgr;
            final GridLayoutManager.SpanSizeLookup oldLookup = gridManager.getSpanSizeLookup();

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == Integer.MIN_VALUE + 1) {
                        return gridManager.getSpanCount();
                    }
                    if (oldLookup != null) {
                        return oldLookup.getSpanSize(position);
                    }

                    return 1;
                }
            });
        }
    }

    /**
     * Hiding the footer changes the item count, so the whole list is refreshed.
     */
    public void resetFooter() {
        footerShown = false;
        setLoadMoreEnabled(false);
        setFooterState(0);
        notifyDataSetChanged();
    }

    /**
     * This sets footerShown, which adds a row to the count, but sends no change notification
     * itself. The row and the loading text appear on the next notify from the caller or the
     * wrapped adapter.
     */
    public void showFooterLoading() {
        footerShown = true;
        setLoadMoreEnabled(true);
        setFooterState(1);
    }

    /**
     * Lets the next idle scroll at the end trigger load-more again.
     */
    public void finishLoadMore() {
        loading = false;
    }

    public void showFooterNoMore() {
        footerShown = true;
        setLoadMoreEnabled(false);
        setFooterState(2);
        notifyDataSetChanged();
    }

    protected void setFooterState(int newState) {
        this.footerState = newState;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Nothing fires while load-more is off or a load is still pending.
            if (!isLoadMoreEnabled() || loading)
                return;

            if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMoreListener != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Reused as a 0/1 flag: 1 when the reported last position reaches
                // layoutManager.getItemCount() - 1.
                int lastItemPos = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    lastItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // With 20 rows and row 19 the last visible, 19 >= 19 gives 1; row 18 would
                    // give 0.
                    lastItemPos = lastItemPos >= layoutManager.getItemCount() - 1 ? 1 : 0;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // One slot per value of gridLayoutManager.getSpanCount(); the largest filled position is
                    // then taken.
                    int[] lastItemPositions = new int[gridLayoutManager.getSpanCount()];
                    gridLayoutManager.findLastVisibleItemPositions(lastItemPositions);
                    // A staggered grid can end on different rows in each span, so the furthest one
                    // counts.
                    lastItemPos = maxOf(lastItemPositions);
                    lastItemPos = lastItemPos >= layoutManager.getItemCount() - 1 ? 1 : 0;
                } else {
                    lastItemPos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    lastItemPos = lastItemPos >= layoutManager.getItemCount() - 1 ? 1 : 0;
                }
                // Only the loading state 1 fires; no-more, no-data and error leave the scroll
                // alone.
                if (layoutManager.getItemCount() > 0 && lastItemPos != 0 &&
                       footerState == 1) {
                    // The flag is set before the callback, so a synchronous load that changes data
                    // clears it again through the observer.
                    loading = true;
                    loadMoreListener.onLoadMore(loadMoreEnabled);
                }
            }
        }
    };

    /**
     * Expects at least one element, since an empty array throws ArrayIndexOutOfBoundsException at
     * ary[0]; {7, 9, 8} gives 9.
     */
    private static int maxOf(int[] ary) {
        int max = ary[0];
        for (int v : ary) {
            if (v > max) {
                max = v;
            }
        }

        return max;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        // A later attach registers the observer again.
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        detached = true;
        // Until the next attach, canScrollUp throws NullPointerException.
        this.recyclerView = null;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                // 是瀑布式布局，就占满一行
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            // messageView is null when a custom footer layout lacks this id, and bindFooterState
            // then throws whenever it sets a message.
            messageView = (TextView) itemView.findViewById(R.id.text_recycler_footer_message);
        }
    }

    /**
     * Every callback shifts positions by the header count before notifying, and clears the loading
     * flag, because new data ends a pending load.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
            loading = false;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            loading = false;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            loading = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The old last row or the footer next to the inserted range is refreshed as well.
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            refreshLastItem();
            loading = false;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removals redraw the whole list rather than shifting a range.
            notifyDataSetChanged();
            loading = false;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            loading = false;
        }
    };

    /**
     * With 10 wrapped items and no headers this refreshes row 10 when the footer is shown, else
     * row 9; headers shift both. An empty wrapped adapter refreshes everything.
     */
    private void refreshLastItem() {
        int count = wrappedAdapter.getItemCount();
        if (count == 0) {
            notifyDataSetChanged();
            return;
        }
        if (footerShown) {
            notifyItemChanged(getHeaderCount() + count);
        } else {
            notifyItemChanged(getHeaderCount() + count - 1);
        }
    }

    /**
     * Both call sites in this class run only while load-more is enabled, so the argument they pass
     * is true.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(boolean loadMoreEnabled);
    }
}
