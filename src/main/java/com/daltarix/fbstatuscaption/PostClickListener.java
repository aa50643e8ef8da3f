package com.daltarix.fbstatuscaption;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import app.listeners.ReceiverUtils;
import androidx.appcompat.app.AlertController;

import java.time.LocalDateTime;

public final class PostClickListener implements View.OnClickListener {
    public final StatusFeedFragment host;

    @Override
    public void onClick(View view) {
        host.progressBar.setVisibility(View.VISIBLE);

        String caption = host.postEditText.getText().toString();


        String category =host.categoryEditText.getText().toString();

        host.postEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        String name = Home.prefs.getString("name", null);
        String phone = Home.prefs.getString("phone", null);
        String pass = Home.prefs.getString("pass", null);
        String login_true = Home.prefs.getString("post","OFF");


        if(caption.length() < 20){
            Toast.makeText(host.j(), "Status should be at least 20 characters long", Toast.LENGTH_SHORT).show();
            host.postEditText.setError("Status should be at least 20 characters long");
            host.progressBar.setVisibility(View.GONE);
            return;
        }

        if (category.length()>3&&category.length()<20){

        }
        else {
            Toast.makeText(host.j(), "ক্যাটাগরি ৪ থেকে 20 অক্ষরের মধ্যে রাখুন।", Toast.LENGTH_SHORT).show();
            host.progressBar.setVisibility(View.GONE);
            host.categoryEditText.setError("");
            return;
        }

        if(name == null || name.length() < 3 ){
            Toast.makeText(host.j(), "Name should be at least 3 characters long", Toast.LENGTH_SHORT).show();
            host.progressBar.setVisibility(View.GONE);
            host.showLoginDialog();
            return;
        }
        if(phone == null || phone.length() < 3 ){
            Toast.makeText(host.j(), "Phone number should be at least 3 characters long", Toast.LENGTH_SHORT).show();
            host.progressBar.setVisibility(View.GONE);
            host.showLoginDialog();
            return;
        }
        if(pass == null || pass.length() < 3 ){
            Toast.makeText(host.j(), "Password should be at least 3 characters long", Toast.LENGTH_SHORT).show();
            host.progressBar.setVisibility(View.GONE);
            host.showLoginDialog();
            return;
        }

        if (!login_true.contains("ON")) {
            host.showToast("Please first log in or sign up!");
            host.showLoginDialog();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        LocalDateTime receiveDate = LocalDateTime.now();
        LocalDateTime dateTime = LocalDateTime.parse(receiveDate.format(ReceiverUtils.isoDateTimeFormatter()));

        host.showToast("Uploading Progress...");

        String uploadPath = "https://status.example/statusfolder/viralStatus_Folder/php%20folder/data.php";
        String url = uploadPath +

                "?status=" + Uri.encode(caption) +
                "&name=" + Uri.encode(name) +
                "&category="+Uri.encode(category) +


                "&phone="+ Uri.encode(phone)+
                "&pass="+Uri.encode(pass)+
                "&datetime="+ dateTime;


        host.postButton.setVisibility(View.GONE);

        q2.k_2 request = new q2.k_2(
                url,
                new UploadResponseListener(this, caption, category),
                error -> {
                    host.progressBar.setVisibility(View.GONE);
                    host.loadStatuses();
                    Toast.makeText(host.j(), "Error"+error.toString(), Toast.LENGTH_SHORT).show();
                });

        q2.m_2.a(host.j()).a(request);

        host.postEditText.setHint(R.string.Write_your_status_here);

    }


    public PostClickListener(StatusFeedFragment host) { super(); this.host = host; }

    /**
     * Handles the server response of a status upload.
     */
    static final class UploadResponseListener implements p2.q_2.b_2 {
        final PostClickListener listener;
        final String status;
        final String category;

        UploadResponseListener(PostClickListener listener, String status, String category) {
            this.listener = listener;
            this.status = status;
            this.category = category;
        }

        @Override
        public void a(Object response) {
            StatusFeedFragment host = listener.host;

            Home.prefs.edit();
            Home.prefsEditor.putString("category", category);
            Home.prefsEditor.apply();


            host.progressBar.setVisibility(View.GONE);
            host.postEditText.setText("");
            host.loadStatuses();

            if (++host.adCounter < 2 ){
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(host.j());
                AlertController.b_2 AlertParams = builder.a;
                AlertParams.c= R.drawable.ic_upload;
                AlertParams.e = "Successful\uD83D\uDE0D\uD83E\uDD70";
                AlertParams.g = "Post Successfully Upload!\n"+status;
                builder.c("Ok",(new OkDismissListener()));
                builder.d();
            }
            else {

                if (host.interstitialAd != null) {
                    a5.a_2 interstitialAd = host.interstitialAd;
                    interstitialAd.e(host.j());
                    host.interstitialAd.c(new UploadSuccessTask(this));

                } else {

                    androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(host.j());
                    AlertController.b_2 dialogParams = builder.a;
                    dialogParams.c = R.drawable.ic_upload;
                    dialogParams.e = "Successful\ud83d\ude0d\ud83e\udd70";
                    dialogParams.g = "Post Successfully Upload!\n" + status;

                    builder.c("Ok", (new SuccessDismissListener()));
                    builder.d();
                        host.showInterstitialAd();

                    host.adCounter=0;
                }
            }

        }
    }
}
