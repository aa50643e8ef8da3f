/*
 * Dialog button listener that passes "Download Error" plus the held exception's toString to
 * Home.shareToWhatsApp when pressed. The dialog and button index are ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.daltarix.fbstatuscaption.Home;

public final class ErrorReportDialogListener implements DialogInterface.OnClickListener {
    public final Exception exception;
    public final Home home;

    public ErrorReportDialogListener(Home home, Exception exception) {
        this.home = home;
        this.exception = exception;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.home.shareToWhatsApp("Download Error" + this.exception.toString());
    }
}
