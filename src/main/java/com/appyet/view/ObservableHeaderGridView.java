/*
 * Adds two things to GridView. The first is a header that takes the first row, done by wrapping
 * the adapter. The second is touch tracking that tells the callbacks when a gesture starts and
 * which way the finger moved when it ends. addHeaderView must come before setAdapter, since the
 * adapter is wrapped only if a header exists at that moment.
 */
package com.appyet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.appyet.view.observablescrollview.ObservableScrollViewCallbacks;
import com.appyet.view.observablescrollview.ScrollState;
import com.appyet.view.observablescrollview.Scrollable;

/**
 * A GridView whose header fills its first row: the header stands at position 0, the rest of that
 * row is empty, and the adapter's items start at position numColumns.
 */
public class ObservableHeaderGridView extends GridView implements Scrollable {
    private View headerView;
    /**
     * Mirrors the value last given to setNumColumns, starting at 1. The header adapter reads it
     * live to size the header row.
     */
    private int numColumns = 1;
    private ObservableScrollViewCallbacks callbacks;
    /**
     * The y of the last down event, compared at up or cancel to find the direction.
     */
    private float downY;

    public ObservableHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headerView = view;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    @Override
    public int getNumColumns() {
        return numColumns;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no header, or a null adapter, the adapter is set unchanged.
        super.setAdapter(adapter == null || headerView == null ? adapter : new HeaderAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Screen y grows downward. For example, down at 300 and up at 120 gives -180,
                    // which is reported as UP.
                    float moved = ev.getY() - downY;
                    callbacks.onUpOrCancelMotionEvent(moved < 0 ? ScrollState.UP : moved > 0 ? ScrollState.DOWN : ScrollState.STOP);
                    break;
            }
        }
        // The callbacks only observe; every event still reaches the grid as usual.
        return super.dispatchTouchEvent(ev);
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            // With 3 columns and 10 items the count is 13: positions 0 to 2 form the header row,
            // and item 0 sits at position 3.
            return numColumns + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < numColumns ? null : adapter.getItem(position - numColumns);
        }

        @Override
        public long getItemId(int position) {
            // The header-row cells have no item, so they get -1 instead of an id.
            return position < numColumns ? -1 : adapter.getItemId(position - numColumns);
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE_ITEM_VIEW_TYPE keeps the header and its filler cells out of view recycling,
            // so those views are never handed back to the wrapped adapter as convertView.
            return position < numColumns ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - numColumns);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The same header view is returned every time position 0 is asked for.
            if (position == 0) {
                return headerView;
            }
            // Positions 1 to numColumns-1 get fresh empty views to fill the rest of the header
            // row.
            return position < numColumns ? new View(getContext()) : adapter.getView(position - numColumns, convertView, parent);
        }
    }
}
