/*
 * Exercises CopyText, the caption editor, reached the offline way. open starts Home offline and
 * clicks the second category tile; edit then presses Edit on the first status row, keeping its
 * text in status. Tests drive the editor's views directly and check the views, Home.prefs and the
 * settings file for what was stored. Saving is checked by listing the Status Caption folder under
 * public Pictures, then checking the file's PNG signature and the dialog that names the folder. A
 * background drawable on the watermark layout counts how often it is drawn at the caption layout's
 * size.
 */
package com.daltarix.fbstatuscaption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import images.ImageSource;

/** The caption editor, opened from Home's offline grid: a category, then a row's Edit. */
@RunWith(RobolectricTestRunner.class)
public class CopyTextTest {
    /**
     * Set by open; edit needs it to follow the next activity Home starts, so open must run before
     * edit.
     */
    private Home home;
    /**
     * The first row's text at the last edit, compared with what the editor shows and copies.
     */
    private String status;

    private CopyText open() {
        AppRun.offline();
        home = AppRun.startHome();
        // Every test uses the same category, at grid position 1. The idle lets the click's work
        // run on the main looper before the status list is read.
        Home.mainGrid.getAdapter().getView(1, null, Home.mainGrid).findViewById(R.id.layItem).performClick();
        AppRun.idle(100);
        return edit();
    }

    private CopyText edit() {
        View row = Home.statusList.getAdapter().getView(0, null, Home.statusList);
        // Read before the click, so it is the row's text as listed.
        status = ((TextView) row.findViewById(R.id.listText)).getText().toString();
        row.findViewById(R.id.edit).performClick();
        return AppRun.follow(home, CopyText.class);
    }

    private static SharedPreferences settings() {
        // The private settings file where the editor stores sizes, names and drag offsets; chosen
        // pictures go to Home.prefs instead.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app-settings.example", Context.MODE_PRIVATE);
    }

