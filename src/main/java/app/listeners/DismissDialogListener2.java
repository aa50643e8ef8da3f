package app.listeners;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses its own dialog.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
