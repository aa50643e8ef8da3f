/*
 * Runs the app's main screen. It has an offline grid of categories and a status list for each,
 * plus an online status feed and a profile fragment, each in its own frame that tabs, the drawer
 * header and back presses show or hide. Each status row can be shared, copied, saved as a PNG of
 * its caption layout, or opened in the editor. A static tap counter decides when an interstitial
 * ad goes first: a copy, save, edit or category tap that leaves the count at 1 acts at once, and
 * one that brings it to 2 or more shows a ready ad, whose callback does the action and resets the
 * count. Views, the ad, the counter and prefs sit in static fields that the nested listeners and
 * ad callbacks share, so onCreate must run before any of them. onCreate also starts Firebase, the
 * remote config fetch, the messaging token request, the ads and the permission requests.
 */
package com.daltarix.fbstatuscaption;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.DialogDismissAltListener;
import app.listeners.ErrorReportDialogListener;
import app.listeners.HomeNavigationListener;
import app.listeners.HomeTabSelectedListener;
import app.listeners.MediaScanCompletedListener;
import app.listeners.VersionCheckListener;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.github.dhaval2404.imagepicker.ImagePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

public class Home extends AppCompatActivity    {
    /**
     * Static, like the other view fields, so the nested adapters, listeners and ad callbacks in
     * this class all reach the same instances. Each Home's onCreate assigns them again.
     */
    public static MaterialToolbar toolbar;
    /**
     * Time of the last back press on the grid, in ms since the epoch. It starts at 0, so the first
     * such press always shows the exit toast and never leaves.
     */
    public long lastBackPressTime;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public View headerView;

    /**
     * Statuses of the category now open. Each open replaces the list rather than clearing it.
     * StatusAdapter reads it on every getCount and getView, so it must be set before a
     * StatusAdapter is attached.
     */
    public ArrayList<HashMap<String, String>> statusItems = new ArrayList<>();
    public static GridView statusList;
    public static GridView mainGrid;
    /**
     * Each category open, save, copy and edit tap adds one to this count first. A count of 1 acts
     * at once; 2 or more takes the ad branch. Example: from 0, a copy makes it 1 and copies; a
     * following save makes it 2 and, with an ad ready, shows the interstitial; that ad's dismiss
     * callback sets it back to 0.
     */
    public static int clickCount = 0;

    /**
     * Assigned only by the load callback in loadInterstitialAd. The ad callbacks set it to null
     * after a dismissal or a failed show, so a shown ad is not offered again.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Becomes true when an interstitial loads. The ad callbacks set it back to false, and so do
     * the fallback branches of the save, copy and edit listeners.
     */
    public static  boolean adLoaded;
    public static TabLayout tabLayout;
    public static FrameLayout statusFrame,profileFrame,categoryFrame;
   public static ScrollView mainGridScroll;
    /**
     * Name of the open category, set together with the toolbar title whenever a status list is
     * shown.
     */
    public static String currentTitle;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Opened in onCreate and opened again by StatusAdapter.getView. This class uses the keys name,
     * imageLog, imageBG and logoname. Before the first Home onCreate it is null.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * Order matters here. Views are bound before the static fields are used, and
     * OfflineCategories.load runs before CategoryAdapter reads its lists. The feed fragment is
     * added before a frame is chosen, and prefs is opened before the drawer header reads it.
     */
    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        statusList = findViewById(R.id.listViewStatus);
        ImageSlider imageSlider = findViewById(R.id.image_slider);

        mainGrid = findViewById(R.id.mainGrid);
        mainGridScroll = findViewById(R.id.mainGridScrool);
        tabLayout = findViewById(R.id.tabLayout);
        statusFrame = findViewById(R.id.frameLayout);
        profileFrame = findViewById(R.id.frameLayoutProfile);
        categoryFrame = findViewById(R.id.frameLayoutCategory);


        //Firebase add
        FirebaseApp.initializeApp(this);
        // Must come before CategoryAdapter below. Its getCount and getView read
        // OfflineCategories.categories, and its clicks read OfflineCategories.statuses at the same
        // index.
        OfflineCategories.load();

        CategoryAdapter mainAdapter = new CategoryAdapter();
        mainGrid.setAdapter(mainAdapter);

        // When write access is not granted, this asks for both storage permissions under request
        // code 1. checkStoragePermission asks again when a save is attempted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // AdsInitListener does nothing with the status, and the ad loads further down do not wait
        // for initialization.
        MobileAds.initialize(this, new AdsInitListener());


        //Creating Navigation Drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_View);
        toolbar = findViewById(R.id.toolbar);

        ActionBarDrawerToggle toggle;

