/*
 * Robolectric checks that drive Home through its real views and then assert on its static fields
 * (mainGrid, statusList, tabLayout, the frames, prefs, interstitialAd), on toasts and dialogs, and
 * on the intents it starts. The helpers start a Home, lay out a list at a fixed size so it has
 * child rows, and tap a grid tile the way the screen would. Because Home keeps its views and state
 * in static fields and in the "statusprefs.example" preferences, each check reads them only after
 * its own start(). Some checks call AppRun.offline() before starting. Work that finishes later is
 * flushed with AppRun.idle, or awaited with AppRun.await for ad loads and feed rows.
 */
package com.daltarix.fbstatuscaption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Home: the offline grid, its status rows, back, the drawer, picked pictures and the tabs, a row's pick and a Home opened again. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** A picture as a picker answers it (a resource one: a file's descriptor needs java.io opened to Robolectric). */
    static final Uri PICTURE = Uri.parse("android.resource://com.daltarix.fbstatuscaption/drawable/nature");

    /** Starts Home and drops the permission prompts it opens at start. */
    static Home start() {
        Home home = AppRun.startHome();
        // Drops the intents queued during start, so a later getNextStartedActivity or peek sees
        // only what the check itself triggered.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * A list has no child views until it is measured and laid out, so getChildAt and
     * findViewHolderForAdapterPosition would return null; 5000 pixels of height leaves room for
     * many rows at once.
     */
    static void layout(ViewGroup view) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    /** Taps the tile of this bundled category and returns the first status row laid out in the list. */
    static View openCategory(int index) {
        // A null convertView makes the adapter build a fresh tile for that position, and its
        // layItem click runs the same handler a tap on the screen would.
        View tile = Home.mainGrid.getAdapter().getView(index, null, Home.mainGrid);
        tile.findViewById(R.id.layItem).performClick();
        // Lets the switch from the grid to the status list finish before the list is laid out and
        // read.
        AppRun.idle(100);
        layout(Home.statusList);
        return Home.statusList.getChildAt(0);
    }

    static int drawableRes(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Gives 0 when no drawable is set, so a comparison with an R.drawable id fails on its
        // value instead of throwing.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void offlineGridShowsTheCategoriesAndATapShowsItsStatuses() {
        AppRun.offline();
        start();
        View tile = Home.mainGrid.getAdapter().getView(2, null, Home.mainGrid);
        String category = OfflineCategories.categories.get(2).get("category_name");
        // The tile's only text is the category's name, read from the same OfflineCategories map
        // the grid uses.
        assertEquals(Arrays.asList(category), AppRun.texts(tile));
        assertEquals(R.drawable.logo, drawableRes(tile.findViewById(R.id.imgIcon)));

        // The list is trimmed after start but before the tap, so the adapter count checked below
        // expects 1.
        OfflineCategories.statuses.get(2).subList(1, OfflineCategories.statuses.get(2).size()).clear(); // a category of one status
        View row = openCategory(2);
        assertEquals(category, Home.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, Home.statusList.getVisibility());
        assertEquals(OfflineCategories.statuses.get(2).size(), Home.statusList.getAdapter().getCount());
        assertEquals(OfflineCategories.statuses.get(2).get(0).get("status"), ((TextView) row.findViewById(R.id.listText)).getText().toString());
    }

    @Test
    public void statusRowActionsActAtOnceOrAfterTheInterstitial() {
        Home home = start(); // Android 15: the save needs no write permission
        // The interstitial has to be loaded first, or the second action would have no ad to go
        // through.
        AppRun.await("the interstitial", () -> Home.adLoaded);
        // Selecting tab 0 brings the grid back in front before a category is tapped.
        Home.tabLayout.getTabAt(0).view.performClick();
        View row = openCategory(0); // the first tap acts at once
        row.findViewById(R.id.logo_layout).performClick();
        String status = OfflineCategories.statuses.get(0).get(0).get("status");

        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        row.findViewById(R.id.copy).performClick(); // the second goes through the ad
        // The clipboard is still empty right after the click because the copy waits for the ad;
        // idling lets that flow finish and the copy run.
        assertFalse(clipboard.hasPrimaryClip());
        AppRun.idle(100);
        assertEquals(status, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy Done!", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.share).performClick();
        // Share starts a chooser wrapping an ACTION_SEND whose EXTRA_TEXT is the row's status.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(status, send.getStringExtra(Intent.EXTRA_TEXT));

        // The save writes into Pictures/<app_name>, and its toast shows that folder's path.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), home.getString(R.string.app_name));
        row.findViewById(R.id.save).performClick(); // the count went back to 0 with the ad: at once
        assertEquals(folder.toString(), ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        // Exactly one non-empty .png is expected, so the folder has to start empty for this check.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);

        // A new interstitial loads after the last one is shown, and the edit waits for it the same
        // way the copy did.
        AppRun.await("the next interstitial", () -> Home.adLoaded);
        row.findViewById(R.id.edit).performClick();
        // Nothing starts until the ad flow finishes, so the peek finds no intent yet.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
        AppRun.idle(100);
        CopyText copyText = AppRun.follow(home, CopyText.class);
        assertTrue(AppRun.texts(copyText.getWindow().getDecorView()).contains(status));
    }

    @Test
    public void backWalksFromListFeedAndProfileToTheGridThenLeaves() {
        AppRun.offline();
        Home home = start();
        openCategory(1);
        home.onBackPressed();
        assertEquals(View.INVISIBLE, Home.statusList.getVisibility());
        assertEquals(View.VISIBLE, Home.mainGrid.getVisibility());

        Home.tabLayout.getTabAt(1).view.performClick();
        AppRun.idle(100);
        home.onBackPressed();
        assertEquals(View.VISIBLE, Home.mainGrid.getVisibility());
        assertEquals(View.INVISIBLE, Home.statusFrame.getVisibility());
        assertEquals(0, Home.tabLayout.getSelectedTabPosition());

        Home.tabLayout.getTabAt(3).view.performClick();
        AppRun.idle(100);
        home.onBackPressed();
        assertEquals(View.VISIBLE, Home.statusFrame.getVisibility());
        assertEquals(View.INVISIBLE, Home.profileFrame.getVisibility());
        assertEquals(1, Home.tabLayout.getSelectedTabPosition());

        Home.tabLayout.getTabAt(0).view.performClick();
        // On the grid, the first back only shows a toast and starts nothing; the second starts the
        // launcher's HOME intent.
        home.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        Intent leave = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, leave.getAction());
        assertTrue(leave.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void drawerHeaderShowsTheStoredNameAndPictureAndOpensTheProfile() {
        AppRun.offline();
        Home home = start();
        // With nothing stored, the header shows the app's name and the love drawable.
        assertEquals(Arrays.asList(home.getString(R.string.app_name)), AppRun.texts(home.headerView));
        assertEquals(R.drawable.love, drawableRes(home.headerView.findViewById(R.id.profile_image_header)));

        String name = "Rahim " + UUID.randomUUID().toString().substring(0, 6);
        // The name and picture are written straight into preferences with commit(), and a fresh
        // Home is started because the header reads them when it starts.
        home.getSharedPreferences("statusprefs.example", Context.MODE_PRIVATE).edit()
                .putString("name", name).putString("imageLog", PICTURE.toString()).commit();
        home = start();
        assertEquals(Arrays.asList(name), AppRun.texts(home.headerView));
        assertEquals(R.drawable.nature, drawableRes(home.headerView.findViewById(R.id.profile_image_header)));

        // Tapping the header selects tab 3. There the status frame is GONE, while the category
        // frame is only INVISIBLE.
        home.headerView.findViewById(R.id.drawarHeader).performClick();
        AppRun.idle(100);
        assertEquals(3, Home.tabLayout.getSelectedTabPosition());
        assertEquals("Profile", Home.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, Home.profileFrame.getVisibility());
        assertEquals(View.GONE, Home.statusFrame.getVisibility());
        assertEquals(View.INVISIBLE, Home.categoryFrame.getVisibility());
        // Two backs walk from the profile to the feed and then to the grid, as in the back check
        // above.
        home.onBackPressed();
        home.onBackPressed();
        assertTrue("the grid shows again after the profile", Home.mainGrid.isShown());

        // The drawer's nav_info item leads on to Info.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_info, 0);
        AppRun.follow(home, Info.class);
    }

    @Test
    public void pickedPicturesAreStoredAndShown() {
        // Clearing the static field shows that the last assertion's image comes from opening the
        // profile tab here.
        ProfileFragment.profileImage = null; // as in a fresh process: the profile was never opened
        // A feed row with a random category and status is stored first, so the feed has at least
        // one row to tap.
        AppRun.server("data.php?name=Picker&category=pick" + UUID.randomUUID() + "&status=" + UUID.randomUUID() + "&phone=0&pass=x");
        Home home = start();
        RecyclerView feed = StatusFeedFragment.recyclerView;
        // The feed fills in only once its reply arrives, so the check waits for an adapter with
        // items and then lays the list out so row 0 has a view holder.
        AppRun.await("a feed row", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        layout(feed);
        StatusFeedFragment.StatusAdapter.StatusViewHolder row =
                (StatusFeedFragment.StatusAdapter.StatusViewHolder) feed.findViewHolderForAdapterPosition(0);

        // The story image first asks in a dialog; only its positive button starts ACTION_PICK for
        // a result.
        row.storyImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(50);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Handing PICTURE back as the result stores it under imageLog, shows it as the feed's
        // profile image and opens a "Congratulations!" dialog.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICTURE));
        AppRun.idle(50);
        assertEquals(PICTURE.toString(), Home.prefs.getString("imageLog", null));
        assertEquals(R.drawable.nature, drawableRes(StatusFeedFragment.profileImage));
        Dialog logoDone = ShadowDialog.getLatestDialog();
        assertTrue(logoDone.isShowing());
        assertTrue(AppRun.texts(logoDone.getWindow().getDecorView()).contains("Congratulations!"));

        // The background area goes through the same dialog and pick, but stores under imageBG and
        // opens a second dialog of its own.
        row.backColorLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(50);
        pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICTURE));
        AppRun.idle(50);
        assertEquals(PICTURE.toString(), Home.prefs.getString("imageBG", null));
        Dialog backgroundDone = ShadowDialog.getLatestDialog();
        assertNotSame(logoDone, backgroundDone);
        assertTrue(AppRun.texts(backgroundDone.getWindow().getDecorView()).contains("Congratulations!"));

        Home.tabLayout.getTabAt(3).view.performClick(); // the profile shows the picked picture too
        AppRun.idle(100);
        assertEquals(R.drawable.nature, drawableRes(ProfileFragment.profileImage));
    }

    @Test
    public void aRowsPicturePickIsStoredAndShownOnTheRows() {
        AppRun.offline();
        Home home = start();
        // A row's image starts the pick at once, with no confirming dialog first.
        openCategory(0).findViewById(R.id.list_item_imageView).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICTURE));
        AppRun.idle(50);
        assertEquals(PICTURE.toString(), Home.prefs.getString("imageLog", null));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Congratulations!"));
        // A rebuilt row (null convertView) shows the newly stored picture.
        View redrawn = Home.statusList.getAdapter().getView(0, null, Home.statusList);
        assertEquals(R.drawable.nature, drawableRes(redrawn.findViewById(R.id.list_item_imageView)));
    }

    @Test
    public void aPushTappedWhileHomeRunsWithALoadedAdOpensAWholeHome() {
        Home running = start();
        AppRun.await("the interstitial", () -> Home.adLoaded);
        InterstitialAd loaded = Home.interstitialAd;
        String name = "Karim " + UUID.randomUUID().toString().substring(0, 6);
        running.getSharedPreferences("statusprefs.example", Context.MODE_PRIVATE).edit()
                .putString("name", name).putString("imageLog", PICTURE.toString()).commit();
        // The service posts a notification for the message; the intent saved in its contentIntent
        // is what a tap on it would start.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "Eid");
        push.putString("gcm.notification.body", "Eid Mubarak");
        service.onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();

        Home home = Robolectric.buildActivity(Home.class, open).setup().get();
        AppRun.idle(500);
        assertSame("the loaded ad is kept, not loaded again", loaded, Home.interstitialAd);
        // The toast text is the title followed directly by the body, with nothing between them.
        assertTrue(ShadowToast.showedToast("EidEid Mubarak"));
        assertEquals(Arrays.asList(name), AppRun.texts(home.headerView));
        assertEquals(R.drawable.nature, drawableRes(home.headerView.findViewById(R.id.profile_image_header)));
        home.headerView.findViewById(R.id.drawarHeader).performClick();
        AppRun.idle(100);
        assertEquals(3, Home.tabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, Home.profileFrame.getVisibility());
    }

    @Test
    public void eachTabShowsItsFrameAndTitle() {
        AppRun.offline();
        Home home = start();
        List<View> frames = Arrays.asList(Home.mainGrid, Home.statusFrame, Home.categoryFrame, Home.profileFrame);
        List<String> titles = Arrays.asList(home.getString(R.string.app_name), "Feed", "Category", "Profile");
        for (int tab : new int[] {3, 2, 1, 0}) {
            Home.tabLayout.getTabAt(tab).view.performClick();
            AppRun.idle(100);
            assertEquals(titles.get(tab), Home.toolbar.getTitle().toString());
            for (int i = 0; i < frames.size(); i++) {
                assertEquals("tab " + tab + ", frame " + i, i == tab, frames.get(i).getVisibility() == View.VISIBLE);
            }
        }
        // Opening the profile and category tabs a second time still leaves exactly one fragment in
        // each container, so selecting a tab again adds no duplicate.
        for (int tab : new int[] {3, 2}) {
            Home.tabLayout.getTabAt(tab).view.performClick();
            AppRun.idle(100);
        }
        for (int frame : new int[] {R.id.frameLayoutProfile, R.id.frameLayoutCategory}) {
            assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == frame).count());
        }
    }
}
