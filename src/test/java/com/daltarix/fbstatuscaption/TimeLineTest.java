/*
 * Tests TimeLine reached the way a user reaches it: Home is started, its category tab is opened
 * with CategoryTabTest's helpers, a category tile is clicked, and the TimeLine that starts is
 * followed. Before each open, rows are posted to the server under a category made unique by a
 * random nine-digit tag, so the timeline shows only this test's rows, newest first. Each row's
 * buttons and ⋮ menu are driven directly, and the results are checked in the row views,
 * Home.prefs, the server's replies, toasts, dialogs and the intents captured by Robolectric
 * shadows. TimeLine keeps its ad state in static fields, which are cleared before each test.
 */
package com.daltarix.fbstatuscaption;

import static com.daltarix.fbstatuscaption.CategoryTabTest.phone;
import static com.daltarix.fbstatuscaption.CategoryTabTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.CategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/** TimeLine, opened as a user opens it: Home's tab 2, then a category tile. */
@RunWith(RobolectricTestRunner.class)
public class TimeLineTest {
    /**
     * nextLong between 100000000 and 999999999 always gives nine digits.
     */
    private final String tag = Long.toString(ThreadLocalRandom.current().nextLong(100000000L, 999999999L));
    private final String category = "কবিতা" + tag;
    private Home home;
    private CategoryFragment tab;

    @Before
    public void freshTimeLine() {
        // These fields are static and would carry over from an earlier test in the same JVM;
        // clearing them makes every test load its ad from the start.
        TimeLine.adLoaded = false;
        TimeLine.interstitialAd = null;
    }

    private TimeLine open() {
        // Home must be running before its tab opens, and the tile click starts TimeLine, which
        // AppRun.follow returns.
        home = AppRun.startHome();
        tab = CategoryTabTest.open(home);
        CategoryTabTest.tile(tab, category).performClick();
        return AppRun.follow(home, TimeLine.class);
    }

    /** Row i as shown (the grid lays out the first), or as its adapter makes it. */
    private static View row(TimeLine timeLine, int i) {
        // The grid only lays out the rows that fit; past getChildCount, the adapter builds a fresh
        // view for index i that holds the row's data but is not attached to the grid.
        return i < timeLine.gridView.getChildCount() ? timeLine.gridView.getChildAt(i)
                : timeLine.gridView.getAdapter().getView(i, null, timeLine.gridView);
    }

    /** Picks an item of the row's ⋮ menu; returns the latest dialog. */
    private static Dialog menu(View row, int item) {
        // idle(100) lets the dialog opened by the item show before it is returned; for an item
        // that opens no dialog, the dialog returned is an earlier one.
        row.findViewById(R.id.moreImage).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        AppRun.idle(100);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRowsTitleAndCountAndToastsAFailure() {
        post("first " + tag, "Rahim" + tag, category, phone());
        post("second " + tag, "Karim" + tag, category, phone());
        TimeLine timeLine = open();
        // The title is the category with a fixed suffix, and the count line ends in the number of
        // rows, 2 here.
        assertEquals(category + " সকল স্ট্যাটাস", timeLine.nameText.getText().toString());
        assertEquals("স্ট্যাটাস সংখাঃ 2", timeLine.statusCountText.getText().toString());
        // Row 0 holds the second post, so the rows are newest first, and the like count starts at
        // 0.
        assertTrue(AppRun.texts(row(timeLine, 0)).containsAll(List.of("Karim" + tag, category, "second " + tag, "0")));
        assertTrue(AppRun.texts(row(timeLine, 1)).containsAll(List.of("Rahim" + tag, "first " + tag)));
        assertEquals(View.GONE, timeLine.progressBar.getVisibility());

        AppRun.withoutNetwork(() -> {
            // Inside withoutNetwork, a second tile tap opens a new TimeLine whose request fails;
            // its toast starts with Volley's package name, its spinner is hidden and its count
            // line stays empty.
            CategoryTabTest.tile(tab, category).performClick();
            TimeLine failed = AppRun.follow(home, TimeLine.class);
            AppRun.await("the error toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley."));
            assertEquals(View.GONE, failed.progressBar.getVisibility());
            assertEquals("", failed.statusCountText.getText().toString());
        });
    }

