/*
 * Closes the dialog given at construction and opens an account search dialog built from the login
 * layout. The name and password fields are hidden, which leaves only the phone field, and the
 * texts are rewritten for a search. Cancel closes the new dialog through NegativeDialogListener.
 * Search passes the new dialog, the phone field and the policy text to PhoneCheckClickListener.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltarix.fbstatuscaption.PhoneCheckClickListener;
import com.daltarix.fbstatuscaption.ProfileFragment;
import com.daltarix.fbstatuscaption.R;

public final class ShowSearchDialogListener implements View.OnClickListener {
   public final AlertDialog dialog;
   public final ProfileFragment owner;

   public ShowSearchDialogListener(ProfileFragment owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   // Reuses the login layout as an account search dialog
   public void onClick(View view) {
      this.dialog.dismiss();
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getActivity());
      // The layout is inflated with a null parent because the dialog supplies the window, so the
      // root's layout params are not applied.
      View content = this.owner.getActivity().getLayoutInflater().inflate(R.layout.login_layout, (ViewGroup)null);
      builder.setView(content);
      AlertDialog searchDialog = builder.create();
      // A transparent background lets the layout's own background show without the
      // window frame.
      searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // show comes before the lookups below, because an AlertDialog builds its content views on
      // show, and findViewById finds nothing before that.
      searchDialog.show();
      EditText nameEdit = (EditText)searchDialog.findViewById(R.id.edName);
      EditText phoneEdit = (EditText)searchDialog.findViewById(R.id.edPhoneNumber);
      EditText passwordEdit = (EditText)searchDialog.findViewById(R.id.edPassword);
      TextView policyText = (TextView)searchDialog.findViewById(R.id.policy_textView);
      TextView forgotText = (TextView)searchDialog.findViewById(R.id.forgot_textView);
      TextView coverText = (TextView)searchDialog.findViewById(R.id.coverText);
      Button saveButton = (Button)searchDialog.findViewById(R.id.saveBT);
      Button cancelButton = (Button)searchDialog.findViewById(R.id.cancelButton);
      // GONE fields take no space, so the phone field stands alone in the form.
      nameEdit.setVisibility(View.GONE);
      passwordEdit.setVisibility(View.GONE);
      saveButton.setText("Search");
      coverText.setText("Please enter your mobile number to search for your account.");
      policyText.setText("By searching for your account, you agree to our Privacy Policy.");
      cancelButton.setOnClickListener(new NegativeDialogListener(searchDialog));
      saveButton.setOnClickListener(new PhoneCheckClickListener(this.owner, searchDialog, phoneEdit, policyText));
   }
}
