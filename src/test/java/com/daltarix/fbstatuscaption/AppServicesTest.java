/*
 * Robolectric tests that drive the app through AppRun. The version check uses a properties file
 * named by the remote.config system property and advances the clock between fetches. The token
 * test reads two SharedPreferences files, and the push test calls the messaging service directly.
 * The app-open test resets ProcessLifecycleOwner's counters by reflection and steps the main
 * looper one task at a time. The Info test resolves only a browser for the store link.
 */
package com.daltarix.fbstatuscaption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

/** Version check, the FCM token, a push, the app-open ad and the Info screen. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /** The update dialog when it is the latest dialog shown, else null. */
    static Dialog updateDialog(Home home) {
        // Only the latest dialog is checked, so an update dialog covered by a later dialog reads
        // as null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean update = dialog != null && dialog.isShowing()
                && AppRun.texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.new_update));
        return update ? dialog : null;
    }

    @Test
    public void versionCheckOffersTheUpdateOnlyAboveTheInstalledVersion() throws Exception {
        Home home = AppRun.startHome(); // stubs/remote-config.properties publishes the installed versionCode
        // The published code equals the installed one, so no dialog is shown.
        assertNull(updateDialog(home));

        File published = File.createTempFile("remote-config", ".properties");
        // Exactly one above the installed code; for example, installed 7 publishes 8.
        Files.writeString(published.toPath(), "newVersionCode=" + (home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionCode + 1));
        // setProperty returns the earlier value, which the finally block puts back.
        String before = System.setProperty("remote.config", published.getPath());
        try {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // past the minimum fetch interval
            // A new Home fetches again and reads the file written above.
            home = AppRun.startHome();
            AlertDialog dialog = (AlertDialog) updateDialog(home);
            dialog.onBackPressed();
            // Back does not close the update dialog.
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppRun.idle(50);
            assertFalse(dialog.isShowing());

            home = AppRun.startHome();
            // Earlier starts are cleared so the next started activity is the one from this click.
            shadowOf(home).clearNextStartedActivities();
            ((AlertDialog) updateDialog(home)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.idle(50);
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The positive button views playStoreLink.
            assertEquals(home.getString(R.string.playStoreLink), store.getDataString());
        } finally {
            System.setProperty("remote.config", before);
            published.delete();
        }

        // A config that does not publish the key reads as "": no dialog, no crash.
        File unpublished = File.createTempFile("remote-config", ".properties");
        System.setProperty("remote.config", unpublished.getPath());
        try {
            // The clock advances again so this start fetches anew and does not reuse the last
            // values.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            assertNull(updateDialog(AppRun.startHome()));
        } finally {
            System.setProperty("remote.config", before);
            unpublished.delete();
        }
    }

    @Test
    public void tokenIsSentOnFirstStartAndWhenItChanges() {
        Application app = RuntimeEnvironment.getApplication();
        // The file where the app records the token it sent and tokenTime.
        SharedPreferences stored = app.getSharedPreferences("statusprefs.example", Context.MODE_PRIVATE);
        // The file the messaging library reads its installation token from; the test writes a new
        // token here.
        SharedPreferences installation = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        AppRun.startHome();
        String token = installation.getString("token", null);
        // Sending is asynchronous, so the test waits until the stored token matches the
        // installation's.
        AppRun.await("the stored token", () -> token.equals(stored.getString("token", null)));
        // 1 after the first send.
        assertEquals(1, stored.getInt("tokenTime", 0));
        assertTrue(ShadowToast.showedToast("Token Received"));

        ShadowToast.reset();
        AppRun.startHome(); // unchanged: not sent
        AppRun.idle(1000);
        assertFalse(ShadowToast.showedToast("Token Received"));

        String renewed = "renewed-" + UUID.randomUUID();
        // commit is synchronous, so the next start reads the renewed token.
        installation.edit().putString("token", renewed).commit();
        AppRun.startHome();
        AppRun.await("the renewed token", () -> renewed.equals(stored.getString("token", null)));
        assertTrue(ShadowToast.showedToast("Token Received"));
    }

    @Test
    public void pushPostsANotificationThatOpensHomeWithItsText() {
        // Two message forms: a data-only one with title and body keys, and one with
        // gcm.notification fields.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("from", "/topics/all");
        data.putString("title", "Data title");
        data.putString("body", "Data body");
        service.onMessageReceived(new RemoteMessage(data));
        // Both messages are posted with id 0, so the second notification replaces the first.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Data body", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Bundle fcm = new Bundle();
        fcm.putString("gcm.notification.title", "Eid");
        fcm.putString("gcm.notification.body", "Eid Mubarak " + UUID.randomUUID());
        service.onMessageReceived(new RemoteMessage(fcm));
        posted = shadowOf(manager).getNotification(0);
        assertEquals("fcm_default_channel", posted.getChannelId());
        assertEquals("Eid", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(fcm.getString("gcm.notification.body"), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap intent targets Home and carries the title and body as extras.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Home.class.getName(), open.getComponent().getClassName());
        assertEquals("Eid", open.getStringExtra("title"));
        assertEquals(fcm.getString("gcm.notification.body"), open.getStringExtra("body"));

        // The tap starts the app's process with Home: the device creates the providers.
        AppRun.freshProcess();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.daltarix.fbstatuscaption.com.squareup.picasso");
        Robolectric.buildActivity(Home.class, open).setup();
        // Home's toast joins title and body with no separator, for example "Eid" followed by "Eid
        // Mubarak …".
        assertTrue(ShadowToast.showedToast("Eid" + fcm.getString("gcm.notification.body")));
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        // As in a fresh process: no activity of an earlier test counts as started (none was stopped).
        AppOpenManager.isShowingAd = false;
        LifecycleOwner processOwner = ProcessLifecycleOwner.get();
        // These four fields make ProcessLifecycleOwner act as if every activity had stopped, so
        // the next start dispatches ON_START.
        ReflectionHelpers.setField(processOwner, "mStartedCounter", 0);
        ReflectionHelpers.setField(processOwner, "mResumedCounter", 0);
        ReflectionHelpers.setField(processOwner, "mPauseSent", true);
        ReflectionHelpers.setField(processOwner, "mStopSent", true);
        AppRun.startHome(); // its first activity start is the app's ON_START: the manager loads an ad
        List<Object> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        // The manager is found among the application's registered activity lifecycle callbacks.
        AppOpenManager manager = (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().get();
        AppRun.await("an app-open ad", () -> manager.appOpenAd != null);
        AppOpenAd first = manager.appOpenAd;

        // The app goes to the background and comes back, as ProcessLifecycleOwner reports it.
        LifecycleRegistry process = (LifecycleRegistry) processOwner.getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean showing = false;
        // Runs one main-looper task at a time and records isShowingAd before each, until the
        // manager replaces the first ad. showing is therefore the flag just before that change.
        while (manager.appOpenAd == first) {
            showing = AppOpenManager.isShowingAd;
            main.runOneTask();
        }
        assertTrue(showing);
        // The flag is cleared once the shown ad has finished.
        assertFalse(AppOpenManager.isShowingAd);
        // After showing, the manager loads another ad.
        AppRun.await("the next app-open ad", () -> manager.appOpenAd != null);
    }

    @Test
    public void infoShowsThePolicyAndSendsFeedback() {
        Home home = AppRun.startHome();
        shadowOf(home).clearNextStartedActivities();
        // The drawer's info item starts Info.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_info, 0);
        Info info = AppRun.follow(home, Info.class);
        assertEquals(info.getString(R.string.policy_URL), shadowOf(info.webView).getLastLoadedUrl());

        info.findViewById(R.id.developer).performClick();
        assertEquals(View.VISIBLE, info.feedbackLayout.getVisibility());
        // With the feedback form open, back only hides it and does not finish.
        info.onBackPressed();
        assertEquals(View.GONE, info.feedbackLayout.getVisibility());
        assertFalse(info.isFinishing());

        info.findViewById(R.id.developer).performClick();
        info.nameField.setText("Karim");
        ((EditText) info.findViewById(R.id.ed3)).setText("01700000000");
        info.feedbackField.setText("Nice captions & more #1?");
        info.feedbackButton.performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The body is name, three spaces, phone, a blank line, then the feedback, URI-encoded so
        // '&' and '#' do not break the mailto query.
        assertTrue(mail.getDataString().contains("&body=" + Uri.encode("Karim   01700000000\n\nNice captions & more #1?") + "&to="));
        assertEquals(View.GONE, info.feedbackLayout.getVisibility());

        // The review button opens the market URI for this package.
        String market = "market://details?id=" + info.getPackageName();
        info.reviewButton.performClick();
        assertEquals(market, shadowOf(info).getNextStartedActivity().getDataString());

        // No store app answers: the update opens the store's page in a browser.
        String web = "https://play.google.com/store/apps/details?id=" + info.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        // A browser is registered only for the web page, so nothing resolves the market intent.
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an unresolvable intent throws, which sends Info to
        // its web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        info.updateButton.performClick();
        assertEquals(web, shadowOf(info).getNextStartedActivity().getDataString());

        // With the form hidden, back finishes Info.
        info.onBackPressed();
        assertTrue(info.isFinishing());
    }
}
