/*
 * Editor action listener for the StatusFeedFragment post field. Pressing Done hides the soft
 * keyboard, both through the fragment's own helper and through InputMethodManager with the field's
 * window token, and then removes focus from the field.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.daltarix.fbstatuscaption.StatusFeedFragment;

public final class KeyboardHideEditorListener implements TextView.OnEditorActionListener {
    public final StatusFeedFragment fragment;

    public KeyboardHideEditorListener(StatusFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled. Other actions return false so default handling still
        // runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            StatusFeedFragment fragment = this.fragment;
            // The context is read from the fragment at event time, so the fragment must still be
            // attached when Done is pressed.
            Context context = fragment.getContext();
            fragment.hideKeyboard();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.postEditText.getWindowToken(), 0);
            fragment.postEditText.clearFocus();
            // Returning true consumes the Done action.
            return true;
        }
        return false;
    }
}
