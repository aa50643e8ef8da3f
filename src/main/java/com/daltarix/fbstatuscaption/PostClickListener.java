/*
 * Handles the post button of StatusFeedFragment. It validates the caption, the category and the
 * stored login fields, then uploads the status as query parameters of a Volley GET request. Each
 * failed check shows a message, hides the progress bar and returns; login failures also open the
 * login dialog. On success, UploadResponseListener saves the category, clears the caption, reloads
 * the feed and shows a success dialog, with an interstitial ad each time host.adCounter reaches 2.
 * On error, the feed is reloaded and the text is kept.
 */
package com.daltarix.fbstatuscaption;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import app.listeners.ReceiverUtils;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.LocalDateTime;

public final class PostClickListener implements View.OnClickListener {
    public final StatusFeedFragment host;

    @Override
    public void onClick(View view) {
        // The progress bar is shown first, so every failed check below must hide it again before
        // returning.
        host.progressBar.setVisibility(View.VISIBLE);

        String caption = host.postEditText.getText().toString();


        String category =host.categoryEditText.getText().toString();

        // Sends the done editor action to the caption field, as if the user had pressed done on
        // the keyboard.
        host.postEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        String name = Home.prefs.getString("name", null);
        String phone = Home.prefs.getString("phone", null);
        String pass = Home.prefs.getString("pass", null);
        // Login counts as active only when the stored "post" value contains "ON"; a missing value
        // defaults to "OFF".
        String login_true = Home.prefs.getString("post","OFF");


        // The caption needs at least 20 characters; for example, 19 characters is rejected here.
        if(caption.length() < 20){
            Toast.makeText(host.getActivity(), "Status should be at least 20 characters long", Toast.LENGTH_SHORT).show();
            host.postEditText.setError("Status should be at least 20 characters long");
            host.progressBar.setVisibility(View.GONE);
            return;
        }

        // The category must be 4 to 19 characters long: 3 fails the > 3 test and 20 fails the < 20
        // test. The empty branch means the category is accepted and the checks continue.
        if (category.length()>3&&category.length()<20){

        }
        else {
            Toast.makeText(host.getActivity(), "ক্যাটাগরি ৪ থেকে 20 অক্ষরের মধ্যে রাখুন।", Toast.LENGTH_SHORT).show();
            host.progressBar.setVisibility(View.GONE);
            host.categoryEditText.setError("");
            return;
        }

        // Name, phone and password each need at least 3 characters; null means nothing has been
        // saved yet.
        if(name == null || name.length() < 3 ){
            Toast.makeText(host.getActivity(), "Name should be at least 3 characters long", Toast.LENGTH_SHORT).show();
            host.progressBar.setVisibility(View.GONE);
            host.showLoginDialog();
            return;
        }
        if(phone == null || phone.length() < 3 ){
            Toast.makeText(host.getActivity(), "Phone number should be at least 3 characters long", Toast.LENGTH_SHORT).show();
            host.progressBar.setVisibility(View.GONE);
            host.showLoginDialog();
            return;
        }
        if(pass == null || pass.length() < 3 ){
            Toast.makeText(host.getActivity(), "Password should be at least 3 characters long", Toast.LENGTH_SHORT).show();
            host.progressBar.setVisibility(View.GONE);
            host.showLoginDialog();
            return;
        }

        // Even with valid saved credentials, posting stays blocked until the login flag says ON.
        if (!login_true.contains("ON")) {
            host.showToast("Please first log in or sign up!");
            host.progressBar.setVisibility(View.GONE);
            host.showLoginDialog();
            return;
        }

        // Below API 26 (no java.time) the status goes without a datetime, and the server takes
        // the time it arrives.
        String dateTime = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime receiveDate = LocalDateTime.now();
            // Plain parse expects ISO local date-time text, so the formatter must produce that
            // form or parse throws; the parsed value is appended through LocalDateTime's own
            // toString.
            dateTime = "&datetime=" + LocalDateTime.parse(receiveDate.format(ReceiverUtils.isoDateTimeFormatter()));
        }

