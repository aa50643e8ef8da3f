/*
 * Shows a feed of text statuses fetched from the server as a JSON array, lets the user restyle
 * each row, and fills a category strip that writes the picked category into the post box.
 * onCreateView wires the views and preference values and, when the device is online, calls
 * loadStatuses; a pull to refresh calls loadRandomStatuses instead. Both loaders parse the reply
 * into statusList, a list of string maps, and then attach a new StatusAdapter and CategoryAdapter,
 * which both read that list directly. Rows read their styling from Home.prefs and write the chosen
 * font and logo position back to it. Static helpers for sending feedback and saving a bitmap to
 * the gallery take the fragment as an argument.
 */
package com.daltarix.fbstatuscaption;

import app.listeners.AppUtils;
import app.listeners.DismissPromptListener;
import app.listeners.DialogDismissListener;
import app.listeners.ErrorDialogListener;
import app.listeners.KeyboardHideEditorListener;
import app.listeners.MediaScanCompletedListener;
import app.listeners.MiscCompatUtils;
import app.listeners.SearchTextWatcher;
import app.listeners.TimestampFormatUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are public, and listener objects built with this fragment, such as
 * PostClickListener, SearchTextWatcher and the row listeners in StatusAdapter, receive the whole
 * fragment rather than single values.
 */
public class StatusFeedFragment extends Fragment {
    /**
     * The one list both adapters read. Loaders clear and refill this same object, so adapters
     * created earlier would see the new contents, but each load also attaches new adapters.
     */
    public final ArrayList<HashMap<String, String>> statusList = new ArrayList<>();
    /**
     * A scratch reference reassigned while parsing, while binding a status row and while binding a
     * category row. It does not stay tied to any one item, so code that needs an item's values
     * copies them out first.
     */
    public HashMap<String, String> currentStatus;
    /**
     * Static, so it is shared by every instance of this fragment and refers to the image of
     * whichever view was created last.
     */
    public static CircleImageView profileImage;
    public Button postButton;
    public ProgressBar progressBar;
    public RequestQueue requestQueue;
    public SwipeRefreshLayout refreshLayout;
    public EditText postEditText, categoryEditText;
    public LinearLayout postLayout,categoryLayout;
    public TextView displayNameText;
    /**
     * Static as well; a loader reply sets its adapter on the recycler of the most recently created
     * view, even if an older instance sent the request.
     */
    public static RecyclerView recyclerView;
    /**
     * Set to true only in onAdLoaded; a later failed load clears interstitialAd but leaves this
     * flag as it was.
     */
    public boolean adLoaded = false;
    public int adCounter = 0;
    /**
     * Null until a load succeeds and reset to null when one fails; listener code must check it
     * before showing.
     */
    public InterstitialAd interstitialAd;

