/*
 * Stand-in written for this project. It replaces TabLayout from the Android support library
 * "design", which no registry serves. Only what this app calls is here.
 *
 * What it does: a horizontal row of tab labels (TextViews of equal width). Tapping a label
 * moves the linked ViewPager to that page; the pager's page change marks its tab as selected
 * (setSelected, a coloured label on a light background). setTabsFromPagerAdapter replaces the
 * tabs by the adapter's page titles.
 * What it does not do: scroll, icons, custom tab views, an animated indicator, or listeners
 * of its own. Linking uses ViewPager.setOnPageChangeListener (the only kind support-v4 19.1.0
 * has), so it replaces any page listener set on the pager before.
 */
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout, where the library's TabLayout is a HorizontalScrollView, so labels share
 * the width and never scroll.
 */
public class TabLayout extends LinearLayout {
    private static final int SELECTED_TEXT = 0xFF1E88E5;
    private static final int SELECTED_BACKGROUND = 0x221E88E5;
    private static final int NORMAL_TEXT = 0xFF757575;
    private static final int NORMAL_BACKGROUND = 0x00000000;

    private final List<Tab> tabs = new ArrayList<Tab>();
    private ViewPager pager;
    private int selected = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds the tab's label at the end of the row; the first tab added becomes selected. */
    public void addTab(Tab tab) {
        int index = tabs.size();
        tabs.add(tab);
        TextView label = tab.label;
        label.setOnClickListener(new LabelClickListener(this, index));
        addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (selected < 0) {
            select(0);
        } else {
            mark(tab, false);
        }
    }

    /** Links this row and the pager both ways and shows the pager adapter's titles, if any. */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.setOnPageChangeListener(new PageListener(this));
        if (pager.getAdapter() != null) {
            setTabsFromPagerAdapter(pager.getAdapter());
        }
        select(pager.getCurrentItem());
    }

    /** Replaces all tabs by one tab per page, labelled with the page's title. */
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        removeAllViews();
        tabs.clear();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        if (pager != null) {
            select(pager.getCurrentItem());
        }
    }

    void onLabelClicked(int index) {
        if (pager != null) {
            pager.setCurrentItem(index);
            // The page listener marks the tab; this covers a pager already on that page.
            select(pager.getCurrentItem());
        } else {
            select(index);
        }
    }

    void select(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            mark(tabs.get(i), i == index);
        }
    }

    private static void mark(Tab tab, boolean on) {
        tab.label.setSelected(on);
        tab.label.setTextColor(on ? SELECTED_TEXT : NORMAL_TEXT);
        tab.label.setBackgroundColor(on ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
    }

    public static final class Tab {
        final TextView label;

        Tab(TabLayout parent) {
            label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            label.setPadding(pad, pad, pad, pad);
        }

        public Tab setText(CharSequence text) {
            label.setText(text);
            return this;
        }
    }

    static final class LabelClickListener implements View.OnClickListener {
        final TabLayout owner;
        final int index;

        LabelClickListener(TabLayout owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            owner.onLabelClicked(index);
        }
    }

    static final class PageListener extends ViewPager.SimpleOnPageChangeListener {
        final TabLayout owner;

        PageListener(TabLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onPageSelected(int position) {
            owner.select(position);
        }
    }
}
