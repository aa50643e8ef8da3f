/*
 * Dialog button listener that only dismisses its own dialog, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
