/*
 * Shows a scrolling grid of text statuses fetched as a JSON array from the address in statusUrl.
 * Each card can be styled (font, text size, card height, background photo, logo photo, two names,
 * dragged positions), and copied, edited, deleted, liked or saved as a PNG in the public Pictures
 * folder. loadStatuses fills the shared items list and installs a fresh StatusAdapter, whose
 * getView reads that row's map plus the styling kept in Home.prefs and wires every click and
 * touch. Image picks come back through onActivityResult, which stores the URI and redraws the
 * grid. One static interstitial, loaded by loadInterstitialAd and tracked by adLoaded, is shown
 * before back, copy, edit and save, and those actions then run from its callbacks.
 */
package com.daltarix.fbstatuscaption;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ApiCompatUtils;
import app.listeners.SaveSuccessDismissListener;
import com.daltarix.fbstatuscaption.ExitDialogListener;
import app.listeners.MediaScanCompletedListener;
import app.listeners.MiscCompatUtils;
import app.listeners.WhatsAppErrorReportListener;

import com.daltarix.fbstatuscaption.StatusFeedFragment.RelativeTimeFormatter;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.github.dhaval2404.imagepicker.ImagePicker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeLine extends AppCompatActivity {
    /**
     * Shows one card per entry of items; loadStatuses installs a new adapter on every successful
     * response, and onActivityResult forces its visible rows to rebind.
     */
    public GridView gridView;
    public ProgressBar progressBar;
    /**
     * Row data shared by loadStatuses and the adapter: one map per JSON object with the keys id,
     * name, category, status, phone, like and datetime. It is final so both always see the same
     * list, which is cleared and refilled in place rather than replaced.
     */
    public final ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Scratch map for the object being parsed in loadStatuses; getView declares a local of the
     * same name, so the rows never read this field.
     */
    public HashMap<String, String> currentItem;
    /**
     * Static, so both keep their values across instances of this activity. statusUrl is the
     * endpoint loadStatuses fetches, and the category and user-name taps overwrite it to load a
     * filtered list; a null userName makes onCreate show a fixed fallback label instead.
     */
    public static  String statusUrl,userName;
    /**
     * Header views; the category and user-name taps rewrite nameText to describe the filtered list
     * they load.
     */
    public TextView nameText, statusCountText;
    public RequestQueue requestQueue;
    /**
     * Counts taps on the status text of any row, since it lives on the activity rather than on a
     * card; it selects the next font in an 18-step cycle and goes back to 0 on the last step.
     */
    public int fontClickCount;
    /**
     * Shared by the card and logo drag listeners of every row, so each ACTION_DOWN on any card
     * replaces the reference point used by the next move.
     */
    public float lastX, lastY; // Variables to store the last touch position
    /**
     * Static and only ever set to true in this class, by a successful load; while it is false,
     * copy and edit start a load and then act at once without waiting for an ad.
     */
    public static boolean adLoaded = false;
    /**
     * Static holder of the one loaded interstitial, shared by every instance; copy, edit and save
     * null it after their ad closes or fails and then load a new one.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Loads a banner into the adViewb view with a default request; onCreate calls it only when the
     * ShowAd resource string contains ON. The listener is attached after loadAd, and load errors
     * are ignored, so a banner that fails to load is not retried from here.
     */
    public void loadBannerAd() {
        AdView adView = findViewById(com.daltarix.fbstatuscaption.R.id.adViewb);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // Reload the banner when it is closed
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Each reload builds a new request and attaches a new listener to the same view,
                // replacing the previous one.
                loadBannerAd();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {}
            @Override
            public void onAdImpression() {}
            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdOpened() {}
            @Override
            public void onAdClicked() {}
        });
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // If no interstitial has ever loaded, the back press goes straight to the default
        // handling. Otherwise a held ad is shown, and leaving the screen waits for the callback
        // set below, which replaces the empty one set at load time.
        if (adLoaded) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                // Back navigation runs as soon as the ad is on screen, or when it fails to show.
                // The user therefore leaves this screen behind the ad rather than after dismissing
                // it.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Call the superclass's onBackPressed() method to go back
                        TimeLine.super.onBackPressed();
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Call the superclass's onBackPressed() method to go back
                        TimeLine.super.onBackPressed();
                    }

                });
            }else {
                // adLoaded stays true after copy, edit or save has used and cleared the ad, so
                // this branch keeps back working when no ad is held.
                super.onBackPressed();
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * Requests an interstitial for the unit id in the admob_INTERSTITIAL_UNIT_ID string. The
     * result arrives asynchronously through the callback below, so callers that act right after
     * calling this method never wait for the ad to be ready.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(com.daltarix.fbstatuscaption.R.string.admob_INTERSTITIAL_UNIT_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The ad was loaded successfully; keep it for later use
                        adLoaded = true;
                        // Qualified with the class name because the callback parameter has the
                        // same name as the static field. The empty content callback set next is
                        // replaced by whichever action shows the ad.
                        TimeLine.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                            }

                            @Override
                            public void onAdImpression() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clears the held ad, so back, copy, edit and save all take their no-ad
                        // paths; adLoaded keeps whatever value it had.
                        interstitialAd = null;
                        showToast("Ad Not Loading");
                        Log.d("adLoading",loadAdError.toString());
                    }
                }
        );
    }

    /**
     * Short toast on this activity; saveBitmap and the network callbacks report through it.
     */
    public void showToast(String text){
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binds the header views, hides the header's three-dot icon, creates the request queue and
        // starts the first fetch; ads load last and only when switched on.
        super.onCreate(savedInstanceState);
        setContentView(com.daltarix.fbstatuscaption.R.layout.activity_time_line);

        gridView = findViewById(com.daltarix.fbstatuscaption.R.id.listViewTimeLine);
        nameText = findViewById(com.daltarix.fbstatuscaption.R.id.profile_nameText);
        statusCountText = findViewById(com.daltarix.fbstatuscaption.R.id.status_text);
        progressBar = findViewById(com.daltarix.fbstatuscaption.R.id.progressbar);



        ImageView threeDotView = findViewById(com.daltarix.fbstatuscaption.R.id.threeDotView);
        threeDotView.setVisibility(View.GONE);
        // Must exist before loadStatuses runs, because that method and the like and delete taps of
        // every row add their requests to this queue.
        requestQueue = Volley.newRequestQueue(this);
        // userName is static and may have been set before this activity started; when it is null,
        // a fixed label is shown instead.
        if (userName!=null){
            nameText.setText(userName);
        }else {
            nameText.setText("ইউজার নাম ");
        }
        loadStatuses();
        // Ads are switched on when the ShowAd resource string contains ON anywhere. When they are
        // off, no load starts here, but copy and edit still call loadInterstitialAd while adLoaded
        // is false.
        String show = getString(com.daltarix.fbstatuscaption.R.string.ShowAd);
        if (show.contains("ON")){
            loadInterstitialAd();
            loadBannerAd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles gallery picks that the rows start with request code 1 (logo, square crop) or 2
        // (background, 10:16 crop); any other code, a cancel or an empty result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // The picks started here: 1 is the logo ("imageLog"), 2 the background ("imageBG"), as in Home.
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            // The URI is stored as text so getView can parse it back with Uri.parse.
            // invalidateViews then makes every visible row rebind and load the new image.
            Home.prefs.edit().putString(requestCode == 1 ? "imageLog" : "imageBG", String.valueOf(imageUri)).apply();
            gridView.invalidateViews();
            try {
                // The bitmap is decoded only to serve as the dialog icon. If decoding fails, the
                // error is logged and no dialog appears, but the preference has already been
                // saved.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                builder.setIcon(new BitmapDrawable(getResources(), bitmap));
                builder.setTitle("Congratulations!");
                builder.setMessage("Photo upload successfully.\nClose App & Open again");
                builder.setPositiveButton("OK", new Home.PhotoAlertDismissListener());
                builder.show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches statusUrl as a JSON array and rebuilds the grid. It is called from onCreate, from
     * the category and user-name taps after they change statusUrl, and after a successful delete.
     * The list is emptied and the spinner shown before the request, and the grid is scrolled to
     * the top so the new list opens at its first card.
     */
    public void loadStatuses(){
        items.clear();
        progressBar.setVisibility(View.VISIBLE);
        gridView.smoothScrollToPosition(0);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(statusUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray arrayObject) {
                // Cleared again because this callback runs later on the main thread. If two
                // requests overlap, the later response therefore replaces the earlier one instead
                // of being appended to it.
                items.clear();
                for (int i=0;i<arrayObject.length();i++){
                    try {
                        // getString fails with JSONException when a key is absent, but turns
                        // numbers into text and a JSON null into the word null. That is why
                        // getView tests like and datetime for that word; for example a numeric
                        // like of 5 arrives as the text 5.
                        JSONObject objectNode = arrayObject.getJSONObject(i);
                        String id = objectNode.getString("id");
                        String name = objectNode.getString("name");
                        String category = objectNode.getString("category");
                        String status = objectNode.getString("status");
                        String phone = objectNode.getString("phone");
                        String like = objectNode.getString("like");
                        String datetime = objectNode.getString("datetime");

                        currentItem = new HashMap<>();
                        currentItem.put("id",id);
                        currentItem.put("name",name);
                        currentItem.put("category",category);
                        currentItem.put("status",status);
                        currentItem.put("phone",phone);
                        currentItem.put("like",like);
                        currentItem.put("datetime",datetime);
                        items.add(currentItem);
                    }catch (JSONException e){
                        // An item that lacks a field is skipped.
                        e.printStackTrace();
                    }
                }
                progressBar.setVisibility(View.GONE);
                // A new adapter per response makes the grid rebind every card from items. The
                // count covers only objects that parsed, so a response of 10 objects with one
                // incomplete object shows 9.
                StatusAdapter adapter = new StatusAdapter();
                gridView.setAdapter(adapter);
                int listSize = items.size();

                statusCountText.setText("স্ট্যাটাস সংখাঃ "+listSize);

            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse failure the raw error text is shown and the spinner
                // hidden, and items stays empty from the clear at the start.
                Log.d("jsonArrayError",error.toString());
                showToast(error.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
        requestQueue.add(arrayRequest);
    }

    /**
     * Has the same value as the logo picker's request code 1, but permission results are delivered
     * through the permission callback, not onActivityResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1; // Request code for the storage permission
    /**
     * Tells the save button whether it may write to shared storage now. From API 33 on it always
     * says yes; below API 23 the permission was granted at install. In between, a missing grant
     * starts the system prompt and returns false at once. Nothing here resumes the save after the
     * user grants it, so the user taps save again.
     */
    public boolean checkStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true; // from 33 on no write permission is granted or needed
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("permissionIssue","Permission is granted");
                return true;
            } else {
                Log.v("permissionIssue","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("permissionIssue","Permission is granted");
            return true;
        }
    }
    /**
     * Binds one card per entry of items. As an inner class it reads the activity's items,
     * requestQueue, fontClickCount and ad fields directly. Styling changes made on one card go
     * into Home.prefs, so other cards pick them up the next time they are bound.
     */
    public class StatusAdapter extends BaseAdapter{


        final LayoutInflater inflater;
        public StatusAdapter() {
            // Fetched once per adapter and used for every row that getView inflates.
            inflater = (LayoutInflater)
                    getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Follows items directly, so clearing the list in loadStatuses changes the count
            // before any new response arrives.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("MissingInflatedId")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each listener set
            // below captures this row's own views and this position's values.
            View view = inflater.inflate(com.daltarix.fbstatuscaption.R.layout.list_item1,parent,false);
            TextView statusTextView = view.findViewById(com.daltarix.fbstatuscaption.R.id.listText);
            TextView userNameText =view.findViewById(com.daltarix.fbstatuscaption.R.id.user_name);
            TextView socialLogoName =view.findViewById(com.daltarix.fbstatuscaption.R.id.logoName);
            TextView likeText =view.findViewById(com.daltarix.fbstatuscaption.R.id.likeText);
            TextView statusCategoryText =view.findViewById(com.daltarix.fbstatuscaption.R.id.status_category_Text);
            TextView socialText =view.findViewById(com.daltarix.fbstatuscaption.R.id.LogoName);
            ImageView imageView =view.findViewById(com.daltarix.fbstatuscaption.R.id.BGMImage);
            ImageView imageLike =view.findViewById(com.daltarix.fbstatuscaption.R.id.image1);
            RelativeLayout copy = view.findViewById(com.daltarix.fbstatuscaption.R.id.copy);
            RelativeLayout save = view.findViewById(com.daltarix.fbstatuscaption.R.id.save);
            RelativeLayout edit = view.findViewById(com.daltarix.fbstatuscaption.R.id.edit);
            CardView storyLayout = view.findViewById(com.daltarix.fbstatuscaption.R.id.story_layout);
            RelativeLayout backColorRelative = view.findViewById(com.daltarix.fbstatuscaption.R.id.backColorrelative);
            ImageView moreImage = view.findViewById(com.daltarix.fbstatuscaption.R.id.moreImage);
            CircleImageView storyView = view.findViewById(com.daltarix.fbstatuscaption.R.id.image_storyView);
            LinearLayout socialLogo = view.findViewById(com.daltarix.fbstatuscaption.R.id.social_logo1);
            CardView statusLayout = view.findViewById(com.daltarix.fbstatuscaption.R.id.statusLayCard);
            CardView backgroundLayout = view.findViewById(com.daltarix.fbstatuscaption.R.id.backgroundLay);
            TextView time = view.findViewById(com.daltarix.fbstatuscaption.R.id.dateTime);

            // The nameChange menu choice saves logoname, which takes priority over the name
            // preference and its built-in default for the card's logo label.
            String logoName = Home.prefs.getString("logoname", null);
            String logoNameEnglish = Home.prefs.getString("name", "Messenger");
            if (logoName!=null){
                socialLogoName.setText(logoName);
            }
            else {
                socialLogoName.setText(logoNameEnglish);
            }
            // Holds the text form of the URI saved by onActivityResult for request code 2; without
            // it the bundled nature drawable is used.
            String imageBG = Home.prefs.getString("imageBG",null);

            // nameLogo, set by the nameChangeLogo menu choice, is shown in socialText; until it is
            // set, the same name or default used above is shown.
            String nameLogoEnglish = Home.prefs.getString("nameLogo", logoNameEnglish);
            socialText.setText(nameLogoEnglish);
            if (imageBG!=null){
                Uri imageUri = Uri.parse(imageBG);
                imageView.setImageURI(imageUri );
            }else {
                imageView.setImageResource(com.daltarix.fbstatuscaption.R.drawable.nature);
            }

            // Local map for this position. The listeners below use the values read from it, so
            // each action affects the card it was bound with.
            HashMap<String,String> currentItem = items.get(position);
            // Lets the user drag the status card. ACTION_DOWN stores the press point in the shared
            // lastX and lastY, and each ACTION_MOVE adds the offset from that point to the card's
            // current position. For example, a press at x 40 followed by a move reported at x 55
            // shifts the card 15 pixels to the right. Returning true consumes every event that
            // reaches the card.
            statusLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Record the initial touch position
                            lastX = event.getX();
                            lastY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Calculate the new position based on touch movement
                            float newX = event.getX();
                            float newY = event.getY();

                            // Update the view's position based on touch movement
                            float dx = newX - lastX;
                            float dy = newY - lastY;
                            statusLayout.setX(statusLayout.getX() + dx);
                            statusLayout.setY(statusLayout.getY() + dy);
                            break;
                    }
                    return true; // Return true to indicate that the touch event has been handled
                }
            });

            // Same offset arithmetic as the card drag. In addition, each move writes the resulting
            // position to Home.prefs under storeX and storeY before moving the logo.
            socialLogo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Record the initial touch position
                            lastX = event.getX();
                            lastY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Calculate the new position based on touch movement
                            float newX = event.getX();
                            float newY = event.getY();

                            // Update the view's position based on touch movement
                            float dx = newX - lastX;
                            float dy = newY - lastY;
                            float rX = socialLogo.getX() + dx;
                            float rY = socialLogo.getY() + dy;

                            // Puts a new editor into the shared Home.prefsEditor field, which the
                            // text-size slider in the menu below also writes through.
                            Home.prefsEditor = Home.prefs.edit();
                            Home.prefsEditor.putFloat("storeX",   rX);
                            Home.prefsEditor.putFloat("storeY",   rY);
                            Home.prefsEditor.apply();
                            Home.prefs.getFloat("storeX",   0);
                            Home.prefs.getFloat("storeY",   0);
                            socialLogo.setX(rX);
                            socialLogo.setY(rY);
                            break;
                    }                    return true; // Return true to indicate that the touch event has been handled
                }
            });

            // The preference stores the font resource id itself; lipishare1 applies until a tap
            // stores a different id.
            statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.lipishare1)));
            // Each tap on any card's status text advances the activity-wide count and stores the
            // next font id. Tap 1 picks kalpana_unicode, tap 2 lipishare1, tap 3 mahfuz_unicode,
            // tap 4 rajon_shoily, and taps 5 to 18 pick font1 to font14. Only the tapped card is
            // repainted now; other cards take the new font when they are next bound.
            statusTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontClickCount++;
                    if (fontClickCount<2){
                        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(TimeLine.this);
                        SharedPreferences.Editor editor = defaultPrefs.edit();
                        editor.putInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode);
                        editor.apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, defaultPrefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<3){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.lipishare1).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<4){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.mahfuz_unicode).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<5){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.rajon_shoily).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }
                    else if (fontClickCount<6){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font1).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }
                    else if (fontClickCount<7){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font2).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }
                    else if (fontClickCount<8){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font3).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<9){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font4).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }
                    else if (fontClickCount<10){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font5).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }
                    else if (fontClickCount<11){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font6).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }
                    else if (fontClickCount<12){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font7).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }
                    else if (fontClickCount<13){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font8).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<14){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font9).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<15){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font10).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<16){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font11).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<17){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font12).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<18){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font13).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                    }else if (fontClickCount<19){
                        Home.prefs.edit().putInt("font", com.daltarix.fbstatuscaption.R.font.font14).apply();
                        statusTextView.setTypeface(ResourcesCompat.getFont(TimeLine.this, Home.prefs.getInt("font", com.daltarix.fbstatuscaption.R.font.kalpana_unicode)));
                        // Reset on the last font, so tap 19 lands in the first branch again and
                        // picks kalpana_unicode.
                        fontClickCount=0;
                    }
                }
            });


           // Tapping the round logo asks for confirmation, then opens the gallery-only picker with
           // a 1:1 crop. Request code 1 makes onActivityResult save the result under imageLog.
           storyView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                 builder.setTitle("Logo Photo Upload!");
                 builder.setIcon(R.drawable.ic_upload);
                 builder.setPositiveButton("Upload", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         ImagePicker.Builder imagePicker = ImagePicker.with(TimeLine.this);
                         imagePicker.crop((float) 1, (float) 1);
                         imagePicker.galleryOnly();
                         imagePicker.start(1);
                     }
                 });
                 builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         dialog.dismiss();
                     }
                 });
                 builder.show();
             }
           });


            // These values are captured by the listeners below. like and datetime may hold the
            // word null, which getString produces for a JSON null.
            String id = currentItem.get("id");
            String name = currentItem.get("name");
            String like = currentItem.get("like");
            String category = currentItem.get("category");
            String currentStatus = currentItem.get("status");
            String phone = currentItem.get("phone");
            String datetime = currentItem.get("datetime");

            // Treats as missing a Java null, empty text, the word null, and a value made of just
            // two quote characters; all of these show the fixed 1 week ago label.
            if (datetime == null || datetime.isEmpty() || datetime.equals("null") || datetime.equals("\"\"")){
                time.setText("1 week ago");
            }
            else{
                // Stays as the label below API 26, where java.time is not available, so older
                // devices show it for every timestamp that is present.
                String formattedDateTime = "1 month ago";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Accepts only a local date-time with a literal T between date and time and
                    // whole seconds. A value with fractions of a second, a zone offset or a space
                    // separator fails to parse, and the raw text is shown instead.
                    DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
                    try {
                        LocalDateTime parsedDateTime = LocalDateTime.parse(datetime, dateTimeFormatter);
                        // The relative wording is produced by the formatter nested in
                        // StatusFeedFragment.
                        formattedDateTime = RelativeTimeFormatter.formatRelative(parsedDateTime);
                    } catch (DateTimeParseException e) {
                        formattedDateTime = datetime;
                    }
                }

                time.setText(formattedDateTime);
            }

            // The menu icon is hidden while a card is captured by save and shown again afterwards,
            // so it never appears in the saved image.
            moreImage.setVisibility(View.VISIBLE);
            moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the card's overflow menu. Each item id is tested in its own if block,
                    // so only the matching block runs, and the listener reports every click as
                    // handled.
                    PopupMenu menu = new PopupMenu(TimeLine.this,moreImage);
                    menu.getMenuInflater().inflate(com.daltarix.fbstatuscaption.R.menu.list_menu,menu.getMenu());
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Reuses the login dialog layout with only the name field visible. Its
                            // views are looked up after show because the dialog's content view is
                            // not created until then, and the lookup would return null before it.
                            if (item.getItemId()==com.daltarix.fbstatuscaption.R.id.nameChangeLogo){
                                AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                                View viewName = getLayoutInflater().inflate(com.daltarix.fbstatuscaption.R.layout.login_layout,null);
                                builder.setView(viewName);
                                AlertDialog alertDialog = builder.create();

                                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                                // A transparent window background leaves only the inflated
                                // layout's own background visible.
                                alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
                                alertDialog.show();
                                EditText nameText = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.edName);
                                nameText.setVisibility(View.VISIBLE);
                                EditText phoneText = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.edPhoneNumber);
                                EditText passwordText = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.edPassword);
                                phoneText.setVisibility(View.GONE);
                                passwordText.setVisibility(View.GONE);
                                TextView policy = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.policy_textView);
                                TextView LoginText = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.coverText);
                                LoginText.setText("স্ট্যাটাস লোগোর নাম লিখুন!");

                                policy.setText("By clicking save, your logo name show");
                                Button saveBT = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.saveBT);
                                saveBT.setText("Save");
                                Button cancel = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.cancelButton);
                                saveBT.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Empty input saves nothing and leaves the dialog open.
                                        // Saved text goes under nameLogo, and this card's
                                        // socialText is refreshed from the preference at once.
                                        String nameString = nameText.getText().toString();
                                        if (nameString!=null && nameString.length()>0){
                                            Home.prefs.edit().putString("nameLogo",nameString).apply();
                                            socialText.setText(Home.prefs.getString("nameLogo", null));
                                            alertDialog.dismiss();
                                        }
                                    }
                                });
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        alertDialog.dismiss();
                                    }
                                });
                            }
                            // Same flow as tapping the round logo: confirm, then pick with a
                            // square crop under request code 1.
                            if (item.getItemId()==com.daltarix.fbstatuscaption.R.id.uploadLogo){
                                AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                                builder.setTitle("Logo Photo Upload!");
                                builder.setIcon(R.drawable.ic_upload);
                                builder.setPositiveButton("Upload", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ImagePicker.Builder imagePicker = ImagePicker.with(TimeLine.this);
                                        imagePicker.crop((float) 1, (float) 1);
                                        imagePicker.galleryOnly();
                                        imagePicker.start(1);
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                            // Same dialog as above, but the text is saved under logoname, which
                            // getView prefers for the logo label on every card.
                            if (item.getItemId()==com.daltarix.fbstatuscaption.R.id.nameChange){
                                AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                                View viewName = getLayoutInflater().inflate(com.daltarix.fbstatuscaption.R.layout.login_layout,null);
                                builder.setView(viewName);
                                AlertDialog alertDialog = builder.create();

                                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                                alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
                                alertDialog.show();
                                EditText nameText = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.edName);
                                nameText.setVisibility(View.VISIBLE);
                                EditText phoneText = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.edPhoneNumber);
                                EditText passwordText = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.edPassword);
                                phoneText.setVisibility(View.GONE);
                                passwordText.setVisibility(View.GONE);
                                TextView policy = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.policy_textView);
                                TextView LoginText = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.coverText);
                                LoginText.setText("স্ট্যাটাস  নাম লিখুন!");

                                policy.setText("By clicking save, your  name show");
                                Button saveBT = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.saveBT);
                                saveBT.setText("Save");
                                Button cancel = alertDialog.findViewById(com.daltarix.fbstatuscaption.R.id.cancelButton);
                                saveBT.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String nameString = nameText.getText().toString();
                                        if (nameString!=null && nameString.length()>0){
                                            // Overrides the name preference for all cards; this
                                            // card is updated now and the others when they are
                                            // next bound.
                                            Home.prefs.edit().putString("logoname",nameString).apply();
                                            socialLogoName.setText(Home.prefs.getString("logoname", null));
                                            alertDialog.dismiss();
                                        }
                                    }
                                });
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        alertDialog.dismiss();
                                    }
                                });
                            }
                            // Starts the picker directly, without a confirmation dialog, using
                            // request code 2 and a 10:16 crop; onActivityResult stores the result
                            // under imageBG.
                            if (item.getItemId()==com.daltarix.fbstatuscaption.R.id.uploadBackground){
                                ImagePicker.Builder imagePicker = ImagePicker.with(TimeLine.this);
                                imagePicker.galleryOnly();
                                imagePicker.crop((float) 10,(float) 16);
                                imagePicker.start(2);
                            }
                            // Shows the status text in a confirmation dialog, then asks the server
                            // to delete by id with a GET. Only a successful reply reloads the list
                            // from the current statusUrl, so the card stays on screen until that
                            // reply arrives; a failure shows a toast and changes nothing.
                            if (item.getItemId()==R.id.delete){
                                AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                                builder.setIcon(R.drawable.ic_alert);
                                builder.setTitle("Delete Status");
                                builder.setMessage(currentStatus);
                                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String url = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/deleteStatus.php?id="+id;
                                        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                showToast("Deleted\n"+currentStatus);
                                                loadStatuses();
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                showToast("Server error or try again");
                                            }
                                        });
                                        requestQueue.add(request);

                                    }
                                });
                                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                            // Slider for the card height in dp. Its maximum is 2000 and it starts
                            // at the stored value, or 600 if none is stored. Every change resizes
                            // this card and stores the value; other cards read it when they are
                            // next bound.
                            if (item.getItemId()==R.id.backgroundSize){
                                AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                                View view = getLayoutInflater().inflate(R.layout.status_size_dialoge,null);
                                builder.setView(view);
                                AlertDialog alertDialog = builder.create();

                                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                                alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
                                alertDialog.getWindow().setGravity(Gravity.CENTER);
                                alertDialog.show();
                                SeekBar seekBar = alertDialog.findViewById(R.id.seekbar);
                                TextView seekbarText = alertDialog.findViewById(R.id.seekbarText);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    MiscCompatUtils.setMinTo600(seekBar);
                                }
                                seekBar.setMax(2000);
                                seekBar.setProgress(Home.prefs.getInt("backgroundSize",600));
                                seekbarText.setText("Background Size is: "+seekBar.getProgress());
                                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        seekbarText.setText("Background Size is: " + progress);

                                        // Converts dp to pixels using the screen density; for
                                        // example 600 dp at a density of 2.0 gives 1200 pixels,
                                        // which becomes the layout height.
                                        int widthInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, progress, TimeLine.this.getResources().getDisplayMetrics());
                                        ViewGroup.LayoutParams layoutParams=  backgroundLayout.getLayoutParams();
                                        layoutParams.height = widthInPixel;
                                        backgroundLayout.setLayoutParams(layoutParams);
                                        Home.prefs.edit().putInt("backgroundSize",progress).apply();
                                    }
                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }
                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }
                                });
                            }

                            // Same dialog layout, used here for the status text size. The progress
                            // is set from the stored value, or 20 if none is stored, before the
                            // maximum of 50 is applied.
                            if (item.getItemId()==R.id.textSize){
                                AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                                View view = getLayoutInflater().inflate(R.layout.status_size_dialoge,null);
                                builder.setView(view);
                                AlertDialog alertDialog = builder.create();

                                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                                alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
                                alertDialog.getWindow().setGravity(Gravity.CENTER);
                                alertDialog.show();
                                SeekBar seekBar = alertDialog.findViewById(R.id.seekbar);
                                TextView seekbarText = alertDialog.findViewById(R.id.seekbarText);
                                seekBar.setProgress(Home.prefs.getInt("statusSize",20));
                                seekbarText.setText("Volume is: "+seekBar.getProgress());
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ApiCompatUtils.setMinTo20(seekBar);
                                }
                                seekBar.setMax(50);
                                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        seekbarText.setText("Volume is: " + progress);
                                        Home.prefs.edit();
                                        Home.prefsEditor.putInt("statusSize",progress);
                                        Home.prefsEditor.apply();
                                        // setTextSize with a bare number is in sp, so a progress
                                        // of 30 gives 30 sp text on this card only; other cards
                                        // use the stored value when they are next bound.
                                        statusTextView.setTextSize(Home.prefs.getInt("statusSize",20));
                                    }
                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }
                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }
                                });
                            }
                            return true;
                        }
                    });
                    menu.show();

                }
            });

            // Applies the stored card height to each newly bound card, with 650 dp as the default
            // here, and the stored text size in sp, with 23 as the default.
            int backSize = Home.prefs.getInt("backgroundSize",650);
            int widthInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, backSize, TimeLine.this.getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams=  backgroundLayout.getLayoutParams();
            layoutParams.height = widthInPixel;
            backgroundLayout.setLayoutParams(layoutParams);
            statusTextView.setTextSize(Home.prefs.getInt("statusSize",23));

            statusTextView.setText(currentStatus);
            userNameText.setText(name);
            statusCategoryText.setText(category);
            // A JSON null like arrives as the word null and is shown as 0.
            if (like.contains("null")){
                likeText.setText("0");
            }else {
                likeText.setText(like);
            }
            // Tapping the background area confirms, then opens the picker with request code 2 and
            // a 10:16 crop, the same as the uploadBackground menu choice.
            backColorRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                    builder.setTitle("Background Photo Upload!");
                    builder.setIcon(R.drawable.ic_upload);
                    builder.setPositiveButton("Upload", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ImagePicker.Builder imagePicker = ImagePicker.with(TimeLine.this);
                            imagePicker.galleryOnly();
                            imagePicker.crop((float) 10,(float) 16);
                            imagePicker.start(2);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });
            // Tapping the watermark shows a notice whose title is a fixed escaped string; the OK
            // button only closes it.
            LinearLayout watermarkLayout = view.findViewById(com.daltarix.fbstatuscaption.R.id.watermarkLay);
            watermarkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TimeLine.this);
                    builder.setTitle("\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u098f \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u0993\u09df\u09be\u099f\u09be\u09b0 \u09ae\u09be\u09b0\u09cd\u0995 \u09b0\u09bf\u09ae\u09c1\u09ad \u0995\u09b0\u09c1\u09a8!");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });



            // Saves this card as an image once checkStoragePermission allows it. When an ad is
            // held, the capture waits until the ad is closed. The watermark and menu icon are
            // hidden first so the drawing cache leaves them out, then shown again, and a new ad is
            // loaded. Home.clickCount is reset on every path that reaches the ad or the capture.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (checkStoragePermission()){
                        if (interstitialAd != null) {
                            interstitialAd.show(TimeLine.this);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    watermarkLayout.setVisibility(View.GONE);
                                    moreImage.setVisibility(View.GONE);
                                    storyLayout.setDrawingCacheEnabled(true);
                                    storyLayout.buildDrawingCache(); // creates bitmap of view
                                    storyLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                    //Returns a new bitmap representing this view's drawing cache. The bitmap's content reflects the view's state at the time the cache was built
                                    Bitmap bm = storyLayout.getDrawingCache();
                                    // saveBitmap chooses a free file name, writes the PNG and
                                    // shows either the success dialog or the error dialog.
                                    saveBitmap(TimeLine.this, bm);
                                    watermarkLayout.setVisibility(View.VISIBLE);
                                    moreImage.setVisibility(View.VISIBLE);
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                    Home.clickCount=0;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // After a failed show the held ad is dropped and the counter
                                    // reset, so the next tap takes the no-ad branch below and
                                    // captures at once.
                                    interstitialAd = null;
                                    Home.clickCount=0;
                                }
                            });
                        }else {
                            // Without an ad the capture runs immediately; on this path only the
                            // menu icon is hidden before the drawing cache is built.
                            watermarkLayout.setVisibility(View.VISIBLE);
                            moreImage.setVisibility(View.GONE);
                            storyLayout.setDrawingCacheEnabled(true);
                            storyLayout.buildDrawingCache(); // creates bitmap of view
                            storyLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            //Returns a new bitmap representing this view's drawing cache. The bitmap's content reflects the view's state at the time the cache was built
                            Bitmap bm = storyLayout.getDrawingCache();
                            saveBitmap(TimeLine.this, bm);
                            Home.clickCount=0;
                            watermarkLayout.setVisibility(View.VISIBLE);
                            moreImage.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Starts the system prompt again while the permission is still missing;
                        // the user taps save again once it is granted.
                        checkStoragePermission();
                    }
                }
            });
            // Passes the status to CopyText through its static copiedText field, which must be set
            // before the activity starts. With an ad held, the hand-off waits until the ad is
            // closed. When no ad has ever loaded, a load is started and the editor opens at once.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (adLoaded) {
                        if (interstitialAd != null) {
                            interstitialAd.show(TimeLine.this);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    CopyText.copiedText = currentStatus;
                                    startActivity(new Intent(TimeLine.this, CopyText.class));
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    interstitialAd = null;
                                }
                            });
                        } else {
                            CopyText.copiedText = currentStatus;
                            startActivity(new Intent(TimeLine.this, CopyText.class));
                        }
                    }else {
                        loadInterstitialAd();
                        CopyText.copiedText = currentStatus;
                        startActivity(new Intent(TimeLine.this, CopyText.class));
                    }
                }
            });

            // Copies the status to the clipboard under the label status, with the same ad gating
            // as edit; the confirming toast appears only when the clipboard reports that it holds
            // a clip.
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                        public void onClick(View v) {
                    if (adLoaded) {

                        if (interstitialAd != null) {
                            interstitialAd.show(TimeLine.this);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("status",currentStatus);
                                    clipboard.setPrimaryClip(clip);
                                    if (clipboard.hasPrimaryClip()){
                                        showToast("Copied\n"+currentStatus);
                                    }
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    interstitialAd = null;
                                }
                            });
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("status", currentStatus);
                            clipboard.setPrimaryClip(clip);
                            if (clipboard.hasPrimaryClip()) {
                                showToast("Copied\n" + currentStatus);
                            }
                        }
                    }else {
                        loadInterstitialAd();
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("status", currentStatus);
                        clipboard.setPrimaryClip(clip);
                        if (clipboard.hasPrimaryClip()) {
                            showToast("Copied\n" + currentStatus);
                        }
                    }
                }
            });

            // Filters by this card's category. The header shows the category with a fixed suffix,
            // the category is URL-encoded into the static statusUrl, and loadStatuses replaces the
            // grid. Because statusUrl is static, the filter stays for later reloads and for new
            // instances.
            statusCategoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nameText.setText(category+" সকল স্ট্যাটাস");
                    statusUrl ="https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/category.php?category="+Uri.encode(category);
                    loadStatuses();
                }
            });
            // Filters by the poster's phone, URL-encoded into statusUrl, and shows the poster's
            // name in the header; like the category filter, it persists in the static field.
            userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nameText.setText(name);
                    statusUrl = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/name.php?phone="+Uri.encode(phone);
                    loadStatuses();

                }
            });

            // Sends the count captured at bind time plus one. With a stored 3, every tap sends 4
            // until the list is reloaded, because the captured like text never changes after
            // binding. A null count counts as 0, so the first tap sends 1.
            likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing like count is shown as 0
                    int likeInt = like.contains("null") ? 0 : Integer.parseInt(like);
                    int newLike = likeInt+1;
                    imageLike.setImageResource(com.daltarix.fbstatuscaption.R.drawable.like_gray);

                    String newLikeText = String.valueOf(newLike);
                    showToast(" "+newLike);
                    String url = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/like.php?id="+id+"&like="+newLikeText;
                    StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Only a successful reply updates the visible count; an error leaves
                            // the old number and shows a toast.
                            likeText.setText(newLikeText);
                            imageLike.setImageResource(com.daltarix.fbstatuscaption.R.drawable.like_gray);

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast("Like error");
                        }
                    });
                    requestQueue.add(stringRequest);
                }
            });
            return view;
        }
    }

    public static void saveBitmap(TimeLine timeLine, Bitmap bm) {
        // Writes the bitmap as a PNG into a folder named after the app under the public Pictures
        // directory, then reports the outcome in a dialog. Any exception, including one caused by
        // a null bitmap or a refused write, is caught, logged and shown in the error dialog. The
        // media scan after the try block runs on both outcomes.
        String appName = timeLine.getString(R.string.app_name);
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/"+appName);
        // Creates the folder chain if it is missing; an existing folder is left as it is, and a
        // failure here shows up later as the write exception.
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // Random number from 0 to 9999, so the first candidate name is, for example, Image-42.png.
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".png";
        File file = new File(myDir, fname);
        // Tries numbered suffixes until a name is free: Image-42.png, then Image-42-1.png, then
        // Image-42-2.png. An existing saved file is never overwritten.
        for (int copy = 1; file.exists(); copy++)
            file = new File(myDir, fname.replace(".png", "-" + copy + ".png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Toasts the folder path, which the success dialog below repeats in its message.
            timeLine.showToast(myDir + "");
            AlertDialog.Builder builder = new AlertDialog.Builder(timeLine);
            builder.setIcon(R.drawable.love);
            builder.setCancelable(false);
            builder.setTitle("Download Success \uD83D\uDE0D\uD83E\uDD70\u2764");
            builder.setMessage("Your Image save by folder" +
                    "\n" +myDir);
            // setCancelable(false) means the dialog can only be closed with this button, which
            // runs the shared dismiss listener.
            builder.setPositiveButton("Ok", new SaveSuccessDismissListener());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            timeLine.showToast(e+"");
            AlertDialog.Builder builder = new AlertDialog.Builder(timeLine);
            builder.setIcon(R.drawable.ic_alert);
            builder.setTitle("Download Error");
            builder.setMessage(e+"");
            builder.setNegativeButton("Exit", new ExitDialogListener());
            // The second button hands this activity and the caught exception to the listener, so
            // the error can be reported from there.
            builder.setPositiveButton("আমাকে জানান", new WhatsAppErrorReportListener(timeLine, e));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(timeLine, new String[]{file.toString()},
                null, new MediaScanCompletedListener());
    }




}