    /**
     * Inflates the layout, looks up the views, reads the stored profile values and starts the
     * first feed load and the ad setup. The feed request is asynchronous, so this returns the view
     * before any status arrives.
     */
    @SuppressLint("Range")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Access UI components using rootView.findViewById()
        profileImage = rootView.findViewById(R.id.profile_image);
        postEditText = rootView.findViewById(R.id.post_edit_text);
        postButton = rootView.findViewById(R.id.postButton);
        progressBar=rootView.findViewById(R.id.progressBar1);
        // A new Volley queue is made each time the view is created; both loaders add their
        // requests to it.
        requestQueue = Volley.newRequestQueue(getActivity());
        refreshLayout = rootView.findViewById(R.id.fragmentMotherLay);
        categoryLayout=rootView.findViewById(R.id.category_layout);
        categoryEditText = rootView.findViewById(R.id.category_edit_text);
        postLayout = rootView.findViewById(R.id.postLay);
        displayNameText=rootView.findViewById(R.id.profileDisplayName);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Tapping the post area opens the current user's timeline. The two static fields on
        // TimeLine are assigned before startActivity, so they already hold this user's name and
        // URL when the activity is started.
        postLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                // Open the timeline of the current user
                TimeLine.userName=Home.prefs.getString("name",null);
                // With no stored phone, Uri.encode gives null and the URL ends in the text "null".
                TimeLine.statusUrl="https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/name.php?phone="+Uri.encode(Home.prefs.getString("phone",null));
                startActivity(new Intent(getActivity(), TimeLine.class));
            }
        });


        // A pull fetches the random feed rather than the ordered one, then reads the name and
        // category from Home.prefs again, so values changed since the view was created show up
        // after a pull.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRandomStatuses();
                String categoryName=Home.prefs.getString("category",null);
                String displayName=Home.prefs.getString("name", "ইউজার নাম");
                // This local shadows the field of the same name and looks up the same view again
                // from rootView.
                TextView displayNameText=rootView.findViewById(R.id.profileDisplayName);
                displayNameText.setText(displayName);
                categoryEditText.setText(categoryName);
            }
        });

        // Offline, the post box gets no watcher or editor listener, the post button gets no click
        // handler and no feed is requested; a later pull to refresh still calls
        // loadRandomStatuses.
        if (Home.NetworkUtils.isOnline(getActivity())) {
            // Device is online
            postEditText.addTextChangedListener(new SearchTextWatcher(this));
            postEditText.setOnEditorActionListener(new KeyboardHideEditorListener(this));
            postButton.setOnClickListener(new PostClickListener(this));
            loadStatuses();
        }

        // With no stored category the box is left empty, and with no stored name the fixed default
        // text is shown.
        String categoryName=Home.prefs.getString("category",null);
        String displayName=Home.prefs.getString("name", "ইউজার নাম");
        displayNameText.setText(displayName);
        categoryEditText.setText(categoryName);

        // The static field on CopyText is reassigned on every view creation to the default shared
        // preferences of the current activity.
        CopyText.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String imageUri=Home.prefs.getString("imageLog",null);
        // The stored profile picture is kept as a URI string; with none stored the app logo is
        // shown.
        if(imageUri!=null){
            profileImage.setImageURI(Uri.parse(imageUri));
        }else{
            profileImage.setImageResource(R.drawable.logo); // Set default image resource
        }
        // Ad setup is asynchronous; the interstitial is only requested once initialization reports
        // back.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // contains rather than equals, so any resource value holding the text ON, for
                // example ON or ADS_ON, enables the ad load.
                if(getString(R.string.ShowAd).contains("ON")) {
                    showInterstitialAd();
                }

            }
        });
        return rootView;
    }

    /**
     * Turns a past LocalDateTime into a short age label for the date line of a status row.
     */
    public static final class RelativeTimeFormatter {

        /**
         * Measures the time from dateTime to now and picks the first matching range. Example: 90
         * minutes gives toMinutes 90 and toHours 1, so the hour branch runs and returns "1 hour
         * ago"; 5 minutes gives "5 minutes ago" and exactly 1 minute gives "1 minute ago".
         */
        public static String formatRelative(LocalDateTime dateTime) {
            // java.time exists only from API 26, so older devices get a fixed message instead of a
            // label.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Duration duration = Duration.between(dateTime, LocalDateTime.now());

                // A dateTime later than now gives a negative duration, which is also below one
                // minute, so future times read as "Just now".
                if (duration.toMinutes() < 1) {
                    return "Just now";
                } else if (duration.toHours() < 1) {
                    long minutes = duration.toMinutes();
                    return minutes + " minute" + (minutes > 1 ? "s" : "") + " ago";
                } else if (duration.toDays() < 1) {
                    long hours = duration.toHours();
                    return hours + " hour" + (hours > 1 ? "s" : "") + " ago";
                } else if (duration.toDays() < 7) {
                    // From one to six days old, the label is the short weekday name in the device
                    // locale, a comma, and the text of AppUtils.createTimestampFormatter() applied
                    // to the same time.
                    DayOfWeek dayOfWeek = dateTime.getDayOfWeek(); // Get the day of the week
                    return (dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()) + ", " + dateTime.format(AppUtils.createTimestampFormatter()));
                } else if (duration.toDays() <= 2){
                    return dateTime.format(TimestampFormatUtils.fullDateTimeFormatter());
                }else{
                    // Reached for ages of seven days or more, for example ten days, which are
                    // shown with the formatter from MiscCompatUtils.
                    return dateTime.format(MiscCompatUtils.dateFormatter());
                }

            } else {
                return "Date and time formatting not available";
            }
        }
    }
    /**
     * Loads an interstitial without showing it. interstitialAd stays null until a load succeeds
     * and is reset to null on failure, so callers check it before use.
     */
    public final void showInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The unit id comes from a string resource. The load runs in the background and one of the
        // two callbacks below reports the result later.
        InterstitialAd.load(getActivity(), getString(R.string.admob_INTERSTITIAL_UNIT_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        // adLoaded is never reset to false here, even after a later failed load.
                        adLoaded = true;
                        interstitialAd = loadedAd;
                        // AdDismissCallback receives this fragment, so it can act on the fragment
                        // once the full-screen ad is closed.
                        interstitialAd.setFullScreenContentCallback(new AdDismissCallback(StatusFeedFragment.this));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Builds and shows the sign-up dialog prefilled from Home.prefs, then hands its fields to
     * SignUpClickListener for the save button.
     */
    public final void showLoginDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

        // Inflate the layout for the dialog box
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.login_layout, null);
        builder.setView(dialogView);

        // Create and show the dialog box
        AlertDialog loginDialog = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show comes before the lookups below, because the views of an AlertDialog given a custom
        // view are only installed once it is shown; looking them up earlier returns null.
        loginDialog.show();
        EditText nameEditText = loginDialog.findViewById(R.id.edName);
        // The name field is made visible here whatever the layout sets, so the same layout can
        // serve as a sign-up form.
        nameEditText.setVisibility(View.VISIBLE);
        EditText phoneEditText = loginDialog.findViewById(R.id.edPhoneNumber);
        EditText passwordEditText = loginDialog.findViewById(R.id.edPassword);
        TextView policyTextView = loginDialog.findViewById(R.id.policy_textView);

        ProgressBar progressBar=loginDialog.findViewById(R.id.progressBar);
        // Stored name, password and phone prefill the form; a value not yet stored comes back null
        // and leaves its field empty.
        String name=Home.prefs.getString("name",null);
        String password=Home.prefs.getString("pass",null);
        String phone=Home.prefs.getString("phone",null);
        passwordEditText.setText(password);
        nameEditText.setText(name);
        phoneEditText.setText(phone);
        // The same layout's save button is relabelled for this dialog.
        Button saveButton=loginDialog.findViewById(R.id.saveBT);
        saveButton.setText("Sing Up");
        Button cancelButton = loginDialog.findViewById(R.id.cancelButton);
        // Listener for cancel button click
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();


            }
        });
        // The listener receives the dialog, its progress bar and the three fields, so it can read
        // the typed values and close the dialog itself.
        saveButton.setOnClickListener(new SignUpClickListener(this, progressBar, phoneEditText, passwordEditText, nameEditText, loginDialog));
        // Listener for user policy click
        policyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Privacy Policy!");
                builder.setMessage(getString(R.string.privacy));

                builder.setPositiveButton("Learn more", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/privacy.html"));
                        startActivity(browserIntent);
                    }
                });
                builder.setNegativeButton("Dismiss", new CancelDialogListener());
                builder.show();
            }
        });
    }

    /**
     * Requests the ordered feed and, on success, rebuilds statusList and both lists; on failure it
     * shows a retry dialog and moves Home back to its main grid.
     */
    public final void loadStatuses() {
        // The spinner is turned on before the request, and both the success and the error path
        // turn it off again.
        refreshLayout.setRefreshing(true);
        // Request a JSON array (assuming the response is a list of status items)
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(getString(R.string.viewStatusUrl),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Handle the successful response (array of status items)
                        statusList.clear(); // Clear any existing data
                        // Iterate through each status item in the response array
                        postEditText.setText("");
                        // getString throws when a key is missing; that item is skipped.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject statusObject = response.getJSONObject(i);
                                String id=statusObject.getString("id");
                                String name=statusObject.getString("name");
                                String category=statusObject.getString("category");
                                String status=statusObject.getString("status");
                                String like=statusObject.getString("like");
                                String phone=statusObject.getString("phone");
                                String datetime=statusObject.getString("datetime");

                                // The map is filled only after all seven getString calls succeed,
                                // so a failed item leaves no partial entry in statusList.
                                currentStatus = new HashMap<>();
                                currentStatus.put("id", id);
                                currentStatus.put("name", name);
                                currentStatus.put("category", category);
                                currentStatus.put("status", status);
                                currentStatus.put("like", like);
                                currentStatus.put("phone", phone);
                                currentStatus.put("datetime", datetime);
                                statusList.add(currentStatus);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Update UI with the new data (e.g., call a method in the adapter)
                        StatusAdapter statusAdapter = new StatusAdapter();
                        recyclerView.setAdapter(statusAdapter);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);

                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // The category list lives in the host activity's layout, not in this
                        // fragment's view. requireActivity throws if the fragment is no longer
                        // attached when the reply arrives.
                        RecyclerView categoryRecycler = requireActivity().findViewById(R.id.category_recycler);
                        CategoryAdapter categoryAdapter = new CategoryAdapter();
                        categoryRecycler.setAdapter(categoryAdapter);
                        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        categoryRecycler.setLayoutManager(categoryLayoutManager);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handle the error
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        Log.d("jsonArrayError", error.toString());
                        AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());

                        builder.setIcon(R.drawable.no_wifi);
                        builder.setTitle("No Internet!\uD83D\uDCF6\uD83D\uDE11");
                        builder.setMessage("Check Your Internet or try again");
                        builder.setPositiveButton("Exit",new CloseDialogListener());
                        builder.setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Refresh sends the same ordered request again; if it fails again
                                // this dialog appears again.
                                loadStatuses();
                            }
                        });
                        builder.setNeutralButton("SMS Developer", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The error text is passed on, so it opens the feedback message
                                // body.
                                sendFeedback(StatusFeedFragment.this, error.toString());
                            }
                        });
                        builder.show();
                        // Besides the dialog, the error moves the shared Home screen back to its
                        // main grid: both frames are hidden, the grid slides in and tab 0 is
                        // selected.
                        Animation left_to_right = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);
                        Home.mainGrid.startAnimation(left_to_right);
                        Home.statusFrame.setVisibility(View.INVISIBLE);
                        Home.profileFrame.setVisibility(View.INVISIBLE);
                        Home.mainGrid.setVisibility(View.VISIBLE);
                        Home.toolbar.setTitle(getString(R.string.app_name));
                        TabLayout.Tab selectedTab = Home.tabLayout.getTabAt(0);
                        // Throws when Home.tabLayout has no tab at index 0, before select is
                        // reached.
                        Objects.requireNonNull(selectedTab);
                        selectedTab.select();
                    }
                });

        // Add the request to the RequestQueue
        requestQueue.add(jsonArrayRequest);
    }
    /**
     * Follows the same steps as loadStatuses, but reads the random feed URL, retries itself and
     * uses ExitDialogListener for the exit button.
     */
    public final void loadRandomStatuses() {
            refreshLayout.setRefreshing(true);
            // Request a JSON array (assuming the response is a list of status items)
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                    getString(R.string.viewStatusRandom),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // Handle the successful response (array of status items)
                            postEditText.setText("");
                            statusList.clear(); // Clear any existing data
                            // Iterate through each status item in the response array
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject statusObject = response.getJSONObject(i);
                                    String id=statusObject.getString("id");
                                    String name=statusObject.getString("name");
                                    String category=statusObject.getString("category");
                                    String status=statusObject.getString("status");
                                    String like=statusObject.getString("like");
                                    String phone=statusObject.getString("phone");
                                    String datetime=statusObject.getString("datetime");

                                    // Items are added in the order the server sent them, and one
                                    // malformed item is skipped without stopping the rest.
                                    currentStatus = new HashMap<>();
                                    currentStatus.put("id", id);
                                    currentStatus.put("name", name);
                                    currentStatus.put("category", category);
                                    currentStatus.put("status", status);
                                    currentStatus.put("like", like);
                                    currentStatus.put("phone", phone);
                                    currentStatus.put("datetime", datetime);
                                    statusList.add(currentStatus);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Update UI with the new data (e.g., call a method in the adapter)
                            // Adapters, the progress bar and the refresh spinner are updated for
                            // every reply, an empty one too, as loadStatuses does.
                            StatusAdapter statusAdapter = new StatusAdapter();
                            recyclerView.setAdapter(statusAdapter);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);

                            progressBar.setVisibility(View.GONE);
                            refreshLayout.setRefreshing(false);
                            RecyclerView categoryRecycler = requireActivity().findViewById(R.id.category_recycler);
                            CategoryAdapter categoryAdapter = new CategoryAdapter();
                            categoryRecycler.setAdapter(categoryAdapter);
                            LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            categoryRecycler.setLayoutManager(categoryLayoutManager);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Handle the error
                            progressBar.setVisibility(View.GONE);
                            refreshLayout.setRefreshing(false);
                            Log.d("jsonArrayError", error.toString());
                            AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());

                            builder.setIcon(R.drawable.no_wifi);
                            builder.setTitle("No Internet!\uD83D\uDCF6\uD83D\uDE11");
                            builder.setMessage("Check Your Internet or try again");
                            // The exit button here uses ExitDialogListener, where loadStatuses
                            // uses CloseDialogListener.
                            builder.setPositiveButton("Exit",new ExitDialogListener());
                            builder.setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retrying from this dialog asks for the random feed again,
                                    // not the ordered one.
                                    loadRandomStatuses();
                                }
                            });
                            builder.setNeutralButton("SMS Developer", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sendFeedback(StatusFeedFragment.this, error.toString());
                                }
                            });
                            builder.show();
                            Animation left_to_right = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);
                            Home.mainGrid.startAnimation(left_to_right);
                            Home.statusFrame.setVisibility(View.INVISIBLE);
                            Home.profileFrame.setVisibility(View.INVISIBLE);
                            Home.mainGrid.setVisibility(View.VISIBLE);
                            Home.toolbar.setTitle(getString(R.string.app_name));
                            TabLayout.Tab selectedTab = Home.tabLayout.getTabAt(0);
                            assert selectedTab != null;
                            selectedTab.select();
                        }
                    }
            );
            // Add the request to the RequestQueue
            requestQueue.add(jsonArrayRequest);

    }
    /**
     * Static, taking the fragment for its context and strings. It first offers an email to the
     * developer with the feedback text and a fixed template appended, and on
     * ActivityNotFoundException switches to a WhatsApp send link.
     */
    public static void sendFeedback(StatusFeedFragment fragment, String feedback) {
        // This toast is shown before any intent is tried, whichever of the two paths then runs.
        Toast.makeText(fragment.getActivity(), " আমাকে মেইল করুন", Toast.LENGTH_SHORT).show();
        // Create an intent to open the default email client
        try {
            String mailto = "mailto:";
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("message/rfc822");
            String subject = "Feedback From " + fragment.getString(R.string.app_name);
            String body = feedback + "\n\u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09be\u09ae: \n\n \u0986\u09aa\u09a8\u09be\u09b0 \u09a0\u09bf\u0995\u09be\u09a8\u09be: \n\n \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0: \n\n \u09b9\u09cd\u09af\u09be\u09a8\u09cd\u09a1\u09b8\u09c7\u099f \u09ae\u09a1\u09c7\u09b2:\n\n \u0986\u09aa\u09a8\u09be\u09b0 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09ac\u09be \u09ae\u09a4\u09be\u09ae\u09a4 \u099c\u09be\u09a8\u09be\u09a8\u0964 ";
            String receiver = "developer@mail.example";

            // Builds one mailto URI with encoded subject and body, in the form
            // mailto:?subject=...&body=...&to=address. Uri.encode turns spaces and line breaks
            // into percent codes, so "Feedback From X" becomes "Feedback%20From%20X".
            emailIntent.setData(Uri.parse(mailto + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body) + "&to=" + receiver));
            // The chooser lets the user pick among the apps that accept the mailto intent.
            fragment.startActivity(Intent.createChooser(emailIntent, "Send_mail"));
        } catch (ActivityNotFoundException e) {
            // Reached only when startActivity throws ActivityNotFoundException; the fallback body
            // is the app name followed by a short fixed template.
            Toast.makeText(fragment.getActivity(), "There are no email client installed on your device.", Toast.LENGTH_SHORT).show();
            // Create a WhatsApp intent to send a text message
            String shareBody = fragment.getString(R.string.app_name) +"\n";

            String body = shareBody + "\n\nName\nAddress\nMessage:";
            String receiver = "15550100123";


            // The api.whatsapp.com link opens in whichever app claims it.
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", receiver, Uri.encode(body))));

            // This second startActivity is outside any try, so if it fails too the exception
            // leaves the method.
            fragment.startActivity(whatsappIntent);
        }
    }
    // Save the bitmap to the gallery
    public static void saveBitmapToGallery(StatusFeedFragment fragment, Bitmap bitmap) {
        String appName = fragment.getString(R.string.app_name);
        String storeLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File folder = new File(storeLocation + "/" + appName);
        // The result of mkdirs is not checked; it is false when the folder already exists. If the
        // folder cannot be made, opening the stream below fails and the catch handles it.
        folder.mkdirs();
        // The name holds a random number from 0 to 9999. On a clash with an earlier save a
        // suffix is added, for example Image-4821-1.png, so no earlier image is replaced.
        String imageName = "Image-" + new Random().nextInt(10000) + ".png";
        File imageFile = new File(folder, imageName);

        for (int copy = 1; imageFile.exists(); copy++) {
            imageFile = new File(folder, imageName.replace(".png", "-" + copy + ".png"));
        }

        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The toast shows the folder path, not the file name.
            fragment.showToast(folder + "");
            AlertDialog.Builder builder =new AlertDialog.Builder(fragment.getActivity());

            builder.setIcon(R.drawable.love);
            // The success dialog can only be closed with its button.
            builder.setCancelable(false);
            builder.setTitle("Download Success \uD83D\uDE0D\uD83E\uDD70❤");
            builder.setMessage("Your Image save by folder\n" + folder);
            builder.setPositiveButton("Ok", new DialogDismissListener());
            // Create the dialog box and show it
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
            fragment.showToast(e.toString());
            AlertDialog.Builder builder =new AlertDialog.Builder(fragment.getActivity());

            builder.setIcon(R.drawable.ic_alert);
            builder.setTitle("Download Error");
            builder.setMessage("" +e.toString());
            builder.setNegativeButton("Exit", new DismissPromptListener());
            builder.setPositiveButton("আমাকে জানান", new ErrorDialogListener(fragment, e));
            // Create the dialog box and show it
            builder.show();

        }

        // Refresh the media store to make the saved image readable
        MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{imageFile.toString()}, null,
                new MediaScanCompletedListener());
    }
    /**
     * Binds one statusList entry per row. Styling comes from Home.prefs, and the listeners set on
     * each row get the row's values copied at bind time.
     */
    public final class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
        /**
         * The enclosing fragment, kept as a field of the adapter.
         */
        public final StatusFeedFragment fragment = StatusFeedFragment.this;
        /**
         * The last touch-down point. The two drag listeners and every row share these two fields,
         * because they belong to the adapter.
         */
        public float touchStartX;
        public float touchStartY;
        /**
         * Tap counter for the font cycle, shared by all rows. It starts at -1, so the first tap
         * brings it to 0, and every load resets it because a new adapter is created.
         */
        public int font = -1;

        @NonNull
        @Override
        public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflate the layout for each status item
            View view = getLayoutInflater().inflate(R.layout.list_item1, parent, false);
            // Creating the first row view also hides the fragment's loading bar.
            progressBar.setVisibility(View.GONE);
            return new StatusViewHolder(view);
        }

        @Override @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
            // Reassigns the shared field to this row's map; the values are copied into locals
            // further down before any listener is built.
            currentStatus = statusList.get(position);
            // The brand line shows the stored logoname value if there is one, else the user's
            // name, which falls back to "Messenger".
            String socialName=Home.prefs.getString("logoname",null);
            String name= Home.prefs.getString("name", "Messenger");
            if(socialName!=null){
                holder.logoNameText.setText(socialName);
            }else{
                holder.logoNameText.setText(name);
            }
            // A custom background is applied only when one is stored; otherwise the image view is
            // left unchanged, so a recycled row keeps whatever it showed before.
            String backgroundImageUri=Home.prefs.getString("imageBG",null);
            String logoName= Home.prefs.getString("nameLogo",name);
            holder.nameLogoText.setText(logoName);
            if (backgroundImageUri!=null){
                holder.backgroundImage.setImageURI(Uri.parse(backgroundImageUri));
            }
            // Drag the status card around
            View.OnTouchListener cardTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final float eventX = motionEvent.getX();
                    final float eventY = motionEvent.getY();
                    switch(motionEvent.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartX = eventX;
                            touchStartY = eventY;
                            break;
                        // Lifting the finger changes nothing; the card stays where the last move
                        // put it.
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            final float movementX = eventX - touchStartX;
                            final float movementY = eventY - touchStartY;
                            final float currentX = holder.statusCard.getX();
                            final float currentY = holder.statusCard.getY();
                            final float newX = currentX + movementX;
                            final float newY = currentY + movementY;
                            holder.statusCard.setX(newX);
                            holder.statusCard.setY(newY);
                            break;
                    }
                    return true; // Event consumed
                }
            };
            holder.statusCard.setOnTouchListener(cardTouchListener);

            // Set touch listener for social_logo1 (to drag "logo" around)
            View.OnTouchListener logoTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final float eventX = motionEvent.getX();
                    final float eventY = motionEvent.getY();
                    switch (motionEvent.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartX = eventX;
                            touchStartY = eventY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            final float movementX = eventX - touchStartX;
                            final float movementY = eventY - touchStartY;
                            final float currentX = holder.socialLogoLayout.getX();
                            final float currentY = holder.socialLogoLayout.getY();
                            final float newX = currentX + movementX;
                            final float newY = currentY + movementY;
                            // A new editor is opened and applied on each move event, so the stored
                            // position follows the logo continuously; apply writes in the
                            // background.
                            Home.prefsEditor = Home.prefs.edit();
                            Home.prefsEditor.putFloat("storeX", newX);
                            Home.prefsEditor.putFloat("storeY", newY);
                            Home.prefsEditor.apply();
                            // Update the position of the logo view
                            holder.socialLogoLayout.setX(newX);
                            holder.socialLogoLayout.setY(newY);
                            break;
                    }

                    return true; // Event consumed
                }
            };
            holder.socialLogoLayout.setOnTouchListener(logoTouchListener);
            // Tapping the story image asks before opening a gallery-only picker with a square
            // crop.
            View.OnClickListener logoOnclick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
                    builder.setTitle("Logo Photo Upload!");
                    builder.setIcon(R.drawable.ic_upload);
                    builder.setPositiveButton("Upload", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ImagePicker.Builder picker = ImagePicker.with(requireActivity());
                            picker.crop(1.0F, 1.0F);
                            picker.galleryOnly();
                            // The picker is started from the host activity, so the result returns
                            // to that activity under request code 1, while the background picker
                            // uses code 2.
                            picker.start(1);
                        }
                    });
                    builder.setNegativeButton("Cancel",new CloseDialogClickListener());
                    builder.show();
                }
            };
            holder.storyImage.setOnClickListener(logoOnclick);
            // These locals, not currentStatus, are captured by the listeners below, so later
            // bindings that reassign currentStatus do not change what an earlier row's listeners
            // receive.
            String statusID=currentStatus.get("id");
            String statusName=currentStatus.get("name");
            String statusLike=currentStatus.get("like");
            String status=currentStatus.get("status");
            String statusCategory=currentStatus.get("category");
            String statusPhone=currentStatus.get("phone");
            // Set texts for each view holder element
            holder.statusText.setText(status);
            // A like value that contains "null", for example when the server sent a JSON null, is
            // shown as 0.
            if(statusLike.contains("null")){
                holder.likeCountText.setText("0");
            }else{
                holder.likeCountText.setText(statusLike);
            }
            holder.statusText.setText(status);
            holder.userNameText.setText(statusName);
            holder.categoryText.setText(statusCategory);
            // Name and category are kept to one line each.
            holder.userNameText.setMaxLines(1);
            holder.categoryText.setMaxLines(1);
            String dateTime = currentStatus.get("datetime");
            // The stored value is a font resource id; with none stored the default is lipishare1.
            int storyFont=Home.prefs.getInt("font",R.font.lipishare1);
            holder.statusText.setTypeface(ResourcesCompat.getFont(getActivity(), storyFont));
            // Each tap switches the status text to the next bundled font
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    font++;
                    if(font<2){
                        // This first branch writes the font to the default shared preferences,
                        // while every other branch writes to Home.prefs.
                        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                        SharedPreferences.Editor editor= defaultPrefs.edit();
                        editor.putInt("font", R.font.kalpana_unicode);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), defaultPrefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<3) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.lipishare1);
                        editor.apply();
                        // The font is read back from Home.prefs right after apply; apply updates
                        // the in-memory values at once, so the new id is returned.
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    }  else if (font<4) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.mahfuz_unicode);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<5) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.rajon_shoily);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<6) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font1);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<7) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font2);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<8) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font3);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<9) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font4);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<10) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font5);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<11) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font6);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<12) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font7);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<13) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font8);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<14) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font9);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<15) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font10);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<16) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font11);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<17) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font12);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<18) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font13);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                    } else if (font<19) {
                        SharedPreferences.Editor editor = Home.prefs.edit();
                        editor.putInt("font",R.font.font14);
                        editor.apply();
                        Typeface copyFont = ResourcesCompat.getFont(getActivity(), Home.prefs.getInt("font", R.font.kalpana_unicode));
                        holder.statusText.setTypeface(copyFont);
                        // The counter is reset after the last font, so the following tap moves it
                        // to 1.
                        font=0;
                    }
                }
            });


            // Parse the datetime string into a LocalDateTime object
            if (dateTime == null || dateTime.isEmpty() || dateTime.equals("null") || dateTime.equals("\"\"")) {
                // Set the "FormattedDate" to "1 week ago"
                holder.dateTimeText.setText("1 week ago");
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // The server value must match this pattern exactly, with a literal T and
                    // seconds. A space instead of T, or fractional seconds, fails to parse.
                    // Such a value is shown as it is.
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

                    try {
                        LocalDateTime parsedDateTime = LocalDateTime.parse(dateTime, formatter);
                        holder.dateTimeText.setText(RelativeTimeFormatter.formatRelative(parsedDateTime));
                    } catch (DateTimeParseException e) {
                        // On a parse failure the server value is shown as it came.
                        holder.dateTimeText.setText(dateTime);
                    }
                } else {
                    // Before API 26 there is no java.time parsing, so any date gets this fixed
                    // label.
                    holder.dateTimeText.setText("1 month ago");
                }
            }
            holder.moreButton.setVisibility(View.VISIBLE);
            // The popup listener gets this adapter, the holder, the status text, its id and the
            // bound position.
            holder.moreButton.setOnClickListener(new PopupMenuOpenListener(this, holder, status, statusID, position));

            // Set the height of backgroundCard to a fixed value
            // Retrieve the height from SharedPreferences (in dp)
            int backgroundSize = Home.prefs.getInt("backgroundSize", 650);

            // Convert backgroundSize from dp to pixels
            int heightInPixels = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    backgroundSize,
                    requireContext().getResources().getDisplayMetrics()
            );

