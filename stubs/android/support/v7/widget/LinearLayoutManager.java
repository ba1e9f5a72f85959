/*
 * Stand-in written for this project. It replaces LinearLayoutManager from the Android support
 * library recyclerview-v7, which no registry serves.
 *
 * What it does: tells the stand-in RecyclerView to show its items in one column.
 * What it does not do: measure or position views itself, or lay items out horizontally
 * (the orientation is kept, but rows are always stacked vertically).
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Keeps any value unchecked, where the library throws on one that is neither horizontal
        // nor vertical.
        this.orientation = orientation;
    }
}
