/*
 * Stand-in written for this project. It replaces RecyclerView from the Android support library
 * recyclerview-v7, which no registry serves. Only what this app calls is here.
 *
 * What it does: a vertically scrolling view. On setAdapter, setLayoutManager and the adapter's
 * notifyDataSetChanged it drops all rows, creates and binds one holder per item, and lays the
 * item views out in one column (LinearLayoutManager or no manager) or in spanCount columns of
 * equal width (GridLayoutManager).
 * What it does not do: recycle or reuse views, animate, lay out horizontally, or report
 * adapter positions.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ScrollView, where the library's RecyclerView extends ViewGroup directly, so it scrolls
 * only vertically and holds one child.
 */
public class RecyclerView extends ScrollView {

    /** Holds the rows; the one child of this ScrollView. */
    private final LinearLayout column;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null && !adapter.views.contains(this)) {
            adapter.views.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /** Removes every row, then creates, binds and places one holder per adapter item. */
    void rebuild() {
        column.removeAllViews();
        if (adapter != null) {
            fill(adapter);
        }
    }

    private <VH extends ViewHolder> void fill(Adapter<VH> adapter) {
        int spans = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spans = Math.max(1, ((GridLayoutManager) layoutManager).spanCount);
        }
        LinearLayout row = null;
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // The view type is always 0, where the library passes getItemViewType(position), which
            // this Adapter does not have.
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            if (spans == 1) {
                column.addView(item, cellParams(item, false));
                continue;
            }
            if (i % spans == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spans);
                column.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(item, cellParams(item, true));
        }
    }

    /** Keeps the item's own height and margins; grid cells share the row width equally. */
    private static LinearLayout.LayoutParams cellParams(View item, boolean gridCell) {
        ViewGroup.LayoutParams own = item.getLayoutParams();
        int height = own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (gridCell) {
            width = 0;
        } else if (own != null) {
            width = own.width;
        }
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(width, height, gridCell ? 1f : 0f);
        if (own instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) own;
            params.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        return params;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** The RecyclerViews showing this adapter, so notifyDataSetChanged can rebuild them. */
        final List<RecyclerView> views = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Rebuilds every attached view at once, where the library only marks its data changed and
         * lays out again later.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<RecyclerView>(views)) {
                view.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