        host.showToast("Uploading Progress...");

        String uploadPath = "https://status.example/statusfolder/viralStatus_Folder/php%20folder/data.php";
        // Every value is URI-encoded so that spaces, & and non-ASCII text in the caption or
        // category don't break the query; the datetime part already carries its own & prefix.
        String url = uploadPath +

                "?status=" + Uri.encode(caption) +
                "&name=" + Uri.encode(name) +
                "&category="+Uri.encode(category) +


                "&phone="+ Uri.encode(phone)+
                "&pass="+Uri.encode(pass)+
                dateTime;


        // The post button is hidden while the request runs, and neither callback here shows it
        // again.
        host.postButton.setVisibility(View.GONE);

        // The three-argument StringRequest sends a GET. The success listener gets the caption and
        // category captured now, because the fields may change before the reply arrives.
        StringRequest request = new StringRequest(
                url,
                new UploadResponseListener(this, caption, category),
                error -> {
                    // On failure the caption stays in the field, the feed reloads and the Volley
                    // error text is shown in a toast.
                    host.progressBar.setVisibility(View.GONE);
                    host.loadStatuses();
                    Toast.makeText(host.getActivity(), "Error"+error.toString(), Toast.LENGTH_SHORT).show();
                });

        // A new request queue is created for every upload.
        Volley.newRequestQueue(host.getActivity()).add(request);

        host.postEditText.setHint(R.string.Write_your_status_here);

    }


    public PostClickListener(StatusFeedFragment host) { super(); this.host = host; }

    /**
     * Handles the server response of a status upload.
     */
    static final class UploadResponseListener implements Response.Listener<String> {
        /**
         * Gives access to the host fragment; UploadSuccessTask also reaches the host through this
         * field.
         */
        final PostClickListener listener;
        /**
         * The caption as it was sent, shown back in the success dialog.
         */
        final String status;
        final String category;

        UploadResponseListener(PostClickListener listener, String status, String category) {
            this.listener = listener;
            this.status = status;
            this.category = category;
        }

        @Override
        public void onResponse(String response) {
            StatusFeedFragment host = listener.host;

            Home.prefs.edit();
            // The last successful category is saved under "category" with Home's static editor;
            // apply writes it asynchronously.
            Home.prefsEditor.putString("category", category);
            Home.prefsEditor.apply();


            host.progressBar.setVisibility(View.GONE);
            host.postEditText.setText("");
            // The feed reloads only after the server replies, so the new post can appear.
            host.loadStatuses();

            // adCounter is incremented before the comparison: from 0 it becomes 1 and the plain
            // dialog shows; the next success makes it 2 and takes the ad branch, which resets it
            // to 0 either directly or when the ad is dismissed.
            if (++host.adCounter < 2 ){
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
                builder.setIcon(R.drawable.ic_upload);
                builder.setTitle("Successful\uD83D\uDE0D\uD83E\uDD70");
                builder.setMessage("Post Successfully Upload!\n"+status);
                builder.setPositiveButton("Ok",(new OkDismissListener()));
                builder.show();
            }
            else {

                if (host.interstitialAd != null) {
                    InterstitialAd interstitialAd = host.interstitialAd;
                    interstitialAd.show(host.getActivity());
                    // The callback is attached right after show; on dismissal UploadSuccessTask
                    // shows the success dialog, calls host.showInterstitialAd and resets the
                    // counter.
                    host.interstitialAd.setFullScreenContentCallback(new UploadSuccessTask(this));

                } else {

                    // With no interstitial ready, the success dialog shows at once,
                    // host.showInterstitialAd is called and the counter resets.
                    AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
                    builder.setIcon(R.drawable.ic_upload);
                    builder.setTitle("Successful\ud83d\ude0d\ud83e\udd70");
                    builder.setMessage("Post Successfully Upload!\n" + status);

                    builder.setPositiveButton("Ok", (new SuccessDismissListener()));
                    builder.show();
                        host.showInterstitialAd();

                    host.adCounter=0;
                }
            }

        }
    }
}
