/*
 * Runs when a remote configuration fetch task finishes. On success it reads the published
 * newVersionCode and compares it with the installed app's versionCode. When the published value is
 * higher, it shows an update prompt whose buttons hand off to DismissAlertListener and
 * PlayStoreClickListener.
 */
package app.listeners;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.Html;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.daltarix.fbstatuscaption.Home;
import com.daltarix.fbstatuscaption.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class VersionCheckListener implements OnCompleteListener<Boolean> {
    public final Home home;

    public VersionCheckListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // A failed task shows no prompt and reports no error.
        if (task.isSuccessful()) {
            String newVersionCode = this.home.remoteConfig.getString("newVersionCode");
            PackageInfo info = null;
            // A key that is not published reads as "": there is nothing to compare.
            if (newVersionCode.isEmpty()) {
                return;
            }
            // The published value must parse as a decimal integer. For example, "42" against an
            // installed versionCode of 41 shows the prompt, while "41" does not.
            int newVersionCodeValue = Integer.parseInt(newVersionCode);
            Context context = this.home;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                Log.d("myApp", e.getMessage());
            }
            if (newVersionCodeValue > info.versionCode) {
                Home home = this.home;
                AlertDialog.Builder builder = new AlertDialog.Builder(home);
                builder.setIcon(R.drawable.logo);
                builder.setTitle(home.getString(R.string.new_update));
                builder.setMessage(home.getString(R.string.new_update_text));
                // Back presses and outside taps cannot close the prompt, so the user must choose
                // one of the two buttons.
                builder.setCancelable(false);
                builder.setNegativeButton("No Thanks", new DismissAlertListener());
                builder.setPositiveButton(Html.fromHtml("<h4 width:200px style=\"background-color:rgb(57, 233, 145);\" > Update Now. </h4>"),
                        new PlayStoreClickListener(home));
                builder.show();
            }
        }
    }
}
