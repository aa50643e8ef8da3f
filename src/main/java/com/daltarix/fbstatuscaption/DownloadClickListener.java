package com.daltarix.fbstatuscaption;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * Download button handler. It checks storage write permission, then offers the three download
 * choices.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final CopyText copyText;

    public DownloadClickListener(CopyText copyText) {
        this.copyText = copyText;
    }

    @Override
    public void onClick( View v) {
        boolean isPermitted = true; // Initially assume permission is granted

        // Check for permission if running on Android Marshmallow or higher
        // and below 13 (from 13 on it is neither granted nor needed)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            isPermitted = false; // Assume permission is denied

            int writeStoragePermission = copyText.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );

            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Permission is revoked, logging & requesting permission
                Log.v("permissionIssue", "Permission is revoked");
                ActivityCompat.requestPermissions(
                        copyText,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
            } else {
                // Permission is granted
                Log.v("permissionIssue", "Permission is granted");
                isPermitted = true;
            }
        } else {
            // On Android less than Marshmallow, assume permission is granted
            // (on 13 and later none is needed)
            Log.v("permissionIssue", "Permission is granted");
        }

        // If permission is granted, create and show a confirmation dialog for downloading an image with or without a watermark
        if (isPermitted) {
            // Back and outside taps cannot close this dialog; one of the three buttons has to be
            // chosen.
            new AlertDialog.Builder(copyText)
                    .setIcon(R.drawable.ic_alert)
                    .setTitle("Download Image Without watermark by watch a ads!")
                    .setNegativeButton(
                            "Download With Watermark",
                            new DownloadWithWatermarkListener(this)
                    )
                    .setPositiveButton(
                            "Remove Watermark & Download !",
                            new RemoveWatermarkListener(this)
                    )
                    .setNeutralButton(
                            "Exit",
                            new ExitDialogListener()
                    )
                    .setCancelable(false)
                    .show();
        }
    }
}
