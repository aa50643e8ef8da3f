/*
 * Screen with app information. It loads the policy page into a WebView, offers a hidden feedback
 * panel that opens an email chooser, and has two buttons that open the app's store page. Tapping
 * the developer text shows the panel; the close image, sending feedback and the back key hide it.
 */
package com.daltarix.fbstatuscaption;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Info extends AppCompatActivity {
    public EditText nameField;
    public EditText feedbackField;
    public Button feedbackButton;
    public Button reviewButton;
    public Button updateButton;
    public RelativeLayout feedbackLayout;
    public ImageView feedbackCloseImage;
    public WebView webView;


    @Override
    public final void onBackPressed() {
        // Back first closes the feedback panel if it is visible; only a press while the panel is
        // hidden leaves the activity through the default behavior.
        if (feedbackLayout.getVisibility() == View.VISIBLE){
            feedbackLayout.setVisibility(View.GONE);
        }
        else {
            super.onBackPressed();
        }
    }



    @Override
        public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        reviewButton = findViewById(R.id.reviewBt);
        updateButton = findViewById(R.id.updateBt);
        feedbackButton = findViewById(R.id.feedbackBt);
        nameField = findViewById(R.id.ed1);
        feedbackField = findViewById(R.id.ed2);
        TextView developer = findViewById(R.id.developer);
        feedbackLayout = findViewById(R.id.layout_feedback);
        EditText contactField = findViewById(R.id.ed3);
        feedbackCloseImage = findViewById(R.id.feebCrossImag);
        webView = findViewById(R.id.policyWebView);

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the policy page, and setting a plain WebViewClient keeps links
        // that the page opens inside this WebView instead of handing them to a browser.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.policy_URL));



        feedbackCloseImage.setOnClickListener((view)->{
            feedbackLayout.setVisibility(View.GONE);

        });

        developer.setOnClickListener((view)->{
            feedbackLayout.setVisibility(View.VISIBLE);

        });

        feedbackButton.setOnClickListener((view)->{
            Intent sendMail = new Intent(Intent.ACTION_SENDTO);
            sendMail.setType("message/rfc822");
            // The body is the name, three spaces, the contact field, a blank line, then the
            // feedback text; empty fields give empty strings, so the separators still appear.
            String bodyFeedback = nameField.getText()+""+"   "+contactField.getText()+"\n"+"\n"+ feedbackField.getText();
            // Subject, body and recipient go in the mailto query; the body is URI-encoded so its
            // spaces and newlines survive parsing.
            sendMail.setData(Uri.parse("mailto:"+"?subject=" + "Feedback From App" + "&body=" + Uri.encode(bodyFeedback)+"&to="+"feedback@mail.example"));
            // A chooser lets the user pick the mail app; the panel is hidden right after, whether
            // or not mail is actually sent.
            startActivity(Intent.createChooser(sendMail, "Send mail..."));
            feedbackLayout.setVisibility(View.GONE);
        });

        updateButton.setOnClickListener(
                (view)->{
            String appPackageName = Info.this.getPackageName();
                    try {
                        // Tries the store app's market scheme first; if no activity handles it,
                        // ActivityNotFoundException falls back to the web store page for the same
                        // package name.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
        );
        reviewButton.setOnClickListener(
                (view)->{
            String appPackageName = Info.this.getPackageName();
                    try {
                        // The review button runs the same store lookup as the update button.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
        );


    }
}
