/*
 * Dialog button listener that passes a held exception to StatusFeedFragment.sendFeedback. The
 * fragment to report from and the failure to describe are both fixed when the listener is
 * constructed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.daltarix.fbstatuscaption.StatusFeedFragment;

public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final Exception exception;
    public final StatusFeedFragment mainFragment;

    public ErrorDialogListener(StatusFeedFragment mainFragment, Exception exception) {
        this.mainFragment = mainFragment;
        this.exception = exception;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is "Download Error" joined directly to the exception's toString, with no
        // separator, e.g. "Download Errorjava.io.IOException: timeout".
        StatusFeedFragment.sendFeedback(this.mainFragment, "Download Error" + this.exception.toString());
    }
}
