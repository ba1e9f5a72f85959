/*
 * Stand-in written for this project. It replaces GridLayoutManager from the Android support
 * library recyclerview-v7, which no registry serves.
 *
 * What it does: tells the stand-in RecyclerView to show its items in rows of spanCount
 * cells of equal width.
 * What it does not do: span sizes, reverse or horizontal layout.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Keeps a spanCount below 1, which the library rejects; this RecyclerView lays it out as
        // 1.
        this.spanCount = spanCount;
    }
}
