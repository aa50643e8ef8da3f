/*
 * Volley error handler for CategoryFragment requests. It logs the error under the tag
 * jsonArrayError and then, only while the fragment is attached, shows a short toast and hides the
 * progress bar.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {
   public final CategoryFragment fragment;

   public ErrorListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onErrorResponse(VolleyError volleyError) {
      Log.d("jsonArrayError", volleyError.toString());
      // The toast needs the activity, so a detached fragment stops after logging.
      if (!this.fragment.isAdded()) {
         return;
      }
      Toast.makeText(this.fragment.getActivity(), "OnResponseError", Toast.LENGTH_SHORT).show();
      this.fragment.progressBar.setVisibility(View.GONE);
   }
}
