/*
 * Builds the profile screen. onCreateView binds the views, sets the picture, and wires the sign-in
 * and sign-up buttons to dialogs made by showLoginLayout; then it calls loadStatuses. loadStatuses
 * fetches the stored phone's statuses with Volley into statusList and rebinds the grid through
 * StatusAdapter. Each card's save button snapshots the card and passes the bitmap to saveBitmap.
 * State is shared through Home.prefs (name, phone, pass, imageLog), statusList, requestQueue, and
 * phone, which must be set before showResetPasswordDialog runs.
 */
package com.daltarix.fbstatuscaption;

import app.listeners.CancelDialogListener;
import app.listeners.CloseDialogListener;
import app.listeners.DismissDialogListener;
import app.listeners.DownloadErrorListener;
import app.listeners.MediaScanCompletedListener;
import app.listeners.ShowSearchDialogListener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen: the stored name and picture, the logged-in user's own statuses from name.php,
 * and the account actions (sign in, sign up, forgot password, privacy and the ⋮ menu).
 */
public class ProfileFragment extends Fragment {
    /**
     * Static: every onCreateView overwrites it, so it refers to the view of the most recently
     * created profile.
     */
    public static CircleImageView profileImage;
    /**
     * Written only by loadStatuses and read by StatusAdapter by position; it is cleared before a
     * fetch and again in the reply.
     */
    public final ArrayList<HashMap<String, String>> statusList = new ArrayList<>();
    /**
     * A new queue is made on every onCreateView; loadStatuses and the account dialogs add their
     * requests to it.
     */
    public RequestQueue requestQueue;
    /** The phone that the forgot-password search found; the reset dialog updates its account. */
    public String phone;
    public ImageView threeDotButton;
    public TextView nameText;
    public ProgressBar progressBar;
    public GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        profileImage = rootView.findViewById(R.id.profileImage);
        nameText = rootView.findViewById(R.id.profileName);
        threeDotButton = rootView.findViewById(R.id.threeDotButton);
        progressBar = rootView.findViewById(R.id.profileProgress);
        gridView = rootView.findViewById(R.id.profileGrid);
        Button signInButton = rootView.findViewById(R.id.signInButton);
        Button signUpButton = rootView.findViewById(R.id.signUpButton);
        TextView privacyText = rootView.findViewById(R.id.privacyText);
        // Must exist before loadStatuses runs at the end of this method, because loadStatuses
        // queues its request here.
        requestQueue = Volley.newRequestQueue(getActivity());

