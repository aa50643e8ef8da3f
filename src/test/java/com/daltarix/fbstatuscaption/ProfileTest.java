/*
 * Robolectric checks of the profile screen's account flows: showing and saving the user's own
 * cards, sign-in, sign-up, forgotten password, deleting the account, logging out, and the privacy
 * links. The helpers write account rows through AppRun.server with data.php and read them back
 * with name.php. They can also store a login in preferences before Home starts, open the profile
 * through tab 3 or the drawer header, and fill a dialog's fields and press its save button. Every
 * check makes fresh random phone numbers, so rows left by other checks on the shared server don't
 * collide. Replies arrive later, so results are waited for with AppRun.await on stored preferences
 * or adapter counts.
 */
package com.daltarix.fbstatuscaption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The profile (tab 3 or the drawer's header) and its account jobs, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Always "017" plus eight digits: 10000000 + nextInt(89999999) runs from 10000000 to 99999998.
     * For example, nextInt returning 5 gives "01710000005".
     */
    static String newPhone() {
        return "017" + (10000000 + new Random().nextInt(89999999));
    }

    /** Puts an account's status row on the server, as data.php stores it. */
    static void account(String status, String name, String phone, String pass) {
        AppRun.server("data.php?status=" + status + "&name=" + name + "&category=c&phone=" + phone + "&pass=" + pass);
    }

    static void storeLogin(String name, String phone, String pass) {
        // Written with commit() before Home starts, so the profile opens already logged in; "post"
        // is set to "ON", as a sign-in stores it.
        RuntimeEnvironment.getApplication().getSharedPreferences("statusprefs.example", Context.MODE_PRIVATE).edit()
                .putString("name", name).putString("phone", phone).putString("pass", pass).putString("post", "ON").commit();
    }

    static String stored(String key) {
        // Reads through Home.prefs, the preferences the app itself updates; a missing key gives
        // null, which the checks compare against.
        return Home.prefs.getString(key, null);
    }

    static JSONArray rows(String phone) throws Exception {
        // name.php answers a JSON array of that phone's rows; an empty array means the account is
        // gone or was never made.
        return new JSONArray(AppRun.server("name.php?phone=" + phone));
    }

    static ProfileFragment openProfile(Home home) {
        // select() switches tabs programmatically, where the other checks click the tab's view.
        Home.tabLayout.getTabAt(3).select();
        return shownProfile(home);
    }

    static ProfileFragment shownProfile(Home home) {
        // The long idle lets the profile's frame switch and first load settle before it is read.
        AppRun.idle(1500);
        assertEquals(View.VISIBLE, Home.profileFrame.getVisibility());
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        // The most recently added fragment is taken as the profile.
        return (ProfileFragment) fragments.get(fragments.size() - 1);
    }

    /** Clicks a profile button and returns the dialog it opens. */
    static AlertDialog open(ProfileFragment profile, int id) {
        profile.getView().findViewById(id).performClick();
        return dialog();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String error(AlertDialog dialog, int id) {
        // String.valueOf turns a missing error into "null" instead of throwing, so an await can
        // poll it before any error is set.
        return String.valueOf(((EditText) dialog.findViewById(id)).getError());
    }

    /** Types phone and password (and a name where given) and clicks the dialog's save button. */
    static void save(AlertDialog dialog, String phone, String pass, String name) {
        ((EditText) dialog.findViewById(R.id.edPhoneNumber)).setText(phone);
        ((EditText) dialog.findViewById(R.id.edPassword)).setText(pass);
        // The sign-in and search dialogs have no name field, so they pass null and that step is
        // skipped.
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.edName)).setText(name);
        }
        dialog.findViewById(R.id.saveBT).performClick();
        // The idle lets field checks and any started request run before errors or preferences are
        // read.
        AppRun.idle(300);
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        AppRun.idle(300);
    }

    /** The next ACTION_VIEW the app starts (Home's start also asks for a permission). */
    static Intent viewed(Home home) {
        // Skips intents that are not ACTION_VIEW, such as a permission request, and returns null
        // once the queue runs out.
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !Intent.ACTION_VIEW.equals(next.getAction()));
        return next;
    }

    /** The texts of all the profile's cards (the screen shows only the first ones). */
    static List<String> cards(ProfileFragment profile) {
        // Each card is built through the adapter, because the grid lays out only as many children
        // as fit on the screen.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < profile.gridView.getAdapter().getCount(); i++) {
            out.addAll(AppRun.texts(profile.gridView.getAdapter().getView(i, null, profile.gridView)));
        }
        return out;
    }

    /** Opens the ⋮ popup and taps one of its items. */
    static void menu(ProfileFragment profile, int itemId) {
        profile.threeDotButton.performClick();
        AppRun.idle(100);
        // The popup's content is a ListView of MenuItems, and the item whose id matches is
        // clicked.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        AppRun.idle(100);
    }

    @Test
    public void loggedInProfileShowsOwnStatusesAndSavesACard() throws Exception {
        String phone = newPhone();
        account("Morning " + phone, "Rahim", phone, "pw1");
        account("Evening " + phone, "Rahim", phone, "pw1");
        storeLogin("Rahim", phone, "pw1");
        // A picked picture is kept as a URI string; a resource URI is one Robolectric's legacy graphics can draw.
        RuntimeEnvironment.getApplication().getSharedPreferences("statusprefs.example", Context.MODE_PRIVATE).edit()
                .putString("imageLog", "android.resource://com.daltarix.fbstatuscaption/drawable/nature").commit();
        Home home = AppRun.startHome();
        ProfileFragment profile = openProfile(home);
        // The grid fills in once the user's statuses arrive; two rows were posted for this phone.
        AppRun.await("own statuses", () -> profile.gridView.getAdapter().getCount() == 2);
        assertEquals("Rahim", profile.nameText.getText().toString());
        assertEquals(R.drawable.nature, shadowOf(ProfileFragment.profileImage.getDrawable()).getCreatedFromResId());
        // Cards come newest first: the second status posted shows before the first, each with the
        // name and a Save button.
        assertEquals(List.of("Rahim", "Evening " + phone, "Save", "Rahim", "Morning " + phone, "Save"), cards(profile));

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), home.getString(R.string.app_name));
        // Saving a card writes Image-<digits>.png into Pictures/<app_name>.
        profile.gridView.getChildAt(0).findViewById(R.id.save).performClick();
        AppRun.idle(100);
        File png = dir.listFiles()[0];
        assertTrue(png.getName(), png.getName().matches("Image-\\d+\\.png") && png.length() > 0);

        // A failed write (Pictures/<app name> is a plain file now) shows its error; its report opens WhatsApp with it.
        png.delete();
        dir.delete();
        assertTrue(dir.createNewFile());
        profile.gridView.getChildAt(0).findViewById(R.id.save).performClick();
        AppRun.idle(100);
        AlertDialog error = dialog();
        assertEquals("Download Error", text(error, androidx.appcompat.R.id.alertTitle));
        assertTrue(text(error, android.R.id.message).startsWith("java.io.FileNotFoundException"));
        // The positive button opens a VIEW link whose decoded text holds the dialog's title
        // followed directly by its message.
        press(error, DialogInterface.BUTTON_POSITIVE);
        String link = viewed(home).getData().toString();
        assertTrue(link, link.startsWith("https://api.whatsapp.com/send?phone="));
        assertTrue(link, Uri.decode(link).contains("Download Errorjava.io.FileNotFoundException"));
        home.finish();
    }

    @Test
    public void signInStoresTheAccountAndReloads() {
        String phone = newPhone();
        account("Hello " + phone, "Karim", phone, "pw2");
        Home home = AppRun.startHome();
        ProfileFragment profile = openProfile(home);
        // Before any login the name shows the app's name.
        assertEquals(home.getString(R.string.app_name), profile.nameText.getText().toString());
        AlertDialog login = open(profile, R.id.signInButton);
        save(login, phone, "pw2", null);
        AppRun.await("sign in", () -> phone.equals(stored("phone")));
        // Sign-in stores the account's name from its server row, along with the password, and sets
        // post to "ON".
        assertEquals(List.of("Karim", "pw2", "ON"), List.of(stored("name"), stored("pass"), stored("post")));
        assertEquals("Log In Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isShowing());
        // After the login, the grid reloads and shows the one status of the account.
        AppRun.await("reload", () -> profile.gridView.getAdapter().getCount() == 1);
        assertEquals("Karim", profile.nameText.getText().toString());
        assertTrue(cards(profile).contains("Hello " + phone));
        home.finish();
    }

    @Test
    public void signInAndSignUpCheckTheirFields() throws Exception {
        String phone = newPhone();
        account("Hi", "Jamal", phone, "right");
        Home home = AppRun.startHome();
        ProfileFragment profile = openProfile(home);
        AlertDialog login = open(profile, R.id.signInButton);
        // Empty fields set an error on both phone and password; after that, too short a phone
        // (under 3) or password (under 2) gets its own message.
        save(login, "", "", null);
        assertEquals("Please enter a valid phone number", error(login, R.id.edPhoneNumber));
        assertEquals("Please enter a valid password", error(login, R.id.edPassword));
        save(login, "12", "right", null);
        assertEquals("Please enter a valid phone number (minimum 3 digits)", error(login, R.id.edPhoneNumber));
        save(login, phone, "r", null);
        assertEquals("Please enter a valid password (minimum 2 characters)", error(login, R.id.edPassword));
        // The forgot link stays hidden until a phone is not found, and at that point the policy
        // text is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.forgot_textView).getVisibility());
        save(login, newPhone(), "right", null);
        AppRun.await("unknown phone", () -> error(login, R.id.edPhoneNumber).equals("Phone Number Not Found"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.forgot_textView).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.policy_textView).getVisibility());
        save(login, phone, "wrong", null);
        AppRun.await("wrong password", () -> error(login, R.id.edPassword).equals("Password incorrect"));
        // A wrong password stores nothing.
        assertEquals(null, stored("phone"));

        login.findViewById(R.id.cancelButton).performClick();
        AlertDialog signUp = open(profile, R.id.signUpButton);
        save(signUp, "", "", "");
        assertEquals("Please enter a valid phone number", error(signUp, R.id.edPhoneNumber));
        String other = newPhone();
        save(signUp, other, "pw3", "Al");
        assertEquals("Please your name (minimum 2 characters)", error(signUp, R.id.edName));
        // The idle gives any request time to run, so the empty result shows that no row was made
        // for the rejected sign-up.
        AppRun.idle(500);
        assertEquals(0, rows(other).length());
        home.finish();
    }

    @Test
    public void signUpAddsTheAccountStoresItAndReloads() throws Exception {
        String phone = newPhone();
        Home home = AppRun.startHome();
        ProfileFragment profile = openProfile(home);
        save(open(profile, R.id.signUpButton), phone, "pw3", "Nadia " + phone);
        AppRun.await("sign up", () -> phone.equals(stored("phone")));
        assertEquals(List.of("Nadia " + phone, "pw3", "ON"), List.of(stored("name"), stored("pass"), stored("post")));
        // Sign-up writes a server row with the typed name and password; the profile then shows
        // that row's status as its one card.
        JSONObject row = rows(phone).getJSONObject(0);
        assertEquals(List.of("Nadia " + phone, "pw3"), List.of(row.getString("name"), row.getString("pass")));
        AppRun.await("reload", () -> profile.gridView.getAdapter().getCount() == 1);
        assertEquals("Nadia " + phone, profile.nameText.getText().toString());
        assertTrue(cards(profile).contains(row.getString("status")));
        home.finish();
    }

    @Test
    public void forgotPasswordUpdatesTheAccountAfterThePasswordCheck() throws Exception {
        String phone = newPhone();
        String other = newPhone();
        account("Mine", "Selim", phone, "old1");
        account("Theirs", "Other", other, "theirs");
        storeLogin("Selim", phone, "old1");
        Home home = AppRun.startHome();
        ProfileFragment profile = openProfile(home);
        AlertDialog login = open(profile, R.id.signInButton);
        // A wrong password is needed only to bring up the forgot link.
        save(login, phone, "forgotten", null);
        AppRun.await("forgot link", () -> login.findViewById(R.id.forgot_textView).getVisibility() == View.VISIBLE);
        login.findViewById(R.id.forgot_textView).performClick();
        AlertDialog search = dialog();
        save(search, newPhone(), "", null);
        // An unknown phone in the search dialog sets the policy text to a "Number not found"
        // message and opens nothing else.
        AppRun.await("not found", () -> text(search, R.id.policy_textView).startsWith("Number not found"));

        // Another account's phone is found, but the save checks the stored password against that account's.
        save(search, other, "", null);
        // A found phone opens a new reset dialog, so the wait is for the latest dialog to change.
        AppRun.await("reset dialog", () -> dialog() != search);
        AlertDialog reset = dialog();
        assertEquals(other, text(reset, R.id.edPhoneNumber));
        save(reset, other, "new1", "Someone");
        AppRun.await("password check", () -> error(reset, R.id.edPassword).equals("Password incorrect"));
        // The other account's row keeps its name, because the rejected save changed nothing.
        assertEquals("Other", rows(other).getJSONObject(0).getString("name"));

        reset.findViewById(R.id.forgot_textView).performClick();
        AlertDialog again = dialog();
        save(again, phone, "", null);
        AppRun.await("own reset dialog", () -> dialog() != again);
        // For the logged-in user's own phone, the reset dialog reads "Update your account" and has
        // the stored name filled in.
        AlertDialog own = dialog();
        assertEquals("Update your account", text(own, R.id.coverText));
        assertEquals("Selim", text(own, R.id.edName));
        String newPhone = newPhone();
        save(own, newPhone, "new1", "Selim Reza");
        AppRun.await("update", () -> newPhone.equals(stored("phone")));
        assertEquals(List.of("Selim Reza", "new1"), List.of(stored("name"), stored("pass")));
        // Saving with a new phone moves the row: the old phone has no rows left, and the new one
        // keeps the status with the new name and password.
        assertEquals(0, rows(phone).length());
        JSONObject row = rows(newPhone).getJSONObject(0);
        assertEquals(List.of("Selim Reza", "new1", "Mine"), List.of(row.getString("name"), row.getString("pass"), row.getString("status")));
        home.finish();
    }

    @Test
    public void deleteAccountRemovesItsRowsAndTheLogin() throws Exception {
        String phone = newPhone();
        account("One", "Rafi", phone, "pw5");
        account("Two", "Rafi", phone, "pw5");
        storeLogin("Rafi", phone, "pw5");
        Home home = AppRun.startHome();
        ProfileFragment profile = openProfile(home);
        // The popup's delete item asks first in a "Delete Account..!" dialog.
        menu(profile, R.id.delete_account);
        assertEquals("Delete Account..!", text(dialog(), androidx.appcompat.R.id.alertTitle));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Once confirmed, the server rows and the stored phone and password are removed, post
        // turns "OFF", and a success dialog stays shown.
        AppRun.await("delete", () -> stored("phone") == null);
        assertEquals(0, rows(phone).length());
        assertEquals(null, stored("pass"));
        assertEquals("OFF", stored("post"));
        assertTrue(dialog().isShowing());
        assertEquals("Successfully!", text(dialog(), androidx.appcompat.R.id.alertTitle));
        assertEquals("Your account delete successfully", text(dialog(), android.R.id.message));
        home.finish();
    }

    @Test
    public void logOutAndPrivacy() {
        storeLogin("Tania", newPhone(), "pw6");
        Home home = AppRun.startHome();
        // This time the profile is opened from the drawer's header.
        home.headerView.findViewById(R.id.drawarHeader).performClick();
        ProfileFragment profile = shownProfile(home);
        assertEquals("Tania", profile.nameText.getText().toString());
        menu(profile, R.id.logout);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Logging out clears name, phone and password and sets post to "OFF"; the name text goes
        // back to the app's name.
        assertEquals(List.of("null", "null", "null", "OFF"), List.of(String.valueOf(stored("name")),
                String.valueOf(stored("phone")), String.valueOf(stored("pass")), stored("post")));
        assertEquals("Log out Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(home.getString(R.string.app_name), profile.nameText.getText().toString());

        menu(profile, R.id.privacy_url);
        assertEquals("Privacy Policy", text(dialog(), androidx.appcompat.R.id.alertTitle));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The privacy item in the menu opens SERVER with "status-server" replaced by "status",
        // plus privacy.html.
        assertEquals(AppRun.SERVER.replace("status-server", "status") + "privacy.html", viewed(home).getData().toString());

        AlertDialog policy = open(profile, R.id.privacyText);
        assertEquals("Privacy Policy!", text(policy, androidx.appcompat.R.id.alertTitle));
        assertEquals(home.getString(R.string.privacy), text(policy, android.R.id.message));
        press(policy, DialogInterface.BUTTON_POSITIVE);
        // The privacyText button opens SERVER plus privacy.html, unchanged, after a dialog showing
        // the app's privacy string.
        assertEquals(AppRun.SERVER + "privacy.html", viewed(home).getData().toString());
        home.finish();
    }
}
