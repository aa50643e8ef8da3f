/*
 * Watches a text field for StatusFeedFragment. It shows the post button and category layout while
 * the field holds text and hides both when the field is emptied.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daltarix.fbstatuscaption.StatusFeedFragment;

public final class SearchTextWatcher implements TextWatcher {
   public final StatusFeedFragment owner;

   public SearchTextWatcher(StatusFeedFragment fragment) {
      this.owner = fragment;
   }

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   // Show the post controls only while there is text
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // One character is enough to show the controls; GONE rather than INVISIBLE means the hidden
      // ones take no space.
      if(text.length() > 0) {
         this.owner.postButton.setVisibility(View.VISIBLE);
         this.owner.categoryLayout.setVisibility(View.VISIBLE);
      } else {
         this.owner.postButton.setVisibility(View.GONE);
         this.owner.categoryLayout.setVisibility(View.GONE);
      }

   }
}
