/*
 * Drives Home's third tab, a CategoryFragment, against the live server. Each test first posts
 * status rows through data.php with a random tag in every value, so its categories and names are
 * unique among the rows already there. open selects the tab and waits for the progress bar to go;
 * titles and tile then read the grid back through its adapter. Clicking a tile must start a
 * TimeLine whose URL, heading and count match the posted rows. A failed reply must hide the bar
 * and toast, and a late one must be dropped once the fragment is gone.
 */
package com.daltarix.fbstatuscaption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.listeners.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/** Home's tab 2: categories and names from the server, each opening its TimeLine. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    /**
     * Base of the server's script folder, with its space already encoded as %20.
     * TimeLine.statusUrl is expected to be this prefix plus the script name and its encoded query.
     */
    static final String PHP = "https://captions.example/statusfolder/viralStatus_Folder/php%20folder/";
    /**
     * A nine-digit random number appended to posted values, so rows from other runs or tests don't
     * match. For example, tag 123456789 gives the name Rahim123456789.
     */
    private final String tag = Long.toString(ThreadLocalRandom.current().nextLong(100000000L, 999999999L));

    /** Adds a status row on the server (data.php, as the app's post does). */
    static void post(String status, String name, String category, String phone) {
        // Values go into the query unchanged, so callers must encode what needs it, as the first
        // test does with Uri.encode for a category holding spaces and an ampersand.
        AppRun.server("data.php?status=" + status + "&name=" + name + "&category=" + category + "&phone=" + phone + "&pass=1");
    }

    static String phone() {
        // "01" followed by nine random digits: an eleven-digit number that differs on each post.
        return "01" + ThreadLocalRandom.current().nextLong(100000000L, 999999999L);
    }

    /** Selects Home's tab 2 as a user does; returns its CategoryFragment once the first reply is in. */
    static CategoryFragment open(Home home) {
        Home.tabLayout.getTabAt(2).select();
        // Selecting the tab commits a fragment transaction; idling lets the main looper run it
        // before the fragment is looked up by its container id.
        AppRun.idle(300);
        CategoryFragment tab = (CategoryFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayoutCategory);
        // A GONE progress bar is taken as the first reply having arrived, whether it succeeded or
        // failed.
        AppRun.await("the first reply", () -> tab.progressBar.getVisibility() == View.GONE);
        return tab;
    }

    static List<String> titles(CategoryFragment tab) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = tab.categoryGrid.getAdapter();
        // A null adapter, as before any reply, yields an empty list instead of a
        // NullPointerException.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each cell is inflated fresh from the adapter, so the title is read from the view the
            // adapter would hand the grid.
            out.add(((TextView) adapter.getView(i, null, tab.categoryGrid).findViewById(R.id.tvTitle)).getText().toString());
        }
        return out;
    }

    /** The clickable tile with that title, as the grid's adapter makes it; null if none. */
    static View tile(CategoryFragment tab, String title) {
        int i = titles(tab).indexOf(title);
        // The click target is the layItem view inside the cell, not the cell's root.
        return i < 0 ? null : tab.categoryGrid.getAdapter().getView(i, null, tab.categoryGrid).findViewById(R.id.layItem);
    }

    @Test
    public void categoriesFillTheGridAndATileOpensItsTimeline() {
        // The space and the ampersand force encoding both in the posted query and in the TimeLine
        // URL. Only the first two rows share this category.
        String category = "কবিতা & গান " + tag;
        post("one " + tag, "Rahim" + tag, Uri.encode(category), phone());
        post("two " + tag, "Karim" + tag, Uri.encode(category), phone());
        post("three " + tag, "Karim" + tag, "গান" + tag, phone());
        Home home = AppRun.startHome();
        CategoryFragment tab = open(home);
        assertEquals(0, tab.tabLayout.getSelectedTabPosition());
        List<String> titles = titles(tab);
        // Two rows share this category, so it must appear exactly once: the grid lists each
        // category a single time.
        assertEquals(1, Collections.frequency(titles, category));
        assertTrue(titles.contains("গান" + tag));

        tile(tab, category).performClick();
        TimeLine timeLine = AppRun.follow(home, TimeLine.class);
        // Uri.encode turns the spaces into %20 and the ampersand into %26, so it cannot end the
        // query early.
        assertEquals(PHP + "category.php?category=" + Uri.encode(category), TimeLine.statusUrl);
        assertEquals(category + " সকল স্ট্যাটাস", timeLine.nameText.getText().toString());
        // Two statuses were posted under this category; the third row used a different one.
        assertEquals("স্ট্যাটাস সংখাঃ 2", timeLine.statusCountText.getText().toString());
    }

    @Test
    public void namesTabFillsTheGridAndATileOpensThatNamesTimeline() {
        String name = "Rahim" + tag, category = "কবিতা" + tag;
        post("one " + tag, name, category, phone());
        post("two " + tag, name, "গান" + tag, phone());
        Home home = AppRun.startHome();
        CategoryFragment tab = open(home);
        // Inner tab 1 switches the grid to names, which come in a second reply, hence the wait for
        // the name's tile.
        tab.tabLayout.getTabAt(1).select();
        AppRun.await("the names", () -> tile(tab, name) != null);
        assertEquals(1, Collections.frequency(titles(tab), name));
        // The names grid must not mix in category titles.
        assertFalse(titles(tab).contains(category));

        tile(tab, name).performClick();
        TimeLine timeLine = AppRun.follow(home, TimeLine.class);
        assertEquals(PHP + "name_search.php?name=" + Uri.encode(name), TimeLine.statusUrl);
        assertEquals(name + " সকল স্ট্যাটাস", timeLine.nameText.getText().toString());
        // Both rows carry this name under different categories, so the name's count is 2.
        assertEquals("স্ট্যাটাস সংখাঃ 2", timeLine.statusCountText.getText().toString());
    }

    @Test
    public void aFailedReplyHidesTheProgressBarAndToasts() {
        Home home = AppRun.startHome();
        CategoryFragment tab = open(home);
        // While this block runs, requests are expected to fail, so every reply below is an error.
        AppRun.withoutNetwork(() -> {
            // The names' ErrorListener, then the categories' own error callback.
            for (int inner : new int[] {1, 0}) {
                ShadowToast.reset();
                tab.tabLayout.getTabAt(inner).select();
                // The bar shows as soon as the inner tab is selected, before its reply.
                assertEquals(View.VISIBLE, tab.progressBar.getVisibility());
                AppRun.await("the error toast", () -> "OnResponseError".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals(View.GONE, tab.progressBar.getVisibility());
            }
            // The user leaves before the reply (the grid, then a new category tab): the late error
            // finds this tab detached, and is dropped.
            tab.tabLayout.getTabAt(1).select();
            Home.tabLayout.getTabAt(0).select();
            Home.tabLayout.getTabAt(2).select();
            home.getSupportFragmentManager().executePendingTransactions();
            assertFalse(tab.isAdded());
            // The long idle gives the late error time to arrive; the test only needs nothing to be
            // thrown by the detached fragment.
            AppRun.idle(3000);
        });
    }
}
