/*
 * Dialog button handler that closes the dialog it was clicked in, whatever button index it
 * receives.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * The "Ok" button of TimeLine's download success dialog, which only dismisses it.
 */
public final class SaveSuccessDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
