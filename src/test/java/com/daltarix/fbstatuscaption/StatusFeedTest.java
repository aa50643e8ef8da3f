/*
 * Drives StatusFeedFragment through a fresh Home launch in each test. Rows are first put on the
 * server through AppRun.server. Home is then started, the test waits for the fragment's statusList
 * to hold the wanted row, and the RecyclerView is laid out so its bound view holder can be acted
 * on. A random tag in every status, name, category and phone keeps one test's rows apart from any
 * others on the same server, so rows are found by their text and not by their position.
 * Preferences written before start() or before a pull are what the feed reads on load or refresh.
 * Dialogs, toasts, menus and started intents are read through Robolectric shadows after
 * AppRun.idle or AppRun.await has let the app's replies run.
 */
package com.daltarix.fbstatuscaption;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter.StatusViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** The status feed, each job run from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatusFeedTest {
    /**
     * nextInt(1 << 30) stays below 2^30, so in base 36 the tag is at most six characters (1000
     * becomes "rs"); it also goes inside phone numbers, so a test's phone is its prefix followed
     * by the tag.
     */
    private final String tag = Integer.toString(new Random().nextInt(1 << 30), 36);
    private Home home;
    private StatusFeedFragment feed;

    /**
     * Every helper that reads feed needs this to have run first; the fragment is the one Home
     * hosts in R.id.frameLayout.
     */
    private void start() {
        home = AppRun.startHome();
        feed = (StatusFeedFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /**
     * The query is built by plain concatenation with no encoding, so the phone argument can carry
     * extra parameters, as the first test does when it appends &datetime=.
     */
    private void seed(String status, String category, String phone) {
        AppRun.server("data.php?status=" + status + "&name=Rahim " + tag + "&category=" + category + "&phone=" + phone + "&pass=pw");
    }

    private void logIn(String phone) {
        // commit() writes synchronously, so the account is in the preference file before start()
        // reads it; "post" set to "ON" is the same value the sign-up test waits for as the mark of
        // a stored login.
        RuntimeEnvironment.getApplication().getSharedPreferences("statusprefs.example", Context.MODE_PRIVATE).edit()
                .putString("name", "Nadia " + tag).putString("phone", phone).putString("pass", "pw" + tag).putString("post", "ON").commit();
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // RecyclerView only binds holders for positions it has laid out, so scrolling first and
        // then measuring and laying out at an exact 1080x5000 makes the holder for position exist;
        // without this, findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(position);
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private boolean listed(String status) {
        // Reads the fragment's backing list rather than the views, so this is true as soon as the
        // data has arrived, even before any layout.
        return feed.statusList.stream().anyMatch(s -> s.get("status").equals(status));
    }

    private StatusViewHolder card(String status) {
        // After await the status is known to be in the list, so the scan below always ends; the
        // index it finds is used as the adapter position, and the tag keeps the status text
        // unique.
        AppRun.await(status, () -> listed(status));
        int at = 0;
        while (!feed.statusList.get(at).get("status").equals(status)) {
            at++;
        }
        return (StatusViewHolder) row(StatusFeedFragment.recyclerView, at);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static AlertDialog dialog() {
        // This is whichever dialog was shown most recently, so a caller that needs a particular
        // dialog keeps a reference to it before another one opens.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return text(dialog().findViewById(android.R.id.message));
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Lets the work posted by the button's listener, such as a request or an activity start,
        // run before the caller asserts.
        AppRun.idle(50);
    }

    /** The next activity the app started with this action (null: any), past the others. */
    private Intent started(String action) {
        Intent next;
        do {
            // Pulls intents off the started-activity queue until one matches; with a null action
            // the first one is returned, and intents skipped on the way are gone from the queue.
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && action != null && !action.equals(next.getAction()));
        assertTrue("nothing started: " + action, next != null);
        return next;
    }

    private void assertTimeLine(String url) {
        assertEquals(TimeLine.class.getName(), started(null).getComponent().getClassName());
        // Checks both the launched component and the static TimeLine.statusUrl the feed set before
        // the launch; endsWith leaves the host out of the comparison.
        assertTrue(TimeLine.statusUrl, TimeLine.statusUrl.endsWith(url));
    }

    /** The user's pull: the refresh layout calls the listener the feed set on it. */
    private void pull() throws ReflectiveOperationException {
        // The private mListener field of SwipeRefreshLayout holds the listener the fragment
        // registered, so calling onRefresh on it stands for a swipe without sending touch events;
        // if the library renames the field, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.refreshLayout)).onRefresh();
        AppRun.idle(50);
    }

    @Test
    public void loadShowsTheServerRowsAndTheCategoryChoices() {
        String category = "Load" + tag;
        // The first row is backdated three hours, with nanoseconds cut so the value is a plain ISO
        // time, and its date text must read "3 hours ago"; the second row takes the server's own
        // time.
        seed("First of " + tag, category, "017" + tag + "&datetime=" + LocalDateTime.now().minusHours(3).withNano(0));
        seed("Second of " + tag, category, "017" + tag);
        start();
        // A new row's like count is "0".
        StatusViewHolder first = card("First of " + tag);
        assertEquals(List.of("Rahim " + tag, category, "First of " + tag, "0", "3 hours ago"), List.of(text(first.userNameText),
                text(first.categoryText), text(first.statusText), text(first.likeCountText), text(first.dateTimeText)));

        // The expected categories are those of statusList in first-seen order with duplicates
        // dropped; the choice list is checked against that same order to find at.
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        feed.statusList.forEach(s -> categories.add(s.get("category")));
        int at = new ArrayList<>(categories).indexOf(category);
        RecyclerView choices = home.findViewById(R.id.category_recycler);
        assertEquals(categories.size(), choices.getAdapter().getItemCount()); // one row a category
        RadioButton choice = (RadioButton) row(choices, at).itemView;
        assertEquals(category, text(choice));
        // Clicking a choice must copy its text into the category field.
        choice.performClick();
        assertEquals(category, text(feed.categoryEditText));

        // A row recycled from another position to the chosen one keeps the single selection.
        StatusFeedFragment.CategoryAdapter adapter = (StatusFeedFragment.CategoryAdapter) choices.getAdapter();
        // View type 0 is created and bound first to another position and then to at, which is what
        // recycling does; selectedPosition must still be at, so with at 2, binding 0 and then 2
        // leaves 2.
        StatusFeedFragment.CategoryAdapter.CategoryViewHolder recycled = adapter.createViewHolder(choices, 0);
        adapter.bindViewHolder(recycled, at == 0 ? 1 : 0);
        adapter.bindViewHolder(recycled, at);
        assertEquals(at, adapter.selectedPosition);
    }

    @Test
    public void pullOnAnEmptyServerStopsTheSpinnerAndEmptiesTheFeed() throws Exception {
        start();
        // Every row that view.php returns is deleted, so the next load sees an empty array; this
        // also removes other tests' rows, which is one reason the other tests find rows by their
        // tag.
        JSONArray rows = new JSONArray(AppRun.server("view.php"));
        for (int i = 0; i < rows.length(); i++) {
            AppRun.server("deleteStatus.php?id=" + rows.getJSONObject(i).getString("id"));
        }
        pull();
        // The spinner stopping is the sign that the empty reply was handled; the adapter must then
        // hold no rows, not the ones loaded before.
        AppRun.await("the empty reply", () -> !feed.refreshLayout.isRefreshing());
        assertEquals(0, StatusFeedFragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsAndRereadsTheStoredNameAndCategory() throws Exception {
        start();
        seed("Refreshed of " + tag, "Fresh" + tag, "015" + tag);
        // These are written after start() and before the pull, so the name and category shown can
        // only come from the refresh rereading the preferences.
        Home.prefs.edit().putString("name", "Nadia " + tag).putString("category", "Stored" + tag).commit();
        pull();
        assertEquals(List.of("Nadia " + tag, "Stored" + tag), List.of(text(feed.displayNameText), text(feed.categoryEditText)));
        assertEquals("Rahim " + tag, text(card("Refreshed of " + tag).userNameText));
    }

    @Test
    public void unreachableServerShowsNoInternetRetriesAndOffersMail() throws Exception {
        // The row is seeded before connections are broken, so it is on the server when the retry
        // runs.
        seed("Retried of " + tag, "Retry" + tag, "019" + tag);
        // No trust manager: every HTTPS connection of this JVM fails, as to a server it can't reach.
        SSLContext none = SSLContext.getInstance("TLS");
        none.init(null, new TrustManager[0], null);
        // The JVM-wide default factory is kept so the finally block can put it back; if it were
        // not restored, every later HTTPS call in the same JVM would fail.
        SSLSocketFactory reachable = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(none.getSocketFactory());
        try {
            start();
            // When the load fails, the feed shows this dialog, and Home stays on tab 0 with the
            // grid visible and the status frame hidden.
            AlertDialog noInternet = dialog();
            assertEquals("Check Your Internet or try again", message());
            assertEquals(0, Home.tabLayout.getSelectedTabPosition());
            assertEquals(List.of(View.VISIBLE, View.INVISIBLE), List.of(Home.mainGrid.getVisibility(), Home.statusFrame.getVisibility()));

            // Connections are restored before the negative button, which retries the load, so the
            // retry must bring back the seeded row.
            HttpsURLConnection.setDefaultSSLSocketFactory(reachable);
            press(noInternet, BUTTON_NEGATIVE);
            AppRun.await("the retried feed", () -> listed("Retried of " + tag));

            // Connections are broken again so the pull fails; the second failure opens a new
            // dialog instance, which is why the wait compares identity with the first one.
            HttpsURLConnection.setDefaultSSLSocketFactory(none.getSocketFactory());
            pull();
            AppRun.await("the second dialog", () -> dialog() != noInternet && dialog().isShowing());
            press(dialog(), BUTTON_NEUTRAL);
            // The neutral button starts a chooser, and the mail intent itself is the chooser's
            // EXTRA_INTENT.
            Intent mail = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertTrue(mail.getDataString().contains("developer@mail.example"));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(reachable);
        }
    }

    @Test
    public void postReachesTheServerAndTheFeed() {
        // The status is Bengali text with a comma, to check that non-ASCII text and punctuation
        // reach the server and come back unchanged in the JSON.
        String phone = "016" + tag, status = "আমার নতুন স্ট্যাটাস, লেখা " + tag;
        logIn(phone);
        start();
        // The post button stays hidden while the field is empty and appears, together with the
        // category row, once text is typed.
        assertEquals(View.GONE, feed.postButton.getVisibility());
        InputMethodManager keyboard = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus and the keyboard are set up first so the click can be shown to clear both.
        assertTrue(feed.postEditText.requestFocus() && keyboard.showSoftInput(feed.postEditText, 0));
        feed.postEditText.setText(status);
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), List.of(feed.postButton.getVisibility(), feed.categoryLayout.getVisibility()));
        feed.categoryEditText.setText("Post" + tag);
        feed.postButton.performClick();
        assertFalse(feed.postEditText.hasFocus() || shadowOf(keyboard).isSoftInputVisible());
        AppRun.await("the new row", () -> listed(status));
        assertEquals("Post Successfully Upload!\n" + status, message());
        assertEquals("", text(feed.postEditText));
        // The category used for the post is stored for the next post.
        assertEquals("Post" + tag, Home.prefs.getString("category", null));

        String row = AppRun.server("name.php?phone=" + phone);
        assertTrue(row, row.contains("\"status\":\"" + status + "\"") && row.contains("\"category\":\"Post" + tag + "\""));
        // The regex pulls the datetime out of the JSON reply; the server's time and this JVM's
        // LocalDateTime.now() must agree within 60 seconds, so both must use the same local clock.
        String at = row.replaceAll(".*\"datetime\":\"([^\"]+)\".*", "$1");
        assertTrue(at, Math.abs(Duration.between(LocalDateTime.parse(at), LocalDateTime.now()).getSeconds()) < 60);
    }

    @Test
    public void postChecksLengthCategoryAndLogin() {
        // There is no logIn here, so the preferences hold no name; the checks run in the order
        // length, category, name, and each failing check stops the post with a toast.
        start();
        // "Too short" has 9 characters, below the 20-character minimum.
        feed.postEditText.setText("Too short");
        feed.postButton.performClick();
        assertEquals("Status should be at least 20 characters long", ShadowToast.getTextOfLatestToast());
        feed.postEditText.setText("A status long enough to post " + tag);
        // Categories of 3 and 20 characters are both refused, while the 19-character one below
        // gets past this check, so the accepted length is 4 to 19.
        for (String category : new String[] {"abc", "abcdefghijklmnopqrst"}) {
            feed.categoryEditText.setText(category);
            feed.postButton.performClick();
            assertEquals("ক্যাটাগরি ৪ থেকে 20 অক্ষরের মধ্যে রাখুন।", ShadowToast.getTextOfLatestToast());
        }
        feed.categoryEditText.setText("abcdefghijklmnopqrs");
        feed.postButton.performClick();
        // With no name stored, the name check fails and the sign-up dialog opens.
        assertEquals("Name should be at least 3 characters long", ShadowToast.getTextOfLatestToast());
        assertEquals("Sing Up", text(dialog().findViewById(R.id.saveBT)));
        dialog().dismiss();
        // Name, phone and password are now stored but "post" is not "ON", so the feed still
        // refuses and shows the dialog, and the server gets no row for this phone.
        Home.prefs.edit().putString("name", "Nadia").putString("phone", "016" + tag).putString("pass", "pwd").commit();
        feed.postButton.performClick();
        assertEquals("Please first log in or sign up!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        assertEquals("[]", AppRun.server("name.php?phone=016" + tag));
    }

    @Test
    public void signUpFromTheFeedStoresTheAccountAndGreetsOnTheServer() {
        // The name mixes Bengali and Latin letters, to check that it is stored exactly as typed.
        String phone = "013" + tag, name = "রহিম Uddin " + tag;
        start();
        feed.postEditText.setText("A status long enough to post " + tag);
        feed.categoryEditText.setText("Sign" + tag);
        feed.postButton.performClick();
        AlertDialog signUp = dialog();
        EditText nameBox = signUp.findViewById(R.id.edName), phoneBox = signUp.findViewById(R.id.edPhoneNumber);
        View save = signUp.findViewById(R.id.saveBT);
        // With every box empty, the phone error is the one shown.
        save.performClick();
        assertEquals("Please enter a valid phone number", phoneBox.getError().toString());
        phoneBox.setText(phone);
        signUp.<EditText>findViewById(R.id.edPassword).setText("pw" + tag);
        // "Ra" has 2 characters and is refused, even with a valid phone and password.
        nameBox.setText("Ra");
        save.performClick();
        assertEquals("Please your name (minimum 2 characters)", nameBox.getError().toString());

        // The policy link opens a dialog whose positive button starts a VIEW intent ending in
        // /privacy.html.
        signUp.findViewById(R.id.policy_textView).performClick();
        press(dialog(), BUTTON_POSITIVE);
        assertTrue(started(Intent.ACTION_VIEW).getDataString().endsWith("/privacy.html"));

        nameBox.setText(name);
        save.performClick();
        // "post" turning "ON" is the last step of a successful sign-up, so once it does, the
        // server call has returned.
        AppRun.await("the stored login", () -> "ON".equals(Home.prefs.getString("post", null)));
        assertEquals(List.of(name, phone, "pw" + tag), List.of(Home.prefs.getString("name", ""),
                Home.prefs.getString("phone", ""), Home.prefs.getString("pass", "")));
        assertFalse(signUp.isShowing());
        // Besides the account, sign-up posts a greeting row under the new phone with a fixed
        // status and category.
        String row = AppRun.server("name.php?phone=" + phone);
        assertTrue(row, row.contains("\"status\":\"السلام عليكم 🌼\\n\\nআসসালামু আলাইকুম 🌼\\n\"")
                && row.contains("\"name\":\"" + name + "\"") && row.contains("\"category\":\"ইসলামিক\""));
    }

    @Test
    public void cardActionsCopySaveEditLikeAndOpenTimelines() throws Exception {
        String status = "Card actions of " + tag, phone = "012" + tag;
        // The row belongs to phone 012… while the logged-in user is 011…, so a tap on the name and
        // a tap on the post bar lead to different timelines.
        seed(status, "Card" + tag, phone);
        logIn("011" + tag);
        start();
        StatusViewHolder card = card(status);
        card.copyButton.performClick();
        // Lets the copy's posted work run before the clipboard and toast are read.
        AppRun.idle(300);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(status, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied\n" + status, ShadowToast.getTextOfLatestToast());

        // Android 15 grants no write permission and needs none; every name is taken, none is replaced.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Status Caption");
        // Ten thousand files, Image-0 to Image-9999, fill every name the save might pick; the save
        // must still add exactly one file and leave each existing file's content as "kept".
        folder.mkdirs();
        for (int i = 0; i < 10000; i++) {
            Files.writeString(new File(folder, "Image-" + i + ".png").toPath(), "kept");
        }
        int before = folder.list().length;
        card.saveButton.performClick();
        assertEquals(before + 1, folder.list().length);
        for (int i = 0; i < 10000; i++) {
            assertEquals("kept", Files.readString(new File(folder, "Image-" + i + ".png").toPath()));
        }
        assertEquals("Your Image save by folder\n" + folder, message());

        card.userNameText.performClick(); // the second counted tap: the ad, then TimeLine
        AppRun.idle(300);
        assertTimeLine("/name.php?phone=" + phone);
        // After the ad path, Home.clickCount is back to 0.
        assertEquals(List.of("Rahim " + tag, 0), List.of(TimeLine.userName, Home.clickCount));
        card.editButton.performClick(); // the first counted tap opens CopyText at once
        assertEquals(CopyText.class.getName(), started(null).getComponent().getClassName());
        card.editButton.performClick(); // the second counted tap: the ad, then CopyText
        AppRun.idle(300);
        assertEquals(CopyText.class.getName(), started(null).getComponent().getClassName());
        assertEquals(List.of(status, 0), List.of(CopyText.copiedText, Home.clickCount));
        // A category tap opens TimeLine for the row's category with no ad step.
        card.categoryText.performClick();
        assertTimeLine("/category.php?category=Card" + tag);
        // The post bar opens the logged-in user's own timeline, found by the phone in the
        // preferences.
        feed.postLayout.performClick();
        assertTimeLine("/name.php?phone=011" + tag);

        card.likeCountText.performClick();
        // The count changes only after the server's reply, so the wait ends when it reads "1", and
        // the server row must then show like 1.
        AppRun.await("the like", () -> text(card.likeCountText).equals("1"));
        assertTrue(AppRun.server("name.php?phone=" + phone).contains("\"like\":\"1\""));
    }

    private static void drag(View view, float byX, float byY) {
        // DOWN at (3,3) and then MOVE by the offset, with no UP; the view's touch handler must
        // move the view by that difference, so byX 50 moves it from 3 to 53.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 3, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 3 + byX, 3 + byY, 0));
    }

    @Test
    public void cardLookFontDragAndWatermark() {
        String status = "Card look of " + tag;
        seed(status, "Look" + tag, "014" + tag);
        start();
        StatusViewHolder card = card(status);
        // Four taps cycle through the fonts and end on mahfuz_unicode, which is stored under
        // "font" and applied to the status text.
        for (int tap = 0; tap < 4; tap++) {
            card.statusText.performClick();
        }
        assertEquals(R.font.mahfuz_unicode, Home.prefs.getInt("font", 0));
        assertEquals(ResourcesCompat.getFont(home, R.font.mahfuz_unicode), card.statusText.getTypeface());

        float x = card.statusCard.getX(), y = card.statusCard.getY();
        drag(card.statusCard, 50, 30);
        assertEquals(List.of(x + 50, y + 30), List.of(card.statusCard.getX(), card.statusCard.getY()));
        View logo = card.socialLogoLayout;
        x = logo.getX();
        drag(logo, 20, 40);
        // The logo's position after the drag is stored in storeX and storeY; x must be the old x
        // plus 20, while y is taken from the view as it is after the drag.
        assertEquals(List.of(x + 20, logo.getY()), List.of(Home.prefs.getFloat("storeX", 0), Home.prefs.getFloat("storeY", 0)));

        // The watermark tap only opens a notice with an OK button that closes it.
        card.watermarkLayout.performClick();
        AlertDialog notice = dialog();
        assertEquals("OK", text(notice.getButton(BUTTON_POSITIVE)));
        press(notice, BUTTON_POSITIVE);
        assertFalse(notice.isShowing());
    }

    private StatusViewHolder menu(String status, int item) {
        StatusViewHolder card = card(status);
        // Opens the card's popup and calls its item listener directly with the chosen item, as a
        // tap on that item would; the card is returned for further checks.
        card.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return card;
    }

    private static void name(String name) {
        AlertDialog named = dialog();
        // Fills the name box of the latest dialog and saves it; the dialog must close on save.
        named.<EditText>findViewById(R.id.edName).setText(name);
        named.findViewById(R.id.saveBT).performClick();
        assertFalse(named.isShowing());
    }

    private SeekBar bar(int min, int max, int to) {
        SeekBar bar = dialog().findViewById(R.id.seekbar);
        // Checks the size dialog's slider range and sets the progress, which the slider's listener
        // applies at once, before the dialog is closed.
        assertEquals(List.of(min, max), List.of(bar.getMin(), bar.getMax()));
        bar.setProgress(to);
        dialog().dismiss();
        return bar;
    }

    @Test
    public void cardMenuNamesPicturesSizesAndDelete() {
        String status = "Card menu of " + tag;
        seed(status, "Menu" + tag, "010" + tag);
        start();
        StatusViewHolder card = menu(status, R.id.nameChange);
        name("Logo " + tag);
        // nameChange stores "logoname" and sets logoNameText, while nameChangeLogo below stores
        // "nameLogo" and sets nameLogoText.
        assertEquals(List.of("Logo " + tag, "Logo " + tag), List.of(Home.prefs.getString("logoname", ""), text(card.logoNameText)));
        card = menu(status, R.id.nameChangeLogo);
        name("Mark " + tag);
        assertEquals(List.of("Mark " + tag, "Mark " + tag), List.of(Home.prefs.getString("nameLogo", ""), text(card.nameLogoText)));

        menu(status, R.id.uploadLogo);
        // Logo upload asks first, and its positive button starts ACTION_PICK with request code 1;
        // background upload below starts request code 2 with no question.
        press(dialog(), BUTTON_POSITIVE);
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(List.of(Intent.ACTION_PICK, 1), List.of(pick.intent.getAction(), pick.requestCode));
        menu(status, R.id.uploadBackground);
        pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(List.of(Intent.ACTION_PICK, 2), List.of(pick.intent.getAction(), pick.requestCode));

        card = menu(status, R.id.textSize);
        bar(20, 50, 34);
        // The size is stored in sp and applied in pixels: 34 sp at a scaledDensity of 2.0 gives 68
        // px.
        float sp = home.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(List.of(34, 34 * sp), List.of(Home.prefs.getInt("statusSize", 0), card.statusText.getTextSize()));
        card = menu(status, R.id.backgroundSize);
        bar(600, 2000, 900);
        // The height is stored in dp and applied in pixels, truncated by the int cast: 900 at a
        // density of 2.625 gives 2362.
        int px = (int) (900 * home.getResources().getDisplayMetrics().density);
        assertEquals(List.of(900, px), List.of(Home.prefs.getInt("backgroundSize", 0), card.backgroundCard.getLayoutParams().height));

        menu(status, R.id.delete);
        press(dialog(), BUTTON_POSITIVE);
        // The toast naming the deleted status marks that the server call returned; after it,
        // neither the server, the list nor the shown rows hold the status.
        AppRun.await("the delete", () -> ("Deleted\n" + status).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", AppRun.server("name.php?phone=010" + tag));
        assertFalse(listed(status));
        // Lays out again from position 0 so the views show the current data before their texts are
        // read.
        row(StatusFeedFragment.recyclerView, 0);
        assertFalse(AppRun.texts(StatusFeedFragment.recyclerView).contains(status));
    }
}
