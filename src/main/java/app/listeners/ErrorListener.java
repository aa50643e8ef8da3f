package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Error handler for the name request.
 */
public final class ErrorListener implements p2.q_2.a_2 {
   public final CategoryFragment fragment;

   public ErrorListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(p2.u_2 volleyError) {
      Log.d("jsonArrayError", volleyError.toString());
      Toast.makeText(this.fragment.j(), "OnResponseError", 0).show();
      // Hides the progress bar so it does not stay up after a failure.
      this.fragment.progressBar.setVisibility(View.GONE);
   }
}