// Set the height to the converted value
            ViewGroup.LayoutParams cardLayoutParams = holder.backgroundCard.getLayoutParams();
            // The height is set on every bind, so changing the stored size takes effect as rows
            // are bound again.
            cardLayoutParams.height = heightInPixels;
            holder.backgroundCard.setLayoutParams(cardLayoutParams);

            int statusSize = Home.prefs.getInt("statusSize", 23);
            // The int overload of setTextSize is read in sp, so the default makes the text 23 sp.
            holder.statusText.setTextSize(statusSize);

            // The background picker is gallery only with a 10:16 crop, and its result returns to
            // the host activity under request code 2.
            View.OnClickListener backColorClick=new View.OnClickListener(){

                @Override
                public void onClick(View view){
                    AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
                    builder.setTitle("Background Photo Upload!");
                    builder.setIcon(R.drawable.ic_upload);
                    builder.setPositiveButton("Upload", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ImagePicker.Builder picker = ImagePicker.with(requireActivity());
                            picker.galleryOnly();
                            picker.crop(10.0F, 16.0F);
                            picker.start(2);
                        }
                    });
                    builder.setNegativeButton("Cancel",new DismissDialogListener());
                    builder.show();
                }
            };
            holder.backColorLayout.setOnClickListener(backColorClick);
            // Tapping the watermark only shows a one-button notice dialog; the watermark itself is
            // not changed here.
            View.OnClickListener watermarkClick=new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u098f \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u0993\u09df\u09be\u099f\u09be\u09b0 \u09ae\u09be\u09b0\u09cd\u0995 \u09b0\u09bf\u09ae\u09c1\u09ad \u0995\u09b0\u09c1\u09a8!");
                    builder.setPositiveButton("OK",new NoticeDismissListener());
                    builder.show();
                }
            };
            holder.watermarkLayout.setOnClickListener(watermarkClick);


            // The save, edit and copy buttons each get a listener built from this adapter and
            // either the holder or the status text.
            ScreenshotClickListener saveCardOnClick=new ScreenshotClickListener(this,holder);
            holder.saveButton.setOnClickListener(saveCardOnClick);
            CopyTextClickListener copyLayClick = new CopyTextClickListener(this, status);
            holder.editButton.setOnClickListener(copyLayClick);
            CopyStatusClickListener copyCardOnClick = new CopyStatusClickListener(this,status );
            holder.copyButton.setOnClickListener(copyCardOnClick);
            // The category and name listeners get this row's category and name, and the name
            // listener also gets the phone number.
            holder.categoryText.setOnClickListener(new CategoryClickListener(this,statusCategory));
            holder.userNameText.setOnClickListener(new NameClickListener(this,statusName,statusPhone));
            // The like listener gets the raw like string, which may still be the text "null" even
            // though the row shows 0, plus the holder and the status id.
            holder.likeCountText.setOnClickListener(new LikeClickListener(this,statusLike,holder,statusID));
        }

        @Override
        public int getItemCount() {
            // Counts every parsed status; entries skipped while parsing never reach the list.
            return statusList.size();
        }

        /**
         * Looks up every view of a status row once, when the holder is created, so binding reuses
         * them.
         */
        @SuppressLint("SetTextI18n")
        public final class StatusViewHolder extends RecyclerView.ViewHolder {
            public final TextView statusText;
            public final TextView likeCountText;
            public final TextView userNameText;
            public final TextView logoNameText;
            public final TextView categoryText;
            public final TextView dateTimeText;
            public final TextView nameLogoText;
            public final ImageView moreButton;
            public final ImageView thumbnailImage;
            public final ImageView backgroundImage;
            public final RelativeLayout copyButton, saveButton, editButton;
            public final LinearLayout socialLogoLayout;
            public final CardView saveCard;
            public final CardView backgroundCard;
            public final CardView statusCard;
            public final RelativeLayout backColorLayout;
            public final LinearLayout watermarkLayout;
            public final CircleImageView storyImage;


            public StatusViewHolder(View view) {
                super(view);
                statusText = view.findViewById(R.id.listText);
                userNameText = view.findViewById(R.id.user_name);
                // logoNameText and nameLogoText come from two ids that differ only in letter case,
                // logoName and LogoName.
                logoNameText=view.findViewById(R.id.logoName);
                likeCountText = view.findViewById(R.id.likeText);
                categoryText = view.findViewById(R.id.status_category_Text);
                nameLogoText=view.findViewById(R.id.LogoName);
                backgroundImage = view.findViewById(R.id.BGMImage);
                thumbnailImage = view.findViewById(R.id.image1);
                dateTimeText = view.findViewById(R.id.dateTime);
                copyButton = view.findViewById(R.id.copy);
                saveButton = view.findViewById(R.id.save);
                editButton = view.findViewById(R.id.edit);
                saveCard=view.findViewById(R.id.saveLayout);
                backColorLayout=view.findViewById(R.id.backColorrelative);
                moreButton=view.findViewById(R.id.moreImage);
                storyImage=view.findViewById(R.id.image_storyView);
                socialLogoLayout=view.findViewById(R.id.social_logo1);
                statusCard=view.findViewById(R.id.statusLayCard);
                watermarkLayout=view.findViewById(R.id.watermarkLay);
                backgroundCard=view.findViewById(R.id.backgroundLay);
            }
        }
    }
    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is held, and always true before API 23, where
     * permissions are granted at install time.
     * From API 33 on it is neither granted nor needed, so it is always true there too.
     */
    public final boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        // From API 23 to 32 the permission is checked at run time. A denied check asks for it
        // under request code 1 and returns false at once; the user's answer arrives later through
        // the activity's permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("permissionIssue", "Permission is granted");
                return true;
            }
            Log.v("permissionIssue", "Permission is revoked");
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        Log.v("permissionIssue", "Permission is granted");
        return true;
    }
    /**
     * Hides the soft keyboard from the focused view of the activity; with no view focused it does
     * nothing.
     */
    public void hideKeyboard() {
        View focusedView = requireActivity().getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
    /**
     * Shows a short toast with the fragment's activity as context.
     */
    public void showToast(String toastMessage){
        Toast toast = Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * One radio-button row per distinct category in statusList. Picking a row writes that category
     * into the post category box, and only one row stays checked.
     */
    public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        /**
         * Position of the checked row; -1 means none has been picked yet.
         */
        public int selectedPosition = -1;


        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflate the layout for each category item
            View view = getLayoutInflater().inflate(R.layout.cat_button_layout, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            // Generate a random index within the size of your list
            Random random = new Random();
            // Safe because rows are bound only when getItemCount(), the number of distinct
            // categories in statusList, is above zero. The random pick only replaces currentStatus.
            int randomIndex = random.nextInt(statusList.size());

            // The randomly selected item
            currentStatus = statusList.get(randomIndex);
            // Rebuilt on every bind. LinkedHashSet keeps the first-seen order, which matches the
            // order distinct() keeps in getItemCount, so row positions line up with the count.
            Set<String> uniqueCategories = new LinkedHashSet<>();
            for (HashMap<String, String> item : statusList) {
                uniqueCategories.add(item.get("category"));
            }
            List<String> uniqueCategoryList = new ArrayList<>(uniqueCategories);
            // Set text for the category
            if (position < uniqueCategoryList.size()) {
                holder.radioButton.setText(uniqueCategoryList.get(position));
            }
            // Only the row equal to selectedPosition is checked, which keeps a single selection
            // across recycling.
            // A recycled row's listener from its earlier position is dropped first, so this
            // setChecked does not fire it.
            holder.radioButton.setOnCheckedChangeListener(null);
            holder.radioButton.setChecked(position == selectedPosition);

            holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only a change to checked acts; unchecking does nothing.
                if (isChecked) {
                    int previousSelected = selectedPosition;
                    selectedPosition = position;
                    // Example: with row 0 checked, tapping row 2 sets selectedPosition to 2 and
                    // rebinds row 0, whose setChecked then turns it off.
                    if (previousSelected != -1 && previousSelected != selectedPosition) {
                        // Notify previous position item changed if different
                        notifyItemChanged(previousSelected);
                    }

                    // The label text of the chosen row is copied into the category box of the post
                    // form.
                    categoryEditText.setText(holder.radioButton.getText().toString());

                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per distinct category.
            return (int) statusList.stream().map(item -> item.get("category")).distinct().count();
        }

        // ViewHolder class for category items
        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public final RadioButton radioButton;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.radioButton1);
            }
        }
    }
}
