package com.obrotix.onair;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** J1, and the README's start: prints what the main screen shows. */
    @Test
    public void start() {
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> main.loadingLayout.getVisibility() == View.GONE);
        TabLayout tabs = main.tabLayout;
        System.out.println("Notice: " + main.noticeText.getText());
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("Tab: " + tabs.getTabAt(i).getText());
        GridView grid = main.viewPager.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            System.out.println("Channel: " + ((TextView) grid.getAdapter().getView(i, null, grid)).getText());
        assertEquals(MainActivity.playlist.categories.size(), tabs.getTabCount());
    }
}
