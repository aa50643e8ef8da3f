/*
 * Shows an alert with the privacy text from the string resources. "Learn more" opens the policy
 * page with an ACTION_VIEW intent, and "Dismiss" closes the dialog through PrivacyDismissListener.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Privacy policy button: shows the policy dialog
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public PrivacyPolicyClickListener(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the fragment's activity, so the fragment must be attached when
        // the button is clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        
        // Set dialog title
        builder.setTitle("Privacy Policy!");
        // Set dialog message from string resource
        builder.setMessage(fragment.getString(R.string.privacy));
        
        // Add "Learn more" button
        builder.setPositiveButton("Learn more", new DialogInterface.OnClickListener() {
            /**
             * Open privacy policy webpage in browser
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String urlString = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/privacy.html";
                Uri uri = Uri.parse(urlString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The intent goes to whichever app handles web links; startActivity throws
                // ActivityNotFoundException if there is none.
                fragment.startActivity(intent);
            }
        });
        
        // Add "Dismiss" button
        builder.setNegativeButton("Dismiss", new PrivacyDismissListener());
        // Show dialog
        builder.show();
    }
}
