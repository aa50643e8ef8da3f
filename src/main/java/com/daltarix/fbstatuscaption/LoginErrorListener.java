/*
 * Handles a failed sign-up request. It hides the sign-up progress bar, reloads the fragment's
 * statuses and shows a toast with the Volley error's text. Unlike the success path, it leaves the
 * sign-up dialog open.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoginErrorListener implements Response.ErrorListener {
    public final SignUpClickListener signUpClickListener;

    public LoginErrorListener(SignUpClickListener signUpClickListener) {
        this.signUpClickListener = signUpClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.signUpClickListener.progressBar.setVisibility(View.GONE);
        this.signUpClickListener.fragment.loadStatuses();
        Toast.makeText(this.signUpClickListener.fragment.getActivity(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
