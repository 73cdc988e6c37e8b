// Stands in for Material's TabLayout: a row of clickable text tabs; a tap selects its tab and tells the selected listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Unlike Material's TabLayout, a HorizontalScrollView, this stub is a LinearLayout whose tabs
 * share the width and never scroll.
 */
public class TabLayout extends LinearLayout {
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * Material selects the first tab added; this stub does not.
     */
    public void addTab(Tab tab) {
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** Selects the tab and tells the listeners; selecting the selected tab (or null) does nothing. */
    public void selectTab(Tab tab) {
        // Material deselects on null and reports a reselection; this stub ignores both.
        if (tab == null || tab == selectedTab) {
            return;
        }
        mark(tab);
        for (OnTabSelectedListener listener : selectedListeners) {
            listener.onTabSelected(tab);
        }
    }

    /** Marks the tab at position as selected without telling the listeners. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicatorPosition) {
        if (updateSelectedText && position >= 0 && position < tabs.size()) {
            mark(tabs.get(position));
        }
    }

    private void mark(Tab tab) {
        selectedTab = tab;
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public final class Tab {
        /** The tab's clickable view. */
        public final TextView view = new TextView(getContext());

        Tab() {
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> selectTab(this));
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public int getPosition() {
            return tabs.indexOf(this);
        }
    }
}
