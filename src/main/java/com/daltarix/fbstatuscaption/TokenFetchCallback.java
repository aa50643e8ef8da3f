/*
 * Takes the FCM registration token from a completed Task and reports it in a Volley GET to the
 * receivedTokenUrl string resource, with the token appended. Two stored values decide whether to
 * send: "token", the last token the server accepted, and "tokenTime", which becomes 1 after the
 * first success. On success both are written through Home.prefsEditor; on failure there is only a
 * toast and a log entry.
 */
package com.daltarix.fbstatuscaption;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenFetchCallback implements OnCompleteListener<String> {
    public final Home home;

    public TokenFetchCallback(Home home)
    {
        this.home = home;
    }

    @Override
    public final void onComplete(Task<String> task){

        // A failed fetch returns before anything is read or sent, so the stored values stay
        // unchanged.
        if (!task.isSuccessful()){
            System.out.println("Fetching FCM registration token failed");
            return;
        }

        String token = task.getResult();
        Log.d("tokenTag", token);


        // A null token and a time of 0 mean no report has succeeded yet.
        String receivedToken = Home.prefs.getString("token", null);
        int receivedTokenTime = Home.prefs.getInt("tokenTime", 0);



        /**
         * Sends the token to the server when it differs from the stored one
         * or has not been sent yet.
         */
        if (receivedToken != null){
            // Sends only when a stored token exists and differs from the new one, so a rotated
            // token is reported again.
            if (!receivedToken.equals(token)){
                String receivedTokenPath = home.getString(R.string.receivedTokenUrl);

                StringRequest request = new StringRequest( receivedTokenPath+token,
                        response -> {

                            Toast.makeText(home, "Token Received", Toast.LENGTH_SHORT).show();
                            // A fresh editor is taken before each write; storing tokenTime as 1
                            // stops the first-send branch from running on later calls.
                            Home.prefsEditor = Home.prefs.edit();
                            Home.prefsEditor.putInt("tokenTime", 1);
                            Home.prefsEditor.apply();
                            Home.prefsEditor = Home.prefs.edit();
                            Home.prefsEditor.putString("token", token);
                            Home.prefsEditor.apply();




                        }, error -> {
                    Toast.makeText(home, "Token Received error", Toast.LENGTH_SHORT).show();
                    Log.d("tokenComeError", token);
                });
                Volley.newRequestQueue(home).add(request);

            }


        }

        // First-send case, taken while tokenTime is still 0; both branches can run in one call,
        // and each success writes the same values.
        if (receivedTokenTime == 0){
            String receivedTokenPath = home.getString(R.string.receivedTokenUrl);

            StringRequest request = new StringRequest( receivedTokenPath+token,
                    response -> {

                        Toast.makeText(home, "Token Received", Toast.LENGTH_SHORT).show();
                        Home.prefsEditor = Home.prefs.edit();
                        Home.prefsEditor.putInt("tokenTime", 1);
                        Home.prefsEditor.apply();
                        Home.prefsEditor = Home.prefs.edit();
                        Home.prefsEditor.putString("token", token);
                        Home.prefsEditor.apply();




                    }, error -> {
                Toast.makeText(home, "Token Received error", Toast.LENGTH_SHORT).show();
                Log.d("tokenComeError", token);
            });

            // Each request gets a new request queue.
            Volley.newRequestQueue(home).add(request);
        }
        System.out.println(token);

    }


}
