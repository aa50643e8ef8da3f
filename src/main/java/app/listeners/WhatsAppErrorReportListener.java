/*
 * Dialog button listener that reports a held exception over WhatsApp. It opens a send link for a
 * fixed phone number with prefilled text, using an ACTION_VIEW intent started from TimeLine.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daltarix.fbstatuscaption.R;
import com.daltarix.fbstatuscaption.TimeLine;

public final class WhatsAppErrorReportListener implements DialogInterface.OnClickListener {
    public final Exception exception;
    public final TimeLine timeLine;

    public WhatsAppErrorReportListener(TimeLine timeLine, Exception exception) {
        this.timeLine = timeLine;
        this.exception = exception;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String message = "Download Error" + this.exception.toString();
        TimeLine timeLine = this.timeLine;
        // The text is the app name, a newline, then "Download Error" plus the exception's
        // toString, followed by the contact template.
        String text = timeLine.getString(R.string.app_name) + '\n' + message + "\n\nName\nAddress\nMessage:";
        // Uri.encode escapes the newlines, spaces and reserved characters so the whole message
        // arrives as the single text query value, while the phone number is inserted unencoded.
        timeLine.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", "15550100000", Uri.encode(text)))));
    }
}
