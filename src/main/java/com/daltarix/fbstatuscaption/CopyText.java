/*
 * Hosts the status-image editor, where a background image, a logo, two name labels and the status
 * text sit inside mainLayout, and each is changed through an overlay layout that this activity
 * shows and hides. Text and layout sizes persist in this activity's own preferences file, while
 * the chosen logo and background are stored in Home.prefs, and onCreate restores both before
 * wiring the handlers. The static prefsEditor and copiedText are shared with other classes, and
 * prefsEditor is usable only after onCreate has assigned it. Downloading goes through
 * DownloadClickListener, whose listeners capture mainLayout's drawing cache and pass the bitmap to
 * saveBitmap.
 */
package com.daltarix.fbstatuscaption;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import images.ImageSource;
import app.listeners.AdLoadCallback;
import app.listeners.DialogCancelListener;
import app.listeners.LinearDragListener;
import app.listeners.MediaScanCompletedListener;
import app.listeners.RelativeDragListener;
import app.listeners.SimpleDismissListener;

public class CopyText extends AppCompatActivity {
    /**
     * This activity's own preference file, opened in onCreate; it holds the names, the slider
     * height and the entered width and height.
     */
    public SharedPreferences prefs;
    /**
     * Status text that is shown in fullTextView, copied to the clipboard and preloaded into the
     * status editor; it is static and not assigned in this class, so it carries whatever value it
     * holds when onCreate runs.
     */
    public static String copiedText;
    public static TextView fullTextView;
    public LinearLayout logoLayout, bgLayout, edNameTextLayout,edLogoNameLayout, edStatusLayout,edSizeLayout;
    /**
     * mainLayout is the composed image: the slider and the width/height dialog resize it, and the
     * download listeners capture it.
     */
    public RelativeLayout waterMarkLayout,mainLayout;
    public EditText edMainNameText,edLogoNameText,edStatusText,edSizeWidth,edSizeHeight;
    public TextView mainNameText,logoNameText,editStatusButton,copyStatusButton,edSizeClickButton,watermarkNameText;
    public boolean adLoaded=false;
    /**
     * A single editor, created from prefs in onCreate and reused by every handler here and by
     * BackgroundSizeSeekListener; being static, it points at the editor of the most recently
     * created instance.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences defaultPrefs;
    public Button okMainNameButton,okLogoNameButton,
            edStatusButton, edSizeButton, downloadButton;
    public ImageView uploadLogoButton, uploadBgButton,copyDetailsImage;
    public TextView logoChangeButton, bgChangeButton;
    public CircleImageView logoImage;
    public ExpandableHeightGridView gridViewLogo, gridViewBgi;
    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;
    ArrayList<HashMap<String, String>> logoList=new ArrayList<>();
    ArrayList<HashMap<String, String>> bgiList=new ArrayList<>();
    public float startX = 0.0f, startY = 0.0f;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_copy_text);
         fullTextView = findViewById(R.id.textViewFull);
        copyDetailsImage = findViewById(R.id.copyDetailsImage);

        gridViewLogo = findViewById(R.id.listViewLogoImage);
        logoImage = findViewById(R.id.logoImage);
        gridViewBgi = findViewById(R.id.gridViewBGI);
        okMainNameButton =  findViewById(R.id.okMainNameButton);
        okLogoNameButton =  findViewById(R.id.oklogoNameButton);
        edMainNameText =  findViewById(R.id.edTextMainName);
        edLogoNameText =  findViewById(R.id.edTextlogoName);
        mainNameText =  findViewById(R.id.mainNameText);
        logoNameText =  findViewById(R.id.tvDisplayLogoName);
        uploadBgButton = findViewById(R.id.uplodBGIButton);
        edNameTextLayout = findViewById(R.id.edNameTextLayout);
        edLogoNameLayout = findViewById(R.id.edLogoNameLayout);
        bgLayout = findViewById(R.id.bgLayout);
        logoLayout = findViewById(R.id.logoLayout);
        downloadButton = findViewById(R.id.downloadBT);
        mainLayout = findViewById(R.id.main_layout);
        waterMarkLayout = findViewById(R.id.water_mark);
        watermarkNameText = findViewById(R.id.watermark_name);
        edStatusButton = findViewById(R.id.edStatusButton);
        edStatusLayout = findViewById(R.id.eDStatusLayout);
        edStatusText = findViewById(R.id.edStatusText);
        uploadLogoButton = findViewById(R.id.logoUpBT);
        editStatusButton = findViewById(R.id.editStatusBT);
        copyStatusButton = findViewById(R.id.copyStatusBT);
        edSizeWidth = findViewById(R.id.edSizeWidth);
        edSizeHeight = findViewById(R.id.edSizeHeight);
        edSizeButton = findViewById(R.id.edSizeButton);
        edSizeLayout = findViewById(R.id.edSizeLayout);
        edSizeClickButton = findViewById(R.id.edSizeClBT);
        logoChangeButton = findViewById(R.id.logoChangeBT);
        bgChangeButton = findViewById(R.id.bgChangeBT);
        progressBar = findViewById(R.id.progressBar);

        // Tapping the background image opens the background grid overlay, and tapping the logo
        // opens the logo grid overlay.
        copyDetailsImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgLayout.setVisibility(View.VISIBLE);
            }
        });

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoLayout.setVisibility(View.VISIBLE);
            }
        });
        // Test devices are registered only when the ShowAd string contains "ON" and the device_id
        // string is longer than 12 characters, and this happens before loadBannerAd so the banner
        // request already carries that configuration.
        if (getString(R.string.ShowAd).contains("ON")){
            if (getString(R.string.device_id).length()>12){
                // Register this device as an ad test device
                List<String> testDeviceIds = Arrays.asList(getString(R.string.device_id));
                ArrayList<String> deviceIdList = new ArrayList<>();
                deviceIdList.addAll(testDeviceIds);
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(deviceIdList).build();
                MobileAds.setRequestConfiguration(requestConfiguration);
            }
        }
        // A named file in private mode, separate from the default preferences fetched later into
        // defaultPrefs.
        prefs = getSharedPreferences("app-settings.example", MODE_PRIVATE);
        // apply() on this editor updates the in-memory preferences at once and writes to disk in
        // the background, so handlers below can read a value back right after storing it.
        prefsEditor = prefs.edit();

        // Opens the slider dialog that drives BackgroundSizeSeekListener.
        edSizeClickButton.setOnClickListener(new StatusSizeClickListener(this));
        // Restores the slider height: the stored number is in dp and is 800 when unset, so on a
        // density 2.0 screen 800 dp becomes 1600 px; StatusSizeClickListener uses 600 as its own
        // unset default for the slider position.
        int dimensionInDp = prefs.getInt("FullbackgroundSize", 800);
        int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
        layoutParams.height = dimensionInPixel;
        mainLayout.setLayoutParams(layoutParams);
        // The cast requires mainLayout to sit in a RelativeLayout, otherwise it throws
        // ClassCastException; this single params object, which already carries the restored
        // height, is what the reset and OK handlers below change and reapply.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        ImageView delete_button = findViewById(R.id.delete_button);
        TextView cancelButton = findViewById(R.id.cancle);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edStatusLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Clears only the edit field, and fullTextView keeps its text until the status OK button
        // is pressed.
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edStatusText.setText("");
            }
        });

        // Reset button: the layout fills its parent in both directions, and the same
        // MATCH_PARENT (-1) pair is stored under "width" and "height".
        Button resetSizeButton = findViewById(R.id.edSizeButton2);
        resetSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                 relativeParams.width = width;
                 relativeParams.height = height;
                mainLayout.setLayoutParams(relativeParams);
                prefsEditor.putInt("width", width);
                prefsEditor.apply();
                prefsEditor.putInt("height", height);
                prefsEditor.apply();
                edSizeLayout.setVisibility(View.INVISIBLE);
            }
        });


        ///edt size ok button

        edSizeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields need at least three characters, so "99" is refused while "100"
                // passes; when refused, an alert is shown, both fields get an error marker and the
                // layout is left as it is.
                if (edSizeWidth.length() <3 || edSizeHeight.length()<3){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(CopyText.this);
                    alertDialog.setIcon(R.mipmap.ic_launcher_round)
                            .setTitle("\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09e7\u09e6\u09e6 \u098f\u09b0 \u0989\u09aa\u09b0\u09c7 \u09b2\u09bf\u0996\u09c1\u09a8\u0964")
                            .setPositiveButton("OK", new SizeDialogDismissListener())
                            .show();
                    edSizeHeight.setError("");
                    edSizeWidth.setError("");
                }else {
                    int height;
                    int width;
                    if (edSizeWidth.length()<2 || edSizeHeight.length()<3) {
                         height = ViewGroup.LayoutParams.MATCH_PARENT;
                         width = ViewGroup.LayoutParams.MATCH_PARENT;
                        relativeParams.width = width;
                        relativeParams.height = height;
                        edSizeLayout.setVisibility(View.INVISIBLE);
                        prefsEditor.putInt("width", width);
                        prefsEditor.apply();
                        prefsEditor.putInt("height", height);
                    }else {
                         // These values are raw pixels, not dp: a width of 300 means 300 px.
                         // Non-numeric text, or a number above 2147483647, marks both fields and
                         // stores nothing.
                         try {
                             width = Integer.parseInt(edSizeWidth.getText().toString());
                             height = Integer.parseInt(edSizeHeight.getText().toString());
                         } catch (NumberFormatException e) {
                             edSizeHeight.setError("");
                             edSizeWidth.setError("");
                             return;
                         }
                        relativeParams.width = width;
                        relativeParams.height = height;
                        edSizeLayout.setVisibility(View.INVISIBLE);
                        // Only the width and height keys record this size, and onCreate restores
                        // only the FullbackgroundSize height, so a custom width is not reapplied
                        // on the next launch.
                        prefsEditor.putInt("width", width);
                        prefsEditor.apply();
                        prefsEditor.putInt("height", height);
                    }
                    // This apply also persists the height written in either branch above, and
                    // setLayoutParams then makes mainLayout lay out again with the new size.
                    prefsEditor.apply();
                    mainLayout.setLayoutParams(relativeParams);
                }

            }
        });
        // Copies copiedText, not fullTextView's text, so a status changed through the editor below
        // still copies the earlier text.
        copyStatusButton.setOnClickListener( v -> {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", copiedText));
            showToast("Copied Done");
        });

        // Each time the editor opens it is refilled with copiedText, which replaces whatever was
        // typed there before.
        editStatusButton.setOnClickListener( v -> {
            edStatusLayout.setVisibility(View.VISIBLE);
            edStatusText.setText(copiedText);
        });

        // The watermark label is the app name with a second line appended.
        watermarkNameText.setText(getString(R.string.app_name)+"\n\u0985\u09cd\u09af\u09be\u09aa");
        // Tapping the watermark only shows a notice; saveBitmap sets the watermark visible after
        // each save.
        waterMarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CopyText.this);
                alertDialog.setIcon(R.drawable.ic_alert)
                        .setTitle("\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u098f \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8 \u0993\u09df\u09be\u099f\u09be\u09b0 \u09ae\u09be\u09b0\u09cd\u0995 \u09b0\u09bf\u09ae\u09c1\u09ad \u09b9\u09ac\u09c7\u0964")
                        .setCancelable(true)
                        .setPositiveButton("OK", new NoticeDismissListener())
                        .show();
            }
        });
        // DownloadClickListener checks the storage permission and offers the with-watermark and
        // without-watermark choices.
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        mainNameText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edNameTextLayout.setVisibility(View.VISIBLE);
                    }
                });
        logoChangeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoLayout.setVisibility(View.VISIBLE);
                    }
                });

        bgChangeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bgLayout.setVisibility(View.VISIBLE);
                    }
                });

        uploadLogoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult treats requestCode 2 as the logo result and 1 as the background
                // result. The numbers passed to start() here and in the background button must stay in
                // step with those checks.
                ImagePicker.Builder imagePicker = ImagePicker.with(CopyText.this);
                imagePicker.crop(1.0f, 1.0f);
                imagePicker.galleryOnly();
                imagePicker.start(2);
            }
        });

        // An unset logo name shows the app's name.
        String nameLogo = prefs.getString("nameLogo", getString(R.string.app_name));
        logoNameText.setText(nameLogo);

        // An unset name shows " TypeYourName", leading space included.
        String mainName = prefs.getString("main_name", " TypeYourName");
        mainNameText.setText(mainName);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Image choices come from Home.prefs rather than this activity's prefs, so Home.prefs must
        // be non-null when this activity starts; a null value means nothing was chosen.
        String savedImageLog = Home.prefs.getString("imageLog", null);
        String savedImageBG = Home.prefs.getString("imageBG", null);
        // Only picker logos reach "imageLog": the logo grid sets the bitmap without saving it, so
        // after a grid pick the next launch shows this stored value or the default.
        if (savedImageLog != null) {
            logoImage.setImageURI(Uri.parse(savedImageLog));
        } else logoImage.setImageResource(R.drawable.love);
        // imageBG can hold either a picker URI or a grid image URL string, because the background
        // grid stores its URL under the same key.
        // A URL is loaded from the web.
        if (savedImageBG != null && savedImageBG.startsWith("http")) {
            Picasso.get().load(savedImageBG).placeholder(R.drawable.nature).into(copyDetailsImage);
        } else if (savedImageBG != null) {
            // Any other non-null value is treated as a content URI from the picker.
            copyDetailsImage.setImageURI(Uri.parse(savedImageBG));
        } else {
            copyDetailsImage.setImageResource(R.drawable.nature);
        }
        // The status text is copied into the view once, so later changes to copiedText reach
        // fullTextView only when onCreate runs again.
        fullTextView.setText(copiedText);

        // The name needs at least two characters; it is stored, read back from prefs and shown,
        // and the edit overlay closes.
        okMainNameButton.setOnClickListener(v -> {
            if (edMainNameText.length() >= 2) {
                String mainName1 = edMainNameText.getText().toString();
                prefsEditor.putString("main_name", mainName1 + "");
                prefsEditor.apply();
                String mainName2 = prefs.getString("main_name", "2131820582");
                mainNameText.setText(mainName2);
                edNameTextLayout.setVisibility(View.GONE);
            } else {
                edMainNameText.setError("\u09a8\u09be\u09ae \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
            }

        });

        logoNameText.setOnClickListener(v -> edLogoNameLayout.setVisibility(View.VISIBLE));
        // A status edit needs at least two characters and changes only fullTextView; nothing is
        // saved and copiedText stays as it was.
        edStatusButton.setOnClickListener(v -> {
            if (edStatusText.length() >= 2) {
                String edStatus = edStatusText.getText().toString();
                fullTextView.setText(edStatus);
                edStatusLayout.setVisibility(View.GONE);
            } else {
                edStatusText.setError("\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8ghfghc \u09b2\u09bf\u0996\u09c1\u09a8");
                showToast("\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8 \u09b2\u09bf\u0996\u09c1\u09a8");
            }
        });
        // Same flow as the main name, but under the nameLogo key that onCreate restores into
        // logoNameText.
        okLogoNameButton.setOnClickListener(v -> {
            if (edLogoNameText.length() >= 2) {
                String logoName1 = edLogoNameText.getText().toString();
                prefsEditor.putString("nameLogo", logoName1 + "");
                prefsEditor.apply();
                String logoName2 = prefs.getString("nameLogo", "2131820582");
                logoNameText.setText(logoName2);
                edLogoNameLayout.setVisibility(View.GONE);
            } else {
                edLogoNameText.setError("\u09a8\u09be\u09ae \u09ac\u09be \u09b2\u09bf\u0982\u0995 \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
            }
        });

        // The static list is replaced with a new empty one before filling, so entries from an
        // earlier instance are dropped; logoAdapter reads each entry's "icon_url" value.
        ImageSource.logoItems = new ArrayList<>();
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11595288461y3qnsduxzx.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11592095793psfs7py9ug.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11591915967hclaxgaoyn.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11592097696qnzvf3czyu.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11592098577chgsb2osmm.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11591918521oxyac4r6ne.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11595288461y3qnsduxzx.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11591915661tecq0pfbfb.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/emoji-smiling-with-face-3-hearts-hd-11583089280jcjjewfopj.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/angry-face-cartoon-emoji-emoticon-11583162033dyss1ioj5v.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-11589598115witxzy07jt.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-115899572317tagnh0js9.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/red-heart-love-emoji-romantic-11583089787ccyzpxv3fq.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/square-blue-fb-facebook-meta-icon-logo-free-png-11639595333wugvjdusqv.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-51608566170ihbmnwcovp.png");
        ImageSource.addLogoUrl("https://www.citypng.com/public/uploads/preview/-41601337377rjxoukn1cb.png");

        // Created after the list is filled; getCount reads the list's current size on every call.
        logoAdapter adapter = new logoAdapter();
        gridViewLogo.setAdapter(adapter);
        gridViewLogo.setExpanded(true);


        // Same replace-then-fill pattern for backgrounds; backgroundAdapter reads each entry's
        // "bgi_image" value.
        ImageSource.bgItems = new ArrayList<>();
        ImageSource.addBgUrl("https://media.example/2022/12/background-01.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-02.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-03.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-04.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-05.jpg?strip=info&w=1155");
        ImageSource.addBgUrl("https://media.example/2022/12/background-06.jpg?strip=info&w=1155");
        ImageSource.addBgUrl("https://media.example/2022/12/background-07.jpg?strip=info&w=1150");
        ImageSource.addBgUrl("https://media.example/2022/12/background-08.jpg?strip=info&w=1265");
        ImageSource.addBgUrl("https://media.example/2022/12/background-09.jpg?strip=info&w=1174");
        ImageSource.addBgUrl("https://media.example/2022/12/background-10.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-11.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-12.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-13.jpg?strip=info&w=425");
        ImageSource.addBgUrl("https://media.example/2022/12/background-14.jpg?strip=info&w=1152");
        ImageSource.addBgUrl("https://media.example/2022/12/background-15.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-16.jpg?strip=info&w=1006");
        ImageSource.addBgUrl("https://media.example/2022/12/background-17.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-18.jpg?strip=info&w=1059");
        ImageSource.addBgUrl("https://media.example/2022/12/background-19.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-20.jpeg?strip=info&w=344");
        ImageSource.addBgUrl("https://media.example/2022/12/background-21.jpg?strip=info&w=771");
        ImageSource.addBgUrl("https://media.example/2022/12/background-22.jpg?strip=info&w=1256");
        ImageSource.addBgUrl("https://media.example/2022/12/background-23.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-24.jpg?strip=info&w=1059");
        ImageSource.addBgUrl("https://media.example/2022/12/background-25.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-26.jpg?strip=info&w=1155");
        ImageSource.addBgUrl("https://media.example/2022/12/background-27.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-28.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-29.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-30.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-31.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-32.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-33.jpg?strip=info&w=1195");
        ImageSource.addBgUrl("https://media.example/2022/12/background-34.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-35.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-36.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-01.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-02.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-03.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-04.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-05.jpg?strip=info&w=1155");
        ImageSource.addBgUrl("https://media.example/2022/12/background-06.jpg?strip=info&w=1155");
        ImageSource.addBgUrl("https://media.example/2022/12/background-07.jpg?strip=info&w=1150");
        ImageSource.addBgUrl("https://media.example/2022/12/background-08.jpg?strip=info&w=1265");
        ImageSource.addBgUrl("https://media.example/2022/12/background-09.jpg?strip=info&w=1174");
        ImageSource.addBgUrl("https://media.example/2022/12/background-10.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-11.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-12.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-13.jpg?strip=info&w=425");
        ImageSource.addBgUrl("https://media.example/2022/12/background-14.jpg?strip=info&w=1152");
        ImageSource.addBgUrl("https://media.example/2022/12/background-15.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-16.jpg?strip=info&w=1006");
        ImageSource.addBgUrl("https://media.example/2022/12/background-17.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-18.jpg?strip=info&w=1059");
        ImageSource.addBgUrl("https://media.example/2022/12/background-19.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-20.jpeg?strip=info&w=344");
        ImageSource.addBgUrl("https://media.example/2022/12/background-21.jpg?strip=info&w=771");
        ImageSource.addBgUrl("https://media.example/2022/12/background-22.jpg?strip=info&w=1256");
        ImageSource.addBgUrl("https://media.example/2022/12/background-23.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-24.jpg?strip=info&w=1059");
        ImageSource.addBgUrl("https://media.example/2022/12/background-25.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-26.jpg?strip=info&w=1155");
        ImageSource.addBgUrl("https://media.example/2022/12/background-27.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-28.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-29.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-30.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-31.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-32.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-33.jpg?strip=info&w=1195");
        ImageSource.addBgUrl("https://media.example/2022/12/background-34.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-35.jpg?strip=info&w=1154");
        ImageSource.addBgUrl("https://media.example/2022/12/background-36.jpg?strip=info&w=1154");

        backgroundAdapter bgAdapter = new backgroundAdapter();
        gridViewBgi.setAdapter(bgAdapter);
        gridViewBgi.setExpanded(true);

        RelativeLayout draggableLayout = findViewById(R.id.textViewLayout);
        draggableLayout.setOnTouchListener(new RelativeDragListener(this,draggableLayout));
        LinearLayout draggableLogoLayout = findViewById(R.id.social_logo);
        draggableLogoLayout.setOnTouchListener(new LinearDragListener(this,draggableLogoLayout));
        // Runs last in onCreate, after the test-device configuration above has been set.
        loadBannerAd();
        // Set a click listener for the button
        uploadBgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.Builder imagePicker = ImagePicker.with(CopyText.this);
                imagePicker.galleryOnly();
                // Background crops use a 10:16 ratio where the logo uses 1:1, and request 1 routes
                // the result to the background branch of onActivityResult.
                imagePicker.crop(10.0f, 16.0f);
                imagePicker.start(1);
            }
        });
    }


    /**
     * Requests a banner for the adView. Whenever the listener's onAdClosed() fires, the whole load runs
     * again with a fresh request and a fresh listener.
     */
    public final void loadBannerAd() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // Each close starts a new load, which attaches a new listener to the same AdView,
                // so the cycle repeats on every close.
                loadBannerAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that is not RESULT_OK, such as a cancelled pick, changes nothing; a picked logo
        // URI is shown and saved under the imageLog key in Home.prefs.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri logoUri = data.getData();
            logoImage.setImageURI(logoUri);
            showToast("Logo Upload Successfully");
            logoLayout.setVisibility(View.GONE);
            Home.prefsEditor.putString("imageLog", String.valueOf(logoUri));
            Home.prefsEditor.apply();
        }

        // A picked background replaces any grid URL stored under imageBG, so onCreate later takes
        // its URI branch; the download button is also made visible.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri bgUri = data.getData();
            copyDetailsImage.setImageURI(bgUri);
            showToast("Photo Upload Successfully");
            bgLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            Home.prefsEditor.putString("imageBG", String.valueOf(bgUri));
            Home.prefsEditor.apply();
        }
    }

    @Override
    public final void onBackPressed() {
        // Each press closes at most one overlay, checked in this fixed order: with both the
        // background and logo grids open, the first press hides the background grid and the second
        // hides the logo grid. Only when no overlay is visible does the activity handle back
        // normally.
        if (bgLayout.getVisibility() == View.VISIBLE) {
            bgLayout.setVisibility(View.GONE);
            // Closing the background grid also reveals the download button, as picking a
            // background does.
            downloadButton.setVisibility(View.VISIBLE);
        } else if (logoLayout.getVisibility() == View.VISIBLE) {
            logoLayout.setVisibility(View.GONE);
        } else if (edNameTextLayout.getVisibility() == View.VISIBLE) {
            edNameTextLayout.setVisibility(View.GONE);
        } else if (edLogoNameLayout.getVisibility() == View.VISIBLE) {
            edLogoNameLayout.setVisibility(View.GONE);
        } else if (edStatusLayout.getVisibility() == View.VISIBLE) {
            edStatusLayout.setVisibility(View.GONE);
        }
        else if (edSizeLayout.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE, matching how the size handlers hide this overlay, so it
            // keeps its space in the layout.
            edSizeLayout.setVisibility(View.INVISIBLE);
        }
        else {
            super.onBackPressed();
        }
    }



    /**
     * Grid adapter over ImageSource.logoItems: each cell loads its icon_url with Picasso and, when
     * tapped, copies the bitmap it shows into logoImage.
     */
    public final class logoAdapter extends BaseAdapter {
        public final LayoutInflater inflater;


        public logoAdapter() {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return ImageSource.logoItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call and convertView is never reused, which is why
            // the ViewHolder lint warning is suppressed.
            convertView = inflater.inflate(R.layout.logo_image_item, parent, false);
            CircleImageView logoIcon = convertView.findViewById(R.id.logoIcon);
            LinearLayout logoItem = convertView.findViewById(R.id.logoLayitem);

            Random random = new Random();
            int min = 0;
            int max = ImageSource.logoItems.size() - 1;
            int randomIndex = random.nextInt(max - min) + min;
            HashMap<String, String> map = ImageSource.logoItems.get(position);

            ///for animation
            Animation animation = AnimationUtils.loadAnimation(CopyText.this, R.anim.anim_grid);
            // Staggers the entrance animation by 20 ms per position, so cell 5 starts 100 ms after
            // cell 0.
            animation.setStartOffset((position * 20));
            convertView.startAnimation(animation);

            String iconName = (map.get("icon_url"));

            // Picasso loads asynchronously, and the placeholder stays until the download finishes.
            RequestCreator request = Picasso.get().load(iconName);
            request.placeholder(R.drawable.logo);
            request.into(logoIcon);

            if (logoItem != null) {
                logoItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes whatever drawable logoIcon holds at tap time, which must be a
                        // BitmapDrawable or the cast throws; unlike a picker logo, this choice is
                        // not saved.
                        Bitmap selectedImageBitmap = ((BitmapDrawable) logoIcon.getDrawable()).getBitmap();
                        logoImage.setImageBitmap(selectedImageBitmap);
                        showToast("Logo" + " Set Done");
                        logoLayout.setVisibility(View.GONE);
                    }
                });
            }
            return convertView;
        }
    }


    /**
     * Same structure as logoAdapter, but over ImageSource.bgItems, and a tap also stores the
     * chosen URL.
     */
    public final class backgroundAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public backgroundAdapter() {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return ImageSource.bgItems.size();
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
            convertView = inflater.inflate(R.layout.bgi_item, parent, false);
            ImageView bgImage = convertView.findViewById(R.id.bgiImage);

            Random random = new Random();
            int min = 0;
            int max = ImageSource.bgItems.size() - 1;
            int randomIndex = random.nextInt(max - min) + min;
            HashMap<String, String> map = ImageSource.bgItems.get(position);

            //for animation
            Animation animation = AnimationUtils.loadAnimation(CopyText.this, R.anim.anim_grid);
            animation.setStartOffset((position * 20));
            convertView.startAnimation(animation);

            String iconName =  map.get("bgi_image");

            RequestCreator request = Picasso.get().load(iconName);
            request.placeholder(R.drawable.nature);
            request.into(bgImage);
            bgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bitmap is shown at once, but only the URL string is stored under
                    // "imageBG", and onCreate later loads it again from that URL.
                    Bitmap selectedImageBitmap = ((BitmapDrawable) bgImage.getDrawable()).getBitmap();
                    copyDetailsImage.setImageBitmap(selectedImageBitmap);
                    bgLayout.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    showToast("Background" + " Image Set Done");
                    Home.prefsEditor.putString("imageBG", String.valueOf(iconName));
                    Home.prefsEditor.apply();
                }
            });
            return convertView;
        }
    }

    /**
     * Shows a titled message with one OK button; RemoveWatermarkListener uses it for its
     * no-connection message.
     */
    public final void showAlert(String header, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CopyText.this);
        alertDialog.setTitle(header)
                .setMessage(message)
                .setPositiveButton("OK", new SimpleDismissListener())
                .setIcon(R.drawable.logo)
                .show();
    }

    public final void showToast(String toast) {
        Toast.makeText(CopyText.this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the bitmap as a PNG into Pictures/<app name>/ under the app name plus a random 0–9999
     * and ".png", for example AppName4821.png. A repeated number gets a suffix, for example
     * AppName4821-1.png, so no older save is replaced. On any exception the error is shown and
     * no media scan is requested.
     */
    public static void saveBitmap(CopyText activity, Bitmap bitmap) {
        Random rand = new Random();
        int randomNumber = rand.nextInt(10000);
        String appName = activity.getString(R.string.app_name);
        String sdcard = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).toString();
        // to this path add a new directory path and create it if it doesn't exists
        File appDirectory = new File(sdcard + "/" + appName);
        // The result of mkdirs is not checked; if the folder can't be made, opening the stream
        // below fails and the catch reports it.
        appDirectory.mkdirs();
        String imageName = activity.getString(R.string.app_name) + randomNumber + ".png";
        // create a File object for the output file
        File outputFile = new File(appDirectory, imageName);
        for (int copy = 1; outputFile.exists(); copy++) {
            outputFile = new File(appDirectory, imageName.replace(".png", "-" + copy + ".png"));
        }
        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Turns off the drawing cache that DownloadWithWatermarkListener enabled before the
            // capture.
            activity.mainLayout.setDrawingCacheEnabled(false);
            activity.showToast(appDirectory+"");
            activity.showToast("Download Successfully");
            // Every successful save makes the watermark visible again, whichever download path led
            // here.
            activity.waterMarkLayout.setVisibility(View.VISIBLE);
            androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).create();
            dialog.setTitle("Congrats \uD83D\uDE03");
            String message = "Nice Job! Watermark Removed!\n" +
                    " And Download Successful\n\n" +
                    appDirectory;
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogCancelListener());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast(e.toString());
            return;
        }
        // Reached only after a successful write, because the catch returns first; the scan makes
        // the new file visible to media apps.
        MediaScannerConnection.scanFile(activity, new String[]{outputFile.toString()}, null,new MediaScanCompletedListener());
    }
}