    private static File[] pictures() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Status Caption");
        File[] files = dir.listFiles();
        // listFiles returns null while the folder doesn't exist, which counts as no pictures.
        return files == null ? new File[0] : files;
    }

    private static AlertDialog downloadDialog(CopyText ct) {
        ct.downloadButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the latest dialog is the download dialog and not one left
        // from an earlier step.
        assertEquals("Download Image Without watermark by watch a ads!", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** A dialog button hands its click to the main looper. */
    private static void press(AlertDialog dialog, int button) {
        // The button's work is posted, so the idle lets it run before the caller checks the
        // result.
        dialog.getButton(button).performClick();
        AppRun.idle(100);
    }

    /** Counts how often the watermark is drawn into a picture of the caption layout's size. */
    private static int[] countWatermarkDraws(CopyText ct) {
        // A one-element array lets the anonymous drawable raise the count and the caller read it
        // afterwards.
        int[] drawn = {0};
        ct.waterMarkLayout.setBackground(new ColorDrawable(0x80000000) {
            @Override
            public void draw(Canvas canvas) {
                // Only a canvas exactly the caption layout's size counts. For example, a 720x1000
                // layout counts a 720x1000 canvas and ignores any other size.
                if (canvas.getWidth() == ct.mainLayout.getWidth() && canvas.getHeight() == ct.mainLayout.getHeight()) {
                    drawn[0]++;
                }
                super.draw(canvas);
            }
        });
        return drawn;
    }

    private static void assertSavedPng(File file, CopyText ct) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals("\u0089PNG", new String(bytes, 0, 4, "ISO-8859-1"));
        androidx.appcompat.app.AlertDialog done = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The message must end with the folder the file was saved in.
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().endsWith(file.getParent()));
        // Both save paths must leave the watermark layout visible afterwards.
        assertEquals(View.VISIBLE, ct.waterMarkLayout.getVisibility());
    }

    @Test
    public void showsTheCaptionNamesDefaultPicturesGridsAndBanner() {
        CopyText ct = open();
        assertEquals(status, CopyText.fullTextView.getText().toString());
        // With no main_name stored, the default name shows, including its leading space.
        assertEquals(" TypeYourName", ct.mainNameText.getText().toString());
        assertEquals(ct.getString(R.string.app_name), ct.logoNameText.getText().toString());
        assertEquals(R.drawable.love, shadowOf(ct.logoImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.nature, shadowOf(ct.copyDetailsImage.getDrawable()).getCreatedFromResId());
        // The logo grid offers 16 choices and the background grid 72.
        assertEquals(16, ct.gridViewLogo.getAdapter().getCount());
        assertEquals(72, ct.gridViewBgi.getAdapter().getCount());
        assertEquals(View.VISIBLE, ct.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void editsTheStatusAndNamesCopiesAndClears() {
        CopyText ct = open();
        ct.editStatusButton.performClick();
        assertEquals(status, ct.edStatusText.getText().toString());
        // The delete button empties the status field.
        ct.findViewById(R.id.delete_button).performClick();
        assertEquals("", ct.edStatusText.getText().toString());
        ct.edStatusText.setText("a");
        // A one-character status is refused: the field gets an error and the caption keeps its old
        // text.
        ct.edStatusButton.performClick();
        assertNotNull(ct.edStatusText.getError());
        assertEquals(status, CopyText.fullTextView.getText().toString());
        ct.edStatusText.setText("নতুন স্ট্যাটাস");
        ct.edStatusButton.performClick();
        assertEquals("নতুন স্ট্যাটাস", CopyText.fullTextView.getText().toString());
        assertEquals(View.GONE, ct.edStatusLayout.getVisibility());
        // The edited status is shown but never written to the settings file.
        assertFalse(settings().getAll().containsValue("নতুন স্ট্যাটাস"));

        ct.copyStatusButton.performClick();
        ClipboardManager cb = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the row's original status on the clipboard, not the edited text now shown.
        assertEquals(status, cb.getPrimaryClip().getItemAt(0).getText().toString());

        ct.mainNameText.performClick();
        ct.edMainNameText.setText("R");
        ct.okMainNameButton.performClick();
        // A one-letter name is refused, and nothing is stored under main_name.
        assertNotNull(ct.edMainNameText.getError());
        assertNull(settings().getString("main_name", null));
        ct.edMainNameText.setText("Rahim Uddin");
        ct.okMainNameButton.performClick();
        assertEquals("Rahim Uddin", settings().getString("main_name", null));
        assertEquals("Rahim Uddin", ct.mainNameText.getText().toString());

        ct.logoNameText.performClick();
        ct.edLogoNameText.setText("x");
        ct.okLogoNameButton.performClick();
        // The logo name follows the same rule: one letter is refused, and the accepted name is
        // stored under nameLogo.
        assertNotNull(ct.edLogoNameText.getError());
        ct.edLogoNameText.setText("Dhaka Page");
        ct.okLogoNameButton.performClick();
        assertEquals("Dhaka Page", settings().getString("nameLogo", null));
        assertEquals("Dhaka Page", ct.logoNameText.getText().toString());
    }

    @Test
    public void sizeFieldsResetAndBackgroundHeight() {
        CopyText ct = open();
        View layout = ct.mainLayout;
        int fullWidth = layout.getWidth();
        // The size panel is visible when the editor opens.
        assertEquals(View.VISIBLE, ct.edSizeLayout.getVisibility());
        ct.edSizeWidth.setText("99");
        ct.edSizeHeight.setText("450");
        // With width 99 and height 450, the width is refused: a titled alert appears, the width
        // field is marked and nothing is stored.
        ct.edSizeButton.performClick();
        assertNotNull(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNotNull(ct.edSizeWidth.getError());
        assertFalse(settings().contains("width"));
        ct.edSizeWidth.setText("30000000000"); // past an int: marked, nothing stored
        ct.edSizeButton.performClick();
        // With a width past int range, the error lands on the height field, and width is still not
        // stored.
        assertNotNull(ct.edSizeHeight.getError());
        assertFalse(settings().contains("width"));

        ct.edSizeWidth.setText("300");
        // 300 by 450 is accepted. After a layout pass, the caption layout has exactly those pixel
        // sizes, both are stored, and the panel turns INVISIBLE.
        ct.edSizeButton.performClick();
        AppRun.idle(100);
        assertEquals(300, layout.getWidth());
        assertEquals(450, layout.getHeight());
        assertEquals(300, settings().getInt("width", 0));
        assertEquals(450, settings().getInt("height", 0));
        assertEquals(View.INVISIBLE, ct.edSizeLayout.getVisibility());

        // The second size button resets: the layout returns to its full width and both stored
        // sizes become -1.
        ct.findViewById(R.id.edSizeButton2).performClick();
        AppRun.idle(100);
        assertEquals(fullWidth, layout.getWidth());
        assertEquals(-1, settings().getInt("width", 0));
        assertEquals(-1, settings().getInt("height", 0));

        ct.edSizeClickButton.performClick();
        SeekBar bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekbar);
        // With nothing stored, the seek bar opens at 600.
        assertEquals(600, bar.getProgress());
        bar.setProgress(100);
        // Setting 100 leaves the progress at 600, so that value is not taken.
        assertEquals(600, bar.getProgress());
        bar.setProgress(1200);
        AppRun.idle(100);
        // The stored value is in dp; the expected height converts it with the display density. For
        // example, 1200 dp at density 2 gives 2400 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1200, ct.getResources().getDisplayMetrics());
        assertEquals(px, layout.getHeight());
        assertEquals(1200, settings().getInt("FullbackgroundSize", 0));
        ct.edSizeClickButton.performClick();
        bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekbar);
        // When the dialog reopens, the bar starts at the stored 1200, with a maximum of 2000.
        assertEquals(1200, bar.getProgress());
        assertEquals(2000, bar.getMax());
    }

    @Test
    public void gridAndGalleryPicturesAreSetAndStored() throws IOException {
        CopyText ct = open();
        // The cell is inflated through the adapter; its click target is the inner logoLayitem
        // view.
        View logoCell = ct.gridViewLogo.getAdapter().getView(3, null, ct.gridViewLogo);
        logoCell.findViewById(R.id.logoLayitem).performClick();
        assertEquals("Logo Set Done", ShadowToast.getTextOfLatestToast());
        // assertSame requires the very same Bitmap object in the cell and in the logo.
        assertSame(bitmap((ImageView) logoCell.findViewById(R.id.logoIcon)), bitmap(ct.logoImage));
        View bgCell = ct.gridViewBgi.getAdapter().getView(5, null, ct.gridViewBgi);
        bgCell.findViewById(R.id.bgiImage).performClick();
        assertEquals("Background Image Set Done", ShadowToast.getTextOfLatestToast());
        assertSame(bitmap((ImageView) bgCell.findViewById(R.id.bgiImage)), bitmap(ct.copyDetailsImage));
        // A grid background is stored in Home.prefs as that item's bgi_image value, not in the
        // settings file.
        assertEquals(ImageSource.bgItems.get(5).get("bgi_image"), Home.prefs.getString("imageBG", null));
        assertEquals(View.VISIBLE, ct.downloadButton.getVisibility());
        // Opened again, the stored web address is loaded from the web, over the default picture.
        ct.finish();
        ct = edit();
        assertEquals(R.drawable.nature, shadowOf(ct.copyDetailsImage.getDrawable()).getCreatedFromResId());

        // Two fake gallery pictures of distinct sizes, 37x23 and 50x80, so the loaded drawables
        // can be told apart by their dimensions.
        Uri logo = picture("content://com.android.providers.media.documents/document/image%3A41", 37, 23);
        Uri bg = picture("content://com.android.providers.media.documents/document/image%3A42", 50, 80);
        ct.logoChangeButton.performClick();
        ct.uploadLogoButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ct).getNextStartedActivityForResult();
        // The logo picker uses request code 2 and the background picker 1.
        assertEquals(2, pick.requestCode);
        // receiveResult passes the picked Uri to the activity's result handling, as a real picker
        // would.
        shadowOf(ct).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(logo));
        assertEquals(37, ct.logoImage.getDrawable().getIntrinsicWidth());
        ct.bgChangeButton.performClick();
        ct.uploadBgButton.performClick();
        pick = shadowOf(ct).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        shadowOf(ct).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(bg));
        assertEquals(50, ct.copyDetailsImage.getDrawable().getIntrinsicWidth());
        // Gallery picks are stored as their content Uri strings under imageLog and imageBG.
        assertEquals(logo.toString(), Home.prefs.getString("imageLog", null));
        assertEquals(bg.toString(), Home.prefs.getString("imageBG", null));

        ct.finish();
        CopyText again = edit();
        // After reopening, both images come back from the stored Uris: the logo is 37 wide and the
        // background 80 high.
        assertEquals(37, again.logoImage.getDrawable().getIntrinsicWidth());
        assertEquals(80, again.copyDetailsImage.getDrawable().getIntrinsicHeight());
    }

    private static Bitmap bitmap(ImageView view) {
        // Only works when the view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A picture in the device's gallery, as the picker returns it. */
    private static Uri picture(String uri, int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a blank bitmap of the requested size as PNG. The supplier returns a new stream
        // on each open, so the same Uri can be read again when the editor reopens.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(Uri.parse(uri), () -> new ByteArrayInputStream(png.toByteArray()));
        return Uri.parse(uri);
    }

    @Test
    public void downloadWithWatermarkSavesThePicture() throws IOException {
        CopyText ct = open();
        // Back first closes the open panel, which leaves the download button visible to click.
        ct.onBackPressed();
        AlertDialog dialog = downloadDialog(ct); // Android 15 grants no write permission and needs none
        // The neutral button closes the dialog without saving anything.
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertEquals(0, pictures().length);

        int[] drawn = countWatermarkDraws(ct);
        // The negative button saves with the watermark: one file, and the watermark drawn at least
        // once at picture size.
        press(downloadDialog(ct), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, pictures().length);
        assertSavedPng(pictures()[0], ct);
        assertTrue(drawn[0] > 0);
    }

    @Test
    public void removeWatermarkShowsTheAdThenSavesWithoutIt() throws IOException {
        CopyText ct = open();
        ct.onBackPressed();
        // Without a network, the positive button shows a different alert, titled with the Bengali
        // text checked below, and saves nothing.
        press(downloadDialog(ct), AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("ইন্টারনেট"));
        assertEquals(0, pictures().length);

        ConnectivityManager cm = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network active, so the positive button goes on to the ad and the
        // save.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        int[] drawn = countWatermarkDraws(ct);
        press(downloadDialog(ct), AlertDialog.BUTTON_POSITIVE);
        // The file appears asynchronously, hence the wait. Afterwards, the progress bar is gone
        // and the watermark was never drawn at picture size.
        AppRun.await("the picture", () -> pictures().length == 1);
        assertEquals(View.GONE, ct.progressBar.getVisibility());
        assertSavedPng(pictures()[0], ct);
        assertEquals(0, drawn[0]);
    }

    @Test
    public void dragMovesCaptionAndLogoAndBackClosesPanelsFirst() {
        CopyText ct = open();
        View caption = ct.findViewById(R.id.textViewLayout);
        float x = caption.getX();
        float y = caption.getY();
        // Down at (50,50), then move to (58,47): the caption moves by the difference, +8 in x and
        // -3 in y, and these offsets are stored as distanceX and distanceY.
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 58, 47, 0));
        assertEquals(x + 8, caption.getX(), 0.01);
        assertEquals(y - 3, caption.getY(), 0.01);
        assertEquals(8f, settings().getFloat("distanceX", 0), 0.01);
        assertEquals(-3f, settings().getFloat("distanceY", 0), 0.01);
        View logo = ct.findViewById(R.id.social_logo);
        float lx = logo.getX();
        logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The logo moves by 30 - 10 = 20 in x.
        logo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 25, 0));
        assertEquals(lx + 20, logo.getX(), 0.01);

        // Each back press closes one thing: the background panel, then the reopened logo panel,
        // then it turns the size panel INVISIBLE. Only the fourth press finishes the activity.
        ct.onBackPressed();
        assertEquals(View.GONE, ct.bgLayout.getVisibility());
        assertEquals(View.VISIBLE, ct.downloadButton.getVisibility());
        ct.logoChangeButton.performClick();
        ct.onBackPressed();
        assertEquals(View.GONE, ct.logoLayout.getVisibility());
        ct.onBackPressed();
        assertEquals(View.INVISIBLE, ct.edSizeLayout.getVisibility());
        assertFalse(ct.isFinishing());
        ct.onBackPressed();
        assertTrue(ct.isFinishing());
    }
}
