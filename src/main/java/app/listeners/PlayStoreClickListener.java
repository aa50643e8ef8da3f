/*
 * Dialog button listener that opens the playStoreLink string resource with an ACTION_VIEW intent,
 * so the system picks the app that handles the link.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.daltarix.fbstatuscaption.Home;
import com.daltarix.fbstatuscaption.R;

public final class PlayStoreClickListener implements DialogInterface.OnClickListener {
    public final Home home;

    public PlayStoreClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Home home = this.home;
        // If starting the activity throws, a short toast is shown instead.
        try {
            // If no installed app can handle the link, startActivity throws
            // ActivityNotFoundException, which the catch below handles.
            home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(home.getString(R.string.playStoreLink))));
        } catch (Exception e) {
            Toast.makeText(home, "Something Wrong ! Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