    @Test
    public void rowActionsCopySaveEditAndLike() {
        String status = "copy me " + tag;
        post(status, "Rahim" + tag, category, phone());
        TimeLine timeLine = open();
        View row = row(timeLine, 0);
        assertTrue(TimeLine.adLoaded); // so each action goes through the ad stand-in

        row.findViewById(R.id.copy).performClick();
        AppRun.idle(200);
        ClipboardManager clipboard = timeLine.getSystemService(ClipboardManager.class);
        assertEquals(status, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied\n" + status, ShadowToast.getTextOfLatestToast());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), timeLine.getString(R.string.app_name));
        // Waiting for the next ad to be loaded keeps the save, and later the edit, on the same ad
        // path as the copy.
        AppRun.await("the next ad", () -> TimeLine.interstitialAd != null);
        row.findViewById(R.id.save).performClick(); // Android 15 grants no write permission and needs none
        AppRun.idle(200);
        // Exactly one png must be in the app-name folder, and the first text of the dialog that
        // follows must start with "Download Success".
        assertEquals(1, folder.list((dir, name) -> name.endsWith(".png")).length);
        List<String> saved = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(saved.get(0).startsWith("Download Success"));

        AppRun.await("the next ad", () -> TimeLine.interstitialAd != null);
        row.findViewById(R.id.edit).performClick();
        AppRun.idle(200);
        Intent edit = shadowOf(timeLine).getNextStartedActivity();
        assertEquals(CopyText.class.getName(), edit.getComponent().getClassName());
        assertEquals(status, CopyText.copiedText);

        row.findViewById(R.id.likeText).performClick(); // never liked: 0 becomes 1
        AppRun.await("the like reply", () -> text(row, R.id.likeText).equals("1"));
        assertTrue(AppRun.server("category.php?category=" + category).contains("\"like\":\"1\""));
    }

    @Test
    public void nameAndCategoryTapsReload() {
        // The other category holds a space and an ampersand, so it is posted through Uri.encode,
        // and the title after the category tap must show it decoded.
        String phone = phone(), other = "গান & সুর " + tag;
        post("mine here " + tag, "Rahim" + tag, category, phone);
        post("mine there " + tag, "Rahim" + tag, Uri.encode(other), phone);
        post("theirs " + tag, "Karim" + tag, category, phone());
        TimeLine timeLine = open();
        // The other user's row is the newest, so row 1 is the first row of the shared phone.
        assertEquals("theirs " + tag, text(row(timeLine, 0), R.id.listText));

        // A name tap reloads this same TimeLine from name.php for that phone: both of its rows
        // across the two categories, a count of 2, and the user's name as the title.
        row(timeLine, 1).findViewById(R.id.user_name).performClick();
        AppRun.await("Rahim's rows", () -> timeLine.progressBar.getVisibility() == View.GONE);
        assertEquals("mine there " + tag, text(row(timeLine, 0), R.id.listText));
        assertTrue(TimeLine.statusUrl.endsWith("name.php?phone=" + phone));
        assertEquals("Rahim" + tag, timeLine.nameText.getText().toString());
        assertEquals("স্ট্যাটাস সংখাঃ 2", timeLine.statusCountText.getText().toString());

        // The category tap on the encoded row reloads from that category, which holds 1 row.
        row(timeLine, 0).findViewById(R.id.status_category_Text).performClick();
        AppRun.await("the other category", () -> timeLine.progressBar.getVisibility() == View.GONE);
        assertEquals("স্ট্যাটাস সংখাঃ 1", timeLine.statusCountText.getText().toString());
        assertEquals(other + " সকল স্ট্যাটাস", timeLine.nameText.getText().toString());
        assertEquals("mine there " + tag, text(row(timeLine, 0), R.id.listText));
    }

    @Test
    public void menuNamesUploadsSizesAndDelete() {
        post("keep " + tag, "Rahim" + tag, category, phone());
        post("delete me " + tag, "Rahim" + tag, category, phone());
        TimeLine timeLine = open();
        View row = row(timeLine, 0);

        Dialog logoName = menu(row, R.id.nameChangeLogo);
        // An empty name is refused: nothing is stored and the dialog stays open.
        logoName.findViewById(R.id.saveBT).performClick(); // empty: nothing stored, the dialog stays
        assertTrue(logoName.isShowing());
        assertFalse(Home.prefs.contains("nameLogo"));
        ((EditText) logoName.findViewById(R.id.edName)).setText("Logo" + tag);
        logoName.findViewById(R.id.saveBT).performClick();
        Dialog name = menu(row, R.id.nameChange);
        ((EditText) name.findViewById(R.id.edName)).setText("Name" + tag);
        name.findViewById(R.id.saveBT).performClick();
        // nameChangeLogo stores under "nameLogo", shown in R.id.LogoName, and nameChange stores
        // under "logoname", shown in R.id.logoName.
        assertEquals("Logo" + tag, Home.prefs.getString("nameLogo", null));
        assertEquals("Name" + tag, Home.prefs.getString("logoname", null));
        assertEquals("Logo" + tag, text(row, R.id.LogoName));
        assertEquals("Name" + tag, text(row, R.id.logoName));

        ((AlertDialog) menu(row, R.id.uploadLogo)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logo upload goes through a question dialog before ACTION_PICK with code 1; background
        // upload picks at once with code 2.
        AppRun.idle(100);
        ShadowActivity.IntentForResult logo = shadowOf(timeLine).getNextStartedActivityForResult();
        assertEquals(1, logo.requestCode);
        assertEquals(Intent.ACTION_PICK, logo.intent.getAction());
        menu(row, R.id.uploadBackground);
        ShadowActivity.IntentForResult background = shadowOf(timeLine).getNextStartedActivityForResult();
        assertEquals(2, background.requestCode);
        assertEquals(Intent.ACTION_PICK, background.intent.getAction());

        float density = timeLine.getResources().getDisplayMetrics().density;
        SeekBar textSize = menu(row, R.id.textSize).findViewById(R.id.seekbar);
        // Progress takes effect as it is set: 35 sp is stored and applied as pixels, compared
        // within 0.5 because text size is a float.
        textSize.setProgress(35);
        assertEquals(35, Home.prefs.getInt("statusSize", 0));
        assertEquals(35 * timeLine.getResources().getDisplayMetrics().scaledDensity, ((TextView) row.findViewById(R.id.listText)).getTextSize(), 0.5);
        SeekBar backgroundSize = menu(row, R.id.backgroundSize).findViewById(R.id.seekbar);
        backgroundSize.setProgress(100); // below the least size: held at 600
        assertEquals(600, backgroundSize.getProgress());
        backgroundSize.setProgress(900);
        // 900 dp is stored, and the height is (int) (900 * density) pixels, truncated.
        assertEquals(900, Home.prefs.getInt("backgroundSize", 0));
        assertEquals((int) (900 * density), row.findViewById(R.id.backgroundLay).getLayoutParams().height);

        AlertDialog delete = (AlertDialog) menu(row, R.id.delete);
        // The delete question shows the status text; confirming it deletes the row on the server
        // and reloads, leaving a count of 1 and a toast naming the deleted text.
        assertTrue(AppRun.texts(delete.getWindow().getDecorView()).contains("delete me " + tag));
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await("the reload", () -> timeLine.statusCountText.getText().toString().equals("স্ট্যাটাস সংখাঃ 1"));
        assertEquals("Deleted\ndelete me " + tag, ShadowToast.getTextOfLatestToast());
        assertEquals("keep " + tag, text(row(timeLine, 0), R.id.listText));
        assertFalse(AppRun.server("category.php?category=" + category).contains("delete me"));
    }

    @Test
    public void pickedLogoAndBackgroundAreStoredAndTheBackgroundShows() {
        post("pictures " + tag, "Rahim" + tag, category, phone());
        TimeLine timeLine = open();
        // An android.resource URI of the app's own drawable acts as the picked image, so the view
        // can load it without any storage.
        Intent picked = new Intent().setData(Uri.parse("android.resource://com.daltarix.fbstatuscaption/drawable/logo"));
        menu(row(timeLine, 0), R.id.uploadBackground);
        Intent pick = shadowOf(timeLine).getNextStartedActivityForResult().intent;
        Dialog before = ShadowDialog.getLatestDialog();
        // A cancelled result changes nothing: no preference, the default nature background, and no
        // new dialog.
        shadowOf(timeLine).receiveResult(pick, Activity.RESULT_CANCELED, null); // cancelled: nothing
        assertFalse(Home.prefs.contains("imageBG"));
        assertEquals(R.drawable.nature, HomeTest.drawableRes(row(timeLine, 0).findViewById(R.id.BGMImage)));
        assertEquals(before, ShadowDialog.getLatestDialog());

        // RESULT_OK stores the URI string under imageBG, shows a dialog containing
        // "Congratulations!", and the row's background shows the picked drawable.
        shadowOf(timeLine).receiveResult(pick, Activity.RESULT_OK, picked);
        AppRun.idle(50);
        assertEquals(picked.getData().toString(), Home.prefs.getString("imageBG", null));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Congratulations!"));
        assertEquals(R.drawable.logo, HomeTest.drawableRes(row(timeLine, 0).findViewById(R.id.BGMImage)));

        // Tapping the story image asks to pick a logo, and a picked result is stored under
        // imageLog with the same congratulation dialog.
        row(timeLine, 0).findViewById(R.id.image_storyView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(50);
        pick = shadowOf(timeLine).getNextStartedActivityForResult().intent;
        shadowOf(timeLine).receiveResult(pick, Activity.RESULT_OK, picked);
        AppRun.idle(50);
        assertEquals(picked.getData().toString(), Home.prefs.getString("imageLog", null));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Congratulations!"));
    }

    @Test
    public void statusTapCyclesTheFontAndBackLeaves() {
        post("fonts " + tag, "Rahim" + tag, category, phone());
        TimeLine timeLine = open();
        TextView status = row(timeLine, 0).findViewById(R.id.listText);
        // Each of the three taps must set a different typeface object, and after three taps the
        // stored font is mahfuz_unicode.
        for (int tap = 0; tap < 3; tap++) {
            Typeface before = status.getTypeface();
            status.performClick();
            assertNotSame(before, status.getTypeface());
        }
        assertEquals(R.font.mahfuz_unicode, Home.prefs.getInt("font", 0));

        // With an ad loaded, back goes through the ad path and must finish TimeLine but not Home.
        assertTrue(TimeLine.adLoaded && TimeLine.interstitialAd != null);
        timeLine.onBackPressed();
        AppRun.idle(200);
        assertTrue(timeLine.isFinishing());
        assertFalse(home.isFinishing());
    }
}
