/*
 * GridView that shows header views above its items, each header taking a whole row. setAdapter
 * wraps the given adapter in HeaderAdapter, which puts columns() cells per header before the real
 * items. The first cell of a header row returns that header's FullWidthLayout, and the other cells
 * are blank spacers. Positions are shifted back by the header cell count before they reach the
 * wrapped adapter. Header cells report a null item, id -1 and disabled.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部的 GridView：每个头部独占一整行；getItemAtPosition 返回的数据不计头部
 */
public class HeaderGridView extends GridView {
    /**
     * Headers in row order; the wrapper at the same index in headerRows holds each one.
     */
    private final List<View> headers = new ArrayList<>();
    // 每个头部只包一次，整行始终交回同一个容器，头部才不会在多次测量后离开窗口
    private final List<FullWidthLayout> headerRows = new ArrayList<>();

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 须在 setAdapter 之前调用 */
    public void addHeaderView(View view) {
        headers.add(view);
        headerRows.add(new FullWidthLayout(view));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is still wrapped, so the grid shows just the header rows; every path to
        // the wrapped adapter is guarded by the position or null checks.
        super.setAdapter(new HeaderAdapter(adapter));
    }

    /**
     * Clamped to at least 1 so the division and modulo in the adapter never see zero or a negative
     * column count.
     */
    private int columns() {
        return Math.max(1, getNumColumns());
    }

    /** 头部所在的整行容器，宽度取 GridView 的内容宽度 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(View header) {
            super(HeaderGridView.this.getContext());
            // A view can have only one parent, so the header is detached first, or addView would
            // throw.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            addView(header);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row takes the grid's inner width, not one column's width: a 1080-pixel grid with
            // 24-pixel side padding gives every header 1032.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int headerCount() {
            // Each header fills a row of cells: 2 headers in a 3-column grid take positions 0 to
            // 5, and the wrapped adapter's item 0 sits at position 6.
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCount() + (adapter == null ? 0 : adapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            return position < headerCount() ? null : adapter.getItem(position - headerCount());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCount() ? -1 : adapter.getItemId(position - headerCount());
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCount() && adapter.isEnabled(position - headerCount());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so not every item is enabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // One more type than the wrapped adapter has, with 1 assumed when there is no adapter.
            return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // 头部不复用
            return position < headerCount() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headerCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCount()) {
                // position / columns() picks the header: position 3 in 3 columns returns header
                // 1's wrapper, and position 4 is a spacer in the same row.
                if (position % columns() == 0) {
                    return headerRows.get(position / columns());
                }
                // 同一行其余格子留空
                View empty = new View(parent.getContext());
                // The spacer copies the header's current height to keep the row even; before the
                // header has been laid out, that height is 0.
                empty.setMinimumHeight(headers.get(position / columns()).getHeight());
                return empty;
            }
            return adapter.getView(position - headerCount(), convertView, parent);
        }

        @Override
        public void registerDataSetObserver(android.database.DataSetObserver observer) {
            // The observer is registered with both adapters, so a change in the wrapped adapter
            // refreshes the grid directly.
            super.registerDataSetObserver(observer);
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (adapter != null) {
                adapter.unregisterDataSetObserver(observer);
            }
        }
    }
}