        // The same picture as the drawer header: the picked "imageLog", else the bundled logo.
        String imageUri = Home.prefs.getString("imageLog", null);
        if (imageUri != null) {
            profileImage.setImageURI(Uri.parse(imageUri));
        } else {
            profileImage.setImageResource(R.drawable.logo);
        }

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already showing, so its views can be looked up right away.
                AlertDialog dialog = showLoginLayout();
                EditText phoneField = dialog.findViewById(R.id.edPhoneNumber);
                EditText passwordField = dialog.findViewById(R.id.edPassword);
                TextView policyText = dialog.findViewById(R.id.policy_textView);
                TextView forgotText = dialog.findViewById(R.id.forgot_textView);
                TextView coverText = dialog.findViewById(R.id.coverText);
                Button saveButton = dialog.findViewById(R.id.saveBT);
                Button cancelButton = dialog.findViewById(R.id.cancelButton);
                // Sign-in reuses the sign-up layout with other labels and leaves edName as the
                // layout has it, while sign-up and reset make it visible.
                coverText.setText("Log In");
                saveButton.setText("Log In");
                // A wrong password or phone hides the policy text and shows the forgot-password one.
                saveButton.setOnClickListener(new SignInClickListener(ProfileFragment.this, dialog, phoneField, passwordField, policyText, forgotText));
                // The search opened here receives this login dialog.
                forgotText.setOnClickListener(new ShowSearchDialogListener(ProfileFragment.this, dialog));
                cancelButton.setOnClickListener(new CancelDialogListener(dialog));
            }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = showLoginLayout();
                EditText nameField = dialog.findViewById(R.id.edName);
                // Only sign-up and the reset dialog show the name field.
                nameField.setVisibility(View.VISIBLE);
                EditText phoneField = dialog.findViewById(R.id.edPhoneNumber);
                EditText passwordField = dialog.findViewById(R.id.edPassword);
                TextView policyText = dialog.findViewById(R.id.policy_textView);
                TextView coverText = dialog.findViewById(R.id.coverText);
                ProgressBar dialogProgress = dialog.findViewById(R.id.progressBar);
                Button saveButton = dialog.findViewById(R.id.saveBT);
                Button cancelButton = dialog.findViewById(R.id.cancelButton);
                coverText.setText("Sign Up");
                saveButton.setText("Sign Up");
                // The save listener gets the dialog's own progress bar, not the fragment's
                // progressBar.
                saveButton.setOnClickListener(new NameSaveClickListener(ProfileFragment.this, dialogProgress, phoneField, passwordField, nameField, dialog));
                policyText.setOnClickListener(new PrivacyPolicyClickListener(ProfileFragment.this));
                cancelButton.setOnClickListener(new CloseDialogListener(dialog));
            }
        });

        privacyText.setOnClickListener(new PrivacyPolicyClickListener(this));
        threeDotButton.setOnClickListener(new OverflowMenuClickListener(this));
        // Runs last, because it uses nameText, gridView, progressBar and requestQueue, which are
        // all bound above.
        loadStatuses();
        return rootView;
    }

    /**
     * Shows login_layout in a dialog on a transparent window. Its views exist only after show(), so
     * callers look them up in the returned dialog.
     */
    public final AlertDialog showLoginLayout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent; the dialog supplies its own container.
        builder.setView(getLayoutInflater().inflate(R.layout.login_layout, null));
        AlertDialog dialog = builder.create();
        // The transparent window background means only the layout's own drawing shows, without the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    /**
     * The account-update dialog for the phone the search found. Its save checks the stored password
     * against the server's before it sends the new name, phone and password.
     */
    public final void showResetPasswordDialog() {
        AlertDialog dialog = showLoginLayout();
        EditText nameField = dialog.findViewById(R.id.edName);
        nameField.setVisibility(View.VISIBLE);
        EditText phoneField = dialog.findViewById(R.id.edPhoneNumber);
        EditText passwordField = dialog.findViewById(R.id.edPassword);
        TextView policyText = dialog.findViewById(R.id.policy_textView);
        TextView forgotText = dialog.findViewById(R.id.forgot_textView);
        TextView coverText = dialog.findViewById(R.id.coverText);
        ProgressBar dialogProgress = dialog.findViewById(R.id.progressBar);
        Button saveButton = dialog.findViewById(R.id.saveBT);
        Button cancelButton = dialog.findViewById(R.id.cancelButton);
        coverText.setText("Update your account");
        // Prefilled with the stored name; a null from prefs leaves the field empty.
        nameField.setText(Home.prefs.getString("name", null));
        // Uses the phone field as it is now, so phone must be set before this method is called; if
        // it is null, the field stays empty.
        phoneField.setText(phone);
        saveButton.setText("Save");
        // The searched phone and the stored password are passed as values at this moment; later
        // edits to phone or prefs do not reach this listener.
        saveButton.setOnClickListener(new LoginClickListener(this, dialogProgress, phoneField, passwordField, nameField,
                phone, Home.prefs.getString("pass", null), dialog, policyText, forgotText));
        forgotText.setOnClickListener(new ShowSearchDialogListener(this, dialog));
        // Cancel only dismisses; nothing is sent.
        cancelButton.setOnClickListener(new DismissDialogListener(dialog));
    }

    /**
     * Shows the stored name and, with a stored phone, that user's statuses from name.php as cards.
     * Without one (logged out) the list is left empty.
     */
    public final void loadStatuses() {
        // Falls back to the app name when no name is stored.
        nameText.setText(Home.prefs.getString("name", getString(R.string.app_name)));
        statusList.clear();
        // Binding the emptied list at once clears the old cards, both while the reply is pending
        // and when there is no stored phone.
        gridView.setAdapter(new StatusAdapter());
        String storedPhone = Home.prefs.getString("phone", null);
        if (storedPhone == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The phone is URI-encoded so characters such as + or spaces reach the server unchanged.
        JsonArrayRequest request = new JsonArrayRequest("https://status.example/statusfolder/viralStatus_Folder/php%20folder/name.php?phone=" + Uri.encode(storedPhone), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Cleared again in the reply, so if two loads overlap each reply replaces the list
                // instead of appending to it.
                statusList.clear();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject statusObject = response.getJSONObject(i);
                        HashMap<String, String> status = new HashMap<>();
                        status.put("name", statusObject.getString("name"));
                        status.put("status", statusObject.getString("status"));
                        statusList.add(status);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                progressBar.setVisibility(View.GONE);
                // A fresh adapter makes the grid redraw from the filled list.
                gridView.setAdapter(new StatusAdapter());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the list stays as the empty one bound at the start.
                progressBar.setVisibility(View.GONE);
                showToast("Server error or try again");
            }
        });
        requestQueue.add(request);
    }

    public void showToast(String toastMessage) {
        Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
    }

    // Opens the WhatsApp send link to the developer, as Home's does
    public final void shareToWhatsApp(String text) {
        ((Home) requireActivity()).shareToWhatsApp(text);
    }

    /**
     * Writes the card as a PNG into Pictures/<app name>. A failure shows its error in a dialog whose
     * report button sends it through shareToWhatsApp.
     */
    public static void saveBitmap(ProfileFragment fragment, Bitmap bitmap) {
        // Static, with the fragment passed in for its strings, toasts and activity.
        String appName = fragment.getString(R.string.app_name);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + appName);
        dir.mkdirs();
        // Random 0 to 9999. For example, if Image-42.png exists, the loop tries Image-42-1.png,
        // then Image-42-2.png, and so on until a free name is found.
        String imageName = "Image-" + new Random().nextInt(10000) + ".png";
        File file = new File(dir, imageName);
        for (int copy = 1; file.exists(); copy++) {
            file = new File(dir, imageName.replace(".png", "-" + copy + ".png"));
        }
        // Try-with-resources closes the stream on both paths; PNG is lossless, so the quality
        // value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The toast shows the folder path, not the file name.
            fragment.showToast(dir + "");
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setIcon(R.drawable.ic_alert);
            builder.setTitle("Download Error");
            builder.setMessage(e + "");
            builder.setNegativeButton("Exit", new DialogDismissListener());
            builder.setPositiveButton("আমাকে জানান", new DownloadErrorListener(fragment, e));
            builder.show();
        }
        // The scan runs after either branch, so a file that was written appears in the media
        // store.
        MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{file.toString()}, null, new MediaScanCompletedListener());
    }

    /**
     * One card (list_item) per status: the status, the poster's name, the stored picture and a save
     * button. The row's copy, share and edit buttons belong to Home's list and are hidden here.
     */
    public final class StatusAdapter extends BaseAdapter {
        /**
         * getView reads statusList directly; getItem and getItemId return null and 0, so lookups
         * through the adapter carry no data.
         */
        @Override
        public int getCount() {
            return statusList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.list_item, parent, false);
            LinearLayout captionLayout = view.findViewById(R.id.caption_layout);
            CircleImageView imageView = view.findViewById(R.id.list_item_imageView);
            TextView statusText = view.findViewById(R.id.listText);
            TextView logoName = view.findViewById(R.id.logo_name);
            view.findViewById(R.id.copy).setVisibility(View.GONE);
            view.findViewById(R.id.share).setVisibility(View.GONE);
            view.findViewById(R.id.edit).setVisibility(View.GONE);

            statusText.setText(statusList.get(position).get("status"));
            logoName.setText(statusList.get(position).get("name"));
            // Every card shows the same stored picture as the profile; without one, the layout's
            // own image stays.
            String imageUri = Home.prefs.getString("imageLog", null);
            if (imageUri != null) {
                imageView.setImageURI(Uri.parse(imageUri));
            }

            // Each listener captures the captionLayout of its own card, so the save captures the
            // card that was tapped.
            view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawing cache is a snapshot of the card as drawn now.
                    captionLayout.setDrawingCacheEnabled(true);
                    captionLayout.buildDrawingCache();
                    captionLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    saveBitmap(ProfileFragment.this, captionLayout.getDrawingCache());
                }
            });
            return view;
        }
    }
}
