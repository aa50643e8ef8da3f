/*
 * Checks which Home tab the app opens on: a normal start must land on tab 1 with the status frame
 * shown, and a start after AppRun.offline() must land on tab 0 with the main grid holding one tile
 * per entry of OfflineCategories.categories. Home's views are read through its static fields right
 * after startHome returns.
 */
package com.daltarix.fbstatuscaption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's start: Splash opens Home, on the feed when online and on the grid when offline. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onlineStartShowsTheFeed() {
        Home home = AppRun.startHome();
        assertEquals(1, Home.tabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, Home.statusFrame.getVisibility());
        // The dump runs only when the system property app.start is "print", so ordinary runs print
        // nothing.
        if ("print".equals(System.getProperty("app.start"))) {
            System.out.println("Title: " + Home.toolbar.getTitle());
            System.out.println("Tab: " + Home.tabLayout.getTabAt(Home.tabLayout.getSelectedTabPosition()).getText());
            List<String> feed = AppRun.texts(StatusFeedFragment.recyclerView);
            System.out.println("Feed: " + (feed.isEmpty() ? "(no statuses yet)" : String.join(" | ", feed)));
        }
        home.finish();
    }

    @Test
    public void offlineStartShowsTheBundledCategories() {
        AppRun.offline();
        Home home = AppRun.startHome();
        assertEquals(0, Home.tabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, Home.mainGrid.getVisibility());
        assertTrue(OfflineCategories.categories.size() > 1);
        assertEquals(OfflineCategories.categories.size(), Home.mainGrid.getAdapter().getCount());
        // Position 1 is used, which is why the category count is first asserted to be above one.
        View tile = Home.mainGrid.getAdapter().getView(1, null, Home.mainGrid);
        assertTrue(AppRun.texts(tile).contains(OfflineCategories.categories.get(1).get("category_name")));
    }
}