        // Both accessibility strings are app_name. syncState sets the toolbar's drawer icon to the
        // drawer's current state.
        toggle= new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(new HomeNavigationListener(Home.this));

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (
                Exception e) {
            Log.d("myApp", e.getMessage());
        }

        Log.d("myApp", String.valueOf(pInfo.versionCode));

        // Firebase Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A 2-second minimum fetch interval lets fetchAndActivate reach the server on almost every
        // launch instead of keeping cached values. VersionCheckListener receives the completed
        // task together with this activity.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(2)
                .build();


        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.fetchAndActivate().addOnCompleteListener(new VersionCheckListener(this));

        //Firebase push notification

        FirebaseApp.initializeApp(this);

        // The token arrives asynchronously, and TokenFetchCallback gets the completed task
        // together with this activity.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenFetchCallback(this));


        // onBackPressed and onActivityResult use the static StatusFeedFragment.recyclerView and
        // StatusFeedFragment.profileImage, so they count on this fragment being in frameLayout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frameLayout, new StatusFeedFragment());
        transaction.commit();

        // ত্মনেটে সংযোগ থাকলে কাঙ্খিত ফ্রাগমেন্ট দেখানো
        if (NetworkUtils.isOnline(this)) {
            // An online start shows the feed frame with tab 1. An offline start slides the grid in
            // with tab 0. NetworkUtils.isOnline decides, so only a Wi-Fi or mobile connection
            // counts as online.
            statusFrame.setVisibility(View.VISIBLE);
            mainGrid.setVisibility(View.GONE);
            statusList.setVisibility(View.GONE);
            profileFrame.setVisibility(View.GONE);
            // Tab indices used in this class: 0 is the category grid, 1 is the status feed, 2 is
            // the categories, 3 is the profile.
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            Objects.requireNonNull(tab);
            tab.select();
            toolbar.setTitle("Online");
        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right);
            mainGrid.startAnimation(animation);
            statusFrame.setVisibility(View.INVISIBLE);
            profileFrame.setVisibility(View.INVISIBLE);
            mainGrid.setVisibility(View.VISIBLE);
            toolbar.setTitle(getString(R.string.app_name));
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            tab.select();
        }



        // Attached after the initial select above, so that first selection does not reach
        // HomeTabSelectedListener; later tab changes do.
        tabLayout.setOnTabSelectedListener(new HomeTabSelectedListener(Home.this));


        // Asks for notification permission only on API 33 and up, only while it is not granted,
        // and only when no rationale is due. Once the system wants a rationale, no request is
        // made. The launcher's callback ignores the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }

        //For Admob

        if(getString(R.string.ShowAd).contains("ON")) {
            // adLoaded is static and becomes true as soon as an ad loads. When an earlier Home
            // already loaded one, only the loads are skipped.
            if(!adLoaded)
            {
                loadInterstitialAd();
                loadBannerAd();
            }
        }

        // Extras come from the launching intent, for example a tapped notification. Title and body
        // are joined with no space: a title Hi and a body there show the toast Hithere.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            String title =  extras.getString("title");
            String body = extras.getString("body");
            // Extras without a title and a body (a push's data keys) show no toast.
            if (title != null || body != null) {
                showToast(Objects.toString(title, "") + Objects.toString(body, ""));
            }
        }

        // Sets the static prefs and editor that onActivityResult and StatusAdapter use afterwards.
        prefs = getSharedPreferences("statusprefs.example", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        headerView = navigationView.getHeaderView(0);
        ImageView profile_image = headerView.findViewById(R.id.profile_image_header);
        TextView profile_text = headerView.findViewById(R.id.profile_nameText_header);
        LinearLayout layout = headerView.findViewById(R.id.drawarHeader);

        // The header shows the saved name, or app_name when none is saved. Its image is the
        // imageLog URI, or the love drawable when none is saved.
        profile_text.setText(prefs.getString("name", getString(R.string.app_name)));

        String strImageThumb = prefs.getString("imageLog",null);
        if (strImageThumb != null)
        {  Uri imageLogoThumbUri = Uri.parse(strImageThumb);
            profile_image.setImageURI(imageLogoThumbUri);
        }
        else
        {
            profile_image.setImageResource(R.drawable.love);
        }


        FrameLayout frameLayout = findViewById(R.id.frameLayout);

        FrameLayout frameLayoutProfile = findViewById(R.id.frameLayoutProfile); 
        // Tapping the header hides the feed frame and the grid's scroll view and shows a fresh
        // profile. If no status list is showing, back then returns from the profile to the feed on
        // tab 1.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                tabLayout.getTabAt(3).select();
                Toast.makeText(Home.this, "Favourite Status", Toast.LENGTH_SHORT).show();
                FragmentTransaction profileTransaction = getSupportFragmentManager().beginTransaction();
                // replace, so each tap leaves one ProfileFragment in the frame.
                profileTransaction.replace(R.id.frameLayoutProfile, new ProfileFragment());
                profileTransaction.commit();
                frameLayout.setVisibility(View.GONE);
                mainGridScroll.setVisibility(View.GONE);
                frameLayoutProfile.setVisibility(View.VISIBLE);
                drawerLayout.closeDrawers();
            }
        });

    }

    /**
     * Request code 1 comes from the picker started in StatusAdapter and stores the URI as
     * imageLog. Code 2 stores it as imageBG. Both then decode the image and show it as the icon of
     * a confirmation dialog. A decode failure only prints the stack trace, after the URI has
     * already been saved.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(requestCode == 1) { /*Profile Image*/

            if(resultCode == RESULT_OK && data != null){

                Bitmap bitmap = null;
                Uri imageUri = data.getData();

                prefsEditor = prefs.edit();
                prefsEditor.putString("imageLog", String.valueOf(imageUri));
                prefsEditor.apply();

                StatusFeedFragment.profileImage.setImageURI(imageUri);
                // Only a profile view that already exists is updated here. A profile opened later
                // reads imageLog itself.
                if (ProfileFragment.profileImage != null) // a profile not opened yet reads "imageLog" when it opens
                ProfileFragment.profileImage.setImageURI(imageUri);

                if (imageUri == null) {
                    return ;
                }
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                    AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);

                    BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);

                    builder.setIcon(ob);
                    builder.setTitle("Congratulations!");
                    builder.setMessage("Photo upload successfully.\nClose App & Open again");
                    builder.setPositiveButton("OK", new PhotoAlertDismissListener());
                    builder.show();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }


        else if(requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                Bitmap bitmap = null;

                Uri imageUri = data.getData();

                prefsEditor = prefs.edit();
                prefsEditor.putString("imageBG", String.valueOf(imageUri));
                prefsEditor.apply();

                if (imageUri == null) {
                    return;
                }
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                    AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);

                    BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);

                    builder.setIcon(ob);
                    builder.setTitle("Congratulations!");
                    builder.setMessage("Photo upload successfully.\nClose app & open again");
                    builder.setPositiveButton("OK", new BackgroundAlertDismissListener());
                    builder.show();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Back closes the top view in this order: status list, feed frame, profile frame, then the
     * grid. A list that is scrolled down first goes back to the top, and only a press at the top
     * leaves it. Example: back on a status list showing row 12 scrolls to row 0, and the next back
     * hides the list and slides the grid in. super.onBackPressed is never called, so the activity
     * is not finished here.
     */
    @Override
    public final void onBackPressed()
    {

        FrameLayout frame = (FrameLayout) findViewById(R.id.frameLayout);
       FrameLayout profile = (FrameLayout) findViewById(R.id.frameLayoutProfile);

    
        if (statusList.getVisibility() == View.VISIBLE) {
                if (statusList.getFirstVisiblePosition() == 0) {
                    statusList.setVisibility(View.INVISIBLE);
                    Animation animation=AnimationUtils.loadAnimation(Home.this,R.anim.left_to_right);
                    mainGrid.startAnimation(animation);
                    mainGrid.setVisibility(View.VISIBLE);
                } else {
                    statusList.smoothScrollToPosition(0);
                }


            }
            else if (frame.getVisibility() == View.VISIBLE) {
            // The offset is in pixels, so 0 means the feed's first item sits flush with the top.
            if (StatusFeedFragment.recyclerView.computeVerticalScrollOffset() == 0) {


                statusFrame.setVisibility(View.INVISIBLE);
                Animation animation=AnimationUtils.loadAnimation(Home.this,R.anim.left_to_right);
                mainGrid.startAnimation(animation);
                mainGrid.setVisibility(View.VISIBLE);
                tabLayout.getTabAt(0).select();
            } else {

                StatusFeedFragment.recyclerView.smoothScrollToPosition(0);


            }

        }
            else if (profile.getVisibility() == View.VISIBLE) {
                // From the profile, back always returns to the feed frame and tab 1, whichever tab
                // the profile was opened from.
                profileFrame.setVisibility(View.INVISIBLE);
                statusFrame.setVisibility(View.VISIBLE);
                    Animation animation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_to_right);
                    statusFrame.startAnimation(animation);
                    tabLayout.getTabAt(1).select();


            }

        else {
             if (mainGrid.getFirstVisiblePosition() == 0) {

                 // Example: a press at 10,000 ms follows the initial 0, and 0 + 2000 is not later
                 // than 10,000, so it shows the toast and stores 10,000. A second press at 11,500
                 // finds 12,000 > 11,500 and sends the user to the home screen; the activity stays
                 // alive in the background.
                 if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                     Intent intent = new Intent(Intent.ACTION_MAIN);
                     intent.addCategory(Intent.CATEGORY_HOME);
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     startActivity(intent);
                 } else {
                     Toast.makeText(getBaseContext(), "Press again to exit", Toast.LENGTH_SHORT).show();

                 }
                 // Updated on every press at the grid's top, including the one that leaves, so
                 // each pair of presses is judged on its own gap.
                 lastBackPressTime = System.currentTimeMillis();
                }
             else{
                 mainGrid.smoothScrollToPosition(0);
             }


        }

    }

    //Share to Whatsapp
    public final void shareToWhatsApp(String text) {

        Intent intentShareWhatsApp = new Intent(Intent.ACTION_SEND);
        intentShareWhatsApp.setPackage("com.whatsapp");
        // The text becomes app_name, the status, a blank line, then Name, Address and Message: on
        // lines of their own. Uri.encode turns spaces into %20 and newlines into %0A so the whole
        // message fits in one query parameter, and the link is opened with ACTION_VIEW.
        String message = getString(R.string.app_name)+"\n"+text+"\n" + "\n" + "Name" + "\n" + "Address" + "\n"+ "Message:";
            String url = String.format("https://api.whatsapp.com/send?phone=%s&text=%s","8800000000000", Uri.encode(message));
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

    /**
     * Prefixing an empty string turns a null argument into the text null instead of passing null
     * to makeText.
     */
    public final void showToast(String string){
        Toast.makeText(this, ""+string, Toast.LENGTH_SHORT).show();
    }
    /**
     * Static, but it takes the activity for strings, toasts and dialogs. It writes the bitmap as
     * PNG (PNG is lossless, so the quality value 100 has no effect) into an app_name folder under
     * the public Pictures directory, then asks the media scanner to index the file so the gallery
     * shows it.
     */
    public static void saveBitmap(Home homeActivity, Bitmap bitmap) {

        String appName=homeActivity.getString(R.string.app_name);
        String timeStamp= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir=new File(timeStamp + "/" + appName);
        myDir.mkdirs();
        // nextInt(10000) gives 0 to 9999, so names run from Image-0.png to Image-9999.png before
        // any suffix is added.
        String  fname = "Image-" + (new Random().nextInt(10000)) + ".png";

        File file = new File (myDir, fname);
        // A file that already has the chosen name is kept: the new one gets a suffix, for example
        // Image-4821-1.png.
        for (int copy = 1; file.exists (); copy++)
            file = new File (myDir, fname.replace(".png", "-" + copy + ".png"));
        // The stream is closed even when writing fails. A failure, such as a missing storage
        // permission on older APIs, shows the exception as a toast and in a dialog that offers
        // Exit or a report through ErrorReportDialogListener.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            homeActivity.showToast(""+myDir);

        } catch (Exception e) {
            e.printStackTrace();
            homeActivity.showToast(""+e);
            AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);

            // Set the alert dialog title
            builder.setIcon(R.drawable.ic_alert);
            builder.setTitle("Download Error");

            // Display a message on alert dialog
            builder.setMessage(""+e.toString());
            // Set a negative button on alert dialog
            builder.setNegativeButton("Exit", new DialogDismissAltListener());

            // Set a positive button and its click listener on alert dialog
            builder.setPositiveButton("আমাকে জানান", new ErrorReportDialogListener(homeActivity,e));

            // Finally, make the alert dialog using builder
            AlertDialog dialog = builder.create();

            dialog.show();

        }

        // Make the saved file visible in the gallery
        MediaScannerConnection.scanFile(homeActivity, new String[]{file.toString()}, null, new MediaScanCompletedListener());

    }

    /**
     * Starts an asynchronous load, and only onAdLoaded makes the ad usable. HomeResetTask is the
     * first full-screen callback. Every click listener that shows the ad replaces it with its own.
     * A failed load clears the ad but leaves adLoaded as it was, so the listeners' combined test
     * still fails.
     */
    public final void loadInterstitialAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_INTERSTITIAL_UNIT_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        //The interstitialAd reference will be null until
                        //an ad is loaded.
                        interstitialAd = ad;
                        // The click listeners test adLoaded together with interstitialAd != null
                        // before calling show().
                        adLoaded = true;
                        interstitialAd.setFullScreenContentCallback(new HomeResetTask(Home.this));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        //Handle the error
                        interstitialAd=null;
                    }
                });

    }
    /**
     * Loads a banner into the layout's adView. The listener is attached right after loadAd, and
     * only onAdClosed acts: it requests a fresh banner.
     */
    public final void loadBannerAd(){

        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
            }

            @Override
            public void onAdLoaded()
            {
            }

            @Override
            public void onAdClicked()
            {
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                loadBannerAd();
            }

            @Override
            public void onAdImpression() {
            }
        });



    }

    /**
     * Reports online only when the active network is Wi-Fi or mobile. A missing service, no active
     * network, or any other type such as Ethernet or VPN gives false. Only the type is checked.
     */
    public static final class NetworkUtils {
        public static boolean isOnline(Context context)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * built, before it starts, as registerForActivityResult requires. The callback ignores the
     * grant result.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
        }
    });
    public static final class AdsInitListener implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete(InitializationStatus initializationStatus) {
        }
    }
    /**
     * This listener and the next one only dismiss the image-picked dialog. The prefs were already
     * saved in onActivityResult.
     */
    public static final class PhotoAlertDismissListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
    public static final class BackgroundAlertDismissListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
    /**
     * Builds one grid cell per entry of OfflineCategories.categories. getItem and getItemId return
     * null and 0, so everything hangs on the position. Each getView inflates a new cell and does
     * not reuse convertView.
     */
    public final class CategoryAdapter extends BaseAdapter
    {
        public final LayoutInflater inflater;
        public CategoryAdapter(){
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public final int getCount() {
            return OfflineCategories.categories.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

          View view = inflater.inflate(R.layout.grid_item, parent, false);

            //All Widgets are reference from the "grid item.xml" File
            ImageView imageView = (ImageView) view.findViewById(R.id.imgIcon); //Widget on "grid_item.xml" File
            TextView textView = (TextView) view.findViewById(R.id.tvTitle); //Widget on "grid_item.xml" File
            LinearLayout layItem = (LinearLayout) view.findViewById(R.id.layItem); // LinearLayout on "grid_item.xml" File

            // Each category map holds category_name and img. Picasso shows the logo drawable while
            // img loads and the love drawable if it fails.
            HashMap<String, String> map = OfflineCategories.categories.get(position);
            String categoryName = map.get("category_name");
            String imageUrl = map.get("img");

            textView.setText(categoryName);

            //Setting Values to the widgets

            RequestCreator request = Picasso.get().load(imageUrl);
            request.placeholder(R.drawable.logo);
            request.error(R.drawable.love);
            request.into(imageView);

            //Animation
            Animation animation = AnimationUtils.loadAnimation(Home.this, R.anim.right_to_left_slow);
            animation.setStartOffset(position * 200);

            // The listener keeps the position and the name, so a tap opens the statuses at that
            // same index of OfflineCategories.statuses.
            layItem.setOnClickListener(new CategoryClickListener(position, categoryName));

            return view;
        }

        /**
         * A tap that leaves the count at 1 opens the category's status list at once. A later tap
         * shows a ready interstitial and lets CategoryAdCallback open the list. Without a ready
         * ad, it opens the list directly and resets the count.
         */
        public final class CategoryClickListener implements View.OnClickListener {
            public final int position;
            public final String category_name;

            public CategoryClickListener(int position, String category_name) {
                this.position = position;
                this.category_name = category_name;
            }

            @Override
            public final void onClick(View view) {

                clickCount++;
                if (clickCount < 2) {

                    statusItems= OfflineCategories.statuses.get(position);

                    currentTitle = category_name;
                    toolbar.setTitle(currentTitle);
                    statusList.setVisibility(View.VISIBLE);


                    currentTitle=category_name;
                    toolbar.setTitle(currentTitle);



                    StatusAdapter adapter = new StatusAdapter();
                    statusList.setAdapter(adapter);
                    mainGrid.setVisibility(View.INVISIBLE);

                    Animation animation = AnimationUtils.loadAnimation(Home.this,R.anim.right_to_left);
                    statusList.startAnimation(animation);


                } else if (adLoaded && interstitialAd != null) {
                    interstitialAd.show(Home.this);
                    // Replaces the HomeResetTask callback attached at load, so this ad's show and
                    // dismiss events open this category.
                    interstitialAd.setFullScreenContentCallback(new CategoryAdCallback(this));
                } else {
                    statusItems= OfflineCategories.statuses.get(position);

                    currentTitle=category_name;
                    toolbar.setTitle(currentTitle);
                    statusList.setVisibility(View.VISIBLE);
                    StatusAdapter adapter = new StatusAdapter();
                    statusList.setAdapter(adapter);
                    mainGrid.setVisibility(View.INVISIBLE);

                    Animation animation = AnimationUtils.loadAnimation(Home.this,R.anim.right_to_left);
                    statusList.startAnimation(animation);

                    // This fallback is the only one of the four tap kinds that resets the count
                    // itself, so the next category tap opens without trying an ad.
                    clickCount=0;
                }
            }

            /**
             * The list opens in onAdShowedFullScreenContent, so it is already in place under the
             * ad when the ad closes. Dismissal then drops the ad, requests the next one and resets
             * the count.
             */
            private final class CategoryAdCallback extends FullScreenContentCallback{

                private final CategoryClickListener mCallbackListener;

                public CategoryAdCallback( CategoryClickListener callbackListener)
                {
                    mCallbackListener=callbackListener;
                }
                /** Called when ad dismissed in show full screen content. */
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    loadInterstitialAd();
                    // loadInterstitialAd reports back only later, so this false holds until the
                    // new ad's onAdLoaded sets it to true again.
                    adLoaded = false;
                    clickCount=0;
                }
                /** Called when ad showed in show full screen content. */
                @Override
                public void onAdShowedFullScreenContent() {

                    int pos=mCallbackListener.position;
                    String title=mCallbackListener.category_name;

                    statusItems= OfflineCategories.statuses.get(pos);

                    currentTitle=title;
                    toolbar.setTitle(currentTitle);
                    statusList.setVisibility(View.VISIBLE);
                    StatusAdapter adapter = new StatusAdapter();
                    statusList.setAdapter(adapter);
                    mainGrid.setVisibility(View.INVISIBLE);


                    Animation animation = AnimationUtils.loadAnimation(Home.this,R.anim.right_to_left);
                    statusList.startAnimation(animation);



                }
                /** Called when ad failed to show full screen content. */
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                    // A failed show clears the ad but not clickCount, and the list does not open.
                    // The next tap takes the fallback, which opens the list and resets the count.
                    interstitialAd=null;
                    adLoaded = false;
                }
            }
        }

    }

    /**
     * Lists statusItems, each map giving its text under the key status. Each row gets the imageLog
     * image and the logo name from prefs, and buttons to share, copy, save or edit the text.
     */
    public final class StatusAdapter extends BaseAdapter
    {
        public final LayoutInflater inflater;
        public StatusAdapter()
        {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public final int getCount() {
            return statusItems.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent)
        {
            //getting widget reference from "list item.xml" file
           View view = inflater.inflate(R.layout.list_item, parent, false);
            LinearLayout caption_layout = (LinearLayout) view.findViewById(R.id.caption_layout);
            CircleImageView imageView = (CircleImageView) view.findViewById(R.id.list_item_imageView);
            TextView textView = (TextView) view.findViewById(R.id.listText);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.listItemLayout);
            LinearLayout logo_layout = (LinearLayout) view.findViewById(R.id.logo_layout);
            RelativeLayout relativeLayoutCopy = (RelativeLayout) view.findViewById(R.id.copy);
            RelativeLayout relativeLayoutShare = (RelativeLayout) view.findViewById(R.id.share);
            RelativeLayout relativeLayoutCustom = (RelativeLayout) view.findViewById(R.id.save);
            RelativeLayout relativeLayoutEdit = (RelativeLayout) view.findViewById(R.id.edit);
            TextView textView_logo = (TextView) view.findViewById(R.id.logo_name);

            // The row image changes only when imageLog is set; otherwise the layout's own image
            // stays.
            String strImageThumb = prefs.getString("imageLog",null);
            if (strImageThumb != null)
            {  Uri imageLogoThumbUri = Uri.parse(strImageThumb);
                imageView.setImageURI(imageLogoThumbUri);
            }
           Random generator = new Random();
            generator.nextInt(statusItems.size());

            logo_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The logo's picture has its own click (the pick below); the rest of the area
                    // does nothing.
                }
            });

            prefs = getSharedPreferences("statusprefs.example", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();

            // logoname is used when present, otherwise the saved name, and a fixed default when
            // neither exists.
            String strLogoThumb = prefs.getString("logoname",null);
            String strUserThumb = prefs.getString("name", "Messenger");
            if (strLogoThumb != null)
            {
                textView_logo.setText(strLogoThumb);

            }
            else
            {
                textView_logo.setText(strUserThumb);
            }



            imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view)   //for pick single image
                {
                    // Crops the pick 1:1 from the gallery only. Request code 1 sends the result to
                    // the profile-image branch of onActivityResult, which saves it as imageLog and
                    // updates the open profile views.
                    ImagePicker.Builder pickerBuilder = ImagePicker.with(Home.this);
                    pickerBuilder.crop(1f, 1f);
                    pickerBuilder.galleryOnly();
                    pickerBuilder.start(1);
                }
            });

            // final so the share, copy and edit listeners created below keep this row's text.
            final String status = statusItems.get(position).get("status");
            textView.setText(status);

            // Sharing goes through a chooser and does not touch clickCount, so it never leads to
            // an ad.
            relativeLayoutShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent intent=new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT,status);
                    Intent chooser = Intent.createChooser(intent, "Share via");
                    startActivity(chooser);

                }
            });

            relativeLayoutCustom.setOnClickListener(new DownloadClickListener(caption_layout));
            relativeLayoutCopy.setOnClickListener(new CopyClickListener(status));
            relativeLayoutEdit.setOnClickListener(new EditClickListener(imageView, status));

            return view;
        }

        /**
         * Saves a picture of the row's caption_layout through its drawing cache and saveBitmap. It
         * follows the same shared tap count as the other listeners.
         */
        public final class DownloadClickListener implements View.OnClickListener {
            public final LinearLayout captionLayout;

            public DownloadClickListener(LinearLayout captionLayout) {
                this.captionLayout = captionLayout;
            }

            @Override
            public final void onClick(View view) {
                // checkStoragePermission is true from API 33 on. Below that, a false result has
                // already started the permission request, and this tap saves nothing.
                if (checkStoragePermission())
                {
                    clickCount++;
                    if (clickCount < 2) {

                        // Enabling and building the drawing cache renders the layout into a
                        // bitmap, and getDrawingCache returns it for saveBitmap to write as PNG.
                        // The cache stays enabled afterwards.
                        captionLayout.setDrawingCacheEnabled(true);
                        captionLayout.buildDrawingCache();
                        captionLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        Bitmap b = captionLayout.getDrawingCache();
                        saveBitmap(Home.this, b);


                    } else if (adLoaded && interstitialAd != null) {
                        interstitialAd.show(Home.this);
                        // With an ad, the save waits for the dismissal in DownloadAdCallback
                        // rather than happening here.
                        interstitialAd.setFullScreenContentCallback(new DownloadAdCallback(this));
                    } else {

                        captionLayout.setDrawingCacheEnabled(true);
                        captionLayout.buildDrawingCache();
                        captionLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        Bitmap b = captionLayout.getDrawingCache();
                        saveBitmap(Home.this, b);


                        // This fallback leaves clickCount as it is. While adLoaded stays false,
                        // later downloads keep landing here until an ad callback resets the count.
                        adLoaded = false;
                    }


                }
                else {
                    checkStoragePermission();
                }


            }
            /**
             * Shows a wait toast when the ad appears and saves the captured layout once it is
             * dismissed. It then drops the ad, resets the count and requests a new interstitial.
             */
            private  final class DownloadAdCallback extends FullScreenContentCallback{


                private final DownloadClickListener mCallbackListener;


                public DownloadAdCallback(DownloadClickListener callbackListener)
                {
                    mCallbackListener=callbackListener;
                }
                /** Called when ad dismissed in show full screen content. */
                @Override
                public void onAdDismissedFullScreenContent() {
                    LinearLayout caption_layout=mCallbackListener.captionLayout;

                    caption_layout.setDrawingCacheEnabled(true);
                    caption_layout.buildDrawingCache();
                    caption_layout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    Bitmap b=caption_layout.getDrawingCache();
                    saveBitmap(Home.this,b);

                    interstitialAd = null;
                    clickCount = 0;

                    adLoaded = false;

                    loadInterstitialAd();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {// Called when ad failed to show full screen content.
                    // A failed show saves nothing and leaves clickCount as it is. With adLoaded
                    // now false, the next save tap writes the file through the fallback.
                    interstitialAd = null;
                    adLoaded = false;

                }
                @Override
                public void onAdShowedFullScreenContent() {
                    showToast("Please wait for downloading");
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression() {

                }

            }
        }

        /**
         * Copies the row's text as plain text under the label status. The Copy Done toast appears
         * only if the clipboard then reports a primary clip.
         */
        public final class CopyClickListener implements View.OnClickListener {
            public final String status;

            public CopyClickListener(String status) {
                this.status = status;
            }

            @Override
            public void onClick(View view)
            {
                clickCount++;

                if (clickCount < 2) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("status", status);
                    clipboard.setPrimaryClip(clip);

                    if (clipboard.hasPrimaryClip()) {
                        showToast("Copy Done!");

                    }

                } else if (adLoaded && interstitialAd != null) {
                    interstitialAd.show(Home.this);

                    interstitialAd.setFullScreenContentCallback(new CopyAdCallback(this));
                } else {

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                    ClipData clip = ClipData.newPlainText("status", status);

                    clipboard.setPrimaryClip(clip);

                    if (clipboard.hasPrimaryClip()) {
                        showToast("Copy Done!");

                    }

                    // As in the save fallback, clickCount is not reset here, so later copies keep
                    // coming here until an ad callback resets it.
                    adLoaded = false;
                }

            }
            /**
             * Copies only after the ad is dismissed. onAdShowedFullScreenContent is not
             * overridden, so nothing happens when the ad appears.
             */
            private final class CopyAdCallback extends FullScreenContentCallback{

                private final CopyClickListener mCallbackListener;

                public CopyAdCallback(CopyClickListener callbackListener)
                {
                    mCallbackListener=callbackListener;
                }
                /** Called when ad dismissed in show full screen content. */
                @Override
                public void onAdDismissedFullScreenContent() {
                    String hold=mCallbackListener.status;

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("status", hold);

                    clipboard.setPrimaryClip(clip);

                    if (clipboard.hasPrimaryClip()) {
                        showToast(  "Copy Done!");

                    }


                    interstitialAd = null;
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    loadInterstitialAd();
                    adLoaded = false;
                    clickCount=0;
                }

                @Override
                public void onAdImpression() {

                }


                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {// Called when ad failed to show full screen content.

                    // As with the other tap kinds, a failed show leaves the count unchanged. The
                    // next copy tap then copies through the fallback.
                    interstitialAd = null;

                    adLoaded = false;


                }

                @Override
                public void onAdClicked() {

                }

            }
        }

        /**
         * Opens the CopyText editor with the row's text. The tap count decides whether an
         * interstitial comes first, as with the other tap kinds.
         */
        public final class EditClickListener implements View.OnClickListener{
            public final CircleImageView imageView;
            public final String status;

            public EditClickListener(CircleImageView imageView, String status) {
                this.imageView = imageView;
                this.status = status;
            }

            @Override
            public final void onClick(View view)
            {
                clickCount++;
                if (clickCount < 2) {

                    BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                    bitmapDrawable.getBitmap();

                    // The caption is handed over through the static CopyText.copiedText rather than an
                    // intent extra. It has to be assigned before startActivity.
                    CopyText.copiedText = status;
                    startActivity(new Intent(getApplicationContext(), CopyText.class));
                } else if (adLoaded) {
                    // When adLoaded is true but interstitialAd is null, this tap does nothing: no
                    // ad is shown and the editor does not open.
                    if (interstitialAd != null) {
                        interstitialAd.show(Home.this);
                        interstitialAd.setFullScreenContentCallback(new EditAdCallback(this));
                    }
                } else {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                    bitmapDrawable.getBitmap();

                    CopyText.copiedText = status;
                    startActivity(new Intent(getApplicationContext(), CopyText.class));

                    adLoaded = false;
                }

            }
            /**
             * Opens the editor once the ad is dismissed and resets the count. Unlike the other
             * dismiss handlers, it does not call loadInterstitialAd, so no new ad is ready until
             * something requests one, such as a later Home onCreate.
             */
            private  final class EditAdCallback extends FullScreenContentCallback{


                private final EditClickListener mCallbackListener;


                public EditAdCallback(EditClickListener callbackListener)
                {
                    mCallbackListener=callbackListener;
                }
                /** Called when ad dismissed in show full screen content. */
                @Override
                public void onAdDismissedFullScreenContent() {
                    String hold=mCallbackListener.status;
                    ImageView imageView1=mCallbackListener.imageView;
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView1.getDrawable();
                    bitmapDrawable.getBitmap();

                    CopyText.copiedText = hold;
                    startActivity(new Intent(getApplicationContext(), CopyText.class));


                    interstitialAd = null;

                    adLoaded = false;
                    clickCount = 0;
                }


                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {// Called when ad failed to show full screen content.

                    // A failed show opens nothing and leaves clickCount as it is. The next edit
                    // tap takes the fallback because adLoaded is false.
                    interstitialAd = null;

                    adLoaded = false;


                }
            }
        }

    }

    /**
     * Returns true only when write storage is granted, or on API below 23, where the permission is
     * granted at install. When it returns false it has also started a request with code 1, so
     * callers only need to stop. From API 33 on the permission is neither granted nor needed: true.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("permissionIssue","Permission is granted");
                return true;
            } else {

                Log.v("permissionIssue","Permission is revoked");
                ActivityCompat.requestPermissions(Home.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("permissionIssue","Permission is granted");
            return true;
        }
    }


}
