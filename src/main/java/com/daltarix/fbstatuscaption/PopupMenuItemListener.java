/*
 * Reacts to the items of a status's popup menu and reaches the fragment through the
 * PopupMenuOpenListener that built the menu. The name and logo-name items reuse the login dialog
 * with only the name field visible and hand saving to their own button listeners. The background
 * item starts a gallery image picker, while logo upload and delete show confirmation dialogs. The
 * two size items open a seek bar dialog primed from the shared preferences, and every item is
 * reported as handled.
 */
package com.daltarix.fbstatuscaption;

import app.listeners.ApiCompatUtils;
import app.listeners.MiscCompatUtils;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.ImagePicker;

// Handles the item clicks of a status's popup menu
public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenuOpenListener popupMenuOpenListener;

    public PopupMenuItemListener(PopupMenuOpenListener menu) {
        super();
        this.popupMenuOpenListener = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The first branch compares this cached id while later branches call getItemId again; both
        // give the same value.
        int id = menuItem.getItemId();
        PopupMenuOpenListener menu = this.popupMenuOpenListener;
        
        if (id == R.id.nameChange) {
            AlertDialog.Builder builder = new AlertDialog.Builder(menu.adapter.fragment.getActivity());
            LayoutInflater inflater = menu.adapter.fragment.getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.login_layout, null);
            builder.setView(dialogView);
            // An AlertDialog installs its content only when created and shown, which is why the
            // findViewById lookups come after show.
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(colorDrawable);
            dialog.show();

            EditText edName = dialog.findViewById(R.id.edName);
            // The login layout is shared, so here only the name field is shown and the phone and
            // password fields are hidden.
            edName.setVisibility(View.VISIBLE);

            EditText edPhoneNumber = dialog.findViewById(R.id.edPhoneNumber);
            EditText edPassword = dialog.findViewById(R.id.edPassword);
            edPhoneNumber.setVisibility(View.GONE);
            edPassword.setVisibility(View.GONE);

            TextView policyTextView = dialog.findViewById(R.id.policy_textView);
            TextView forgotTextView = dialog.findViewById(R.id.forgot_textView);

            TextView coverText = dialog.findViewById(R.id.coverText);
            String statusAtaText = "\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8  \u09a8\u09be\u09ae \u09b2\u09bf\u0996\u09c1\u09a8!";
            // The cover text and policy text are what tell this dialog apart from the logo-name
            // dialog below.
            coverText.setText(statusAtaText);

            policyTextView.setText("By clicking save, your  name show");

            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);

            Button saveButton = dialog.findViewById(R.id.saveBT);
            saveButton.setText("Save");

            Button cancelButton = dialog.findViewById(R.id.cancelButton);
            // LogoNameSaveClickListener gets this listener and the name field, which gives it the
            // row data and the typed name; the cancel listener only gets the dialog.
            saveButton.setOnClickListener(new LogoNameSaveClickListener(this, edName, dialog));
            cancelButton.setOnClickListener(new LogoNameCancelClickListener(dialog));
        }
        else if (menuItem.getItemId() == R.id.uploadBackground) {
            // requireActivity throws if the fragment is not attached, whereas the other branches
            // use getActivity.
            ImagePicker.Builder builder = ImagePicker.with(menu.adapter.fragment.requireActivity());
            builder.galleryOnly();
            // Crops at a ratio of 10 by 16 from the gallery only; the result returns to the
            // activity with request code 2.
            builder.crop(10.0f, 16.0f);
            builder.start(2);
        }
        else if (id == R.id.nameChangeLogo) {
            AlertDialog.Builder builder = new AlertDialog.Builder(menu.adapter.fragment.getActivity());
            LayoutInflater inflater = menu.adapter.fragment.getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.login_layout, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            dialog.show();

            EditText edName = dialog.findViewById(R.id.edName);
            edName.setVisibility(View.VISIBLE);

            EditText edPhoneNumber = dialog.findViewById(R.id.edPhoneNumber);
            EditText edPassword = dialog.findViewById(R.id.edPassword);
            edPhoneNumber.setVisibility(View.GONE);
            edPassword.setVisibility(View.GONE);

            TextView policyTextView = dialog.findViewById(R.id.policy_textView);
            TextView forgotTextView = dialog.findViewById(R.id.forgot_textView);

            TextView coverText = dialog.findViewById(R.id.coverText);
            String statusLogoText = "\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8 \u09b2\u09cb\u0997\u09cb\u09b0 \u09a8\u09be\u09ae \u09b2\u09bf\u0996\u09c1\u09a8!";
            coverText.setText(statusLogoText);

            policyTextView.setText("By clicking save, your logo name show");

            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);

            Button saveButton = dialog.findViewById(R.id.saveBT);
            saveButton.setText("Save");

            Button cancelButton = dialog.findViewById(R.id.cancelButton);
            saveButton.setOnClickListener(new NameLogoSaveClickListener(this, edName, dialog));
            cancelButton.setOnClickListener(new NameLogoCancelClickListener(dialog));
        }
        else if (menuItem.getItemId() == R.id.uploadLogo) {
            AlertDialog.Builder builder = new AlertDialog.Builder(menu.adapter.fragment.getActivity());
            builder.setTitle("Logo Photo Upload!");
            int iconRes = R.drawable.ic_upload;
            builder.setIcon(iconRes);
            // The gallery is opened only after the user confirms with Upload, through
            // GalleryPickDialogListener.
            builder.setPositiveButton("Upload", new GalleryPickDialogListener(this));
            builder.setNegativeButton("Cancel", new GalleryCancelDialogListener());
            builder.show();
        }
        else if (menuItem.getItemId() == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(menu.adapter.fragment.getActivity());
            int iconRes = R.drawable.ic_alert;
            builder.setIcon(iconRes);
            builder.setTitle("Delete Status");
            // The dialog shows the full status text, so the user sees which status would be
            // removed.
            String statusMessage = menu.statusText;
            builder.setMessage(statusMessage);
            // Delete sends the request through DeleteStatusListener; NO only closes the dialog.
            builder.setPositiveButton("Delete", new DeleteStatusListener(this));
            builder.setNegativeButton("NO", new DismissDialogListener());
            builder.show();
        }
        else if (menuItem.getItemId() == R.id.textSize) {
            AlertDialog.Builder builder = new AlertDialog.Builder(menu.adapter.fragment.getActivity());
            LayoutInflater inflater = menu.adapter.fragment.getActivity().getLayoutInflater();
            int layout = R.layout.status_size_dialoge;
            View dialogView = inflater.inflate(layout, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            int gravityCenter = Gravity.CENTER;
            window.setGravity(gravityCenter);
            dialog.show();

            SeekBar seekBar = dialog.findViewById(R.id.seekbar);
            TextView statusLabel = dialog.findViewById(R.id.seekbarText);
            SharedPreferences prefs = Home.prefs;
            int defaultSize = 20;
            // The stored size, or 20 if none is stored, becomes the progress before setMax(50)
            // runs below.
            int statusSize = prefs.getInt("statusSize", defaultSize);
            seekBar.setProgress(statusSize);
            // The label reads back getProgress rather than the stored number, so it shows whatever
            // value the bar accepted.
            String progressText = "Volume is: " + seekBar.getProgress();
            statusLabel.setText(progressText);

            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= Build.VERSION_CODES.O) {
                // The helper is called only on API 26 (O) and later; on older versions the bar
                // keeps its default minimum of 0.
                ApiCompatUtils.setMinTo20(seekBar);
            }

            seekBar.setMax(50);
            // VolumeSeekBarListener stores and applies each move of the bar and updates the label
            // passed to it.
            seekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, statusLabel));
        }
        else if (menuItem.getItemId() == R.id.backgroundSize) {
            AlertDialog.Builder builder = new AlertDialog.Builder(menu.adapter.fragment.getActivity());
            LayoutInflater inflater = menu.adapter.fragment.getActivity().getLayoutInflater();
            int layout = R.layout.status_size_dialoge;
            View dialogView = inflater.inflate(layout, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            int gravityCenter = Gravity.CENTER;
            window.setGravity(gravityCenter);
            dialog.show();

            SeekBar seekBar = dialog.findViewById(R.id.seekbar);
            TextView statusLabel = dialog.findViewById(R.id.seekbarText);

            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= Build.VERSION_CODES.O) {
                MiscCompatUtils.setMinTo600(seekBar);
            }

            // The max is raised to 2000 before the stored value is set, so a stored value above
            // the default max of 100 is not clipped.
            seekBar.setMax(2000);
            SharedPreferences prefs = Home.prefs;
            int defaultSize = 600;
            int backgroundSize = prefs.getInt("backgroundSize", defaultSize);
            seekBar.setProgress(backgroundSize);
            String progressText = "Background Size is: " + seekBar.getProgress();
            statusLabel.setText(progressText);
            // BackgroundSizeChangeListener gets this listener and the label, just as in the text
            // size branch.
            seekBar.setOnSeekBarChangeListener(new BackgroundSizeChangeListener(this, statusLabel));
        }
        // Returning true marks the click as handled for every item, including ids that none of the
        // branches above matched.
        return true;
    }
}
