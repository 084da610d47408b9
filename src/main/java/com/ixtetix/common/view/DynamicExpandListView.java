/*
 * Wraps any list adapter so the list first shows a limited number of rows and reveals more in
 * fixed steps as the user scrolls to the bottom. setAdapter builds the wrapper and onScroll asks
 * it to load more, so the wrapper's count grows until it covers the whole source.
 */
package com.ixtetix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DynamicExpandListView extends ListView implements AbsListView.OnScrollListener {

    public int scrollState;
    public ExpandingAdapter expandAdapter;
    public int initListSize = 30;

    public DynamicExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(this);
    }

    public void refreshAdapter() {
        if (expandAdapter != null) {
            expandAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reveal the next chunk once the end of the visible list is reached
        if (((firstVisibleItem + visibleItemCount) >= totalItemCount) && expandAdapter != null) {
            // The sum also reaches the total when every row fits on screen, so chunks keep loading
            // until rows overflow the view or the source runs out.
            this.expandAdapter.loadMore();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.expandAdapter = new ExpandingAdapter(adapter, initListSize);
        super.setAdapter(this.expandAdapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * Only affects adapters set afterwards, since setAdapter reads this value once when it builds
     * the wrapper.
     */
    public void setInitListSize(int initListSize) {
        this.initListSize = initListSize;
    }

    public static class ExpandingAdapter extends BaseAdapter {

        public final ListAdapter source;
        /**
         * The step size is fixed here and does not follow the initial size passed to the
         * constructor.
         */
        public final int chunkSize = 30;
        public int visibleCount;
        public int loadLimit;
        public boolean exhausted = false;

        public ExpandingAdapter(ListAdapter source, int initial) {
            this.source = source;
            this.loadLimit = initial;

            if (source.getCount() > loadLimit) {
                visibleCount = loadLimit;
                exhausted = false;
            } else {
                visibleCount = source.getCount();
                exhausted = true;
            }
        }

        public void loadMore() {
            // After the whole source is shown, further end-of-list scrolls do nothing.
            if (exhausted) return;

            // Example with 75 source rows and an initial limit of 30: 30 rows show at first. A
            // call raises the limit to 60 and shows 60 rows. The next call raises it to 90, which
            // exceeds 75, so all 75 rows show and exhausted becomes true.
            loadLimit += chunkSize;

            if (source.getCount() > loadLimit) {
                visibleCount = loadLimit;
                exhausted = false;
            } else {
                visibleCount = source.getCount();
                exhausted = true;
            }

            // Tells the list that the count changed so the newly revealed rows get laid out.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Snapshot taken at construction or in loadMore, capped at the live source count.
            return Math.min(visibleCount, source.getCount());
        }

        @Override
        public Object getItem(int i) {
            return source.getItem(i);
        }

        @Override
        public long getItemId(int i) {
            return source.getItemId(i);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return source.getView(i, view, viewGroup);
        }

        @Override
        public int getViewTypeCount() {
            return source.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int i) {
            return source.getItemViewType(i);
        }
    }
}
